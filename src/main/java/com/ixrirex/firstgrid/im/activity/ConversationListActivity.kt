/*
 * An activity that adds nothing to BaseActivity; onCreate only calls the superclass.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle

import com.ixrirex.firstgrid.ui.BaseActivity

class ConversationListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
