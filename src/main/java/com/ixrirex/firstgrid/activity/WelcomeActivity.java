/*
 * Runs the app's launch screen: a one-time consent dialog, stored as a preference, gates
 * application setup, then storage and phone-state permissions, the push SDK and a server check
 * against the lowest supported version. An install that is too old is sent to an in-app APK
 * download, or for one exact version to an external page. Otherwise checkLogin replays saved
 * credentials, fetches an IM token, may initialize conversations, connects the IM client, stores
 * the token record and opens MainActivity with any notification extras. The handler, thread and
 * downLoad fields carry state between these asynchronous callbacks.
 */
package com.ixrirex.firstgrid.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.GGBFNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.AppInnerDownLoder;
import com.ixrirex.firstgrid.commontools.DemoIntentService;
import com.ixrirex.firstgrid.commontools.DemoPushService;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.model.TokenModel;
import com.ixrirex.firstgrid.im.model.TokenRecord;
import com.ixrirex.firstgrid.im.notification.NotificationHelper;
import com.ixrirex.firstgrid.model.GGBFModel001;
import com.ixrirex.firstgrid.model.YHModel004;
import com.ixrirex.firstgrid.model.tablemodel.LoginInfo;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.dialog.PrivacyPolicyAndUserAgreementDialog;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Splash screen that gates startup: privacy consent, push setup, a minimum-version check, then
 * either automatic login into MainActivity or ZCDL001 after 3 seconds. Each path ends by finishing
 * this activity or by showing a dialog; an answer that arrives after the user has left the splash
 * opens and shows nothing.
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Created in onCreate on the main thread; it delays the MyThread fallback and moves download
     * failures onto the main thread.
     */
    private Handler handler;
    /**
     * Holds the most recently posted MyThread; onBackPressed can cancel only the runnable held in
     * this field.
     */
    private MyThread thread;
    /**
     * The activity itself, kept so the anonymous callbacks can build dialogs and read string
     * resources.
     */
    private Context mContext;
    /**
     * Request code for the combined storage and phone-state request made in init, kept apart from
     * the 1024 code used by the update path.
     */
    private int REQUEST_PERMISSION = 101; //请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied only on Android 8.1 (O_MR1) and later.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            StatusBarUtils.setStatusBarStyle(getWindow(), false, getResources().getColor(R.color.white));
            StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        }
        mContext = this;
        handler = new Handler();
        // A true value means consent was already recorded; the false default makes a fresh install
        // show the dialog.
        boolean isFristLaunch = PreferenceController.getPreference(Context.MODE_PRIVATE, "enable_privacy_agreement", false);
        if (!isFristLaunch) {
            PrivacyPolicyAndUserAgreementDialog privacyPolicyAndUserAgreementDialog = new PrivacyPolicyAndUserAgreementDialog(mContext, false, null);
            privacyPolicyAndUserAgreementDialog.setOnDialogClickListener(new PrivacyPolicyAndUserAgreementDialog.OnDialogClickListener() {
                @Override
                public void onButtonLeftClick() {
                    // Declining closes the splash before anything is stored or initialized, so the
                    // dialog appears again on the next launch.
                    finish();
                }

                @Override
                public void onButtonRightClick() {
                    // Consent is saved first so the next launch takes the else branch; both
                    // branches call initAll before init, so application-wide setup happens only
                    // after consent.
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "enable_privacy_agreement", true);
                    ContextUtil app = (ContextUtil) getApplication();
                    app.initAll();
                    init();
                }
            });
            privacyPolicyAndUserAgreementDialog.show();
        } else {
            ContextUtil app = (ContextUtil) getApplication();
            app.initAll();
            init();
        }
    }

    /**
     * Checks both permissions through the package manager. If either is missing it asks for them,
     * and push init plus the version check wait for onRequestPermissionsResult; otherwise they run
     * directly. Registering the push intent service and clearing notifications happen on both
     * paths.
     */
    private void init() {
        boolean hasPermission = false;
        boolean hasPermission2 = false;
        PackageManager pkgManager = getPackageManager();
        if (pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        if (pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            hasPermission2 = true;
        }
        // Missing storage permission only counts on API 23 and later, while missing phone state
        // triggers the request at any level; for example, on API 22 with storage denied and phone
        // state granted, no request is made.
        if ((Build.VERSION.SDK_INT >= 23 && !hasPermission) || (!hasPermission2)) {
            //请求权限
            requestPermission();
        } else {
            //初始化个推SDK
            PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
            // On this path the version check, and through it the login chain, starts here; on the
            // request path it starts from onRequestPermissionsResult instead.
            doUpdateAppVersion();
        }
        //注册个推IntentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        //清除通知栏消息
        NotificationHelper.clear();

    }

    /**
     * Both permissions go in one request, and their order matters: onRequestPermissionsResult
     * reads grantResults[0] and [1] by position.
     */
    private void requestPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Both branches initialize the push SDK and continue to the version check, so a denial
            // only adds a log line. A result array of another length, such as an empty one, also
            // takes the else branch.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //初始化个推SDK
                PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
            } else {
                Log.e("WelcomeActivity", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
                PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
            }
            doUpdateAppVersion();
        } else if (requestCode == 1024) {
            // Code 1024 comes from the storage request in doUpdateAppVersion. The download resumes
            // only if verifyPermissions passes and a URL was already stored; otherwise the update
            // failed and the dialog offers to check again or close the app.
            if (verifyPermissions(grantResults) && !StringUtils.isEmpty(downLoad)) {
                downloadApk(downLoad);
            } else {
                showVersionCheckDialog(mContext.getResources().getString(R.string.uodateFailTryReStartApplication));
            }
        } else {
            // Any other request code is left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //检查是否需要更新
    private void doUpdateAppVersion() {
        // Sends a fixed application id to the version endpoint and compares the server's lowest
        // version with the installed one. This method is also the retry target of
        // showVersionCheckDialog's confirm button, so each retry repeats the whole request.
        Map<String, String> params = new HashMap<>();
        params.put("ApplicationID", "10002");
        GGBFNet.huoQuBanbenWithParams(params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The request may finish after the user has declined or pressed back; a finishing
                // activity shows no dialog and starts no login.
                if (isFinishing()) {
                    return;
                }
                GGBFModel001 result = (GGBFModel001) data;
                String currentVersion = AppInnerDownLoder.getLocalVersion();
                result.getLatestVersion();
                String lowestVersion = result.getLowestVersion();
                // Stored in the field so the 1024 permission callback and later retries can still
                // reach the URL after the asynchronous permission prompt.
                downLoad = result.getDownload();
                // Only a comparison result of exactly 1 forces an update; any other result goes on
                // to checkLogin.
                if (Util.versionComparison(lowestVersion, currentVersion) == 1) {
                    // When the installed version equals "1.9.0" exactly, the user gets a
                    // one-button dialog that opens a web page in a browser instead of the in-app
                    // download.
                    if (currentVersion.equals("1.9.0")) {
                        BaseDialog baseDialog = new BaseDialog(mContext, false, null);
                        baseDialog.setTitle(mContext.getResources().getString(R.string.versionUpgrade));
                        baseDialog.setMessage(mContext.getResources().getString(R.string.useApplicationLowerPleaseReloadAppForBetterUserExperience));
                        // The left button is hidden, so confirming, which opens the page and
                        // closes the splash, is the only choice offered.
                        baseDialog.setLeftVisibility(View.GONE);
                        baseDialog.setRightText(mContext.getResources().getString(R.string.sure));
                        baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onButtonLeftClick() {

                            }

                            @Override
                            public void onButtonRightClick() {
                                Uri uri = Uri.parse("https://www.update.example/android_update.html");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                // Finishing after starting the view intent stops the splash from
                                // going on to the login checks.
                                finish();
                            }
                        });
                        baseDialog.show();
                    } else {
                        // Storage is a runtime permission only from Android M on; below that the
                        // download starts without asking.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //检查权限
                            int storagePermission = ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                                // The outcome arrives in onRequestPermissionsResult under code
                                // 1024, where downLoad, already set above, is read again.
                                ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
                            } else {
                                // An empty download URL from the server is treated as a failed
                                // check, and the dialog offers to check again.
                                if (!StringUtils.isEmpty(downLoad)) {
                                    downloadApk(downLoad);
                                } else {
                                    showVersionCheckDialog(mContext.getResources().getString(R.string.versionCheckFailTryReStartChecking));
                                }
                            }
                        } else {
                            if (!StringUtils.isEmpty(downLoad)) {
                                downloadApk(downLoad);
                            } else {
                                showVersionCheckDialog(mContext.getResources().getString(R.string.versionCheckFailTryReStartChecking));
                            }
                        }
                    }
                } else {
                    checkLogin();
                }
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (isFinishing()) {
                    return;
                }
                // A failed request never reaches checkLogin; the user can only retry or close the
                // app.
                showVersionCheckDialog(mContext.getResources().getString(R.string.versionCheckFailTryReStartChecking));
            }
        });
    }

    /**
     * Returns false on the first entry that is not granted; an empty array returns true, so the
     * caller's non-empty downLoad test then decides.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new dialog on each call. Cancel finishes the splash; confirm runs
     * doUpdateAppVersion again, which also refreshes downLoad from the new response.
     */
    private void showVersionCheckDialog(String msg) {
        BaseDialog baseDialog = new BaseDialog(mContext, false, null);
        baseDialog.setTitle(mContext.getResources().getString(R.string.versionUpgrade));
        baseDialog.setMessage(msg);
        baseDialog.setLeftText(mContext.getResources().getString(R.string.cancle));
        baseDialog.setRightText(mContext.getResources().getString(R.string.sure));
        baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onButtonLeftClick() {
                finish();
            }

            @Override
            public void onButtonRightClick() {
                doUpdateAppVersion();
            }
        });
        baseDialog.show();
    }


    /**
     * Hands the URL and the app name to AppInnerDownLoder; the success callback does nothing here.
     */
    private void downloadApk(String downLoad) {
        AppInnerDownLoder.downLoadApk(this, downLoad, getString(R.string.app_name), new AppInnerDownLoder.UpdateApkCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int reason, String reasonDetail) {
                // Posting through the handler made in onCreate means the failure dialog is built
                // on the main thread, whichever thread reports the failure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseDialog baseDialog = new BaseDialog(mContext, false, null);
                        baseDialog.setTitle(mContext.getResources().getString(R.string.versionUpgrade));
                        baseDialog.setMessage(mContext.getResources().getString(R.string.uodateFailTryReStartApplication));
                        baseDialog.setLeftText(mContext.getResources().getString(R.string.cancle));
                        baseDialog.setRightText(mContext.getResources().getString(R.string.sure));
                        baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onButtonLeftClick() {
                                finish();
                            }

                            @Override
                            public void onButtonRightClick() {
                                // Confirm retries with the same URL passed to this call, not a
                                // newly read field value; cancel closes the splash.
                                downloadApk(downLoad);
                            }
                        });
                        baseDialog.show();
                    }
                });
            }
        });
    }

    /**
     * Posted with a 3000 ms delay on every path that ends without a login; it opens ZCDL001 and
     * closes the splash. It is kept in the thread field so onBackPressed can cancel it, and does
     * nothing once the user has left the splash.
     */
    private class MyThread implements Runnable {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            startActivity(new Intent(WelcomeActivity.this, ZCDL001.class));
            finish();
        }
    }

    /**
     * Last download URL from a successful version response; it is null until the first response
     * arrives.
     */
    private String downLoad;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1314, any result other than RESULT_OK shows a one-button dialog, and
        // both listener branches finish, so the user can only leave.
        if (requestCode == 1314 && resultCode != RESULT_OK) {
            BaseDialog baseDialog = new BaseDialog(mContext, false, null);
            baseDialog.setTitle(mContext.getResources().getString(R.string.versionUpgrade));
            baseDialog.setMessage(mContext.getResources().getString(R.string.uodateFailTryReStartApplication));
            baseDialog.setLeftVisibility(View.GONE);
            baseDialog.setRightText(mContext.getResources().getString(R.string.sure));
            baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onButtonLeftClick() {
                    finish();
                }

                @Override
                public void onButtonRightClick() {
                    finish();
                }
            });
            baseDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the pending MyThread after the back press, so ZCDL001 is not opened once the
        // user has backed out.
        handler.removeCallbacks(thread);
    }

    /**
     * Runs only after the version check passes. Without the stored isLogin flag it goes straight
     * to the 3-second ZCDL001 fallback; with it, it replays the saved credentials. Every branch
     * that does not reach connectRongYun clears isLogin, so the next launch skips the server and
     * takes the fallback at once.
     */
    private void checkLogin() {
        boolean isLogin = PreferenceController.getPreference(Context.MODE_PRIVATE, "isLogin", false);
        if (isLogin) {
            ArrayList<LoginInfo> loginInfoList = new ArrayList<>();
            try {
                // If deserializing throws, the list stays the empty one created above; if it
                // returns null, the check below also catches it. Both cases end in the fallback.
                loginInfoList = (ArrayList<LoginInfo>) Util.deSerialization(PreferenceController.getPreferenceLogin(Context.MODE_PRIVATE, "Login"));
            } catch (IOException | ClassNotFoundException e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }
            if (loginInfoList == null || loginInfoList.size() == 0) {
                PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                thread = new MyThread();
                handler.postDelayed(thread, 3000);
                return;
            }
            Map<String, String> params = new HashMap<>();
            // Only the first stored entry is used, and each field is converted to a string and
            // trimmed before sending.
            params.put("SJHM", Util.objectTostring(loginInfoList.get(0).getUserName()).trim());
            params.put("MM", Util.objectTostring(loginInfoList.get(0).getUserPwd()).trim());

            YHNet.yongHuDengLuWithParams(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    YHModel004 result = (YHModel004) data;
                    // A missing organization record or SHZT "2" blocks login, as do "0" and "3" in
                    // the next branch. Any other value, including a null SHZT, continues:
                    // "2".equals(null) and "0".equals(null) are both false, so null reaches the
                    // else branch.
                    if (result.getZZJGB() == null || "2".equals(result.getZZJGB().getSHZT())) {
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                        thread = new MyThread();
                        handler.postDelayed(thread, 3000);
                    } else if ("0".equals(result.getZZJGB().getSHZT()) || "3".equals(result.getZZJGB().getSHZT())) {
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                        thread = new MyThread();
                        handler.postDelayed(thread, 3000);
                    } else {
                        //现存储登陆的用户，利用token登陆
                        PreferenceController.setPreference4LoginInfo(Context.MODE_PRIVATE, result);
                        ArrayList<TokenRecord> tokenRecordList = null;
                        try {
                            // A deserialization error leaves the list null, which connectRongYun
                            // handles by starting a new list.
                            tokenRecordList = (ArrayList<TokenRecord>) Util.deSerialization(PreferenceController.getPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken"));
                        } catch (IOException | ClassNotFoundException e) {
                            ExceptionInfoUtil.getInstance().showException(e);
                        }
                        TokenRecord record = null;
                        if (tokenRecordList != null && tokenRecordList.size() != 0) {
                            for (TokenRecord tokenRecord : tokenRecordList) {
                                if (tokenRecord.getGuid().equals(new BigInteger(result.getYHYYCXZTB().getYHID() + ""))) {
                                    record = tokenRecord;
                                    break;
                                }
                            }
                        }
                        // Copied into an effectively final local so the nested anonymous callbacks
                        // below can capture it.
                        ArrayList<TokenRecord> finalTokenRecordList = tokenRecordList;
                        IMNet.getToken(new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                // A null answer counts as a failure and takes the fallback.
                                if (data == null) {
                                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                                    thread = new MyThread();
                                    handler.postDelayed(thread, 3000);
                                } else {
                                    TokenModel tokenModel = (TokenModel) data;
                                    // The first character of the IM user id is dropped before
                                    // comparing it with the text of YHID; for example, an id such
                                    // as "x42" matches YHID 42 because "42" equals "42". A
                                    // mismatch takes the fallback.
                                    if (Util.objectTostring(tokenModel.getUserId().substring(1)).equals(result.getYHYYCXZTB().getYHID() + "")) {
                                        // A matching user with an empty token cannot connect, so
                                        // it also takes the fallback.
                                        if (TextUtils.isEmpty(tokenModel.getToken())) {
                                            PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                                            thread = new MyThread();
                                            handler.postDelayed(thread, 3000);
                                        } else {
                                            // A trimmed FirstLogin of "1" initializes the user's
                                            // conversations before connecting; any other value
                                            // connects directly.
                                            if (Util.objectTostring(tokenModel.getFirstLogin()).trim().equals("1")) {
                                                //初始化会话
                                                IMNet.initUserConversation(new ABSHttpCallback() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        super.onSuccess(data);
                                                        connectRongYun(result, tokenModel, finalTokenRecordList);
                                                    }

                                                    @Override
                                                    public void onFailure(long errorNo, String strMsg) {
                                                        // If conversation setup fails, the IM client is
                                                        // never connected, and the login flag is cleared as
                                                        // on the other failure paths.
                                                        super.onFailure(errorNo, strMsg);
                                                        PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                                                        thread = new MyThread();
                                                        handler.postDelayed(thread, 3000);
                                                    }
                                                });
                                            } else {
                                                connectRongYun(result, tokenModel, finalTokenRecordList);
                                            }
                                        }
                                    } else {
                                        PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                                        thread = new MyThread();
                                        handler.postDelayed(thread, 3000);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(long errorNo, String strMsg) {
                                super.onFailure(errorNo, strMsg);
                                PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                                thread = new MyThread();
                                handler.postDelayed(thread, 3000);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                    thread = new MyThread();
                    handler.postDelayed(thread, 3000);
                }
            });
        } else {
            thread = new MyThread();
            handler.postDelayed(thread, 3000);
        }
    }

    /**
     * Connects the IM client with the fetched token. Success and RC_CONNECTION_EXIST both count as
     * logged in: the stored token list is rewritten, isLogin becomes true, the location manager
     * starts and MainActivity opens. RC_CONN_TOKEN_INCORRECT drops this user's stored record;
     * every other error clears the login and falls back to ZCDL001.
     */
    private void connectRongYun(YHModel004 result, TokenModel tokenModel, ArrayList<TokenRecord> tokenRecordList) {
        RongClientManager.getInstance().connect(tokenModel.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing()) {
                    return;
                }
                // Rebuilds the list without any record for this IM user id and appends the fresh
                // one, keeping one record per user id with the current one last; for example, [A,
                // B for user u42] with a new u42 token becomes [A, new u42].
                ArrayList<TokenRecord> tokenRecords = new ArrayList<>();
                if (tokenRecordList != null) {
                    for (TokenRecord tokenRecord : tokenRecordList) {
                        if (!tokenRecord.getUserId().equals(tokenModel.getUserId())) {
                            tokenRecords.add(tokenRecord);
                        }
                    }
                }
                TokenRecord currentToken = new TokenRecord();
                currentToken.setGuid(new BigInteger(result.getYHYYCXZTB().getYHID() + ""));
                currentToken.setUserId(tokenModel.getUserId());
                currentToken.setToken(tokenModel.getToken());
                tokenRecords.add(currentToken);
                try {
                    PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken", Util.serialize(tokenRecords));
                } catch (IOException e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
                // Along with the RC_CONNECTION_EXIST branch, this is the only place in the file
                // that sets isLogin to true.
                PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", true);
                PrivateLocationManager.getInstance().init();
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                // Extras from the intent that launched the splash are passed on to MainActivity,
                // each only when it is non-empty.
                String objectName = getIntent().getStringExtra("objectName");
                String conversationType = getIntent().getStringExtra("conversationType");
                String targetID = getIntent().getStringExtra("targetId");
                if (!TextUtils.isEmpty(objectName)) {
                    intent.putExtra("objectName", objectName);
                    Log.e(">>>>", "objectName: " + objectName);
                }
                if (!TextUtils.isEmpty(conversationType)) {
                    intent.putExtra("conversationType", conversationType);
                }
                if (!TextUtils.isEmpty(targetID)) {
                    intent.putExtra("targetId", targetID);
                }
                startActivity(intent);
                WelcomeActivity.this.finish();
                // Notifications are cleared again after the handoff, as init does at startup.
                NotificationHelper.clear();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.e(">>>>>>", "onError: " + errorCode.name() + ", " + errorCode.getValue());
                if (isFinishing()) {
                    return;
                }
                // An existing connection is treated like a new one: the same token bookkeeping and
                // the same handoff to MainActivity.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    ArrayList<TokenRecord> tokenRecords = new ArrayList<>();
                    if (tokenRecordList != null) {
                        for (TokenRecord tokenRecord : tokenRecordList) {
                            if (!tokenRecord.getUserId().equals(tokenModel.getUserId())) {
                                tokenRecords.add(tokenRecord);
                            }
                        }
                    }
                    TokenRecord currentToken = new TokenRecord();
                    String uid = result.getYHYYCXZTB().getYHID() + "";
                    currentToken.setGuid(new BigInteger(uid));
                    currentToken.setUserId(tokenModel.getUserId());
                    currentToken.setToken(tokenModel.getToken());
                    tokenRecords.add(currentToken);
                    try {
                        PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken", Util.serialize(tokenRecords));
                    } catch (IOException e) {
                        ExceptionInfoUtil.getInstance().showException(e);
                    }
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", true);
                    PrivateLocationManager.getInstance().init();
                    WelcomeActivity welcomeActivity = WelcomeActivity.this;
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    String objectName = getIntent().getStringExtra("objectName");
                    String conversationType = getIntent().getStringExtra("conversationType");
                    String targetID = getIntent().getStringExtra("targetId");
                    if (!TextUtils.isEmpty(objectName)) {
                        intent.putExtra("objectName", objectName);
                        Log.e(">>>>", "objectName: " + objectName);
                    }
                    if (!TextUtils.isEmpty(conversationType)) {
                        intent.putExtra("conversationType", conversationType);
                    }
                    if (!TextUtils.isEmpty(targetID)) {
                        intent.putExtra("targetId", targetID);
                    }
                    welcomeActivity.startActivity(intent);
                    WelcomeActivity.this.finish();
                    NotificationHelper.clear();
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    // Removes only the first record whose user id matches, and writes the list
                    // back only when one was found; removing inside the loop works because the
                    // loop breaks right after.
                    if (tokenRecordList != null) {
                        TokenRecord tokenRecord = null;
                        for (int i = 0; i < tokenRecordList.size(); i++) {
                            TokenRecord record = tokenRecordList.get(i);
                            if (record.getUserId().equals(tokenModel.getUserId())) {
                                tokenRecord = record;
                                tokenRecordList.remove(record);
                                break;
                            }
                        }
                        if (tokenRecord != null) {
                            try {
                                PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken", Util.serialize(tokenRecordList));
                            } catch (IOException e) {
                                ExceptionInfoUtil.getInstance().showException(e);
                            }
                        }
                    }
                    // The bad token is not retried here; the login flag is cleared, so the next
                    // launch goes straight to the fallback.
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                    thread = new MyThread();
                    handler.postDelayed(thread, 3000);
                } else {
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                    thread = new MyThread();
                    handler.postDelayed(thread, 3000);
                }
            }

            // The database open status is ignored; only the connect and error callbacks drive
            // navigation.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }
}
