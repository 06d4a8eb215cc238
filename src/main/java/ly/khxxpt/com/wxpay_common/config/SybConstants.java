/*
 * Holds the merchant's identifying values and the base API URL as public string constants, with no
 * methods or changing state.
 */
package ly.khxxpt.com.wxpay_common.config;

//商户申请后可以得到的参数
public class SybConstants {
	public static final String SYB_CUSID = "YOUR_CUSID"; // 商户号
	public static final String SYB_APPID = "YOUR_APPID";    // APP唯一标识
	public static final String SYB_APPKEY = "YOUR_APPKEY";// 商户平台APP密钥
	
	//固定参数
	public static final String SYB_APIURL = "http://203.0.113.10:10080/apiweb/weixin/";
}
