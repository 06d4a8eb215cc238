/*
 * Serializable holder of six String fields, merchantaccount, payurl, imghexstr, yborderid, orderid
 * and sign, each with a plain getter and setter and no checks or conversion.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;

public class PayBean implements Serializable {
    /**
     * merchantaccount : MERCHANT_ACCOUNT
     * payurl : http://pay.example/api/pay.htm
     * imghexstr : IMG_HEX_STR
     * yborderid : ORDER_ID
     * orderid : 1
     * sign : SIGNATURE
     */

    private String merchantaccount;
    private String payurl;
    private String imghexstr;
    private String yborderid;
    private String orderid;
    private String sign;

    /**
     * Accessors run in alphabetical order rather than field order; none derive or validate values,
     * so a null field comes back as null, and orderid stays text such as "1" rather than a number.
     */
    public String getImghexstr() {
        return imghexstr;
    }

    public void setImghexstr(String imghexstr) {
        this.imghexstr = imghexstr;
    }

    public String getMerchantaccount() {
        return merchantaccount;
    }

    public void setMerchantaccount(String merchantaccount) {
        this.merchantaccount = merchantaccount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getYborderid() {
        return yborderid;
    }

    public void setYborderid(String yborderid) {
        this.yborderid = yborderid;
    }
}
