/*
 * Reads the stored user data from preferences through PreferenceController and clears it: token,
 * client and device ids, organisation and name fields, and a serialized YHYYCXZTB object.
 * getInstance lazily creates one shared instance under the class lock.
 */
package com.ixrirex.firstgrid.system;

import android.content.Context;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.YHYYCXZTB;

import java.io.IOException;

public class UserInfoManager {
    private static UserInfoManager manager = null;

    private UserInfoManager() {
        manager = null;
    }

    public static synchronized UserInfoManager getInstance() {
        if (manager == null)
            manager = new UserInfoManager();
        return manager;
    }

    public String userToken() {
        return PreferenceController.getPreference(Context.MODE_PRIVATE, "TOKEN");
    }

    public String clientid() {
        return PreferenceController.getPreference(Context.MODE_PRIVATE, "CLIENTID");
    }

    public String deviceToken() {
        return PreferenceController.getPreference(Context.MODE_PRIVATE, "DeviceToken");
    }

    /**
     * Passes the string stored under the YHYYCXZTB key to Util.deSerialization and casts the
     * result. On an I/O or class-not-found error it reports through ExceptionInfoUtil and returns
     * null, so callers must handle null.
     */
    public YHYYCXZTB yHYYCXZTB() {
        YHYYCXZTB yhyycxztb = null;
        try {
            yhyycxztb = (YHYYCXZTB) Util.deSerialization(PreferenceController.getPreference(Context.MODE_PRIVATE, "YHYYCXZTB"));
        } catch (IOException | ClassNotFoundException e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
        return yhyycxztb;
    }

    public String yWMKID() {
        return PreferenceController.getPreferenceYWMKID();
    }

    public Long zzjgId() {
        return PreferenceController.getPreferenceZZJGID();
    }

    public String jgmc() {
        return PreferenceController.getPreferenceJGMC();
    }

    public String yhxm() {
        return PreferenceController.getPreferenceYHXM();
    }

    public Long yhid() {
        return PreferenceController.getPreferenceYHID();
    }

    /**
     * Delegates to PreferenceController.setClearUserInfo, which decides which keys are removed.
     */
    public void clear() {
        PreferenceController.setClearUserInfo();
    }
}
