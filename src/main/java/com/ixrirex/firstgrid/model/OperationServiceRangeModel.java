/*
 * Wraps a single OperationServiceRange in a BaseModel subtype so it can be passed wherever that
 * type is expected. The field stays null until setOperationServiceRange is called.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.OperationServiceRange;

public class OperationServiceRangeModel extends  BaseModel<OperationServiceRangeModel> {

    private OperationServiceRange operationServiceRange;

    public OperationServiceRange getOperationServiceRange() {
        return operationServiceRange;
    }

    public void setOperationServiceRange(OperationServiceRange operationServiceRange) {
        this.operationServiceRange = operationServiceRange;
    }
}
