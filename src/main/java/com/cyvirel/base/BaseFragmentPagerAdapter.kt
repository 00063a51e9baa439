/*
 * Pager adapter over a fixed list of fragments and titles, where a null list counts as empty.
 */
package com.cyvirel.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class BaseFragmentPagerAdapter : FragmentPagerAdapter {

    private var fragments: List<Fragment>? = null
    private var pageTitles: List<CharSequence>? = null

    constructor(fm: FragmentManager, fragments: List<Fragment>?, pageTitles: List<CharSequence>?) : super(
        fm
    ) {
        this.fragments = fragments
        this.pageTitles = pageTitles
    }

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment? {
        // A position at or past the list size yields null rather than throwing.
        if (fragments != null && fragments!!.size > position) return fragments!![position]
        return null
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A titles list shorter than the fragment list leaves the later tabs with an empty title.
        if (pageTitles != null && pageTitles!!.size > position) return pageTitles!![position]
        return ""
    }
}
