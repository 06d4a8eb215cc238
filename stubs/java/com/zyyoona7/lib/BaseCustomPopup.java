// Stand-in for CustomPopup (not served by the registry): PopupWindow base; subclasses set their layout in initAttributes and bind it in initViews, then it is shown next to an anchor view.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BaseCustomPopup {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId, width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutside = true, dimEnable;
    private int animationStyle = -1;
    private float dimValue = 0.7f;
    private ColorDrawable dim;

    protected BaseCustomPopup(Context context) { this.context = context; }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    protected void setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
    }

    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) { focusAndOutside = enable; return this; }

    public BaseCustomPopup setBackgroundDimEnable(boolean enable) { dimEnable = enable; return this; }

    public BaseCustomPopup setAnimationStyle(int style) { animationStyle = style; return this; }

    public BaseCustomPopup setDimValue(float value) { dimValue = value; return this; }

    /** Calls initAttributes, inflates the layout and calls initViews (only the first time). */
    public BaseCustomPopup createPopup() {
        if (popupWindow != null) return this;
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height, focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != -1) popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setOnDismissListener(this::clearDim);
        initViews(contentView);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) { return contentView == null ? null : (T) contentView.findViewById(viewId); }

    /**
     * Shows the popup next to {@code anchor}. vertGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizGravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right; x/y are extra offsets.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        createPopup();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width > 0 ? width : width == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : contentView.getMeasuredWidth();
        int h = height > 0 ? height : height == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getHeight() : contentView.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int[] xs = {loc[0] + (aw - w) / 2, loc[0] - w, loc[0] + aw, loc[0], loc[0] + aw - w};
        int[] ys = {loc[1] + (ah - h) / 2, loc[1] - h, loc[1] + ah, loc[1], loc[1] + ah - h};
        applyDim();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xs[clamp(horizGravity)] + x, ys[clamp(vertGravity)] + y);
    }

    public void dismiss() { if (popupWindow != null) popupWindow.dismiss(); }

    private static int clamp(int g) { return g < 0 || g > 4 ? 0 : g; }

    private void applyDim() {
        if (!dimEnable || !(context instanceof Activity)) return;
        View root = ((Activity) context).getWindow().getDecorView();
        dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, root.getWidth(), root.getHeight());
        dim.setAlpha((int) (255 * Math.max(0f, Math.min(1f, dimValue))));
        root.getOverlay().add(dim);
    }

    private void clearDim() {
        if (dim != null && context instanceof Activity) ((Activity) context).getWindow().getDecorView().getOverlay().remove(dim);
        dim = null;
    }
}
