/*
 * Acts as a base fragment that holds at most one loading dialog and shows BasicDialogFragment
 * dialogs whose button clicks come back to it. setProgressBar creates the dialog only when none is
 * open and progress mode is on. closeProgress dismisses it and clears the field, so the next call
 * can create a new one. showDialog replaces any fragment already shown under the same tag and
 * makes this fragment the dialog's delegate.
 */
package com.ixrirex.firstgrid.base

import android.app.Dialog
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View

import com.cyvirel.base.BaseFragment
import com.ixrirex.firstgrid.commontools.BasicDialogFragment
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants
import com.ixrirex.firstgrid.network.IFDialogCilckDelegate
import com.ixrirex.firstgrid.ui.ProgressUtil

abstract class LocalBaseFragment : BaseFragment(), IFDialogCilckDelegate {

    //dialog模式
    private var isProgress = true
    private var progressBar: Dialog? = null
    fun closeProgress() {
        progressBar?.let {
            ProgressUtil.closeDialog(it)
            progressBar = null
        }
    }

    fun setProgressBarBeShow() {
        isProgress = true
    }

    fun setProgressBar(msg: String?) {
        // A second call while a dialog is open is ignored, so nested loads don't stack dialogs.
        if (progressBar != null) return
        if (isProgress) {
            progressBar = ProgressUtil.createLoadingDialog(activity, msg)
        }
    }

    fun getDialog(): BasicDialogFragment {
        return getDialog(0)
    }

    fun getDialog(style: Int): BasicDialogFragment {
        var dialogFragment = BasicDialogFragment.newInstance(style)
        return dialogFragment
    }

    /**
     * A given child manager wins over this fragment's own manager.
     */
    fun showDialog(
        childFragmentManager: FragmentManager?,
        dialogFragment: BasicDialogFragment,
        tag: String
    ) {
        var fragmentManager: FragmentManager? = this.fragmentManager
        if (childFragmentManager != null) {
            fragmentManager = childFragmentManager
        }
        var ft: FragmentTransaction? = null
        if (fragmentManager != null) {
            ft = fragmentManager.beginTransaction()
        }
        var prev: Fragment? = null
        if (fragmentManager != null) {
            prev = fragmentManager.findFragmentByTag(tag)
        }
        if (prev != null && ft != null) {
            // The removal and the show share one transaction, which show commits, so the old
            // fragment with this tag goes away as the new one is added.
            ft.remove(prev)
        }
        dialogFragment.setDelegate(this)
        dialogFragment.show(ft, tag)
    }

    fun showDialog(dialogFragment: BasicDialogFragment, tag: String) {
        showDialog(null, dialogFragment, tag)
    }

    /**
     * dialog的点击事件
     * */
    override fun onBtnLeftClicked(btnLeft: View?) {
    }

    override fun onBtnMiddleClicked(btnMiddle: View?) {
    }

    override fun onBtnMiddle2Clicked(btnMiddle2: View?) {
    }

    override fun onBtnRightClicked(btnRight: View?) {
    }

    /**
     * All five handlers do nothing by default; subclasses override the ones their dialogs use.
     */
    override fun onBtnClicked(type: ModelConstants.DIALOG_PRESSBTN_TYPE?, obj: Any?) {
    }
}
