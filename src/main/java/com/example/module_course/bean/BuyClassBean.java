/*
 * Serializable payload for the buy-course response. It holds an integer status, an integer
 * need_recharge_price and a message string, each reached through a getter and setter pair.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class BuyClassBean implements Serializable {

    private int status;
    /**
     * Kept as an int, so any fractional amount cannot be held here. If it is never set, it reads
     * as 0.
     */
    private int need_recharge_price;
    private String msg;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNeed_recharge_price() {
        return need_recharge_price;
    }

    public void setNeed_recharge_price(int need_recharge_price) {
        this.need_recharge_price = need_recharge_price;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
