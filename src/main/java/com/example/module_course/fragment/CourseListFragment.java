/*
 * Hosts three course lists (WeiFragment, LiveFragment and TaoFragment) in a ViewPager and keeps a
 * three-button RadioGroup in step with it. onPageSelected checks the matching button after a
 * swipe, and onCheckedChanged moves the pager after a tap. Tapping choose_text opens a
 * MyChoosePopupWindow filter. The chosen values are pushed into the current page, or for the live
 * page into whichever LiveFragment sub-page is showing, followed by a reload of page 1. The
 * fragment instances are kept in fields so the filter callback reaches the same objects the pager
 * displays.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_course.Adapter.MyFragmentPagerAdapter;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.utils.MyChoosePopupWindow;
import com.wb.baselib.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_course.R;

/**
 * 课程模块tab栏目
 */
public class CourseListFragment extends LazyFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup classChooseGroup;
    private RadioButton weiClassRadio, livingClassRadio,tcClassRadio;
    private ViewPager courseViewPager;
    /**
     * Insertion order fixes the pager positions as 0 wei, 1 live and 2 tao. The switches in
     * displayDialog, onPageSelected and onCheckedChanged all assume this order.
     */
    private List<Fragment> fragments;
    private WeiFragment weiFragment;
    private LiveFragment liveFragment;
    private TaoFragment taoFragment;
    private MyChoosePopupWindow myPopupWindow;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private TextView chooseText;
    private LinearLayout right;
    public static CourseListFragment newInsantce(){
        return new CourseListFragment();
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_info);
        initview();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    public void initview(){
        classChooseGroup=getViewById(R.id.class_choose_group);
        weiClassRadio=getViewById(R.id.wei_class_radio);
        livingClassRadio=getViewById(R.id.living_class_radio);
        tcClassRadio=getViewById(R.id.tc_class_radio);
        courseViewPager=getViewById(R.id.course_viewPager);
        chooseText=getViewById(R.id.choose_text);
        right=getViewById(R.id.menu_layout_right);
        // onClick reacts only to choose_text. Clicks on the radio buttons are ignored there, and
        // tab switching runs through onCheckedChanged instead.
        chooseText.setOnClickListener(this);
        weiClassRadio.setOnClickListener(this);
        livingClassRadio.setOnClickListener(this);
        tcClassRadio.setOnClickListener(this);
        fragments=new ArrayList<>();
        weiFragment=new WeiFragment();
        liveFragment=new LiveFragment();
        taoFragment=new TaoFragment();
        fragments.add(weiFragment);
        fragments.add(liveFragment);
        fragments.add(taoFragment);
        myFragmentPagerAdapter=new MyFragmentPagerAdapter(getChildFragmentManager(),fragments);
        courseViewPager.setAdapter(myFragmentPagerAdapter);
        // A limit of 3 with three pages keeps every page alive, so the fragments whose setters
        // displayDialog calls are not torn down when the user switches tabs.
        courseViewPager.setOffscreenPageLimit(3);
        courseViewPager.addOnPageChangeListener(this);
        // The first button is checked before the checked-change listener is attached, so this
        // initial check does not call setCurrentItem.
        classChooseGroup.check(R.id.wei_class_radio);
        classChooseGroup.setOnCheckedChangeListener(this);
    }
    /**
     * Builds a new popup on every call, and the myPopupWindow field is overwritten each time.
     */
    public void displayDialog() {
        myPopupWindow = new MyChoosePopupWindow(getActivity());
        //在右侧弹出
        myPopupWindow.showAtLocation((View) getViewById(R.id.drawer_layout), Gravity.RIGHT, 0, 0);
        myPopupWindow.setOnItemClickListener(new MyChoosePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String course_name,String xueduan, String xueke, String nianji, String zhishidian, String leixing) {
                // The visible pager position decides which list receives the filter: 0 wei, 1
                // live, 2 tao.
                switch (courseViewPager.getCurrentItem()){
                    case 0:
                        // The wei list is emptied in place and set back, its filter fields are
                        // replaced, and page 1 is reloaded through getData("1").
                        List<WeiClassBean.CourseWeiList> list=weiFragment.getList();
                        list.clear();
                        weiFragment.setList(list);
                        weiFragment.setPage(1);
                        weiFragment.setXueduan(xueduan);
                        weiFragment.setXueke(xueke);
                        weiFragment.setNianji(nianji);
                        weiFragment.setZhishidian(zhishidian);
                        weiFragment.setLeixing(leixing);
                        weiFragment.setCourseName(course_name);
                        weiFragment.setPage(1);
                        weiFragment.getData(""+1);
                        break;
                    case 1:
                        // Inside the live page, LiveFragment's own pager position picks the
                        // target: 0 LiveLivingFragment, 1 LiveYgFragment, 2 LiveHfFragment,
                        // matching LiveFragment's list order. These getters return the instances
                        // created in LiveFragment.onCreateViewLazy, so this branch expects that
                        // view to have been built.
                        int current_item=liveFragment.getViewPager().getCurrentItem();
                        LiveLivingFragment item1= liveFragment.getLiveLivingFragment();
                        LiveYgFragment item2=liveFragment.getLiveYgFragment();
                        LiveHfFragment item3=liveFragment.getLiveHfFragment();
                        switch(current_item){
                            case 0:
                                item1.setPage(1);
                                item1.setXueduan(xueduan);
                                item1.setXueke(xueke);
                                item1.setNianji(nianji);
                                item1.setZhishidian(zhishidian);
                                item1.setLeixing(leixing);
                                item1.setCouseName(course_name);
                                item1.setPage(1);
                                // Passes the string "1", which matches the page reset above.
                                // LiveHfFragment.getData, for example, treats "1" as a first page
                                // and replaces its rows.
                                item1.getData(""+1);
                                break;
                            case 1:
                                item2.setPage(1);
                                item2.setXueduan(xueduan);
                                item2.setXueke(xueke);
                                item2.setNianji(nianji);
                                item2.setZhishidian(zhishidian);
                                item2.setLeixing(leixing);
                                item2.setCouseName(course_name);
                                item2.setPage(1);
                                item2.getData(""+1);
                                break;
                            case 2:
                                item3.setPage(1);
                                item3.setXueduan(xueduan);
                                item3.setXueke(xueke);
                                item3.setNianji(nianji);
                                item3.setZhishidian(zhishidian);
                                item3.setLeixing(leixing);
                                item3.setCourseName(course_name);
                                item3.setPage(1);
                                item3.getData(""+1);
                                break;
                        }
                        break;
                    case 2:
                        taoFragment.setPage(1);
                        taoFragment.setXueduan(xueduan);
                        taoFragment.setXueke(xueke);
                        taoFragment.setNianji(nianji);
                        taoFragment.setZhishidian(zhishidian);
                        taoFragment.setLeixing(leixing);
                        taoFragment.setCourseName(course_name);
                        taoFragment.setPage(1);
                        taoFragment.getData(""+1);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the filter text opens the popup.
        if (view.getId()==R.id.choose_text){
            displayDialog();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Moves the radio selection after a swipe. Checking a button fires onCheckedChanged, which
        // calls setCurrentItem with the page that is already shown.
        switch (i) {
            case 0:
                classChooseGroup.check(R.id.wei_class_radio);
                break;
            case 1:
                classChooseGroup.check(R.id.living_class_radio);
                break;
            case 2:
                classChooseGroup.check(R.id.tc_class_radio);
                break;

            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reverse mapping from the radio id to the pager position.
        if (checkedId==R.id.wei_class_radio){
            courseViewPager.setCurrentItem(0);
        }else if(checkedId==R.id.living_class_radio) {
            courseViewPager.setCurrentItem(1);
        }else if(checkedId==R.id.tc_class_radio){
            courseViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void setCurrentFragment(int position) {
        // Lets a caller switch the visible tab from outside. The resulting page change then checks
        // the matching radio button through onPageSelected.
        super.setCurrentFragment(position);
        courseViewPager.setCurrentItem(position);
    }
}
