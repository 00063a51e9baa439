package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Sales-return orders (DDLX "5") end their recheck lookup the same way as purchase orders.
 */
object SalesReturnsChuKuHuiKuanQuRenInfo {

    @JvmStatic
    fun startChukuHuiKuanQuRenInfo(baseActivity: BaseActivity, response: Any?) {
        ChuKuHuiKuanQuRenInfo.startChukuHuiKuanQuRenInfo(baseActivity, response)
    }
}
