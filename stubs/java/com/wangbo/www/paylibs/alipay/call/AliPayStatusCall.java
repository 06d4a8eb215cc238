// Stand-in for the paylibs Alipay wrapper (not served by the registry): payment result callback.
package com.wangbo.www.paylibs.alipay.call;

public interface AliPayStatusCall {
    /** code is the Alipay result status ("9000" paid, "6001" cancelled); isDebug is true only for a completed payment. */
    void getPayAliPayStatus(String code, boolean isDebug);
}
