/*
 * Shows the activity_replay_message_search layout under a status bar set to the color_main_title
 * colour and to light mode; apart from that it only passes BaseActivity's hooks through.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.BaseActivity

class ReplayMessageSearchActivity : BaseActivity() {
    override fun afterSetContentView() {
        super.afterSetContentView()
        StatusBarUtils.setStatusBarColor(
            window,
            resources.getColor(R.color.color_main_title),
            false
        )
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    /**
     * beforeSetContentView and onActivityCreate only call their base versions.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_replay_message_search
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }
}
