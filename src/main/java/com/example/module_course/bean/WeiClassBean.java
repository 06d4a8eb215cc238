/*
 * Holds one list of course entries, each with id, name, image url, view count, teacher name, free
 * flag and price, all Strings. No setters exist, so the list comes from deserialization and is
 * null when absent. Callers should handle both an empty and a null list.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a course list (micro, live or package courses).
 */
public class WeiClassBean implements Serializable {

    private List<CourseWeiList> course_list;

    public List<CourseWeiList> getCourse_list() {
        return course_list;
    }

    public static class CourseWeiList implements Serializable {
        private String id;
        private String name;
        private String image_url;
        private String view_num;
        private String teacher_name;
        private String is_free;
        /**
         * The price is text, so formatting or sums need parsing first.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getView_num() {
            return view_num;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPrice() {
            return price;
        }
    }
}
