/*
 * Maps transport type codes "1" to "5" to localized labels, resolved once when the enum is
 * initialized.
 */
package com.ixrirex.firstgrid.activity.wlfh

import com.obtano.mark.common.utils.ResourceUtil
import com.ixrirex.firstgrid.R

enum class TransportWay(val type: String, val text: String) {
    AIR("1", ResourceUtil.getString(R.string.air_freight)),
    BOAT("2", ResourceUtil.getString(R.string.boat)),
    BUS("3", ResourceUtil.getString(R.string.bus)),
    TRAIN("4", ResourceUtil.getString(R.string.china_railway)),
    ONE_CITY_FLASH("5", ResourceUtil.getString(R.string.one_city));

    companion object {
        @JvmStatic
        fun getTransportWayTextWithType(type: String): String {
            // Throws IndexOutOfBoundsException when no constant has the given type code.
            return TransportWay.values().filter { it.type == type }[0].text
        }
    }
}
