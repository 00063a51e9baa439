/*
 * Wraps a list of WKPMXBean entries in a BaseModel subtype, each entry pairing a CRKDID with a
 * WKPJE amount. The list is stored and returned as the same reference, so edits made through
 * either side show in both. It is null until set.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SKDDModel005 extends BaseModel<SKDDModel005> {
    public SKDDModel005() {
        super();
    }



    private List<WKPMXBean> WKPMX;

    public List<WKPMXBean> getWKPMX() {
        return WKPMX;
    }

    public void setWKPMX(List<WKPMXBean> WKPMX) {
        this.WKPMX = WKPMX;
    }

    /**
     * A static nested bean with no checks; either field may be null, and nothing here ties WKPJE
     * to any other amount.
     */
    public static class WKPMXBean {
        private BigInteger CRKDID;
        private BigDecimal WKPJE;

        public BigInteger getCRKDID() {
            return CRKDID;
        }

        public void setCRKDID(BigInteger CRKDID) {
            this.CRKDID = CRKDID;
        }

        public BigDecimal getWKPJE() {
            return WKPJE;
        }

        public void setWKPJE(BigDecimal WKPJE) {
            this.WKPJE = WKPJE;
        }
    }
}
