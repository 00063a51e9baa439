package com.ixrirex.firstgrid.activity.gtyw;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.nlscan.android.scan.ScanManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
import com.ixrirex.firstgrid.zxing.android.CaptureActivityHandler;
import com.ixrirex.firstgrid.zxing.android.InactivityTimer;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {

    Map<String, String> mScanSettings = null;

    ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private CaptureActivityHandler handler;
    private boolean hasSurface;
    private Collection<BarcodeFormat> decodeFormats;
    private String characterSet;
    private boolean ypt_flag;
    private Map<DecodeHintType, ?> decodeHints;
    private CameraManager cameraManager;

    private BigInteger FPDID;
    private DDB ddb;
    private List<BigInteger> choose_kw;
    private List<BigInteger> exclude_kw;
    private boolean isCheckedPermission = false;
    private boolean isActivityAlive = false;
    private boolean checkedMJPHQX = false;
    private boolean haveMJPHQX = false;

    SurfaceView viewCameraArea;

    private CRKModel028 zcdata = null;
    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);
    private List<JHTJDB> jhtjdbList = null;
    private List<GTYW017ItemModel> gtyw017ItemModelList = null;
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;
    private ArrayList<String> anchorList = new ArrayList<>();
    private SparseArray<SparseArray> sectionCK = new SparseArray<>();

    private Handler handlerProgressSacnStautsAnimationmer;
    private Handler scanCodeHandler = new Handler();

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("featureName", "sterilizationNumber");
        Map map1 = new HashMap<>();
        map1.put("orderType", ddb.getDDLX());
        map.put("checkCondition", map1);
        // Success, an empty response and failure all end the same way: resort zcdata if present,
        // otherwise load JH data. Only haveMJPHQX differs, and checkedMJPHQX is set only on
        // success.
        ZZJGNet.getCustomizedFeaturesSet(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                checkedMJPHQX = true;
                if (response == null){
                    haveMJPHQX = false;
                    if (zcdata != null){
                        setProgressBar("");
                        sortDataInNewThread(zcdata);
                    }else {
                        setProgressBar("");
                        loadJHData();
                    }
                    return;
                }
                CustomizedFeaturesModel customizedFeaturesModel = (CustomizedFeaturesModel) response;
                // haveMJPHQX is true only when the customized set for this order type has at least
                // one entry.
                if (customizedFeaturesModel.getCustomizedSet() != null && customizedFeaturesModel.getCustomizedSet().size() > 0){
                    haveMJPHQX = true;
                    Log.e(">>>>", "haveMJPHQX: " + haveMJPHQX);
                }else{
                    haveMJPHQX = false;
                }
                if (zcdata != null){
                    setProgressBar("");
                    sortDataInNewThread(zcdata);
                }else {
                    setProgressBar("");
                    loadJHData();
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                haveMJPHQX = false;
                if (zcdata != null){
                    setProgressBar("");
                    sortDataInNewThread(zcdata);
                }else {
                    setProgressBar("");
                    loadJHData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The camera branch uses inactivityTimer and beepManager, which initScan creates only when
        // there are no scan settings. So lifecycle work waits for isCheckedPermission.
        if (!isCheckedPermission) {
            return;
        }

        // Null mScanSettings means decoding goes through the camera. Otherwise results come from
        // the scan broadcast receiver.
        if (null == mScanSettings) {
            // The frame has a 15dp margin left, top and right and is 222dp tall. If dp2px(15) is
            // 45 and dp2px(222) is 666 on a 1080px-wide screen, the Rect is (45, 45, 1035, 711).
            float widthDp = getResources().getDisplayMetrics().widthPixels - Util.dp2px(15.0F) * 2;
            float heightDp = Util.dp2px(222.0F);
            float leftDp = Util.dp2px(15.0F);
            float topDp = Util.dp2px(15.0F);
            cameraManager = new CameraManager(getApplication(), new Rect((int) leftDp, (int) topDp, (int) (leftDp + widthDp), (int) (topDp + heightDp)));
            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);
            // Clearing handler lets initCamera build a new CaptureActivityHandler for the new
            // CameraManager.
            handler = null;
            SurfaceHolder surfaceHolder = viewCameraArea.getHolder();

            // If the surface already exists the camera opens now. Otherwise surfaceCreated opens
            // it.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
            }
            beepManager.updatePrefs();
            inactivityTimer.onResume();
            decodeFormats = null;
            characterSet = null;
        } else {
            registerReceiver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!isCheckedPermission) {
            return;
        }

        if (null == mScanSettings) {
            // The decode handler is stopped before the camera driver closes.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            // Removing the callback keeps a surface created while paused from opening the camera.
            if (!hasSurface) {
                SurfaceView surfaceView = viewCameraArea;
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.removeCallback(this);
            }
        } else {
            unRegisterReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the permission check returns, so pending network callbacks always see it.
        isActivityAlive = false;
        super.onDestroy();

        if (!isCheckedPermission) {
            return;
        }

        if (null == mScanSettings) {
            inactivityTimer.shutdown();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (handlerProgressSacnStautsAnimationmer!=null){
            handlerProgressSacnStautsAnimationmer.removeCallbacksAndMessages(null);
        }

        if (scanCodeHandler != null){
            scanCodeHandler.removeCallbacksAndMessages(null);
        }

        releaseInputMethodManager();
    }

    private void initScan() {
        ScanManager manager = ScanManager.getInstance();
        // Sets scanner output mode 3 before the scanner's settings are read.
        manager.setOutpuMode(3);
        Map<String, String> settings = manager.getScanSettings();
        mScanSettings = settings;
        // With no scanner settings the camera is used: input mode on, no surface yet, and the
        // timer and beep objects are built here only.
        if (null == settings) {
            bolInputModel = true;
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);
        } else {
            bolInputModel = false;
        }
    }

    private boolean isCanScanCode;

    public void setCanScanCode(boolean canScanCode) {
        isCanScanCode = canScanCode;
    }

    private boolean bolInputModel;

    public boolean isBolInputModel() {
        return bolInputModel;
    }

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
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With hasSurface false, the next onResume waits for surfaceCreated instead of opening the
        // camera on a destroyed surface.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A camera that is already open is left alone, so onResume and surfaceCreated can both
        // call this.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // At most one handler is created while it stays null.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w("GTYW17", ioe.getMessage());
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w("GTYW17", "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, filter);
    }

    private void unRegisterReceiver() {
        try {
            // unregisterReceiver throws if the receiver is not registered. The error is shown
            // rather than rethrown.
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Decodes are ignored until setCanScanCode(true).
        if (isCanScanCode) {
            inactivityTimer.onActivity();
            String barcodeStr = rawResult.getText();
            // An empty decode shows a toast, restarts decoding and plays the error sound.
            if (barcodeStr.isEmpty()) {
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                continuePreview();
                beepManager.playWrongMediaPlayer(this);
            } else {
                scanCodeForAPI(barcodeStr);
            }
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // From API 23 the camera permission can be refused at runtime, so a refused permission
        // gets its own message. This method only shows a toast.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getString(R.string.saomafashengcuowu));
            } else {
                ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
            }
        } else {
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    public void continuePreview() {
        // Does nothing while no camera handler exists.
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    private void loadJHData() {
        Map map = new HashMap();
        map.put("DDID", ddb.getGUID());
        map.put("FPDID", FPDID);
        // choose_kw and exclude_kw are sent only when set. ypt_flag is always sent.
        if (choose_kw != null) {
            map.put("choose_kw", choose_kw);
        }
        if (exclude_kw != null) {
            map.put("exclude_kw", exclude_kw);
        }
        map.put("ypt_flag", ypt_flag);
        CRKNet.diekingRecommend(map,null, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                // Responses arriving after onDestroy has cleared isActivityAlive are dropped.
                if (!isActivityAlive)
                    return;

                CRKModel028 model028 = (CRKModel028) response;
                if (model028 != null && model028.getJHTJDB() != null && model028.getJHTJDB().size() != 0) {
                    // Every returned row has its sterilization number cleared before sorting.
                    for (JHTJDB jhtjdb : model028.getJHTJDB()) {
                        jhtjdb.setSterilization_number(null);
                    }
                    sortDataInNewThread(model028);
                } else {
                    ToastUtil.showToast(getString(R.string.NoData));
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                if (!isActivityAlive)
                    return;
                closeProgress();
            }
        });
    }

    private void sortDataInNewThread(CRKModel028 data) {
        // Sorting runs on a pool thread, not the UI thread.
        ThreadPoolManager.getInstance().execute(new SortRunnable(data));
    }

    private void sortData(CRKModel028 data) {
        // Null or empty JHTJDB leaves every list and map unchanged.
        if (data != null && data.getJHTJDB() != null && data.getJHTJDB().size() != 0) {
            itemDetailList = new ArrayList<>();
            jhtjdbList = data.getJHTJDB();

            if (data.getCommodity_stock() != null && data.getCommodity_stock().size() > 0) {
                for (int i = 0; i < data.getCommodity_stock().size(); i++) {
                    CommodityStock stock = data.getCommodity_stock().get(i);
                    // The key is the two ids joined as text with nothing between them, e.g. CKID
                    // 12 and SPID 345 give "12345". Lookups must build keys the same way.
                    String key = stock.getCKID().toString() + stock.getSPID().toString();
                    commodityStockHashMap.put(key, stock);
                }
            }
            if (data.getBatNumber_stock() != null && data.getBatNumber_stock().size() > 0) {
                for (int i = 0; i < data.getBatNumber_stock().size(); i++) {
                    BatNumberStock stock = data.getBatNumber_stock().get(i);
                    String key = stock.getCKID().toString() + stock.getSPPHID().toString();
                    batNumberStockHashMap.put(key, stock);
                }
            }
            if (data.getXTFPMXB() != null && data.getXTFPMXB().size() > 0) {
                for (int i = 0; i < data.getXTFPMXB().size(); i++) {
                    XTFPMXB xtfpmxb = data.getXTFPMXB().get(i);
                    // Rows with a SPPHID are keyed by all three ids, rows without one by CKID and
                    // SPID only. A later row with the same key replaces the earlier one.
                    String key = xtfpmxb.getCKID().toString() + xtfpmxb.getSPID().toString();
                    if (xtfpmxb.getSPPHID()!=null)
                        key += xtfpmxb.getSPPHID().toString();
                    XTFPMXBHashMap.put(key, xtfpmxb);
                }
            }

            createSection2();
            Log.e("DEBUG", "jhtjdbList: " + jhtjdbList.size());

            sortOrInsertData2();
            Log.e("DEBUG", "jhtjdbList: " + jhtjdbList.size());
            Log.e("DEBUG", "gtyw017ItemModelList: " + gtyw017ItemModelList.size());

            sortAndCreateShowList2();
            Log.e("DEBUG", "itemDetailList: " + itemDetailList.size());

            sortKeyMap();
        }
    }



    /**
     * 按仓库、库位、商品建立三级SparseArray分组
     */
    private void createSection2() {

        SparseArray sparseArray = null;
        SparseArray sparseArray1 = null;
        List<JHTJDB> jhtjdbList1 = null;

        for (int i = 0; i < jhtjdbList.size(); i++) {
            JHTJDB jhtjdb = jhtjdbList.get(i);

            // 是否已有同仓库的分组
            boolean isHave = false;
            for (int j = 0; j < sectionCK.size(); j++) {
                sparseArray1 = sectionCK.get(j);
                isHave = false;
                // 是否已有同库位的分组
                boolean outerFlag = false;
                List<JHTJDB> jhtjdbList2 = null;

                for (int k = 0; k < sparseArray1.size(); k++) {
                    // Every level is filled with append(size(), ...), so keys run 0..size-1 and
                    // get(index) reads groups by position.
                    sparseArray = (SparseArray) sparseArray1.get(k);
                    boolean isBreak = false;

                    for (int z = 0; z < sparseArray.size(); z++) {
                        jhtjdbList2 = (List<JHTJDB>) sparseArray.get(z);

                        if (jhtjdbList2.get(0).getCKID().equals(jhtjdb.getCKID())) {
                            // Same warehouse but another location: note the warehouse as found and
                            // keep scanning its other location groups.
                            if (!jhtjdbList2.get(0).getKWID().equals(jhtjdb.getKWID())) {
                                isHave = true;
                                continue;
                            }

                            // Same location but another product: flag this location group so the
                            // row becomes a new product list here.
                            if (!jhtjdbList2.get(0).getSPID().equals(jhtjdb.getSPID())) {
                                isHave = true;
                                outerFlag = true;
                                continue;
                            }

                            // All three ids match, so the row joins the existing list and nothing
                            // new is created.
                            jhtjdbList2.add(jhtjdb);
                            isHave = true;
                            outerFlag = true;
                            isBreak = true;
                            break;
                        }
                    }

                    if (isBreak) {
                        break;
                    }

                    // 同库位下新增商品
                    if (outerFlag) {
                        jhtjdbList1 = new ArrayList();
                        jhtjdbList1.add(jhtjdb);
                        sparseArray.append(sparseArray.size(), jhtjdbList1);
                        break;
                    }

                }

                if (outerFlag) {
                    break;
                }

                // isHave is reset for each warehouse group, so a row that matched no earlier group
                // can still match a later one.
                if (!isHave) {
                    continue;
                }

                // 同仓库下新增库位
                jhtjdbList1 = new ArrayList<>();
                jhtjdbList1.add(jhtjdb);
                sparseArray = new SparseArray();
                sparseArray.append(sparseArray.size(), jhtjdbList1);
                sparseArray1.append(sparseArray1.size(), sparseArray);
                break;
            }

            // 新增仓库
            if (!isHave) {
                jhtjdbList1 = new ArrayList<>();
                jhtjdbList1.add(jhtjdb);
                sparseArray = new SparseArray();
                sparseArray.append(sparseArray.size(), jhtjdbList1);
                sparseArray1 = new SparseArray();
                sparseArray1.append(sparseArray1.size(), sparseArray);
                sectionCK.append(sectionCK.size(), sparseArray1);
                String key = Util.objectTostring(jhtjdb.getCKMC());
                anchorList.add(key);
            }

        }
    }

}
