/*
 * Holds lists of JHTJDB and XTFPMXB rows and declares a JHZCB list whose element type is the inner
 * class below.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class CRKModel029 extends BaseModel<CRKModel029> {

    private List<JHTJDB> JHTJDB;
    private List<XTFPMXB> XTFPMXB;
    private List<JHZCB> JHZCB;

    public List<JHTJDB> getJHTJDB() {
        return JHTJDB;
    }

    public void setJHTJDB(List<JHTJDB> JHTJDB) {
        this.JHTJDB = JHTJDB;
    }

    public List<XTFPMXB> getXTFPMXB() {
        return XTFPMXB;
    }

    public void setXTFPMXB(List<XTFPMXB> XTFPMXB) {
        this.XTFPMXB = XTFPMXB;
    }



    /**
     * This JHZCB is a non-static inner class with an int SL, unlike the static CRKModel031.JHZCB,
     * whose SL is a long. The two are distinct types and cannot be assigned to each other. As an
     * inner class, it needs an enclosing CRKModel029 instance to be created.
     */
    public class JHZCB implements Serializable {

        private BigInteger SPPHID;
        private BigInteger KWID;
        private int SL;

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
        }
    }
}
