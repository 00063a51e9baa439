/*
 * Event bus built on one serialized PublishProcessor: post pushes an object in, and each register
 * overload subscribes a Consumer to the events of a given class. Some overloads also add a
 * backpressure operator or a scheduler hop. Every register call returns a Disposable that the
 * caller must dispose, through unregister or directly, to stop delivery. Only events posted after
 * a subscription reach it.
 */
package com.ixrirex.firstgrid.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureError;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * RxEventBusProcess 传递可设置反压模式的Flowable事件
 */

public class RxEventBusProcess {
    private final FlowableProcessor<Object> _bus;
    private RxEventBusProcess() {
        // toSerialized lets post be called from several threads at once. A PublishProcessor keeps
        // no buffer, and a subscriber without outstanding requests gets
        // MissingBackpressureException, which the strategy operators below guard against.
        _bus = PublishProcessor.create().toSerialized();
    }

    private static class Singleton {
        private static final RxEventBusProcess instance = new RxEventBusProcess();
    }

    public static RxEventBusProcess getSingletonInstance() {
        return Singleton.instance;
    }

    /**
     * 注册订阅者
     *
     * @param eventCls 要订阅的事件的类型
     * @param onNext   订阅的Consumer
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext) {
        return toFlowable(eventCls).subscribe(onNext);
    }

    /**
     * 注册订阅者
     *
     * @param eventCls  要订阅的事件的类型
     * @param onNext    订阅的Consumer
     * @param scheduler 接收事件的线程
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final Scheduler scheduler) {
        // observeOn rejects a null scheduler with NullPointerException; only the four-argument
        // overload accepts null.
        return toFlowable(eventCls).observeOn(scheduler).subscribe(onNext);
    }

    /**
     * 注册订阅者
     *
     * @param eventCls  要订阅的事件的类型
     * @param onNext    订阅的Consumer
     * @param scheduler 接收事件的线程
     * @param strategy  反压策略
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final Scheduler scheduler,
                               final BackpressureStrategy strategy) {
        Flowable flowable = toFlowable(eventCls);
        // Switching on a null strategy throws NullPointerException, so callers must always pass
        // one.
        switch (strategy) {
            case DROP://当消费者处理不过来的时候，丢弃一些数据。
                flowable = flowable.onBackpressureDrop();
                break;
            case LATEST://使用最新策略，和DROP不同，LATEST会保留最新的事件。
                flowable = flowable.onBackpressureLatest();
                break;
            // MISSING falls through to ERROR, and the operator is wrapped in
            // RxJavaPlugins.onAssembly so any registered assembly hook sees it as it would a
            // public operator.
            case MISSING:
            case ERROR://下游跟不上时发出MissingBackpressureException。
                flowable = RxJavaPlugins.onAssembly(new FlowableOnBackpressureError(flowable));
                break;
            // BUFFER skips every case and lands here; the check below then adds an unbounded
            // onBackpressureBuffer.
            default:
                break;
        }

        if (strategy == BackpressureStrategy.BUFFER) {
            flowable = flowable.onBackpressureBuffer();
        }
        // The backpressure operator sits before observeOn so it absorbs observeOn's bounded
        // requests; with a null scheduler no hop is added and onNext runs inside post.
        if (scheduler != null) {
            flowable = flowable.observeOn(scheduler);
        }
        return flowable.subscribe(onNext);
    }

    /**
     * 注册订阅者
     *
     * @param eventCls  要订阅的事件的类型
     * @param onNext    订阅的Consumer
     * @param strategy  反压策略
     */
    public Disposable register(final Class eventCls,
                               final Consumer onNext,
                               final BackpressureStrategy strategy) {
        return register(eventCls, onNext, null, strategy);
    }

    /**
     * 解除订阅
     *
     * @param disposable 订阅得到的Disposable
     */
    public void unregister(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 解除订阅
     *
     * @param compositeDisposable CompositeDisposable
     */
    public void unregister(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        // Events reach subscribers without a scheduler synchronously, and an event posted while
        // there are no subscribers is discarded.
        _bus.onNext(o);
    }

    /**
     * Process转换为Flowable,然后订阅Process事件
     */
    public Flowable<Object> toFlowable() {
        return _bus;
    }
    /**
     * Process转换为Flowable,然后按照订阅的类型订阅Process事件
     */
    public <T> Flowable<T> toFlowable(final Class<T> eventType) {
        // ofType keeps events that are instances of eventType, so subclasses of it are delivered
        // too.
        return _bus.ofType(eventType);
    }

    /**
     * Process是否已有观察者订阅
     */
    public boolean hasSubscribers() {
        return _bus.hasSubscribers();
    }
}
