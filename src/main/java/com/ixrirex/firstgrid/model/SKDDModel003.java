/*
 * Wraps a list of WSZMXBean entries in a BaseModel subtype, each entry pairing a CRKDID with a
 * WSZJE amount. The list is stored and returned as the same reference, so edits made through
 * either side show in both. It is null until set.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SKDDModel003 extends BaseModel<SKDDModel003> {
    public SKDDModel003() {
        super();
    }



    private List<WSZMXBean> WSZMX;

    public List<WSZMXBean> getWSZMX() {
        return WSZMX;
    }

    public void setWSZMX(List<WSZMXBean> WSZMX) {
        this.WSZMX = WSZMX;
    }

    /**
     * A static nested bean with no checks; either field may be null, and nothing here ties WSZJE
     * to any other amount.
     */
    public static class WSZMXBean {
        private BigInteger CRKDID;
        private BigDecimal WSZJE;

        public BigInteger getCRKDID() {
            return CRKDID;
        }

        public void setCRKDID(BigInteger CRKDID) {
            this.CRKDID = CRKDID;
        }

        public BigDecimal getWSZJE() {
            return WSZJE;
        }

        public void setWSZJE(BigDecimal WSZJE) {
            this.WSZJE = WSZJE;
        }
    }
}
