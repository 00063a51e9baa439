/*
 * Wraps a list of YKPMXBean entries in a BaseModel subtype, each entry holding a CRKDID, a YKPJE
 * amount and an FPHM string. The list is stored and returned as the same reference, so edits made
 * through either side show in both. It is null until set.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SKDDModel004 extends BaseModel<SKDDModel004> {
    public SKDDModel004() {
        super();
    }



    private List<YKPMXBean> YKPMX;

    public List<YKPMXBean> getYKPMX() {
        return YKPMX;
    }

    public void setYKPMX(List<YKPMXBean> YKPMX) {
        this.YKPMX = YKPMX;
    }

    /**
     * A static nested bean with no checks; any of the three fields may be null. FPHM is a plain
     * String, so nothing here limits its format or length.
     */
    public static class YKPMXBean {
        private BigInteger CRKDID;
        private BigDecimal YKPJE;
        private String FPHM;

        public BigInteger getCRKDID() {
            return CRKDID;
        }

        public void setCRKDID(BigInteger CRKDID) {
            this.CRKDID = CRKDID;
        }

        public BigDecimal getYKPJE() {
            return YKPJE;
        }

        public void setYKPJE(BigDecimal YKPJE) {
            this.YKPJE = YKPJE;
        }

        public String getFPHM() {
            return FPHM;
        }

        public void setFPHM(String FPHM) {
            this.FPHM = FPHM;
        }
    }
}
