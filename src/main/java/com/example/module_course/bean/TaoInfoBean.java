/*
 * Holds a package's course list and the two int flags. Each listed course has id, name, image,
 * view count, teacher name, free flag and price as Strings. Everything comes from deserialization,
 * so course_list may be null.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A package: its courses and whether the user bought / favoured it.
 */
public class TaoInfoBean implements Serializable {

    private int had_buy;
    private int had_collect;
    private List<CourseListBean> course_list;

    public int getHad_buy() {
        return had_buy;
    }

    public int getHad_collect() {
        return had_collect;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    /**
     * Has the same seven fields as WeiClassBean.CourseWeiList but is a separate type, so one list
     * item cannot be passed where the other is expected without copying.
     */
    public static class CourseListBean implements Serializable {
        private String id;
        private String name;
        private String image_url;
        private String view_num;
        private String teacher_name;
        private String is_free;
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
