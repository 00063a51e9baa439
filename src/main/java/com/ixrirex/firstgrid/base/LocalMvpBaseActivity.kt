/*
 * Serves as the base for presenter-driven activities that, before the content view is set, colour
 * the status bar with the main title colour and switch it to light mode.
 */
package com.ixrirex.firstgrid.base

import com.cyvirel.base.BasePresenter
import com.cyvirel.base.MvpBaseActivity
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R

abstract class LocalMvpBaseActivity<T : BasePresenter> : MvpBaseActivity<T>() {
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(
                window,
                resources.getColor(R.color.color_main_title),
                false
        )
        StatusBarUtils.setStatusBarLightMode(getWindow(), true)
    }
}
