// Stand-in for the BaijiaYun web view library (not served by the registry): a system WebView with the usual settings.
package com.nj.baijiayun.lib_bjywebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

public class BJYX5WebView extends WebView {
    public BJYX5WebView(Context context) { super(context); }

    public BJYX5WebView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** JavaScript, DOM storage, file access; pages and links load inside this view. */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }

    public WebView getWebView() { return this; }
}
