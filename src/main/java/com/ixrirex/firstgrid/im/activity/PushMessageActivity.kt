/*
 * An activity for push messages that only calls the superclass onCreate and adds nothing else.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle

import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Description : 推送消息
 */
class PushMessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
