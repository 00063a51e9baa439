package com.ixrirex.firstgrid.activity.gtyw;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
import com.ixrirex.firstgrid.zxing.android.CaptureActivityHandler;
import com.ixrirex.firstgrid.zxing.android.InactivityTimer;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 拣货 装车单
 */
public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {


    RelativeLayout lyBottomBg;

    FGTextView txtHandMovementTitle;
    RelativeLayout lyHandMovement;
    FGEditText editCode;
    FGButton btnChangeToHandMovement;

    RelativeLayout lyCamera;
    SurfaceView viewCameraArea;
    ViewfinderView viewfinderView;
    ProgressBar pgbScanProgress;
    RelativeLayout lyCameraSurface;
    FGImageView imgCameraArea;
    FGImageView imgScanline;
    FGButton btnChangeToScanCode;

    LinearLayout lyBottom;
    BaseNavigationViewNew navigationView;
    LinearLayout layoutTitle;
    RecyclerView recyclerView;

    FGTextView tvUniqueCodeScan;
    FontIconView fontUniqueCodeScan;
    LinearLayout btnUniqueCodeScan;

    private int navigationViewHeight = 0;
    private int lyHandMovementHeight = 0;
    private int lyCameraHeight = 0;


    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private boolean hasSurface;
    private BeepManager beepManager;


    private String keyGuid;
    private DDB ddb;
    private ArrayList<CRKMXB> arrChuKuDanHuiZongList;
    private ArrayList<CRKMXB> arrChuKuDanHuiZongListOrderPickingComplete;//完成拣货的数据
    private ArrayList<CRKDB> arrChuKuDanList;
    private BigInteger FPDID;

    Map<String, String> mScanSettings = null;
    private float progressAnimationTime;

    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private Collection<BarcodeFormat> decodeFormats;
    private boolean bolInputModel;
    private boolean isCanScanCode;

    private Handler handlerProgressSacnStautsAnimationmer;

    private Map<String, Object> mapParamCangku;

    private Handler scanCodeHandler = new Handler();
    private ArrayList<GTYW017ItemDetail> selectedYPTList = null;

    private CustomSlicePicker customSlicePicker;
    private GTYW017ShouShuAdapter shouShuAdapter;
    private GTYW017Adapter otherAdapter;
    private LinearLayoutManager layoutManager;
    private Map<String, FGImageView> mapSectionHeaderImage;
    private View layout_KWTitle, layout_ck_anchor;
    private FGTextView kwTitle, ckTitle;

    private List<BigInteger> choose_kw;
    private List<BigInteger> exclude_kw;
    private List<JHTJDB> otherJHTJDBList;

    private boolean isCheckedPermission = false;
    private boolean isActivityAlive = false;
    private boolean isUniqueCodeEnable = false;//唯一码扫描按钮是否可用
    private boolean hasUniqueCode = false;

    private boolean checkedMJPHQX = false;
    private boolean haveMJPHQX = false;
    private boolean bolStopOfHandlerProgressSacn;
    private CRKModel028 zcdata = null;

    private boolean ypt_flag;

    Animation.AnimationListener modelChanegAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // Clear the finished animations first, so both views are drawn only from the layout
            // params set below.
            lyHandMovement.clearAnimation();
            lyBottom.clearAnimation();


            // The flag still holds the old mode here. When it is false, switch to camera mode and
            // set it to true; otherwise switch back to hand input and set it to false.
            if (!bolInputModel) {
                RelativeLayout.LayoutParams handMovementLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The list starts below the navigation bar and the camera area. For example, 150 +
                // 600 puts its top at 750.
                handMovementLp.topMargin = navigationViewHeight + lyCameraHeight;
                handMovementLp.leftMargin = 0;
                handMovementLp.rightMargin = 0;
                handMovementLp.bottomMargin = 0;
                lyBottom.setLayoutParams(handMovementLp);

                RelativeLayout.LayoutParams handMovementLineLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
                // A negative top margin equal to the row's own height moves the hand-input row
                // just above the top edge. For example, a height of 120 gives a margin of -120,
                // which hides it without removing it from the layout.
                handMovementLineLp.topMargin = -lyHandMovementHeight;
                handMovementLineLp.leftMargin = 0;
                handMovementLineLp.rightMargin = 0;
                handMovementLineLp.bottomMargin = 0;
                lyHandMovement.setLayoutParams(handMovementLineLp);

                // Scanning is re-enabled only on the switch into camera mode. The hand-input
                // branch leaves isCanScanCode unchanged.
                isCanScanCode = true;
                continuePreview();
                bolInputModel = true;
            } else {
                RelativeLayout.LayoutParams handMovementLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // In hand-input mode the input row sits right under the navigation bar, and the
                // list starts below both.
                handMovementLp.topMargin = navigationViewHeight + lyHandMovementHeight;
                handMovementLp.leftMargin = 0;
                handMovementLp.rightMargin = 0;
                handMovementLp.bottomMargin = 0;
                lyBottom.setLayoutParams(handMovementLp);

                RelativeLayout.LayoutParams handMovementLineLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
                handMovementLineLp.topMargin = navigationViewHeight;
                handMovementLineLp.leftMargin = 0;
                handMovementLineLp.rightMargin = 0;
                handMovementLineLp.bottomMargin = 0;
                lyHandMovement.setLayoutParams(handMovementLineLp);
                bolInputModel = false;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the hardware scanner's result broadcast is handled. The payload is raw bytes,
            // decoded as GBK.
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                String str = null;
                byte[] resultBytes = intent.getByteArrayExtra("scan_result_one_bytes");
                try {
                    if (resultBytes != null) {
                        str = new String(resultBytes, "GBK");
                    }
                    if (str == null) {
                        str = "";
                    }
                    // A missing or empty payload is treated as a failed scan: show a toast, play
                    // the error beep and make no request.
                    if (str.isEmpty()) {
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                        beepManager.playWrongMediaPlayer(GTYW017.this);
                    } else {
                        // Strip at most one leading and one trailing "*". For example, "*A12*"
                        // becomes "A12", and "**A12" becomes "*A12".
                        if ("*".equals(str.substring(0, 1))) {
                            str = str.substring(1);
                        }
                        if ("*".equals(str.substring(str.length() - 1, str.length()))) {
                            str = str.substring(0, str.length() - 1);
                        }
                        scanCodeForAPI(str);
                    }
                } catch (Exception e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                    beepManager.playWrongMediaPlayer(GTYW017.this);
                }
            }
        }
    };

    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock = new HashMap<>(16);
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock = new HashMap<>(16);
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap = new HashMap<>(32);
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<>(16);
    private List<JHTJDB> jhtjdbList = null;
    private List<GTYW017ItemModel> gtyw017ItemModelList = null;
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;
    private ArrayList<String> anchorList = new ArrayList<>();
    private SparseArray<SparseArray> sectionCK = new SparseArray<>();
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();
    private ArrayList<GTYW017ItemModel> pickedList = new ArrayList<>();
    private boolean isOtherPiHao = false;
    private List<String> otherPHList = new ArrayList<>();

    private GTYW017AdapterListener gtyw017AdapterListener = new GTYW017AdapterListener() {
        @Override
        public void onOtherPHClick(final int position) {
            // Ignore taps while a batch lookup is in flight. The flag is reset on success, on
            // failure and when no batches are returned.
            if (isOtherPiHao) {
                return;
            }
            isOtherPiHao = true;
            setProgressBar("");
            GTYW017ItemDetail itemDetail = itemDetailList.get(position);
            Map<String, Object> params = new HashMap<>();
            params.put("DDID", ddb.getGUID());
            params.put("FPDID", FPDID);
            params.put("CKID", itemDetail.getCKID());
            params.put("KWID", itemDetail.getKWID());
            params.put("SPID", itemDetail.getSPID());
            List<Object> spphidList = new ArrayList<>();
            // Every batch already listed under the tapped item is sent along with it.
            for (int i = 0; i < itemDetail.getDetail().size(); i++) {
                spphidList.add(((GTYW017ItemModel) itemDetail.getDetail().get(i)).getJHTJDB().getSPPHID());
            }
            params.put("SPPHID", spphidList);
            CRKNet.jianhuoOtherPiHao(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Once the activity is gone, the callback returns before touching views, so
                    // the progress bar and flag are left as they are.
                    if (!isActivityAlive) {
                        return;
                    }
                    CRKModel028 model = (CRKModel028) data;
                    // The picker is only built when at least one batch came back. This makes
                    // otherPHList.get(0) below valid.
                    if (model != null && model.getJHTJDB() != null && model.getJHTJDB().size() != 0) {
                        otherJHTJDBList = model.getJHTJDB();
                        otherPHList.clear();
                        for (int i = 0; i < otherJHTJDBList.size(); i++) {
                            otherPHList.add(Util.objectTostring(otherJHTJDBList.get(i).getSPPH()));
                        }
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                        // The date-slice picker is reused as a batch chooser. The string handed
                        // back is a batch number, not a time, and the date range passed in is only
                        // there to satisfy the constructor.
                        customSlicePicker = new CustomSlicePicker(GTYW017.this, new CustomSlicePicker.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // the picked value is a batch number; insert the matching record
                                for (int i = 0; i < otherPHList.size(); i++) {
                                    // The first record whose batch number matches wins. If two
                                    // batches share a number, only the first one is inserted.
                                    if (otherPHList.get(i).equals(time)) {
                                        ToastUtil.showToast(time);
                                        insertOtherPH(otherJHTJDBList.get(i), position);
                                        break;
                                    }
                                }
                            }
                        }, "2010-01-01 00:00:00", today);
                        customSlicePicker.showSpecificTime(false);
                        // Looping is turned on only when there are fewer than three batches.
                        customSlicePicker.setIsLoop(otherPHList.size() < 3);
                        customSlicePicker.setTimeSlice(otherPHList.get(0));
                        // The cast holds because otherPHList is always created as an ArrayList.
                        customSlicePicker.setTimeSliceYear((ArrayList<String>) otherPHList);
                        // today contains no space, so split returns the whole date string.
                        customSlicePicker.show(today.split(" ")[0]);
                        closeProgress();
                        isOtherPiHao = false;
                        return;
                    }
                    ToastUtil.showToast(getString(R.string.haveNoOtherBatchNum));
                    closeProgress();
                    isOtherPiHao = false;
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                    if (!isActivityAlive) {
                        return;
                    }
                    closeProgress();
                    isOtherPiHao = false;
                }
            });
        }

        @Override
        public void onOtherKWClick(int position, boolean isZDPH) {
            GTYW017ItemDetail itemDetail = itemDetailList.get(position);
            // Opens GTYW016 for another storage location. The result comes back with request code
            // 2. All IDs are passed as strings.
            Intent intent = new Intent(GTYW017.this, GTYW016.class);
            intent.putExtra("DDID", ddb.getGUID().toString());
            intent.putExtra("FPDID", FPDID.toString());
            intent.putExtra("CKID", itemDetail.getCKID().toString());
            intent.putExtra("SPID", itemDetail.getSPID().toString());
            if (isZDPH) {
                intent.putExtra("isZDPH", isZDPH);
                // With isZDPH, the batch of the item's first detail row is also passed on.
                intent.putExtra("SPPHID", ((GTYW017ItemModel) itemDetail.getDetail().get(0)).getJHTJDB().getSPPHID().toString());
            }
            intent.putExtra("position", position);

            // collect the storage locations of the same goods within the clicked section
            int start;
            int end;
            // Business modules 10013 and 10193 use otherAdapter; every other module uses
            // shouShuAdapter. Both paths compute the same half-open range [start, end).
            if (!"10013".equals(UserInfoManager.getInstance().yWMKID())
                    && !"10193".equals(UserInfoManager.getInstance().yWMKID())) {
                int itemSection = shouShuAdapter.getItemSection(position);
                start = shouShuAdapter.getItemPosition(itemSection);
                int nextSection = itemSection + 1;
                // The last section ends at the list size. For example, with sections starting at
                // 0, 4 and 9 and 12 items, tapping position 6 gives start 4 and end 9.
                end = nextSection < sectionSparseIntArray.size() ? shouShuAdapter.getItemPosition(nextSection)
                        : itemDetailList.size();
            } else {
                int itemSection = otherAdapter.getItemSection(position);
                start = otherAdapter.getItemPosition(itemSection);
                int nextSection = itemSection + 1;
                end = nextSection < sectionSparseIntArray.size() ? otherAdapter.getItemPosition(nextSection)
                        : itemDetailList.size();
            }

            ArrayList<BigInteger> kwList = new ArrayList<>();
            for (int itemPosition = start; itemPosition < end; itemPosition++) {
                GTYW017ItemDetail current = itemDetailList.get(itemPosition);
                // Only rows for the same goods (SPID) within the section contribute locations.
                if (!itemDetail.getSPID().equals(current.getSPID())) {
                    continue;
                }
                boolean match = true;
                if (isZDPH) {
                    match = false;
                    List<GTYW017ItemModel> detail = itemDetail.getDetail();
                    Iterator<GTYW017ItemModel> iterator = detail.iterator();
                    while (iterator.hasNext()) {
                        GTYW017ItemModel model = iterator.next();
                        if (((GTYW017ItemModel) detail.get(0)).getJHTJDB().getSPPHID()
                                .equals(model.getJHTJDB().getSPPHID())) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) {
                    // Only adjacent repeats are collapsed. KWIDs A, A, B, A give A, B, A.
                    if (kwList.size() == 0) {
                        kwList.add(current.getKWID());
                    } else if (!kwList.get(kwList.size() - 1).equals(current.getKWID())) {
                        kwList.add(current.getKWID());
                    }
                }
            }
            intent.putExtra("KWID", kwList);
            startActivityForResult(intent, 2);
        }
    };

    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();

    /**
     * The runnable re-posts itself with no delay, so it runs on every pass of the handler's loop
     * until bolStopOfHandlerProgressSacn is set.
     */
    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() {
            if (!bolStopOfHandlerProgressSacn) {
                progressAnimation();
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0L);
            }
        }
    };

    public boolean isSendingAction = false;


    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // The screen stays on for the whole picking session. The flag is added before the content
        // view is set.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        receiveEvent();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        isActivityAlive = true;

        // Without camera permission a request is raised and init() is skipped here.
        // sendOrderOperateAction() still runs either way.
        if (!checkPermission()) {
            sendOrderOperateAction();
            return;
        }
        init();
    }

    @Override
    protected void onReceiveEvent(int eventCode, BaseEvent<?> baseEvent) {
        super.onReceiveEvent(eventCode, baseEvent);
        // Event code 2 must carry a GTYW017ItemModel, otherwise the cast throws.
        if (eventCode == 2) {
            GTYW017ItemModel gtyw017ItemModel = (GTYW017ItemModel) baseEvent.getData();
            Logger.e("gtyw017ItemModel:" + gtyw017ItemModel);
            refreshReductCount(gtyw017ItemModel);
        }
    }

    private boolean checkPermission() {
        // Below Android 6.0, permissions are granted at install time, so this always returns true
        // there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() > 0) {
                // Request code 500 must match the case in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 500);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 500: {
                    // Only the first entry is checked. The camera is the only permission ever
                    // requested with code 500.
                    if (permissions.length > 0 && grantResults.length > 0 && "android.permission.CAMERA".equals(permissions[0])) {
                        // A denial shows a toast before the same follow-up call as a grant.
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
                            sendOrderOperateAction();
                            return;
                        } else {
                            sendOrderOperateAction();
                        }
                    }
                }
            }
        }
    }


}
