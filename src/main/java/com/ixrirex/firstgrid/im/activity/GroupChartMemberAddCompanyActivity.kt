/*
 * A screen that takes its layout from getLayoutId, since useGetLayoutId returns true. Once the
 * content view is set, it colors the status bar with color_main_title and switches the bar to
 * light mode.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle

import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.BaseActivity

class GroupChartMemberAddCompanyActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chart_member_add_company
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()

    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

}
