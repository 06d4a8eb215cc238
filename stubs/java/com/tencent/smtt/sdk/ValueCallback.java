// Stand-in for the Tencent X5 web engine (not served by the registry): the X5 value callback, usable where android's is expected.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
