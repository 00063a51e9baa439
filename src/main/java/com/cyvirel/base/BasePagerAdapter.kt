/*
 * Pager adapter over prebuilt views: each page is the view itself, added to and removed from the
 * container by position, with optional titles.
 */
package com.cyvirel.base

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class BasePagerAdapter : PagerAdapter {
    private var views: List<View>? = null
    private var mTitles: List<CharSequence>? = null

    constructor(views: List<View>?) {
        this.views = views
    }

    constructor(views: List<View>?, titles: List<CharSequence>?) {
        this.views = views
        mTitles = titles
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity match works because instantiateItem returns the very view it added as the page
        // key.
        return view === obj
    }

    override fun getCount(): Int {
        return views?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(views!![position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views!![position])
        return views!![position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A missing list or an out-of-range position gives an empty string instead of an index
        // error.
        if (mTitles != null && mTitles!!.size > position) return mTitles!![position]
        return ""
    }
}
