/*
 * Adds the formatted reminder date and the Item rows; both start empty.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import com.ixrirex.firstgrid.activity.main.message.Item

abstract class BaseBusinessMessageEnterpriseBean : BusinessMessageItemAbsBean() {
    var remindTime: String = ""
    var list: List<Item> = emptyList()
}
