/*
 * Presents a form for an "other logistics" shipment: it picks the transport way, ship date and
 * shipper, and turns the entered values into a WLDB record. The constructor inflates the layout
 * and wires every click handler. It also fills in defaults: today's date and the logged-in user as
 * shipper. The handlers store their choices in transportWay, SHRQ and senderYHB, which getData
 * later reads alongside the text fields. checkIsNotNull is the validation step that sits in front
 * of getData.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obtano.mark.common.kotlinExtend.rxClick
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.gtyw.GTYW002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.WLDB
import com.ixrirex.firstgrid.model.tablemodel.YHB
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.io.Serializable
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WLFH003OtherLogisticsView : WLFH003LogisticsMiddleView, LogisticsViewInterface {
    override var senderYHB: YHB? = null
        set(value) {
            value?.let {
                findViewById<FGTextView>(R.id.tv_shipper).text = it.yhxm
            }
            field = value
        }
    /**
     * 发货日期
     */
    @JvmField
    var SHRQ: BigInteger? = null

    /**
     * 运输方式
     */
    var transportWay: TransportWay = TransportWay.AIR

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_wlfh003_other_logistics, this, true)
        findViewById<LinearLayout>(R.id.ll_transport_way).rxClick {

            // Items follow the enum's declaration order, so the tapped index i maps straight back
            // to the same TransportWay entry.
            AlertDialog.Builder(context).setItems(TransportWay.values().map { it.text }.toTypedArray()) { _, i ->
                transportWay = TransportWay.values()[i]
                findViewById<FGTextView>(R.id.tv_transport_way).text = transportWay.text
            }.create().show()
        }

        findViewById<FGButton>(R.id.imgBtn_SYS).rxClick {
            startToScan()
        }

        findViewById<FGTextView>(R.id.tvSYS_value).rxClick {
            startToScan()
        }

        findViewById<LinearLayout>(R.id.ll_date).rxClick {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val tempS: String
            // The picker opens on the stored ship date, or on today when none is set.
            if (SHRQ != null) {
                tempS = sdf.format(Date(SHRQ!!.toLong()))
            } else {
                tempS = sdf.format(Date())
            }
            val dataPickerKshbbPicker = CustomKshbbPicker(context, "yyyy-MM-dd", { value, month ->
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                // value is epoch milliseconds; the label shows it as yyyy-MM-dd in the device time
                // zone, while SHRQ keeps the exact instant.
                val date = Date().apply { time = value }
                val string = sdf.format(date)
                findViewById<FGTextView>(R.id.tv_date).text = string
                SHRQ = value.toBigInteger()
            }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true)
            dataPickerKshbbPicker.showSpecificTime(false)//不显示时和分
            dataPickerKshbbPicker.setIsLoop(true);
            dataPickerKshbbPicker.show(tempS);
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val tempS = sdf.format(Date())
        findViewById<FGTextView>(R.id.tv_date).text = tempS
        // Formatting and then re-parsing drops the time of day. At 15:30 the stored SHRQ is
        // therefore 00:00 of the same local day.
        try {
            val d = sdf.parse(tempS)
            val longTimeStamp = d.time.toString()
            SHRQ = longTimeStamp.toBigInteger()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        findViewById<LinearLayout>(R.id.ll_shipper).rxClick {
            val intent = Intent()
            intent.setClass(context, GTYW002::class.java)
            intent.putExtra("isOnlyBengongsi", true)
            intent.putExtra("isOneSelect", true)
            intent.putExtra("strGongyingShang", "这是一个测试数据")
            intent.putExtra("strJigou", context.getString(R.string.salerOrg))
            intent.putExtra("arrSelectData", arrSelectDataSongHuoRen as Serializable)
            intent.putExtra("strTitleValue", context.getString(R.string.chooseShipper))
            (context as Activity).startActivityForResult(intent, 2)
        }

        //设置发货人  是当前登录人
        val yhb = YHB()
        yhb.guid = PreferenceController.getPreferenceYHID()
        yhb.yhxm = PreferenceController.getPreferenceYHXM()
        yhb.lxdh = PreferenceController.getPreferenceLXDH()
        senderYHB = yhb
    }

    override fun setLogisticsNumberHint(wldhHint: String) {
        findViewById<FGEditText>(R.id.et_logistics_number).hint = wldhHint
    }

    /**
     * Optional text fields are copied only when they are non-blank after trimming, so empty inputs
     * leave the WLDB defaults untouched.
     */
    override fun getData(): WLDB {
        //物流类型
        val data = WLDB()
        data.wllx = WLDB.WLLXType.OTHER_LOGISTICS.type

        //运输方式
        data.transport_way = transportWay.type

        //承运公司
        val carriers = findViewById<FGEditText>(R.id.et_carriers).text.toString().trim()
        if (carriers.isNotEmpty()) data.carrier_company = carriers

        //封箱柱数
        val strFHZXS = findViewById<FGEditText>(R.id.et_logistics_container_number).text.toString().trim()
        if (strFHZXS.isNotEmpty()) {
            // Parsing and re-stringifying normalizes the count, so "007" becomes "7"; non-numeric
            // text throws NumberFormatException.
            val fhzxs = Integer.parseInt(strFHZXS).toString()
            if (fhzxs.isNotEmpty()) data.FHZXS = fhzxs
        }

        //运单号
        val wldh = findViewById<FGEditText>(R.id.et_logistics_number).text.toString().trim()
        if (wldh.isNotEmpty()) data.wldh = wldh
        //发货人
        data.ship_user = (senderYHB?.guid ?: 0L).toBigInteger()
        //发货日期
        SHRQ?.let { data.fhrq = it }
        return data
    }

    override fun setLogisticsNumber(wldh: String) {
        findViewById<FGEditText>(R.id.et_logistics_number).setText(wldh)
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast. The shipper label
     * must be non-blank, and the container count must be non-empty and not zero.
     */
    override fun checkIsNotNull(): Boolean {
        //发货人
        if (Util.isNullAndEmptyWithString(Util.objectTostring(findViewById<FGTextView>(R.id.tv_shipper).text))) {
            ToastUtil.showToast(context.getString(R.string.pleaseChooseShipper))
            return false
        }
        val strFHZXS = findViewById<FGEditText>(R.id.et_logistics_container_number).text.toString().trim()
        if (TextUtils.isEmpty(strFHZXS)) {
            ToastUtil.showToast(context.getString(R.string.must_big_than_1))
            return false
        } else {
            if (strFHZXS.isNotEmpty()) {
                // "0" and "00" both parse to 0 and are rejected, a negative number passes this
                // check, and non-numeric text throws here rather than returning false.
                val fhzxs = Integer.parseInt(strFHZXS)
                if (fhzxs == 0) {
                    ToastUtil.showToast(context.getString(R.string.must_big_than_1))
                    return false
                }
            }
        }
        return true
    }
}
