/*
 * Hosts the chat-history search screen: a pager of four fragments whose page is chosen by the
 * search bar text and by a LookforViewModel scoped to this activity. Typing switches between the
 * guide page and the key page and hands the key to the view model, while currentItem lets other
 * code move the pager to any page by index.
 */
package com.ixrirex.firstgrid.im.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.text.InputType

import com.obtano.mark.common.kotlinExtend.rxClick
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.ui.ToastUtil
import kotlinx.android.synthetic.main.activity_lookfor_msg_log.*

class LookforMsgLogActivity : WhiteStatusBaseActivity() {

    val fragments: MutableList<Fragment> = ArrayList()

    val lookforModel by lazy {
        ViewModelProviders.of(this)[LookforViewModel::class.java]
    }

    val conversationId by lazy {
        intent.getStringExtra(ExtraCode.CONVERSATION_ID)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        tv_cancel.rxClick {
            finish()
        }
        // The order here is the page index (guide 0, key 1, result 2, no result 3) and must match
        // the LookforType ordinals used to switch pages.
        fragments.add(LookforGuideFragment.newInstance(conversationId))
        fragments.add(LookforSearchKeyFragment.newInstance())
        fragments.add(LookforResultFragment.newInstance(conversationId, intent.getSerializableExtra("Conversation")))
        fragments.add(LookforNoResultFragment.newInstance())
        // A limit of 4 with four pages keeps every page's view alive, so switching pages does not
        // destroy them.
        view_pager.offscreenPageLimit = 4
        view_pager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position];
            }

            override fun getCount(): Int {
                return fragments.size;
            }

            override fun getPageTitle(position: Int): CharSequence {
                return ""
            }
        }


        searchBar.setInputType(InputType.TYPE_CLASS_TEXT)
        searchBar.getEditTextAfterChanged {
            // Clearing the text returns to the guide; any non-empty text, even one character,
            // shows the key page and updates the key.
            if (it.isEmpty()) {
                view_pager.setCurrentItem(LookforType.GUIDE.ordinal, false)
            } else {
                view_pager.setCurrentItem(LookforType.SEARCH_KEY.ordinal, false)
                lookforModel.setKey(it)
            }
        }
        searchBar.rxClick {
            ToastUtil.showToast("开发中，敬请期待.")
        }
        lookforModel.currentItem.observe(this, Observer {
            // Null values are ignored, so the pager stays on its current page.
            it?.let {
                view_pager.setCurrentItem(it, false)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lookfor_msg_log
    }
}
