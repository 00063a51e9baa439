package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * Row type of the 补货采购 (restock purchase) order list. The message actions only count these rows, so no column is read.
 */
public class BHCGB implements Serializable {
}
