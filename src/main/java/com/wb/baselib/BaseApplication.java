/*
 * On start-up it gives Utils the application, then finds every IApplicationDelegate in the two
 * packages named in MODULES and calls their onCreate. Later trim, low-memory and terminate
 * callbacks go to the same delegates in the same order.
 */
package com.wb.baselib;

import android.app.Application;

import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.utils.ClassUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context for Utils and starts the modules' application delegates.
 */
public class BaseApplication extends Application {
    /**
     * These are the packages scanned for delegates; a delegate in a package not listed here never
     * gets any callback.
     */
    private static final String[] MODULES = {"com.example.module_course", "ly.khxxpt.com.module_task"};
    private final List<IApplicationDelegate> delegates = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so delegate onCreate code finds Utils already set up.
        Utils.init(this);
        for (String module : MODULES) {
            delegates.addAll(ClassUtils.<IApplicationDelegate>getObjectsWithInterface(this, IApplicationDelegate.class, module));
        }
        for (IApplicationDelegate delegate : delegates) delegate.onCreate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IApplicationDelegate delegate : delegates) delegate.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IApplicationDelegate delegate : delegates) delegate.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IApplicationDelegate delegate : delegates) delegate.onTerminate();
    }
}
