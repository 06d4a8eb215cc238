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

    /** The same user as a password login's. */
    public static class UserInfoBean extends LoginBean.UserBean {
    }
}
