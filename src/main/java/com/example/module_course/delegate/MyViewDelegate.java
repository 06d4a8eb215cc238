/*
 * View delegate for the course component. getFragment ignores its key and always returns a
 * CourseListFragment from newInsantce. getView returns null for every key. @Keep shields the class
 * from removal or renaming by code shrinking.
 */
package com.example.module_course.delegate;

import android.view.View;

import androidx.annotation.Keep;

import com.example.module_course.fragment.CourseListFragment;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

@Keep
public class MyViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String key) {
        //不论key为何值都返回课程列表Fragment
        return CourseListFragment.newInsantce();
    }

    @Override
    public View getView(String key) {
        // Callers asking this delegate for a View always get null, so they must handle having no
        // view.
        return null;
    }
}
