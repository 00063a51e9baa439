/*
 * Holds a hospital id and an overdue day count. Both fields have package access, so code in the
 * same package can reach them without the accessors. An unset overdueDay reads as 0.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;

public class SSDDHospitalOverdueModel extends BaseModel<SSDDHospitalOverdueModel> {
    BigInteger hospitalId;
    int overdueDay;

    public BigInteger getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(BigInteger hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(int overdueDay) {
        this.overdueDay = overdueDay;
    }
}
