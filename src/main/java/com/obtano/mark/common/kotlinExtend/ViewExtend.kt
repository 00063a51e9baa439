/*
 * Turns view clicks and EditText text changes into RxJava subscriptions that call a Kotlin block.
 * Each returns the Disposable, which the caller must dispose to stop the callbacks.
 */
package com.obtano.mark.common.kotlinExtend

import android.view.View
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obtano.mark.common.rxBus.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.rxClick(block: () -> Unit): Disposable = RxUtils.clicks(this).subscribe { block() }

/**
 * Fires on every after-change event with the full current text.
 */
fun EditText.rxTextAfterChanged1(block: (text: String) -> Unit): Disposable =
    RxTextView.afterTextChangeEvents(this).subscribe {
        block(it.editable().toString())
    }

fun EditText.rxTextAfterChangedObservable(block: (text: String) -> Unit): Disposable =
    RxTextView.afterTextChangeEvents(this).flatMap { Observable.just(it.editable().toString()) }
        .throttleLast(300, TimeUnit.MILLISECONDS)
        .compose(RxUtils.applySchedulers())
        .subscribe {
            block(it)
        }
