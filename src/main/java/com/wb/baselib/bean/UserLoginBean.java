/*
 * Mutable user record that UserInfoUtils writes as JSON with Gson and reads back. Gson matches
 * fields by name, so renaming a field stops data saved earlier from being read into it. Every
 * value is a string, counts and money included. Not every field has both accessors: uid and sf
 * have only getters, and attentionNum and isLogin have neither.
 */
package com.wb.baselib.bean;

/**
 * The signed-in user as stored on the device by UserInfoUtils.
 */
public class UserLoginBean {
    /**
     * Also stored on its own by UserInfoUtils.saveLoginInfo under UserInfo.TOKEN.
     */
    private String token;
    private String uid;
    private String userN;
    /**
     * When it is non-null, saveLoginInfo also keeps it as the last login phone in a file that
     * clearAllInfo does not empty.
     */
    private String phone;
    private String attentionNum;
    private String isLogin;
    private String avaUrl;
    private String sf;
    private String gradleId;
    private String gradleName;
    private String money;
    private String sex;

    /**
     * Leaves all twelve fields null.
     */
    public UserLoginBean() {
    }

    /**
     * Sets ten of the twelve fields; money and sex stay null until their setters are called.
     */
    public UserLoginBean(String token, String uid, String userN, String phone, String attentionNum, String isLogin,
                         String avaUrl, String sf, String gradleId, String gradleName) {
        this.token = token;
        this.uid = uid;
        this.userN = userN;
        this.phone = phone;
        this.attentionNum = attentionNum;
        this.isLogin = isLogin;
        this.avaUrl = avaUrl;
        this.sf = sf;
        this.gradleId = gradleId;
        this.gradleName = gradleName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserN() {
        return userN;
    }

    public void setUserN(String userN) {
        this.userN = userN;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvaUrl() {
        return avaUrl;
    }

    public void setAvaUrl(String avaUrl) {
        this.avaUrl = avaUrl;
    }

    public String getSf() {
        return sf;
    }

    public String getGradleId() {
        return gradleId;
    }

    public void setGradleId(String gradleId) {
        this.gradleId = gradleId;
    }

    public String getGradleName() {
        return gradleName;
    }

    public void setGradleName(String gradleName) {
        this.gradleName = gradleName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
