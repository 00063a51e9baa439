/*
 * A compound view collects third-party shipping details: a carrier picked on a separate screen, a
 * tracking number, four money amounts and a cash-on-delivery checkbox. The init block wires the
 * scan controls and the carrier row, then registers this view as the TextWatcher for all four
 * amount fields. Each edit re-sums the fields into bigDecimalZJE and shows the result in tv_zje.
 * getData later copies that stored total into a new WLDB record, together with the freshly parsed
 * amounts and the carrier values held in the inherited logisticsCompanyId and logisticsCompanyMs.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.gtyw.GTYW007
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.WLDB
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import java.math.BigDecimal

class WLFH003ThirdPartLogisticsView : WLFH003LogisticsMiddleView, LogisticsViewInterface,
                                      TextWatcher {

    /**
     * Holds the running total of the four amounts. Only afterTextChanged replaces it, so getData
     * reports the total as of the last edit rather than summing again.
     */
    lateinit var bigDecimalZJE:BigDecimal

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
                                                                                   defStyleAttr)

    init {
        //加载对应的布局
        LayoutInflater.from(context).inflate(R.layout.view_wlfh003_third_part_logistics, this, true)
        // A lateinit property would throw UninitializedPropertyAccessException if read before
        // assignment, so it starts at zero here; getData called before any edit then stores a
        // total of 0.
        bigDecimalZJE= BigDecimal("0")
        //自定义控件的初始化逻辑
        var imgbtn_SYS = findViewById<FGButton>(R.id.imgBtn_SYS)
        imgbtn_SYS.rxClick {
            startToScan()
        }
        var tvSYS_value  = findViewById<FGTextView>(R.id.tvSYS_value)
        tvSYS_value.rxClick {
            startToScan()
        }

        var ll_wlgs = findViewById<LinearLayout>(R.id.ll_wlgs)
        ll_wlgs.rxClick {
            // The trimmed carrier name is passed to the chooser. The result returns through the
            // hosting Activity's onActivityResult with request code 1, and the cast requires the
            // context to be an Activity.
            var intent = Intent().setClass(context, GTYW007::class.java)
            intent.putExtra("fromWho","WLFH003")
            var wlgsName=findViewById<FGTextView>(R.id.tvWLGS_value).text.toString()
            intent.putExtra("wlgsName",wlgsName.trim())
            (context as Activity).startActivityForResult(intent,1);
        }
        // Each of the four amount fields gets the same setup: it triggers recalculation on change,
        // keeps the system keyboard hidden, and forwards touches to onAllTouchEvent. Returning
        // false lets the EditText still handle the touch itself.
        findViewById<FGEditText>(R.id.ed_jjje).addTextChangedListener(this)
        findViewById<FGEditText>(R.id.ed_jjje).showSoftInputOnFocus=false
        findViewById<FGEditText>(R.id.ed_jjje).setOnTouchListener(object : OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                onAllTouchEvent(v,event,true)
                return false;
            }
        })
        findViewById<FGEditText>(R.id.ed_bxje).addTextChangedListener(this)
        findViewById<FGEditText>(R.id.ed_bxje).showSoftInputOnFocus=false
        findViewById<FGEditText>(R.id.ed_bxje).setOnTouchListener(object : OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                onAllTouchEvent(v,event,true)
                return false;
            }
        })
        findViewById<FGEditText>(R.id.ed_bjje).addTextChangedListener(this)
        findViewById<FGEditText>(R.id.ed_bjje).showSoftInputOnFocus=false
        // ed_bjje is the field that takes focus when the view is created.
        findViewById<FGEditText>(R.id.ed_bjje).requestFocus()
        findViewById<FGEditText>(R.id.ed_bjje).requestFocusFromTouch()
        findViewById<FGEditText>(R.id.ed_bjje).setOnTouchListener(object : OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                onAllTouchEvent(v,event,true)
                return false;
            }
        })
        findViewById<FGEditText>(R.id.ed_wlfy).addTextChangedListener(this)
        findViewById<FGEditText>(R.id.ed_wlfy).showSoftInputOnFocus=false
        findViewById<FGEditText>(R.id.ed_wlfy).setOnTouchListener(object : OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                onAllTouchEvent(v,event,true)
                return false;
            }
        })
    }
    /**
     * A single watcher serves all four fields, so the code rereads every field instead of using s.
     * Example: jjje "12.5", bxje "", bjje ".", wlfy "3" gives 12.5 + 0 + 0 + 3 = 15.5, which is
     * formatted by Util.decimalString.
     */
    override fun afterTextChanged(s: Editable?) {
        var ed_jjjeValue:String="0"
        // Empty or whitespace-only text keeps the default "0"; the inner check repeats the outer
        // condition.
        if (findViewById<FGEditText>(R.id.ed_jjje).text.toString().trim()!="") {
            if(findViewById<FGEditText>(R.id.ed_jjje).text.toString().trim().isNotEmpty()){
                ed_jjjeValue=findViewById<FGEditText>(R.id.ed_jjje).text.toString().trim()
            }
        }

        var ed_bxjeValue:String="0"
        if (findViewById<FGEditText>(R.id.ed_bxje).text.toString().trim()!="") {
            if(findViewById<FGEditText>(R.id.ed_bxje).text.toString().trim().isNotEmpty()){
                ed_bxjeValue=findViewById<FGEditText>(R.id.ed_bxje).text.toString().trim()
            }
        }
        var ed_bjjeValue:String="0"
        if (findViewById<FGEditText>(R.id.ed_bjje).text.toString().trim()!="") {
            if(findViewById<FGEditText>(R.id.ed_bjje).text.toString().trim().isNotEmpty()){
                ed_bjjeValue=findViewById<FGEditText>(R.id.ed_bjje).text.toString().trim()
            }
        }
        var ed_wlfyValue:String="0"
        if(findViewById<FGEditText>(R.id.ed_wlfy).text.toString().trim().isNotEmpty()){
            if (findViewById<FGEditText>(R.id.ed_wlfy).text.toString().trim()!="") {
                ed_wlfyValue=findViewById<FGEditText>(R.id.ed_wlfy).text.toString().trim()
            }
        }
        // Text that is not a plain decimal, such as "." or "-", counts as 0 in the total.
        var bigDecimalJJJE= ed_jjjeValue.toBigDecimalOrNull() ?: BigDecimal.ZERO
        var bigDecimalBXJE= ed_bxjeValue.toBigDecimalOrNull() ?: BigDecimal.ZERO
        var bigDecimalBJJE= ed_bjjeValue.toBigDecimalOrNull() ?: BigDecimal.ZERO
        var bigDecimalWLFY= ed_wlfyValue.toBigDecimalOrNull() ?: BigDecimal.ZERO
        bigDecimalZJE=bigDecimalBJJE.add(bigDecimalBXJE).add(bigDecimalJJJE).add(bigDecimalWLFY)

        // compareTo ignores scale, so a sum such as 0.00 also counts as zero and blanks the label;
        // equals would treat 0.00 and 0 as different.
        if(bigDecimalZJE.compareTo(BigDecimal.ZERO)!=0){
            findViewById<FGTextView>(R.id.tv_zje).text=Util.decimalString(bigDecimalZJE)
        } else{
            findViewById<FGTextView>(R.id.tv_zje).text=""
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Builds a fresh WLDB on each call. An empty amount field is stored as 0. Any other text goes
     * through Util.objectTostring and the BigDecimal(String) constructor, so it must be a plain
     * decimal string. These emptiness checks use the untrimmed text, unlike afterTextChanged.
     */
    override fun getData(): WLDB {
        var wldb:WLDB = WLDB()
        wldb.setWLLX(WLDB.WLLXType.THIRD_PART_LOGISTICS.getType())
        wldb.setWLDH(findViewById<FGEditText>(R.id.ed_wldh).text.toString().trim())
        wldb.setWLGSID(logisticsCompanyId)
        wldb.setDMBS(logisticsCompanyMs)

        if(findViewById<FGEditText>(R.id.ed_jjje).text.toString().length==0){
            wldb.setJJFY(BigDecimal(0))
        }else{
            wldb.setJJFY(BigDecimal(Util.objectTostring(findViewById<FGEditText>(R.id.ed_jjje).text.toString()) as String))
        }

        if(findViewById<FGEditText>(R.id.ed_bxje).text.toString().isEmpty()){
            wldb.setBFJE(BigDecimal(0))
        }else{
            wldb.setBFJE(BigDecimal(Util.objectTostring(findViewById<FGEditText>(R.id.ed_bxje).text.toString()) as String))
        }

        if(findViewById<FGEditText>(R.id.ed_bjje).text.toString().isEmpty()){
            wldb.setBJJE(BigDecimal(0))
        }else{
            wldb.setBJJE(BigDecimal(Util.objectTostring(findViewById<FGEditText>(R.id.ed_bjje).text.toString()) as String))
        }

        if(findViewById<FGEditText>(R.id.ed_wlfy).text.toString().isEmpty()) {
            wldb.setWLFY(BigDecimal(0))
        }else{
            wldb.setWLFY(BigDecimal(Util.objectTostring(findViewById<FGEditText>(R.id.ed_wlfy).text.toString()) as String))
        }

        // Uses the stored total from the last edit, not a sum of the values parsed just above.
        wldb.setWLZFY(bigDecimalZJE)
        var check_DaoFu =findViewById<CheckBox>(R.id.imgbtn_DaoFu)
        // The checked state is encoded as the string "1" and the unchecked state as "0".
        if(check_DaoFu.isChecked){
            wldb.setSFDF("1")
        }else{
            wldb.setSFDF("0")
        }

        return wldb
    }

    /**
     * A tracking number is accepted only once a carrier name is shown. Otherwise a toast appears
     * and wldh is discarded.
     */
    override fun setLogisticsNumber(wldh: String) {
        var logisticsCompanyName = findViewById<FGTextView>(R.id.tvWLGS_value).text
        if (!TextUtils.isEmpty(logisticsCompanyName)){
            findViewById<FGEditText>(R.id.ed_wldh).setText(wldh)
        }else{
            ToastUtils.showShort(context, "请选择快递公司")
        }
    }

    override fun setLogisticsNumberHint(wldhHint: String) {
        findViewById<FGEditText>(R.id.ed_wldh).hint=wldhHint
    }

    /**
     * The carrier is checked first. Only one toast is shown per call, and the tracking number is
     * checked only when a carrier is present.
     */
    override fun checkIsNotNull(): Boolean {
        if(Util.isNullAndEmptyWithString(Util.objectTostring(findViewById<FGTextView>(R.id.tvWLGS_value).text))){
            ToastUtil.showToast(context.getString(R.string.pleaseChooseLogisticCompany))
            return false
        } else if (Util.isNullAndEmptyWithString(Util.objectTostring(findViewById<FGEditText>(R.id.ed_wldh).text))){
            ToastUtil.showToast(context.getString(R.string.pleaseInputLogisticNum))
            return false
        }else{
            return true
        }
    }

    /**
     * Fills the label that setLogisticsNumber and checkIsNotNull test and that the carrier row
     * sends to the chooser as wlgsName.
     */
    override fun setLogisticsCompanyName(name: String) {
        var wlgs_value = findViewById<FGTextView>(R.id.tvWLGS_value)
        wlgs_value.text=name
    }



}
