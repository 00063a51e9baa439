/*
 * Handles a paged order reply and reaches the activity only through outer.outer.baseActivity. A
 * null reply or an empty DDB list shows the not-yours-or-done toast. Otherwise YWMKID is set to
 * "10007" and CGFH002 is started for the first row, with its guid, its YYMC and the innerRechecked
 * type. Every path, failure included, ends with closeProgress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback

/** Opens the purchase-recheck detail if the order is found; the activity comes from the enclosing callbacks. */
class CkfhCompleteNestedCallback internal constructor(
    internal val outer: CkfhCompleteLookupCallback
) : ABSHttpCallback() {
        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            if (data == null) {//订单不是你的或订单已完成
                ToastUtils.showShort(outer.outer.baseActivity, outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
                outer.outer.baseActivity.closeProgress()
                return
            }
            // Once null is ruled out, this cast makes data a CRKModel004 for the rest of the
            // method.
            data as CRKModel004
            if (data.ddb == null || data.ddb.size == 0) {//订单不是你的或订单已完成
                ToastUtils.showShort(outer.outer.baseActivity, outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
                outer.outer.baseActivity.closeProgress()
            } else {
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                val intent = Intent(outer.outer.baseActivity, CGFH002::class.java)
                // Only ddb[0] is opened, even if the reply holds more rows.
                intent.putExtra("DDID", Util.objectTostring(data.ddb[0].guid))
                intent.putExtra("YYMC", data.ddb[0].yymc)
                intent.putExtra("type", outer.outer.baseActivity.getString(R.string.innerRechecked))
                outer.outer.baseActivity.startActivity(intent)
                outer.outer.baseActivity.closeProgress()
            }
        }

        /**
         * A failure closes the progress without showing a toast.
         */
        override fun onFailure(code: Long, msg: String?) {
            super.onFailure(code, msg)
            outer.outer.baseActivity.closeProgress()
        }
    }
