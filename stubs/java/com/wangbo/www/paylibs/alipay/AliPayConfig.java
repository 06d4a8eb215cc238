// Stand-in for the paylibs Alipay wrapper (not served by the registry): one payment request (activity, signed order, callback).
package com.wangbo.www.paylibs.alipay;

import android.app.Activity;

import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;

public class AliPayConfig {
    final Activity activity;
    final String signedOrder;
    final AliPayStatusCall call;

    AliPayConfig(Builder b) {
        activity = b.activity;
        signedOrder = b.signedOrder;
        call = b.call;
    }

    public static class Builder {
        private Activity activity;
        private String signedOrder;
        private AliPayStatusCall call;

        public Builder with(Activity activity) { this.activity = activity; return this; }

        public Builder setSignedOrder(String signedOrder) { this.signedOrder = signedOrder; return this; }

        public Builder setmCall(AliPayStatusCall call) { this.call = call; return this; }

        public AliPayConfig builder() { return new AliPayConfig(this); }
    }
}
