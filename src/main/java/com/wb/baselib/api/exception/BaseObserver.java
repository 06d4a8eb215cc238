/*
 * Base RxJava Observer that forwards each value to onSuccess and, through ApiErrorHelper, turns
 * any error into an ApiException for onFail.
 */
package com.wb.baselib.api.exception;

import android.content.Context;

import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.rx.RxBus;
import com.wb.rxbus.taskBean.RxLoginBean;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    private Context mContext;

    /**
     * Private, so every subclass must supply a context.
     */
    private BaseObserver() {}

    protected BaseObserver(Context context) {
        mContext = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ApiErrorHelper.handleCommonError(mContext, e);
        // The login event is posted before onFail runs.
        if (exception.getErrorCode() == BaseAppConfig.EXITAPPCODE) {
            // An error code of 201 also raises an RxLoginBean(1) event on the RxBus, besides the
            // normal failure callback.
            RxBus.getDefault().post(new RxLoginBean(1));
        }
        onFail(exception);
    }


    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

}
