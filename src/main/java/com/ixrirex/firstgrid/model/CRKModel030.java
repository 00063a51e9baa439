/*
 * Holds a list of DDB entries, where DDB is the nested class declared below; each entry carries an
 * int FPDID, two String fields and a BigInteger GUID.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class CRKModel030 extends BaseModel<CRKModel030> {
    private List<DDB> DDB;

    public List<DDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<DDB> DDB) {
        this.DDB = DDB;
    }

    /**
     * Inside this class, the nested DDB shadows any same-package DDB type, so List<DDB> above
     * refers to it. Being non-static, each instance needs an enclosing CRKModel030.
     */
    public class DDB implements Serializable {

        private int FPDID;
        private String FPDCKZT;
        private String FPDFPZT;
        private BigInteger GUID;

        public int getFPDID() {
            return FPDID;
        }

        public void setFPDID(int FPDID) {
            this.FPDID = FPDID;
        }

        public String getFPDCKZT() {
            return FPDCKZT;
        }

        public void setFPDCKZT(String FPDCKZT) {
            this.FPDCKZT = FPDCKZT;
        }

        public String getFPDFPZT() {
            return FPDFPZT;
        }

        public void setFPDFPZT(String FPDFPZT) {
            this.FPDFPZT = FPDFPZT;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }
    }
}
