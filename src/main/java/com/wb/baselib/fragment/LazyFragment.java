/*
 * Defers a subclass's view set-up until the page becomes visible, with isInit recording whether
 * set-up has run. onCreateView runs set-up at once when laziness is off or the page is already
 * visible. Otherwise setUserVisibleHint runs it on the first visible hint after contentView
 * exists, then calls onResumeLazy too, because onResume has already passed. The lazy resume, pause
 * and destroy hooks run only after set-up.
 */
package com.wb.baselib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wb.baselib.base.BaseFragment;

/**
 * A page whose views are made when it is first shown (onCreateViewLazy), or at once when
 * isLazyFragment() is false. onResumeLazy follows each resume once the views are made.
 */
public class LazyFragment extends BaseFragment {
    private boolean isInit;
    private Bundle savedState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that deferred set-up gets the same saved state.
        savedState = savedInstanceState;
        isInit = false;
        if (!isLazyFragment() || getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && contentView != null) {
            isInit = true;
            onCreateViewLazy(savedState);
            onResumeLazy();
        }
    }

    public boolean isLazyFragment() {
        return false;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) onPauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) onDestroyViewLazy();
        // Reset so that a view made after onDestroyView goes through lazy set-up again.
        isInit = false;
    }
}
