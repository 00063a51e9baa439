/*
 * A self-pickup form view that inflates its layout into itself and exposes it through the
 * LogisticsViewInterface methods. It holds the pickup date as epoch milliseconds in SHRQ. Tapping
 * the date row opens a picker seeded from SHRQ, and the picker's callback updates both the date
 * label and SHRQ. Initialization sets SHRQ to midnight of the current day, so getData carries a
 * date even if the picker is never opened, unless that parse fails. checkIsNotNull and getData
 * read the same two text fields, trimmed.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.model.tablemodel.WLDB
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("ViewConstructor")
class WLFH003SelfMentionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WLFH003LogisticsMiddleView(context, attrs, defStyleAttr),LogisticsViewInterface {
    /**
     * Pickup date in epoch milliseconds; it stays null only if the parse in init throws.
     */
    private var SHRQ: BigInteger? = null

    init {
        LayoutInflater.from(context).inflate(com.ixrirex.firstgrid.R.layout.view_wlfh003_self_mention, this, true)
        val date = findViewById<LinearLayout>(R.id.ll_date)
        date.rxClick {
            var dateSelect : String
            val sf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            // Opens the picker on the last chosen date, or on today if none is stored.
            dateSelect = if (SHRQ != null ) {
                sf.format(Date(SHRQ!!.toLong()))
            }else{
                sf.format(Date())
            }
            val picker = CustomKshbbPicker(context,"yyyy-MM-dd",object :
                CustomKshbbPicker.ResultHandler {
                override fun handle(timestamp: Long, selectedTime: String?) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val date = Date()
                    date.time = timestamp
                    val selectedDate = sdf.format(date)
                    findViewById<FGTextView>(R.id.tv_date).text = selectedDate
                    // Stores the picker's timestamp as given, so getData sends this number rather
                    // than the formatted label text.
                    SHRQ = BigInteger.valueOf(timestamp)
                }
            }
                ,
                "2010-01-01 00:00:00",
                "2099-01-01 00:00:00",
                true)
            picker.showSpecificTime(false)
            picker.setIsLoop(true)
            picker.show(dateSelect)
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

// 调用 format 函数并传入 Date 对象
        val today = sdf.format(Date())

// 将格式化后的时间显示到 TextView 中
        val shrqTextView = findViewById<FGTextView>(R.id.tv_date)
        shrqTextView.text = today

        val minDateStr = today

// 将当天日期转换为时间戳
        try {
            // Formatting and then re-parsing with a date-only pattern drops the time of day, so a
            // current time of 15:30 becomes 00:00 of the same day.
            val minDateMillis = sdf.parse(minDateStr).time.toString()
            SHRQ = BigInteger(minDateMillis)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
    override fun getData(): WLDB {
        val wldb = WLDB()
        wldb.wllx = WLDB.WLLXType.SELF_MENTION.type
        wldb.self_mention_user = findViewById<FGEditText>(R.id.et_self_mention_man).text.toString().trim()
        wldb.self_mention_phone = findViewById<FGEditText>(R.id.et_phone).text.toString().trim()
        // When SHRQ is null, self_mention_time is left unset; otherwise it is sent as the decimal
        // string of the milliseconds.
        SHRQ?.let { wldb.self_mention_time = it.toString() }
        return wldb
    }

    override fun setLogisticsNumber(wldh: String) {
        findViewById<FGEditText>(R.id.et_logistics_number).setText(wldh)
    }

    /**
     * Checks the name first and then the phone, showing a toast only for the first empty field.
     * The logistics number is not checked.
     */
    override fun checkIsNotNull(): Boolean {
        if (findViewById<FGEditText>(R.id.et_self_mention_man).text.toString().trim().isEmpty()){
            ToastUtils.showShort("自提人不能为空")
            return false
        }
        if (findViewById<FGEditText>(R.id.et_phone).text.toString().trim().isEmpty()){
            ToastUtils.showShort("联系电话不能为空")
            return false
        }
        return true
    }


}
