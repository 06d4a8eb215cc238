/*
 * A top bar whose show methods set the title, choose which of the back button, right text and
 * right icon are visible, and attach the click listeners. Each method sets visibility only for the
 * parts it handles, so a part made visible by an earlier call stays visible. showLBackATitle and
 * showTitle leave the right side untouched, while the other four show methods set every part.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.R;

/**
 * The screens' top bar: a back button on the left, the title, and a text or icon on the right.
 */
public class TopBarView extends RelativeLayout {
    private final LinearLayout leftBack;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImage;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated views inside this bar, so the findViewById calls
        // below find them as its children.
        LayoutInflater.from(context).inflate(R.layout.base_top_bar, this, true);
        leftBack = findViewById(R.id.left_back);
        title = findViewById(R.id.title);
        rightText = findViewById(R.id.right_tv);
        rightImage = findViewById(R.id.right_img);
    }

    /**
     * Shows the back button with the given listener and sets the title; the right text and icon
     * keep their current state.
     */
    public void showLBackATitle(OnClickListener back, String text) {
        leftBack.setVisibility(VISIBLE);
        leftBack.setOnClickListener(back);
        title.setText(text);
    }

    /**
     * Hides the back button and sets the title only; the right side keeps whatever an earlier call
     * left.
     */
    public void showTitle(String text) {
        leftBack.setVisibility(GONE);
        title.setText(text);
    }

    /**
     * Title without the back button, an icon on the right.
     */
    public void showRNoTMore(String text, int iconRes, OnClickListener right) {
        leftBack.setVisibility(GONE);
        title.setText(text);
        rightText.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(iconRes);
        rightImage.setOnClickListener(right);
    }

    /**
     * Title without the back button, a text on the right.
     */
    public void showRNoBMore(String text, String right, OnClickListener onRight) {
        // showTitle hides the back button and sets the title; the lines after it switch the right
        // side from icon to text.
        showTitle(text);
        rightImage.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(right);
        rightText.setOnClickListener(onRight);
    }

    /**
     * Back button and title, with a text on the right; the overload that takes an icon resource in
     * place of the string follows.
     */
    public void showRMore(String text, String right, OnClickListener back, OnClickListener onRight) {
        showLBackATitle(back, text);
        rightImage.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(right);
        rightText.setOnClickListener(onRight);
    }

    /**
     * Back button and title, an icon on the right.
     */
    public void showRMore(String text, int iconRes, OnClickListener back, OnClickListener onRight) {
        // showLBackATitle comes first, so the title and back listener are set before the right
        // side switches to the icon.
        showLBackATitle(back, text);
        rightText.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(iconRes);
        rightImage.setOnClickListener(onRight);
    }
}
