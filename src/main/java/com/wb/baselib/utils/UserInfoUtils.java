/*
 * Keeps the login in three preference files, each holding a single key with the same name as the
 * file. Every call goes through Utils.getContext, so Utils.init must have run first.
 */
package com.wb.baselib.utils;

import com.google.gson.Gson;
import com.wb.baselib.appconfig.UserInfo;
import com.wb.baselib.bean.UserLoginBean;

/**
 * The stored login (UserLoginBean as JSON under UserInfo.SAVE_LOGIN_DATA, its token under UserInfo.TOKEN).
 */
public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();
    private final Gson gson = new Gson();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    public void saveLoginInfo(UserLoginBean bean) {
        SharedPrefsUtil.putValue(Utils.getContext(), UserInfo.SAVE_LOGIN_DATA, UserInfo.SAVE_LOGIN_DATA, gson.toJson(bean));
        SharedPrefsUtil.putValue(Utils.getContext(), UserInfo.TOKEN, UserInfo.TOKEN, bean.getToken());
        // The last phone has its own file, which clearAllInfo leaves alone, so it remains after
        // the login data is cleared.
        if (bean.getPhone() != null) {
            SharedPrefsUtil.putValue(Utils.getContext(), UserInfo.LAST_LOGIN_PHONE, UserInfo.LAST_LOGIN_PHONE, bean.getPhone());
        }
    }

    public UserLoginBean getUserLoginInfo() {
        String json = SharedPrefsUtil.getValue(Utils.getContext(), UserInfo.SAVE_LOGIN_DATA, UserInfo.SAVE_LOGIN_DATA, "");
        // An empty string means nothing was saved, and null is returned.
        return json.isEmpty() ? null : gson.fromJson(json, UserLoginBean.class);
    }

    public void clearAllInfo() {
        SharedPrefsUtil.clearName(Utils.getContext(), UserInfo.SAVE_LOGIN_DATA);
        SharedPrefsUtil.clearName(Utils.getContext(), UserInfo.TOKEN);
    }
}
