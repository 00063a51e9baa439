/*
 * Provides a base FragmentActivity that runs a fixed creation sequence and offers shared helpers
 * for toolbar setup, progress dialogs and Rx subscription bookkeeping. Subclasses plug in through
 * open hooks that onCreate calls in this order: beforeSetContentView, optional layout, optional
 * view binding, afterSetContentView, then onActivityCreate. The disposable container and the
 * progress helper are created only when first needed. The view binder, progress helper and
 * disposables are all released together in onDestroy.
 */
package com.cyvirel.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import butterknife.ButterKnife
import butterknife.Unbinder
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxUtils
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.ProgressDialogHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class DuokeBaseActivity : FragmentActivity(), BaseView {
    private var mUnbinder: Unbinder? = null
    lateinit var mContext: Context
        protected set
    private var mDisposables: CompositeDisposable? = null
    private var mProgressHelper: ProgressDialogHelper? = null
    protected var TAG: String = javaClass.name
    /**
     * Views exist in afterSetContentView and onActivityCreate only if useGetLayoutId returned
     * true, and are bound only if useBindView also returned true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "ActivityOnCreate")
        // Assigned before any hook runs, so subclasses can already use mContext inside
        // beforeSetContentView.
        mContext = this
        beforeSetContentView()
        // getLayoutId must be implemented by every subclass, but it is only read when
        // useGetLayoutId returns true, and that defaults to false.
        if (useGetLayoutId()) {
            setContentView(getLayoutId())
        }
        // ButterKnife binding needs the content view to be set first, which is why it comes after
        // setContentView.
        if (useBindView()) {
            onBindView()
        }
        afterSetContentView()
        onActivityCreate(savedInstanceState)
    }

    private val subscriptions: CompositeDisposable
        get() {
            if (mDisposables == null) {
                mDisposables = CompositeDisposable()
            }
            return mDisposables as CompositeDisposable
        }


    private fun onToolBarBack() {
        onBackPressed()
    }

    /**
     * Clears the title and applies a 2dp elevation, which DensityUtil converts to pixels for the
     * current screen density.
     */
    fun setToolBar(toolBar: Toolbar) {
        setToolBar(toolBar, "", false, DensityUtil.dip2px(this, 2f))
    }

    fun setToolBar(toolBar: Toolbar, title: String) {
        setToolBar(toolBar, title, true, DensityUtil.dip2px(this, 2f))
    }

    fun setToolBar(toolBar: Toolbar, titleId: Int) {
        setToolBar(toolBar, getString(titleId))
    }

    /**
     * When showTitle is false, the title is cleared to an empty string whatever text was passed.
     */
    private fun setToolBar(toolBar: Toolbar, title: String, showTitle: Boolean, elevation: Int) {
        toolBar.title = if (showTitle) title else ""
        toolBar.elevation = elevation.toFloat()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button is routed to onBackPressed and the event is consumed. Any other item
        // falls through to the framework.
        if (item.itemId == android.R.id.home) {
            onToolBarBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected open fun beforeSetContentView() {}
    open fun useBindView(): Boolean {
        return false
    }

    protected open fun onBindView() {
        mUnbinder = ButterKnife.bind(this)
    }

    protected open fun afterSetContentView() {}

    protected open fun onActivityCreate(savedInstanceState: Bundle?) {}
    protected open fun useGetLayoutId(): Boolean {
        return false
    }

    abstract fun getLayoutId(): Int

    /**
     * Builds the composite on first access. Because onDestroy nulls the field, a later access
     * creates a fresh one.
     */
    val disposables: CompositeDisposable
        get() {
            if (mDisposables == null) {
                mDisposables = CompositeDisposable()
            }
            return mDisposables as CompositeDisposable
        }

    /**
     * Uses the same lazy creation, so this can be called before any other Rx use in the activity.
     */
    override fun addDisposable(d: Disposable) {
        if (mDisposables == null) {
            mDisposables = CompositeDisposable()
        }
        mDisposables?.add(d)
    }

    /**
     * Subscribes to both normal and sticky events and passes each event's code to the matching
     * hook. The subscriptions are kept in disposables so onDestroy clears them.
     */
    protected fun receiveEvent() {
        val eventDisPosable = RxUtils.receiverEvent(Consumer<BaseEvent<Any>> { event -> onReceiveEvent(event.eventCode, event) })
        val stickyDisposable = RxUtils.receiverStickyEvent(Consumer<BaseEvent<Any>> { event -> onReceiveStickyEvent(event.eventCode, event) })
        disposables.add(eventDisPosable)
        disposables.add(stickyDisposable)
    }

    protected open fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {}
    protected open fun onReceiveStickyEvent(eventCode: Int, baseEvent: BaseEvent<*>) {}
    /**
     * Implements BaseView by showing a fixed default message with no title.
     */
    override fun showProgress(cancel: Boolean) {
        showProgress("请稍等", null, cancel)
    }

    /**
     * The helper is created on the first show and reused for every later call.
     */
    fun showProgress(message: CharSequence, title: CharSequence?, cancelable: Boolean) {
        if (mProgressHelper == null) {
            mProgressHelper = ProgressDialogHelper(this)
        }
        mProgressHelper?.showProgress(message, title, cancelable)
    }

    /**
     * Does nothing until a progress dialog has been shown at least once, because that is the only
     * place the helper is created.
     */
    override fun hideProgress() {
        if (mProgressHelper != null) mProgressHelper!!.hideProgress()
    }

    override fun showMessage(message: CharSequence) {
        if (mProgressHelper != null) mProgressHelper!!.showErrorMessage(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mUnbinder != null) mUnbinder!!.unbind()
        if (mProgressHelper != null) mProgressHelper!!.release()
        // CompositeDisposable.clear disposes every contained subscription. Nulling the field lets
        // the getters build a new composite later.
        if (mDisposables != null) mDisposables!!.clear()
        mDisposables = null
    }
}
