// Stand-in for SmartRefreshLayout (not served by the registry): the refresh layout operations listeners get.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only part of the library's interface; methods such as setRefreshHeader are absent here.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
    RefreshLayout finishLoadmore();
    RefreshLayout setEnableRefresh(boolean enable);
    RefreshLayout setEnableLoadmore(boolean enable);
    RefreshLayout setEnableAutoLoadmore(boolean enable);
    RefreshLayout setLoadmoreFinished(boolean finished);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);
    boolean autoRefresh();
    boolean autoLoadmore();
    boolean isRefreshing();
    boolean isLoading();
    boolean isEnableRefresh();
    boolean isEnableLoadmore();
    boolean isLoadmoreFinished();
}
