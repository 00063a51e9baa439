package com.ixrirex.firstgrid.im.model;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * An IM token remembered for one account (pref "RongYunToken" holds a serialized list of these).
 */
public class TokenRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigInteger guid;
    private String userId;
    private String token;

    public BigInteger getGuid() {
        return guid;
    }

    public void setGuid(BigInteger guid) {
        this.guid = guid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
