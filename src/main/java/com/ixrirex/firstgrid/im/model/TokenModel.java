package com.ixrirex.firstgrid.im.model;

/**
 * Answer of IMNet.getToken: the IM user id (one prefix character followed by the YHID), the IM token
 * and FirstLogin, which is "1" on the user's first login (the conversations still have to be set up).
 */
public class TokenModel {
    private String userId;
    private String token;
    private String FirstLogin;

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

    public String getFirstLogin() {
        return FirstLogin;
    }

    public void setFirstLogin(String firstLogin) {
        FirstLogin = firstLogin;
    }
}
