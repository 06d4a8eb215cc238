/*
 * Maps one page of a teacher's course list response. course_list holds the rows, each with an id,
 * name, price, free flag and picture url, all kept as strings. TeacherEarningBean's row extends
 * this row class, so fields added here show up there too.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

/** A teacher's live or recorded courses, one page of course_list. */
public class TeacherCourseBean {
    /**
     * Stays null when nothing fills it, and getCourse_list then returns that null.
     */
    private List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public static class CourseListBean {
        private String id;
        private String name;
        private String price;
        private String is_free;
        private String image_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
