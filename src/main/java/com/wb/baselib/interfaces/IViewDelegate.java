package com.wb.baselib.interfaces;

import android.view.View;

import com.wb.baselib.base.BaseFragment;

/**
 * A module's way of handing its main page to the host (found by ClassUtils.getObjectsWithInterface).
 */
public interface IViewDelegate {
    BaseFragment getFragment(String key);

    View getView(String key);
}
