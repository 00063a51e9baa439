package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * One saved login (phone number and password). The list of them is Java-serialized into the
 * "Login" preference, newest first; the login screen offers them and the start screen logs in
 * again with the first.
 */
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String userPwd;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
