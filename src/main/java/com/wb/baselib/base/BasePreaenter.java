package com.wb.baselib.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter with its view and model; the requests it starts end with unSubscribe.
 */
public abstract class BasePreaenter<V, M> {
    protected V mView;
    protected M mModel;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unSubscribe() {
        subscriptions.clear();
    }
}
