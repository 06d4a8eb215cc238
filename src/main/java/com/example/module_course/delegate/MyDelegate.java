/*
 * Application-level delegate for the course component. On onCreate it registers the course list
 * fragment at position 0 in the shared ViewManager. The memory and terminate callbacks do nothing.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.example.module_course.delegate;

import androidx.annotation.Keep;

import com.example.module_course.fragment.CourseListFragment;
import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

/**
 * 组件内部其他Application初始化
 */
@Keep
public class MyDelegate implements IApplicationDelegate {
    @Override
    public void onCreate() {
        //在页面栈中添加组件内部的主要Fragment
        ViewManager.getInstance().addFragment(0, CourseListFragment.newInsantce());
    }

    /**
     * The component holds nothing that it needs to release here.
     */
    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Left empty, so low-memory events cause no cleanup in this component.
     */
    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }
}
