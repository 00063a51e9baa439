/*
 * Handles a paged order reply for the activity given to the constructor. A null reply or an empty
 * DDB list shows the not-yours-or-done toast and closes the progress. A non-empty list stores
 * YWMKID "10007" and starts CGFH002 for the first row. A failure only closes the progress.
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
import com.ixrirex.firstgrid.ui.BaseActivity

/** Opens the purchase-recheck detail if the order is found. */
class CkfhCompleteResultCallback internal constructor(
    internal val baseActivity: BaseActivity
) : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // A null reply and an empty list lead to the same toast. The null case returns
                    // early, so the cast below never sees null.
                    if (data == null) {//订单不是你的或订单已完成
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                    data as CRKModel004
                    if (data.ddb == null || data.ddb.size == 0) {//订单不是你的或订单已完成
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    } else {
                        // The preference is stored before CGFH002 starts, so it is already in
                        // place when that screen is created.
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                        val intent = Intent(baseActivity, CGFH002::class.java)
                        // DDID and YYMC come from ddb[0] only; any further rows are ignored.
                        intent.putExtra("DDID", Util.objectTostring(data.ddb[0].guid))
                        intent.putExtra("YYMC", data.ddb[0].yymc)
                        intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
                        baseActivity.startActivity(intent)
                        baseActivity.closeProgress()
                    }
                }

                /**
                 * No toast on failure; the progress is closed so the screen does not stay blocked.
                 */
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            }
