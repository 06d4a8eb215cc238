/*
 * Shared HTTP constants: five int codes, and string keys and values such as "utf-8", where
 * REGISTER_TYPE, PSW_TYPE and SMS_CODE_TYPE all hold the same key "type".
 */
package ly.khxxpt.com.module_basic.basicsConfig;

public interface BasicHttpParams {

    int HTTP_CODE = 200;
    int ERROR_CODE = 501;
    int TO_LOGIN=201;
    int TO_CERTIFICATE=202;
    int TO_CERTIFICATING=203;
    String UTF_8 = "utf-8";
    String REGISTER_TYPE ="type";
    String PASSWORD ="password";
    String Pwd ="pwd";
    String NAME ="nick_name";
    String REAL_NAME ="name";
    String PSW_TYPE ="type";
    String PARAM_TOKEN ="paramToken";
    String PHONE ="phone";
    //邀请码值传递
    String INVITE_CODE ="invite_code";
    String IMAGE_CODE ="img_code";
    String SMS_CODE ="sms_code";
    String SMS_CODE_TYPE ="type";

}
