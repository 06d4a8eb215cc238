// Stand-in for SmartRefreshLayout (not served by the registry): wraps one content child; pulling down at its top or up at its bottom (or autoRefresh/autoLoadmore) calls the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true, enableAutoLoadmore = true;
    private boolean loadmoreFinished, refreshing, loading, fired;
    private float downY;
    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        View c = getContent();
        if (enableAutoLoadmore && c != null && c.canScrollVertically(-1) && !c.canScrollVertically(1)) autoLoadmore();
    };

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContent() { return getChildCount() > 0 ? getChildAt(0) : null; }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: downY = ev.getY(); fired = false; break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (fired || c == null || Math.abs(dy) < touchSlop * 3) break;
                if (dy > 0 && !c.canScrollVertically(-1)) fired = autoRefresh();
                else if (dy < 0 && !c.canScrollVertically(1)) fired = autoLoadmore();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Starts a refresh now (calls the OnRefreshListener) unless refresh is disabled or already refreshing. */
    @Override public boolean autoRefresh() {
        // Calls the listener at once with no header shown, whereas the library first animates its
        // header down and calls onRefresh after that.
        if (!enableRefresh || refreshing) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more now (calls the OnLoadmoreListener) unless disabled, finished (no more data) or busy. */
    @Override public boolean autoLoadmore() {
        if (!enableLoadmore || loadmoreFinished || refreshing || loading) return false;
        loading = true;
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        return true;
    }

    /**
     * Only clears the flag here; in the library finishRefresh also animates the header back out of
     * view.
     */
    @Override public SmartRefreshLayout finishRefresh() { refreshing = false; return this; }
    @Override public SmartRefreshLayout finishLoadmore() { loading = false; return this; }
    @Override public SmartRefreshLayout setEnableRefresh(boolean enable) { enableRefresh = enable; return this; }
    @Override public SmartRefreshLayout setEnableLoadmore(boolean enable) { enableLoadmore = enable; return this; }
    @Override public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) { enableAutoLoadmore = enable; return this; }
    @Override public SmartRefreshLayout setLoadmoreFinished(boolean finished) { loadmoreFinished = finished; if (finished) loading = false; return this; }
    @Override public SmartRefreshLayout setOnRefreshListener(OnRefreshListener l) { refreshListener = l; return this; }
    @Override public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener l) { loadmoreListener = l; return this; }
    @Override public boolean isRefreshing() { return refreshing; }
    @Override public boolean isLoading() { return loading; }
    @Override public boolean isEnableRefresh() { return enableRefresh; }
    @Override public boolean isEnableLoadmore() { return enableLoadmore; }
    @Override public boolean isLoadmoreFinished() { return loadmoreFinished; }
}
