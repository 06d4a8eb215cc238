/*
 * Activity base that first sets the status bar and creates the presenter. It then runs initView,
 * setListener and processLogic in that order, and unsubscribes the presenter on destroy.
 */
package com.wb.baselib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jaeger.library.StatusBarUtil;
import com.wb.baselib.R;

public abstract class MvpActivity<P extends BasePreaenter> extends BaseActivity{

    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (!isAllImage()) {
            setStatusBarColor(getResources().getColor(R.color.main_bg), 0);

        } else {
            StatusBarUtil.setTranslucent(this, 0);
        }
        //给mvpP 赋值
        if (onCreatePresenter() != null) {
            // This is the second onCreatePresenter call; its result, not the one tested, is
            // stored.
            mPresenter = onCreatePresenter();
        }
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);

    }


    protected abstract P onCreatePresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.unSubscribe();//解绑
    }

    /**
     * Returning true makes the status bar translucent instead of main_bg-colored.
     */
    public boolean isAllImage(){
        return false;
    };

}
