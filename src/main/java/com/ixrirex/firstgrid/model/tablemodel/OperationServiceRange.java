package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * The range part of an OperationServiceRangeModel reply. No caller reads its fields, so it
 * declares none.
 */
public class OperationServiceRange implements Serializable {
}
