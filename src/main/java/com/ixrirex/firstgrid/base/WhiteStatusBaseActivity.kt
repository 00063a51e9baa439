/*
 * Marks pages for a white status bar through useWhiteStatus and makes the navigation view's back
 * button close the page.
 */
package com.ixrirex.firstgrid.base

import android.os.Bundle
import android.view.View

import com.obtano.mark.common.kotlinExtend.rxClick
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationView
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid_android.R

/**
 * 白色状态栏的页面
 */
abstract class WhiteStatusBaseActivity : BaseActivity() {

    override fun useWhiteStatus(): Boolean {
        return true
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    /**
     * Unlike the blue base, this leaves colours alone. R here is the firstgrid_android one, and
     * nothing is wired when the view is missing or of another type.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        if (findViewById<View>(R.id.uinavigationView) is BaseNavigationView) {
            findViewById<BaseNavigationView>(R.id.uinavigationView)?.btnLeft?.rxClick {
                finish()
            }
        } else if (findViewById<View>(R.id.uinavigationView) is BaseNavigationViewNew) {
            findViewById<BaseNavigationViewNew>(R.id.uinavigationView)?.btnLeft?.rxClick {
                finish()
            }
        }
    }
}
