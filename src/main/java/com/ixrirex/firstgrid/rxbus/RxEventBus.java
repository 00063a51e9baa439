/*
 * Single entry point over two event buses: RxEventBusSubject for plain observable delivery and
 * RxEventBusProcess for flowable delivery with a chosen backpressure strategy. Register overloads
 * without a BackpressureStrategy go to the Subject bus and those with one go to the Process bus,
 * while post feeds both. Which bus a subscriber sits on is therefore fixed by the overload it
 * used. Each query method likewise sees only one bus.
 */
package com.ixrirex.firstgrid.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 和RxEventBusSubject,RxEventBusProcess合并以后的RxEventBus
 */

public class RxEventBus {
    private RxEventBus() {
    }

    /**
     * Holder class: the instance is built when getSingletonInstance first touches Singleton, and
     * JVM class initialisation makes that creation happen once across threads.
     */
    private static class Singleton {
        private static final RxEventBus instance = new RxEventBus();
    }

    public static RxEventBus getSingletonInstance() {
        return Singleton.instance;
    }

    /**
     * 注册订阅者(Subject)，接受事件类型为eventCls
     *
     * @param eventCls 要订阅的事件的类型
     * @param onNext   订阅者
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext) {
        return RxEventBusSubject.getSingletonInstance().register(eventCls, onNext);
    }

    /**
     * 注册订阅者(Subject)，接受事件类型为eventCls,订阅事件执行线程为scheduler
     *
     * @param eventCls  要订阅的事件的类型
     * @param onNext    订阅者
     * @param scheduler 订阅事件执行的线程
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final Scheduler scheduler) {
        return RxEventBusSubject.getSingletonInstance().register(eventCls, onNext, scheduler);
    }

    /**
     * 注册订阅者(Flowable)，反压模式为strategy
     *
     * @param eventCls   要订阅的事件的类型
     * @param onNext     订阅者
     * @param scheduler  订阅事件执行的线程
     * @param strategy   反压模式
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final Scheduler scheduler,
                               final BackpressureStrategy strategy) {
        // The scheduler may be null, in which case RxEventBusProcess adds no observeOn; a null
        // strategy makes its switch throw NullPointerException.
        return RxEventBusProcess.getSingletonInstance().register(eventCls, onNext, scheduler, strategy);
    }

    /**
     * 注册订阅者(Flowable)，反压模式为strategy,不指定接收线程
     *
     * @param eventCls   要订阅的事件的类型
     * @param onNext     订阅者
     * @param strategy   反压模式
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final BackpressureStrategy strategy) {
        // Handlers registered here run synchronously on the posting thread, since the scheduler
        // passed on is null.
        return register(eventCls, onNext, null, strategy);
    }

    /**
     * 解除已注册订阅者
     *
     * @param disposable 订阅得到的Disposable
     */
    public void unregister(Disposable disposable) {
        // Null and already disposed subscriptions are skipped, so repeat calls with the same
        // Disposable do nothing further.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 解除已注册订阅者
     *
     * @param compositeDisposable 复合型Disposable
     */
    public void unregister(CompositeDisposable compositeDisposable) {
        // Disposing the composite disposes every subscription it holds, and any Disposable added
        // to it afterwards is disposed at once.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * 同时向Subject和Process发布事件
     */
    public void post(Object o) {
        // The Subject bus receives the event before the Process bus; a Consumer registered on both
        // buses would see it twice.
        RxEventBusSubject.getSingletonInstance().post(o);
        RxEventBusProcess.getSingletonInstance().post(o);
    }

    /**
     * Subject转换为Observable,然后订阅普通Subject事件
     */
    public Observable<Object> toObservable() {
        return RxEventBusSubject.getSingletonInstance().toObservable();
    }

    /**
     * Subject转换为Observable,然后根据eventType过滤订阅Subject事件
     */
    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return RxEventBusSubject.getSingletonInstance().toObservable(eventType);
    }

    /**
     * 是否已有观察者订阅此Subject
     */
    public boolean hasObservers() {
        // Counts only Subject-bus observers; subscribers on the Process bus are reported by
        // hasSubscribers.
        return RxEventBusSubject.getSingletonInstance().hasObservers();
    }

    /**
     * Process转换为Flowable,订阅Process事件
     */
    public Flowable<Object> toFlowable() {
        return RxEventBusProcess.getSingletonInstance().toFlowable();
    }

    /**
     * Process转换为Flowable,根据eventType过滤订阅Process事件
     */
    public <T> Flowable<T> toFlowable(final Class<T> eventType) {
        return RxEventBusProcess.getSingletonInstance().toFlowable(eventType);
    }

    /**
     * Process是否已有观察者订阅
     */
    public boolean hasSubscribers() {
        return RxEventBusProcess.getSingletonInstance().hasSubscribers();
    }
}
