/*
 * Holds an item view with its type and position, and binds annotated fields to that view on
 * construction.
 */
package com.cyvirel.base

import android.view.View

import butterknife.ButterKnife

/**
 *  adapter 的 ViewHolder
 */
open class BaseViewHolder @JvmOverloads constructor(@JvmField val contentView: View, @JvmField var type: Int = 0) {
    @JvmField
    var position: Int = 0

    init {
        ButterKnife.bind(this, contentView)
    }
}
