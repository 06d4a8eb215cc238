/*
 * Serializable holder pairing an int type code with an integral count; integral stays 0 until
 * setIntegral is called, whichever constructor is used.
 */
package ly.khxxpt.com.module_basic.out;

import java.io.Serializable;

public class RxBean implements Serializable {
    private int rxBeanType;
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public RxBean(int rxBeanType) {
        this.rxBeanType = rxBeanType;

    }

    public RxBean() {
    }

    public int getRxBeanType() {
        return rxBeanType;
    }

    public void setRxBeanType(int rxBeanType) {
        this.rxBeanType = rxBeanType;
    }
}
