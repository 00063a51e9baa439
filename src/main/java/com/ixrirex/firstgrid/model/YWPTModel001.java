/*
 * Holds a list of YWPTB entries in a plain class that does not extend BaseModel.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YWPTB;

import java.util.List;

public class YWPTModel001  {

    private List<YWPTB> YWPTB;

    public List<YWPTB> getYWPTB() {
        return YWPTB;
    }

    public void setYWPTB(List<YWPTB> YWPTB) {
        this.YWPTB = YWPTB;
    }
}
