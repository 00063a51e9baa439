package com.obtano.mark.common.rxBus;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers: bus subscriptions delivered on the main thread, debounced clicks, io/main schedulers.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Subscribes to plain {@link BaseEvent}s; a failing consumer is printed instead of crashing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Disposable receiverEvent(Consumer<BaseEvent<Object>> consumer) {
        return RxBus.getInstance().toObservable(BaseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer) consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Subscribes to sticky {@link BaseEvent}s, starting with the one kept, if any. The kept one is
     * handed over at once, on the subscribing thread: screens read it right after subscribing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Disposable receiverStickyEvent(Consumer<BaseEvent<Object>> consumer) {
        return RxBus.getInstance().toObservableSticky(BaseEvent.class)
                .subscribe((Consumer) consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Clicks on the view, at most one per 500 ms, so a double tap acts once.
     */
    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
