package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Transfer orders (DDLX "7"/"8"): the same shipment lookup result as ChuKuInfo, opened under the
 * transfer-shipment module "10196".
 */
object ChuKuRuKuInfo {

    @JvmStatic
    fun startChukuInfo(baseActivity: BaseActivity, response: Any?) {
        ChuKuInfo.openShipment(baseActivity, response, "10196")
    }
}
