/*
 * A RatingBar built from layout attributes. setStar hands its value straight to setRating, so the
 * stars are drawn by the bar's own settings.
 */
package ly.khxxpt.com.module_task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stars showing a question's difficulty.
 */
public class MyRatingBar extends RatingBar {
    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
