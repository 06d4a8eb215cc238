/*
 * Hosts two tabs, course favorites and question favorites, each backed by its own fragment inside
 * a swipeable pager with a scrolling tab indicator. All setup runs in onCreate after
 * super.onCreate, while the initView, setListener and processLogic hooks stay empty and no
 * presenter is created. The tab titles and fragment list are built in the same order. Index 0
 * pairs the course fragment with its title, and index 1 pairs the question fragment with its
 * title.
 */
package ly.khxxpt.com.module_basic.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import ly.khxxpt.com.module_basic.fragment.MySaveCourseFragment;
import ly.khxxpt.com.module_basic.fragment.MySaveTestFragment;

/**
 * @Description 我的收藏页面(课程、试题收藏)
 */
public class MySaveCourseActivity extends MvpActivity {

    private TopBarView my_save_topBar;
    private MyViewPager mViewPage;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected BasePreaenter onCreatePresenter() {
        // No presenter is used; this screen only wires views and leaves the work to its two
        // fragments.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_save);
        my_save_topBar = getViewById(R.id.my_save_topBar);
        // The back button in the top bar closes the activity.
        my_save_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"我的收藏");
        mViewPage = getViewById(R.id.my_view_pager);
        scrollIndicatorView = getViewById(R.id.view_indicator);

        // On tab change, the text view with id test_tv in each tab item is recolored: main_bg for
        // the selected tab, black for the others.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(this.getResources().getColor(R.color.main_bg), Color.BLACK));

        // The bar under the selected tab uses main_bg, with 4 as its size argument.
        scrollIndicatorView.setScrollBar(new ColorBar(this, this.getResources().getColor(R.color.main_bg), 4));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MySaveCourseFragment());
        fragmentList.add(new MySaveTestFragment());

        List<String> titleDatas = new ArrayList<>();
        // Titles must stay in the same order as fragmentList, because the adapter pairs them by
        // index.
        titleDatas.add("课程收藏");
        titleDatas.add("试题收藏");
        //设置viewPage的缓冲数量
        mViewPage.setOffscreenPageLimit(2);
        // IndicatorViewPager links the tab strip to the pager, so the one adapter set on it feeds
        // both tabs and pages.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);

        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(this.getSupportFragmentManager(),
                this,fragmentList,titleDatas);
        // The adapter is built on the support fragment manager, with the fragments and titles
        // above.
        indicatorViewPager.setAdapter(courseListTabAdapter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
