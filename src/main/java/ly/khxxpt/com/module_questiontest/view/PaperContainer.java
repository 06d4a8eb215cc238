package ly.khxxpt.com.module_questiontest.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the paper: as wide as the screen and twice as tall, so it can be dragged.
 */
public class PaperContainer extends FrameLayout {
    public PaperContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels * 2;
        setLayoutParams(lp);
    }

    /** A ScrollView measures its child with an open height, so the height initSize set is taken here. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
