/*
 * Holds the shared state of a business message list entry: icon type, text, marked and read flags,
 * date and time strings, bottom section type and the item's logic object. Every field is mutable
 * and has a default, and the logic object comes from the factory when the entry is built.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.support.v7.widget.RecyclerView

/**
 * 抽象类
 */
sealed abstract class BusinessMessageItemAbsBean(
        // 业务图标
        var title: BusinessMessageIconType = BusinessMessageIconType.NONE,
        // 文字内容
        var textTitle: String = "",
        // 是否已被标记 (标记旗帜显示)
        var marked: Boolean = false,
        // 是否已被阅读 (不为粗体)
        var readed: Boolean = false,
        // 显示时间
        var date: String = "",
        var time: String = "",

        //用于按创建时间排序
        var createTime: String = "",
        // 底部模块
        var showBottomType: ShowBottomType = ShowBottomType.NONE,
        // 条目的逻辑实现
        var logicI: BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean> = BusinessMessageItemFactory.getBusinessMessageItem("-1")) {

    /**
     * These two fields are not constructor parameters, so each entry starts with an empty id and
     * showDate false, and they must be set after construction.
     */
    var id: String = ""
    var showDate: Boolean = false

}
