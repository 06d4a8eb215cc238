/*
 * Holds a list of courses as CourseBean items plus a total_count, with CourseBean an inner class
 * carrying the fields of one course. The list is reached through getList and setList instead of
 * accessors named after the field.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

public class MyCourseData {
    /**
     * With no access modifier this field is package-private, so code in this package can read it
     * directly as well as through getList.
     */
    List<CourseBean> course_list;
    /**
     * No getter or setter exists for total_count, so code outside this package cannot read it
     * through this class.
     */
    int total_count;

    public List<CourseBean> getList(){
        return course_list;
    }
    public void setList(List<CourseBean> course_list){
        this.course_list=course_list;
    }



    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing
     * MyCourseData instance, e.g. outer.new CourseBean().
     */
    public class CourseBean{
        private String id;
        private String teacher_id;
        private String teacher_name;
        private String name;
        /**
         * Price is the boxed Double, so it can be null when no value is set; unboxing it into a
         * double would then throw NullPointerException, while toString prints "price=null".
         */
        private Double price;
        private String is_free;
        private String image_url;
        private String type;
        private String learning_num;
        private String view_num;

        public void setId(String id){
            this.id=id;
        }
        public String getId(){
            return id;
        }

        public void setTeacher_id(String teacher_id){
            this.teacher_id=teacher_id;
        }
        public String getTeacher_id(){
            return teacher_id;
        }

        public void setTeacher_name(String teacher_name){
            this.teacher_name=teacher_name;
        }
        public String getTeacher_name(){
            return teacher_name;
        }

        public void setName(String name){
            this.name=name;
        }
        public String getName(){
            return name;
        }

        public void setPrice(Double price){
            this.price=price;
        }
        public Double getPrice(){
            return price;
        }


        public void setIs_free(String is_free){
            this.is_free=is_free;
        }
        public String getIs_free(){
            return is_free;
        }

        public void setImage_url(String image_url){
            this.image_url=image_url;
        }
        public String getImage_url(){
            return image_url;
        }


        public void setType(String type){
            this.type=type;
        }
        public String getType(){
            return type;
        }

        public void setLearning_num(String learning_num){
            this.learning_num=learning_num;
        }
        public String getLearning_num(){
            return learning_num;
        }


        public void setView_num(String view_num){
            this.view_num=view_num;
        }
        public String getView_num(){
            return view_num;
        }

        /**
         * String fields are printed in single quotes and price without them, e.g. price=9.9 next
         * to is_free='0'.
         */
        @Override
        public String toString() {
            return "CourseBean{" +
                    "id='" + id + '\'' +
                    ", teacher_id='" + teacher_id + '\'' +
                    ", teacher_name='" + teacher_name + '\'' +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", is_free='" + is_free + '\'' +
                    ", image_url='" + image_url + '\'' +
                    ", type='" + type + '\'' +
                    ", learning_num='" + learning_num + '\'' +
                    ", view_num='" + view_num + '\'' +
                    '}';
        }
    }

}
