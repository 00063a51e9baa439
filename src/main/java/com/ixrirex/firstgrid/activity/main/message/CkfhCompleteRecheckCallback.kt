package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * The stock-out re-check step whose reply CkfhCompleteRecheckSearchCallback
 * handles: the screen, whether the purchase re-check search may follow, and the message's order.
 */
class CkfhCompleteRecheckCallback(val baseActivity: BaseActivity, val foundCGFH: Boolean, val ddb: DDB)
