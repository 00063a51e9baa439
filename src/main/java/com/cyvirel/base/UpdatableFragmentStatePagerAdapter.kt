package com.cyvirel.base

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * State pager adapter whose pages may be replaced: subclasses report POSITION_NONE from
 * getItemPosition so notifyDataSetChanged rebuilds the pages.
 */
abstract class UpdatableFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm)
