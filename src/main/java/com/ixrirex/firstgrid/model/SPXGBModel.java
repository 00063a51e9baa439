/*
 * Wraps a list of SPXGB table rows in a single field whose name matches the key in the sample
 * array below. Its getter and setter store and return the list reference unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SPXGB;

import java.util.List;

public class SPXGBModel extends BaseModel<SPXGBModel>{


    /**
     * SPXGB : [{"BHSL":1,"BZMX":"BZMX","BZXX":"BZXX","BZYJ":"BZYJ","BZZX":"BZZX","CJR":1,"CJSJ":1,"CKMS":"CKMS","DJSP":1,"GLW":"GLW","GLY":"GLY","GUID":1,"GZW":"GZW","HDCZ":0,"HSJG":120,"KJX":"KJX","MSLB":"MSLB","PPID":1,"QKB":"QKB","QZ":"QZ","SPBH":"SPBH1","SPEJML":100,"SPMC":"SPMC1","SPMC2":"SPMC2","SSGZ":"SSGZ","SYYL":"SYYL","UPDATE_TIME":0,"XGSPID":1,"YDK":"YDK","ZPZSJG":100}]
     */

    private List<SPXGB> SPXGB;

    public List<SPXGB> getSPXGB() {
        return SPXGB;
    }

    public void setSPXGB(List<SPXGB> SPXGB) {
        this.SPXGB = SPXGB;
    }


}
