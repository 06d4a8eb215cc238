// Stand-in for the paylibs Alipay wrapper (not served by the registry): no payment is made; every request answers "6001" (not paid).
package com.wangbo.www.paylibs.alipay;

import android.os.Handler;
import android.os.Looper;

public class AliPayManager {
    private static final AliPayManager INSTANCE = new AliPayManager();

    public static AliPayManager getInstance() { return INSTANCE; }

    /** Calls back getPayAliPayStatus("6001", false) on the main thread (at once when called on it). */
    public void sendPay(AliPayConfig config) {
        if (config == null || config.call == null) return;
        Runnable r = () -> config.call.getPayAliPayStatus("6001", false);
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else new Handler(Looper.getMainLooper()).post(r);
    }
}
