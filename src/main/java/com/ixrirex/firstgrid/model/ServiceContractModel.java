/*
 * Holds one ServiceContract object, not a list, behind a getter and setter that pass the reference
 * through unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ServiceContract;

/**
 * 服务合同
 */
public class ServiceContractModel extends BaseModel<ServiceContractModel>{
    private ServiceContract serviceContract;

    public ServiceContract getServiceContract() {
        return serviceContract;
    }

    public void setServiceContract(ServiceContract serviceContract) {
        this.serviceContract = serviceContract;
    }
}
