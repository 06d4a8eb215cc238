/*
 * Holds only the token of a registration response's user, read through getUser_info().getToken().
 */
package ly.khxxpt.com.module_basic.bean;

/** Registration response data: the new user's token under user_info. */
public class RegistBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * A separate nested class holding just the token, unlike LoginBean.UserBean with its full user
     * fields.
     */
    public static class UserInfoBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
