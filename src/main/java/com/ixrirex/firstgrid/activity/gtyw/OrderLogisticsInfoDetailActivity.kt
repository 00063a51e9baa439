/*
 * Shows the tracking history for one shipment, using the logistics number and company code taken
 * from the launching intent. beforeSetContentView reads both values and finishes the screen if
 * either is empty. afterSetContentView wires the navigation bar, header and list, then starts
 * loadData only when both values are present. loadData requests the tracking info through WLNet.
 * Its callback sets the company name, a status text and a three-stage progress indicator, then
 * fills stepsList, which is shared with the adapter.
 */
package com.ixrirex.firstgrid.activity.gtyw

import android.graphics.Color
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.model.WLModel016
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import kotlinx.android.synthetic.main.activity_order_logistics_info_detail.*

class OrderLogisticsInfoDetailActivity : BaseActivity() {

    var adapter: OrderLogisticsInfoDetailAdapter? = null
    // Set true before the content view exists and false in onDestroy; the network callback checks
    // it so that it never touches views after the screen is destroyed.
    var isActivityAlive = false
    // The adapter holds this exact list instance, so loadData must append to it and notify the
    // adapter rather than assign a new list.
    val stepsList = ArrayList<WLModel016.LogisticsBean.ShowapiResBodyBean.DataBean>()
    var logisticsCode = ""
    var logisticsCompany = ""

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title),false)
        StatusBarUtils.setStatusBarLightMode (window, true)
        isActivityAlive = true
        logisticsCode = intent.getStringExtra("logisticsNumber")
        logisticsCompany = intent.getStringExtra("logisticsCompanyCode")
        // finish() only schedules the close, and the lifecycle continues into afterSetContentView,
        // which is why the emptiness check is repeated there before loading.
        if (TextUtils.isEmpty(logisticsCode) || TextUtils.isEmpty(logisticsCompany)){
            finish()
        }
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        navigationView.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                
            }

        })
        tv_WLDH.text = getString(R.string.wldhwz) + logisticsCode
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.itemAnimator = DefaultItemAnimator()
        adapter = OrderLogisticsInfoDetailAdapter(this, stepsList)
        recycler_view.adapter = adapter
        // Guards against sending a request with an empty number or company code when the screen is
        // already finishing.
        if (!TextUtils.isEmpty(logisticsCode) && !TextUtils.isEmpty(logisticsCompany)) {
            loadData()
        }
    }

    override fun onDestroy() {
        isActivityAlive = false
        super.onDestroy()
    }

    private fun loadData() {
        // The progress indicator opened here is closed by every branch of onSuccess past the alive
        // check; an early return for a dead screen leaves it open along with the screen.
        setProgressBar("")
        WLNet.getLogisticsInfo(logisticsCode,logisticsCompany, object : ABSHttpCallback(){
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Returns before any view access if the response arrives after onDestroy.
                if (!isActivityAlive) return
                if (data == null) {
                    closeProgress()
                    tv_no_data.visibility = View.VISIBLE
                    return
                }
                // Assumes the callback always delivers a WLModel016 for this request; any other
                // type makes this cast throw.
                val model = data as WLModel016
                if (model.logistics != null && model.logistics.showapi_res_body != null) {
                    tv_WLGS.text = model.logistics.showapi_res_body.expTextName
                    // Status codes light up the stages cumulatively. Codes 1 and 2 highlight only
                    // the out stage. Codes 3, 6, 8 and 10 also colour the out connector and
                    // highlight the waiting stage. Code 5 and code 9 additionally colour the
                    // waiting connector. Code 4 goes further and highlights the finish stage as
                    // well. Codes 0 and 7 only set the status text, and any other code changes
                    // nothing.
                    when (model.logistics.showapi_res_body.status) {
                        0 -> tv_status.text = "查询异常"
                        1 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            tv_status.text = "暂无记录"
                        }
                        2 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            tv_status.text = "在途中"
                        }
                        3 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            tv_status.text = "派送中"
                        }
                        4 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            v_waiting.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_finish.setTextColor(Color.parseColor("#333333"))
                            iv_finish.setImageResource(R.mipmap.finish_sel)
                            // Code 4 is the only status that uses a string resource rather than a
                            // literal, and the only one that reaches the finish stage.
                            tv_status.text = getString(R.string.signed_in)
                        }
                        5 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            v_waiting.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_status.text = "用户拒签"
                        }
                        6 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            tv_status.text = "疑难件"
                        }
                        // Leaves all stage indicators in their default look.
                        7 -> tv_status.text = "无效单"
                        8 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            tv_status.text = "超时单"
                        }
                        9 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            v_waiting.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_status.text = "签收失败"
                        }
                        10 -> {
                            tv_out.setTextColor(Color.parseColor("#333333"))
                            iv_out.setImageResource(R.mipmap.out_sel)
                            v_out.setBackgroundColor(Color.parseColor("#15B3FD"))
                            tv_waiting.setTextColor(Color.parseColor("#333333"))
                            iv_waiting.setImageResource(R.mipmap.wait_sel)
                            tv_status.text = "退货"
                        }
                        else -> {
                        }
                    }
                    // Steps are appended only when the list is non-null and non-empty. Otherwise
                    // the no-data view is shown, and the company name and status set above stay
                    // visible. The list is appended, not cleared, so it relies on loadData running
                    // once per screen, as afterSetContentView does.
                    if (model.logistics.showapi_res_body.data != null && model.logistics.showapi_res_body.data.size != 0) {
                        stepsList.addAll(model.logistics.showapi_res_body.data)
                        // A full refresh is needed because the shared list was changed behind the
                        // adapter's back.
                        adapter?.notifyDataSetChanged()
                        closeProgress()
                    } else {
                        closeProgress()
                        tv_no_data.visibility = View.VISIBLE
                    }
                } else {
                    // A missing logistics block or response body skips the status section entirely
                    // and shows only the no-data view.
                    closeProgress()
                    tv_no_data.visibility = View.VISIBLE
                }
            }

        }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_logistics_info_detail
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }
}
