/*
 * Splits the live course section into three swipeable sub-pages, LiveLivingFragment,
 * LiveYgFragment and LiveHfFragment, under a TabLayout labelled from titles. The sub-fragments and
 * the ViewPager are exposed through getters, so CourseListFragment can push filter values into the
 * sub-page currently shown. These fields stay null until onCreateViewLazy has run.
 */
package com.example.module_course.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_course.Adapter.LiveViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.wb.baselib.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_course.R;

/**
 * 在线直播下面暂分为以下三个模块：直播中课程、预告中、直播回放
 */
public  class LiveFragment extends LazyFragment{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LiveViewPagerAdapter liveViewPagerAdapter;
    private List<Fragment> fragments;
    /**
     * Index-aligned with the fragments list, so entry i labels page i.
     */
    private String[] titles=new String[]{"正在直播","直播预告","直播回放"};
    private LiveLivingFragment liveLivingFragment;
    private LiveYgFragment liveYgFragment;
    private LiveHfFragment liveHfFragment;

    public LiveLivingFragment getLiveLivingFragment() {
        return liveLivingFragment;
    }

    public LiveYgFragment getLiveYgFragment() {
        return liveYgFragment;
    }

    public LiveHfFragment getLiveHfFragment() {
        return liveHfFragment;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.live_class_fragment);
        tabLayout=getViewById(R.id.living_tab);
        viewPager=getViewById(R.id.living_viewpager);
        liveLivingFragment=new LiveLivingFragment();
        liveYgFragment=new LiveYgFragment();
        liveHfFragment=new LiveHfFragment();
        fragments=new ArrayList<>();
        fragments.add(liveLivingFragment);
        fragments.add(liveYgFragment);
        fragments.add(liveHfFragment);
        liveViewPagerAdapter=new LiveViewPagerAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(liveViewPagerAdapter);
        // With three pages, a limit of 3 keeps all sub-fragments alive, and the instances returned
        // by the getters stay attached.
        viewPager.setOffscreenPageLimit(3);
        // Binds the tab strip to the pager so tapping a tab and swiping stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
