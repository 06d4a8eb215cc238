/*
 * Wraps one page of followed teachers, each with an id, a name and a middle_img image URL.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

/** Followed teachers, one page of teacher_list. */
public class MyAttentionBean {
    /**
     * Stays null until set, so a missing list reads as null rather than as empty.
     */
    private List<TeacherListBean> teacher_list;

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    /**
     * Static nested, so entries can be created without an outer MyAttentionBean; all three fields
     * are strings that start null.
     */
    public static class TeacherListBean {
        private String id;
        private String name;
        private String middle_img;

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

        public String getMiddle_img() {
            return middle_img;
        }

        public void setMiddle_img(String middle_img) {
            this.middle_img = middle_img;
        }
    }
}
