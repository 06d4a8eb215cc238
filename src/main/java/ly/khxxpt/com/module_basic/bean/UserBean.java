/*
 * Maps the user-center response, whose profile sits under user_info. MyserFragment reads
 * nick_name, phone, sex, small_img and left_xuedou from it and copies them into the stored login.
 * name and nianji_name are carried but not read there.
 */
package ly.khxxpt.com.module_basic.bean;

/** User center response data: the user's profile under user_info. */
public class UserBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean {
        private String name;
        private String nianji_name;
        /**
         * Kept as an int while the stored login keeps a string, so MyserFragment converts it with
         * String.valueOf. It stays 0 if never set.
         */
        private int sex;
        private String nick_name;
        private String small_img;
        private String phone;
        /**
         * Kept as a string and may stay null; MyserFragment's header then shows 0.
         */
        private String left_xuedou;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNianji_name() {
            return nianji_name;
        }

        public void setNianji_name(String nianji_name) {
            this.nianji_name = nianji_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLeft_xuedou() {
            return left_xuedou;
        }

        public void setLeft_xuedou(String left_xuedou) {
            this.left_xuedou = left_xuedou;
        }
    }
}
