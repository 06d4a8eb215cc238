/*
 * Serves a list of fragments to a ViewPager by position.
 */
package ly.khxxpt.com.module_basic.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's tab pages.
 */
public class MainTabAdapter extends FragmentPagerAdapter {
    /**
     * Kept as passed; getItem and getCount read it directly, so each position asked for must be
     * below its size.
     */
    private final List<Fragment> fragments;

    public MainTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
