/*
 * A seek bar that returns false from onTouchEvent, so it ignores every touch and cannot be
 * dragged. Its position changes only when code sets the progress, as ParseActivity does on each
 * page change.
 */
package ly.khxxpt.com.module_analysis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 跟随ViewPage变化的进度条seekBar
 * */
public class MySeekBar extends AppCompatSeekBar {

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //不要处理触摸事件
        return false;
    }
}
