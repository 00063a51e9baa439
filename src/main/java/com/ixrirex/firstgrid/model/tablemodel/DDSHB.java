package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * Row type of the 订单审核 (order review) list. The message actions only count these rows, so no column is read.
 */
public class DDSHB implements Serializable {
}
