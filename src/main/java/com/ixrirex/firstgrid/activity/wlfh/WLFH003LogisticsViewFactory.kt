/*
 * Builds a new logistics view for each WLDB.WLLXType, one concrete class per constant. Because the
 * when is an expression, it must cover every enum constant, so adding a type needs a branch here.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.content.Context

import com.ixrirex.firstgrid.model.tablemodel.WLDB

class WLFH003LogisticsViewFactory {
    companion object {
        @JvmStatic
        fun getLogisticsView(type: WLDB.WLLXType, context: Context): LogisticsViewInterface = when (type) {

            WLDB.WLLXType.THIRD_PART_LOGISTICS -> (WLFH003ThirdPartLogisticsView(context))
            WLDB.WLLXType.OWN_LOGISTICS -> (WLFH003OwnLogisticsView(context))
            WLDB.WLLXType.OTHER_LOGISTICS -> (WLFH003OtherLogisticsView(context))
            WLDB.WLLXType.SELF_MENTION -> (WLFH003SelfMentionView(context))
        }
    }
}
