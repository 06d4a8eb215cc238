/*
 * String key names for the saved login record, token and last login phone.
 */
package com.wb.baselib.appconfig;

public interface UserInfo {

    public static final String SAVE_LOGIN_DATA = "save_user_login";

    public static final String TOKEN = "token";
    public static final String LAST_LOGIN_PHONE = "last_login_phone";//最后一次登陆的手机号

}
