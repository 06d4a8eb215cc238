package com.example.module_course.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages with titles for a TabLayout (title i names page i).
 */
public class LiveViewPagerAdapter extends MyFragmentPagerAdapter {
    private final String[] titles;

    public LiveViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
