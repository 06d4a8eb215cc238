/*
 * Answer-sheet screen that shows every question of a test in a grid and submits the answers. The
 * arguments carry the question list, type and id. The start time is recorded when the view is
 * created. An RxBus subscription receives maps from question index to QuestionListData, which keep
 * the set of answered indices and each stored answer up to date. Tapping a cell asks the host
 * activity to switch to that page. Submitting warns about unanswered questions, then the presenter
 * serializes the list and calls back postString. That sends the second request, and SuccessPost
 * offers the analysis screen or closes the host. The host must implement KnortViewPageToCall.
 */
package ly.khxxpt.com.module_questiontest.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TopBarView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.adapter.ProblemAnswerSheetAdapter;
import ly.khxxpt.com.module_questiontest.call.KnortViewPageToCall;
import ly.khxxpt.com.module_questiontest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import ly.khxxpt.com.module_questiontest.mvp.presenter.KnortSheetPopuWindowPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AnswerSheetFragment extends MvpFragment<KnortSheetPopuWindowPresenter> implements View.OnClickListener, KnortSheetPopuWindowsCantranct {

    private View mView;
    private GridView mGriview;
    private TopBarView mTopBatView;
    private Context mContext;

    /**
     * Defaults to 1 when the arguments lack "questType".
     */
    private int questType;
    private Subscription subscription;
    private ProblemAnswerSheetAdapter mAdapter;
    private KnortViewPageToCall mCall;
    private List<QuestionListData> questionList;
    private Dialog mDialog;
    private TextView post_test;
    private String questId;
    private String report_time;//进入开始答题时间
    /**
     * Holds indices of questions with a non-empty answer. It starts empty and changes only through
     * bus events, even if questionList already carries answers.
     */
    private HashSet<Integer> haveDoCount;
    private Observable observable;


    //创建fragmen实例
    public static AnswerSheetFragment newInstance(List<QuestionListData> questionList, int questType, String questId) {
        Bundle bundle = new Bundle();
        bundle.putInt("questType",questType);
        bundle.putString("questId",questId);
        // The cast throws ClassCastException unless the list implementation is itself
        // Serializable.
        bundle.putSerializable("questionList", (Serializable) questionList);
        AnswerSheetFragment sheetFragment = new AnswerSheetFragment();
        sheetFragment.setArguments(bundle);
        return sheetFragment;
    }
    public AnswerSheetFragment() {
    }

    @Override
    protected KnortSheetPopuWindowPresenter onCreatePresenter() {
        return new KnortSheetPopuWindowPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.questiontest_answer_sheet);

        Bundle arguments = getArguments();
        // Taken when the view is created, not at the first answer, and sent unchanged on
        // submission.
        report_time= TimeUtils.getNewTime();
        if(arguments!=null){
            questionList = (List<QuestionListData>) arguments.getSerializable("questionList");
            questType=arguments.getInt("questType",1);
            questId=arguments.getString("questId");
        }
        haveDoCount=new HashSet<>();
        observable= RxBus.getDefault().register(Map.class);
        subscription=observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<Integer, QuestionListData>>() {
            @Override
            public void call(Map<Integer, QuestionListData> stringVoidPair) {
                Iterator<Integer> iterator=stringVoidPair.keySet().iterator();
                while(iterator.hasNext()){
                    Integer index=iterator.next();
                    // Any exception for an entry, such as an index beyond questionList or a null
                    // value, is swallowed; that entry is skipped and the rest are still processed.
                    try{
                        // Being a set, repeated updates for the same index count once; clearing an
                        // answer removes the index again.
                        if (stringVoidPair.get(index).getUser_answer()==null||stringVoidPair.get(index).getUser_answer().equals(""))haveDoCount.remove(index);
                        else haveDoCount.add(index);
                        // Copies the answer into the local list, so postData submits what the
                        // pages recorded.
                        questionList.get(index).setUser_answer(stringVoidPair.get(index).getUser_answer());
                        mAdapter.notifyDataSetChanged();
                    }catch(Exception e){

                    }
                }

            }
        });

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mGriview = (GridView) getViewById(R.id.problem_gv);
        mTopBatView = (TopBarView) getViewById(R.id.problem_tb);
        mTopBatView.setVisibility(View.GONE);
        mAdapter = new ProblemAnswerSheetAdapter(getActivity());
        mAdapter.setModuleQuestions(questionList);
        mGriview.setAdapter(mAdapter);
        post_test = (TextView) getViewById(R.id.post_test);
        setListener();
    }


    @Override
    public void onAttach(Context context) {
        // Cast before super, so a host that does not implement KnortViewPageToCall fails here with
        // ClassCastException.
        mCall = (KnortViewPageToCall) context;
        super.onAttach(context);
    }

    @Override
    public void setListener() {
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position is used directly as the page index.
                mCall.ToViewPage(position);
                StyledDialog.dismiss();
            }
        });
        post_test.setOnClickListener(this);

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onDestroyViewLazy() {
        // Stops bus updates once the view is gone, since the handler touches mAdapter and
        // questionList.
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void onClick(View v) {
        // For example, 10 questions with 7 answered indices gives 3, and the prompt says 3 remain;
        // at 0 it submits without asking.
        if(questionList.size()-haveDoCount.size()>0){
            StyledDialog.buildMdAlert("温馨提示", "您还有"+(questionList.size()-haveDoCount.size())+"道题未做完，确定交卷吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Only the confirm button submits; the cancel button does nothing and leaves
                    // the sheet open.
                    mPresenter.postData(questionList);

                }

                @Override
                public void onSecond() {

                }
            }).setBtnText("确定", "取消").show();
        }else {
            mPresenter.postData(questionList);

        }

    }




    @Override
    public void showLoading() {
        // Kept in a field so that showClose can dismiss it later.
        mDialog = StyledDialog.buildLoading("提交中").setCancelable(true, true).show();

    }

    @Override
    public void showClose() {
        // Returns quietly when no loading dialog has been shown yet.
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }


    @Override
    public void showErrorMsg(String msg) {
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
    public void postString(String postString) {
        // Called by the presenter with the serialized answers; forwards them with the start time,
        // type and id for the actual submission.
        mPresenter.postTestData(report_time,postString,questType,questId);
    }

    @Override
    public void SuccessPost() {
            // Not cancelable, so the user must choose analysis or close; both paths finish the
            // host activity.
            StyledDialog.buildMdAlert("温馨提示", "提交成功, 需要查看解析吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Opens the "/questiontest/test" route with the same questId and questType
                    // before finishing.
                    ARouter.getInstance().build("/questiontest/test").withString("questId",questId).withInt("questType",questType).navigation();
                    mCall.finshActivity();
                }

                @Override
                public void onSecond() {
                    mCall.finshActivity();
                }
            }).setBtnText("解析", "关闭").setCancelable(false,false).show();
    }

    public void SetVp(String flag) {
    }
}
