/*
 * Shows an answer-sheet grid over the quiz screen and runs test submission. Tapping a cell asks
 * the hosting context, which must implement KnortViewPageToCall, to jump to that question's page,
 * then closes the sheet. The submit button passes the question list to the presenter, which
 * answers through the contract methods here. showLoading and showClose manage one shared progress
 * dialog. postString sends the presenter's string on with the stored report time, type and id, and
 * SuccessPost or showErrorMsg end the flow.
 */
package ly.khxxpt.com.module_questiontest.popuwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.TopBarView;

import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.adapter.ProblemAnswerSheetAdapter;
import ly.khxxpt.com.module_questiontest.call.KnortViewPageToCall;
import ly.khxxpt.com.module_questiontest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import ly.khxxpt.com.module_questiontest.mvp.presenter.KnortSheetPopuWindowPresenter;

public class KnortSheetPopuWindow extends PopupWindow implements View.OnClickListener, KnortSheetPopuWindowsCantranct {

    private Context mContext;
    private ProblemAnswerSheetAdapter mAdapter;
    private View mView;
    private List<QuestionListData> questionList;
    private GridView mGriview;
    private TopBarView mTopBatView;
    private TextView post_test;
    /**
     * Presenter that holds this popup as its view; it is created with the field, so it exists
     * before the constructor body runs.
     */
    private KnortSheetPopuWindowPresenter mPresenter = new KnortSheetPopuWindowPresenter(this);
    private Dialog mDialog;
    private String report_time;
    private int havedoCount;
    private int questType;
    private String questId;
    private KnortViewPageToCall mCall;

    public KnortSheetPopuWindow(Context mContext, List<QuestionListData> questionList,String questId,String report_time,int havedoCount,int questType) {
        this.havedoCount = havedoCount;
        this.report_time = report_time;
        this.mContext = mContext;
        this.questType = questType;
        this.questId = questId;
        // The context is cast here, so a context that does not implement KnortViewPageToCall
        // throws ClassCastException as soon as the popup is built.
        this.mCall = (KnortViewPageToCall) mContext;
        this.questionList = questionList;
        mView = LayoutInflater.from(mContext).inflate(R.layout.questiontest_answer_sheet, null);
        this.setContentView(mView);
        // Full phone width, full height and a translucent dark backdrop make the sheet cover the
        // screen; being focusable lets it receive the back key.
        this.setWidth(PhoneUtils.getPhoneWidth(mContext));
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initView();
    }

    private void initView() {
        mGriview = (GridView) mView.findViewById(R.id.problem_gv);
        mTopBatView = (TopBarView) mView.findViewById(R.id.problem_tb);
        mTopBatView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        },"答题卡");
        mAdapter = new ProblemAnswerSheetAdapter(mContext);
        // The adapter shares the same list instance that later gives the unanswered count and is
        // submitted.
        mAdapter.setModuleQuestions(questionList);
        mGriview.setAdapter(mAdapter);
        post_test = mView.findViewById(R.id.post_test);
        post_test.setVisibility(View.VISIBLE);
        setListener();
    }

    protected void setListener() {
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuestionListData data = (QuestionListData) parent.getItemAtPosition(position);
                // The grid position is passed straight through, so cells must be in the same order
                // as the question pages.
                mCall.ToViewPage(position);
                dismiss();
            }
        });
        post_test.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The unanswered count is list size minus havedoCount. For example, 20 questions with 17
        // done gives 3, which is shown in the warning and needs confirmation; 0 or a negative
        // value submits at once.
        if (questionList.size() - havedoCount > 0) {
            StyledDialog.buildMdAlert("温馨提示", "您还有" + (questionList.size() - havedoCount) + "道题未做完，确定交卷吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Confirming submits the whole list even though some questions are unanswered.
                    mPresenter.postData(questionList);
                }

                @Override
                public void onSecond() {

                }
            }).setBtnText("确定", "取消").show();
        } else {
            mPresenter.postData(questionList);
        }
    }

    /**
     * Skips the call when the sheet is already showing, so repeated taps don't show it twice.
     */
    public void showPopWin(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is kept in a field so showClose can dismiss it; back and outside touches can
        // cancel it.
        mDialog = StyledDialog.buildLoading("提交中").setCancelable(true, true).show();
    }

    @Override
    public void showClose() {
        // Guards against calls made before any loading dialog was created.
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Closes any progress dialog first, so it and the error alert are not on screen together.
        showClose();
        StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        }).setBtnText("确定", null).show();
    }

    @Override
    public void postString(String string) {

        // Forwards the presenter's string with the values saved at construction; this is the step
        // that follows postData.
        mPresenter.postTestData(report_time, string,questType,questId);
    }

    @Override
    public void SuccessPost() {
        // The alert cannot be cancelled, so the user must pick a button. Both buttons end the
        // activity through the host, and the first one opens the analysis route with the question
        // id and type before doing so.
        StyledDialog.buildMdAlert("温馨提示", "提交成功, 需要查看解析吗？", new MyDialogListener() {
            @Override
            public void onFirst() {
                ARouter.getInstance().build("/questiontest/test").withString("questId",questId).withInt("questType",questType).navigation();
                mCall.finshActivity();
            }

            @Override
            public void onSecond() {
                mCall.finshActivity();
            }
        }).setBtnText("解析", "关闭").setCancelable(false, false).show();

    }
}
