/*
 * Keeps one shared, ordered list of fragments, inserting each at an index clamped to the list's
 * end.
 */
package com.wb.baselib.view;

import com.wb.baselib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules' main pages, placed here by their application delegates.
 */
public class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final List<BaseFragment> fragments = new ArrayList<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addFragment(int index, BaseFragment fragment) {
        // Math.min clamps the index, so index 5 in a list of 2 appends at 2; a negative index
        // still throws.
        fragments.add(Math.min(index, fragments.size()), fragment);
    }
}
