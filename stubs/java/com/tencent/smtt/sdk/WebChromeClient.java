// Stand-in for the Tencent X5 web engine (not served by the registry): a system WebChromeClient that hands file choosers to the X5-typed method.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient extends android.webkit.WebChromeClient {
    /** Override to answer a page's file input; return true and later call filePathCallback.onReceiveValue. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        WebView x5 = webView instanceof WebView ? (WebView) webView : null;
        ValueCallback<Uri[]> cb = filePathCallback::onReceiveValue;
        return onShowFileChooser(x5, cb, new FileChooserParams());
    }

    public static class FileChooserParams {
    }
}
