/*
 * Hosts the teacher's courses as two swipeable tabs, a TeacherWeiFragment and a
 * TeacherLivingFragment, under a top bar whose back button closes the screen. onCreate binds the
 * scroll indicator to the view pager through IndicatorViewPager and gives it a
 * CourseListTabAdapter built from parallel lists of fragments and titles.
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
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.fragment.TeacherLivingFragment;
import ly.khxxpt.com.module_basic.fragment.TeacherWeiFragment;

public class TeacherCourseActivity extends MvpActivity {

    private IndicatorViewPager indicatorViewPager;
    private MyViewPager mViewPage;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView top_bar_view;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_class_detail);
        mViewPage = (MyViewPager) getViewById(R.id.my_view_pager);
        top_bar_view = (TopBarView) getViewById(R.id.top_bar_view);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.view_indicator);

        top_bar_view.showLBackATitle(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        }, "我的课程");

        // One color drives both the selected tab text and the indicator bar so the two match.
        final int selectColor = getResources().getColor(R.color.main_bg);

        // Tab text is found by the test_tv id inside each tab item view, and its color blends from
        // black to selectColor as the tab becomes selected.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);

                return textView;
            }
        }.setColor(selectColor, Color.BLACK));
        // The indicator underline is drawn in selectColor with a thickness of 4.
        scrollIndicatorView.setScrollBar(new ColorBar(this, selectColor, 4));
        // Fragments and titles are matched by index, so the first fragment pairs with the first
        // title; adding a tab means adding to both lists at the same position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TeacherWeiFragment());
        fragments.add(new TeacherLivingFragment());

        List<String> titles = new ArrayList<>();
        titles.add("微课");
        titles.add("直播课");
        // A limit of 2 keeps both pages of this two-tab pager loaded, so swiping does not recreate
        // either fragment.
        mViewPage.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter tabMainAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this, fragments, titles);
        indicatorViewPager.setAdapter(tabMainAdapter);
    }


}
