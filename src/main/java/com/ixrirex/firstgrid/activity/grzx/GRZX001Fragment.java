/*
 * Shows the personal-center page. Each time it resumes, it queries the current user by the stored
 * user ID and fills in name, position, phone and a round avatar; the company name comes from
 * preferences. Click listeners are set in lazyLoad, and again after a settings result, and send
 * taps to clickEvent. That method opens child screens, checks for a newer app version or logs out.
 * The version check stores the download address and tags its dialog so onBtnRightClicked knows
 * whether to download. isLogout blocks navigation once logout starts, and isFragmentAlive and
 * isLive keep the async user callback away from destroyed views.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.H5Activity;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.GGBFNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.base.LocalBaseFragment;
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
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GRZX001Fragment extends LocalBaseFragment {

    @BindView(R.id.v_status_bar)
    View vStatusBar;

    @BindView(R.id.bt_versionUpdate)
    FGButton btVersionUpdate;
    @BindView(R.id.bt_myEnterprize)
    FGButton btMyEnterprize;
    @BindView(R.id.bt_exitAccount)
    FGButton btExitAccount;
    @BindView(R.id.bt_setting)
    FGButton btSetting;

    @BindView(R.id.tv_xm)
    FGTextView tvXm;
    @BindView(R.id.tv_zw)
    FGTextView tvZw;
    @BindView(R.id.tv_gs)
    FGTextView tvGs;
    @BindView(R.id.iv_headPortrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    // 头部
    @BindView(R.id.btn_left)
    FGButton btn_left;
    @BindView(R.id.btn_right)
    FGButton btn_right;

    private Context mContext;


    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_user_service_agreement)
    TextView tvUserServiceAgreement;

    private Handler handler = new Handler();
    private boolean isLanguageChanged = false;

    /**
     * User time-zone value. It is overwritten by the user query and by the settings screen's
     * result, and it is passed to that screen as an extra.
     */
    private int TIMEZONE = -480;
    private Drawable drawable;
    /**
     * Set when logout starts and cleared only if the logout request fails. While it is true, most
     * click handlers return at once, so no other screen can be opened mid-logout.
     */
    private boolean isLogout = false;
    /**
     * True after onDestroyView and false after lazyLoad or onResume. The user callback reads it to
     * skip the Glide avatar load once the view is gone.
     */
    private boolean isLive;
    /**
     * Download address from the latest version reply. onBtnRightClicked reads it when the update
     * button of an update dialog is pressed.
     */
    private String downLoad;
    private String bannerpath;
    /**
     * True from onCreateView until onDestroyView. The async user callback returns early when it is
     * false, so it never writes to unbound views.
     */
    private boolean isFragmentAlive = false;

    @Override
    public int getLayoutId() {
        return R.layout.grzx001;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only once the lazy load has run does showing this page re-apply the status-bar mode,
        // with light mode off.
        if (isVisibleToUser && isLazyLoaded()) {
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow(), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Sizes the placeholder view to the status-bar height. Example: a reported height of 0 or
        // less falls back to 28 dp converted to pixels.
        int statusHeight = DensityUtil.getStatusHeight(getContext());
        ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
        if (statusHeight > 0) {
            layoutParams.height = statusHeight;
        } else {
            // 获取失败时候，使用默认值
            layoutParams.height = DensityUtil.dip2px(getContext(), 28);
        }
        vStatusBar.setLayoutParams(layoutParams);
        vStatusBar.setVisibility(View.VISIBLE);
        isFragmentAlive = true;
        return contentView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Listeners and header are wired here, after the first lazy load, not in onCreateView. The
        // user record itself is requested from onResume.
        mContext = getActivity();
        btnClickEvent();
        initView();
        tvGs.setText(PreferenceController.getPreferenceJGMC());
        isLive = false;
    }

    /**
     * Repeats the listener, header and company-name setup of lazyLoad without touching isLive. It
     * is used when the settings screen returns OK without a time-zone extra.
     */
    private void refreshContentView() {
        btnClickEvent();
        initView();

        tvGs.setText(PreferenceController.getPreferenceJGMC());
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

    private void dataDidLoad() {
        // The query is keyed only by the stored user ID. Results arrive asynchronously and are
        // applied in onSuccess.
        Map params = new HashMap();
        params.put("ID",PreferenceController.getPreferenceYHID());
        YHNet.yongHuChaXunWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                // Each early return leaves the current texts unchanged. This covers a reply after
                // onDestroyView, a null model and a reply without a user record.
                if (!isFragmentAlive) return;
                if (model == null) return;
                YHB yhb = ((YHModel003) model).getYHB();
                if (yhb == null) return;
                // 时区差
                TIMEZONE = yhb.getTIMEZONE();

                // 姓名
                String yhxm = yhb.getYHXM();
                // The name is always written, through objectTostring. Position and phone are
                // written only when non-empty, so an empty value keeps what was shown before.
                tvXm.setText(Util.objectTostring(yhxm));
                // 职位
                if (!StringUtils.isEmpty(yhb.getZW()))
                    tvZw.setText(yhb.getZW());
                if (!StringUtils.isEmpty(yhb.getLXDH()))
                    tv_phone.setText(yhb.getLXDH());
                // Without a WDID no avatar URL can be built, so the image view keeps its current
                // drawable.
                if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID())))
                    return;
                bannerpath = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                // bannerpath is stored even after the view is destroyed; only the Glide load is
                // skipped.
                if (isLive) return;
                Glide.with(getContext())
                        .load(bannerpath)
                        .transform(new GlideCircleTransform(mContext))
                        .placeholder(R.drawable.icon_gezx_tx2)
                        .error(R.drawable.icon_gezx_tx2)
                        .into(ivHeadPortrait);
            }
        });
    }

    private void initView() {
        // The left header button is hidden. The right one opens GRZX002 unless logout is in
        // progress.
        btn_left.setVisibility(View.INVISIBLE);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogout) return;
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogout) return;
                Intent intent = new Intent(getActivity(), GRZX002.class);
                startActivity(intent);
            }
        });
    }

    private void btnClickEvent() {
        // One NoDoubleClickListener is shared by all six views, so rapid repeat taps are filtered
        // before clickEvent switches on the view id.
        android.view.View.OnClickListener clickListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(android.view.View v) {
                clickEvent(v);
            }
        };
        btVersionUpdate.setOnClickListener(clickListener);
        btMyEnterprize.setOnClickListener(clickListener);
        btExitAccount.setOnClickListener(clickListener);
        btSetting.setOnClickListener(clickListener);
        tvPrivacyPolicy.setOnClickListener(clickListener);
        tvUserServiceAgreement.setOnClickListener(clickListener);
    }
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_versionUpdate:// 版本更新
                if (isLogout) return;
                // Fetches version info and compares the server's lowest and latest versions with
                // the installed one. The lowest version is tested first, so a forced update wins
                // when both are newer.
                Map params = new HashMap();
                params.put("ApplicationID","10002");
                GGBFNet.huoQuBanbenWithParams(params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        super.onSuccess(model);
                        GGBFModel001 ggbfModel001 = (GGBFModel001) model;

                        String packageName = AppInnerDownLoder.getLocalVersion();
                        String latestVersion = ggbfModel001.getLatestVersion();
                        String lowestVersion = ggbfModel001.getLowestVersion();
                        downLoad = ggbfModel001.getDownload();

                        // Forced update: only the right button is visible. Tag 10 makes
                        // onBtnRightClicked start the download.
                        if( Util.versionComparison(lowestVersion, packageName)==1){
                            BasicDialogFragment dialog = getDialog();

                            dialog.setTitle(String.format(getString(R.string.haveLatestVersionToUpdate)+ggbfModel001.getLatestVersion()));
                            dialog.setMessage(getString(R.string.pleaseUpdateVersionRightNow));
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr("",View.INVISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.updateVersionRightNow),View.VISIBLE,0xFF007AF2);
                            showDialog(getChildFragmentManager(),dialog,"10");
                        }else if(Util.versionComparison(latestVersion, packageName)==1){//有最新版本，非强制更新
                            BasicDialogFragment dialog = getDialog();

                            dialog.setTitle(String.format(getString(R.string.haveLatestVersionToUpdate)+ggbfModel001.getLatestVersion()));
                            dialog.setMessage(getString(R.string.updateVersionRightNowOrNot));
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr(getString(R.string.updateVersionLater),View.VISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.updateVersionRightNow),View.VISIBLE,0xFF007AF2);
                            showDialog(getChildFragmentManager(),dialog,"100");
                        }else if(Util.versionComparison(latestVersion, packageName)==0) {
                            BasicDialogFragment dialog = getDialog();
                            dialog.setTitle(getString(R.string.alreadyLatestVersion));
                            dialog.setMessage(getString(R.string.alreadyLatestVersion)+ggbfModel001.getLatestVersion());
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr("", View.INVISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE,0xFF007AF2);
                            showDialog(getChildFragmentManager(), dialog, "12");
                        }else {
                            // All other comparison results come here. An empty latest version
                            // shows the error text; otherwise the already-latest text is shown
                            // under tag 11, using the showDialog overload without a fragment
                            // manager.
                            BasicDialogFragment dialog = getDialog();
                            if (StringUtils.isEmpty(ggbfModel001.getLatestVersion())) {
                                dialog.setTitle(getString(R.string.getVersionError));
                                dialog.setMessage(getString(R.string.getVersionError));

                            } else {
                                dialog.setTitle(getString(R.string.alreadyLatestVersion));
                                dialog.setMessage(getString(R.string.alreadyLatestVersion)+ggbfModel001.getLatestVersion());
                            }
                            dialog.setBtnLeftAttr("", View.INVISIBLE);
                            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                            dialog.setBtnMiddleAttr("", View.INVISIBLE);
                            dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE,0xFF007AF2);
                            showDialog(dialog, "11");
                        }

                    }
                });

                break;
            case R.id.bt_myEnterprize:// 我的企业
                if (isLogout) return;
                Intent intent = new Intent(getActivity(), GRZX005.class);
                startActivity(intent);
                break;
            case R.id.bt_exitAccount:// 退出帐号
                // isLogout is raised before the request, so the other buttons stay blocked while
                // it runs under the progress bar.
                setProgressBar("");
                isLogout = true;
                YHNet.yongHuTuiChuWithParams(null, new ABSHttpCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        // Success tears down the local session in order: messaging client logout,
                        // isLogin set false, notifications cleared and location listener released.
                        // It then returns to ZCDL001 and finishes this activity.
                        closeProgress();
                        RongClientManager.getInstance().logout();
                        PreferenceController.setPreference(Context.MODE_PRIVATE,"isLogin",false);
                        //退出账号时清除通知栏
                        NotificationHelper.clear();

                        //退出时释放定位监听器
                        PrivateLocationManager.getInstance().release();

                        ((BaseActivity) getActivity()).pop2SpecialActivity(ZCDL001.class);
                        getActivity().finish();

                    }

                    @Override
                    public void onFailure(long errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        closeProgress();
                        // Failure lowers isLogout again so the page becomes usable.
                        isLogout = false;
                    }
                });
                break;
            case R.id.bt_setting:// 设置
                if (isLogout) return;
                intent = new Intent(getActivity(), GRZX006.class);
                // The current TIMEZONE is handed over. Request code 101 is matched in
                // onActivityResult.
                intent.putExtra("TIMEZONE", TIMEZONE);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("Title", getString(R.string.privacy_policy));

                // The privacy page address depends on the build flavor.
                if (VersionUtil.isFlavorNormal()) {
                    intent.putExtra("URL", "https://files.example/public/privacy.html");
                } else {
                    intent.putExtra("URL", "https://files.example/public/privacy_sp.html");
                }
                startActivity(intent);
                break;
            case R.id.tv_user_service_agreement:
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("Title", getString(R.string.user_service_agreement));
                intent.putExtra("URL", "https://files.example/public/contract.html");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        // Only the update dialogs, tags 10 and 100, lead to a download. On Android M and later
        // without storage-write permission, the permission is requested with code 123 instead of
        // downloading.
        if("100".equals(v.getTag())||"10".equals(v.getTag())){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            } else {
                AppInnerDownLoder.downLoadApk(getActivity(), downLoad, mContext.getResources().getString(R.string.app_name),null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears isLive and requests the user record again, so changes made on child
        // screens show when returning.
        isLive = false;
        dataDidLoad();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the super call so a late user callback already sees the views as gone.
        isFragmentAlive = false;
        super.onDestroyView();
        isLive = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // -1 is the missing-extra default. Example: an OK result carrying 60 sets TIMEZONE
                // to 60. An OK result with no data, or with the extra absent or equal to -1,
                // refreshes the views instead.
                if (data != null && data.getIntExtra("TIMEZONE", -1) != -1) {
                    TIMEZONE = data.getIntExtra("TIMEZONE", -1);
                } else {

                    // 系统语言发生了变化 刷新view
                    refreshContentView();
                    isLanguageChanged = true;
                }
            }
        }
    }
}
