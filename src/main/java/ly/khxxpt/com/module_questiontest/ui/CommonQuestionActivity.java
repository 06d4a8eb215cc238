/*
 * Runs a quiz screen for the question set named by the intent extras "questId" and "questType".
 * The presenter loads the questions and calls back `SuccessCommonQuestion`, which chooses one of
 * two modes. Analysis mode uses `ParseAdapter` and has no timer. Answering mode uses
 * `KnortAdapter` and adds a timer, a pen and a "more" menu. Pager page indexes match indexes in
 * `modeleQuestion`. Page changes drive the arrow states and the progress counter. Answer callbacks
 * update the current question's user answer and the `haveDoCount` set, then post the changed
 * question on `RxBus`. The `Chronometer` excludes time spent paused or resting by shifting its
 * base when it restarts.
 */
package ly.khxxpt.com.module_questiontest.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_analysis.adapter.ParseAdapter;
import ly.khxxpt.com.module_analysis.api.AnalysisApiEngine;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.adapter.KnortAdapter;
import ly.khxxpt.com.module_questiontest.bean.CustomPath;
import ly.khxxpt.com.module_questiontest.call.KnortViewPageToCall;
import ly.khxxpt.com.module_questiontest.call.ProblemPopuCall;
import ly.khxxpt.com.module_questiontest.call.ProblemSelectOptionCall;
import ly.khxxpt.com.module_questiontest.mvp.contranct.CommonQuestionContranct;
import ly.khxxpt.com.module_questiontest.mvp.presenter.CommonQuestionPresenter;
import ly.khxxpt.com.module_questiontest.popuwindow.KnortSheetPopuWindow;
import ly.khxxpt.com.module_questiontest.popuwindow.PainPaperPopuWindow;
import ly.khxxpt.com.module_questiontest.popuwindow.ProblemPopuWindow;
import ly.khxxpt.com.module_questiontest.view.MySeekBar;

@Route(path = "/questiontest/test")
public class CommonQuestionActivity extends MvpActivity<CommonQuestionPresenter> implements
        CommonQuestionContranct.CommonQuestionView, ViewPager.OnPageChangeListener, ProblemSelectOptionCall,
        ProblemPopuCall ,KnortViewPageToCall {

        private ViewPager mViewPage;
        private HashMap<String, CustomPath> userPenSaveData; //用户保存的画笔的信息
        private TextView  problem_count;
        private TopBarView problem_tb;
        private ImageView knort_left_img,knort_right_img;
        /**
         * Chooses which adapter `setViewPageItem` reads: when true only `parseAdapter` is set,
         * otherwise only `mAdapter` is.
         */
        private boolean isHave;// true  代表有解析
        private String paperId;
        private MultipleStatusView multipleStatusView;
        /**
         * The same list object is handed to `KnortAdapter`, so answers written into its items are
         * the ones the answering pages see; pages at index size() and above are treated as
         * non-question pages.
         */
        private List<QuestionListData>modeleQuestion;
        /**
         * Set only when answering mode starts with a non-empty list, and passed to the answer
         * sheet popup.
         */
        private String TestTime;
        private ImageView problem_sheet,problem_more,problem_pen;
        private KnortAdapter mAdapter;
        private Chronometer mChronometer;
        /**
         * Holds pager indexes of answered questions; its size() is the answered count used by the
         * rest dialog and the answer sheet.
         */
        private HashSet<Integer> haveDoCount;
        private ParseAdapter parseAdapter;
        /**
         * The `elapsedRealtime` value when the timer was last stopped; 0 means it has never
         * stopped, so a start sets the base to now instead of shifting it.
         */
        private long mRecordTime;
        /**
         * True from opening the rest dialog until "继续答题" is pressed, so `onPause` and `onResume`
         * leave the timer alone during the rest.
         */
        private boolean mResting;
        private MySeekBar knort_progress;
        private int questType;
        private Dialog mDialog;
        private LinearLayout left_back;
        private String questId;
        @Override
        protected CommonQuestionPresenter onCreatePresenter() {
            return new CommonQuestionPresenter(this);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            setContentView(R.layout.questiontest_commonqt_layout);
                questId = getIntent().getStringExtra("questId");
                // When the extra is absent the question type defaults to 1.
                questType = getIntent().getIntExtra("questType", 1);
                multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
                multipleStatusView.showContent();
                // The view ends in the loading state and stays there until a presenter callback
                // changes it.
                multipleStatusView.showLoading();
                mViewPage = getViewById(R.id.public_vp);
                modeleQuestion = new ArrayList<>();
                userPenSaveData = new HashMap<>();
                mChronometer = getViewById(R.id.timer);
                problem_sheet = getViewById(R.id.problem_sheet);
                haveDoCount = new HashSet<>();
                problem_more=getViewById(R.id.problem_more);
                problem_pen = getViewById(R.id.problem_pen);
                left_back = getViewById(R.id.left_back);
                knort_left_img = getViewById(R.id.knort_left_img);
                knort_right_img = getViewById(R.id.knort_right_img);
                knort_left_img.setSelected(false);
                knort_right_img.setSelected(true);
                problem_count = getViewById(R.id.problem_count);
                knort_progress =getViewById(R.id.knort_progress);
                // Results arrive through `SuccessCommonQuestion` or through the `NoNetWork`,
                // `NoData` and `ErrorData` callbacks.
                mPresenter.getCommonQuestionList(questId,questType);
        }

        @Override
        protected void setListener() {
            mViewPage.addOnPageChangeListener(this);
            // All these views route to `onClick` below, which tells them apart by view id.
            problem_sheet.setOnClickListener(this);
            mChronometer.setOnClickListener(this);
            problem_more.setOnClickListener(this);
            problem_pen.setOnClickListener(this);
            left_back.setOnClickListener(this);
            knort_left_img.setOnClickListener(this);
            knort_right_img.setOnClickListener(this);
        }

        @Override
        protected void processLogic(Bundle savedInstanceState) {

        }

        @Override
        public void SuccessCommonQuestion(List<QuestionListData> list, boolean isHave) {
            this.isHave = isHave;
            try {
                modeleQuestion.clear();
            }catch (Exception e){ }
            if (isHave){//有解析的
                // Analysis mode copies the list but binds the pager to `list` itself, and hides
                // the timer, pen and more buttons.
                modeleQuestion.addAll(list);
                //当有解析的时候加载试卷界面
                parseAdapter = new ParseAdapter(getSupportFragmentManager(), list);
                mViewPage.setAdapter(parseAdapter);
                mChronometer.setVisibility(View.GONE);
                problem_pen.setVisibility(View.GONE);
                problem_more.setVisibility(View.GONE);
            }else {
                modeleQuestion.addAll(list);
                mAdapter = new KnortAdapter(getSupportFragmentManager(),modeleQuestion,questId,questType);
                mViewPage.setAdapter(mAdapter);
                // A limit of size()+1 keeps every page, including the extra one past the last
                // question, alive while the user moves through them.
                mViewPage.setOffscreenPageLimit(modeleQuestion.size()+1);
                // With no questions this returns before the timer starts and before `showContent`,
                // so the status view keeps its loading state.
                if (list == null||list.size() == 0){
                    return;
                }
                TestTime = TimeUtils.getNewTime();
                // On the first load `mRecordTime` is 0, so the timer starts from zero here.
                isStartJs();
                knort_right_img.setVisibility(View.VISIBLE);
                knort_left_img.setVisibility(View.VISIBLE);
                mChronometer.setVisibility(View.VISIBLE);
                problem_pen.setVisibility(View.VISIBLE);
                problem_more.setVisibility(View.VISIBLE);
            }
            // The counter is one-based, so the first page shows as "1/N".
            setViewPageItem(1,true,isHave);
            multipleStatusView.showContent();
        }

        @Override
        public void UserSaveMsg(String msg) {
            showToast(msg);
            if (mDialog == null){
                return;
            }
            mDialog.dismiss();
        }

        @Override
        public void ShowLoadView() {
            multipleStatusView.showLoading();
        }

        @Override
        public void NoNetWork() {
            multipleStatusView.showNoNetwork();
        }

        @Override
        public void NoData() {
            multipleStatusView.showEmpty();
        }

        @Override
        public void ErrorData() {
            multipleStatusView.showError();
        }

        @Override
        public void showErrorMsg(String msg) {
            showToast(msg);
        }

        @Override
        public void showLoadView(String msg) {
            showLoadDiaLog(msg);
        }

        @Override
        public void closeLoadView() {
            hidLoadDiaLog();
        }

        @Override
        public boolean isSupportSwipeBack() {
            return false;
        }


        @Override
        public void onClick(View v) {
            super.onClick(v);
            // On a page past the last question, only the back button and the two arrows do
            // anything, because the other actions index `modeleQuestion` by the current page.
            if (mViewPage.getCurrentItem()>modeleQuestion.size()-1&&v.getId() != R.id.left_back&&
                    v.getId() != R.id.knort_right_img&&v.getId() != R.id.knort_left_img){
                return;
            }
            // With no questions loaded, only the back button works.
            if (modeleQuestion ==null||modeleQuestion.size() == 0){
                if (v.getId()!=R.id.left_back){
                    return;
                }
            }
            if (v.getId() == R.id.problem_sheet){//答题卡弹窗
                new KnortSheetPopuWindow(this,modeleQuestion,questId,TestTime,haveDoCount.size(),questType).showPopWin(getViewById(R.id.main_ll));
            }else if (v.getId() == R.id.timer){//停止计时器弹窗
                // The unanswered count is size() minus the answered count; for example, 10
                // questions with 4 answered shows "您还有6道未做".
                showMdDialog("休息一下", "您还有" + (modeleQuestion.size()-haveDoCount.size()) + "道未做", "继续答题", "", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        mResting = false;
                        if (mRecordTime != 0) {
                            // Shifting the base forward by the paused span removes the rest from
                            // the displayed time. For example, base 1000 stopped at 5000 and
                            // resumed at 8000 gives base 4000, so the display still reads 4 s.
                            mChronometer.setBase(mChronometer.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));
                        } else {
                            mChronometer.setBase(SystemClock.elapsedRealtime());
                        }
                        mChronometer.start();
                    }
                    @Override
                    public void onSecond() {
                    }
                });
                // The dialog does not block, so the timer stops and the stop time is recorded
                // right after the dialog is shown.
                mChronometer.stop();
                mRecordTime = SystemClock.elapsedRealtime();
                mResting = true;
            }

            else if (v.getId() == R.id.problem_more){//问题解析更多item
                // A non-zero `is_coller` value marks the current question as already collected.
                // `setMcall` routes the menu's actions back to `postSave`, `postCancelSave`,
                // `ToJcView` and `proBlemShare`.
                ProblemPopuWindow problemPopuWindow = new ProblemPopuWindow(this,modeleQuestion.get(mViewPage.getCurrentItem()).getIs_coller() != 0,modeleQuestion.get(mViewPage.getCurrentItem()).getId());
                problemPopuWindow.showPopWin(getViewById(R.id.problem_rel));
                problemPopuWindow.setMcall(this);
            }
            else if (v.getId() == R.id.problem_pen){//手写笔
                new PainPaperPopuWindow(this,modeleQuestion.get(mViewPage.getCurrentItem()).getId()).showPopWin(getViewById(R.id.problem_rel));
            }else if (v.getId() == R.id.left_back){
                    // Analysis mode exits at once; answering mode asks for confirmation first, the
                    // same as the hardware back key.
                    if (isHave){
                        finish();
                    }else {
                        showMdDialog("温馨提示","你确定放弃答题，退出？","确定","取消",new MyDialogListener(){
                            @Override
                            public void onFirst() {
                                finish();
                            }
                            @Override
                            public void onSecond() {
                            }
                        });
                    }
            }else if (v.getId() == R.id.knort_left_img){
                // `ViewPager` clamps the target index to its page range, so pressing an arrow on
                // the first or last page stays in place.
                mViewPage.setCurrentItem(mViewPage.getCurrentItem()-1);
            }else if (v.getId() == R.id.knort_right_img){
                mViewPage.setCurrentItem(mViewPage.getCurrentItem()+1);
            }
        }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1 with `RESULT_OK` is handled; the "ToPage" extra (default 0) is
            // applied after a 200 ms delay.
            if (resultCode ==RESULT_OK&&requestCode ==1){
                final int page = data.getIntExtra("ToPage",0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPage.setCurrentItem(page);
                    }
                },200);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int i) {
                // Page 0 disables the left arrow's selected state; page index size(), the page
                // just past the last question, disables the right one.
                if(i == 0){
                    knort_left_img.setSelected(false);
                    knort_right_img.setSelected(true);
                }else if (i ==modeleQuestion.size()){
                    knort_left_img.setSelected(true);
                    knort_right_img.setSelected(false);
                }else {
                    knort_left_img.setSelected(true);
                    knort_right_img.setSelected(true);
                }
                // Pages past the last question hide the counter. Otherwise page i shows as i+1;
                // for example, page 2 shows "3/N".
                if (modeleQuestion.size()-1<i){
                    setViewPageItem(i+1,false,isHave);
                }else {
                    setViewPageItem(i+1,true,isHave);
                }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void getSelectOption(String result, boolean next) {
            // Stops when the current page is not a question, because the `get` below would then be
            // out of range.
            if (modeleQuestion.size()-mViewPage.getCurrentItem() <=0 ){
                return;
            }
            QuestionListData mQUestion = modeleQuestion.get(mViewPage.getCurrentItem());
            // The previous answer is read before any change, so the multiple-choice branch can
            // tell a first pick from a later one.
            String haveQuestion = modeleQuestion.get(mViewPage.getCurrentItem()).getUser_answer();//是否是已经点击过的
            // When next is true the answer replaces the old one, the page counts as done, and
            // the pager moves to the next page.
            if(next){ //选择题
                // Used for single choices: the answer is overwritten and the page is counted as
                // done.
                haveDoCount.add(mViewPage.getCurrentItem());
                mQUestion.setUser_answer(result);
            }else if ("2".equals(mQUestion.getQues_model())){ //问答题: the typed text replaces the answer
                mQUestion.setUser_answer(result);
                // Clearing the text, or leaving only whitespace, uncounts the question.
                if (result.trim().isEmpty()) haveDoCount.remove(mViewPage.getCurrentItem());
                else haveDoCount.add(mViewPage.getCurrentItem());
            }else { //多选题
                // The first pick on a multiple-choice question is stored as it is.
                if (haveQuestion == null || haveQuestion.equals("")){
                    mQUestion.setUser_answer(result);
                    haveDoCount.add(mViewPage.getCurrentItem());
                }else {
                    // Later picks are combined with the stored answer by `StrUtils.SaveStr`; a
                    // null or empty combined result uncounts the question.
                    String is =  StrUtils.SaveStr(mQUestion.getUser_answer(),result);
                    if (is==null||is.equals("")){
                        haveDoCount.remove(mViewPage.getCurrentItem());
                    }else {
                        haveDoCount.add(mViewPage.getCurrentItem());
                    }
                    mQUestion.setUser_answer(is);
                }
            }
            // The map is keyed by page index so subscribers can match the updated question to its
            // page.
            Map<Integer,QuestionListData> map = new HashMap<>();
            map.put(mViewPage.getCurrentItem(),mQUestion);
            RxBus.getDefault().post(map);
            //切换视图
            if (next){
                mViewPage.setCurrentItem(mViewPage.getCurrentItem()+1);
            }
        }
        @Override
        protected void onPause() {
            super.onPause();
            // The timer is stopped and the time recorded only when questions are loaded and no
            // rest is in progress; during a rest the dialog's own stop time stays in effect.
            if (mChronometer==null){
                return;
            }
            if (modeleQuestion ==null||modeleQuestion.size() == 0){
                return;
            }
            if (mResting) return;
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        }
        @Override
        protected void onResume() {
            super.onResume();
            if (mChronometer==null){
                return;
            }
            if (mResting) return;
            // `isStartJs` does nothing until questions exist, so resuming before the first load
            // leaves the timer idle.
            isStartJs();
        }
        /**
         * Starts or restarts the timer. It sets a fresh base when `mRecordTime` is 0 and otherwise
         * shifts the base by the time since the stop, so paused time is not counted.
         */
        private  void isStartJs(){
            if (modeleQuestion ==null||modeleQuestion.size() == 0){
                return;
            }
            if (mChronometer ==null){
                return;
            }
            if (mRecordTime != 0) {
                mChronometer.setBase(mChronometer.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));
            } else {
                mChronometer.setBase(SystemClock.elapsedRealtime());
            }
            mChronometer.start();
        }

        @Override
        public void ToViewPage(final int position) {
            final int page = position;
            // The page switch is posted 200 ms later rather than applied immediately, the same way
            // as in `onActivityResult`.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPage.setCurrentItem(page);
                }
            },200);
        }

        @Override
        public void finshActivity() {
            finish();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back is always consumed here and returns false without calling super; leaving goes
            // only through `finish`.
            if (keyCode == KeyEvent.KEYCODE_BACK){
                if (isHave){
                    finish();
                }else {
                    showMdDialog("温馨提示","你确定放弃答题，退出？","确定","取消",new MyDialogListener(){
                        @Override
                        public void onFirst() {
                            finish();
                        }
                        @Override
                        public void onSecond() {
                        }
                    });
                }
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void postSave(String mdg) {
            // Status "1" collects the question and "0" cancels the collection; both use the same
            // request.
            collect(mdg, "1");
        }
        @Override
        public void postCancelSave(String msg) {
            collect(msg, "0");
        }

        /** 收藏 (status "1") or cancel ("0"); the question keeps the state for the next menu. */
        private void collect(final String id, final String status) {
            // The parameters are sorted by key through `ObjectUtils.sortMapByKey` before the
            // request is sent.
            Map<String, String> map = new HashMap<>();
            map.put("question_id", id);
            map.put("status", status);
            AnalysisApiEngine.getInstance().getApiService().collecttest(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread())
                    .subscribe(new BaseObserver<Result>(this) {
                        @Override
                        public void onSuccess(Result result) {
                            // Every loaded question with a matching id takes the new status, so
                            // the next "more" menu opens with the right collected state.
                            for (QuestionListData q : modeleQuestion) if (q.getId().equals(id)) q.setIs_coller(Integer.parseInt(status));
                            showToast(status.equals("1") ? "收藏成功" : "取消成功");
                        }

                        @Override
                        public void onFail(ApiException e) {
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }
        @Override
        public void proBlemShare(String mdg) {
        }
        @Override
        public void ToJcView() {
            // Reports the current page's question to the presenter; the reply returns through
            // `UserSaveMsg`.
            QuestionListData mData = modeleQuestion.get(mViewPage.getCurrentItem());
            mPresenter.ErrorRecovery(mData.getId());
        }

        //配置进度条
        private void setViewPageItem(int item,boolean isCount,boolean isHave){
            // The progress bar and counter are shown or hidden together, controlled by `isCount`.
            knort_progress.setVisibility(isCount?View.VISIBLE:View.GONE);
            problem_count.setVisibility(isCount?View.VISIBLE:View.GONE);
            knort_progress.setProgress(item);
            if (isHave){
                knort_progress.setMax(parseAdapter.getCount());
                problem_count.setText(item+"/"+parseAdapter.getCount());
            }else {
                // In answering mode the adapter has one page beyond the questions, so the total is
                // its count minus one; for example, a count of 11 with item 3 shows "3/10".
                knort_progress.setMax(mAdapter.getCount() - 1);
                problem_count.setText(item + "/" + (mAdapter.getCount() - 1));
            }
        }
}
