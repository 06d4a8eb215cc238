package ly.khxxpt.com.module_basic.bean;

/** Third-party login response data: the signed-in user under user_info. */
public class LoginOtherBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean {
        private String token;
        private String id;
        private String name;
        private String phone;
        private String attention_num;
        private String small_img;
        private String type;
        private String nianji_id;
        private String nianji_name;
        private String area_id;
        private String school_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAttention_num() {
            return attention_num;
        }

        public void setAttention_num(String attention_num) {
            this.attention_num = attention_num;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNianji_id() {
            return nianji_id;
        }

        public void setNianji_id(String nianji_id) {
            this.nianji_id = nianji_id;
        }

        public String getNianji_name() {
            return nianji_name;
        }

        public void setNianji_name(String nianji_name) {
            this.nianji_name = nianji_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }
    }
}
