/*
 * Collects hardware, telephony and system identifiers as strings through static methods that keep
 * no state. The telephony getters check READ_PHONE_STATE before asking TelephonyManager, and
 * return an empty string when it is not granted. The MAC getter instead starts a shell process to
 * read a sysfs file. The token builders join getAndroidId, getDeviceId, getSerialNum or Build
 * fields with underscores, and may pass the result through Util.md5, so each hashed token is the
 * hash of its unhashed twin. The remaining methods return Locale and Build values unchanged.
 */
package com.ixrirex.firstgrid.commontools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Locale;

public class DeviceUtil {
    /**
     * 获取Mac
     *
     * @return 返回MAC
     */
    public static String getMac() {
        String mac = "";
        Process pp = null;
        try {
            // Reads the wlan0 address file through a separate shell process; only the first output
            // line is used, trimmed of surrounding whitespace.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            mac = input.readLine();
            if (mac != null) {
                mac = mac.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // All three process streams are closed and the process is destroyed whether or not
            // reading succeeded; a failure while closing is printed, and destroy still runs after
            // it.
            if (pp != null) {
                try {
                    pp.getInputStream().close();
                    pp.getOutputStream().close();
                    pp.getErrorStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                pp.destroy();
            }
        }

        // readLine gives null when the command printed nothing, e.g. when the interface file is
        // absent, so this maps that case to "". An IOException already leaves mac as "", so the
        // caller never gets null.
        if (mac == null) {
            mac = "";
        }
        return mac;
    }

    /**
     * 获取手机的IMEI
     * @return 返回手机的IMEI
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";

        // Returns "" when the telephony service is missing, READ_PHONE_STATE is not granted, the
        // id is null, or any exception is thrown; the exception is swallowed without logging.
        try {
            @SuppressLint("HardwareIds")
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (tm.getDeviceId() != null) {
                        deviceId = tm.getDeviceId();
                    }
                }
            }
        } catch (Exception e){
        }

        return deviceId;
    }

    /**
     * 获取手机的MEID码
     * @return MEID码
     */
    public static String getMEID(Context context) {
        String  meid = "";
        try {
            @SuppressLint("HardwareIds")
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // From API 26 the dedicated getMeid call is used; older releases fall back to
                    // getDeviceId, so below API 26 this method and getIMEI return the same value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (tm.getMeid() != null) {
                            meid = tm.getMeid();
                        }
                    }else{
                        if (tm.getDeviceId() != null) {
                            meid = tm.getDeviceId();
                        }
                    }
                }
            }
        } catch (Exception e){
        }
        return meid;
    }

    /**
     * 获取手机的IMEI码
     * @return IMEI码
     */
    public static String getIMEI(Context context) {
        String  meid = "";
        try {
            @SuppressLint("HardwareIds")
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Same version split as getMEID, using getImei from API 26 onwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (tm.getImei() != null) {
                            meid = tm.getImei();
                        }
                    }else{
                        if (tm.getDeviceId() != null) {
                            meid = tm.getDeviceId();
                        }
                    }
                }
            }
        } catch (Exception e){
        }
        return meid;
    }

    /**
     * 获取IMSI号码
     * @return 返回IMSI号码 IMSI(国际移动用户识别码)
     */
    public static String getIMSI(Context context) {
        String imsi = null;

        // Unlike the three methods above, there is no try/catch and no null check on the service,
        // so failures reach the caller; only a missing permission or a null id is mapped to "".
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imsi = telephonyManager.getSubscriberId();
        }

        return imsi == null ? "" : imsi;
    }

    /**
     * 获取sim卡序列号
     * @return SimSerialNumber sim卡序列号ICCID(集成电路卡识别码)
     */
    public static String getSimSerialNum(Context context) {
        String simSerialNumber = null;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            simSerialNumber = telephonyManager.getSimSerialNumber();
        }

        return simSerialNumber == null ? "" : simSerialNumber;
    }

    /**
     * 获取设备序列号numberSerial
     * @return numberSerial
     */
    public static String getSerialNum() {
        // Build.SERIAL is returned as is, without the null-to-empty mapping the other getters
        // apply, and the token builders below embed it directly.
        @SuppressLint("HardwareIds")
        String serial = Build.SERIAL;
        return serial;
    }

    /**
     * 获取androidid
     * @return androidId
     */
    public static String getAndroidId(Context context) {
        // Looks up the ANDROID_ID key through Settings.System.getString; a null result becomes "".
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 获取设备信息 获取deviceToken唯一设备码- MD5
     * @return DeviceToken MD5
     */
    public static String getDeviceTokenMD5(Context context) {
        // Parts are joined with underscores and empty parts are kept: androidId "a1", no phone
        // permission and serial "S9" give "a1__S9", and a null serial is appended as the text
        // "null". Hashing that string gives the result, so it equals
        // Util.md5(getDeviceToken(context)) while the inputs stay the same between calls.
        String deviceToken = getAndroidId(context) + "_" + getDeviceId(context) +"_"+ getSerialNum();
        String deviceTokenMd5 = Util.md5(deviceToken);
        return deviceTokenMd5;
    }

    /**
     * 获取deviceToken唯一设备码
     * @return DeviceToken
     */
    public static String getDeviceToken(Context context) {
        String deviceToken = getAndroidId(context) + "_" + getDeviceId(context) +"_"+ getSerialNum();
        return deviceToken;
    }

    /**
     * 获取deviceToken唯一设备码- MD5 精简
     * 舍弃 IMEI号
     * @return DeviceToken MD5 精简
     */
    public static String getDeviceTokenSimpleMD5(Context context) {
        // Same scheme without the telephony id, so it does not depend on the phone permission:
        // "a1" and "S9" give "a1_S9" before hashing.
        String deviceToken = getAndroidId(context) + "_" + getSerialNum();
        String deviceTokenMd5 = Util.md5(deviceToken);
        return deviceTokenMd5;
    }

    /**
     * 获取deviceToken唯一设备码 精简
     * 舍弃 IMEI号
     * @return DeviceToken 精简
     */
    public static String getDeviceTokenSimple(Context context) {
        String deviceToken = getAndroidId(context) + "_" + getSerialNum();
        return deviceToken;
    }
    /**
     * 获取deviceToken唯一设备码- MD5  设备信息
     * 舍弃 androidId IMEI号
     * @return DeviceToken MD5 设备信息
     */
    public static String getDeviceTokenDetailMD5(Context context) {
        // Built only from Build fields: manufacturer, model and serial joined by underscores, then
        // hashed; getDeviceTokenDetail returns the same string unhashed.
        String deviceToken = getManufacturer() + "_" + getSystemModel()+"_"+ getSerialNum();
        String deviceTokenMd5 = Util.md5(deviceToken);
        return deviceTokenMd5;
    }

    /**
     * 获取deviceToken唯一设备码 设备信息
     * 舍弃 androidId IMEI号
     * @return DeviceToken 设备信息
     */
    public static String getDeviceTokenDetail(Context context) {
        String deviceToken = getManufacturer() + "_" + getSystemModel()+"_"+ getSerialNum();
        return deviceToken;
    }

    /**
     * 获取系统语言
     * @return Language
     */
    public static String getSystemLanguage() {
        // Gives only the language code of the default locale, e.g. "zh" for a zh_CN locale,
        // without the region.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统语言列表
     * @return 返回语言列表
     */
    public static Locale[] getSystemLanguageList() {
        // Lists every locale the runtime supports, not the languages the user has chosen.
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统版本
     * @return SystemVersion
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     *  获取手机型号
     * @return SystemModel手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     * @return 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}
