/*
 * Maps a pay-parameters response whose object arrives under the key alipay_info and carries appid,
 * noncestr, package, partnerid, prepayid, sign and timestamp. Gson fills the fields by their JSON
 * names. package is a Java keyword, so that one field needs an explicit mapping.
 */
package ly.khxxpt.com.module_basic.bean;

import com.google.gson.annotations.SerializedName;

/** WeChat pay response data: the pay parameters, sent under alipay_info. */
public class WxBean {
    private AlipayInfoBean alipay_info;

    public AlipayInfoBean getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(AlipayInfoBean alipay_info) {
        this.alipay_info = alipay_info;
    }

    public static class AlipayInfoBean {
        private String appid;
        private String noncestr;
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * Parsed into an int, so a value above 2147483647 does not fit. getTimestamp returns it as
         * is.
         */
        private int timestamp;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }
}
