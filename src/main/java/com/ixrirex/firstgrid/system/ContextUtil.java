/*
 * Serves as the Application. When started in the main process it sets up image loading, fonts, the
 * user locale, the client version, the server environment, logging and screen adaptation, and then
 * tracks activities through lifecycle callbacks. Static fields share the application instance and
 * two foreground flags with the rest of the app. initAll is not run from onCreate and reads the
 * style that AppConfig.build chose, so it must be called after onCreate to start crash reporting,
 * the IM client and the X5 web kernel.
 */
package com.ixrirex.firstgrid.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.obtano.common.fresco.FrescoUtils;
import com.obtano.mark.common.utils.AppUtils;
import com.obtano.mark.common.utils.ResourceUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.im.RongClientManager;

import java.util.Locale;
import java.util.Stack;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class ContextUtil extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set at the top of onCreate in every process, before the main-process check.
     */
    public static Context context;
    public static ContextUtil contextUtil;
    /**
     * True while at least one activity is between onStart and onStop; recomputed from
     * foregroundCount.
     */
    public static boolean isForeground = false;
    /**
     * True while at least one activity exists between onCreate and onDestroy. It is recomputed
     * only on resume and destroy, not on create.
     */
    public static boolean isRealForeground;

    private boolean boolTag = true;
    private int selectedPos = -1;

    private int foregroundCount = 0;
    /**
     * Created only in the main process. In any other process it stays null, no callbacks are
     * registered, and getActivitys returns null.
     */
    private Stack<Activity> activities;
    private int activityCount;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        contextUtil = this;
        ResourceUtil.appContext = this;
        // 只在主进程中初始化
        if (AppUtils.isAppProcess(getApplicationContext())) {
            activities = new Stack<>();
            FrescoUtils.initFresco(this);
            Constants.mContext = getApplicationContext();
            Constants.fontNormal = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/SourceHanSansCN-Normal.otf");
            Constants.fontRegular = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/SourceHanSansCN-Regular.otf");

            // Applies the locale saved by LocaleUtils rather than the system one, before the rest
            // of the setup runs.
            LocaleUtils.updateLocale(this, LocaleUtils.getUserLocale(this));

            //获取PackageManager的实例
            PackageManager packageManager = getPackageManager();
            //读取当前应用的版本名
            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(getPackageName(), 0);
                String version = packInfo.versionName;
                // If the package lookup fails, the stack trace is printed and CLIENT_VERSION keeps
                // its previous value.
                Constants.CLIENT_VERSION = version;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Sets the domains before initAll or any network code reads them. The style comes from
            // AppRunStyle.getType, which falls back to RELEASE.
            AppConfig.getInstance().build(AppConfig.AppRunStyle.getType());
            initLogger();
            initAutoSize();
            registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Chooses the Bugly debug flag, a crash-report scene tag and a Rong app key for each run
     * style: release passes false as the flag, preview and debug pass true. If AppConfig.build
     * never ran, getAppRunStyle is still DEBUG and the debug branch is taken.
     */
    public void initAll() {
        if (AppConfig.getInstance().getAppRunStyle() == AppConfig.AppRunStyle.RELEASE) {
            Bugly.init(getApplicationContext(), "<BUGLY_APP_ID>", false);
            CrashReport.setUserSceneTag(getApplicationContext(), 135090);
            RongClientManager.getInstance().init(this, "<RONG_APP_KEY_RELEASE>");
        } else if (AppConfig.getInstance().getAppRunStyle() == AppConfig.AppRunStyle.PREVIEW) {
            Bugly.init(getApplicationContext(), "<BUGLY_APP_ID>", true);
            CrashReport.setUserSceneTag(getApplicationContext(), 135088);
            RongClientManager.getInstance().init(this, "<RONG_APP_KEY_PREVIEW>");
        } else {
            Bugly.init(getApplicationContext(), "<BUGLY_APP_ID>", true);
            CrashReport.setUserSceneTag(getApplicationContext(), 135087);
            RongClientManager.getInstance().init(this, "<RONG_APP_KEY_DEBUG>");
        }
        initTencentX5();
    }

    /**
     * 加载内核
     */
    private void initTencentX5() {
        // The callback only logs whether X5 loaded; the outcome changes no app state.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.e("print", "加载内核是否成功:" + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
    }

    /**
     * 初始化Logger
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not
                .methodCount(1)         // (Optional) How many method line to show
                .methodOffset(0)        // (Optional) Hides internal method calls up to offset
                .tag("AppLogger")   // (Optional) Global tag for every log
                .build();
        // isLoggable returns false for every priority and tag, so this adapter prints none of the
        // Logger output.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * 初始化AutoSize
     */
    private void initAutoSize() {
        // Layout adaptation uses only the pt subunit, leaving dp and sp to the system, and it
        // measures against the full device size.
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setUseDeviceSize(true)
                .getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.PT);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes from secondary dex files can be loaded before
        // onCreate and everything it starts.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale userLocale = LocaleUtils.getUserLocale(this);
        if (userLocale != null) {
            Locale.setDefault(userLocale);
            Configuration config = new Configuration(newConfig);
            // setLocale exists from API 17 on; older versions set the public locale field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(userLocale);
            } else {
                config.locale = userLocale;
            }
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }


    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public boolean isBoolTag() {
        return boolTag;
    }

    public void setBoolTag(boolean boolTag) {
        this.boolTag = boolTag;
    }

    /**
     * Returns the English label only when the user locale equals LocaleUtils.LOCALE_ENGLISH. A
     * null or any other locale gives the Chinese form.
     */
    public String atWho(Context mContext) {
        Locale userLocale = LocaleUtils.getUserLocale(mContext);
        if (userLocale == null) {
            return "@我";
        } else if (userLocale.equals(LocaleUtils.LOCALE_ENGLISH))
            return "atMe";
        else return "@我";
    }

    /**
     * Same locale rule as atWho, with a different pair of labels.
     */
    public String atWhoByZYDD(Context mContext) {
        Locale userLocale = LocaleUtils.getUserLocale(mContext);
        if (userLocale == null) {
            return "@谁";
        } else if (userLocale.equals(LocaleUtils.LOCALE_ENGLISH))
            return "atWho";
        else return "@谁";
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities.add(activity);
        activityCount++;
        Log.e(">>>>", "onActivityCreated(): " + activity.getLocalClassName() + ", " + activities.size());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e(">>>>", "onActivityStarted(): " + activity.getLocalClassName());
        foregroundCount++;
        isForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e(">>>>", "onActivityResumed(): " + activity.getLocalClassName());
        isRealForeground();
        isForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(">>>>", "onActivityPaused(): " + activity.getLocalClassName());
        isForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e(">>>>", "onActivityStopped(): " + activity.getLocalClassName());
        foregroundCount--;
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        activityCount--;
        isRealForeground();
        Log.e(">>>>", "onActivityDestroyed(): " + activity.getLocalClassName() + ", " + activities.size());
    }

    /**
     * Example: when the only remaining activity is destroyed, activityCount drops to 0 and
     * isRealForeground becomes false.
     */
    private void isRealForeground() {
        if (activityCount > 0) {
            isRealForeground = true;
        } else {
            isRealForeground = false;
        }
    }

    private void isForeground() {
        // Uses <= 0 so that a count below zero still reads as background.
        if (foregroundCount <= 0) {
            isForeground = false;
        } else {
            isForeground = true;
        }
        Log.e(">>>>", "isForeground: " + isForeground);
    }

    /**
     * Returns the live stack, not a copy, so changes made by callers also change what the
     * lifecycle callbacks track.
     */
    public Stack<Activity> getActivitys() {
        return activities;
    }
}
