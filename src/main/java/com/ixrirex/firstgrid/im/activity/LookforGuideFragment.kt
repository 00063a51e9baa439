/*
 * Provides the first page of the message search pager: two tappable entries that open photo or
 * file search for one conversation, passing on the conversation id that newInstance stored in the
 * fragment's arguments.
 */
package com.ixrirex.firstgrid.im.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.obtano.mark.common.kotlinExtend.rxClick
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.commontools.ExtraCode

/**
 * Info:查找引导界面
 */
class LookforGuideFragment : LocalBaseFragment() {
    companion object {
        /**
         * The id travels in the arguments bundle so it survives the system recreating the
         * fragment.
         */
        fun newInstance(conversationId: String): Fragment {
            val fragment = LookforGuideFragment()
            val bundle = Bundle()
            bundle.putString(ExtraCode.CONVERSATION_ID, conversationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    init {
        setUseLazyLoad(false)
    }

    /**
     * Null when the fragment was created without arguments rather than through newInstance.
     */
    val conversationId by lazy {
        arguments?.getString(ExtraCode.CONVERSATION_ID)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // view!! throws if lazyLoad runs before the view exists or after it is destroyed.
        view!!.findViewById<View>(R.id.view_find_pic).rxClick {
            val intent = Intent(activity, SearchPhotoMessageActivity::class.java)
            intent.putExtra(ExtraCode.CONVERSATION_ID, conversationId)
            startActivity(intent)
        }
        view!!.findViewById<View>(R.id.view_find_file).rxClick {
            val intent = Intent(activity,SearchFileMessageActivity::class.java)
            intent.putExtra(ExtraCode.CONVERSATION_ID,conversationId)
            startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.frag_lookfor_guide
    }

}
