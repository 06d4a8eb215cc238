/*
 * Builds an empty FrameLayout as the fragment's root in onCreateView. Subclasses then inflate
 * their layout into it with setContentView, and view lookups search only inside it. Toasts and the
 * loading dialog need an attached activity and do nothing without one. The dialog is created once
 * and reused on later calls.
 */
package com.wb.baselib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's pages: a content frame filled by setContentView, view lookup, toasts and the
 * loading dialog.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    protected FrameLayout contentView;
    private ProgressDialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = new FrameLayout(inflater.getContext());
        return contentView;
    }

    /**
     * Call this only after onCreateView, as contentView is null until then. A second call replaces
     * the earlier layout.
     */
    public void setContentView(int layoutId) {
        contentView.removeAllViews();
        LayoutInflater.from(contentView.getContext()).inflate(layoutId, contentView, true);
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T getViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Searches only inside contentView, the same as getViewById.
     */
    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /**
     * Pages with inner tabs switch to the given one.
     */
    public void setCurrentFragment(int position) {
    }

    @Override
    public void onClick(View v) {
    }

    public void showMsg(String msg) {
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadDiaLog(String msg) {
        // Returns quietly when the fragment is detached, since the dialog needs an activity to
        // show in.
        if (getActivity() == null) return;
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(getActivity());
            loadDialog.setCancelable(false);
        }
        loadDialog.setMessage(msg);
        loadDialog.show();
    }

    public void hidLoadDiaLog() {
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
    }
}
