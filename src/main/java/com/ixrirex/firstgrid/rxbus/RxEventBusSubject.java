/*
 * Process-wide event bus built on one serialized PublishSubject: post feeds it, and register or
 * toObservable read it, filtered by event class. A subscriber sees only events posted after it
 * subscribed, because nothing is replayed or buffered.
 */
package com.ixrirex.firstgrid.rxbus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxEventBusSubject 传递不带反压的Observable事件
 */

public class RxEventBusSubject {
    /**
     * toSerialized lets post be called from several threads at once while observers still receive
     * events one at a time.
     */
    private final Subject<Object> _bus;
    private RxEventBusSubject() {
        _bus = PublishSubject.create().toSerialized();
    }

    /**
     * The instance is built when getSingletonInstance first loads this holder class.
     */
    private static class Singleton {
        private static final RxEventBusSubject instance = new RxEventBusSubject();
    }

    public static RxEventBusSubject getSingletonInstance() {
        return Singleton.instance;
    }

    /**
     * 注册订阅者
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext) {
        // onNext runs on the posting thread. Dispose the returned Disposable to stop receiving.
        return toObservable(eventCls).subscribe(onNext);
    }

    /**
     * 注册订阅者, 在scheduler线程接收事件
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final Scheduler scheduler) {
        return toObservable(eventCls).observeOn(scheduler).subscribe(onNext);
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        _bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return _bus;
    }

    public <T> Observable<T> toObservable(final Class<T> eventType) {
        // ofType passes only events that are instances of eventType, subclasses included, already
        // cast.
        return _bus.ofType(eventType);
    }

    public boolean hasObservers() {
        return _bus.hasObservers();
    }
}
