/*
 * Holds a weakly referenced view and a disposable set between attach and detach, so subscriptions
 * passed to addDisposable end on detach and the view can still be collected.
 */
package com.cyvirel.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

abstract class BaseDomainPresenter<V : BaseView> : BasePresenter {

    private var mDisposables: CompositeDisposable? = null
    /**
     * 用来持有View层的引用
     */
    private var mView: WeakReference<V>? = null

    var view: V? = null
        get() {
            val view = mView?.get()
            // Throws when detached or after the weak reference is cleared, so callers get a value
            // only while attached.
            return view ?: throw NullPointerException()
        }
        private set

    override fun attach(view: BaseView) {
        mDisposables = CompositeDisposable()
        mView = WeakReference(view as V)
    }


    override fun detach() {
        mDisposables?.run {
            clear()
            mDisposables = null
        }
        mView = null
    }

    /**
     * Before attach or after detach the disposable is disposed at once.
     */
    fun addDisposable(subscription: Disposable) {
        mDisposables?.add(subscription) ?: subscription.dispose()
    }
}
