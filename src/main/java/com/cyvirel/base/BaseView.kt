/*
 * View-side contract for presenters: progress, messages, and subscriptions tied to the view.
 */
package com.cyvirel.base

import io.reactivex.disposables.Disposable

/**
 * 通用View接口
 */
interface BaseView {

    fun showProgress(cancelable: Boolean)

    fun hideProgress()

    fun showMessage(msg: CharSequence)

    fun addDisposable(d: Disposable)
}
