package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * Row type of the 订单分配 (order dispatch) list. The message actions only count these rows, so no column is read.
 */
public class DDFPB implements Serializable {
}
