// Stand-in for the paylibs WeChat Pay wrapper (not served by the registry): no payment is made and WeChat never answers, so nothing is paid.
package com.wangbo.www.paylibs.wxpay;

import android.util.Log;

public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    public static WxPayManager getInstance() { return INSTANCE; }

    public void sendPay(WxPayConfig config) {
        Log.i("WxPayManager", "WeChat Pay is not available; prepay " + (config == null ? null : config.prepayid) + " stays unpaid");
    }
}
