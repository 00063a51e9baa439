/*
 * Stores login details and assorted values in two SharedPreferences files opened through
 * Constants.mContext, which must be set before any method runs. setPreference4LoginInfo copies
 * fields out of a YHModel004 into FirstGridSettings, and the named readers return them one key at
 * a time. The generic typed setters and getters share that file, while setPreferenceLogin and
 * getPreferenceLogin alone use FirstGridSettings1. Every static method except the Boolean pair
 * calls Util.getPermission before touching storage. Writes go through apply, so the in-memory
 * values update at once and the disk write happens later.
 */
package com.ixrirex.firstgrid.commontools;

import static android.content.Context.MODE_PRIVATE;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixrirex.firstgrid.model.YHModel004;

public class PreferenceController {
	private PreferenceController() {
	}

	/**
	 * Main file: it holds the login fields, generic values and HTDW flags, and it is what
	 * setClearUserInfo wipes.
	 */
	private static final String PREFERENCENAME = "FirstGridSettings";
	/**
	 * Used only by setPreferenceLogin and getPreferenceLogin, so setClearUserInfo leaves its
	 * values in place.
	 */
	private static final String PREFERENCENAME1 = "FirstGridSettings1";
	/**
	 *
	 * 用户登录Shpf保存
	 * @param modeType 访问模式
	 * @param yhModel004 登录信息
	 */
	public static void setPreference4LoginInfo(int modeType, YHModel004 yhModel004){
		// modeType is passed to getSharedPreferences here, while the named readers always open the
		// file with MODE_PRIVATE. getYHYYCXZTB() must be non-null, since its token is read without
		// a check.
		Util.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		Editor editor = shpref.edit();
		// 用户TOKEN
		editor.putString("TOKEN", yhModel004.getYHYYCXZTB().getTOKEN());
        // The nullable ids are written only when present, and nothing is removed first, so a
        // previous login's YHID, SSJG or ZZJGID survives when the new model lacks it.
        if (yhModel004.getYHYYCXZTB().getYHID()!=null) {
            editor.putLong("YHID", yhModel004.getYHYYCXZTB().getYHID());
        }
		// String fields are written even when null, which removes that key; a missing YHB or ZZJGB
		// block instead leaves all of its old keys untouched.
		if(yhModel004.getYHB()!=null){
			editor.putString("SJHM", yhModel004.getYHB().getSJHM());
			editor.putString("LXDH", yhModel004.getYHB().getLXDH());
            if(yhModel004.getYHB().getSSJG()!=null) {
                editor.putLong("SSJG", yhModel004.getYHB().getSSJG());
            }
			editor.putString("YHXM", yhModel004.getYHB().getYHXM());
		}
		if(yhModel004.getZZJGB()!=null){
            if(yhModel004.getZZJGB().getGUID()!=null) {
                editor.putLong("ZZJGID", yhModel004.getZZJGB().getGUID());
            }
			editor.putString("JGLX", yhModel004.getZZJGB().getJGLX());
			editor.putString("JGMC", yhModel004.getZZJGB().getJGMC());
			editor.putString("JGJP", yhModel004.getZZJGB().getJGJP());
		}

		editor.apply();
	}

    /**
     *
     * 用户登录信息查看 TOKEN
     * @return String Token
     */
    public static String getPreferenceToken() {
        // Null when no token has been stored or after setClearUserInfo.
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("TOKEN", null);
    }
    /**
     *
     * 用户登录信息查看 YHID
     * @return Long UserId
     */
    public static Long getPreferenceYHID() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        // -999 marks a missing key, so an absent key and a stored -999 both come back as null.
        long uid = shpref.getLong("YHID", -999);
        if(-999 == uid) {
            return null;
        } else {
            return uid;
        }
    }
    /**
     *
     * 用户登录信息查看 YHXM
     * @return String YHXM
     */
    public static String getPreferenceYHXM() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("YHXM", null);
    }
    /**
     *
     * 用户登录信息查看 SJHM
     * @return String SJHM
     */
    public static String getPreferenceSJHM() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("SJHM", null);
    }
    /**
     *
     * 用户登录信息查看 LXDH
     * @return String LXDH
     */
    public static String getPreferenceLXDH() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("LXDH", null);
    }
    /**
     *
     * 用户登录信息查看 SSJG
     * @return long SSJG
     */
    public static Long getPreferenceSSJG() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        // Unlike the YHID and ZZJGID readers, -999 is returned boxed rather than mapped to null,
        // so callers must test for -999 themselves.
        return shpref.getLong("SSJG", -999);
    }
    /**
     *
     * 用户登录信息查看 ZZJGID
     * @return Long ZZJGID
     */
    public static Long getPreferenceZZJGID() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        // Same -999-to-null mapping as getPreferenceYHID.
        long gid = shpref.getLong("ZZJGID", -999);
        if(-999 == gid) {
            return null;
        } else {
            return gid;
        }
    }
    /**
     *
     * 用户登录信息查看 JGLX
     * @return String JGLX
     */
    public static String getPreferenceJGLX() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("JGLX", null);
    }
    /**
     *
     * 用户登录信息查看 JGMC
     * @return String JGMC
     */
    public static String getPreferenceJGMC() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("JGMC", null);
    }
    /**
     *
     * 用户登录信息查看 YWMKID
     * @return String YWMKID
     */
    public static String getPreferenceYWMKID() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        // YWMKID is not written by setPreference4LoginInfo, so it is non-null only after a generic
        // setPreference(mode, "YWMKID", value) call.
        return shpref.getString("YWMKID", null);
    }
    /**
     *
     * 用户登录信息查看 JGJP
     * @return String JGJP
     */
    public static String getPreferenceJGJP() {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        return shpref.getString("JGJP", null);
    }
	/**
	 * 存取 String 数据
	 * 
	 * @param name 存取Key
	 * @param value 存取Value
	 */
	public static void setPreference(int modeType, String name, String value) {
		Util.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		Editor editor = shpref.edit();
		// Keys share one namespace with the login fields, so a name such as "TOKEN" overwrites
		// them. Reading the key later through a getter of another type, e.g. getPreference(mode,
		// name, 0L), throws ClassCastException.
		editor.putString(name, value);
		editor.apply();
	}

	/**
	 * 存取 String 数据
	 *
	 * @param name 存取Key
	 * @param value 存取Value
	 */
	public static void setPreferenceLogin(int modeType, String name, String value) {
		Util.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Writes to FirstGridSettings1, which setClearUserInfo does not clear, so values stored
		// here outlive logout.
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME1, modeType);
		Editor editor = shpref.edit();
		editor.putString(name, value);
		editor.apply();
	}

	/**
	 * 存取 Long 数据
	 * 
	 * @param name 存取Key
	 * @param value 存取Value
	 */
	public static void setPreference(int modeType, String name, Long value) {
		Util.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		Editor editor = shpref.edit();
		// value is unboxed by putLong, so a null Long throws NullPointerException.
		editor.putLong(name, value);
		editor.apply();
	}
	/**
	 * getPreference String
	 * 
	 * @param name Key
	 * @return String
	 */
	public static String getPreference(int modeType, String name) {
		Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		// Null when the key is absent; throws ClassCastException if the key holds a non-String
		// value.
		return shpref.getString(name, null);
	}

	/**
	 * getPreference String
	 *
	 * @param name Key
	 * @return String
	 */
	public static String getPreferenceLogin(int modeType, String name) {
		Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME1, modeType);
		return shpref.getString(name, null);
	}
	/**
	 * 存取 Boolean 数据
	 * 
	 * @param name 存取Key
	 * @param value 存取Value
	 */
	public static void setPreference(int modeType, String name, Boolean value) {
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		Editor editor = shpref.edit();
		// value is unboxed by putBoolean, so a null Boolean throws NullPointerException.
		editor.putBoolean(name, value);
		editor.apply();
	}

	/**
	 * getPreference Boolean
	 * 
	 * @param name Key
	 * @return Boolean
	 */
	public static boolean getPreference(int modeType, String name, boolean defvalue) {
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		return shpref.getBoolean(name, defvalue);
	}

	/**
	 * getPreference long数值
	 * 
	 * @param name Key
	 * @return Long
	 */
	public static long getPreference(int modeType, String name, long defvalue) {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, modeType);
		// defvalue comes back only for an absent key; a key stored as a String throws instead of
		// falling back.
		return shpref.getLong(name, defvalue);
	}

	/**
	 * 退出登录时 清除用户相关信息
	 */
	public static void setClearUserInfo() {
		Util.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
		Editor editor = shpref.edit();
		// Clears the whole main file, including generic values and every HTDW flag, not only the
		// login fields.
		editor.clear();
		editor.apply();
	}

    /**
     * 查看账号对应的 HTDW 标记
     */
    public static boolean getPreferenceHTDW(String sqrztbGUID) {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean flg = false;
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        // Flags are kept per account: GUID "42" reads key "42_HTDW", and a null GUID reads
        // "null_HTDW". An absent key gives false.
        flg = shpref.getBoolean(sqrztbGUID + "_" + "HTDW", false);
        return flg;
    }

    /**
     * 设置账号对应的 HTDW 标记
     */
    public static void setPreferenceHTDW(String sqrztbGUID ,boolean flg) {
        Util.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences shpref = Constants.mContext.getSharedPreferences(PREFERENCENAME, MODE_PRIVATE);
        Editor editor = shpref.edit();
        // The key format must stay identical to the one in getPreferenceHTDW, or the flag written
        // here will never be read back.
        editor.putBoolean(sqrztbGUID + "_" + "HTDW", flg);
        editor.apply();
    }
}
