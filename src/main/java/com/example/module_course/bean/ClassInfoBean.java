/*
 * Holds a course's name, price and image url with two int flags, had_buy and had_collect. There
 * are no setters or constructor, so every value comes from deserialization, and Serializable lets
 * the whole tree go into an Intent or Bundle.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class ClassInfoBean implements Serializable {

    private CourseInfoBean course_info;
    private int had_buy;
    private int had_collect;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public int getHad_buy() {
        return had_buy;
    }

    public int getHad_collect() {
        return had_collect;
    }

    public static class CourseInfoBean implements Serializable {
        private String name;
        private String price;
        private String image_url;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
