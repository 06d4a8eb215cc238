package ly.khxxpt.com.module_basic.bean;

import java.util.List;

/** A teacher's course sales, one page of course_list. */
public class TeacherEarningBean {
    private List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    /** A sold course: the teacher's course row with the sale's time and refund flag. */
    public static class CourseListBean extends TeacherCourseBean.CourseListBean {
        private String create_time;
        private int is_tk;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_tk() {
            return is_tk;
        }

        public void setIs_tk(int is_tk) {
            this.is_tk = is_tk;
        }
    }
}
