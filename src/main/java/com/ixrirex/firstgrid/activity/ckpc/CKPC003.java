/*
 * Loads the rows of one PCID from the server, groups them by KWID into expandable sections, and
 * raises a row's PCSL each time its product code is scanned while its section is selected. Codes
 * come from a hardware scanner broadcast when ScanManager returns settings, otherwise from the
 * ZXing camera, and also from the typed entry field. All of them go through scanCodeForAPI, which
 * sends location codes to scanKuWei to pick the current section and product codes to scanGoods to
 * count them. A progress-bar runnable, steered by progressAnimationTime, keeps input blocked until
 * a request completes and then calls setScanCodeEnable. The camera and receiver work in the
 * lifecycle methods only runs after init has succeeded, which can be delayed until the camera
 * permission is granted.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.nlscan.android.scan.ScanManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.SPPCNet;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil.Status;
import com.ixrirex.firstgrid.commontools.SoundManage;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.SPPCModel002;
import com.ixrirex.firstgrid.model.SPPCModel002.KCPDBBean;
import com.ixrirex.firstgrid.model.SPPCModel002.KCPDMXBBean;
import com.ixrirex.firstgrid.model.tablemodel.CKModel004;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.BrandChooseDialog;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.GoodsChooseDialog;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.zxing.android.CaptureActivityHandler;
import com.ixrirex.firstgrid.zxing.android.InactivityTimer;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SurfaceHolder.Callback so that the preview surface's lifetime drives initCamera
 * through hasSurface. It also serves as the click listener for the two mode-switch buttons.
 */
public class CKPC003 extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.iconview_type)
    FontIconView iconviewType;
    @BindView(R.id.tv_type)
    FGTextView tvTpye;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.txt_handMovementTitle)
    FGTextView txtHandMovementTitle;
    @BindView(R.id.btn_changeToScanCode)
    FGButton btnChangeToScanCode;
    @BindView(R.id.edit_code)
    FGEditText editCode;
    @BindView(R.id.btn_changeToHandMovement)
    FGButton btnChangeToHandMovement;
    /**
     * This is the typed-entry panel. It is shown or hidden by changing its top margin: a margin
     * equal to minus its own height places it above the visible area.
     */
    @BindView(R.id.ly_handMovement)
    RelativeLayout lyHandMovement;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.viewCameraArea)
    SurfaceView viewCameraArea;
    @BindView(R.id.ly_cameraSurface)
    RelativeLayout lyCameraSurface;
    @BindView(R.id.img_cameraArea)
    FGImageView imgCameraArea;
    @BindView(R.id.img_scanline)
    FGImageView imgScanline;
    @BindView(R.id.ly_camera)
    RelativeLayout lyCamera;
    @BindView(R.id.tv_NoData)
    TextView tvNoData;
    /**
     * Shows how far a scan request has got. The bar reaching 100 is what re-enables scanning; see
     * progressAnimation.
     */
    @BindView(R.id.pb_scanProgress)
    ProgressBar pbScanProgress;

    /**
     * Stays null when ScanManager offers no settings, and that null is what selects camera mode
     * throughout the class.
     */
    Map<String, String> mScanSettings = null;
    private Handler scanCodeHandler = new Handler();
    /**
     * These four pixel sizes are computed once in init. initUI, onClick and the animation listener
     * then use them to position the typed panel.
     */
    private int navigationViewHeight = 0;
    private int titleViewHeight = 0;
    private int lyHandMovementHeight = 0;
    private int lyCameraHeight = 0;

    private String type = "";
    private String title = "";
    /**
     * A required extra. init closes the screen when it is empty, and the value is also sent to
     * queryPanCun and finishPanCun.
     */
    private String PCID = "";
    private String SPFW = "";//商品范畴
    private KCPDBBean kcpdb = null;
    private ArrayList<KCPDMXBBean> kcpdmxbList = null;

    /**
     * Parallel lists: groupList.get(i) describes the location whose rows are held in
     * childList.get(i). Both are built together in initData and must stay the same length.
     */
    private List<CKPC003GroupModel> groupList = null;
    private List<ArrayList<KCPDMXBBean>> childList = null;

    private CKPC003Adapter ckpc003Adapter = null;
    /**
     * Shared between the progress runnable and the network callbacks. The callbacks set it to -100
     * to tell progressAnimation that a response has arrived.
     */
    private float progressAnimationTime;
    private boolean isCheckedPermission = false;

    /**
     * Cleared first thing in onDestroy. Every network callback here returns early when it is
     * false, so no views are touched after the activity is gone.
     */
    private boolean isActivityAlive = false;
    private boolean isLoading = false;//在加载数据过程中
    private boolean isSubmiting = false;//提交过程中（盘存完成过程中）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ckpc003);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        isActivityAlive = true;
        // While the camera permission is being requested, init waits for the result. isCheckedPermission
        // stays false, so onResume, onPause and onDestroy skip their camera and receiver work.
        if(!checkPermission()){
            return;
        }
        init();
    }

    /**
     * Returns true when setup can continue right away. On M and later, a missing CAMERA grant
     * starts a request with code 500 and returns false. Below M there are no runtime grants, so
     * the method returns true.
     */
    private boolean checkPermission(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if(permissionsNeeded.size() > 0){
                ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 500);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Only the first entry is checked, which is enough because checkPermission requests
            // CAMERA alone. A denial closes the screen; a grant runs the init that onCreate
            // skipped.
            if (requestCode == 500  && permissions.length > 0 && grantResults.length > 0) {
                if (Manifest.permission.CAMERA.equals(permissions[0])) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
                        finish();
                        return;
                    }else{
                        init();
                    }
                }
            }
        }
    }

    /**
     * The order of steps matters. A missing PCID closes the screen before any UI work is done. The
     * pixel sizes must exist before initUI positions the panel. initUI runs initScan, so
     * mScanSettings and bolInputModel are set before anything reads them.
     */
    private void init(){
        // Set once the extras are checked. Once init has run, the lifecycle methods assume the
        // scan objects from initScan exist.
        if(!initIntentValues()){
            finish();
            return;
        }
        isCheckedPermission = true;
        navigationViewHeight = DensityUtil.dip2px(this, 45);
        titleViewHeight = DensityUtil.dip2px(this, 45);
        // Both bars are 45 dp and the panel is 190 dp. For example, if dip2px scales by a density
        // of 3, the panel is 570 px tall.
        lyHandMovementHeight = DensityUtil.dip2px(this, 190);
        lyCameraHeight = DensityUtil.dip2px(this, 190);
        initUI();
        initData();
    }

    /**
     * Reads the Type, Title, PCID and SPFW extras. Only an empty or missing PCID makes it return
     * false. A Type that matches none of the three labels simply leaves the icon text as it was
     * laid out.
     */
    private boolean initIntentValues() {
        Intent intent = getIntent();
        type = intent.getStringExtra("Type");
        title = intent.getStringExtra("Title");
        PCID = intent.getStringExtra("PCID");
        if (TextUtils.isEmpty(PCID)) {
            return false;
        }
        if (Util.objectTostring(type).equals(getString(R.string.by_classification))) {
            iconviewType.setText(getString(R.string.icon_three_type));
        } else if (Util.objectTostring(type).toString().trim().equals(getString(R.string.by_storehouse))) {
            iconviewType.setText(getString(R.string.icon_storehouse));
        } else if (Util.objectTostring(type).toString().trim().equals(getString(R.string.by_warehouse))) {
            iconviewType.setText(getString(R.string.icon_warehouse));
        }
        tvTpye.setText(Util.objectTostring(title));
        SPFW = intent.getStringExtra("SPFW");
        return true;
    }

    /**
     * initScan must run first, because bolInputModel and mScanSettings decide where the panel
     * starts and which switch buttons are offered.
     */
    private void initUI() {
        initScan();
        // With a hardware scanner, bolInputModel starts false, so the typed panel stays visible
        // and the button that would hide it is removed.
        if(mScanSettings != null){
            btnChangeToScanCode.setVisibility(View.GONE);
        }
        editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The handler is created here rather than at its declaration, so setProgressAnimation must
        // not run before initUI.
        handlerProgressSacnStautsAnimationmer = new Handler();
        // In camera mode the panel starts hidden by a negative top margin equal to its height, for
        // example -570 px for a 570 px panel. In both modes scanning starts enabled.
        if (bolInputModel) {
            // 隐藏手输控件
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lyHandMovementHeight);
            layoutParams.topMargin = -lyHandMovementHeight;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
            lyHandMovement.setLayoutParams(layoutParams);
            isCanScanCode = true;
        } else {
            isCanScanCode = true;
        }

        LayoutParams imgCameraAreaLayoutParams = (LayoutParams) imgCameraArea.getLayoutParams();
        LayoutParams imgScanlineLayoutParams = (LayoutParams) imgScanline.getLayoutParams();
        // Moves the scan line from the top of the camera area to its bottom and back, forever,
        // taking 1.5 s each way. The travel is the area height minus the line height; for example,
        // a 600 px area and a 10 px line give 590 px.
        TranslateAnimation scanlineAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, imgCameraAreaLayoutParams.height - imgScanlineLayoutParams.height);
        scanlineAnimation.setDuration(1500);
        scanlineAnimation.setRepeatCount(-1);
        scanlineAnimation.setRepeatMode(Animation.REVERSE);
        imgScanline.startAnimation(scanlineAnimation);

        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                CKPC003.this.hideSoftInputWindow();
                noticeFinish();
            }

            @Override
            public void onRightClick() {
                CKPC003.this.hideSoftInputWindow();
                // Does nothing while data is loading or the PCID is being finished, and until
                // initData has produced kcpdb and at least one group.
                if (isSubmiting ||isLoading|| kcpdb == null || childList == null ||childList.size()==0) {
                    return;
                }
                // Flattens the groups back into one list in group order, carrying the PCSL counts
                // that scanGoods raised. For example, groups [[a, c], [b]] become [a, c, b].
                kcpdmxbList = new ArrayList<>();
                for (ArrayList<KCPDMXBBean> list : childList) {
                    kcpdmxbList.addAll(list);
                }
                Intent intent = new Intent(CKPC003.this, CKPC004.class);
                intent.putExtra("Type", type);
                intent.putExtra("TypeContent", title);
                intent.putExtra("KCPDB", kcpdb);
                intent.putExtra("KCPDMXB", kcpdmxbList);
                intent.putExtra("SPFW", SPFW);
                startActivity(intent);
                // Stops onPause from showing its leave warning for this navigation. onResume
                // clears the flag again.
                isJumpToOtherActivity = true;
            }
        });
        editCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Blank input only shows a toast. Otherwise the field is locked until
                // setScanCodeEnable re-enables it, which happens after the request completes or
                // the code is rejected.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CKPC003.this.hideSoftInputWindow();
                    if (editCode.getText().toString().isEmpty()) {
                        ToastUtil.showToast(R.string.tiaomashuzhibunengweikong);
                    } else {
                        editCode.setEnabled(false);
                        scanCodeForAPI(editCode.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
        btnChangeToHandMovement.setOnClickListener(this);
        btnChangeToScanCode.setOnClickListener(this);
        expandableListView.setGroupIndicator(null);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Back never closes the screen directly. Returning false after noticeFinish skips the
        // default handling and leaves the confirm dialog to decide.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            noticeFinish();
            return false;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onClick(View v) {
        // Each button acts only in the mode it leaves the screen from. The slide uses fillAfter,
        // and modelChanegAnimationListener then applies the real layout params and flips
        // bolInputModel when the slide ends.
        switch (v.getId()) {
            case R.id.btn_changeToHandMovement:
                if (bolInputModel) {
                    // Slides the panel down from below the two bars by its own height, for example
                    // from 90 dp to 280 dp. Camera results are ignored from the moment the slide
                    // starts.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, navigationViewHeight + titleViewHeight, navigationViewHeight + titleViewHeight + lyHandMovementHeight);
                    animation.setDuration(500);
                    animation.setRepeatCount(0);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(modelChanegAnimationListener);
                    lyHandMovement.startAnimation(animation);
                    isCanScanCode = false;
                }
                break;
            case R.id.btn_changeToScanCode:
                if (!bolInputModel) {
                    // Moves the panel up by its own height plus both bars, for example 190 + 45 +
                    // 45 = 280 dp, which puts it clear of the top of the screen.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -lyHandMovementHeight - navigationViewHeight - titleViewHeight);
                    animation.setDuration(500);
                    animation.setRepeatCount(0);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(modelChanegAnimationListener);
                    lyHandMovement.startAnimation(animation);
                    hideSoftInputWindow();
                }
                break;
        }
    }

    private void initData() {
        // isLoading blocks the right button until one of the two callbacks clears it.
        isLoading = true;
        setProgressBar("");
        Map<String,Object> map = new HashMap<>();
        map.put("PCID",PCID);
        SPPCNet.queryPanCun(null,map,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                SPPCModel002 spPCModel002 = (SPPCModel002) object;
                // An empty detail list is handled like a failure. No adapter is created, so
                // scanCodeForAPI rejects every later code because ckpc003Adapter stays null.
                if(spPCModel002 == null || spPCModel002.getKCPDMXB() == null || spPCModel002.getKCPDMXB().size() == 0){
                    ToastUtil.showToast(getString(R.string.NoData));
                    tvNoData.setVisibility(View.VISIBLE);
                    closeProgress();
                    isLoading = false;
                }else{
                    kcpdb = spPCModel002.getKCPDB();
                    groupList = new ArrayList<>();
                    childList = new ArrayList<>();
                    // Groups the rows by the string form of KWID, in the order each key is first
                    // seen. hash maps each key to its index in groupList, which is also its index
                    // in childList. For example, rows with KWID A, B, A give groups [A, B] and
                    // children [[row0, row2], [row1]].
                    Map<String,Integer> hash=new HashMap<>();
                    for (int i = 0; i < spPCModel002.getKCPDMXB().size(); i++) {
                        KCPDMXBBean kcpdmxbBean = spPCModel002.getKCPDMXB().get(i);
                        if (hash.containsKey(Util.objectTostring(kcpdmxbBean.getKWID())) && hash.get(Util.objectTostring(kcpdmxbBean.getKWID())) != null) {
                            childList.get(hash.get(Util.objectTostring(kcpdmxbBean.getKWID()))).add(kcpdmxbBean);
                        } else {
                            hash.put(Util.objectTostring(kcpdmxbBean.getKWID()),groupList.size());
                            CKPC003GroupModel ckpc003GroupModel = new CKPC003GroupModel();
                            ckpc003GroupModel.setKWID(kcpdmxbBean.getKWID());
                            ckpc003GroupModel.setKWLX(kcpdmxbBean.getKWLX());
                            // The group name is the last entry of KWLJSZ, so any row that starts a
                            // new group must have a non-empty KWLJSZ.
                            ckpc003GroupModel.setKWMC(kcpdmxbBean.getKWLJSZ().get(kcpdmxbBean.getKWLJSZ().size()-1));

                            groupList.add(ckpc003GroupModel);
                            ArrayList<KCPDMXBBean> kcpdmxbBeans = new ArrayList<KCPDMXBBean>();
                            kcpdmxbBeans.add(kcpdmxbBean);
                            childList.add(kcpdmxbBeans);
                        }
                    }
                    ckpc003Adapter = new CKPC003Adapter(CKPC003.this, groupList, childList);
                    expandableListView.setAdapter(ckpc003Adapter);
                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            // Clicking a different group selects it and consumes the click by
                            // returning true. Clicking the group that is already selected returns
                            // false, which lets the list expand or collapse it. The selected group
                            // is the section that scanGoods searches.
                            boolean isNoSection = ckpc003Adapter.getCurrentSection() != groupPosition;
                            ckpc003Adapter.setCurrentSection(groupPosition);
                            ckpc003Adapter.notifyDataSetChanged();
                            return isNoSection;
                        }
                    });
                    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // Consumes child clicks, so tapping a row does nothing.
                            return true;
                        }
                    });
                    for (int i = 0; i < groupList.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                    tvNoData.setVisibility(View.GONE);
                    closeProgress();
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                ToastUtil.showToast(getString(R.string.NoData));
                tvNoData.setVisibility(View.VISIBLE);
                closeProgress();
                isLoading = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the permission check, so the flag is cleared even when init hasn't run yet.
        isJumpToOtherActivity = false;
        if (!isCheckedPermission) {
            return;
        }
        // Camera mode rebuilds the CameraManager on every resume, because onPause closed its
        // driver. Hardware-scanner mode only re-registers the broadcast receiver.
        if (mScanSettings == null) {
            // The framing rect spans the screen width minus a 15 dp margin on each side, is 222 dp
            // tall, and is offset by 15 dp. For example, with dp2px(15) = 45 and dp2px(222) = 666
            // on a 1080 px wide screen, the rect is (45, 45, 1035, 711).
            float dp = getResources().getDisplayMetrics().widthPixels - Util.dp2px(15) * 2;
            float dp1 = Util.dp2px(222);
            float lx = Util.dp2px(15);
            float ly = Util.dp2px(15);
            cameraManager = new CameraManager(getApplication(), new Rect((int) lx, (int) ly, (int) (lx + dp), (int) (ly + dp1)));
            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);
            // Cleared so that initCamera creates a new CaptureActivityHandler for this resume.
            handler = null;
            SurfaceHolder surfaceHolder = viewCameraArea.getHolder();
            if (hasSurface) {
                // The activity was paused but not stopped, so the surface still
                // exists. Therefore
                // surfaceCreated() won't be called, so init the camera here.
                initCamera(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init the
                // camera.
                surfaceHolder.addCallback(this);
            }
            inactivityTimer.onResume();
            decodeFormats = null;
            characterSet = null;
        } else {
            registerReceiver();
        }
    }

    boolean isJumpToOtherActivity = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (!isCheckedPermission) {
            return;
        }
        // Mirrors onResume. The decode handler is stopped synchronously before the driver closes.
        // The surface callback is removed only while it is still waiting for surfaceCreated.
        if (mScanSettings == null) {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            cameraManager.closeDriver();
            if(!hasSurface){
                SurfaceHolder surfaceHolder = viewCameraArea.getHolder();
                surfaceHolder.removeCallback(this);
            }
        } else {
            unRegisterReceiver();
        }
        // Warns on any other pause, for example pressing Home partway through. It stays quiet
        // while finishing and after opening CKPC004.
        if(!isSubmiting && !isJumpToOtherActivity){
            ToastUtil.showToast(getString(R.string.notice_pacncun),Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so network callbacks that arrive later find a dead activity
        // and return.
        isActivityAlive = false;
        super.onDestroy();
        if (!isCheckedPermission) {
            return;
        }
        if (mScanSettings == null) {
            // inactivityTimer exists only in camera mode, as initScan shows.
            inactivityTimer.shutdown();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerProgressSacnStautsAnimationmer != null) {
            handlerProgressSacnStautsAnimationmer.removeCallbacksAndMessages(null);
        }
        if (scanCodeHandler != null) {
            scanCodeHandler.removeCallbacksAndMessages(null);
        }
        releaseInputMethodManager();
    }

    /**
     * A null settings result means no hardware scanner. That selects camera mode (bolInputModel
     * true) and creates the InactivityTimer the camera lifecycle code relies on. The value given
     * to setOutpuMode is passed as it stands.
     */
    private void initScan() {
        ScanManager manager = ScanManager.getInstance();
        manager.setOutpuMode(3);
        mScanSettings = manager.getScanSettings();
        if (mScanSettings == null) {
            bolInputModel = true;
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
        } else {
            bolInputModel = false;
        }
    }

    public void setCanScanCode(boolean isCanScanCode) {
        this.isCanScanCode = isCanScanCode;
    }

    /**
     * Gates both hardware broadcasts and camera decode results. It is false while the typed panel
     * is being slid in.
     */
    private boolean isCanScanCode;
    /**
     * True while the typed panel is hidden and the camera is in use. initScan sets the starting
     * value and modelChanegAnimationListener flips it after each slide.
     */
    private boolean bolInputModel;// 输入模式（输入框or扫码）

    public boolean isBolInputModel() {
        return bolInputModel;
    }

    // ------------------------------------------相机扫描条形码--start----------------------------------------------------------------------------------------
    private CaptureActivityHandler handler;
    /**
     * Records whether the preview surface exists. onResume uses it to open the camera at once
     * instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;

    private Collection<BarcodeFormat> decodeFormats;
    /**
     * There is no assignment to decodeHints in this class, and onResume resets the formats and the
     * character set to null. So CaptureActivityHandler receives null for all three.
     */
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;

    /**
     * These overrides of BaseActivity expose the camera objects built in onResume and initCamera.
     */
    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second surfaceCreated from opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 初始化Camera
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder throws. An already open camera returns early, so repeated calls from
        // onResume and surfaceCreated do nothing more.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The decode handler is created once per resume, because onResume and onPause both set
            // handler to null.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            // Both failure kinds end in displayFrameworkBugMessageAndExit, which shows a toast.
            Log.w("CKPC003", ioe.getMessage());
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w("CKPC003", "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }
    // ------------------------------------------相机扫描条形码--end----------------------------------------------------------------------------------------

    // ----------------------------------------实体条码枪扫描条形码（二维码）——start-----------------------------------------------------------------------------------------------------
    private void registerReceiver() {
        // Registered in onResume and unregistered in onPause, in hardware-scanner mode only.
        IntentFilter filter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, filter);
    }

    private void unRegisterReceiver() {
        // unregisterReceiver throws for a receiver that isn't registered. The exception is
        // reported here instead of being passed on.
        try {
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    /**
     * 实体枪扫描结果广播
     */
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                // The result arrives as bytes in the scan_result_one_bytes extra and is decoded as
                // GBK. A missing extra becomes an empty string and shows the retry toast.
                byte[] bytes = intent.getByteArrayExtra("scan_result_one_bytes");
                String strCode = null;
                // Scans that arrive while isCanScanCode is false are dropped silently.
                if(!isCanScanCode){
                    return;
                }
                try {
                    if (bytes != null) {
                        strCode = new String(bytes, "GBK");
                    }
                    strCode = strCode == null ? "" : strCode;
                    if (strCode.isEmpty()) {
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                    } else {
                        // Strips one leading and one trailing '*', so "*ABC123*" becomes "ABC123".
                        // A lone "*" becomes empty after the first strip; the end check then
                        // throws into the catch, which reports the error and plays the failure
                        // sound.
                        if ("*".equals(strCode.substring(0, 1))) {
                            strCode = strCode.substring(1);
                        }
                        if ("*".equals(strCode.substring(strCode.length() - 1, strCode.length()))) {
                            strCode = strCode.substring(0, strCode.length() - 1);
                        }
                        scanCodeForAPI(strCode);
                    }
                } catch (Exception e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                    SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
                }
            }
        }
    };
    // ----------------------------------------实体条码枪扫描条形码（二维码）——end----------------------------------------------------------------------------------------------------

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Handles a camera decode result. Empty text restarts the preview immediately. A non-empty
        // code is sent on, and the preview restarts later through setScanCodeEnable.
        if (isCanScanCode) {
            inactivityTimer.onActivity();
            String strCode = rawResult.getText();
            if (strCode.isEmpty()) {
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                continuePreview();
                SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            } else {
                scanCodeForAPI(strCode);
            }
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // Chooses the toast text. A missing camera grant on M and later gets the permission
        // message; every other case gets the generic scan error.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
            }else{
                ToastUtil.showToast(getString(R.string.saomafashengcuowu));
            }
        } else {
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    /**
     * Does nothing until initCamera has built a handler.
     */
    public void continuePreview() {
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    /**
     * 通过API扫描条形码
     */
    private void scanCodeForAPI(String strCode) {
        // Removes line breaks, tabs, every Unicode control or format character matched by \p{C},
        // and spaces. For example, "AB 12\r\n" becomes "AB12".
        strCode = strCode.replace("\r\n", "").replace("\n", "").replace("\r\t", "").replace("\t", "").replace("\r", "").replaceAll("\\p{C}", "").replace(" ", "");
        // Rejected while the PCID is being finished, and whenever no detail rows were loaded.
        if (isSubmiting||ckpc003Adapter == null) {
            setScanCodeEnable();
            SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            return;
        }
        // The flag passed to codeAnalyse is bolInputModel. It is forced to true when a hardware
        // scanner exists and the typed field is still enabled.
        boolean isFirstTakeInput = bolInputModel;
        if (editCode.isEnabled() && mScanSettings != null) {
            isFirstTakeInput = true;
        }
        Status status = codeAnalyseUtil.codeAnalyse(strCode, isFirstTakeInput);
        // A status that is not ok re-enables input without a sound. Only the ERROR type plays the
        // failure sound.
        if (!status.isOk()) {
            setScanCodeEnable();
            return;
        }

        if (status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) {
            setScanCodeEnable();
            SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            return;
        }
        // A KWBM result switches section through scanKuWei, using the first result value. Input is
        // re-enabled here at once, and scanKuWei's progress run calls setScanCodeEnable again when
        // it completes.
        if (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM) {
            if(status.getResult() != null && status.getResult().size() != 0){
                scanKuWei(status.getResult().get(0));
            }else{
                SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            }
            setScanCodeEnable();
            return;
        }
        // Any other type is treated as a product code. The whole result list is sent as SPTM, and
        // the count is bound to the section that is selected at this moment.
        if(status.getResult() != null && status.getResult().size() != 0){
            codeAnalyseUtil.setHIBCObjectNull();
            codeAnalyseUtil.setUCCCodeNull();
            Map<String,Object> map = new HashMap<>();
            map.put("SPTM", status.getResult());
            map.put("code_only", true);
            scanGoods(map,ckpc003Adapter.getCurrentSection());
        }else{
            setScanCodeEnable();
            SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            return;
        }
    }

    /**
     * 通过API扫描商品
     *
     * @param paramMap 扫描参数
     * @param section   被扫商品所在库位分组位置
     */
    private void scanGoods(Map<String, Object> paramMap, final int section) {
        // Starts the progress run, which keeps scanning blocked. Every callback path for a live
        // activity sets progressAnimationTime to -100, which lets progressAnimation finish the bar
        // and call setScanCodeEnable.
        setProgressAnimation();
        CRKNet.chuKuShangPingSaoMiaoWithParams(paramMap,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                if (!isActivityAlive) {
                    return;
                }
                final CRKModel023 result = (CRKModel023) object;
                if (result == null) {
                    ToastUtil.showToast(getString(R.string.goods_code_not_patch));
                    progressAnimationTime = -100;
                    SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
                    return;
                }
                // No KWSPGLB means no single match was found. BusinessType "1", or the matching
                // fixed server message, offers a brand choice. "2", or its message, offers a
                // product choice. Anything else only shows result.getMsg().
                if (result.getKWSPGLB() == null) {
                    progressAnimationTime = -100;
                    SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
                    if (result.getData() != null && (Util.objectTostring(result.getData().getBusinessType()).equals("1") || Util.objectTostring(result.getData().getMsg()).equals("匹配到多条记录，请确认品牌"))) {
                        if (result.getData().getBrand_arr() != null && result.getData().getBrand_arr().size() > 0) {
                            BrandChooseDialog brandChooseDialog = new BrandChooseDialog(CKPC003.this, result.getData().getBrand_arr());
                            brandChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> checkList) {
                                    // Adds the chosen brand's SPPPID to the values the response
                                    // carried (SPTM, SL and the optional SPBH, SPPH, SCRQ, YXQZ)
                                    // and runs scanGoods again. The section is read again when the
                                    // choice is made, so changing section while the dialog is open
                                    // changes where the count lands.
                                    if (checkList != null && checkList.size() > 0) {
                                        Map<String,Object> map = new HashMap<String, Object>();
                                        map.put("SPTM", result.getData().getSPTM());
                                        map.put("code_only", true);
                                        if (!TextUtils.isEmpty(result.getData().getSPBH())) {
                                            map.put("SPBH", result.getData().getSPBH());
                                        }
                                        if (!TextUtils.isEmpty(result.getData().getSPPH())) {
                                            map.put("SPPH", result.getData().getSPPH());
                                        }
                                        if (result.getData().getSCRQ() != null) {
                                            map.put("SCRQ", result.getData().getSCRQ());
                                        }
                                        if (result.getData().getYXQZ() != null) {
                                            map.put("YXQZ", result.getData().getYXQZ());
                                        }
                                        map.put("SL", result.getData().getSL());
                                        map.put("SPPPID", checkList.get(0).getDataBean().getSPPPID());
                                        int section1 = ckpc003Adapter.getCurrentSection();
                                        scanGoods(map, section1);
                                    }
                                }
                            });
                            brandChooseDialog.show();
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtil.showToast(result.getMsg());
                            }
                        }
                    } else if (result.getData() != null && (Util.objectTostring(result.getData().getBusinessType()).equals("2") || Util.objectTostring(result.getData().getMsg()).equals("匹配到多条记录，请确认商品"))) {
                        if (result.getData().getBrand_arr() != null && result.getData().getBrand_arr().size() > 0) {
                            GoodsChooseDialog goodsChooseDialog = new GoodsChooseDialog(CKPC003.this, result.getData().getBrand_arr());
                            goodsChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> checkList) {
                                    // Same retry as the brand choice, except that SPBH comes from
                                    // the chosen item, with that item's SPID and SPPPID added when
                                    // present.
                                    if (checkList != null && checkList.size() > 0) {
                                        Map<String,Object> map = new HashMap<>();
                                        map.put("SPTM", result.getData().getSPTM());
                                        map.put("code_only", true);
                                        map.put("SPBH", checkList.get(0).getDataBean().getSPBH());
                                        if (checkList.get(0).getDataBean().getSPID() != null) {
                                            map.put("SPID", checkList.get(0).getDataBean().getSPID());
                                        }
                                        if (!TextUtils.isEmpty(result.getData().getSPPH())) {
                                            map.put("SPPH", result.getData().getSPPH());
                                        }
                                        if (result.getData().getSCRQ() != null) {
                                            map.put("SCRQ", result.getData().getSCRQ());
                                        }
                                        if (result.getData().getYXQZ() != null) {
                                            map.put("YXQZ", result.getData().getYXQZ());
                                        }
                                        map.put("SL", result.getData().getSL());
                                        if (checkList.get(0).getDataBean().getSPPPID() != null) {
                                            map.put("SPPPID", checkList.get(0).getDataBean().getSPPPID());
                                        }
                                        int section1 = ckpc003Adapter.getCurrentSection();
                                        scanGoods(map, section1);
                                    }
                                }
                            });
                            goodsChooseDialog.show();
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtil.showToast(result.getMsg());
                            }
                        }
                    } else {
                        //出库商品扫描失败提示
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.showToast(result.getMsg());
                        }
                    }
                } else {

                    if (ckpc003Adapter != null) {
                        boolean isInCurrentSection = false;
                        // Only the section captured when the scan started is searched. A product
                        // that sits in another location's group is reported as not part of this
                        // operation.
                        for (int i = 0; i < childList.get(section).size(); i++) {
                            KCPDMXBBean bean = childList.get(section).get(i);
                            // A row matches only when both SPBH and SPPH match. The first match
                            // gets PCSL + 1, for example 3 becomes 4, and the list redraws. A row
                            // with the same SPBH but a different SPPH is not counted.
                            if (Util.objectTostring(result.getKWSPGLB().getSPBH()).equals(Util.objectTostring(bean.getSPBH())) && Util.objectTostring(result.getKWSPGLB().getSPPH()).equals(Util.objectTostring(bean.getSPPH()))) {
                                bean.setPCSL(bean.getPCSL() + 1);
                                ckpc003Adapter.notifyDataSetChanged();
                                isInCurrentSection = true;
                                break;
                            }
                        }
                        if (!isInCurrentSection) {
                            ToastUtil.showToast(getString(R.string.goods_code_not_in_this_operate));
                            SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
                        } else {
                            SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.SUCCESS);
                        }
                    } else {
                        SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.DEFAULT);
                    }
                    // -100 puts the time far below the 0.4 limit, so the bar climbs on to 100 and
                    // scanning is re-enabled.
                    progressAnimationTime = -100;
                }
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                progressAnimationTime = -100;
                SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            }
        });
    }

    /**
     * 扫描库位
     *
     * @param strCode
     */
    private void scanKuWei(String strCode) {
        setProgressAnimation();
        // Clears the analyser's HIBC and UCC values before the request, as scanCodeForAPI does for
        // product codes.
        codeAnalyseUtil.setHIBCObjectNull();
        codeAnalyseUtil.setUCCCodeNull();

        Map<String,Object> map = new HashMap<>();
        // A code starting with FG carries JSON after its first six characters. Its GUID is sent as
        // KWID, or an empty string when GUID is null. If the JSON doesn't parse, the whole code is
        // sent as KWID. Every other code is sent as KWSBM.
        if (strCode.startsWith("FG")) {
            try {
                String str = strCode.substring(6);
                JSONObject jsonObject = new JSONObject(str);
                strCode = jsonObject.isNull("GUID") ? "" : jsonObject.getString("GUID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("KWID", strCode);
        } else {
            map.put("KWSBM", strCode);
        }
        CRKNet.chuKuSaoMiaoWithParams(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                CKModel004 result = (CKModel004) object;
                if (result == null || result.getKWB() == null) {
                    ToastUtil.showToast(getString(R.string.kuwei_code_not_patch));
                    progressAnimationTime = -100;
                    SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
                    return;
                }
                if (ckpc003Adapter != null) {
                    boolean isFind = false;
                    // Compares the returned location's GUID with each group's KWID. On a match,
                    // that group becomes the current section and is scrolled to, unless it already
                    // was. Later product scans count into this section.
                    for (int i = 0; i < groupList.size(); i++) {
                        CKPC003GroupModel groupModel = groupList.get(i);
                        if (Util.objectTostring(groupModel.getKWID()).equals(Util.objectTostring(result.getKWB().getGUID()))) {
                            if (ckpc003Adapter.getCurrentSection() != i) {
                                ckpc003Adapter.setCurrentSection(i);
                                ckpc003Adapter.notifyDataSetChanged();
                                expandableListView.smoothScrollToPosition(i);
                            }
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        ToastUtil.showToast(getString(R.string.kuwei_code_not_in_this_operate));
                        SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
                    } else {
                        SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.SUCCESS);
                    }
                } else {
                    SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.DEFAULT);
                }
                progressAnimationTime = -100;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                progressAnimationTime = -100;
                SoundManage.PlaySound(CKPC003.this, SoundManage.SoundType.FAILURE);
            }
        });
    }

    private Handler handlerProgressSacnStautsAnimationmer;
    private boolean bolStopOfHandlerProgressSacn;
    /**
     * Reposts itself with zero delay, so progressAnimation runs once per message-queue pass until
     * bolStopOfHandlerProgressSacn is set.
     */
    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() {
            if (!bolStopOfHandlerProgressSacn) {
                progressAnimation();
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0);
            }
        }
    };

    /**
     * Resets the run: start drawable, progress 0 and time 0. postAtTime with an uptime of 10 ms is
     * already in the past, so the first step runs on the next queue pass.
     */
    private void setProgressAnimation() {
        bolStopOfHandlerProgressSacn = false;
        progressAnimationTime = 0;
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorstart);
        drawable.setBounds(pbScanProgress.getProgressDrawable().getBounds());
        pbScanProgress.setProgressDrawable(drawable);
        pbScanProgress.setProgress(0);
        handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10);
    }

    /**
     * Works in two phases, keyed on progressAnimationTime, which gains 0.01 per step. With no
     * response yet, about 40 steps of +2 bring the bar to about 80, where it is then held. A
     * callback setting the time to -100 lets it climb again: 82, 84 and on to 98, where the end
     * drawable is swapped in, then 100. The next step re-enables scanning and stops the loop.
     */
    private void progressAnimation() {
        progressAnimationTime += 0.01;
        if (progressAnimationTime <= 0.4) {
            if (pbScanProgress.getProgress() < 100) {
                pbScanProgress.setProgress(pbScanProgress.getProgress() + 2);
                if (pbScanProgress.getProgress() == 98) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorend);
                    drawable.setBounds(pbScanProgress.getProgressDrawable().getBounds());
                    pbScanProgress.setProgressDrawable(drawable);
                }
            } else {
                setScanCodeEnable();
                pbScanProgress.setProgress(100);
                handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                bolStopOfHandlerProgressSacn = true;
            }
        } else {
            pbScanProgress.setProgress(80);
        }
    }

    private void setScanCodeEnable() {
        // In camera mode, decoding resumes two seconds later and isCanScanCode reopens now. In the
        // other mode, the entry field that onEditorAction locked is enabled again.
        if(bolInputModel){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    continuePreview();
                }
            }, 2000);
            isCanScanCode = true;
        }else{
            editCode.setEnabled(true);
        }
    }

    /**
     * 动画拉取监听
     */
    AnimationListener modelChanegAnimationListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the fillAfter transform and applies the end position as real layout params.
            // Leaving camera mode places the panel under the two bars, at a 90 dp top margin.
            // Entering it hides the panel again and restarts preview decoding.
            lyHandMovement.clearAnimation();
            expandableListView.clearAnimation();
            if (bolInputModel) {
                // 显示手输控件
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lyHandMovementHeight);
                layoutParams.topMargin = navigationViewHeight + titleViewHeight;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                lyHandMovement.setLayoutParams(layoutParams);
                bolInputModel = false;
            } else {
                // 隐藏手输控件
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lyHandMovementHeight);
                layoutParams.topMargin = -lyHandMovementHeight;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                lyHandMovement.setLayoutParams(layoutParams);
                isCanScanCode = true;
                continuePreview();
                bolInputModel = true;
            }
        }
    };

    /**
     * A single instance serves every scan. scanCodeForAPI and scanKuWei reset its HIBC and UCC
     * values through the setters.
     */
    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();

    private void noticeFinish() {
        // Ignored while a finish is already running. Confirming sets isSubmiting, which blocks
        // scans, the right button and the onPause warning. It stays set on success and is cleared
        // only on failure, so the user can confirm again.
        if (isSubmiting) {
            return;
        }
        BaseDialog dialog = new BaseDialog(this);
        dialog.getTvTitle().setVisibility(View.GONE);
        dialog.getTopLine().setVisibility(View.GONE);
        dialog.getTvMessage().setGravity(Gravity.CENTER);
        dialog.setMessage(getString(R.string.isFinishThisPanCun));
        dialog.setLeftText(getString(R.string.cancel));
        dialog.setRightText(getString(R.string.sure));
        dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onButtonRightClick() {
                isSubmiting = true;
                setProgressBar("");
                SPPCNet.finishPanCun(null, PCID, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        if (!isActivityAlive) {
                            return;
                        }
                        Intent intent = new Intent(CKPC003.this, MainActivity.class);
                        // CLEAR_TOP brings an existing MainActivity forward and closes the
                        // activities above it in the task, this screen included.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        if (!isActivityAlive) {
                            return;
                        }
                        closeProgress();
                        isSubmiting = false;
                    }
                });
            }

            @Override
            public void onButtonLeftClick() {
            }
        });
        dialog.show();
    }

}
