/*
 * Holds the user's profile under user_info: sex as an int, and nick name, small image url, phone
 * and balance as Strings. There are no setters, so it is filled by deserialization, and user_info
 * is null if absent.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean implements Serializable {
        private int sex;
        private String nick_name;
        private String small_img;
        /**
         * The phone number is kept as received; no format is imposed.
         */
        private String phone;
        /** the study-bean balance */
        private String left_xuedou;

        public int getSex() {
            return sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSmall_img() {
            return small_img;
        }

        public String getPhone() {
            return phone;
        }

        public String getLeft_xuedou() {
            return left_xuedou;
        }
    }
}
