/*
 * Shows a bottom-anchored, full-width dialog with two buttons and reports which one was tapped.
 * The init block sizes and positions the window, allows dismissal by back press or outside touch,
 * inflates the layout and routes both buttons to onClick. onClick closes the dialog first and then
 * calls the matching method on the listener set through setOnDialogClickListener. With no listener
 * set, a tap only dismisses the dialog.
 */
package com.ixrirex.firstgrid.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ixrirex.firstgrid.R

class HaveGoodsToReturnNoticeDialog(context: Context) : Dialog(context, R.style.BaseBottomDialog),
    View.OnClickListener {

    private var onDialogClickListener: OnDialogClickListener? = null

    init {
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        setContentView(R.layout.dialog_have_goods_to_notice)

        findViewById<TextView>(R.id.btn_auto_replenish).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener(this)

    }


    /**
     * Taps from any other view are ignored, and a null view does nothing.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                com.ixrirex.firstgrid_android.R.id.btn_auto_replenish -> {
                    dismiss()
                    onDialogClickListener?.onAutoReplenishClick()
                }
                com.ixrirex.firstgrid_android.R.id.btn_cancel -> {
                    dismiss()
                    onDialogClickListener?.onCancelClick()
                }
                else -> {}
            }
        }
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener?) {
        onDialogClickListener = listener
    }


    interface OnDialogClickListener {
        fun onAutoReplenishClick()
        fun onCancelClick()
    }

}
