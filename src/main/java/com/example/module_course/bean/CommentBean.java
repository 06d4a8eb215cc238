/*
 * Holds a list of comments, each with its text, star count, creation time and a nested author name
 * and avatar. Every value is a String, and with no setters all of them come from deserialization.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    /**
     * Stays null if nothing fills it, so check it before iterating.
     */
    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public static class CommentListBean implements Serializable {
        private String content;
        /**
         * The star count is text; parse it before using it as a number.
         */
        private String star_num;
        private String create_time;
        private UserInfoBean user_info;

        public String getContent() {
            return content;
        }

        public String getStar_num() {
            return star_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean implements Serializable {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
