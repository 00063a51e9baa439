package com.ixrirex.firstgrid.model;

import java.math.BigInteger;

/**
 * Result type of the answers that carry no payload: JsonResult<NULLModel> reads only Code and
 * Message. The rental-order answer (ZYDDNet.beFinishCreditOrder) also carries the new order's
 * orderId.
 */
public class NULLModel {
    private BigInteger orderId;

    public BigInteger getOrderId() {
        return orderId;
    }
}
