package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * The dispatch step whose restock-purchase search DDFPCompleteDdshSearchCallback answers: the
 * screen, the message's order and whether the purchase re-check search may follow.
 */
class DDFPCompleteDdshCallback(val baseActivity: BaseActivity, val ddb: DDB, val foundCGFH: Ref.BooleanRef)
