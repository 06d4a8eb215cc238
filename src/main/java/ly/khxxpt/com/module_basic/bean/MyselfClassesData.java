/*
 * Holds the classes a user has joined, each with an id, a name, and teacher and student counts
 * stored as strings.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

/** Joined classes of the myClass response; class_list is read through getList. */
public class MyselfClassesData {
    /**
     * The accessors are getList and setList, not named after class_list; the list is null until
     * set.
     */
    private List<ClassBean> class_list;

    public List<ClassBean> getList() {
        return class_list;
    }

    public void setList(List<ClassBean> class_list) {
        this.class_list = class_list;
    }

    public static class ClassBean {
        private String id;
        private String name;
        /**
         * teacher_num and student_num are counts kept as strings; compared as text, "10" sorts
         * before "9", so they must be parsed before comparing or adding.
         */
        private String teacher_num;
        private String student_num;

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

        public String getTeacher_num() {
            return teacher_num;
        }

        public void setTeacher_num(String teacher_num) {
            this.teacher_num = teacher_num;
        }

        public String getStudent_num() {
            return student_num;
        }

        public void setStudent_num(String student_num) {
            this.student_num = student_num;
        }
    }
}
