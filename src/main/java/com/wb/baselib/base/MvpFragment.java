/*
 * Lazy fragment base that creates the presenter after the lazy view is built and unsubscribes it
 * when that view is destroyed.
 */
package com.wb.baselib.base;

import android.os.Bundle;

import com.wb.baselib.fragment.LazyFragment;

public abstract class MvpFragment<P extends BasePreaenter> extends LazyFragment {
    protected P mPresenter;


    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        if (onCreatePresenter() != null) {
            // As in MvpActivity, onCreatePresenter runs twice when non-null; this second result is
            // kept.
            mPresenter = onCreatePresenter();
        }
    }

    protected abstract P onCreatePresenter();

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
