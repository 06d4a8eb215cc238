/*
 * A ScrollView whose fling can be switched off, so a drag stops where the finger lifts instead of
 * coasting on.
 */
package ly.khxxpt.com.module_questiontest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view holding the scratch paper; fling can be turned off.
 */
public class FreeScrollView extends ScrollView {
    private boolean flingEnabled = true;

    public FreeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingEnabled(boolean flingEnabled) {
        this.flingEnabled = flingEnabled;
    }

    @Override
    public void fling(int velocityY) {
        // When fling is disabled the call is dropped, so no momentum scroll runs.
        if (flingEnabled) super.fling(velocityY);
    }
}
