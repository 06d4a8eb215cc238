/*
 * Holds a course's detail page: name, view count, free flag, price, an HTML description and
 * teacher id, plus a teacher cover image at the top level. All values are Strings filled by
 * deserialization.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class DetailsBean implements Serializable {

    private CourseInfoBean course_info;
    private String teacherCover;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public String getTeacherCover() {
        return teacherCover;
    }

    /**
     * This type is separate from ClassInfoBean.CourseInfoBean despite the same name, and only this
     * one carries detail and teacher_id.
     */
    public static class CourseInfoBean implements Serializable {
        private String name;
        private String view_num;
        private String is_free;
        private String price;
        /** HTML */
        private String detail;
        private String teacher_id;

        public String getName() {
            return name;
        }

        public String getView_num() {
            return view_num;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPrice() {
            return price;
        }

        public String getDetail() {
            return detail;
        }

        public String getTeacher_id() {
            return teacher_id;
        }
    }
}
