/*
 * Bottom popup of quick-add shortcuts. onCreate reveals one shortcut group per recognised code in
 * the given list, and always wires the group chat, QR scan, bar-code scan and close entries. Every
 * entry dismisses the popup after starting its target.
 */
package com.ixrirex.firstgrid.activity.main.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.constraint.Group
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.BottomPopupView
import com.obtano.mark.common.kotlinExtend.rxClick
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG002
import com.ixrirex.firstgrid.activity.bhxs.BHXS002
import com.ixrirex.firstgrid.activity.ssdd.SSDD002
import com.ixrirex.firstgrid.commontools.RequestCode
import com.ixrirex.firstgrid.model.tablemodel.YWPTB

/**
 * The business shortcuts and both scan entries cast mContext to Activity to start for a result, so
 * a non-Activity context makes them throw ClassCastException; the group chat entry needs only a
 * Context.
 */
class ShortCutAddBottomView(val mContext: Context, val list: List<YWPTB>) : BottomPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.bottom_view_short_cut_add

    override fun onCreate() {
        super.onCreate()

        // Null codes become an empty string and, like any code other than the three below, show
        // nothing; a repeated code shows the same group again and rebinds its click.
        list.forEach {
            when (it.code ?: "") {
                "10001" -> {
                    findViewById<Group>(R.id.group_stock_up).visibility = View.VISIBLE//备货出货
                    findViewById<ImageView>(R.id.iv_stock_up).rxClick {
                        val intent = Intent()
                        intent.setClass(mContext, BHCG002::class.java)
                        (mContext as Activity).startActivityForResult(
                            intent,
                            100
                        )
                        // All three shortcuts share request code 100, so the host cannot tell
                        // their results apart by request code alone.
                        dismiss()
                    }
                }
                "10003" -> {
                    findViewById<Group>(R.id.group_operation).visibility = View.VISIBLE//闪送调度
                    findViewById<ImageView>(R.id.iv_operation).rxClick {
                        val intent = Intent(mContext, SSDD002::class.java)
                        (mContext as Activity).startActivityForResult(
                            intent,
                            100
                        )
                        dismiss()
                    }
                }
                "10178" -> {
                    findViewById<Group>(R.id.group_sale).visibility = View.VISIBLE//开单销售
                    findViewById<ImageView>(R.id.iv_sale).rxClick {
                        val intent = Intent()
                        intent.setClass(mContext, BHXS002::class.java)
                        (mContext as Activity).startActivityForResult(
                            intent,
                            100
                        )
                        dismiss()
                    }
                }
            }
        }

        // Plain startActivity, so no result returns to the host.
        findViewById<View>(R.id.view_group_chat).rxClick {
            val intent = Intent(mContext, SelectMemberActivity::class.java)
            mContext.startActivity(intent)
            dismiss()
        }

        findViewById<View>(R.id.view_scan_code).rxClick {
            val intent = Intent(context, ScanCodeActivity::class.java)
            // The two scan entries differ only in this extra: the ScanCodeType ordinal, keyed by
            // that enum's simple class name.
            intent.putExtra(ScanCodeType::class.java.simpleName, ScanCodeType.TYPE_QR_CODE.ordinal)
            (mContext as Activity).startActivityForResult(intent, RequestCode.REQUEST_SCAN_CODE)
            dismiss()
        }
        findViewById<View>(R.id.view_scan_order_code).rxClick {
            val intent = Intent(context, ScanCodeActivity::class.java)
            intent.putExtra(ScanCodeType::class.java.simpleName, ScanCodeType.TYPE_BAR_CODE.ordinal)
            (mContext as Activity).startActivityForResult(intent, RequestCode.REQUEST_SCAN_CODE)
            dismiss()
        }

        // Closes the popup without starting anything.
        findViewById<View>(R.id.view_finish).rxClick { dismiss() }
    }
}
