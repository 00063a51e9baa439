package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * Row type of the 财务订单 (finance order) list. The message actions only count these rows, so no column is read.
 */
public class CWDDBB implements Serializable {
}
