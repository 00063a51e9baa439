/*
 * Collects the details of a shipment that goes by the company's own transport: the sender, the
 * delivery driver, the delivery date, the plate number and the sender's phone. The init block
 * inflates the layout and wires the rows. The two person rows open GTYW002 for a result, and the
 * date row opens a picker. The date starts as today and the sender starts as the logged-in user.
 * The property setters keep the labels in step with the stored people. checkIsNotNull checks the
 * sender and driver labels, and getData copies the fields and properties into a WLDB.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.app.Activity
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
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import java.io.Serializable
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WLFH003OwnLogisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WLFH003LogisticsMiddleView(context, attrs, defStyleAttr), LogisticsViewInterface {

    var deliveryDriver:YHB? = null
        set(deliveryDriver) {
            // The label is updated before the field is stored. A null driver writes an empty name,
            // so the label clears.
            val strDeliveryDriverName = Util.objectTostring(deliveryDriver?.getYHXM() ?: "")
            setTextOfDeliveryDriverName(strDeliveryDriverName)
            field = deliveryDriver
        }

    override var senderYHB: YHB? = null
        set(value) {
            // A null sender leaves the old name and phone on screen while the field becomes null.
            // getData then sends 0 as the sender id.
            value?.let {
                setTextOfDeliveryManName(it.getYHXM())
                setTextOfContactsPhoneNumber(it.getLXDH())
            }
            field = value
        }

    // 送货日期的时间戳
    @JvmField
    var SHRQ: BigInteger? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_wlfh003_own_logistics, this, true)
        // The sender picker is limited to a single choice within the own company. It is
        // preselected with the inherited arrSelectDataSongHuoRen list.
        findViewById<LinearLayout>(R.id.SHRLL).rxClick {
            val intent = Intent().setClass(context, GTYW002::class.java)
            intent.putExtra("isOnlyBengongsi", true)
            intent.putExtra("isOneSelect", true)
            intent.putExtra("strGongyingShang", "这是一个测试数据")
            intent.putExtra("strJigou", context.getString(R.string.salerOrg))
            intent.putExtra("arrSelectData", arrSelectDataSongHuoRen as Serializable)
            intent.putExtra("strTitleValue", context.getString(R.string.chooseSendPerson))
            (context as Activity).startActivityForResult(intent, 2)
        }
        findViewById<LinearLayout>(R.id.SHSJLL).rxClick {
            val intent = Intent().setClass(context, GTYW002::class.java)
            intent.putExtra("isOnlyBengongsi", true)
            intent.putExtra("isOneSelect", true)
            intent.putExtra("strGongyingShang", "这是一个测试数据")
            intent.putExtra("strJigou", context.getString(R.string.salerOrg))
            // The list holds either the current driver or nothing, so the picker can show the
            // existing choice as selected.
            val selectedDeliveryDriver  = ArrayList<YHB>()
            deliveryDriver?.let { selectedDeliveryDriver.add(it) }
            intent.putExtra("arrSelectData", selectedDeliveryDriver as Serializable)
            intent.putExtra("strTitleValue", context.getString(R.string.delivery_driver))
            (context as Activity).startActivityForResult(intent, 2)
        }
        findViewById<LinearLayout>(R.id.SHRQLL).rxClick {

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            // SHRQ holds epoch milliseconds. The picker opens on the stored date, or on today when
            // none is set.
            val nowTime = if(SHRQ!=null) sdf.format(Date(SHRQ!!.toLong())) else sdf.format(Date())

            val resultHandler = object : CustomKshbbPicker.ResultHandler {
                override fun handle(timestamp: Long, selectedVal: String?) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val time = Date()
                    time.setTime(timestamp)
                    val selectDateStr = sdf.format(time)

                    findViewById<FGTextView>(R.id.tvSHRQ_value).text=selectDateStr

                    // The picker's timestamp is stored unchanged, so any time of day it carries is
                    // kept.
                    SHRQ = timestamp.toBigInteger()
                }
            }

            // Selectable dates run from the start of 2010 to the start of 2099.
            val custom = CustomKshbbPicker(
                context, "yyyy-MM-dd",
                resultHandler, "2010-01-01 00:00:00", "2099-01-01 00:00:00",true
            ) //初始化

            custom.showSpecificTime(false) //不显示时和分
            custom.setIsLoop(true) //允许循环滚动

            custom.show(nowTime)
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val todDay= sdf.format(Date())

        findViewById<FGTextView>(R.id.tvSHRQ_value).text = todDay
        try {
            // Parsing the formatted day back drops the time of day, so the default SHRQ is local
            // midnight of today.
            val timestamp = sdf.parse(todDay).time
            SHRQ = timestamp.toString().toBigInteger()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // No soft keyboard appears for this field. Returning false after onAllTouchEvent lets
        // normal touch handling go on.
        findViewById<FGEditText>(R.id.edSongHuoRenPhone_value).showSoftInputOnFocus = false
        findViewById<FGEditText>(R.id.edSongHuoRenPhone_value)
            .setOnTouchListener { v, event ->
                onAllTouchEvent(v, event,false)
                false
            }

        val selfYHB= YHB().apply {
            setGUID(PreferenceController.getPreferenceYHID())
            setYHXM(PreferenceController.getPreferenceYHXM())
            setLXDH(PreferenceController.getPreferenceLXDH())
        }
        // Assigning through the property runs its setter, which fills the sender name and phone
        // labels.
        senderYHB = selfYHB
    }

    override fun getData(): WLDB {
        val wldb = WLDB().apply {
            setWLLX(WLDB.WLLXType.OWN_LOGISTICS.getType())
            setCPH(findViewById<FGEditText>(R.id.et_CPH).text.toString())
            // If no sender is set, 0 is written as the id.
            setSFLXR(BigInteger.valueOf(senderYHB?.getGUID() ?: 0L))
            // The phone is read from the edit field, so a user's edit overrides the sender's
            // stored number.
            setSFLXDH(findViewById<FGEditText>(R.id.edSongHuoRenPhone_value).text.toString().trim())
            // This second call, with the trimmed text, decides the stored plate number.
            setCPH(findViewById<FGEditText>(R.id.et_CPH).text.toString().trim())

            // FHRQ is left unset only if SHRQ is null, which happens when the default date failed
            // to parse.
            SHRQ?.let {
                setFHRQ(it)
            }
            // SHSJID gets a list of exactly one GUID, or stays unset when there is no driver.
            deliveryDriver?.let {
                val selectedDeliveryDriver = ArrayList<Long>()
                selectedDeliveryDriver.add(it.getGUID())
                setSHSJID(selectedDeliveryDriver)
            }
        }

        return wldb
    }

    /** Own logistics has no number field, so a scanned number has nothing to fill. */
    override fun setLogisticsNumber(wldh: String) {
    }

    override fun checkIsNotNull(): Boolean {
        // Both checks read the on-screen labels, not the properties. The setters keep the two
        // matched.
        if (Util.isNullAndEmptyWithString(Util.objectTostring(findViewById<FGTextView>(R.id.tvSongHR_value).text))) {
            ToastUtil.showToast(context.getString(R.string.pleaseChooseSendPerson))
            return false
        }
        if (TextUtils.isEmpty(findViewById<FGTextView>(R.id.tvSHSJ_value).text)) {
            ToastUtil.showToast(context.getString(R.string.pleaseChooseDeliveryDriver))
            return false
        }
        return true
    }

    fun setTextOfDeliveryDriverName(driverName: String) {
        findViewById<FGTextView>(R.id.tvSHSJ_value).text=driverName
    }

    fun setTextOfDeliveryManName(manName: String) {
        findViewById<FGTextView>(R.id.tvSongHR_value).text=manName
    }

    fun setTextOfContactsPhoneNumber(phoneNumber: String) {
        findViewById<FGEditText>(R.id.edSongHuoRenPhone_value).setText(phoneNumber)
    }

    // 默认以当前登录用户作为送货司机
    fun initialDeliveryDriver() {
        // Assigning a fresh YHB runs the setter while the name is still unset. The label is
        // therefore refreshed again at the end, once YHXM is filled in.
        deliveryDriver = YHB()
        deliveryDriver?.setGUID(PreferenceController.getPreferenceYHID())
        deliveryDriver?.setYHXM(PreferenceController.getPreferenceYHXM())
        deliveryDriver?.setImgName("btn_dlzc_ygx")
        setTextOfDeliveryDriverName(Util.objectTostring(deliveryDriver?.getYHXM()))
    }
}
