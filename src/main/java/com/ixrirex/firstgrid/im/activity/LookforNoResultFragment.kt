/*
 * Shows a static no-result page from frag_lookfor_no_result; newInstance takes no arguments, and
 * it is the fourth page of the search pager.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.v4.app.Fragment

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.LocalBaseFragment

class LookforNoResultFragment : LocalBaseFragment() {

    companion object {
        fun newInstance(): Fragment {
            return LookforNoResultFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_lookfor_no_result
    }

}
