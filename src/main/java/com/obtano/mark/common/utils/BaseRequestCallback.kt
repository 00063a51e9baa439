/*
 * Adapts an RxJava Observer into simpler callbacks. onNext stores the value and forwards it to
 * onResponse. An error is printed, shown as a toast through onException, and then reaches
 * onFinish. Completion also reaches onFinish.
 */
package com.obtano.mark.common.utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 处理回调逻辑
 */
abstract class BaseRequestCallback<T> : Observer<T> {

    private var response: T? = null
    /**
     * Set in onSubscribe; because it is lateinit, reading it before subscription throws.
     */
    lateinit var disposable: Disposable
        private set

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onComplete() {
        onFinish()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        onException(e.message ?: "")
        onFinish()
    }

    override fun onNext(response: T) {
        this.response = response
        onResponse(response)
    }


    abstract fun onResponse(response: T)

    open fun onFailed(code: Int, message: String) {
        ToastUtils.showShort(ResourceUtil.appContext, message)
    }

    open fun onFinish() {
    }

    open fun onException(message: String) {
        ToastUtils.showShort(ResourceUtil.appContext, message)
    }



}
