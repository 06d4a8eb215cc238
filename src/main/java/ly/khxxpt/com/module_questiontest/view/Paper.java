/*
 * A freehand drawing surface. A touch dispatcher calls fingerDown, fingerMove and fingerUp, and
 * these grow one CustomPath that onDraw strokes in red. Every finger lift stores a new CustomPath
 * built from the current one in a PathCache, and undo, redo, clear and setPathRe work on those
 * snapshots. A snapshot is saved right after setup and after clear, so the cache holds a base
 * state before any stroke.
 */
package ly.khxxpt.com.module_questiontest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ly.khxxpt.com.module_questiontest.bean.CustomPath;
import ly.khxxpt.com.module_questiontest.bean.PathCache;
import ly.khxxpt.com.module_questiontest.call.TouchableChild;

public class Paper extends View implements TouchableChild {

    private Context mContext;
    CustomPath path;
    Paint paint;
    private float tempX, tempY;
    private boolean isMoving = false;
    PathCache pathCache;
    /**
     * Set on every draw to the path being shown; getSavePath falls back to it when the cache
     * yields nothing.
     */
    private CustomPath oldPath;

    public Paper(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public Paper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        path = new CustomPath();
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setStrokeCap(Paint.Cap.ROUND);
        pathCache = new PathCache(6, 6);
        isMoving = false;
        // This base snapshot of the empty path lets undo return to a blank canvas.
        pathCache.save(new CustomPath(path));
    }


    public void setCacheStateListener(PathCache.StateChangeListener stateListener) {
        pathCache.setStateChangeListener(stateListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(oldPath = path, paint);
    }

    private void reDraw() {
        invalidate();
    }

    @Override
    public void fingerUp(float x, float y) {
        // A new CustomPath built from the current path is stored, not the live path object, which
        // later strokes keep extending.
        pathCache.save(new CustomPath(path));
        tempX = 0;
        tempY = 0;
        isMoving = false;
    }

    @Override
    public void fingerMove(float x, float y) {
        isMoving = true;
        // The previous point is used as the control point and the midpoint as the end, which
        // smooths the stroke. From (10,10) moving to (20,30), the control is (10,10) and the end
        // is (15,20).
        path.quadTo(tempX, tempY, (tempX + x) / 2, (tempY + y) / 2);
        tempX = x;
        tempY = y;
        reDraw();
    }


    @Override
    public void fingerDown(float x, float y) {
        isMoving = false;
        tempX = x;
        tempY = y;
        // Starts a new sub-path without joining it to the previous stroke.
        path.moveTo(tempX, tempY);
    }

    @Override
    public void fingerCancel(float x, float y) {

    }

    /**
     * 清空画布
     */
    public void clear() {
        pathCache.clearAll();
        path.reset();
        invalidate();
        pathCache.save(new CustomPath(path));
    }

    /**
     * 撤销
     */
    public void undo() {
        // The newest save is removed and the next one down becomes the shown path. If none
        // remains, the current path stays.
        pathCache.popSaves();
        CustomPath save2Top = pathCache.getSaveTop();
        if (save2Top != null) {
            path = save2Top;
            invalidate();
        }
    }

    /**
     * 重做
     */
    public void redo() {
        CustomPath pop = pathCache.popDelete();
        if (pop != null) {
            path = pop;
            invalidate();
        }
    }

    public CustomPath getSavePath() {
        // This pops the top save from the cache, so calling it changes what a later undo will
        // restore.
        CustomPath popSaves = pathCache.popSaves();
        if (popSaves != null) {
            return popSaves;
        }
        return oldPath;
    }

    public void setPathRe(CustomPath path) {
        this.path = path;
        // Recorded as a snapshot so that undo can return to the path that was set.
        pathCache.save(new CustomPath(path));
        invalidate();
    }


}
