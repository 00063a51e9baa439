/*
 * Base fragment that inflates and binds its layout, runs lazyLoad once when the fragment is added,
 * shown and has a view, and holds Rx subscriptions and a progress dialog helper for the life of
 * its view. onViewCreated, setUserVisibleHint and the hidden state restored in onCreate all lead
 * to onVisible, whose flag stops repeat loads. addDisposable and receiveEvent share one lazily
 * created set that onDestroyView clears and drops.
 */
package com.cyvirel.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.Unbinder

import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxUtils
import com.obtano.mark.common.utils.ProgressDialogHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BaseFragment : Fragment(), BaseView, IActivityBackPressed {
    private val TAG = javaClass.simpleName
    private var mUnbinder: Unbinder? = null
    private var mDisposables: CompositeDisposable? = null
    private var mProgressHelper: ProgressDialogHelper? = null
    protected lateinit var mContext: Context

    /**
     * Cleared after the first lazyLoad and never reset, so a recreated view does not load again.
     */
    private var isFirst = true
    /**
     * When true, the first load waits for a visible user hint; setUseLazyLoad must run before
     * onViewCreated to change that check.
     */
    private var isUseLazyLoad = true

    fun setUseLazyLoad(useLazyLoad: Boolean) {
        isUseLazyLoad = useLazyLoad
    }

    companion object {
        private var STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
    }

    /**
     * 获取到context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * 恢复fragment的隐藏状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            val isHidden = getBoolean(STATE_SAVE_IS_HIDDEN)
            // Reapplies the saved hidden flag so that after recreation the fragment keeps its
            // hidden or shown state, which onVisible then checks.
            val ft = fragmentManager!!.beginTransaction()
            if (isHidden) {
                ft.hide(this@BaseFragment)
            } else {
                ft.show(this@BaseFragment)
            }
            ft.commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    /**
     * 加载布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without lazy load, or when the fragment is already the visible one, the first load
        // runs as soon as the view exists, though onVisible still requires it to be shown.
        if (!isUseLazyLoad || userVisibleHint) onVisible()
    }

    /**
     * 在fragment中使用ViewPager 是否显示
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    fun onVisible() {
        // If a pager calls setUserVisibleHint(true) before the view exists, nothing loads here,
        // and the load happens in onViewCreated because userVisibleHint is already true.
        if (isFirst && isAdded && !isHidden && view != null) {
            lazyLoad()
            isFirst = false
        }
    }

    /**
     * Fragment数据的懒加载操作
     */
    protected open fun lazyLoad() {
    }

    fun onInvisible() {}

    abstract fun getLayoutId(): Int

    val disposables: CompositeDisposable
        get() {
            // Created on demand so subscriptions can be added again after onDestroyView set the
            // field to null.
            if (mDisposables == null) mDisposables = CompositeDisposable()
            return mDisposables!!
        }

    override fun addDisposable(d: Disposable) {
        if (mDisposables == null) mDisposables = CompositeDisposable()
        mDisposables?.add(d)
    }


    override fun onActivityBackPressed(): Boolean {
        return false
    }

    /**
     * 是否懒加载了
     */
    fun isLazyLoaded(): Boolean {
        return !isFirst
    }

    fun isUseLazyLoad() = isUseLazyLoad

    protected fun receiveEvent() {
        // Both subscriptions go into disposables and end when the view is destroyed; calling this
        // twice before then adds a second pair.
        val disposable = RxUtils.receiverEvent(Consumer { t -> onReceiveEvent(t.eventCode, t) })
        val stickyDisposable = RxUtils.receiverStickyEvent(
            Consumer { t -> onReceiveStickyEvent(t.eventCode, t) }
        )
        disposables.add(disposable)
        disposables.add(stickyDisposable)
    }

    protected open fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {}
    protected open fun onReceiveStickyEvent(eventCode: Int, baseEvent: BaseEvent<*>) {}

    override fun showProgress(cancel: Boolean) {
        showProgress("请稍等", null, cancel)
    }

    fun showProgress(message: CharSequence, title: CharSequence?, cancelable: Boolean) {
        if (mProgressHelper == null) {
            // Created on first use with the current activity and then reused; hideProgress and
            // showMessage do nothing until a progress dialog has been shown once.
            mProgressHelper = ProgressDialogHelper(activity as Activity?)
        }
        mProgressHelper?.showProgress(message, title, cancelable)
    }

    override fun hideProgress() {
        mProgressHelper?.hideProgress()
    }

    override fun showMessage(msg: CharSequence) {
        mProgressHelper?.showErrorMessage(msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mUnbinder?.unbind()
        mProgressHelper?.release()
        // Clearing ends every subscription; nulling the field makes the getter and addDisposable
        // create a new set for the next view.
        mDisposables?.clear()
        mDisposables = null
    }
}
