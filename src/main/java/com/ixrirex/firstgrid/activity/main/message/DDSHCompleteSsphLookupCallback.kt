package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * The order-review step whose picking search DDSHCompleteSsphCallback answers: whether the
 * dispatch search may follow, the screen and the message's order.
 */
class DDSHCompleteSsphLookupCallback(val foundDDFP: Ref.BooleanRef, val baseActivity: BaseActivity, val ddb: DDB)
