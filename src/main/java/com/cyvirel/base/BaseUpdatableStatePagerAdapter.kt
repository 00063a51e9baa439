/*
 * State-saving fragment pager adapter over fixed lists of fragments and titles that treats every
 * page as changed whenever the data set is refreshed.
 */
package com.cyvirel.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * 更新的时候，会重复调用getItemPosition()，所以通过返回POSITION_NONE，可避免页面跳转
 */
class BaseUpdatableStatePagerAdapter : UpdatableFragmentStatePagerAdapter {
    private var fragments: List<Fragment>? = null
    private var pageTitles: List<CharSequence>? = null

    constructor(fm: FragmentManager, fragments: List<Fragment>?, pageTitles: List<CharSequence>?) : super(fm) {
        this.fragments = fragments
        this.pageTitles = pageTitles
    }


    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment? {
        if (fragments != null && fragments!!.size > position) return fragments!![position]
        return null
    }


    override fun getPageTitle(position: Int): CharSequence {
        if (pageTitles != null && pageTitles!!.size > position) return pageTitles!![position]
        return ""
    }

    /**
     * Returning POSITION_NONE for every page makes the ViewPager, on each notifyDataSetChanged,
     * drop all pages and rebuild them through getItem, recreating even pages that did not change.
     */
    override fun getItemPosition(obj: Any): Int {
        //重写，使ViewPager自适应。 ViewPagerAdapter的特点：发现Item内容有变化，就会重新加载getItem（），这样就能更新了
        return POSITION_NONE
    }
}
