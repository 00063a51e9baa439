/*
 * Carries one String, orderAuthStatus, which stays null until set; no allowed values are checked
 * here.
 */
package com.ixrirex.firstgrid.model;

public class DDModel007 extends BaseModel<DDModel007> {

    private String orderAuthStatus;

    public String getOrderAuthStatus() {
        return orderAuthStatus;
    }

    public void setOrderAuthStatus(String orderAuthStatus) {
        this.orderAuthStatus = orderAuthStatus;
    }
}
