/*
 * Fetches an order's item details through CRKNet and appends them as one section to the activity's
 * list, then refreshes the recycler view and closes the progress indicator. The two-argument
 * nextRequest can filter by the ID from getDistributionId() and then shows each item's fpsl
 * instead of dgsl. If that filtered reply has no items, it calls itself again with useDisId false
 * so the whole order is shown. Both variants also close the progress indicator on failure.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.text.TextUtils

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.model.CRKModel016
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import kotlinx.android.synthetic.main.activity_order_detail.*

import java.math.BigInteger

class JustOrderDetailHandler(orderDetailActivity: OrderDetailActivity) : OrderDetailHandlerAbs(orderDetailActivity) {
    override fun nextRequest(ddb: DDB, useDisId: Boolean) {
        super.nextRequest(ddb, useDisId)
        val request = hashMapOf<String, Any>()
        request["GUID"] = ddb.guid
        request["CKRK"] = "0"
        request["DDLX"] = ddb.ddlx
        val distributionId = getDistributionId()
        // FPDID is sent only when an ID exists and useDisId is set. The ID must then be a decimal
        // integer string, because BigInteger(String) throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(distributionId) && useDisId) {
            request["FPDID"] = BigInteger(distributionId)
        }
        CRKNet.huoquchurukushangpinxiangqinghuizong(request, null, object : ABSHttpCallback() {

            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                // Relies on the callback delivering a CRKModel016.
                val myData = data as CRKModel016
                val list = myData.crkmxb
                val listBean = mutableListOf<OrderDetailListBean>()
                // A null crkmxb becomes an empty list, so a section with no items can still be
                // added.
                val itemInfoBean = list?.map {
                    val orderId = orderDetailActivity.getString(R.string.GoodsCodeNum) + it.spbh
                    val brand = orderDetailActivity.getString(R.string.ppwz) + it.ppmc
                    val title = it.spmc ?: ""
                    val subTitle = it.spms
                    // Repeats the request condition so the quantity matches the filter used. For
                    // example, an fpsl of 3 with a filter gives "X3", and without one dgsl is
                    // shown.
                    val other = "X${if (!TextUtils.isEmpty(distributionId) && useDisId) it.fpsl.toLong() else it.dgsl}"
                    ItemInfoBean(orderId, brand, "", title, subTitle, other)
                }?.toList() ?: listOf()
                // Nothing allocated to this distribution: fall back to the full order
                if (!TextUtils.isEmpty(distributionId) && useDisId && itemInfoBean.isEmpty()) {
                    // The retry passes useDisId false, so this branch cannot run again. Returning
                    // here keeps the empty section out, and the progress indicator stays open
                    // until the retry ends.
                    nextRequest(ddb, false)
                    return
                }
                listBean += OrderDetailListBean(null, itemInfoBean)
                // Appends rather than replaces, so each successful call adds another section.
                orderDetailActivity.list.addAll(listBean)
                // Needs the adapter set in onActivityCreate before any reply arrives.
                orderDetailActivity.recycler_view.adapter!!.notifyDataSetChanged()
                orderDetailActivity.closeProgress()
            }

            override fun onFailure(status: Long, msg: String?) {
                super.onFailure(status, msg)
                orderDetailActivity.closeProgress()
            }
        })
    }

    /**
     * Always requests the full order, shows dgsl and has no fallback.
     */
    override fun nextRequest(ddb: DDB) {
        super.nextRequest(ddb)
        val request = hashMapOf<String, Any>()
        request["GUID"] = ddb.guid
        request["CKRK"] = "0"
        request["DDLX"] = ddb.ddlx
        CRKNet.huoquchurukushangpinxiangqinghuizong(request, null, object : ABSHttpCallback() {

            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                val myData = data as CRKModel016
                val list = myData.crkmxb
                val listBean = mutableListOf<OrderDetailListBean>()
                val itemInfoBean = list?.map {
                    val orderId = orderDetailActivity.getString(R.string.GoodsCodeNum) + it.spbh
                    val brand = orderDetailActivity.getString(R.string.ppwz) + it.ppmc
                    val title = it.spmc ?: ""
                    val subTitle = it.spms
                    val other = "X${it.dgsl}"
                    ItemInfoBean(orderId, brand, "", title, subTitle, other)
                }?.toList() ?: listOf()
                listBean += OrderDetailListBean(null, itemInfoBean)
                orderDetailActivity.list.addAll(listBean)
                orderDetailActivity.recycler_view.adapter!!.notifyDataSetChanged()
                orderDetailActivity.closeProgress()
            }

            override fun onFailure(status: Long, msg: String?) {
                super.onFailure(status, msg)
                orderDetailActivity.closeProgress()
            }
        })
    }

    override fun refresh() {
    }

    override fun initView() {
        super.initView()
    }


}
