/*
 * Gives pages a status bar in the blue start colour with light mode on, and makes the navigation
 * view's back button close the page. A BaseNavigationView only gets the back action, while a
 * BaseNavigationViewNew is also recoloured.
 */
package com.ixrirex.firstgrid.base

import android.os.Bundle
import android.view.View

import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.ResourceUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationView
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew

abstract class BlueStatusBaseActivity : BaseActivity() {

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(
            window,
            resources.getColor(R.color.status_blue_start),
            false
        )
        StatusBarUtils.setStatusBarLightMode(getWindow(), true)
    }

    /**
     * If no view has that id, or it is of neither type, no back handler is set.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // The navigation view id comes from com.ixrirex.firstgrid_android.R, while the colours come
        // from the app's own R. Either navigation view type gets a back button that closes the
        // page.
        if (findViewById<View>(com.ixrirex.firstgrid_android.R.id.uinavigationView) is BaseNavigationView) {
            // The view is looked up again after the type check; the safe calls skip the click
            // setup if the view or its btnLeft is null.
            findViewById<BaseNavigationView>(com.ixrirex.firstgrid_android.R.id.uinavigationView)?.btnLeft?.rxClick {
                finish()
            }
        } else if (findViewById<View>(com.ixrirex.firstgrid_android.R.id.uinavigationView) is BaseNavigationViewNew) {
            //蓝色背景，白色标题，白色返回箭头
            findViewById<BaseNavigationViewNew>(com.ixrirex.firstgrid_android.R.id.uinavigationView)?.let {
                it.setBgColor(ResourceUtil.getColor(R.color.status_blue_start))
                it.tvTitle.setTextColor(ResourceUtil.getColor(R.color.white))
                it.btnLeft.setBackgroundResource(R.mipmap.icon_back_arrow_white)
                it.btnLeft.rxClick {
                    finish()
                }
            }
        }
    }
}
