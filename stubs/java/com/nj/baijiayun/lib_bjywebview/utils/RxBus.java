// Stand-in for the BaijiaYun RxBus (not served by the registry): a working RxJava 2 event bus; events reach subscribers on the main thread.
package com.nj.baijiayun.lib_bjywebview.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RxBus getInstanceBus() {
        if (instance == null) synchronized (RxBus.class) { if (instance == null) instance = new RxBus(); }
        return instance;
    }

    /** Delivers to every registration for the event's type: at once when posted on the main thread, otherwise posted to it. */
    public void post(Object event) { bus.onNext(event); }

    /** A callback that throws is logged and stays registered. */
    public <T> Disposable registerRxBus(Object subscriber, Class<T> eventType, Consumer<T> action) {
        Disposable d = bus.ofType(eventType).subscribe(e -> {
            if (Looper.myLooper() == Looper.getMainLooper()) deliver(action, e);
            else main.post(() -> deliver(action, e));
        });
        synchronized (subscriptions) {
            CompositeDisposable c = subscriptions.get(subscriber);
            if (c == null) subscriptions.put(subscriber, c = new CompositeDisposable());
            c.add(d);
        }
        return d;
    }

    public void unSubscribe(Object subscriber) {
        CompositeDisposable c;
        synchronized (subscriptions) { c = subscriptions.remove(subscriber); }
        if (c != null) c.dispose();
    }

    private static <T> void deliver(Consumer<T> action, T event) {
        try {
            action.accept(event);
        } catch (Throwable t) {
            Log.e("RxBus", "subscriber failed on " + event, t);
        }
    }
}
