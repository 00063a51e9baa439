package com.ixrirex.firstgrid.activity.ssdd;

import com.ixrirex.firstgrid.activity.bhcg.BHCG004;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 手术订单详情: the order head and goods of one surgery order, read through the surgery-order
 * api. An order nobody has rechecked yet can be cancelled. Extra: "DDID" (order GUID as text).
 */
public class SSDD003 extends BHCG004 {

    @Override
    protected void requestHead(Map<String, Object> urlParams, ABSHttpCallback callback) {
        SSDDNet.orderDetail(null, urlParams, callback);
    }

    @Override
    protected void requestGoods(Map<String, Object> urlParams, ABSHttpCallback callback) {
        SSDDNet.orderDetailGood(null, urlParams, callback);
    }

    @Override
    protected void requestCancel(String orderId, ABSHttpCallback callback) {
        SSDDNet.bhcgRepeal(new HashMap<String, Object>(), orderId, callback);
    }
}
