/*
 * Picks one of three server environments and copies its base URLs into the shared static domain
 * fields of two Constants classes, then has OkHttp3Helper re-apply those domains.
 * AppRunStyle.getType chooses the environment and getInstance returns the single config object.
 * build has to run before code that reads the domain fields, and ContextUtil calls it once during
 * process start. ContextUtil later reads the chosen style back through getAppRunStyle.
 */
package com.ixrirex.firstgrid.system;

import android.text.TextUtils;

import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;

public class AppConfig {
    /**
     * Each service has a debug, a preview and a release base URL, and build copies one of the
     * three into Constants. A new service therefore needs all three constants plus an assignment
     * in every branch of build.
     */
    public static final String SAAS_DOMAIN_DEBUG = "https://api-test.appsvc.example";
    public static final String SAAS_DOMAIN_PREVIEW = "https://api-preview.appsvc.example";
    public static final String SAAS_DOMAIN_RELEASE = "https://api.appsvc.example";

    public static final String SMS_DOMAIN_DEBUG = "https://sms-test.appsvc.example";
    public static final String SMS_DOMAIN_PREVIEW = "https://sms-preview.appsvc.example";
    public static final String SMS_DOMAIN_RELEASE = "https://sms.appsvc.example";

    public static final String FILE_DOMAIN_DEBUG = "https://fs-test.appsvc.example";
    public static final String FILE_DOMAIN_PREVIEW = "https://fs-preview.appsvc.example";
    public static final String FILE_DOMAIN_RELEASE = "https://fs.appsvc.example";

    public static final String SAAS_TOOL_DEBUG = "https://tools-test.appsvc.example";
    public static final String SAAS_TOOL_PREVIEW = "https://tools-preview.appsvc.example";
    public static final String SAAS_TOOL_RELEASE = "https://tools.appsvc.example";


    public static final String AUTHORIZATION_DOMAIN_DEBUG = "https://ra-test.appsvc.example";
    public static final String AUTHORIZATION_DOMAIN_PREVIEW = "https://ra-preview.appsvc.example";
    public static final String AUTHORIZATION_DOMAIN_RELEASE = "https://ra.appsvc.example";

    /**
     * Unlike the other bases, the websocket URLs carry a /saas path segment, not just a host.
     */
    public static final String WEBSOCKET_DOMAIN_DEBUG = "https://websocket-test.appsvc.example/saas";
    public static final String WEBSOCKET_DOMAIN_PREVIEW = "https://websocket-preview.appsvc.example/saas";
    public static final String WEBSOCKET_DOMAIN_RELEASE = "https://websocket.appsvc.example/saas";

        public static final String TZMXB_DOMAIN_DEBUG = "https://notify-test.api.appsvc.example";
        public static final String TZMXB_DOMAIN_PREVIEW = "https://notify-preview.api.appsvc.example";
        public static final String TZMXB_DOMAIN_RELEASE = "https://notify.api.appsvc.example";

    public static final String PDB_DOMAIN_DEBUG = "https://pdb-test.appsvc.example";
    public static final String PDB_DOMAIN_PREVIEW = "https://pdb-preview.appsvc.example";
    public static final String PDB_DOMAIN_RELEASE = "https://pdb.appsvc.example";

    public static final String PRICE_DOMAIN_DEBUG = "https://price-test.api.appsvc.example";
    public static final String PRICE_DOMAIN_PREVIEW = "https://price-preview.api.appsvc.example";
    public static final String PRICE_DOMAIN_RELEASE = "https://price.api.appsvc.example";

    public static final String REPORT_DOMAIN_DEBUG = "https://report-test.api.appsvc.example";
    public static final String REPORT_DOMAIN_PREVIEW = "https://report-preview.api.appsvc.example";
    public static final String REPORT_DOMAIN_RELEASE = "https://report.api.appsvc.example";

    public static final String BFF_DOMAIN_DEBUG = "https://bff-test.api.appsvc.example";
    public static final String BFF_DOMAIN_PREVIEW = "https://bff-preview.api.appsvc.example";
    public static final String BFF_DOMAIN_RELEASE = "https://bff.api.appsvc.example";


    /**
     * The three server environments; build maps each to its own set of URLs.
     */
    public enum AppRunStyle {
        DEBUG,
        PREVIEW,
        RELEASE;

        /**
         * Compares the string from Util.objectTostring(true) with each constant's lowercase name,
         * so "preview" gives PREVIEW. A string that matches none falls back to RELEASE, not DEBUG.
         */
        public static AppRunStyle getType() {
            if (TextUtils.equals(Util.objectTostring(true), AppRunStyle.RELEASE.name().toLowerCase())) {
                return AppRunStyle.RELEASE;
            } else if (TextUtils.equals(Util.objectTostring(true), AppRunStyle.PREVIEW.name().toLowerCase())) {
                return AppRunStyle.PREVIEW;
            } else if (TextUtils.equals(Util.objectTostring(true), AppRunStyle.DEBUG.name().toLowerCase())) {
                return AppRunStyle.DEBUG;
            }
            return AppRunStyle.RELEASE;
        }
    }

    /**
     * Starts as DEBUG, but every build call overwrites it, so getAppRunStyle reports this default
     * only until the first build.
     */
    private AppRunStyle appRunStyle = AppRunStyle.DEBUG;

    /**
     * Holder class: the JVM creates instance the first time Singleton is touched, which is the
     * first getInstance call. Class initialisation runs once, so no locking is needed.
     */
    private static class Singleton {
        private static AppConfig instance = new AppConfig();
    }

    private AppConfig() {

    }

    public static AppConfig getInstance() {
        return Singleton.instance;
    }

    /**
     * Records the style and rewrites eleven shared domain fields: ten in commontools Constants and
     * BFF_DOMAIN in im Constants. RELEASE and PREVIEW have their own branches. Any other value,
     * including null, gets the debug URLs, yet getAppRunStyle then returns the value passed in.
     * Returns this so a call can be chained.
     */
    public AppConfig build(AppRunStyle appRunStyle) {
        this.appRunStyle = appRunStyle;
        if (appRunStyle == AppRunStyle.RELEASE) {
            Constants.SAAS_DOMAIN = SAAS_DOMAIN_RELEASE;
            Constants.SMS_DOMAIN = SMS_DOMAIN_RELEASE;
            Constants.FILE_DOMAIN = FILE_DOMAIN_RELEASE;
            Constants.AUTHORIZATION_DOMAIN = AUTHORIZATION_DOMAIN_RELEASE;
            Constants.SAAS_TOOL = SAAS_TOOL_RELEASE;
            Constants.TZMXB_DOMAIN = TZMXB_DOMAIN_RELEASE;
            Constants.WEBSOCKET_DOMAIN = WEBSOCKET_DOMAIN_RELEASE;
            Constants.PDB_DOMAIN = PDB_DOMAIN_RELEASE;
            Constants.PRICE_DOMAIN = PRICE_DOMAIN_RELEASE;
            Constants.REPORT_DOMAIN = REPORT_DOMAIN_RELEASE;
            com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN = BFF_DOMAIN_RELEASE;
        } else if (appRunStyle == AppRunStyle.PREVIEW) {
            Constants.SAAS_DOMAIN = SAAS_DOMAIN_PREVIEW;
            Constants.SMS_DOMAIN = SMS_DOMAIN_PREVIEW;
            Constants.FILE_DOMAIN = FILE_DOMAIN_PREVIEW;
            Constants.AUTHORIZATION_DOMAIN = AUTHORIZATION_DOMAIN_PREVIEW;
            Constants.SAAS_TOOL = SAAS_TOOL_PREVIEW;
            Constants.TZMXB_DOMAIN = TZMXB_DOMAIN_PREVIEW;
            Constants.WEBSOCKET_DOMAIN = WEBSOCKET_DOMAIN_PREVIEW;
            Constants.PDB_DOMAIN = PDB_DOMAIN_PREVIEW;
            Constants.PRICE_DOMAIN = PRICE_DOMAIN_PREVIEW;
            Constants.REPORT_DOMAIN = REPORT_DOMAIN_PREVIEW;
            com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN = BFF_DOMAIN_PREVIEW;
        } else {
            Constants.SAAS_DOMAIN = SAAS_DOMAIN_DEBUG;
            Constants.SMS_DOMAIN = SMS_DOMAIN_DEBUG;
            Constants.FILE_DOMAIN = FILE_DOMAIN_DEBUG;
            Constants.AUTHORIZATION_DOMAIN = AUTHORIZATION_DOMAIN_DEBUG;
            Constants.SAAS_TOOL = SAAS_TOOL_DEBUG;
            Constants.TZMXB_DOMAIN = TZMXB_DOMAIN_DEBUG;
            Constants.WEBSOCKET_DOMAIN = WEBSOCKET_DOMAIN_DEBUG;
            Constants.PDB_DOMAIN = PDB_DOMAIN_DEBUG;
            Constants.PRICE_DOMAIN = PRICE_DOMAIN_DEBUG;
            Constants.REPORT_DOMAIN = REPORT_DOMAIN_DEBUG;
            com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN = BFF_DOMAIN_DEBUG;
        }
        // Called only after every domain field has been assigned, so anything it reads from them
        // reflects the environment just chosen.
        OkHttp3Helper.applyServerToDomains();
        return this;
    }

    public AppRunStyle getAppRunStyle() {
        return appRunStyle;
    }
}
