/*
 * Splits a touch gesture on the scratch paper. One finger's down, moves and up draw a stroke; a
 * second finger cancels that stroke and scrolls the scroll view vertically for the rest of the
 * gesture.
 */
package ly.khxxpt.com.module_questiontest.call;

import android.view.MotionEvent;
import android.view.View;

import ly.khxxpt.com.module_questiontest.view.FreeScrollView;
import ly.khxxpt.com.module_questiontest.view.Paper;

/**
 * One finger draws on the paper; a second finger turns the gesture into dragging the scroll view.
 */
public class DraggablePaperTouchListener implements View.OnTouchListener {
    private final FreeScrollView scrollView;
    private final TouchableChild paper;
    /**
     * Set when a second finger lands and cleared only on the next first-finger down, so lifting
     * one finger still leaves the gesture dragging.
     */
    private boolean dragging;
    private float lastY;

    public DraggablePaperTouchListener(FreeScrollView scrollView, Paper paper) {
        this.scrollView = scrollView;
        this.paper = paper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the scroll view from taking the gesture over for its own scrolling while a
                // stroke is being drawn.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                dragging = false;
                paper.fingerDown(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = true;
                lastY = e.getRawY();
                paper.fingerCancel(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Raw screen Y stays fixed while the content scrolls under the finger. For
                    // example, moving the finger up 20 px gives lastY - rawY = 20, which scrolls
                    // the content down 20 px.
                    scrollView.scrollBy(0, (int) (lastY - e.getRawY()));
                    lastY = e.getRawY();
                } else {
                    paper.fingerMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) paper.fingerUp(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                paper.fingerCancel(x, y);
                break;
        }
        return true;
    }
}
