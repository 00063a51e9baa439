/*
 * Personal-centre screen that shows the signed-in user's name, position, phone, organisation and
 * avatar. Every time the screen comes to the front it reloads the user record from the server. It
 * also offers a version check with update dialogs, links to the enterprise, settings and agreement
 * pages, and logout. The isLogout flag blocks the other actions while a logout request is pending.
 * Settings can send back either a new time zone or a language change, and a language change
 * rebuilds the layout and sends back navigation to YWPT003.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.H5Activity;
import com.ixrirex.firstgrid.activity.ywpt.YWPT003;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.GGBFNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.AppInnerDownLoder;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.notification.NotificationHelper;
import com.ixrirex.firstgrid.model.GGBFModel001;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.VersionUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GRZX001 extends BaseActivity {

    private Handler handler = new Handler();
    private RoundImageView ivHeadPortrait;
    private Drawable drawable;
    private FGTextView tvXm, tvZw, tvGs;
    private FGButton btn_left, btn_right;
    private Context mContext;
    private String downLoad;
    private FGButton btVersionUpdate;
    private FGButton btMyEnterprize;
    private FGButton btExitAccount;
    private FGButton btSetting;
    private String bannerpath;
    /**
     * Set once settings returns without a time zone. After that, both the back button and the back
     * key call pop2SpecialActivity with YWPT003.
     */
    private boolean isLanguageChanged = false;
    /**
     * True only after onDestroy. onCreate and onResume set it to false, and the profile callback
     * checks it before starting the avatar load.
     */
    private boolean isLive;
    /**
     * The server response and the settings result both overwrite this value, and it is sent to
     * GRZX006 as the "TIMEZONE" extra.
     */
    private int TIMEZONE = -480;
    private TextView tvPrivacyPolicy, tvUserServiceAgreement;
    /**
     * Set when the logout request starts and reset only if that request fails. While it is set,
     * the version, enterprise, settings and header buttons do nothing.
     */
    private boolean isLogout = false;
    private TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx001);
        mContext = this;
        // Order matters: the views must be found before btnClickEvent and initView attach
        // listeners to them, or those calls would dereference null fields.
        viewDidLoad();
        btnClickEvent();
        initView();

        // The organisation name comes from stored preferences, not from the profile response.
        tvGs.setText(PreferenceController.getPreferenceJGMC());
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.grzx_quit_login), false);
        isLive = false;
    }

    /**
     * 刷新页面
     */
    private void refreshContentView() {
        // setContentView replaces the whole view tree, so every field has to be found again and
        // every listener attached again. Profile text is refilled when onResume next calls
        // dataDidLoad.
        setContentView(R.layout.grzx001);
        viewDidLoad();
        btnClickEvent();
        initView();
        tvGs.setText(PreferenceController.getPreferenceJGMC());
    }


    private void dataDidLoad() {

        Map<String, Object> params = new HashMap<>();
        // The user is looked up by the ID kept in preferences.
        params.put("ID", PreferenceController.getPreferenceYHID());

        YHNet.yongHuChaXunWithParams(null, params, new ABSHttpCallback() {


            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                YHModel003 model = (YHModel003) data;

                YHB yhb = model.getYHB();
                TIMEZONE = yhb.getTIMEZONE();
                String yhxm = yhb.getYHXM();
                // The name is always written. Position and phone below are written only when the
                // server returns them non-empty, so otherwise the text already in place stays.
                tvXm.setText(Util.objectTostring(yhxm));

                if (!StringUtils.isEmpty(yhb.getZW())) {
                    tvZw.setText(yhb.getZW());
                }

                if (!StringUtils.isEmpty(yhb.getLXDH())) {
                    tv_phone.setText(yhb.getLXDH());
                }

                // With no WDID the avatar view keeps whatever image it already shows.
                if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID()))) {
                    return;
                }
                bannerpath = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));

                // skip loading once the activity has been destroyed
                if (isLive) {
                    return;
                }
                // Glide shows the placeholder icon until the image at bannerpath has loaded.
                Glide.with(GRZX001.this)
                        .load(bannerpath)
                        .placeholder(R.drawable.icon_gezx_tx2)
                        .into(ivHeadPortrait);

            }

        });


    }

    private Drawable loadImageFromWebOperations(String url) {

        try {
            InputStream is = (InputStream) new URL(url).getContent();
            return Drawable.createFromStream(is, "head portrait");
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
            return null;
        }
    }

    private void initView() {
        // Header back button. Note that it is looked up through a different R class than the other
        // views.
        btn_left = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing back during a logout does nothing. The logout success callback closes
                // the screen itself.
                if (isLogout) {
                    return;
                }
                if (isLanguageChanged) {
                    pop2SpecialActivity(YWPT003.class);
                }
                finish();
            }
        });

        btn_right = findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogout) {
                    return;
                }

                Intent intent = new Intent(GRZX001.this, GRZX002.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Must run after every setContentView, because each call creates new view objects.
     */
    private void viewDidLoad() {
        tv_phone = findViewById(R.id.tv_phone);
        btVersionUpdate = findViewById(R.id.bt_versionUpdate);
        btMyEnterprize = findViewById(R.id.bt_myEnterprize);
        btExitAccount = findViewById(R.id.bt_exitAccount);
        btSetting = findViewById(R.id.bt_setting);
        tvXm = findViewById(R.id.tv_xm);
        tvZw = findViewById(R.id.tv_zw);
        tvGs = findViewById(R.id.tv_gs);
        ivHeadPortrait = findViewById(R.id.iv_headPortrait);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        tvUserServiceAgreement = findViewById(R.id.tv_user_service_agreement);
    }

    private void btnClickEvent() {

        // One listener is shared by six views, and clickEvent tells them apart by view id.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                clickEvent(view);
            }
        };

        btVersionUpdate.setOnClickListener(noDoubleClickListener);
        btMyEnterprize.setOnClickListener(noDoubleClickListener);
        btExitAccount.setOnClickListener(noDoubleClickListener);
        btSetting.setOnClickListener(noDoubleClickListener);
        tvPrivacyPolicy.setOnClickListener(noDoubleClickListener);
        tvUserServiceAgreement.setOnClickListener(noDoubleClickListener);

    }

    public void clickEvent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_versionUpdate:
                if (isLogout) {
                    return;
                }

                // Asks the server for the version information of the fixed application id.
                Map<String, Object> params = new HashMap<>();
                params.put("ApplicationID", "10002");

                GGBFNet.huoQuBanbenWithParams(params, new ABSHttpCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        GGBFModel001 model = (GGBFModel001) data;

                        String localVersion = AppInnerDownLoder.getLocalVersion();
                        String latestVersion = model.getLatestVersion();//最新版本
                        String lowestVersion = model.getLowestVersion();//强制更新
                        // The download address is kept in a field because the update starts later,
                        // from the dialog's right button or from the permission callback.
                        downLoad = model.getDownload();

                        // The checks run in order, so a version below the lowest allowed one
                        // always gets the forced dialog even when it is also older than the
                        // latest. The tag passed to showDialog is what onBtnRightClicked compares
                        // later: "10" forced, "100" optional, "12" up to date, "11" otherwise.
                        if (Util.versionComparison(lowestVersion, localVersion) == 1) {
                            BasicDialogFragment dialog = getDialog();
                            dialog.setTitle(String.format(getString(R.string.haveLatestVersionToUpdate) + model.getLatestVersion()));
                            dialog.setMessage(getString(R.string.pleaseUpdateVersionRightNow));
                            // The left and middle buttons are hidden, so updating now is the only
                            // choice this dialog offers.
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr("", View.INVISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.updateVersionRightNow), View.VISIBLE, 0xFF007AF2);

                            showDialog(dialog, "10");

                        } else if (Util.versionComparison(latestVersion, localVersion) == 1) {
                            BasicDialogFragment dialog = getDialog();
                            dialog.setTitle(String.format(getString(R.string.haveLatestVersionToUpdate) + model.getLatestVersion()));
                            dialog.setMessage(getString(R.string.updateVersionRightNowOrNot));
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            // Only the optional dialog shows a middle "later" button.
                            dialog.setBtnMiddleAttr(getString(R.string.updateVersionLater), View.VISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.updateVersionRightNow), View.VISIBLE, 0xFF007AF2);
                            showDialog(dialog, "100");

                        } else if (Util.versionComparison(latestVersion, localVersion) == 0) {
                            BasicDialogFragment dialog = getDialog();
                            dialog.setTitle(getString(R.string.alreadyLatestVersion));
                            dialog.setMessage(getString(R.string.alreadyLatestVersion) + model.getLatestVersion());
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr("", View.INVISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE, 0xFF007AF2);
                            showDialog(dialog, "12");

                        } else {
                            BasicDialogFragment dialog = getDialog();
                            // An empty latest version from the server is shown as a version-fetch
                            // error rather than as already up to date.
                            if (StringUtils.isEmpty(model.getLatestVersion())) {
                                dialog.setTitle(getString(R.string.getVersionError));
                                dialog.setMessage(getString(R.string.getVersionError));

                            } else {
                                dialog.setTitle(getString(R.string.alreadyLatestVersion));
                                dialog.setMessage(getString(R.string.alreadyLatestVersion) + model.getLatestVersion());
                            }
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr("", View.INVISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE, 0xFF007AF2);
                            showDialog(dialog, "11");
                        }

                    }

                });

                break;

            case R.id.bt_myEnterprize:
                if (isLogout) {
                    return;
                }

                startActivity(new Intent(this, GRZX005.class));

                break;

            case R.id.bt_exitAccount:

                // isLogout is set before the request is sent, so the guarded buttons ignore
                // presses while it runs.
                setProgressBar("");
                isLogout = true;
                YHNet.yongHuTuiChuWithParams(null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the IM session is ended, the isLogin preference is cleared,
                        // notifications and the location manager are released, and the login
                        // screen ZCDL001 opens. isLogout stays true because this activity
                        // finishes.
                        RongClientManager.getInstance().logout();
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", false);
                        NotificationHelper.clear();
                        PrivateLocationManager.getInstance().release();
                        Intent intent = new Intent(GRZX001.this, ZCDL001.class);
                        startActivity(intent);
                        finish();
                        closeProgress();

                    }

                    @Override
                    public void onFailure(long error_code, String msg) {
                        super.onFailure(error_code, msg);
                        // On failure the progress indicator closes and isLogout goes back to
                        // false, so the buttons respond again.
                        closeProgress();
                        isLogout = false;
                    }
                });

                break;

            case R.id.bt_setting:
                if (isLogout) {
                    return;
                }

                intent = new Intent(this, GRZX006.class);
                intent.putExtra("TIMEZONE", TIMEZONE);
                // Request code 101 is the one onActivityResult matches to read the settings
                // result.
                startActivityForResult(intent, 101);

                break;
            // The agreement pages open in H5Activity with "Title" and "URL" extras. Unlike the
            // other cases, these do not check isLogout.
            case R.id.tv_user_service_agreement:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("Title", getString(R.string.user_service_agreement));
                intent.putExtra("URL", "https://files.app.example/public/contract.html");
                startActivity(intent);
                break;

            case R.id.tv_privacy_policy:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("Title",getString(R.string.privacy_policy));
                // The build flavor decides which privacy-policy page is loaded.
                if (VersionUtil.isFlavorNormal()) {
                    intent.putExtra("URL", "https://files.app.example/public/privacy.html");
                }else{
                    intent.putExtra("URL", "https://files.app.example/public/privacy_sp.html");
                }
                startActivity(intent);
                break;

        }

    }


    /**
     * 弹出层按钮控制--
     */
    @Override
    public void onBtnRightClicked(View view) {
        super.onBtnRightClicked(view);

        // Only the update dialogs, tagged "100" and "10", start a download. The "12" and "11"
        // dialogs just do what the superclass does.
        if ("100".equals(view.getTag()) || "10".equals(view.getTag())) {
            // From Android M on, the storage permission is requested at runtime. If it is not
            // granted, the method returns here, and the download is started again in
            // onRequestPermissionsResult under request code 123.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(GRZX001.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(GRZX001.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    return;
                }
            }
            AppInnerDownLoder.downLoadApk(GRZX001.this, downLoad, mContext.getResources().getString(R.string.app_name), null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts only for request code 123 with the first result granted. A denial or
        // an empty result does nothing.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppInnerDownLoder.downLoadApk(GRZX001.this, downLoad, mContext.getResources().getString(R.string.app_name), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataDidLoad runs on every return to the screen, including after settings, which
        // refreshes the profile and the stored time zone.
        isLive = false;
        dataDidLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A profile response that arrives after this point skips the Glide load.
        isLive = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK) {

            // A missing result or a TIMEZONE extra of -1 means a language change, so the layout is
            // rebuilt. Any other value is kept: a result carrying 0 sets TIMEZONE to 0 without a
            // rebuild.
            if (data == null || data.getIntExtra("TIMEZONE", -1) == -1) {
                //语言切换
                refreshContentView();
                isLanguageChanged = true;
            } else {
                TIMEZONE = data.getIntExtra("TIMEZONE", -1);
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a language change the back key first calls pop2SpecialActivity with YWPT003. super
        // still runs, so normal back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLanguageChanged) {
            pop2SpecialActivity(YWPT003.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
