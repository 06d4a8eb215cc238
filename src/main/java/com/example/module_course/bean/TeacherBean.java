/*
 * Serializable payload returned by teacher_list. The top level holds a TeacherInfoBean and the
 * integer had_attention. TeacherInfoBean nests a CentifyInfoBean with id, level_name and
 * teacher_detail. Both nested classes are static, so they keep no hidden reference to an enclosing
 * object. Each implements Serializable itself, because serializing a TeacherBean walks its object
 * fields, and a field whose type is not Serializable would raise NotSerializableException.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {

    private TeacherInfoBean teacher_info;
    /**
     * Stored as a plain int flag, so it reads as 0 if the response never sets it. Callers cannot
     * tell a missing value apart from an explicit 0.
     */
    private int had_attention;

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherInfoBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    public int getHad_attention() {
        return had_attention;
    }

    public void setHad_attention(int had_attention) {
        this.had_attention = had_attention;
    }

    /**
     * Profile of one teacher. Every scalar is held as a String, including the id and the counts.
     */
    public static class TeacherInfoBean implements Serializable{

        private String id;
        private String name;
        /**
         * fans_num is a String, so code that sorts or adds it must parse it first, and parsing
         * fails on an empty or non-numeric value.
         */
        private String fans_num;
        /**
         * small_img, middle_img and big_img are three separate string fields for the same picture
         * at different sizes. Each may be null on its own.
         */
        private String small_img;
        private String middle_img;
        private String big_img;
        /**
         * Stays null when the response has no certification object, so callers must null-check it
         * before calling getLevel_name or getTeacher_detail.
         */
        private CentifyInfoBean centify_info;

        /**
         * total_course is a String like fans_num, with the same need to parse it before numeric
         * use.
         */
        private String total_course;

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

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public String getMiddle_img() {
            return middle_img;
        }

        public void setMiddle_img(String middle_img) {
            this.middle_img = middle_img;
        }

        public String getBig_img() {
            return big_img;
        }

        public void setBig_img(String big_img) {
            this.big_img = big_img;
        }

        public CentifyInfoBean getCentify_info() {
            return centify_info;
        }

        public void setCentify_info(CentifyInfoBean centify_info) {
            this.centify_info = centify_info;
        }

        public String getTotal_course() {
            return total_course;
        }

        public void setTotal_course(String total_course) {
            this.total_course = total_course;
        }

        /**
         * Certification data nested inside TeacherInfoBean. It has its own id string alongside
         * level_name and teacher_detail.
         */
        public static class CentifyInfoBean implements Serializable{

            private String id;
            private String level_name;
            private String teacher_detail;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getTeacher_detail() {
                return teacher_detail;
            }

            public void setTeacher_detail(String teacher_detail) {
                this.teacher_detail = teacher_detail;
            }
        }
    }
}
