/*
 * Dialog fragment base that builds its content view once through the subclass's initFragmentView
 * and reuses that same view on later view creations.
 */
package com.wb.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    protected View fragmentRoot;
    protected BaseFragmentActivity baseA;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseFragmentActivity, otherwise this cast throws.
        baseA = (BaseFragmentActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentRoot == null) {
            fragmentRoot = initFragmentView(inflater, container, savedInstanceState);
        }
        if (fragmentRoot != null) {
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            if (parent != null) {
                // A reused root may still be attached to its old container. Removing all views
                // from that parent lets it be added again, and also drops any siblings there.
                parent.removeAllViews();
            }
        } else {
            fragmentRoot = super.onCreateView(inflater, container, savedInstanceState);
        }

        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract View initFragmentView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState);
}
