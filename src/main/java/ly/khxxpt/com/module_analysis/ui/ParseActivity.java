/*
 * Loads a paper's questions, using the questId and questType extras, through ParsePresenter. It
 * shows them one per page in a ViewPager, with a seek bar and an "n/total" counter that follow the
 * current page. The same list instance feeds the answer-sheet popup. A sheet tap comes back
 * through ToViewPage and moves the pager, and each page change updates the progress widgets. The
 * loading, error, no-network and no-data callbacks are empty, so those outcomes leave the screen
 * unchanged.
 */
package ly.khxxpt.com.module_analysis.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.adapter.ParseAdapter;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_analysis.call.KnortViewPageToCall;
import ly.khxxpt.com.module_analysis.mvp.contranct.ParseContranct;
import ly.khxxpt.com.module_analysis.mvp.presenter.ParsePresenter;
import ly.khxxpt.com.module_analysis.popuwindow.ParseSheetPopuWindow;
import ly.khxxpt.com.module_analysis.view.MySeekBar;

@Route(path = "/analysis/parse")
public class ParseActivity extends MvpActivity<ParsePresenter> implements ParseContranct.ParseView,
        KnortViewPageToCall,ViewPager.OnPageChangeListener {

    private TopBarView topBarView;

    private MySeekBar parseSeek;
    private TextView parseCount;
    private ViewPager viewPager;
    private FrameLayout mFrameLayout;

    private Dialog mDialog;

    private String questId;
    private int questType;
    private ParseSheetPopuWindow popuWindow;

    private ParseAdapter parseAdapter;
    private List<QuestionListData> parseDataList;



    @Override
    protected ParsePresenter onCreatePresenter() {
        return new ParsePresenter(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.analysis_parse);

        // questType defaults to 1 when the extra is missing. questId is passed on as is, even when
        // it is null.
        questType = getIntent().getIntExtra("questType",1);
        questId = getIntent().getStringExtra("questId");

        parseDataList = new ArrayList<>();
        topBarView = (TopBarView) getViewById(R.id.parse_top);
        parseSeek = (MySeekBar) getViewById(R.id.knort_progress);
        parseCount = (TextView) getViewById(R.id.problem_count);
        // The popup gets this activity as its context, and the cast inside it works because the
        // activity implements KnortViewPageToCall.
        popuWindow = new ParseSheetPopuWindow(this);
        viewPager = (ViewPager) getViewById(R.id.public_vp);
        // The request starts during initView, and its result arrives later in parseSuccess, which
        // builds the adapter.
        mPresenter.getParseData(questId,questType);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.showRMore("解析", R.drawable.dtk_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet button does nothing until at least one question has loaded, so the
                // popup never opens with an empty grid. The left button only finishes the
                // activity.
                if (parseDataList == null || parseDataList.size() == 0){
                    return;
                }
                popuWindow.showPopWin(getViewById(R.id.activity_parse));
            }
        });
    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void parseSuccess(List<QuestionListData> result) {
        // Results are appended, not replaced, so a second successful load would make the list
        // longer.
        parseDataList.addAll(result);
        parseAdapter = new ParseAdapter(getSupportFragmentManager(), parseDataList);
        viewPager.setAdapter(parseAdapter);
        // The popup shares this exact list instance. After this line the progress widgets show the
        // first page, for example "1/10" for ten questions.
        popuWindow.setParseData(parseDataList);
        /**
         * 设置进度
         * **/
        setViewPageItem(1, true);
    }

    @Override
    public void ToViewPage(int num) {
        // new Handler() posts to the current thread's looper, so the page change runs on the UI
        // thread 200 ms after the sheet tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(num);
            }
        }, 200);
    }

    @Override
    public void finshActivity() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the last list index hide the seek bar and counter. For example, with 5
        // questions, position 5 gives 4 < 5 and hides them, while position 4 keeps them visible.
        if (parseDataList.size() - 1 < position){
            setViewPageItem(position + 1, false);
        }else {
            setViewPageItem(position + 1, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置切换界面的seek
     */
    private void setViewPageItem(int position, boolean type) {
        // position is 1-based: pager index 2 of 10 gives progress 3 and the text "3/10".
        // parseAdapter must already be set, which is why this first runs from parseSuccess.
        parseSeek.setVisibility(type ? View.VISIBLE : View.GONE);
        parseCount.setVisibility(type ? View.VISIBLE : View.GONE);
        parseSeek.setProgress(position);
        parseSeek.setMax(parseAdapter.getCount());
        parseCount.setText(position + "/" + parseAdapter.getCount());
    }
}
