/*
 * Shows the teacher's wallet: the balance from the stored login info, a button that opens
 * ReChangeActivity, and two tabs holding TeacherIncomeFragment and TeacherEarningFragment.
 * onCreate binds the views and builds the tabbed pager from parallel fragment and title lists fed
 * into CourseListTabAdapter. onResume reads the balance again each time the screen returns to the
 * front.
 */
package ly.khxxpt.com.module_basic.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.fragment.TeacherEarningFragment;
import ly.khxxpt.com.module_basic.fragment.TeacherIncomeFragment;

public class TeacherWalletActivity extends MvpActivity {

    private IndicatorViewPager indicatorViewPager;
    private MyViewPager mViewPage;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView teacher_course_topBar;
    private TextView tv_rechange;
    private TextView tv_money_num;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePreaenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the stored balance again here means a balance changed while ReChangeActivity or
        // another screen was in front is shown on return, not just the value from creation.
        String money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
        tv_money_num.setText(money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_wallet);
        String money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
        tv_rechange = (TextView) getViewById(R.id.tv_rechange);
        tv_money_num = (TextView) getViewById(R.id.tv_money_num);
        tv_money_num.setText(money);
        // The activity itself is the click listener; onClick below routes the tv_rechange id to
        // the recharge screen.
        tv_rechange.setOnClickListener(this);
        mViewPage = (MyViewPager) getViewById(R.id.my_view_pager);
        teacher_course_topBar = (TopBarView) getViewById(R.id.teacher_wallet_topBar);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.view_indicator);

        teacher_course_topBar.showLBackATitle(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        }, "我的钱包");

        // Shared by the tab text transition and the scroll bar, so the selected tab and its
        // underline use the same color.
        final int selectColor = getResources().getColor(R.color.main_bg);
        //悬停textTab
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);

                return textView;
            }
        }.setColor(selectColor, Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(this, selectColor, 4));
        // Fragment and title positions must line up: index 0 is the income fragment with its
        // title, and index 1 is the earning fragment with its title.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TeacherIncomeFragment());
        fragments.add(new TeacherEarningFragment());

        List<String> titles = new ArrayList<>();
        titles.add("我的提现");
        titles.add("我的收益");
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between tabs.
        mViewPage.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter tabMainAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this, fragments, titles);
        indicatorViewPager.setAdapter(tabMainAdapter);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then only the tv_rechange id is acted on; other ids
        // fall through untouched.
        super.onClick(v);
        if (v.getId() == R.id.tv_rechange) {
            ToActivityUtil.toNextActivity(TeacherWalletActivity.this, ReChangeActivity.class);
        }

    }
}
