/*
 * Lifecycle contract a view calls to bind a presenter and later release it.
 */
package com.cyvirel.base

interface BasePresenter {
    fun attach(view: BaseView)
    fun detach()
}
