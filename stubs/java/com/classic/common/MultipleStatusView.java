// Stand-in for MultipleStatusView (not served by the registry): a FrameLayout that shows either its content children or one of the status TextViews it makes itself.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends FrameLayout {
    private final List<View> statusViews = new ArrayList<>();
    private TextView loadingView, emptyView, errorView, noNetworkView;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) { this(context, null); }

    public MultipleStatusView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRetryClickListener(OnClickListener listener) { retryListener = listener; }

    public final void showContent() { show(null); }
    public final void showLoading() { show(loadingView = make(loadingView, "加载中...", false)); }
    public final void showEmpty() { show(emptyView = make(emptyView, "暂无数据", true)); }
    public final void showError() { show(errorView = make(errorView, "加载失败，点击重试", true)); }
    public final void showNoNetwork() { show(noNetworkView = make(noNetworkView, "网络异常，点击重试", true)); }

    /**
     * Status views here are plain centred TextViews with fixed text, made on first use, while
     * MultipleStatusView inflates layouts that XML attributes can replace.
     */
    private TextView make(TextView existing, String text, boolean retry) {
        if (existing != null) return existing;
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        if (retry) tv.setOnClickListener(v -> { if (retryListener != null) retryListener.onClick(v); });
        statusViews.add(tv);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /** Shows only {@code status}, or only the content children when it is null. */
    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            boolean visible = status == null ? !statusViews.contains(c) : c == status;
            c.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
