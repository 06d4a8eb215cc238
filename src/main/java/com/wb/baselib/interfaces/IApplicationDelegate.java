package com.wb.baselib.interfaces;

/**
 * A module's application start-up, called by BaseApplication.
 */
public interface IApplicationDelegate {
    void onCreate();

    void onTrimMemory(int level);

    void onLowMemory();

    void onTerminate();
}
