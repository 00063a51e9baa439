/*
 * Wraps a label name and derives background and text colors from it by comparing the name with
 * localized string resources.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import com.obtano.mark.common.utils.ResourceUtil
import com.ixrirex.firstgrid.R

data class LableInfo(
    val lableName :String


) {

    /**
     * The when compares the name with each resource string in order, looking it up again on every
     * access. Each known label's background is its font color with a 0x33 alpha prefix; any other
     * name gets "#33FFFFFF".
     */
    val bgColor: String get() {
        return when (lableName) {
            ResourceUtil.getString(R.string.tb) -> {
                "#335B80D5"
            }
            ResourceUtil.getString(R.string.loss_profit) -> {
                "#335B80D5"
            }
            ResourceUtil.getString(R.string.return_good) -> {
                "#3357A8E3"
            }
            ResourceUtil.getString(R.string.take_inventory) -> {
                "#3357A8E3"
            }
            ResourceUtil.getString(R.string.ss) -> {
                "#33EE7F59"
            }
            ResourceUtil.getString(R.string.bh) -> {
                "#33EEA853"
            }

            ResourceUtil.getString(R.string.js) -> {
                "#33EEA853"
            }
            else -> {
                "#33FFFFFF"
            }
        }
    }
    /**
     * Returns opaque hex RGB; tb and loss_profit, return_good and take_inventory, and bh and js
     * share colors. For example, a name equal to R.string.ss gives "#EE7F59" here and "#33EE7F59"
     * as bgColor.
     */
    val fontColor: String get() {
        return when (lableName) {
            ResourceUtil.getString(R.string.tb) -> {
                "#5B80D5"
            }
            ResourceUtil.getString(R.string.loss_profit) -> {
                "#5B80D5"
            }
            ResourceUtil.getString(R.string.return_good) -> {
                "#57A8E3"
            }
            ResourceUtil.getString(R.string.take_inventory) -> {
                "#57A8E3"
            }
            ResourceUtil.getString(R.string.ss) -> {
                "#EE7F59"
            }
            ResourceUtil.getString(R.string.bh) -> {
                "#EEA853"
            }

            ResourceUtil.getString(R.string.js) -> {
                "#EEA853"
            }
            else -> {
                "#FFFFFF"
            }
        }
    }

}
