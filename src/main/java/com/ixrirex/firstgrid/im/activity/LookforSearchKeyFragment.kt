/*
 * Shows the key typed into the search and lets the user start the search. It observes the key in
 * the activity-scoped LookforViewModel and shows it after the search label, between full-width
 * quotation marks. Tapping the item row sets the shared page index to RESULT, which
 * LookforResultFragment observes to run the search.
 */
package com.ixrirex.firstgrid.im.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment

import com.obtano.mark.common.kotlinExtend.rxClick
import com.orhanobut.logger.Logger
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * 类的作用：输入关键词的界面
 */
class LookforSearchKeyFragment : LocalBaseFragment() {

    /**
     * Null when the fragment has no activity, so every use goes through a safe call.
     */
    val lookforModel by lazy {
        activity?.let { ViewModelProviders.of(it).get(LookforViewModel::class.java) }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        lookforModel?.key?.observe(this, Observer {
            Logger.e("delay test")
            view!!.findViewById<FGTextView>(R.id.tv_search_key).text = "${getString(R.string.search)}\uff02$it\uff02"
        })

        // The result page searches the history for the key and turns to NO_RESULT when nothing
        // is found.
        view!!.findViewById<ConstraintLayout>(R.id.cl_item).rxClick {
            lookforModel?.setCurrentItem(LookforType.RESULT.ordinal)
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_lookfor_search_key

    companion object {
        fun newInstance(): Fragment {
            return LookforSearchKeyFragment()
        }
    }
}
