/*
 * An activity that only supplies the activity_select_operation_template layout to its base class
 * and adds no behaviour of its own.
 */
package com.ixrirex.firstgrid.activity.ssdd

import android.os.Bundle

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity

class SelectOperationTemplateActivity : WhiteStatusBaseActivity() {
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_select_operation_template
}
