// Stand-in for ViewPagerIndicator (not served by the registry): a horizontal, scrollable strip of tab views with an underline bar under the selected tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/**
 * Tabs change colour and the underline moves only once a page is fully selected, since
 * selectPercent is always 0 or 1 here, unlike ViewPagerIndicator, which blends the tab colours and
 * slides the bar while a page is being dragged.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    final LinearLayout tabStrip;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private final Paint barPaint = new Paint();
    private int current;
    OnTabClick onTabClick;

    interface OnTabClick { void onTabClick(int position); }

    public ScrollIndicatorView(Context context) { this(context, null); }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) { transitionListener = listener; applyTransition(); }

    public void setScrollBar(ColorBar bar) { scrollBar = bar; invalidate(); }

    void setTabs(List<View> tabs) {
        tabStrip.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int pos = i;
            View tab = tabs.get(i);
            tab.setOnClickListener(v -> { if (onTabClick != null) onTabClick.onTabClick(pos); setCurrentItem(pos); });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        current = Math.max(0, Math.min(current, tabs.size() - 1));
        applyTransition();
    }

    void setCurrentItem(int position) {
        if (position < 0 || position >= tabStrip.getChildCount()) return;
        current = position;
        applyTransition();
        View tab = tabStrip.getChildAt(position);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    private void applyTransition() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == current);
            if (transitionListener != null) transitionListener.onTransition(tab, i, i == current ? 1f : 0f);
        }
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || current >= tabStrip.getChildCount()) return;
        View tab = tabStrip.getChildAt(current);
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.getHeight(), tab.getRight(), getHeight(), barPaint);
    }
}
