// Stand-in for the paylibs WeChat Pay wrapper (not served by the registry): one payment request's parameters.
package com.wangbo.www.paylibs.wxpay;

import android.app.Activity;

public class WxPayConfig {
    final Activity activity;
    final String appId, noncestr, packagex, partnerid, prepayid, sign, timestamp;

    WxPayConfig(Builder b) {
        activity = b.activity;
        appId = b.appId;
        noncestr = b.noncestr;
        packagex = b.packagex;
        partnerid = b.partnerid;
        prepayid = b.prepayid;
        sign = b.sign;
        timestamp = b.timestamp;
    }

    public static class Builder {
        private Activity activity;
        private String appId, noncestr, packagex, partnerid, prepayid, sign, timestamp;

        public Builder with(Activity activity) { this.activity = activity; return this; }
        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setNoncestr(String noncestr) { this.noncestr = noncestr; return this; }
        public Builder setPackagex(String packagex) { this.packagex = packagex; return this; }
        public Builder setPartnerid(String partnerid) { this.partnerid = partnerid; return this; }
        public Builder setPrepayid(String prepayid) { this.prepayid = prepayid; return this; }
        public Builder setSign(String sign) { this.sign = sign; return this; }
        public Builder setTimestamp(String timestamp) { this.timestamp = timestamp; return this; }

        public WxPayConfig builder() { return new WxPayConfig(this); }
    }
}
