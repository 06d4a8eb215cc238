package com.wb.baselib.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The lists' common refresh set-up: pull to refresh and load more on, no automatic load more.
 */
public class RefreshUtils {
    private static final RefreshUtils INSTANCE = new RefreshUtils();

    public static RefreshUtils getInstance() {
        return INSTANCE;
    }

    public void initRefreSh(SmartRefreshLayout layout, Context context) {
        layout.setEnableRefresh(true);
        layout.setEnableLoadmore(true);
        layout.setEnableAutoLoadmore(false);
    }
}
