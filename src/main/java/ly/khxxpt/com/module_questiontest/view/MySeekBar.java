/*
 * A seek bar that never consumes touch events, so the user cannot drag its thumb and its progress
 * changes only through other calls.
 */
package ly.khxxpt.com.module_questiontest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {
    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false without calling super skips the seek bar's own drag handling entirely.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
