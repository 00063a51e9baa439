package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.Data;
import java.util.List;

/**
 * Reply of the sales report query: its rows.
 */
public class XSBBModel001 extends BaseModel<XSBBModel001> {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
