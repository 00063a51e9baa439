/*
 * Shows the activity_search_text_message layout, returned from getLayoutId with useGetLayoutId
 * returning true. After the content view is set, it colors the status bar with the main title
 * color. The other lifecycle overrides only call their super methods.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle

import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.BaseActivity

class SearchTextMessageActivity:BaseActivity() {
    override fun afterSetContentView() {
        super.afterSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_search_text_message
    }
    override fun useGetLayoutId(): Boolean {
        return true
    }
}
