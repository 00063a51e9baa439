package com.obtano.mark.common.rxBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus. Plain events reach only the current subscribers; a sticky event is
 * also kept (the latest one per class) and handed to every later sticky subscriber until removed.
 */
public class RxBus {
    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Subject<Object> stickyBus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Lets Kotlin callers write {@code post(BaseEvent(code))} without naming the data type. */
    public void post(BaseEvent<Object> event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        stickyBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * The kept sticky event of this type, if any, comes first, then each later sticky post.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        Object kept = stickyEvents.get(eventType);
        Observable<T> later = stickyBus.ofType(eventType);
        if (kept == null) {
            return later;
        }
        return later.startWith(eventType.cast(kept));
    }

    public void removeStickyEvent(Class<?> eventType) {
        stickyEvents.remove(eventType);
    }
}
