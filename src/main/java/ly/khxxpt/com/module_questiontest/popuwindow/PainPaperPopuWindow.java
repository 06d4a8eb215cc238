/*
 * Provides a full-screen scratch pad for drawing over the quiz. A Paper view inside a scrollable
 * container records strokes, and the drag listener is given both the scroll view and the paper.
 * Strokes are kept per report id in the shared QuestiontestConfig.mPath map. The constructor loads
 * the saved path for this id and the close button writes the current one back, so reopening the
 * pad for the same report restores the drawing.
 */
package ly.khxxpt.com.module_questiontest.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wb.baselib.utils.PhoneUtils;

import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.bean.CustomPath;
import ly.khxxpt.com.module_questiontest.bean.PathCache;
import ly.khxxpt.com.module_questiontest.call.DraggablePaperTouchListener;
import ly.khxxpt.com.module_questiontest.config.QuestiontestConfig;
import ly.khxxpt.com.module_questiontest.view.FreeScrollView;
import ly.khxxpt.com.module_questiontest.view.Paper;
import ly.khxxpt.com.module_questiontest.view.PaperContainer;

public class PainPaperPopuWindow extends PopupWindow implements PathCache.StateChangeListener, View.OnClickListener {

    private Context mContext;
    private View mView;
    private FreeScrollView mFreeScollView;
    private PaperContainer mPaperContainer;
    private Paper mPaper;
    private String Report_id;
    private CustomPath mPath;
    private ImageView btClose;
    private ImageView pain_go;
    private ImageView pain_black;
    private ImageView btClear;


    public PainPaperPopuWindow(Context context, String report_id) {
        this.mContext = context;
        this.Report_id = report_id;
        try {
            // Any exception during lookup falls back to a blank pad instead of failing
            // construction.
            if (QuestiontestConfig.mPath.containsKey(Report_id)) {
                this.mPath = QuestiontestConfig.mPath.get(Report_id);
            }
        } catch (Exception e) {
            mPath = null;
        }
        mView = LayoutInflater.from(mContext).inflate(R.layout.questiontest_paint_paper, null);
        this.setContentView(mView);
        this.setWidth(PhoneUtils.getPhoneWidth(mContext));
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initView();
    }

    private void initView() {
        mFreeScollView = (FreeScrollView) mView.findViewById(R.id.freeScrollView);
        mFreeScollView.setSmoothScrollingEnabled(false);
        mFreeScollView.setFlingEnabled(false);
        mPaperContainer = (PaperContainer) mView.findViewById(R.id.paperContainer);
        // Casts the context to Activity, so the popup must be built from an Activity.
        mPaperContainer.initSize((Activity) mContext);
        mPaper = (Paper) mView.findViewById(R.id.paper);
        mPaper.setBackgroundColor(Color.TRANSPARENT);
        // This class is registered for cache state changes; both callbacks are empty, so save and
        // delete results are ignored.
        mPaper.setCacheStateListener(this);
        mPaperContainer.setOnTouchListener(new DraggablePaperTouchListener(mFreeScollView, mPaper));
        btClose = mView.findViewById(R.id.btClose);
        pain_go = mView.findViewById(R.id.btRedo);
        pain_black = mView.findViewById(R.id.btUndo);
        btClear = mView.findViewById(R.id.btClear);
        pain_go.setOnClickListener(this);
        pain_black.setOnClickListener(this);
        btClear.setOnClickListener(this);
        btClose.setOnClickListener(this);
        // Restores the path loaded in the constructor; with no stored entry the paper starts
        // empty.
        if (mPath != null) {
            mPaper.setPathRe(mPath);
        }
    }

    @Override
    public void onSaveCacheStateChanged(boolean success) {

    }

    @Override
    public void onDeleteCacheStateChanged(boolean success) {

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; pain_go is bound to the redo button and pain_black to
        // the undo button.
        if (v.getId() == R.id.btClear) {
            mPaper.clear();
        } else if (v.getId() == R.id.btRedo) {
            mPaper.redo();
        } else if (v.getId() == R.id.btUndo) {
            mPaper.undo();
        } else if (v.getId() == R.id.btClose) {
            /*关闭弹框*/
            CustomPath path = mPaper.getSavePath();
            // Only this button stores the path, replacing any earlier one for the same report id;
            // a dismissal by other means, such as the back key, keeps the last stored path.
            QuestiontestConfig.mPath.put(Report_id, path);
            if (this.isShowing()) {
                this.dismiss();
            }
        }
    }
    /**
     * Shows the pad centred in the given view's window unless it is already visible.
     */
    public void showPopWin(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
