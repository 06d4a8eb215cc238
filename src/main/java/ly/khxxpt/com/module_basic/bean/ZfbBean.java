/*
 * Holds a single alipay_info string with plain accessors, and is Serializable so it can be passed
 * whole through Java serialization.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;

public class ZfbBean implements Serializable{

    /**
     * alipay_info : 支付宝的联网信息
     */

    private String alipay_info;

    public String getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(String alipay_info) {
        this.alipay_info = alipay_info;
    }
}
