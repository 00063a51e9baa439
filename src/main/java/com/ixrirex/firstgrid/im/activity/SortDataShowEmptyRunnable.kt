package com.ixrirex.firstgrid.im.activity

import android.view.View

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * Runs the same alive check and refresh steps as SortDataHideEmptyRunnable, except that it makes
 * the no_data view visible instead of hiding it.
 */
class SortDataShowEmptyRunnable(private val task: SortDataRunnable) : Runnable {

    override fun run() {
        if(!task.activity.isActivityAlive) {
            return
        }

        task.activity.setEditTextListener()
        task.activity.adapter?.notifyDataSetChanged()
        task.activity.closeProgress()
        task.activity.findViewById<FGTextView>(R.id.no_data).visibility = View.VISIBLE
    }

}
