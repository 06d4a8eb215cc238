// Stand-in for JPTabBar (not served by the registry): a bottom bar of tabs (icon, title, hidden badge) kept in step with a ViewPager.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class JPTabBar extends LinearLayout {
    /**
     * These colours are fixed, and the constructor reads no attributes, unlike JPTabBar, which
     * takes its normal and selected tab colours from XML attributes.
     */
    private static final int NORMAL_COLOR = 0xFFA0A0A0, SELECTED_COLOR = 0xFF1296DB;
    private String[] titles = new String[0];
    private int[] normalIcons = new int[0], selectedIcons = new int[0];
    private ImageView[] icons = new ImageView[0];
    private TextView[] titleViews = new TextView[0], badges = new TextView[0];
    private int selectPosition;
    private ViewPager container;

    public JPTabBar(Context context) { this(context, null); }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public JPTabBar setTitles(String... titles) { this.titles = titles; return this; }

    public JPTabBar setNormalIcons(int... icons) { normalIcons = icons; return this; }

    public JPTabBar setSelectedIcons(int... icons) { selectedIcons = icons; return this; }

    /** Builds one tab (a direct child of this bar) per title. */
    public void generate() {
        removeAllViews();
        int n = titles.length;
        icons = new ImageView[n]; titleViews = new TextView[n]; badges = new TextView[n];
        for (int i = 0; i < n; i++) {
            final int pos = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(getContext());
            column.addView(icons[i], new LayoutParams(dp(24), dp(24)));
            titleViews[i] = new TextView(getContext());
            titleViews[i].setText(titles[i]);
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            column.addView(titleViews[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            badges[i] = new TextView(getContext());
            badges[i].setTextColor(Color.WHITE);
            badges[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badges[i].setGravity(Gravity.CENTER);
            badges[i].setMinWidth(dp(16));
            badges[i].setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(dp(8));
            badges[i].setBackground(bg);
            badges[i].setVisibility(GONE);
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            blp.leftMargin = dp(24);
            blp.topMargin = dp(2);
            tab.addView(badges[i], blp);
            tab.setOnClickListener(v -> {
                if (container != null) container.setCurrentItem(pos, false);
                select(pos);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(Math.min(selectPosition, Math.max(0, n - 1)));
    }

    /** Tab taps switch the pager's page; page changes move the selection. */
    public void setContainer(ViewPager pager) {
        container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { select(position); }
        });
        select(pager.getCurrentItem());
    }

    public int getSelectPosition() { return selectPosition; }

    /** Shows the badge of tab {@code position} with {@code text}. */
    public void showBadge(int position, String text, boolean animate) {
        // The animate flag is ignored here and the badge simply turns visible, while JPTabBar
        // animates the badge when the flag is true.
        if (position < 0 || position >= badges.length) return;
        badges[position].setText(text);
        badges[position].setVisibility(VISIBLE);
    }

    private void select(int position) {
        selectPosition = position;
        for (int i = 0; i < titleViews.length; i++) {
            boolean sel = i == position;
            int[] src = sel ? selectedIcons : normalIcons;
            if (i < src.length) icons[i].setImageResource(src[i]);
            titleViews[i].setTextColor(sel ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setSelected(sel);
        }
    }

    private int dp(int v) { return Math.round(v * getResources().getDisplayMetrics().density); }
}
