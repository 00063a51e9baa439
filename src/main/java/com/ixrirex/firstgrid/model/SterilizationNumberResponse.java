/*
 * Wraps a list of SterilizationNumber rows. The field has package access, so code in the same
 * package can reach it without the accessors, which pass the list reference through unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;

import java.util.List;

public class SterilizationNumberResponse extends BaseModel<SterilizationNumberResponse>{
    List<SterilizationNumber> sterilization_number;

    public List<SterilizationNumber> getSterilization_number() {
        return sterilization_number;
    }

    public void setSterilization_number(List<SterilizationNumber> sterilization_number) {
        this.sterilization_number = sterilization_number;
    }
}
