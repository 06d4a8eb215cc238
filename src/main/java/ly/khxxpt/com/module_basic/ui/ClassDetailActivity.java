/*
 * Shows a class's members in two swipeable tabs, built from the teacher list and the student list,
 * each tab title carrying its list's size. initView inflates the layout, puts the status view into
 * loading and asks the presenter for the class named by the classId extra. processLogic titles the
 * top bar with the title extra, which initView stores, so it depends on initView having run. The
 * presenter reports back through the view methods: the status ones switch MultipleStatusView
 * between loading, no network, empty and error, and SuccessData builds the tabs and shows the
 * content.
 */
package ly.khxxpt.com.module_basic.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.classic.common.MultipleStatusView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.ClassDetailBean;
import ly.khxxpt.com.module_basic.fragment.MyClassStuFragment;
import ly.khxxpt.com.module_basic.mvp.contract.ClassDetailContract;
import ly.khxxpt.com.module_basic.mvp.presenter.ClassDetailPresenter;

public class ClassDetailActivity extends MvpActivity<ClassDetailPresenter> implements ClassDetailContract.ClassDetailView {
    private MultipleStatusView multipleStatusView;
    private MyViewPager mViewPage;
    private TopBarView top_bar_view;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private String title;//班级名称

    @Override
    protected ClassDetailPresenter onCreatePresenter() {
        // MvpActivity keeps the returned presenter as mPresenter, which initView uses, so the
        // presenter has to exist before initView runs.
        return new ClassDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_class_detail);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showLoading();
        multipleStatusView.showLoading();
        mViewPage = getViewById(R.id.my_view_pager);
        top_bar_view = getViewById(R.id.top_bar_view);
        scrollIndicatorView = getViewById(R.id.view_indicator);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // The class id is passed straight from the Intent, and the result comes back through
        // SuccessData or one of the status methods.
        mPresenter.getClassDataData(getIntent().getStringExtra("classId"));
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },title);
    }
    /**
     * showLoadView, showErrorMsg and closeLoadView are left empty; this screen shows state only
     * through multipleStatusView.
     */
    @Override
    public void showLoadView(String showText) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void closeLoadView() {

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
    public void SuccessData(ClassDetailBean classDetailBean) {
        //指示器设置监听以及动画效果
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        // ColorBar draws the tab underline in the main_bg colour, 4 units high, while the
        // transition listener above colours the selected tab text main_bg and the others black.
        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.main_bg),4));

        List<Fragment> fragmentManagerList = new ArrayList<Fragment>();
        // Tab order is fixed, with index 0 for teachers and index 1 for students, and titleList
        // below must use the same order so that each title sits over its own fragment.
        fragmentManagerList.add(MyClassStuFragment.newInstance(classDetailBean.getTeacher_list()));
        fragmentManagerList.add(MyClassStuFragment.newInstance(classDetailBean.getStudent_list()));

        List<String> titleList = new ArrayList<>();
        // Titles embed the list sizes; for example 2 teachers and 30 students give 作者(2) and
        // 学生(30).
        titleList.add("作者(" +classDetailBean.getTeacher_list().size() + ")");
        titleList.add("学生(" +classDetailBean.getStudent_list().size() + ")");

        // A limit of 2 covers both tabs, so neither fragment is destroyed when the user swaps
        // between them.
        mViewPage.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter adapter = new CourseListTabAdapter(this.getSupportFragmentManager(), this,fragmentManagerList,titleList);
        // The adapter is attached only after both lists and titles are ready; right after it, the
        // loading view is swapped for the content.
        indicatorViewPager.setAdapter(adapter);

        /*总布局显示*/
        multipleStatusView.showContent();
    }
}
