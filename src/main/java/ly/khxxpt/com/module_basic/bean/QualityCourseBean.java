/*
 * Mirrors a response nested as data, then course_list, then course entries, with each entry's
 * seven fields as strings. The three static classes follow that nesting, so the courses are
 * reached as getData().getCourse_list(). Either step returns null when its part is missing.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

/** Quality course response (not wrapped in Result): data.course_list. */
public class QualityCourseBean {
    /**
     * Null until set, so a response without data leaves getData returning null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the course list; a missing course_list stays null rather than becoming an empty
     * list.
     */
    public static class DataBean {
        private List<CourseListDataBean> course_list;

        public List<CourseListDataBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListDataBean> course_list) {
            this.course_list = course_list;
        }

        /**
         * Has the same seven fields as HotLiveListBean but is not Parcelable, so it can't be put
         * in an Intent as a Parcelable.
         */
        public static class CourseListDataBean {
            private String id;
            private String teacher_name;
            private String name;
            private String price;
            /**
             * price and is_free are plain strings; this class does no free or paid logic.
             */
            private String is_free;
            private String image_url;
            private String view_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }
        }
    }
}
