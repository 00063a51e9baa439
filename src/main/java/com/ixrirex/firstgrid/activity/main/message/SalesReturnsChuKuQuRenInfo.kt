package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Sales-return orders (DDLX "5"): the ChuKuQuRenInfo chain, with the receipt step looked up in the
 * transfer-review list and stored under module "10124".
 */
object SalesReturnsChuKuQuRenInfo {

    @JvmStatic
    fun startChukuQuRenInfo(baseActivity: BaseActivity, response: Any?, ddb: DDB, isQuRen: Boolean, isHuiKuan: Boolean) {
        ChuKuQuRenInfo.start(baseActivity, response, ddb, isQuRen, isHuiKuan, true)
    }
}
