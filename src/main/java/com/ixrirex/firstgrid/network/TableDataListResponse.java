package com.ixrirex.firstgrid.network;

/**
 * One page of a list query as a list callback passes it on; RecordCount is how many rows
 * matched. T names the row type.
 */
public class TableDataListResponse<T> {

    public int RecordCount;
}
