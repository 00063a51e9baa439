/*
 * Runs an order's picking screen: it loads recommended pick records, from the intent or the
 * diekingRecommend request, arranges them into warehouse, location and goods rows, and adds picked
 * quantity from hardware-scanner broadcasts, camera decodes or typed codes. Loading runs loadData;
 * SortRunnable then calls sortData on a pool thread and builds the adapter on the main thread.
 * itemDetailList, sectionSparseIntArray and the stock, allocation and index maps are shared with
 * the adapter. Scans, inserted batches or locations and unique-code results change them in place.
 * yWMKID picks the adapter, titles and next page, and every way out goes through
 * sendOrderOperateAction.
 */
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
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.ui.SideMenu;
import android.graphics.Color;
import android.widget.TextView;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import com.google.zxing.Result;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.nlscan.android.scan.ScanManager;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import java.io.IOException;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.ui.BrandChooseDialog;
import com.ixrirex.firstgrid.ui.GoodsChooseDialog;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;
import android.graphics.drawable.Drawable;
import com.ixrirex.firstgrid.im.api.DDNet;
import com.ixrirex.firstgrid.model.CRKModel006;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixrirex.firstgrid.model.CRKModel031;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_REDUCE_YJSL;

/**
 * 拣货 装车单
 */
public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {


    RelativeLayout lyBottomBg;

    /**
     * Manual-entry strip. In manual mode it sits under the title bar. In camera mode a negative
     * top margin parks it above the screen. editCode submits when the keyboard's Done action is
     * pressed.
     */
    FGTextView txtHandMovementTitle;
    RelativeLayout lyHandMovement;
    FGEditText editCode;
    FGButton btnChangeToHandMovement;

    /**
     * Camera area. viewCameraArea's holder is handed to initCamera, and tapping it asks the camera
     * manager to autofocus. imgScanline is swept up and down inside imgCameraArea by the animation
     * built in initUI.
     */
    RelativeLayout lyCamera;
    SurfaceView viewCameraArea;
    ViewfinderView viewfinderView;
    ProgressBar pgbScanProgress;
    RelativeLayout lyCameraSurface;
    FGImageView imgCameraArea;
    FGImageView imgScanline;
    FGButton btnChangeToScanCode;

    /**
     * lyBottom holds the list and its sticky header. Its top margin is what moves when the mode
     * switches, so the list starts just under whichever strip is visible.
     */
    LinearLayout lyBottom;
    BaseNavigationViewNew navigationView;
    LinearLayout layoutTitle;
    RecyclerView recyclerView;

    /**
     * Unique-code toggle. Its icon and text colour show isUniqueCodeEnable: the highlight colour
     * when on, the pale grey-white when off.
     */
    FGTextView tvUniqueCodeScan;
    FontIconView fontUniqueCodeScan;
    LinearLayout btnUniqueCodeScan;

    /**
     * Pixel heights set in init from 45, 128 and 233 dp. The mode layouts and both switch
     * animations are computed from these three values, so they must be set before initUI runs.
     */
    private int navigationViewHeight = 0;
    private int lyHandMovementHeight = 0;
    private int lyCameraHeight = 0;


    /**
     * Camera scanning objects. inactivityTimer is built in initScan only when there are no scanner
     * settings, and cameraManager and handler are built in onResume in that same case. beepManager
     * is built in both cases, because broadcast results also beep.
     */
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    /**
     * Whether the preview surface currently exists. surfaceCreated and surfaceDestroyed set it,
     * and onResume reads it to decide whether to open the camera at once or wait for
     * surfaceCreated.
     */
    private boolean hasSurface;
    private BeepManager beepManager;


    /**
     * GUID of a location taken from the last location code scanned. NetmapParam sets it and sends
     * it as KWID.
     */
    private String keyGuid;
    private DDB ddb;
    /**
     * Order summary lines from the ChuKuDanHuiZongList extra, or an empty list when the extra is
     * absent. initDataForIntent merges them with the picked quantities.
     */
    private ArrayList<CRKMXB> arrChuKuDanHuiZongList;
    /**
     * Rebuilt from scratch each time initDataForIntent runs, then sent on to the next page.
     */
    private ArrayList<CRKMXB> arrChuKuDanHuiZongListOrderPickingComplete;//完成拣货的数据
    /**
     * Outbound lines from the ChuKuDanList extra. They are passed on unchanged to the next page.
     */
    private ArrayList<CRKDB> arrChuKuDanList;
    /**
     * Parsed from the trimmed FPDID extra. initIntentValues returns false when that extra is
     * missing or empty, so init stops before any request uses it.
     */
    private BigInteger FPDID;

    /**
     * The scanner's settings, read in initScan. null means there is no hardware scanner. Every
     * choice between camera work and broadcast work in onResume, onPause and onDestroy depends on
     * that null.
     */
    Map<String, String> mScanSettings = null;
    /**
     * Clock of the scan progress bar. progressAnimation adds 0.01 on each pass, and response
     * handlers set it to -100 so the bar can run on to 100 and re-enable scanning.
     */
    private float progressAnimationTime;

    /**
     * Decoder settings handed to CaptureActivityHandler in initCamera. onResume resets
     * decodeFormats and characterSet to null on every resume.
     */
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private Collection<BarcodeFormat> decodeFormats;
    /**
     * True while the camera area is shown. initScan starts it true only when there are no scanner
     * settings, and modelChanegAnimationListener flips it at the end of each mode switch.
     */
    private boolean bolInputModel;
    /**
     * Gate for camera results. handleDecode drops decodes while this is false, which holds during
     * a switch to manual entry and throughout manual mode.
     */
    private boolean isCanScanCode;

    /**
     * Created in initUI. It runs runnableProgressSacnStautsAnimationmer for the scan progress bar,
     * and its pending messages are dropped in onDestroy.
     */
    private Handler handlerProgressSacnStautsAnimationmer;

    /**
     * Location-scan request parameters. scanCodeForAPI makes a new map for every scan, and
     * NetmapParam fills it, so NetmapParam relies on running after that reset.
     */
    private Map<String, Object> mapParamCangku;

    /**
     * Created when the activity object is constructed, on the main thread, so SortRunnable can
     * post adapter creation back to the main thread through it.
     */
    private Handler scanCodeHandler = new Handler();
    /**
     * Rows chosen on an earlier screen. sortKeyMap applies their quantities to the matching rows.
     * For the 10016 flow, their presence makes sendOrderOperateAction finish without sending the
     * cancel request.
     */
    private ArrayList<GTYW017ItemDetail> selectedYPTList = null;

    /**
     * Wheel picker reused to list other batch numbers. A new one is built on every successful
     * other-batch response.
     */
    private CustomSlicePicker customSlicePicker;
    /**
     * At most one of these two adapters is created, in SortRunnable: otherAdapter for yWMKID 10013
     * or 10193, and shouShuAdapter for 10016. Code that tests which one is non-null relies on
     * this.
     */
    private GTYW017ShouShuAdapter shouShuAdapter;
    private GTYW017Adapter otherAdapter;
    private LinearLayoutManager layoutManager;
    private Map<String, FGImageView> mapSectionHeaderImage;
    /**
     * Sticky header pieces looked up inside layoutTitle in initUI. The warehouse anchor opens the
     * side menu, and the location title moves the selection to the header's row.
     */
    private View layout_KWTitle, layout_ck_anchor;
    private FGTextView kwTitle, ckTitle;

    /**
     * Location filters from the intent. Each is added to the loadJHData request only when present.
     */
    private List<BigInteger> choose_kw;
    private List<BigInteger> exclude_kw;
    /**
     * Records from the latest other-batch response. The picker's index into otherPHList is also
     * the index into this list.
     */
    private List<JHTJDB> otherJHTJDBList;

    /**
     * Set at the start of init. onResume, onPause and onDestroy do nothing before that, so a page
     * that closes during the permission request skips all camera and receiver work.
     */
    private boolean isCheckedPermission = false;
    /**
     * Set when the page is created and cleared first thing in onDestroy. Network callbacks and the
     * background sort check it before touching views or data.
     */
    private boolean isActivityAlive = false;
    private boolean isUniqueCodeEnable = false;//唯一码扫描按钮是否可用
    /**
     * Whether any unique code is attached to a picked line. A unique-code scan or the request-1218
     * result sets it, and it is passed to the next page.
     */
    private boolean hasUniqueCode = false;

    /**
     * checkedMJPHQX records that the feature query succeeded. haveMJPHQX is true when the
     * sterilization-number feature set came back non-empty. That flag turns on the sterilization
     * check of the right button and is passed to the adapters.
     */
    private boolean checkedMJPHQX = false;
    private boolean haveMJPHQX = false;
    /**
     * Set once the bar reaches 100, so the progress runnable stops reposting itself.
     */
    private boolean bolStopOfHandlerProgressSacn;
    /**
     * Records handed over by the intent. When set, loadData sorts these instead of requesting
     * recommendations.
     */
    private CRKModel028 zcdata = null;

    /**
     * Flag from the intent, sent with every recommendation request.
     */
    private boolean ypt_flag;

    Animation.AnimationListener modelChanegAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        // Runs when the list's move ends, because the listener is attached only to the list
        // animation. It turns the temporary translations into real layout margins.
        @Override
        public void onAnimationEnd(Animation animation) {

            // Both translate animations use fillAfter. They are cleared first and the end
            // positions are then set as margins; otherwise the kept transform would be added on
            // top of the new margins.
            lyHandMovement.clearAnimation();
            lyBottom.clearAnimation();


            // bolInputModel still holds the mode being left. false means the user asked for the
            // camera, so the list goes under the 233 dp camera area and the strip is parked. true
            // means manual entry was asked for.
            if (!bolInputModel) {
                RelativeLayout.LayoutParams handMovementLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // With the 45 dp title and the 233 dp camera, the list starts 278 dp from the top.
                handMovementLp.topMargin = navigationViewHeight + lyCameraHeight;
                handMovementLp.leftMargin = 0;
                handMovementLp.rightMargin = 0;
                handMovementLp.bottomMargin = 0;
                lyBottom.setLayoutParams(handMovementLp);

                RelativeLayout.LayoutParams handMovementLineLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
                // A top margin of minus the strip height parks the 128 dp strip just above the top
                // edge.
                handMovementLineLp.topMargin = -lyHandMovementHeight;
                handMovementLineLp.leftMargin = 0;
                handMovementLineLp.rightMargin = 0;
                handMovementLineLp.bottomMargin = 0;
                lyHandMovement.setLayoutParams(handMovementLineLp);

                // Camera results are accepted, and the preview restarted, only once the camera
                // area is back in place.
                isCanScanCode = true;
                continuePreview();
                bolInputModel = true;
            } else {
                RelativeLayout.LayoutParams handMovementLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Manual mode: 45 + 128 = 173 dp, so the list sits under the entry strip, which is
                // placed right under the 45 dp title.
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

    /**
     * Receives results from the hardware scanner. It is registered in onResume and unregistered in
     * onPause, and only when scanner settings exist.
     */
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                String str = null;
                byte[] resultBytes = intent.getByteArrayExtra("scan_result_one_bytes");
                try {
                    if (resultBytes != null) {
                        // The scanner sends raw bytes, decoded here as GBK. A missing byte array
                        // ends up as an empty string.
                        str = new String(resultBytes, "GBK");
                    }
                    if (str == null) {
                        str = "";
                    }
                    // An empty result gets a retry toast and the error beep, and no request.
                    if (str.isEmpty()) {
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                        beepManager.playWrongMediaPlayer(GTYW017.this);
                    } else {
                        // One leading and one trailing star are dropped, so *A12* becomes A12.
                        if ("*".equals(str.substring(0, 1))) {
                            str = str.substring(1);
                        }
                        if ("*".equals(str.substring(str.length() - 1, str.length()))) {
                            str = str.substring(0, str.length() - 1);
                        }
                        scanCodeForAPI(str);
                    }
                } catch (Exception e) {
                    // Any failure while reading or cleaning the code is shown and answered with
                    // the error beep, and the code never reaches scanCodeForAPI.
                    ExceptionInfoUtil.getInstance().showException(e);
                    beepManager.playWrongMediaPlayer(GTYW017.this);
                }
            }
        }
    };

    /**
     * Goods stock per warehouse, keyed by the CKID and SPID strings joined. Its KCSL is lowered as
     * quantities are allotted in sortOrInsertData2 and sortKeyMap.
     */
    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);
    /**
     * Lists of row and child positions for each key. sortKeyMap and refreshKeyMap clear and refill
     * these same map objects instead of creating new ones.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock = new HashMap<>(16);
    /**
     * Batch stock per warehouse, keyed by the CKID and SPPHID strings joined.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock = new HashMap<>(16);
    /**
     * Allocation records. Records without a batch are keyed by CKID+SPID and records with a batch
     * by CKID+SPID+SPPHID, so one map serves both lookups. Their WJSL is used up as quantities are
     * allotted.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);
    /**
     * Positions of the models that share an allocation record, keyed the same way as the lookup
     * each model uses.
     */
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap = new HashMap<>(32);
    /**
     * Positions keyed by CKID+KWID+SPID+SPPHID. The insert methods copy SL from the first model
     * found under such a key.
     */
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<>(16);
    /**
     * The records being sorted. createSection2 groups them, and sortOrInsertData2 lowers their SL
     * as it allots.
     */
    private List<JHTJDB> jhtjdbList = null;
    /**
     * Flat model list produced by sortOrInsertData2. For each location it holds the
     * specified-batch models first and the others after.
     */
    private List<GTYW017ItemModel> gtyw017ItemModelList = null;
    /**
     * The list rows. A row is one warehouse, location and goods, holding either one ZDPH model or
     * one or more non-ZDPH models. Positions stored in the index maps and in the selected-location
     * tag point into this list.
     */
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;
    /**
     * Warehouse names in the order each warehouse first appears. They are sent to the side menu,
     * whose returned index is a section.
     */
    private ArrayList<String> anchorList = new ArrayList<>();
    /**
     * Three-level grouping built by createSection2: warehouse, then location, then goods. Each
     * level is a SparseArray keyed 0, 1, 2, and so on, and the leaves hold JHTJDB lists.
     */
    private SparseArray<SparseArray> sectionCK = new SparseArray<>();
    /**
     * Maps a section index to its row count. sortKeyMap counts runs of consecutive rows with the
     * same CKID, so rows CK1, CK1, CK1, CK2 give {0:3, 1:1}. The insert methods adjust it when
     * they add rows.
     */
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();
    /**
     * Models whose YJSL is above zero after sortKeyMap. Both adapter constructors receive this
     * list.
     */
    private ArrayList<GTYW017ItemModel> pickedList = new ArrayList<>();
    /**
     * Stops a second other-batch request from starting while one is under way. Each response
     * branch that runs clears it.
     */
    private boolean isOtherPiHao = false;
    /**
     * Batch names shown in the picker, in response order.
     */
    private List<String> otherPHList = new ArrayList<>();

    /**
     * Row actions coming from the list. Only otherAdapter is given this listener, in SortRunnable.
     */
    private GTYW017AdapterListener gtyw017AdapterListener = new GTYW017AdapterListener() {
        // Asks for other batches of the clicked row's goods at the same warehouse and location,
        // then lets the user add one through the picker.
        @Override
        public void onOtherPHClick(final int position) {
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
            // Every batch already in the row is sent along in the SPPHID list.
            List<Object> spphidList = new ArrayList<>();
            for (int i = 0; i < itemDetail.getDetail().size(); i++) {
                spphidList.add(((GTYW017ItemModel) itemDetail.getDetail().get(i)).getJHTJDB().getSPPHID());
            }
            params.put("SPPHID", spphidList);
            CRKNet.jianhuoOtherPiHao(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (!isActivityAlive) {
                        return;
                    }
                    CRKModel028 model = (CRKModel028) data;
                    // Only a non-empty record list opens the picker. Otherwise the no-other-batch
                    // toast is shown.
                    if (model != null && model.getJHTJDB() != null && model.getJHTJDB().size() != 0) {
                        otherJHTJDBList = model.getJHTJDB();
                        otherPHList.clear();
                        for (int i = 0; i < otherJHTJDBList.size(); i++) {
                            otherPHList.add(Util.objectTostring(otherJHTJDBList.get(i).getSPPH()));
                        }
                        // The date arguments are only the picker's range, ending today in
                        // yyyy-MM-dd form. The real entries are the batch names given through
                        // setTimeSliceYear.
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                        customSlicePicker = new CustomSlicePicker(GTYW017.this, new CustomSlicePicker.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // the picked value is a batch number; insert the matching record
                                for (int i = 0; i < otherPHList.size(); i++) {
                                    // Compared by string equality with the chosen text. The first
                                    // equal name wins, so two records with the same batch name
                                    // resolve to the earlier one.
                                    if (otherPHList.get(i).equals(time)) {
                                        ToastUtil.showToast(time);
                                        insertOtherPH(otherJHTJDBList.get(i), position);
                                        break;
                                    }
                                }
                            }
                        }, "2010-01-01 00:00:00", today);
                        customSlicePicker.showSpecificTime(false);
                        // Looping is turned on only when there are fewer than three entries, and
                        // the first batch is preset as the selection.
                        customSlicePicker.setIsLoop(otherPHList.size() < 3);
                        customSlicePicker.setTimeSlice(otherPHList.get(0));
                        customSlicePicker.setTimeSliceYear((ArrayList<String>) otherPHList);
                        // today contains no space, so split(" ")[0] is today itself.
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

        // Opens GTYW016 with request code 2 to choose another location for the clicked row's
        // goods. The result comes back through onActivityResult to insertOtherKW.
        @Override
        public void onOtherKWClick(int position, boolean isZDPH) {
            GTYW017ItemDetail itemDetail = itemDetailList.get(position);
            Intent intent = new Intent(GTYW017.this, GTYW016.class);
            intent.putExtra("DDID", ddb.getGUID().toString());
            intent.putExtra("FPDID", FPDID.toString());
            intent.putExtra("CKID", itemDetail.getCKID().toString());
            intent.putExtra("SPID", itemDetail.getSPID().toString());
            // For a specified-batch row, the batch of its only model is sent as well, and the
            // location list below is limited to rows that hold that batch.
            if (isZDPH) {
                intent.putExtra("isZDPH", isZDPH);
                intent.putExtra("SPPHID", ((GTYW017ItemModel) itemDetail.getDetail().get(0)).getJHTJDB().getSPPHID().toString());
            }
            intent.putExtra("position", position);

            // collect the storage locations of the same goods within the clicked section
            int start;
            int end;
            // The adapter in use maps positions to sections. Both branches find the clicked row's
            // section as the range [start, end).
            if (!"10013".equals(UserInfoManager.getInstance().yWMKID())
                    && !"10193".equals(UserInfoManager.getInstance().yWMKID())) {
                int itemSection = shouShuAdapter.getItemSection(position);
                start = shouShuAdapter.getItemPosition(itemSection);
                int nextSection = itemSection + 1;
                // Without a next section the range runs to the end of the list.
                end = nextSection < sectionSparseIntArray.size() ? shouShuAdapter.getItemPosition(nextSection)
                        : itemDetailList.size();
            } else {
                int itemSection = otherAdapter.getItemSection(position);
                start = otherAdapter.getItemPosition(itemSection);
                int nextSection = itemSection + 1;
                end = nextSection < sectionSparseIntArray.size() ? otherAdapter.getItemPosition(nextSection)
                        : itemDetailList.size();
            }

            // Each matching row's KWID is added unless it equals the last one added. Rows KW1,
            // KW1, KW2, KW1 give [KW1, KW2, KW1], so only runs of the same location are merged.
            ArrayList<BigInteger> kwList = new ArrayList<>();
            for (int itemPosition = start; itemPosition < end; itemPosition++) {
                GTYW017ItemDetail current = itemDetailList.get(itemPosition);
                if (!itemDetail.getSPID().equals(current.getSPID())) {
                    continue;
                }
                boolean match = true;
                if (isZDPH) {
                    match = false;
                    List<GTYW017ItemModel> detail = current.getDetail();
                    Iterator<GTYW017ItemModel> iterator = detail.iterator();
                    while (iterator.hasNext()) {
                        GTYW017ItemModel model = iterator.next();
                        if (((GTYW017ItemModel) itemDetail.getDetail().get(0)).getJHTJDB().getSPPHID()
                                .equals(model.getJHTJDB().getSPPHID())) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) {
                    if (kwList.size() == 0) {
                        kwList.add(current.getKWID());
                    } else if (!kwList.get(kwList.size() - 1).equals(current.getKWID())) {
                        kwList.add(current.getKWID());
                    }
                }
            }
            intent.putExtra("KWID", kwList);
            // Request code 2 is matched in onActivityResult, which passes the returned record and
            // this position to insertOtherKW.
            startActivityForResult(intent, 2);
        }
    };

    /**
     * Kept across scans because the analyser holds state. scanCodeForAPI clears its HIBC and UCC
     * state after each code that reaches the request step.
     */
    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();

    /**
     * Drives the scan progress bar. Each run performs one progressAnimation step and then reposts
     * itself with no delay, until bolStopOfHandlerProgressSacn is set.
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

    /**
     * Set when the cancel action starts. It blocks a second cancel, and the right button does
     * nothing once it is set.
     */
    public boolean isSendingAction = false;


    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Added before the layout is set, so the screen stays on while this window is visible.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        receiveEvent();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        // Set before any request starts, so every callback from this page sees it as alive.
        isActivityAlive = true;

        // Without camera permission the request dialog is shown and the page leaves through
        // sendOrderOperateAction. initIntentValues still runs first so the cancel request has the
        // order's GUID and selectedYPTList.
        if (!checkPermission()) {
            initIntentValues();
            sendOrderOperateAction();
            return;
        }
        init();
    }

    @Override
    protected void onReceiveEvent(int eventCode, BaseEvent<?> baseEvent) {
        super.onReceiveEvent(eventCode, baseEvent);
        // The event carries the model whose quantity was reduced. refreshReductCount matches it by
        // object identity.
        if (eventCode == EVENT_REDUCE_YJSL) {
            GTYW017ItemModel gtyw017ItemModel = (GTYW017ItemModel) baseEvent.getData();
            Logger.e("gtyw017ItemModel:" + gtyw017ItemModel);
            refreshReductCount(gtyw017ItemModel);
        }
    }

    /**
     * Returns true when the camera permission is held, or when the platform is below API 23, where
     * runtime permission requests do not exist.
     */
    private boolean checkPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() > 0) {
                // Request code 500 is the one checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 500);
                return false;
            }
        }
        return true;
    }


    /**
     * Only the first permission in the result is checked. Granted or refused, the page sends the
     * cancel action and closes once that request answers; a refusal also shows the allow-camera
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 500: {
                    if (permissions.length > 0 && grantResults.length > 0 && "android.permission.CAMERA".equals(permissions[0])) {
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

	/**
	 * The back key is consumed and sent through sendOrderOperateAction, so the cancel action is
	 * reported before the page finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			sendOrderOperateAction();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Runs only when the permission is held. isCheckedPermission is set first so the lifecycle
	 * methods work from then on. A missing order or FPDID leaves through the cancel path before
	 * any view setup.
	 */
	private void init(){
		isCheckedPermission = true;
		if(!initIntentValues()){
			sendOrderOperateAction();
			return ;
		}

		// Converted once here. The mode layouts in initUI and the switch animations use these
		// pixel values.
		navigationViewHeight = DensityUtil.dip2px(this,45);
		lyHandMovementHeight = DensityUtil.dip2px(this,128);
		lyCameraHeight = DensityUtil.dip2px(this,233);
		
		// initUI runs before loadData so the views and list setup exist before the sort's result
		// is shown.
		initUI();
		
		loadData();
	}

	/**
	 * Reads the intent extras into fields. It returns false only when the DDB extra holds null or
	 * the FPDID extra is missing or empty; every other extra is optional.
	 */
	private boolean initIntentValues() {
		// A new empty DDB is used when the extra is absent.
		ddb = new DDB();
		if (getIntent().hasExtra("DDB")) {
			ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
		}
		String strFPDID = null;
		if(getIntent().hasExtra("FPDID")){
			strFPDID = getIntent().getExtras().getString("FPDID");
		}
		if (getIntent().hasExtra("choose_kw")) {
			this.choose_kw = (ArrayList<BigInteger>) getIntent().getExtras().getSerializable("choose_kw");
		}
		if (getIntent().hasExtra("exclude_kw")) {
			this.exclude_kw = (ArrayList<BigInteger>) getIntent().getExtras().getSerializable("exclude_kw");
		}
		if (getIntent().hasExtra("ypt_flag")) {
			this.ypt_flag = getIntent().getExtras().getBoolean("ypt_flag",false);
		}
		arrChuKuDanHuiZongList = new ArrayList<CRKMXB>();
		if (getIntent().hasExtra("ChuKuDanHuiZongList")) {
			arrChuKuDanHuiZongList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
		}
		arrChuKuDanList = new ArrayList<CRKDB>();
		if (getIntent().hasExtra("ChuKuDanList")) {
			arrChuKuDanList = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("ChuKuDanList");
		}

		// Raw lists from the intent. They are wrapped into zcdata only when the JHTJDB list is
		// non-empty.
		ArrayList jHTJDBs = null;
		if (getIntent().hasExtra("JHTJDB")) {
			jHTJDBs = (ArrayList) getIntent().getExtras().getSerializable("JHTJDB");
		}
		ArrayList xTFPMXBs = null;
		if (getIntent().hasExtra("XTFPMXB")) {
			xTFPMXBs = (ArrayList) getIntent().getExtras().getSerializable("XTFPMXB");
		}
		ArrayList commodity_stock = null;
		if(getIntent().hasExtra("commodity_stock")) {
			commodity_stock = (ArrayList) getIntent().getExtras().getSerializable("commodity_stock");
		}
		ArrayList batNumber_stock = null;
		if(getIntent().hasExtra("batNumber_stock")) {
			batNumber_stock = (ArrayList) getIntent().getExtras().getSerializable("batNumber_stock");
		}

		ArrayList model = null;
		if(getIntent().hasExtra("unique_code")) {
			model = (ArrayList) getIntent().getExtras().getSerializable("unique_code");
		}

		// With records supplied, zcdata is built, and loadData sorts it instead of calling
		// loadJHData.
		if(jHTJDBs!=null && jHTJDBs.size()>0){
			zcdata = new CRKModel028();
			zcdata.setJHTJDB(jHTJDBs);
			zcdata.setXTFPMXB(xTFPMXBs);
			zcdata.setCommodity_stock(commodity_stock);//把集合穿过去赋值
			zcdata.setBatNumber_stock(batNumber_stock);
			zcdata.setUnique_code(model);
		}

		if(ddb == null || TextUtils.isEmpty(strFPDID)){
			return false;
		}

		// trim drops spaces around the id. A value that is not a decimal integer throws
		// NumberFormatException here.
		FPDID = new BigInteger(strFPDID.trim());

		if(getIntent().hasExtra("selectedYPTList")){
            selectedYPTList = (ArrayList<GTYW017ItemDetail>) getIntent().getExtras().getSerializable("selectedYPTList");
        }
		return true;
	}

	/**
	 * Sets up scanning, the mode layout, the title, the scan-line animation, the list and the
	 * header clicks. It runs before loadData, so both adapters are still null on the first call.
	 */
	private void initUI(){
		
		// 初始化照相机扫码功能
		initScan();

		// With a hardware scanner there is no camera to switch to, so that button is hidden.
		if (null != mScanSettings) {
			btnChangeToScanCode.setVisibility(View.GONE);
		}
		
		editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);

		mapSectionHeaderImage = new HashMap<String, FGImageView>();
		
		handlerProgressSacnStautsAnimationmer = new Handler();
		// Camera mode: the manual strip is parked above the screen and camera results are
		// accepted. The title branches below need an adapter; on the first call none exists, and
		// SortRunnable sets the title instead.
		if(bolInputModel){
			RelativeLayout.LayoutParams LayoutParamsLyScanCode = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
			LayoutParamsLyScanCode.topMargin = -lyHandMovementHeight;
			LayoutParamsLyScanCode.leftMargin = 0;
			LayoutParamsLyScanCode.rightMargin = 0;
			LayoutParamsLyScanCode.bottomMargin = 0;
			this.lyHandMovement.setLayoutParams(LayoutParamsLyScanCode);
			isCanScanCode = true;
			if("10013".equals(UserInfoManager.getInstance().yWMKID()) || "10193".equals(UserInfoManager.getInstance().yWMKID())){
				if(otherAdapter != null){
					GTYW017Adapter.SelectKWItemTag item = otherAdapter.getSelectKWItem();
					String kwmc = itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getCKMC()+" "+itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
					navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)),kwmc));
				}
			}else{
				if(shouShuAdapter != null){
					GTYW017Adapter.SelectKWItemTag item = shouShuAdapter.getSelectKWItem();
					String kwmc = itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getCKMC()+" "+itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
					navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)),kwmc));
				}
			}
		}else{
			// Manual mode: the list goes under the strip, the strip goes under the title, and
			// camera results are ignored.
			RelativeLayout.LayoutParams LayoutParamsRecyclerView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			LayoutParamsRecyclerView.topMargin = navigationViewHeight + lyHandMovementHeight;
			LayoutParamsRecyclerView.leftMargin = 0;
			LayoutParamsRecyclerView.rightMargin = 0;
			LayoutParamsRecyclerView.bottomMargin = 0;
			this.lyBottom.setLayoutParams(LayoutParamsRecyclerView);

			RelativeLayout.LayoutParams LayoutParamsLyScanCode = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
			LayoutParamsLyScanCode.topMargin = navigationViewHeight;
			LayoutParamsLyScanCode.leftMargin = 0;
			LayoutParamsLyScanCode.rightMargin = 0;
			LayoutParamsLyScanCode.bottomMargin = 0;
			this.lyHandMovement.setLayoutParams(LayoutParamsLyScanCode);
			isCanScanCode = false;
			// The title depends on the input kind: the manual-entry title when there is no
			// scanner, otherwise a title chosen by yWMKID.
			if (null == mScanSettings) {
				navigationView.setStrTitle(Util.objectTostring(getString(R.string.shoudongrulujianhuo)));
			}else{
				if("10013".equals(UserInfoManager.getInstance().yWMKID())){
					navigationView.setStrTitle(Util.objectTostring(getString(R.string.titlebeihuochuku)));
				}else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
					navigationView.setStrTitle(Util.objectTostring(getString(R.string.FlittingStockOut)));
				}else{
					navigationView.setStrTitle(Util.objectTostring(getString(R.string.titleshoushupeihuo)));
				}
			}
		}
		
		// 扫码线条往返移动的动画
		RelativeLayout.LayoutParams LayoutParamsImgCameraArea = (RelativeLayout.LayoutParams) imgCameraArea.getLayoutParams();
		RelativeLayout.LayoutParams LayoutParamsImgScanline = (RelativeLayout.LayoutParams) imgScanline.getLayoutParams();
		// Moves the scan line from the top of the frame to its bottom, a distance of the frame
		// height minus the line height, back and forth every 1.5 s without end.
		TranslateAnimation translateAnimation = new TranslateAnimation( 
	               0,0, 
	               0, LayoutParamsImgCameraArea.height-LayoutParamsImgScanline.height); 
		translateAnimation.setDuration(1500);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		imgScanline.startAnimation(translateAnimation); 
		
		
		layout_ck_anchor = (View)layoutTitle.findViewById(R.id.layout_ck_anchor);
		ckTitle = (FGTextView)layoutTitle.findViewById(R.id.tv_CKTitle);
		layout_KWTitle = (View)layoutTitle.findViewById(R.id.layout_KWTitle);
		kwTitle = (FGTextView)layoutTitle.findViewById(R.id.tv_KWTitle);
		layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The header shows the warehouse and location of the first visible row. It is
				// highlighted when that row lies in the selected location's run.
				int position = layoutManager.findFirstVisibleItemPosition();
				// At the top and scrolling down, the header is shown for row 0 and its tag is set
				// to 0.
				if( position == 0 && dy> 0){
					layoutTitle.setVisibility(View.VISIBLE);
					int start,end;
					// 计算选中库位连续所占的列表范围 [start, end)
					if(otherAdapter!=null){
						start = otherAdapter.getSelectKWItem().getPosition();
						if (otherAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = otherAdapter.getItemPosition(otherAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						// The range stops at the first row with another KWID. Example: selected
						// row 5, next section starting at 12, rows 5 to 8 with the selected KWID
						// and row 9 with another give end = 9.
						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(otherAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}else{
						start = shouShuAdapter.getSelectKWItem().getPosition();
						if (shouShuAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = shouShuAdapter.getItemPosition(shouShuAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(shouShuAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}
					if(position>=start && position<end){
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
					}else{
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenzi4));
					}

					ckTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getCKMC()));
					kwTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getKWMC()));
					layout_KWTitle.setVisibility(View.VISIBLE);
					layoutTitle.setTag(0);
				}else if(position == 0 && !recyclerView.canScrollVertically(-1)){
					layoutTitle.setVisibility(View.GONE);
				}else if(position > 0 ){
					int start,end;
					// 计算选中库位连续所占的列表范围 [start, end)
					if(otherAdapter!=null){
						start = otherAdapter.getSelectKWItem().getPosition();
						if (otherAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = otherAdapter.getItemPosition(otherAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(otherAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}else{
						start = shouShuAdapter.getSelectKWItem().getPosition();
						if (shouShuAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = shouShuAdapter.getItemPosition(shouShuAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(shouShuAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}
					if(position>=start && position<end){
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
					}else{
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenzi4));
					}

					ckTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getCKMC()));
					kwTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getKWMC()));
					layout_KWTitle.setVisibility(View.VISIBLE);
					// The tag keeps the first visible position. The location-title click reads it
					// to move the selection there.
					layoutTitle.setTag(position);
				}
			}
		});

		// Opens the side menu with the warehouse names under request code 1. onActivityResult
		// scrolls to the chosen section.
		layout_ck_anchor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(otherAdapter!=null) {
					otherAdapter.closeAllSwipeLayout();
				}

				Intent intent = new Intent();
				intent.setClass(GTYW017.this, SideMenu.class);
				intent.putExtra("isFromPag", "HSFH003");
				Bundle bundle = new Bundle();
				bundle.putSerializable("values", anchorList);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.sidemenuin,R.anim.sidemenuout);
			}
		});
		layout_KWTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(otherAdapter!=null){
					otherAdapter.closeAllSwipeLayout();
					GTYW017Adapter.SelectKWItemTag item = otherAdapter.getSelectKWItem();
					// The Integer tag is unboxed for this comparison, so values are compared.
					// Clicking the header of the row already selected only resets the colour.
					if((Integer)layoutTitle.getTag() != item.getPosition()){
						int  oldPos = item.getPosition();
						int newPos = (Integer)layoutTitle.getTag();

						// A new tag is built for the header's row. Its section and position within
						// the section come from the adapter, and its CKID and KWID come from the
						// row.
						GTYW017Adapter.SelectKWItemTag selectKWItemTag = new GTYW017Adapter.SelectKWItemTag();
						selectKWItemTag.setPosition(newPos);
						selectKWItemTag.setSection(otherAdapter.getItemSection(selectKWItemTag.getPosition()));
						selectKWItemTag.setSectionPosition(otherAdapter.getItemSectionPosition(selectKWItemTag.getPosition()));
						selectKWItemTag.setCKID(itemDetailList.get(selectKWItemTag.getPosition()).getCKID());
						selectKWItemTag.setKWID(itemDetailList.get(selectKWItemTag.getPosition()).getKWID());
						otherAdapter.setSelectKWItem(selectKWItemTag);

						// Both the old and the new row are redrawn so the highlight moves.
						otherAdapter.notifyItemChanged(oldPos);
						otherAdapter.notifyItemChanged(selectKWItemTag.getPosition());
					}
					layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
				}else{
					GTYW017Adapter.SelectKWItemTag item = shouShuAdapter.getSelectKWItem();
					if((Integer)layoutTitle.getTag() != item.getPosition()){
						int  oldPos = item.getPosition();
						int newPos = (Integer)layoutTitle.getTag();

						GTYW017Adapter.SelectKWItemTag selectKWItemTag = new GTYW017Adapter.SelectKWItemTag();
						selectKWItemTag.setPosition(newPos);
						selectKWItemTag.setSection(shouShuAdapter.getItemSection(selectKWItemTag.getPosition()));
						selectKWItemTag.setSectionPosition(shouShuAdapter.getItemSectionPosition(selectKWItemTag.getPosition()));
						selectKWItemTag.setCKID(itemDetailList.get(selectKWItemTag.getPosition()).getCKID());
						selectKWItemTag.setKWID(itemDetailList.get(selectKWItemTag.getPosition()).getKWID());
						shouShuAdapter.setSelectKWItem(selectKWItemTag);

						shouShuAdapter.notifyItemChanged(oldPos);
						shouShuAdapter.notifyItemChanged(selectKWItemTag.getPosition());
					}
					layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
				}
			}
		});
		
		setClickListener();
	}
//是否正在执行提交请求

    public void updateSectionTitle(int paramInt){
        if (layoutTitle.getTag() == null) {
            return;
        }
        if ((layoutTitle.getTag() instanceof Integer)) {
            if (((Integer)layoutTitle.getTag()).intValue() != paramInt)
            {
                this.layout_KWTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWenzi4));
            }
            else
            {
                this.layout_KWTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
            }
        }
    }


    /**
     * Goes to the detail page directly, without the checks that the navigation right button makes.
     */
    public void onBtnRightClicked(View paramView) {
        super.onBtnRightClicked(paramView);
        gotoOrderDetail();
    }


    private void setClickListener() {
        this.navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            // The title bar's back button also goes through the cancel action.
            public void onBackClick() {
                sendOrderOperateAction();
            }

            // Checks the picked lines before going to the detail page, using the adapter of the
            // current flow.
            public void onRightClick() {
                if (isSendingAction) {
                    return;
                }
                if (("10013".equals(UserInfoManager.getInstance().yWMKID()))
                        || ("10193".equals(UserInfoManager.getInstance().yWMKID()))) {
                    if (GTYW017.this.otherAdapter != null) {
                        // A non-empty picked list is required; otherwise the not-yet-picked toast
                        // is shown.
                        if (GTYW017.this.otherAdapter.getPickedList().size() != 0) {
                            boolean isAllZero = true;
                            for (GTYW017ItemDetail detail : itemDetailList) {
                                for (GTYW017ItemModel model : detail.getDetail()) {
                                    // With the sterilization feature on, each line flagged 1 must
                                    // have sterilization quantities, both lists summed, equal to
                                    // its YJSL. The first mismatch shows a toast and stops.
                                    // Example: YJSL 5 with lists of 2 and 2 totals 4 and is
                                    // refused.
                                    if (haveMJPHQX && Util.objectTostring(model.getJHTJDB().getIs_sterilization()).equals("1")) {
                                        long yjhsl = model.getYJSL();
                                        long sterilzationSL = 0;
                                        if (model.getJHTJDB().getSterilization_number_zdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_zdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (model.getJHTJDB().getSterilization_number_wzdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_wzdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (sterilzationSL != yjhsl) {
                                            ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch));
                                            return;
                                        }
                                    }
                                    // kyhSL is the smaller of KJSL and WJSL. With haveMJPHQX set,
                                    // the scan goes on past a non-zero item, so every item
                                    // reaches the sterilization check.
                                    long kyhSL = model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL();
                                    if (0 != kyhSL) {
                                        isAllZero = false;
                                        if (!haveMJPHQX) {
                                            break;
                                        }
                                    }
                                }
                                // Without the feature, the scan stops at the first line that still
                                // has room.
                                if (!isAllZero && !haveMJPHQX) {
                                    break;
                                }
                            }

                            // If some line can still take more, a confirmation dialog is shown
                            // under the tag warning and the method stops. When every line is at
                            // zero, the detail page opens straight away.
                            if (!isAllZero) {

                                BasicDialogFragment dialog = getDialog();
                                dialog.setMessage(Util.objectTostring(getString(R.string.shifoushengchengchukudan)));
                                dialog.setBtnLeftAttr(Util.objectTostring(getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                                dialog.setBtnRightAttr(Util.objectTostring(getString(R.string.sure)), View.VISIBLE, ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
                                showDialog(dialog,"warning");
                                return;
                            }
                            gotoOrderDetail();
                        } else {
                            ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                            return;
                        }
                    } else {
                        ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                        return;
                    }
                } else {
                    // Same checks as above, for the other flow, on shouShuAdapter.
                    if (GTYW017.this.shouShuAdapter != null) {
                        if (GTYW017.this.shouShuAdapter.getPickedList().size() != 0) {
                            boolean isAllZero = true;
                            for (GTYW017ItemDetail detail : itemDetailList) {
                                for (GTYW017ItemModel model : detail.getDetail()) {
                                    if (haveMJPHQX && Util.objectTostring(model.getJHTJDB().getIs_sterilization()).equals("1")) {
                                        long yjhsl = model.getYJSL();
                                        long sterilzationSL = 0;
                                        if (model.getJHTJDB().getSterilization_number_zdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_zdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (model.getJHTJDB().getSterilization_number_wzdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_wzdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (sterilzationSL != yjhsl) {
                                            ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch));
                                            return;
                                        }
                                    }
                                    long kyhSL = model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL();
                                    if (0 != kyhSL) {
                                        isAllZero = false;
                                        if (!haveMJPHQX) {
                                            break;
                                        }
                                    }
                                }
                                if (!isAllZero && !haveMJPHQX) {
                                    break;
                                }
                            }

                            if (!isAllZero) {

                                BasicDialogFragment dialog = getDialog();
                                dialog.setMessage(Util.objectTostring(getString(R.string.shifoushengchengchukudan)));
                                dialog.setBtnLeftAttr(Util.objectTostring(getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                                dialog.setBtnRightAttr(Util.objectTostring(getString(R.string.sure)), View.VISIBLE,  ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
                                showDialog(dialog,"warning");
                                return;
                            }
                            gotoOrderDetail();
                        } else {
                            ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                            return;
                        }
                    } else {
                        ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                        return;
                    }
                }
            }
        });

        // Switches from camera to manual entry. It acts only while the camera is shown.
        this.btnChangeToHandMovement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bolInputModel)
                {
                    navigationView.setStrTitle(Util.objectTostring(getString(R.string.shoudongrulujianhuo)));

                    // The strip moves down by 45 + 128 = 173 dp, from its parked place at -128 dp
                    // to just under the title.
                    Animation animationHandMoveLayer = new TranslateAnimation(0, 0, 0, navigationViewHeight + lyHandMovementHeight);
                    animationHandMoveLayer.setDuration(500);
                    animationHandMoveLayer.setRepeatCount(0);
                    animationHandMoveLayer.setFillAfter(true);
                    lyHandMovement.startAnimation(animationHandMoveLayer);

                    // The list moves by 128 - 233 = -105 dp, from 278 dp to 173 dp from the top.
                    Animation animationBottom = new TranslateAnimation(0, 0, 0, lyHandMovementHeight - lyCameraHeight);
                    animationBottom.setDuration(500);
                    animationBottom.setRepeatCount(0);
                    animationBottom.setFillAfter(true);
                    lyBottom.startAnimation(animationBottom);
                    // The listener is set only on the list animation, so the layout fix-up runs
                    // once per switch.
                    animationBottom.setAnimationListener(modelChanegAnimationListener);

                    // Camera results are refused from the start of the animation.
                    isCanScanCode = false;
                }
            }
        });

        // Switches from manual entry to camera. Once an adapter exists, the title names the
        // selected location.
        this.btnChangeToScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bolInputModel)
                {
                    if (("10013".equals(UserInfoManager.getInstance().yWMKID()))
                            || ("10193".equals(UserInfoManager.getInstance().yWMKID()))) {
                        if (GTYW017.this.otherAdapter != null) {
                            GTYW017Adapter.SelectKWItemTag kwTag = otherAdapter.getSelectKWItem();
                            String strKWName = itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();

                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), strKWName));
                        }
                    } else {
                        if (GTYW017.this.shouShuAdapter != null) {
                            GTYW017Adapter.SelectKWItemTag kwTag = shouShuAdapter.getSelectKWItem();
                            String strKWName = itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();

                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), strKWName));
                        }
                    }

                    // The reverse of the manual switch: the strip moves up by 173 dp and the list
                    // moves down by 105 dp.
                    Animation animationHandMoveLayer = new TranslateAnimation(0, 0, 0, -lyHandMovementHeight - navigationViewHeight);
                    animationHandMoveLayer.setDuration(500);
                    animationHandMoveLayer.setRepeatCount(0);
                    animationHandMoveLayer.setFillAfter(true);
                    lyHandMovement.startAnimation(animationHandMoveLayer);

                    Animation animationBottom = new TranslateAnimation(0, 0, 0, lyCameraHeight - lyHandMovementHeight);
                    animationBottom.setDuration(500);
                    animationBottom.setRepeatCount(0);
                    animationBottom.setFillAfter(true);
                    lyBottom.startAnimation(animationBottom);
                    animationBottom.setAnimationListener(modelChanegAnimationListener);

                    //收起输入法
                    hideSoftInputWindow();
                }
            }
        });

        // Submits typed codes on Done. editCode stays disabled until setScanCodeEnable enables it
        // again after the request.
        editCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    handled = true;
                    hideSoftInputWindow();
                    if (editCode.getText().toString().isEmpty())
                    {
                        ToastUtil.showToast(R.string.tiaomashuzhibunengweikong);
                    } else {
                        editCode.setEnabled(false);
                        scanCodeForAPI(editCode.getText().toString());
                    }
                }
                return handled;
            }
        });

        // Toggles unique-code mode, which scanCodeForAPI reads for each later code.
        View.OnClickListener uniqueCodeScanListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (isUniqueCodeEnable) {
                    //关闭唯一码扫描
                    isUniqueCodeEnable = false;
                    fontUniqueCodeScan.setTextColor(Color.parseColor("#F8F8F8"));
                    tvUniqueCodeScan.setTextColor(Color.parseColor("#F8F8F8"));
                } else {
                    //打开唯一码扫描
                    isUniqueCodeEnable = true;
                    fontUniqueCodeScan.setTextColor(GTYW017.this.getResources().getColor(R.color.colorWenziGaoliang));
                    tvUniqueCodeScan.setTextColor(GTYW017.this.getResources().getColor(R.color.colorWenziGaoliang));
                }
            }
        };

        this.btnUniqueCodeScan.setOnClickListener(uniqueCodeScanListener);

        //相机聚焦功能
        viewCameraArea.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tapping the preview asks for autofocus once the camera manager exists.
                if (cameraManager != null)
                {
                    cameraManager.doAutoFocus();
                }
            }
        });
    }

    
    /**
     * Summarises the picked lines and opens the next page chosen by yWMKID. It passes the order,
     * both line lists, the picked and all rows, FPDID and hasUniqueCode.
     */
    private void gotoOrderDetail()
    {
        // Runs before the bundle is built because it also rebuilds
        // arrChuKuDanHuiZongListOrderPickingComplete, which goes into the bundle.
        ArrayList<GTYW017ItemModel> pickedList = initDataForIntent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable("ChuKuDanList", this.arrChuKuDanList);
        bundle.putSerializable("ChuKuDanHuiZongList", this.arrChuKuDanHuiZongListOrderPickingComplete);
        bundle.putSerializable("arrPickedJHTJDB", pickedList);
        bundle.putSerializable("arrAllJHTJDB", itemDetailList);

        Intent intent = new Intent();

        if ("10013".equals(UserInfoManager.getInstance().yWMKID()))
        {
            intent = new Intent(GTYW017.this, BHCK002.class);
        }
        else if ("10193".equals(UserInfoManager.getInstance().yWMKID()))
        {
            intent = new Intent(GTYW017.this, TBCK002.class);
        }
        else if ("10016".equals(UserInfoManager.getInstance().yWMKID()))
        {
            intent = new Intent(GTYW017.this, SSPH002.class);
        }
        intent.putExtras(bundle);
        // The next page receives FPDID under the extra name FPFPDID.
        intent.putExtra("FPFPDID", FPDID.toString());
        intent.putExtra("hasUniqueCode", hasUniqueCode);

        startActivity(intent);
    }


    /**
     * Builds arrChuKuDanHuiZongListOrderPickingComplete from the active adapter's picked models
     * and the order summary lines, and returns the picked models.
     */
    private ArrayList<GTYW017ItemModel> initDataForIntent()
    {
        ArrayList<GTYW017ItemModel> pickedList;
        //取出已拣货列表，按商品和批号汇总拣货数量
        if (!"10013".equals(UserInfoManager.getInstance().yWMKID())
                && !"10193".equals(UserInfoManager.getInstance().yWMKID())) {
            pickedList = GTYW017.this.shouShuAdapter.getPickedList();
        } else {
            pickedList = GTYW017.this.otherAdapter.getPickedList();
        }

        arrChuKuDanHuiZongListOrderPickingComplete = new ArrayList<>();

        // Picked models are merged into one CRKMXB per SPID and batch. A batch is set only for
        // specified-batch models, so non-ZDPH picks of one SPID merge into a single batchless
        // line. Example: ZDPH batch 1 with 2, non-ZDPH batch 1 with 3 and non-ZDPH batch 2 with 4
        // give {batch 1: 2} and {no batch: 7}.
        for (int i = 0; i < pickedList.size(); i++){
            CRKMXB crkmxb = new CRKMXB();
            crkmxb.setSPBH(pickedList.get(i).getJHTJDB().getSPBH());
            crkmxb.setSPID(pickedList.get(i).getJHTJDB().getSPID());
            if (pickedList.get(i).isZDPH())
            {
                crkmxb.setSPPHID(pickedList.get(i).getJHTJDB().getSPPHID());
            }
            crkmxb.setYJHSL(pickedList.get(i).getYJSL());
            crkmxb.setSPLX(pickedList.get(i).getJHTJDB().getSPLX());
            crkmxb.setPPMC(pickedList.get(i).getJHTJDB().getPPMC());

            boolean bolNeedAdd = true;
            for (CRKMXB crkmxbIn : arrChuKuDanHuiZongListOrderPickingComplete){
                // Two lines match on equal SPID and on batches that are either both null or equal
                // as text.
                if (Util.objectTostring(crkmxbIn.getSPID()).equals(Util.objectTostring(crkmxb.getSPID())) &&
                        ((crkmxbIn.getSPPHID() == null && crkmxb.getSPPHID() == null) || (Util.objectTostring(crkmxbIn.getSPPHID()).equals(Util.objectTostring(crkmxb.getSPPHID()))))){
                    crkmxbIn.setYJHSL(crkmxbIn.getYJHSL() + crkmxb.getYJHSL().intValue());
                    bolNeedAdd = false;
                    break;
                }
            }

            if (bolNeedAdd)
            {
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }

        //计算出需要发放的数量
        for (CRKMXB crkmxb : arrChuKuDanHuiZongList) {
            // Each order line adds its names, quantities and planned amount to the matching picked
            // line. Order lines with no picked match are appended unchanged.
            boolean bolIsExist = false;
            Iterator<CRKMXB> crkmxbIterator = arrChuKuDanHuiZongListOrderPickingComplete.iterator();
            while (crkmxbIterator.hasNext()) {
                CRKMXB crkmxbIn = crkmxbIterator.next();
                if ((crkmxb.getSPID().equals(crkmxbIn.getSPID()))
                        && ((crkmxb.getSPPHID() == null && crkmxbIn.getSPPHID() == null) || Util.objectTostring(crkmxb.getSPPHID()).equals(Util.objectTostring(crkmxbIn.getSPPHID())))) {
                    bolIsExist = true;

                    crkmxbIn.setSPMS(crkmxb.getSPMS());
                    crkmxbIn.setSPMC(crkmxb.getSPMC());
                    crkmxbIn.setDFHSL(crkmxb.getDFHSL());
                    // YJHSL becomes the order line's earlier picked amount plus this pick.
                    crkmxbIn.setYJHSL(new Long(Util.longTozero(crkmxb.getYJHSL()) + Util.longTozero(crkmxbIn.getYJHSL())));
                    // WPHSL is the planned amount minus YJHSL, with FPSL as the plan when present
                    // and DGSL otherwise. Example: FPSL 10, an earlier 0 and a pick of 7 give
                    // YJHSL 7 and WPHSL 3.
                    if(crkmxb.getFPSL() != null)
                    {
                        crkmxbIn.setFPSL(crkmxb.getFPSL());
                        crkmxbIn.setWPHSL(crkmxbIn.getFPSL().longValue() - crkmxbIn.getYJHSL().longValue());
                    }
                    else
                    {
                        crkmxbIn.setFPSL(new BigInteger(String.valueOf(crkmxb.getDGSL())));
                        crkmxbIn.setWPHSL(crkmxb.getDGSL() - crkmxbIn.getYJHSL().longValue());
                    }

                    crkmxbIn.setYFHSL(crkmxb.getYFHSL());
                    break;
                }
            }
            if (!bolIsExist) {
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }
        return pickedList;
    }


    /**
     * Asks whether the sterilization-number feature applies to this order type, then loads
     * records. Success, an empty answer and failure all go on to sorting; an empty answer and
     * failure leave the feature off.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("featureName", "sterilizationNumber");
        Map map1 = new HashMap<>();
        map1.put("orderType", ddb.getDDLX());
        map.put("checkCondition", map1);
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
                // The feature is on only when the answer has a non-empty customizedSet.
                if (customizedFeaturesModel.getCustomizedSet() != null && customizedFeaturesModel.getCustomizedSet().size() > 0){
                    haveMJPHQX = true;
                    Log.e(">>>>", "haveMJPHQX: " + haveMJPHQX);
                }else{
                    haveMJPHQX = false;
                }
                // Records from the intent are sorted directly. Otherwise recommendations are
                // requested.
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

        // The camera branch uses inactivityTimer, which initScan creates only when there are no
        // scan settings. So lifecycle work waits for isCheckedPermission.
        if (!isCheckedPermission) {
            return;
        }

        // Camera mode makes a new CameraManager on each resume, with the scan frame rect. The
        // frame is 15 dp in from the left and top, the screen width minus 30 dp wide and 222 dp
        // high. If dp2px(15) gives 45 px on a 1080 px screen, that is Rect(45, 45, 1035, 45 +
        // dp2px(222)).
        if (null == mScanSettings) {
            float widthDp = getResources().getDisplayMetrics().widthPixels - Util.dp2px(15.0F) * 2;
            float heightDp = Util.dp2px(222.0F);
            float leftDp = Util.dp2px(15.0F);
            float topDp = Util.dp2px(15.0F);
            cameraManager = new CameraManager(getApplication(), new Rect((int) leftDp, (int) topDp, (int) (leftDp + widthDp), (int) (topDp + heightDp)));
            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);
            // handler is reset so initCamera builds a new CaptureActivityHandler for the new
            // manager.
            handler = null;
            SurfaceHolder surfaceHolder = viewCameraArea.getHolder();

            // If the surface survived the pause, the camera opens now. Otherwise surfaceCreated
            // opens it.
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
            // Scanner mode: broadcast results are received only while the page is resumed.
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
            // The capture handler is stopped before the driver is closed. handler is set to null
            // so the next resume builds a new one.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            // With no surface, the callback added in onResume is removed, so a later
            // surfaceCreated does not open the camera while the page is paused.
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
        // Cleared before super.onDestroy, so callbacks arriving from now on see the page as gone.
        isActivityAlive = false;
        super.onDestroy();

        if (!isCheckedPermission) {
            return;
        }

        // The timer exists only in camera mode.
        if (null == mScanSettings) {
            inactivityTimer.shutdown();
        }

        // Pending messages on all three handlers are dropped so nothing more runs against the
        // destroyed page.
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


    /**
     * Reads the scanner's settings. Every later choice between camera input and broadcast input
     * depends on whether mScanSettings is null.
     */
    private void initScan() {
        ScanManager manager = ScanManager.getInstance();
        // Output mode 3 is set before the settings are read.
        manager.setOutpuMode(3);
        Map<String, String> settings = manager.getScanSettings();
        mScanSettings = settings;
        // With no scanner settings the camera is used: input mode on, no surface yet, and the
        // timer is built here only. Both branches need the beep (scanner results beep too).
        if (null == settings) {
            bolInputModel = true;
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);
        } else {
            bolInputModel = false;
            beepManager = new BeepManager(this);
        }
    }


    public void setCanScanCode(boolean canScanCode) {
        isCanScanCode = canScanCode;
    }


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


    /**
     * Opens the camera on the first surface only; hasSurface blocks a second open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }


    /**
     * Opens the camera driver on the surface and creates the capture handler once. A null holder
     * is a programming error and throws.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the camera is already open.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            // Both kinds of failure only log and show a toast, and the page stays open.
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


    /**
     * unregisterReceiver throws when the receiver is not registered. The exception is caught and
     * shown.
     */
    private void unRegisterReceiver() {
        try {
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }


    /**
     * Handles a decoded camera result. It is ignored while isCanScanCode is false. Non-empty text
     * goes to scanCodeForAPI; empty text restarts the preview with the error beep.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        if (isCanScanCode) {
            // Each accepted decode is reported to the inactivity timer.
            inactivityTimer.onActivity();
            String barcodeStr = rawResult.getText();
            if (barcodeStr.isEmpty()) {
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                continuePreview();
                beepManager.playWrongMediaPlayer(this);
            } else {
                scanCodeForAPI(barcodeStr);
            }
        }
    }


    /**
     * Chooses the toast: a scan-error message when the camera permission is held or the platform
     * is below API 23, otherwise a request to allow the camera.
     */
    private void displayFrameworkBugMessageAndExit() {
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


    /**
     * Does nothing before the capture handler exists.
     */
    public void continuePreview() {
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }


    /**
     * Requests recommended records for the order and allocation, with the optional location
     * filters and ypt_flag.
     */
    private void loadJHData() {
        Map map = new HashMap();
        map.put("DDID", ddb.getGUID());
        map.put("FPDID", FPDID);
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

                if (!isActivityAlive)
                    return;

                CRKModel028 model028 = (CRKModel028) response;
                if (model028 != null && model028.getJHTJDB() != null && model028.getJHTJDB().size() != 0) {
                    // Sterilization numbers are cleared on fetched records. sortOrInsertData2
                    // therefore finds none for them, and its split of those numbers applies only
                    // to records from the intent.
                    for (JHTJDB jhtjdb : model028.getJHTJDB()) {
                        jhtjdb.setSterilization_number(null);
                    }
                    sortDataInNewThread(model028);
                } else {
                    // With no records, a toast is shown, the progress closes and the list stays
                    // empty.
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


    /**
     * Sorting runs on a pool thread. SortRunnable posts adapter creation back to the main thread.
     */
    private void sortDataInNewThread(CRKModel028 data) {
        ThreadPoolManager.getInstance().execute(new SortRunnable(data));
    }


    /**
     * Builds the stock and allocation maps, then runs four steps in order. createSection2 groups,
     * sortOrInsertData2 allots, sortAndCreateShowList2 makes rows, and sortKeyMap applies earlier
     * selections and builds sections and indexes. Null or empty records change nothing.
     */
    private void sortData(CRKModel028 data) {
        if (data != null && data.getJHTJDB() != null && data.getJHTJDB().size() != 0) {
            itemDetailList = new ArrayList<>();
            jhtjdbList = data.getJHTJDB();

            if (data.getCommodity_stock() != null && data.getCommodity_stock().size() > 0) {
                for (int i = 0; i < data.getCommodity_stock().size(); i++) {
                    CommodityStock stock = data.getCommodity_stock().get(i);
                    // Keys are the id strings joined with nothing between them: CKID 12 and SPID
                    // 345 give 12345.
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
                    // A record with a batch adds the batch id to the key; otherwise it is keyed by
                    // warehouse and goods only.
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

        // Groups jhtjdbList by warehouse, then location, then goods, keeping input order at each
        // level. A record joins the goods list with the same CKID, KWID and SPID. Failing that, it
        // starts a goods list in the matching location, then a location in the matching warehouse,
        // then a new warehouse whose CKMC goes into anchorList. Example: (CK1,KW1,SP1),
        // (CK1,KW1,SP2), (CK1,KW2,SP1), (CK2,KW3,SP1), (CK1,KW1,SP1) give CK1 {KW1 {SP1 first and
        // last, SP2}, KW2 {SP1}}, CK2 {KW3 {SP1}}.
        SparseArray sparseArray = null;
        SparseArray sparseArray1 = null;
        List<JHTJDB> jhtjdbList1 = null;

        for (int i = 0; i < jhtjdbList.size(); i++) {
            JHTJDB jhtjdb = jhtjdbList.get(i);

            // 是否已有同仓库的分组
            boolean isHave = false;
            // isHave is reset for each warehouse, and a warehouse with the same CKID takes the
            // record and breaks out. So after the loop isHave is true only when some warehouse
            // took the record.
            for (int j = 0; j < sectionCK.size(); j++) {
                sparseArray1 = sectionCK.get(j);
                isHave = false;
                // 是否已有同库位的分组
                boolean outerFlag = false;
                List<JHTJDB> jhtjdbList2 = null;

                for (int k = 0; k < sparseArray1.size(); k++) {
                    sparseArray = (SparseArray) sparseArray1.get(k);
                    boolean isBreak = false;

                    for (int z = 0; z < sparseArray.size(); z++) {
                        jhtjdbList2 = (List<JHTJDB>) sparseArray.get(z);

                        // Each goods list's first record identifies the group, since all its
                        // records share CKID, KWID and SPID.
                        if (jhtjdbList2.get(0).getCKID().equals(jhtjdb.getCKID())) {
                            // Another location in the same warehouse: it is noted and skipped.
                            if (!jhtjdbList2.get(0).getKWID().equals(jhtjdb.getKWID())) {
                                isHave = true;
                                continue;
                            }

                            // Same location, other goods: outerFlag marks this location as the one
                            // to extend if no goods list matches.
                            if (!jhtjdbList2.get(0).getSPID().equals(jhtjdb.getSPID())) {
                                isHave = true;
                                outerFlag = true;
                                continue;
                            }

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
                        // No goods list in the matching location took the record, so a new one is
                        // appended under the next key.
                        jhtjdbList1 = new ArrayList();
                        jhtjdbList1.add(jhtjdb);
                        sparseArray.append(sparseArray.size(), jhtjdbList1);
                        break;
                    }

                }

                if (outerFlag) {
                    break;
                }

                if (!isHave) {
                    continue;
                }

                // 同仓库下新增库位
                jhtjdbList1 = new ArrayList<>();
                // The warehouse matched but none of its locations did, so a new location holding a
                // new goods list is appended.
                jhtjdbList1.add(jhtjdb);
                sparseArray = new SparseArray();
                sparseArray.append(sparseArray.size(), jhtjdbList1);
                sparseArray1.append(sparseArray1.size(), sparseArray);
                break;
            }

            // 新增仓库
            if (!isHave) {
                // No warehouse matched, so a new warehouse group is created and its name is added
                // to the side-menu anchors.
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
// map

	// 保存是，保存数据List(临时存储)
	static class TempModel
	{
		// 指定批号
		private List<GTYW017ItemModel> zdphList;
		// 未指定批号
		private List<GTYW017ItemModel> wzdphList;

	}


	/**
	 * Allots each record's ZCSL between a specified-batch model and a non-ZDPH model, limited by
	 * stock, SL and the allocation records' WJSL, and lowers those values as it goes. One
	 * TempModel gathers each location's models. In the flat result, each location lists all its
	 * ZDPH models and then all its non-ZDPH ones, in sectionCK order.
	 */
	private void sortOrInsertData2()
	{
		SparseArray sectionCK_NEW = new SparseArray();
		for (int sectionIndex = 0; sectionIndex < sectionCK.size(); sectionIndex++)
		{
			SparseArray groupCK = new SparseArray();
			sectionCK_NEW.append(sectionIndex, groupCK);
			SparseArray items = sectionCK.get(sectionIndex);
			for (int groupIndex = 0; groupIndex < items.size(); groupIndex++)
			{
				// One TempModel per location group, covering every goods of that location.
				TempModel tempModel = new TempModel();
				tempModel.zdphList = new ArrayList<>();
				tempModel.wzdphList = new ArrayList<>();
				List tempModelList = new ArrayList();
				tempModelList.add(tempModel);

				groupCK.append(groupIndex, tempModelList);

				SparseArray temp = (SparseArray) items.get(groupIndex);
				for (int itemIndex = 0; itemIndex < temp.size(); itemIndex++)
				{

					List<JHTJDB> tems = (List<JHTJDB>) temp.get(itemIndex);
					for (int itemIndexTemp = 0; itemIndexTemp < tems.size(); itemIndexTemp++)
					{

						JHTJDB jhtjdb = tems.get(itemIndexTemp);

						// 商品库存map检索索引
						String commodityMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
						// 批号库存map检索索引
						String batNumberMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();
						// 允许分配map检索索引 无批号
						String XTFPMXBMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
						// 允许分配map检索索引 有批号
						String XTFPMXBPHMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();

						// Stock and allocation records for this record. Allocation is looked up
						// under both the batchless key and the batch key.
						CommodityStock temp1 = commodityStockHashMap.get(commodityMapKey);
						BatNumberStock temp2 = batNumberStockHashMap.get(batNumberMapKey);
						XTFPMXB xtfpmxbTemp1 = XTFPMXBHashMap.get(XTFPMXBMapKey);
						XTFPMXB xtfpmxbTemp2 = XTFPMXBHashMap.get(XTFPMXBPHMapKey);
						// 无批号、有批号的允许分配均存在
						if (xtfpmxbTemp1 != null && xtfpmxbTemp2 != null)
						{
							// Both allocation kinds exist, so a ZDPH model and a non-ZDPH model
							// are made, both starting at 0.
							GTYW017ItemModel gtyw017ItemModel1 = new GTYW017ItemModel();
							gtyw017ItemModel1.setYJSL(0);
							gtyw017ItemModel1.setWJSL(0);
							gtyw017ItemModel1.setZDPH(true);
							gtyw017ItemModel1.setJHTJDB(jhtjdb);
							tempModel.zdphList.add(gtyw017ItemModel1);

							GTYW017ItemModel gtyw017ItemModel2 = new GTYW017ItemModel();
							gtyw017ItemModel2.setYJSL(0);
							gtyw017ItemModel2.setWJSL(0);
							gtyw017ItemModel2.setZDPH(false);
							gtyw017ItemModel2.setJHTJDB(jhtjdb);
							tempModel.wzdphList.add(gtyw017ItemModel2);

							// When ZCSL is 0 or less, both models keep YJSL 0 and nothing is
							// lowered.
							if (jhtjdb.getZCSL() > 0)
							{
								long min = 0;
								if (temp1 != null && temp2 != null)
								{
									// min is the smaller of goods stock and batch stock when both
									// exist, whichever one exists otherwise, and 0 when neither
									// does.
									min = temp1.getKCSL() > temp2.getKCSL() ? temp2.getKCSL() : temp1.getKCSL();
								}
								else if (temp1 != null && temp2 == null)
								{
									min = temp1.getKCSL();
								}
								else if (temp1 == null && temp2 != null)
								{
									min = temp2.getKCSL();
								}

								// 指定批号可分配数量
								long zdphMin = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
								// The specified-batch share is min(stock, SL, batch WJSL).
								zdphMin = zdphMin > xtfpmxbTemp2.getWJSL() ? xtfpmxbTemp2.getWJSL() : zdphMin;

								// When that share cannot cover ZCSL, the rest goes to the non-ZDPH
								// model. Example: ZCSL 10 and stocks 8 and 6 give min 6. SL 20 and
								// batch WJSL 4 give a share of 4, leaving batch WJSL 0 and SL 16.
								// Then min(6, 16, batchless WJSL 9) = 6 is not below 10 - 4, so
								// the non-ZDPH model gets 6, leaving batchless WJSL 3 and SL 10.
								if (zdphMin < jhtjdb.getZCSL())
								{
									// Sterilization entries are split by running total. An entry
									// goes to the specified side while the total including it
									// stays within the share. The total only grows, so once one
									// entry overflows, every later entry goes to the other side.
									// Example: share 5 and quantities 2, 2, 3 put 2 and 2 on the
									// specified side and 3 on the other.
									if (jhtjdb.getSterilization_number() != null)
									{
										List<SterilizationNumber> SterilizationNumberList1 = new ArrayList<>();
										List<SterilizationNumber> SterilizationNumberList2 = new ArrayList<>();
										long result = 0;
										for (SterilizationNumber temps : jhtjdb.getSterilization_number())
										{
											if (result + temps.getQty() <= zdphMin)
											{
												// 可以走指定批号
												SterilizationNumberList1.add(temps);
											}
											else
											{
												// 走未指定批号
												SterilizationNumberList2.add(temps);
											}

											result += temps.getQty();
										}

										jhtjdb.setSterilization_number_zdph(SterilizationNumberList1);
										jhtjdb.setSterilization_number_wzdph(SterilizationNumberList2);
									}

									gtyw017ItemModel1.setYJSL(zdphMin);
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - zdphMin);

									// SL drops by the share, but not below 0.
									if (jhtjdb.getSL().longValue() > zdphMin)
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(zdphMin + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

									// The second share starts from the same stock figure, because
									// stock is lowered only after both shares; it is then capped
									// by the lowered SL and the batchless WJSL.
									min = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
									min = min > xtfpmxbTemp1.getWJSL() ? xtfpmxbTemp1.getWJSL() : min;

									// 剩余数量无法全部分配
									if (min < jhtjdb.getZCSL() - zdphMin)
									{
										gtyw017ItemModel2.setYJSL(min);
										xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - min);

										if (jhtjdb.getSL().longValue() > min)
										{
											jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(min + "")));
										}
										else
										{
											jhtjdb.setSL(new BigInteger("0"));
										}

									}
									else
									{
										gtyw017ItemModel2.setYJSL(jhtjdb.getZCSL() - zdphMin);
										xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - (jhtjdb.getZCSL() - zdphMin));

										if (jhtjdb.getSL().longValue() > (jhtjdb.getZCSL() - zdphMin))
										{
											jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger((jhtjdb.getZCSL() - zdphMin) + "")));
										}
										else
										{
											jhtjdb.setSL(new BigInteger("0"));
										}

									}
								}
								// 特摘完全指定
								else
								{

									// The batch share covers ZCSL in full, so the ZDPH model gets
									// all of it and every sterilization entry goes to the
									// specified side.
									gtyw017ItemModel1.setYJSL(jhtjdb.getZCSL());
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - jhtjdb.getZCSL());

									if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL())
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(jhtjdb.getZCSL() + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

									jhtjdb.setSterilization_number_zdph(jhtjdb.getSterilization_number());

								}

								// Both stocks drop by ZCSL, floored at 0, whatever was actually
								// allotted. Example: stocks 8 and 6 with ZCSL 10 both end at 0.
								if (temp1 != null)
								{
									if (temp1.getKCSL() > jhtjdb.getZCSL())
									{
										temp1.setKCSL(temp1.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp1.setKCSL(0);
									}
								}
								if (temp2 != null)
								{
									if (temp2.getKCSL() > jhtjdb.getZCSL())
									{
										temp2.setKCSL(temp2.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp2.setKCSL(0);
									}
								}

							}

						}
						// 仅有批号的允许分配
						else if (xtfpmxbTemp2 != null)
						{
							// Only the batch allocation exists: one ZDPH model gets min(stock, SL,
							// batch WJSL, ZCSL).
							GTYW017ItemModel gtyw017ItemModel1 = new GTYW017ItemModel();
							gtyw017ItemModel1.setYJSL(0);
							gtyw017ItemModel1.setWJSL(0);
							gtyw017ItemModel1.setZDPH(true);
							gtyw017ItemModel1.setJHTJDB(jhtjdb);
							tempModel.zdphList.add(gtyw017ItemModel1);

							if (jhtjdb.getZCSL() > 0)
							{
								long min = 0;
								if (temp1 != null && temp2 != null)
								{
									min = temp1.getKCSL() > temp2.getKCSL() ? temp2.getKCSL() : temp1.getKCSL();
								}
								else if (temp1 != null && temp2 == null)
								{
									min = temp1.getKCSL();
								}
								else if (temp1 == null && temp2 != null)
								{
									min = temp2.getKCSL();
								}

								min = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
								min = min > xtfpmxbTemp2.getWJSL() ? xtfpmxbTemp2.getWJSL() : min;

								if (min < jhtjdb.getZCSL())
								{
									gtyw017ItemModel1.setYJSL(min);
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - min);

									if (jhtjdb.getSL().longValue() > min)
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(min + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

								}
								else
								{

									gtyw017ItemModel1.setYJSL(jhtjdb.getZCSL());
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - jhtjdb.getZCSL());

									if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL())
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(jhtjdb.getZCSL() + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

								}

								if (temp1 != null)
								{

									if (temp1.getKCSL() > jhtjdb.getZCSL())
									{
										temp1.setKCSL(temp1.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp1.setKCSL(0);
									}
								}
								if (temp2 != null)
								{
									if (temp2.getKCSL() > jhtjdb.getZCSL())
									{
										temp2.setKCSL(temp2.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp2.setKCSL(0);
									}

								}

								// All sterilization entries go to the specified side.
								jhtjdb.setSterilization_number_zdph(jhtjdb.getSterilization_number());
							}

						}
						// 无有批号的允许分配，走未指定批号
						else
						{
							// No batch allocation: one non-ZDPH model gets min(stock, SL,
							// batchless WJSL, ZCSL), and all sterilization entries go to the
							// unspecified side.
							GTYW017ItemModel gtyw017ItemModel2 = new GTYW017ItemModel();
							gtyw017ItemModel2.setYJSL(0);
							gtyw017ItemModel2.setWJSL(0);
							gtyw017ItemModel2.setZDPH(false);
							gtyw017ItemModel2.setJHTJDB(jhtjdb);
							tempModel.wzdphList.add(gtyw017ItemModel2);

							if (jhtjdb.getZCSL() > 0)
							{
								long min = 0;
								if (temp1 != null && temp2 != null)
								{
									min = temp1.getKCSL() > temp2.getKCSL() ? temp2.getKCSL() : temp1.getKCSL();
								}
								else if (temp1 != null && temp2 == null)
								{
									min = temp1.getKCSL();
								}
								else if (temp1 == null && temp2 != null)
								{
									min = temp2.getKCSL();
								}

								min = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
								min = min > xtfpmxbTemp1.getWJSL() ? xtfpmxbTemp1.getWJSL() : min;

								if (min < jhtjdb.getZCSL())
								{
									gtyw017ItemModel2.setYJSL(min);
									xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - min);

									if (jhtjdb.getSL().longValue() > min)
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(min + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

								}
								else
								{

									gtyw017ItemModel2.setYJSL(jhtjdb.getZCSL());
									xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - jhtjdb.getZCSL());

									if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL())
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(jhtjdb.getZCSL() + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}
								}

								if (temp1 != null)
								{
									if (temp1.getKCSL() > jhtjdb.getZCSL())
									{
										temp1.setKCSL(temp1.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp1.setKCSL(0);
									}

								}
								if (temp2 != null)
								{
									if (temp2.getKCSL() > jhtjdb.getZCSL())
									{
										temp2.setKCSL(temp2.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp2.setKCSL(0);
									}

								}

								jhtjdb.setSterilization_number_wzdph(jhtjdb.getSterilization_number());
							}

						}
					}

				}

			}
		}

		// 保存结果
		gtyw017ItemModelList = new ArrayList<>();
		// Flattens in section and location order, with ZDPH models before non-ZDPH ones within
		// each location.
		for (int sectionIndex = 0; sectionIndex < sectionCK_NEW.size(); sectionIndex++)
		{
			SparseArray groupCK = (SparseArray) sectionCK_NEW.get(sectionIndex);
			for (int groupIndex = 0; groupIndex < groupCK.size(); groupIndex++)
			{
				List tempModelList = (List) groupCK.get(groupIndex);
				for (int itemIndex = 0; itemIndex < tempModelList.size(); itemIndex++)
				{
					gtyw017ItemModelList.addAll(((TempModel) tempModelList.get(itemIndex)).zdphList);
					gtyw017ItemModelList.addAll(((TempModel) tempModelList.get(itemIndex)).wzdphList);
				}
			}
		}
	}


	/**
	 * Turns the flat model list into rows. Each ZDPH model gets its own row. A non-ZDPH model
	 * joins the previous row when that row is non-ZDPH with the same CKID, KWID and SPID, and
	 * starts a new row otherwise. Example: models r1z, r5z, r1w, r5w, r2w (r1 and r5 of SP1, r2 of
	 * SP2) give rows [r1z], [r5z], [r1w, r5w], [r2w].
	 */
	private void sortAndCreateShowList2()
	{

		// Kept when already set; sortData creates it fresh before calling this.
		if (itemDetailList == null)
		{
			itemDetailList = new ArrayList<>();
		}
		for (int index = 0; index < gtyw017ItemModelList.size(); index++)
		{
			GTYW017ItemModel gtyw017ItemModel = gtyw017ItemModelList.get(index);
			if (gtyw017ItemModel.isZDPH())
			{
				List<GTYW017ItemModel> temps1 = new ArrayList<>();
				temps1.add(gtyw017ItemModel);
				GTYW017ItemDetail cc = new GTYW017ItemDetail();
				cc.setZDPH(true);
				cc.setSize(1);
				cc.setDetail(temps1);
				cc.setCKID(gtyw017ItemModel.getJHTJDB().getCKID());
				cc.setKWID(gtyw017ItemModel.getJHTJDB().getKWID());
				cc.setSPID(gtyw017ItemModel.getJHTJDB().getSPID());

				itemDetailList.add(cc);
				continue;
			}
			else
			{
				if (itemDetailList.size() == 0)
				{
					List<GTYW017ItemModel> temps2 = new ArrayList<>();
					temps2.add(gtyw017ItemModel);
					GTYW017ItemDetail cc2 = new GTYW017ItemDetail();
					cc2.setZDPH(false);
					cc2.setSize(1);
					cc2.setDetail(temps2);
					cc2.setCKID(gtyw017ItemModel.getJHTJDB().getCKID());
					cc2.setKWID(gtyw017ItemModel.getJHTJDB().getKWID());
					cc2.setSPID(gtyw017ItemModel.getJHTJDB().getSPID());

					itemDetailList.add(cc2);
					continue;
				}
				else
				{

					GTYW017ItemDetail cc2 = itemDetailList.get(itemDetailList.size() - 1);

					if (cc2.getCKID().equals(gtyw017ItemModel.getJHTJDB().getCKID())
							&& cc2.getKWID().equals(gtyw017ItemModel.getJHTJDB().getKWID())
							&& cc2.getSPID().equals(gtyw017ItemModel.getJHTJDB().getSPID()) && !cc2.isZDPH())
					{
						cc2.setZDPH(false);
						cc2.getDetail().add(gtyw017ItemModel);
						// size follows the detail list's length.
						cc2.setSize(cc2.getDetail().size());
					}
					else
					{
						List<GTYW017ItemModel> temps2 = new ArrayList<>();
						temps2.add(gtyw017ItemModel);
						GTYW017ItemDetail cc3 = new GTYW017ItemDetail();
						cc3.setZDPH(false);
						cc3.setSize(1);
						cc3.setDetail(temps2);
						cc3.setCKID(gtyw017ItemModel.getJHTJDB().getCKID());
						cc3.setKWID(gtyw017ItemModel.getJHTJDB().getKWID());
						cc3.setSPID(gtyw017ItemModel.getJHTJDB().getSPID());

						itemDetailList.add(cc3);
						continue;
					}

				}
			}
		}

	}


    /**
     * 按库存分配已选数据，并建立列表分区与索引
     */
    private void sortKeyMap() {
        // Rebuilds sections and indexes from itemDetailList. Rows from selectedYPTList first apply
        // their quantities to the matching rows, capped by what is left. Then each row is counted
        // into its section, each model is indexed under four keys, and WJSL, KJSL and pickedList
        // are set.
        sectionSparseIntArray.clear();
        sameSPIDItemMapStock.clear();
        sameSPPHIDItemMapStock.clear();
        sameXTFPMXBItemMap.clear();
        sameKCItemMap.clear();
        /*按库存分配已选数据*/
        if (selectedYPTList != null) {
            // Earlier rows are matched by CKID, KWID, SPID and kind. Only the first matching model
            // with the same batch is updated.
            for (GTYW017ItemDetail v : selectedYPTList) {
                // A ZDPH row has a single model, and its allocation record is looked up under the
                // batch key.
                if (v.isZDPH()) {//自动批号
                    GTYW017ItemModel wzdphm = v.getDetail().get(0);
                    String spidKey = "";//商品仓库
                    String spphidKey = "";//批号仓库
                    String ckSpidKey = "";//商品仓库
                    String spspphidKey = "";//商品仓库批号
                    spidKey = wzdphm.getJHTJDB().getCKID().toString() + wzdphm.getJHTJDB().getSPID().toString();
                    spphidKey = wzdphm.getJHTJDB().getCKID().toString() + wzdphm.getJHTJDB().getSPPHID().toString();
                    ckSpidKey = wzdphm.getJHTJDB().getCKID().toString() + wzdphm.getJHTJDB().getSPID().toString();
                    spspphidKey = wzdphm.getJHTJDB().getCKID().toString()
                            + wzdphm.getJHTJDB().getSPID().toString()
                            + wzdphm.getJHTJDB().getSPPHID().toString();
                    CommodityStock commodityStock = commodityStockHashMap.get(spidKey);//商品库存信息
                    BatNumberStock batNumberStock = batNumberStockHashMap.get(spphidKey);//商品对应批次库存信息
                    XTFPMXB xtfpmxb = XTFPMXBHashMap.get(spspphidKey);//【仓库-商品-批号】分配表数据
                    for (GTYW017ItemDetail vvv : itemDetailList) {//搜索相同待分配仓库商品信息
                        if(vvv.getCKID().equals(v.getCKID())
                                && vvv.getKWID().equals(v.getKWID())
                                && vvv.getSPID().equals(v.getSPID())
                                && vvv.isZDPH()){//同一条数据，处理自动单批号记录的分配
                            if(vvv.getDetail().get(0).getJHTJDB().getSPPHID().equals(wzdphm.getJHTJDB().getSPPHID())){//批号相同
                                GTYW017ItemModel model = vvv.getDetail().get(0);//自动批号只会有一条记录
                                long kcsl = 0L;
                                // kcsl starts as the smaller of the two stocks, or the one that
                                // exists, or 0.
                                if(commodityStock != null && batNumberStock != null){//商品、批号库存同时存在
                                    if(commodityStock.getKCSL() > batNumberStock.getKCSL()){//商品总库存为最大
                                        kcsl = batNumberStock.getKCSL();
                                    }else{
                                        kcsl = commodityStock.getKCSL();
                                    }
                                }else if(commodityStock != null){//仅仅商品总库存
                                    kcsl = commodityStock.getKCSL();
                                }else if(batNumberStock != null){//仅仅批号库存
                                    kcsl = batNumberStock.getKCSL();
                                }
                                if(kcsl > model.getJHTJDB().getSL().longValue()){//库存超过可上架数量
                                    kcsl = model.getJHTJDB().getSL().longValue();
                                }
                                if(xtfpmxb != null && kcsl > xtfpmxb.getWJSL()){//存在未完成数据时做匹配
                                    kcsl = xtfpmxb.getWJSL();
                                }
                                // kcsl is then capped by SL, by the allocation's WJSL and by the
                                // earlier YJSL. Example: stocks 8 and 6, SL 5, WJSL 4 and an
                                // earlier YJSL of 3 give 3.
                                if(kcsl > wzdphm.getYJSL()){//最大能分配的数据不能大于当前已分配的数量
                                    kcsl = wzdphm.getYJSL();
                                }
                                // YJSL is replaced, not added to, and stock, SL and WJSL drop by
                                // the same amount.
                                model.setYJSL(kcsl);
                                model.getJHTJDB().setSL(model.getJHTJDB().getSL().subtract(BigInteger.valueOf(kcsl)));
                                if(commodityStock != null) {
                                    commodityStock.setKCSL(commodityStock.getKCSL() - kcsl);
                                }
                                if(batNumberStock != null) {
                                    batNumberStock.setKCSL(batNumberStock.getKCSL() - kcsl);
                                }
                                if(xtfpmxb != null) {
                                    xtfpmxb.setWJSL(xtfpmxb.getWJSL() - kcsl);
                                }
                                /*补充自动批号的灭菌批号*/
                                model.getJHTJDB().setSterilization_number_zdph(wzdphm.getJHTJDB().getSterilization_number_zdph());
                                break;
                            }
                        }
                    }
                }else{//非自动批号
                    // A non-ZDPH row can hold several models. Each is matched by batch among the
                    // non-ZDPH rows of the same location and goods, using the batchless allocation
                    // record.
                    for (GTYW017ItemModel m : v.getDetail()) {
                        String spidKey = "";//商品仓库
                        String spphidKey = "";//批号仓库
                        String ckSpidKey = "";//商品仓库
                        spidKey = m.getJHTJDB().getCKID().toString() + m.getJHTJDB().getSPID().toString();
                        spphidKey = m.getJHTJDB().getCKID().toString() + m.getJHTJDB().getSPPHID().toString();
                        ckSpidKey = m.getJHTJDB().getCKID().toString() + m.getJHTJDB().getSPID().toString();
                        CommodityStock commodityStock = commodityStockHashMap.get(spidKey);//商品库存信息
                        BatNumberStock batNumberStock = batNumberStockHashMap.get(spphidKey);//商品对应批次库存信息
                        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(ckSpidKey);//【仓库-商品】分配表数据

                        boolean isItemEquals = false;//是否已找到相同批号的记录
                        for (GTYW017ItemDetail vvv : itemDetailList) {//搜索相同待分配仓库商品信息
                            if (vvv.getCKID().equals(v.getCKID())
                                    && vvv.getKWID().equals(v.getKWID())
                                    && vvv.getSPID().equals(v.getSPID())
                                    && !vvv.isZDPH()) {//同一条数据，处理非自动单批号记录的分配

                                for (GTYW017ItemModel mmm : vvv.getDetail()) {
                                    if (mmm.getJHTJDB().getSPPHID().equals(m.getJHTJDB().getSPPHID())) {//批号相同
                                        long kcsl = 0L;
                                        if (commodityStock != null && batNumberStock != null) {//商品、批号库存同时存在
                                            if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {//商品总库存为最大
                                                kcsl = batNumberStock.getKCSL();
                                            } else {
                                                kcsl = commodityStock.getKCSL();
                                            }
                                        } else if (commodityStock != null) {//仅仅商品总库存
                                            kcsl = commodityStock.getKCSL();
                                        } else if (batNumberStock != null) {//仅仅批号库存
                                            kcsl = batNumberStock.getKCSL();
                                        }
                                        if (kcsl > mmm.getJHTJDB().getSL().longValue()) {//库存超过可上架数量
                                            kcsl = mmm.getJHTJDB().getSL().longValue();
                                        }
                                        if (xtfpmxb != null && kcsl > xtfpmxb.getWJSL()) {//存在未完成数据时做匹配
                                            kcsl = xtfpmxb.getWJSL();
                                        }
                                        if (kcsl > m.getYJSL()) {//最大能分配的数据不能大于当前已分配的数量
                                            kcsl = m.getYJSL();
                                        }
                                        mmm.setYJSL(kcsl);//已分配
                                        mmm.getJHTJDB().setSL(mmm.getJHTJDB().getSL().subtract(BigInteger.valueOf(kcsl)));//可上架
                                        if (commodityStock != null) {
                                            commodityStock.setKCSL(commodityStock.getKCSL() - kcsl);
                                        }
                                        if (batNumberStock != null) {
                                            batNumberStock.setKCSL(batNumberStock.getKCSL() - kcsl);
                                        }
                                        if (xtfpmxb != null) {
                                            xtfpmxb.setWJSL(xtfpmxb.getWJSL() - kcsl);
                                        }
                                        // The unspecified-batch sterilization entries are carried
                                        // over from the earlier row.
                                        mmm.getJHTJDB().setSterilization_number_wzdph(m.getJHTJDB().getSterilization_number_wzdph());
                                        isItemEquals = true;
                                        break;
                                    }
                                }

                            }
                            if (isItemEquals) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        /*创建用于列表展示的数据源*/
        for (int i = 0; i < itemDetailList.size(); i++) {
            // Section counting: a row joins the current section when the row before it has the
            // same CKID, and starts a new section otherwise. Only consecutive runs count, so a
            // warehouse that appears again later forms another section.
            GTYW017ItemDetail v = itemDetailList.get(i);
            GTYW017ItemDetail vOld = null;//初始化分组指针
            if (i > 0) {
                vOld = itemDetailList.get(i - 1);
            }
            if (vOld == null) {//首次初始化分组信息
                sectionSparseIntArray.append(0, 1);
            } else {
                if (vOld.getCKID().equals(v.getCKID())) {//与上一条同仓库，归入同一分区
                    int cSectionCount = sectionSparseIntArray.get(sectionSparseIntArray.size() - 1);
                    sectionSparseIntArray.put(sectionSparseIntArray.size() - 1, cSectionCount + 1);
                } else {
                    sectionSparseIntArray.append(sectionSparseIntArray.size(), 1);
                }
            }
            List<GTYW017ItemModel> modelList = v.getDetail();
            for (int j = 0; j < modelList.size(); j++) {
                GTYW017ItemModel model = modelList.get(j);
                String spidKey = "";//商品仓库
                String spphidKey = "";//批号仓库
                String ckSpidKey = "";//商品仓库
                String spspphidKey = "";//商品仓库批号
                String ckxtfpmxbKey = "";//仓库、库位、商品、批号
                spidKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                spphidKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString();
                ckSpidKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                spspphidKey = model.getJHTJDB().getCKID().toString()
                        + model.getJHTJDB().getSPID().toString()
                        + model.getJHTJDB().getSPPHID().toString();
                ckxtfpmxbKey = model.getJHTJDB().getCKID().toString()
                        + model.getJHTJDB().getKWID().toString()
                        + model.getJHTJDB().getSPID().toString()
                        + model.getJHTJDB().getSPPHID().toString();
                CommodityStock commodityStock = commodityStockHashMap.get(spidKey);//商品库存信息
                if (commodityStock != null) {
                    List<GTYW017ItemIndex> tempList = sameSPIDItemMapStock.get(spidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        // Index fields: position is the row, section is the current last section,
                        // sectionPosition is the row's place in it (count minus one), and
                        // childPosition is the model within the row. Example: the third row of
                        // section 1 gives section 1 and sectionPosition 2.
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameSPIDItemMapStock.put(spidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }
                BatNumberStock batNumberStock = batNumberStockHashMap.get(spphidKey);//商品对应批次库存信息
                if (batNumberStock != null) {
                    List<GTYW017ItemIndex> tempList = sameSPPHIDItemMapStock.get(spphidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameSPPHIDItemMapStock.put(spphidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }
                XTFPMXB xtfpmxb = null;
                // ZDPH models are indexed, and read their allocation, under the batch key; the
                // others use the batchless key.
                if(model.isZDPH()) {
                    xtfpmxb = XTFPMXBHashMap.get(spspphidKey);//【仓库-商品-批号】分配表数据
                    List<GTYW017ItemIndex> tempList = sameXTFPMXBItemMap.get(spspphidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameXTFPMXBItemMap.put(spspphidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }else{
                    xtfpmxb = XTFPMXBHashMap.get(ckSpidKey);//【仓库-商品】分配表数据
                    List<GTYW017ItemIndex> tempList = sameXTFPMXBItemMap.get(ckSpidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameXTFPMXBItemMap.put(ckSpidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }
                // Every model is indexed by warehouse, location, goods and batch, whether or not
                // any stock exists.
                List<GTYW017ItemIndex> tempList = sameKCItemMap.get(ckxtfpmxbKey);
                if(tempList == null){
                    tempList = new ArrayList<>();
                    GTYW017ItemIndex index = new GTYW017ItemIndex();
                    index.setPosition(i);//上架记录队列索引
                    index.setSection(sectionSparseIntArray.size() - 1);//分区
                    index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                    index.setChildPosition(j);//列表表项索引
                    tempList.add(index);
                    sameKCItemMap.put(ckxtfpmxbKey, tempList);
                }else{
                    GTYW017ItemIndex index = new GTYW017ItemIndex();
                    index.setPosition(i);//上架记录队列索引
                    index.setSection(sectionSparseIntArray.size() - 1);//分区
                    index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                    index.setChildPosition(j);//列表表项索引
                    tempList.add(index);
                }
                // WJSL becomes the allocation's remainder after all allotment so far. It is left
                // unchanged when there is no record.
                if(xtfpmxb != null) {
                    model.setWJSL(xtfpmxb.getWJSL());//商品待分配数量
                }
                long kcsl = 0L;
                if (commodityStock != null && batNumberStock != null) {//商品、批号库存同时存在
                    if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {//商品总库存为最大
                        kcsl = batNumberStock.getKCSL();
                    } else {
                        kcsl = commodityStock.getKCSL();
                    }
                } else if (commodityStock != null) {//仅仅商品总库存
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {//仅仅批号库存
                    kcsl = batNumberStock.getKCSL();
                }
                if (kcsl > model.getJHTJDB().getSL().longValue()) {//库存超过可上架数量
                    kcsl = model.getJHTJDB().getSL().longValue();
                }
                // KJSL is the smaller stock capped by SL. Example: stocks 8 and 6 with SL 5 give
                // 5.
                model.setKJSL(kcsl);
                // Only models with something picked enter the shared picked list.
                if(model.getYJSL() > 0L){
                    pickedList.add(model);
                }

            }
        }
    }



    /**
     * Adds the chosen other batch near the clicked row; a ZDPH row is left unchanged. With both
     * allocation records, a non-ZDPH model joins the clicked row and a new ZDPH row goes in front
     * of it. With only the batch record, only that ZDPH row is added. Otherwise only the model is
     * added. New models start at YJSL 0, with KJSL from stock capped by SL.
     */
    private void insertOtherPH(JHTJDB jhtjdb, int position) {
        if (itemDetailList.get(position).isZDPH()) {
            return;
        }
        setProgressBar("");
        String key = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
        String key1 = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();
        String key2 = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
        String key3 = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();
        String key4 = jhtjdb.getCKID().toString() + jhtjdb.getKWID().toString() + jhtjdb.getSPID().toString()
                + jhtjdb.getSPPHID().toString();
        CommodityStock commodityStock = commodityStockHashMap.get(key);
        BatNumberStock batNumberStock = batNumberStockHashMap.get(key1);
        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(key2);
        XTFPMXB zdphXtfpmxb = XTFPMXBHashMap.get(key3);
        // When this exact location, goods and batch already has a model, the new record takes that
        // model's SL.
        List<GTYW017ItemIndex> list = sameKCItemMap.get(key4);
        if (list != null) {
            jhtjdb.setSL(itemDetailList.get(list.get(0).getPosition()).getDetail().get(0).getJHTJDB().getSL());
        }
        // The clicked row's section is read before any row is inserted.
        int itemSection = 0;
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            itemSection = otherAdapter.getItemSection(position);
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            itemSection = otherAdapter.getItemSection(position);
        } else {
            itemSection = shouShuAdapter.getItemSection(position);
        }
        int lastPosition = 0;
        if (xtfpmxb != null && zdphXtfpmxb != null) {
            int i = position + 1;
            // The new row goes in at the clicked position, moving the clicked row down one, so the
            // scroll target is position + 1.
            lastPosition = i;
            GTYW017ItemModel itemModel = new GTYW017ItemModel();
            itemModel.setYJSL(0L);
            itemModel.setZDPH(false);
            itemModel.setJHTJDB(jhtjdb);
            itemModel.setWJSL(xtfpmxb.getWJSL());
            long KCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    KCSL = batNumberStock.getKCSL();
                } else {
                    KCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                KCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                KCSL = batNumberStock.getKCSL();
            }
            itemModel.setKJSL(KCSL > itemModel.getJHTJDB().getSL().longValue() ? itemModel.getJHTJDB().getSL().longValue() : KCSL);
            itemDetailList.get(position).getDetail().add(itemModel);
            itemDetailList.get(position).setSize(itemDetailList.get(position).getSize() + 1);
            GTYW017ItemModel itemModel2 = new GTYW017ItemModel();
            itemModel2.setYJSL(0L);
            itemModel2.setZDPH(true);
            itemModel2.setJHTJDB(jhtjdb);
            itemModel2.setWJSL(zdphXtfpmxb.getWJSL());
            long ZDPHKCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    ZDPHKCSL = batNumberStock.getKCSL();
                } else {
                    ZDPHKCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                ZDPHKCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                ZDPHKCSL = batNumberStock.getKCSL();
            }
            itemModel2.setKJSL(ZDPHKCSL > itemModel2.getJHTJDB().getSL().longValue() ? itemModel2.getJHTJDB().getSL().longValue() : ZDPHKCSL);
            List<GTYW017ItemModel> tempItemModelList = new ArrayList<>();
            tempItemModelList.add(itemModel2);
            GTYW017ItemDetail tempItemDetail = new GTYW017ItemDetail();
            tempItemDetail.setCKID(jhtjdb.getCKID());
            tempItemDetail.setKWID(jhtjdb.getKWID());
            tempItemDetail.setSPID(jhtjdb.getSPID());
            tempItemDetail.setZDPH(true);
            tempItemDetail.setSize(1);
            tempItemDetail.setDetail(tempItemModelList);
            itemDetailList.add(position, tempItemDetail);
            // One row was added to the clicked row's section.
            int staticsizCz = sectionSparseIntArray.get(itemSection);
            sectionSparseIntArray.put(itemSection, staticsizCz + 1);
        } else if (zdphXtfpmxb != null) { //能分配最低批号
            int i = position + 1;
            lastPosition = i;
            GTYW017ItemModel itemModel = new GTYW017ItemModel();
            itemModel.setYJSL(0L);
            itemModel.setZDPH(true);
            itemModel.setJHTJDB(jhtjdb);
            itemModel.setWJSL(zdphXtfpmxb.getWJSL());
            long ZDPHKCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    ZDPHKCSL = batNumberStock.getKCSL();
                } else {
                    ZDPHKCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                ZDPHKCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                ZDPHKCSL = batNumberStock.getKCSL();
            }
            itemModel.setKJSL(ZDPHKCSL > itemModel.getJHTJDB().getSL().longValue() ? itemModel.getJHTJDB().getSL().longValue() : ZDPHKCSL);
            List<GTYW017ItemModel> tempItemModelList = new ArrayList<>();
            tempItemModelList.add(itemModel);
            GTYW017ItemDetail tempItemDetail = new GTYW017ItemDetail();
            tempItemDetail.setCKID(jhtjdb.getCKID());
            tempItemDetail.setKWID(jhtjdb.getKWID());
            tempItemDetail.setSPID(jhtjdb.getSPID());
            tempItemDetail.setZDPH(true);
            tempItemDetail.setSize(1);
            tempItemDetail.setDetail(tempItemModelList);
            itemDetailList.add(position, tempItemDetail);
            int staticsizCz = sectionSparseIntArray.get(itemSection);
            sectionSparseIntArray.put(itemSection, staticsizCz + 1);

        } else {
            GTYW017ItemModel itemModel = new GTYW017ItemModel();
            itemModel.setYJSL(0L);
            itemModel.setZDPH(false);
            itemModel.setJHTJDB(jhtjdb);
            itemModel.setWJSL(xtfpmxb.getWJSL());
            long KCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    KCSL = batNumberStock.getKCSL();
                } else {
                    KCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                KCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                KCSL = batNumberStock.getKCSL();
            }
            itemModel.setKJSL(KCSL > itemModel.getJHTJDB().getSL().longValue() ? itemModel.getJHTJDB().getSL().longValue() : KCSL);
            itemDetailList.get(position).getDetail().add(itemModel);
            itemDetailList.get(position).setSize(itemDetailList.get(position).getSize() + 1);
            // No row was inserted, so the clicked row stays at position.
            lastPosition = position;
        }
        // Indexes are rebuilt after the rows change so later lookups see the new positions.
        refreshKeyMap();
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            // When a row was inserted, a selected location row after position is moved down one
            // to keep up with the shifted rows.
            if (lastPosition > position && otherAdapter.getSelectKWItem().getPosition() > position) {
                otherAdapter.getSelectKWItem().setPosition(otherAdapter.getSelectKWItem().getPosition() + 1);
            }
            otherAdapter.notifyDataSetChanged();
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            if (lastPosition > position && otherAdapter.getSelectKWItem().getPosition() > position) {
                otherAdapter.getSelectKWItem().setPosition(otherAdapter.getSelectKWItem().getPosition() + 1);
            }
            otherAdapter.notifyDataSetChanged();
        } else {
            if (lastPosition > position && shouShuAdapter.getSelectKWItem().getPosition() > position) {
                shouShuAdapter.getSelectKWItem().setPosition(shouShuAdapter.getSelectKWItem().getPosition() + 1);
            }
            shouShuAdapter.notifyDataSetChanged();
        }
        recyclerView.scrollToPosition(lastPosition);
        closeProgress();
    }


    /**
     * 在原单据页面添加一个新的库位进原单据
     *
     * @param jhtjdb   需要装箱的商品实体类，这里只需要其中 CKID KWID SPID SPPHID SL 这几个字段
     * @param position 点击的商品在列表中的索引
     */
    private void insertOtherKW(JHTJDB jhtjdb, int position) {
        // Adds the record returned from GTYW016 to the rows of the clicked row's warehouse. An
        // out-of-range position, another warehouse, or a batch already in that location and goods
        // ends it without changes. Otherwise the record becomes a non-ZDPH model, a ZDPH row or
        // both, depending on which allocation records exist, and the section counts are raised.
        if (position < 0 || position >= itemDetailList.size()) {
            return;
        }
        // 这里需要判断所添加的商品是否为相同的仓库

        //点击的位置
        GTYW017ItemDetail clickPositionDetail = itemDetailList.get(position);
        // 判断仓库号是否相同，不同仓库禁止添加
        if (!jhtjdb.getCKID().equals(clickPositionDetail.getCKID())) {
            return;
        }

        // 这里判断所添加的批号是否添加过，添加过的不允许重复添加

        // 相同仓库的第一索引
        int firstCkIndex = -1;
        // 相同库位的第一索引
        int firstKwIndex = -1;
        // 相同库位中第一个非置顶的相同商品索引
        int firstSpIndex = -1;
        // 是否存在所添加的批号的标记
        boolean isFindPHMark = false;

        // 相同库位的最后索引
        int lastKwIndex = -1;
        // 相同仓库的最后一条记录
        int lastCkIndex = -1;

        // One pass finds where this warehouse, location and goods sit in the list. It stops at the
        // row where the batch is found.
        for (int i = 0; i < itemDetailList.size(); i++) {
            GTYW017ItemDetail itemDetail = itemDetailList.get(i);

            if (itemDetail.getCKID().equals(jhtjdb.getCKID())) {

                // 仓库相同
                if (firstCkIndex == -1) {
                    firstCkIndex = i;
                }

                if (itemDetail.getKWID().equals(jhtjdb.getKWID())) {
                    // 库位相同
                    if (firstKwIndex == -1) {
                        firstKwIndex = i;
                    }

                    if (itemDetail.getSPID().equals(jhtjdb.getSPID())) {
                        //存在商品了 还需要看是否存在添加的以非置顶的商品出现
                        if (!itemDetail.isZDPH() && firstSpIndex == -1) {
                            // Only the first non-ZDPH row of the goods in this location receives
                            // extra non-ZDPH models.
                            firstSpIndex = i;
                        }

                        // 需要判断所添加的批号是否存在
                        for (GTYW017ItemModel itemModel : itemDetail.getDetail()) {
                            if (itemModel.getJHTJDB().getSPPHID().equals(jhtjdb.getSPPHID())) {
                                //存在批号
                                isFindPHMark = true;
                                break;

                            }
                        }

                        if (isFindPHMark) {
                            lastKwIndex = i;
                            // 存在批次了直接 break
                            break;
                        }
                    }
                    // Each row of this location moves both last indexes forward; rows of other
                    // locations in the warehouse move only lastCkIndex.
                    lastCkIndex = i;
                    lastKwIndex = i;
                } else {
                    lastCkIndex = i;
                }
            }
        }

        // 已经存在该批号
        if (isFindPHMark) {
            return;
        }

        // 不存在  添加一个
        setProgressBar("");

        String commodityStockKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();

        String batNumberStockKey = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();


        String xtfpmKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();

        String xtfpmKeyPH = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();

        String xtfpmKeyKW = jhtjdb.getCKID().toString() + jhtjdb.getKWID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();

        // 这里需要判断 CKID + KWID + SPID + SPPHID CKID + SPID + SPPHID 和 CKID + SPID 组成的Key的集合是否有相同的



        CommodityStock commodityStock = commodityStockHashMap.get(commodityStockKey);
        BatNumberStock batNumberStock = batNumberStockHashMap.get(batNumberStockKey);

        XTFPMXB xtfpmxbKey = XTFPMXBHashMap.get(xtfpmKey);
        XTFPMXB xtfpmxbKeyPH = XTFPMXBHashMap.get(xtfpmKeyPH);

        // 这里需要判断集合是否有Key  如果有的话则设置默认的数量
        List<GTYW017ItemIndex> sameKeyIndexList = sameKCItemMap.get(xtfpmKeyKW);
        // An existing model of this exact location, goods and batch supplies its SL to the new
        // record.
        if (sameKeyIndexList != null) {
            jhtjdb.setSL(itemDetailList.get(sameKeyIndexList.get(0).getPosition()).getDetail().get(0).getJHTJDB().getSL());

        }
        // 获取点击的分区索引
        int sectionIndex;
        // 点击位置所在分区的结束位置，如果是最后一个分区则为整个集合的长度
        int sectionEndSize;

        // sectionEndSize is first the start of the next section, or the list size for the last
        // section, and is then lowered to the clicked section's last index.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                "10193".equals(UserInfoManager.getInstance().yWMKID())) {
            // 要加载的视图为 串行
            // 根据位置获取所在的分区
            sectionIndex = otherAdapter.getItemSection(position);

            // 如果sectionIndex + 1 小于sectionSparseIntArray的长度 那么可以获取下一个分区的头索引
            if (sectionIndex + 1 < sectionSparseIntArray.size()) {
                // 后一个section的头索引
                sectionEndSize = otherAdapter.getItemPosition(sectionIndex + 1);
            } else {
                sectionEndSize = itemDetailList.size();
            }
        } else {
            sectionIndex = shouShuAdapter.getItemSection(position);
            if (sectionIndex + 1 < sectionSparseIntArray.size()) {
                // 后一个section的头索引
                sectionEndSize = shouShuAdapter.getItemPosition(sectionIndex + 1);
            } else {
                sectionEndSize = itemDetailList.size();
            }
        }
        // 获取最后一条数据的索引
        sectionEndSize -= 1;

        // 开始判断保存的东西
        if (xtfpmxbKeyPH != null && xtfpmxbKey != null) {
            // 如果都存在的话 那么进行添加
            // 两个item都需要添加到列表中
            GTYW017ItemModel zdItemModel = new GTYW017ItemModel();
            // Both allocation records exist. The non-ZDPH model reads the batchless WJSL, and its
            // KJSL is the smaller stock, or the one that exists, capped by SL.
            zdItemModel.setYJSL(0L);
            // 设置 置顶
            zdItemModel.setZDPH(false);
            // 设置 要装箱的商品
            zdItemModel.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            zdItemModel.setWJSL(xtfpmxbKey.getWJSL());
            // 这里设置 库位的库存数量
            long kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            zdItemModel.setKJSL(kcsl > zdItemModel.getJHTJDB().getSL().longValue() ?
                    zdItemModel.getJHTJDB().getSL().longValue() : kcsl);

            // 然后判断在列表中的位置
            if (firstKwIndex != -1) {
                // 如果存在 那么看连续必须存在相同的商品项
                if (firstSpIndex != -1) {
                    // The goods already has a non-ZDPH row in this location, so the model is added
                    // to it.
                    GTYW017ItemDetail itemDetailSP = itemDetailList.get(firstSpIndex);

                    itemDetailSP.getDetail().add(zdItemModel);
                    itemDetailSP.setSize(itemDetailSP.getDetail().size());

                } else {
                    // 如果不存在 就需要在相同库位的最后一条后面添加一条数据就好了
                    List<GTYW017ItemModel> itemModels = new ArrayList<>();
                    itemModels.add(zdItemModel);
                    GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                    itemDetailSP.setCKID(jhtjdb.getCKID());
                    itemDetailSP.setKWID(jhtjdb.getKWID());
                    itemDetailSP.setSPID(jhtjdb.getSPID());
                    itemDetailSP.setZDPH(false);
                    itemDetailSP.setSize(1);
                    itemDetailSP.setDetail(itemModels);
                    // 如果当前的最后库位是最后一个
                    if (lastKwIndex == itemDetailList.size() - 1) {
                        // 直接添加
                        itemDetailList.add(itemDetailSP);
                    } else {
                        // Otherwise a new row goes right after the location's last row.
                        itemDetailList.add(lastKwIndex + 1, itemDetailSP);
                    }

                }
            } else {
                // With no row of this location, the new row goes after the warehouse's last row.
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(zdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                if (firstCkIndex == -1) {
                    // 不存在相同的库位和仓库
                    // 如果sectionEndSize + 1 = 总Item的size 那么应该把该Item添加到最后
                    // 否则可以添加到 sectionEndSize + 1 的位置
                    if (sectionEndSize + 1 == itemDetailList.size()) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(sectionEndSize + 1, itemDetailSP);
                    }
                } else {
                    // 不存在相同的库位
                    // 如果最后一个则直接添加
                    if (lastCkIndex == itemDetailList.size() - 1) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(lastCkIndex + 1, itemDetailSP);
                    }
                }
            }
            // 然后再添加这一条置顶的数据
            GTYW017ItemModel nozdItemModel = new GTYW017ItemModel();
            // The ZDPH model reads the batch WJSL.
            nozdItemModel.setYJSL(0L);
            // 设置 置顶
            nozdItemModel.setZDPH(true);
            // 设置 要装箱的商品
            nozdItemModel.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            nozdItemModel.setWJSL(xtfpmxbKeyPH.getWJSL());
            // 这里设置 库位的库存数量
            kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            nozdItemModel.setKJSL(kcsl > nozdItemModel.getJHTJDB().getSL().longValue() ?
                    nozdItemModel.getJHTJDB().getSL().longValue() : kcsl);

            if (firstKwIndex != -1) {
                // 如果存在库位 那么就添加这条数据到那个库位的最前面
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(nozdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(true);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                // With the location present, the ZDPH row is inserted at the location's first
                // index, ahead of its other rows.
                itemDetailList.add(firstKwIndex, itemDetailSP);
            } else {
                // Without a row of this bin, the model's row has ZDPH false and goes just before
                // the row inserted above for this bin.
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(nozdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);

                // 如果不存在 那么就封装一个新的对象过去
                itemDetailList.add(firstCkIndex == -1 ? sectionEndSize + 1 : lastCkIndex + 1, itemDetailSP);
            }

            // 最后维护一下这个分区
            // 如果没有相同的仓库那么就在点击的分区后面新建一个分区
            if (firstCkIndex == -1) {
                // 说明没有存在该信息 那么就直接添加到索引的下一个位置
                int oldListSize = sectionSparseIntArray.size() - 1;
                // 先在最后添加一个数据 这个数据应该是最后的Item数量
                int oldValues = sectionSparseIntArray.get(oldListSize);
                sectionSparseIntArray
                        .append(sectionSparseIntArray.size(),
                                oldValues);
                // 添加到下一个分区
                while (oldListSize > sectionIndex + 1) {
                    //在存在的分区的位置后面添加的话 那么后面所有的分区都要后移一位
                    sectionSparseIntArray
                            .put(oldListSize, sectionSparseIntArray
                                    .get(oldListSize - 1));

                    oldListSize -= 1;
                }
                //添加到列表中指定的分区中
                sectionSparseIntArray
                        .put(sectionIndex + 1, 2);
            } else {
                // 那么使用 +2 的策略
                int oldValues = sectionSparseIntArray.get(sectionIndex);
                // When the warehouse already has rows, no section is created. The entry of the
                // clicked section, which holds this warehouse, grows by the two rows added.
                sectionSparseIntArray
                        .put(sectionIndex, oldValues + 2);
            }

        } else if (xtfpmxbKeyPH != null) {
            // Only the batch record exists: one ZDPH model in its own row.
            GTYW017ItemModel itemModelPH = new GTYW017ItemModel();
            itemModelPH.setYJSL(0L);
            // 设置 置顶
            itemModelPH.setZDPH(true);
            // 设置 要装箱的商品
            itemModelPH.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            itemModelPH.setWJSL(xtfpmxbKeyPH.getWJSL());

            // 这里设置 库位的库存数量
            long kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            itemModelPH.setKJSL(kcsl > itemModelPH.getJHTJDB().getSL().longValue() ?
                    itemModelPH.getJHTJDB().getSL().longValue() : kcsl);

            if (firstKwIndex != -1) {
                // 如果存在库位 那么就添加这条数据到那个库位的最前面
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(itemModelPH);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(true);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                itemDetailList.add(firstKwIndex, itemDetailSP);
            } else {
                // 如果没有相同的库位
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(itemModelPH);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                itemDetailList.add(itemDetailList.size() - 1, itemDetailSP);
            }

            if (firstCkIndex == -1) {
                // 说明没有这个仓库
                int oldListSize = sectionSparseIntArray.size() - 1;
                // 先在最后添加一个数据 这个数据应该是最后的Item数量
                int oldValues = sectionSparseIntArray.get(oldListSize);
                sectionSparseIntArray
                        .append(sectionSparseIntArray.size(),
                                oldValues);
                // 添加到下一个分区
                while (oldListSize > sectionIndex + 1) {
                    //在存在的分区的位置后面添加的话 那么后面所有的分区都要后移一位
                    sectionSparseIntArray
                            .put(oldListSize, sectionSparseIntArray
                                    .get(oldListSize - 1));

                    oldListSize -= 1;
                }
                //添加到列表中指定的分区中
                sectionSparseIntArray
                        .put(sectionIndex + 1, 1);
            } else {
                // 那么使用 +1 的策略
                int oldValues = sectionSparseIntArray.get(sectionIndex);
                // One row was added to the clicked section.
                sectionSparseIntArray
                        .put(sectionIndex, oldValues + 1);
            }
        } else {
            // 如果批号的Key不存在 创建基于商品的 itemModel
            GTYW017ItemModel nozdItemModel = new GTYW017ItemModel();
            // Only the batchless record exists: one non-ZDPH model, placed the same way as the
            // non-ZDPH part of the both-records case.
            nozdItemModel.setYJSL(0L);
            // 设置 置顶
            nozdItemModel.setZDPH(false);
            // 设置 要装箱的商品
            nozdItemModel.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            nozdItemModel.setWJSL(xtfpmxbKey.getWJSL());
            // 这里设置 库位的库存数量
            long kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            nozdItemModel.setKJSL(kcsl > nozdItemModel.getJHTJDB().getSL().longValue() ?
                    nozdItemModel.getJHTJDB().getSL().longValue() : kcsl);

            if (firstKwIndex != -1) {
                // 如果存在相同的库位，那么可以简单判断 看是否存在该商品
                if (firstSpIndex != -1) {
                    GTYW017ItemDetail itemDetailSP = itemDetailList.get(firstSpIndex);

                    itemDetailSP.getDetail().add(nozdItemModel);
                    itemDetailSP.setSize(itemDetailSP.getDetail().size());

                } else {
                    // 如果不存在 就需要在相同库位的最后一条后面添加一条数据就好了
                    List<GTYW017ItemModel> itemModels = new ArrayList<>();
                    itemModels.add(nozdItemModel);

                    GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                    itemDetailSP.setCKID(jhtjdb.getCKID());
                    itemDetailSP.setKWID(jhtjdb.getKWID());
                    itemDetailSP.setSPID(jhtjdb.getSPID());
                    itemDetailSP.setZDPH(false);
                    itemDetailSP.setSize(1);
                    itemDetailSP.setDetail(itemModels);
                    // 如果当前的最后库位是最后一个
                    if (lastKwIndex == itemDetailList.size() - 1) {
                        // 直接添加
                        itemDetailList.add(itemDetailSP);
                    } else {
                        // 添加到当前库位的最后一个后面
                        itemDetailList.add(lastKwIndex + 1, itemDetailSP);
                    }

                }

            } else {
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(nozdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                if (firstCkIndex == -1) {
                    // 不存在相同的库位和仓库
                    // 如果sectionEndSize + 1 = 总Item的size 那么应该把该Item添加到最后
                    // 否则可以添加到 sectionEndSize + 1 的位置
                    if (sectionEndSize + 1 == itemDetailList.size()) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(sectionEndSize + 1, itemDetailSP);
                    }
                } else {
                    // 不存在相同的库位
                    // 如果最后一个则直接添加
                    if (lastCkIndex == itemDetailList.size() - 1) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(lastCkIndex + 1, itemDetailSP);
                    }
                }
            }
            // 这里需要维护一下最近的分区信息
            // 如果没有相同的仓库那么就在点击的分区后面新建一个分区
            if (firstCkIndex == -1) {
                // 说明没有存在该信息 那么就直接添加到索引的下一个位置
                int oldListSize = sectionSparseIntArray.size() - 1;
                // 先在最后添加一个数据 这个数据应该是最后的Item数量
                int oldValues = sectionSparseIntArray.get(oldListSize);
                sectionSparseIntArray
                        .append(sectionSparseIntArray.size(),
                                oldValues);
                // 添加到下一个分区
                while (oldListSize > sectionIndex + 1) {
                    //在存在的分区的位置后面添加的话 那么后面所有的分区都要后移一位
                    sectionSparseIntArray
                            .put(oldListSize, sectionSparseIntArray
                                    .get(oldListSize - 1));

                    oldListSize -= 1;
                }
                //添加到列表中指定的分区中
                sectionSparseIntArray
                        .put(sectionIndex + 1, 1);
            } else {
                // 那么使用 +1 的策略
                int oldValues = sectionSparseIntArray.get(sectionIndex);
                sectionSparseIntArray
                        .put(sectionIndex, oldValues + 1);
            }
        }
        // Indexes are rebuilt before the list is redrawn.
        refreshKeyMap();
        // 这里直接刷新
        int rePosition = 0;
        // Scroll target: the row after the location's first index when the location existed,
        // otherwise the row after the warehouse's last row.
        if (firstCkIndex == -1) {
            // 说明没有该仓库的项，使用分区结束的下一个位置
            rePosition = sectionEndSize + 1;
        } else if (firstKwIndex != -1) {
            rePosition = firstKwIndex + 1;
        } else {
            rePosition = lastCkIndex + 1;
        }
        otherAdapter.notifyDataSetChanged();
        // 然后滚动到刷新的地方
        recyclerView.scrollToPosition(rePosition);

        closeProgress();


    }


    /**
     * 根据明细列表重建各缓存的索引列表
     */
    private void refreshKeyMap() {
        // Rebuilds the four index maps from itemDetailList with the same keys as sortKeyMap,
        // leaving section counts and quantities alone. It runs after rows are inserted so the
        // stored positions follow the shifted rows.
        sameSPIDItemMapStock.clear();
        sameSPPHIDItemMapStock.clear();
        sameXTFPMXBItemMap.clear();
        sameKCItemMap.clear();

        String refKey;            //列表索引KEY
        GTYW017ItemModel itemModel;

        String  refKeySameSPIDItemMapStock;  //同一商品缓存
        String  refKeySameSPPHIDItemMapStock;//同一批号缓存
        String  refKeySameXTFPMXBItemMap;    //同批次同商品缓存-XTFPMXB信息
        String  refKeySameKCItemMap;         //同商品同批次同库位缓存

        XTFPMXB xtfpmxb;

        List<GTYW017ItemIndex> listIndex;

        for(int sectionPosition = 0; sectionPosition < itemDetailList.size(); sectionPosition ++) {
            List<GTYW017ItemModel> list = itemDetailList.get(sectionPosition).getDetail();

            for(int childPosition = 0; childPosition < list.size(); childPosition ++) {
                itemModel                    = list.get(childPosition);

                // The warehouse + goods key also serves the batchless allocation index below.
                refKey                       = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString();
                refKeySameSPIDItemMapStock   = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString();
                refKeySameSPPHIDItemMapStock = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPPHID().toString();
                refKeySameXTFPMXBItemMap     = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString()
                        + itemModel.getJHTJDB().getSPPHID().toString();
                refKeySameKCItemMap          = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getKWID().toString()
                        + itemModel.getJHTJDB().getSPID().toString() + itemModel.getJHTJDB().getSPPHID().toString();


                //<仓库+商品>
                if(commodityStockHashMap.get(refKey) != null) {
                    // The goods and batch stock indexes are filled only when that stock exists.
                    if(sameSPIDItemMapStock.get(refKey) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameSPIDItemMapStock.put(refKey, listIndex);
                    } else {
                        listIndex = sameSPIDItemMapStock.get(refKey);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                }

                //<仓库+商品批号>
                if(batNumberStockHashMap.get(refKeySameSPPHIDItemMapStock) != null) {
                    if(sameSPPHIDItemMapStock.get(refKeySameSPPHIDItemMapStock) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameSPPHIDItemMapStock.put(refKeySameSPPHIDItemMapStock, listIndex);
                    } else {
                        listIndex = sameSPPHIDItemMapStock.get(refKeySameSPPHIDItemMapStock);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                }

                // ZDPH models are indexed under the batch allocation key, the others under the
                // batchless one.
                if(itemModel.isZDPH()) {
                    //<仓库+商品+批次>
                    xtfpmxb = XTFPMXBHashMap.get(refKeySameXTFPMXBItemMap);

                    if(sameXTFPMXBItemMap.get(refKeySameXTFPMXBItemMap) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameXTFPMXBItemMap.put(refKeySameXTFPMXBItemMap, listIndex);
                    } else {
                        listIndex = sameXTFPMXBItemMap.get(refKeySameXTFPMXBItemMap);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                } else {
                    //<仓库+商品>
                    xtfpmxb = XTFPMXBHashMap.get(refKeySameSPIDItemMapStock);

                    if(sameXTFPMXBItemMap.get(refKeySameSPIDItemMapStock) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameXTFPMXBItemMap.put(refKeySameSPIDItemMapStock, listIndex);
                    } else {
                        listIndex = sameXTFPMXBItemMap.get(refKeySameSPIDItemMapStock);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                }

                //<仓库+库位+商品+批号>
                if(sameKCItemMap.get(refKeySameKCItemMap) == null) {
                    // Every model gets a location-level entry, which the insert methods read to
                    // copy SL.
                    listIndex = new ArrayList<>();
                    GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                    indexEntity.setPosition(sectionPosition);
                    indexEntity.setSection(sectionSparseIntArray.size() - 1);
                    indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                    indexEntity.setChildPosition(childPosition);
                    listIndex.add(indexEntity);
                    sameKCItemMap.put(refKeySameKCItemMap, listIndex);
                } else {
                    listIndex = sameKCItemMap.get(refKeySameKCItemMap);
                    GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                    indexEntity.setPosition(sectionPosition);
                    indexEntity.setSection(sectionSparseIntArray.size() - 1);
                    indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                    indexEntity.setChildPosition(childPosition);
                    listIndex.add(indexEntity);
                }
            }
        }
    }


    /**
     * Handles the side menu (1), the other-location page (2), the unique-code page (1218) and the
     * sterilization page (1024). Only RESULT_OK results are used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = 0;
            if (data != null) {
                position = data.getIntExtra("result", 0);
                // The menu returns a section index, which the active adapter turns into that
                // section's first row.
                position = "10013".equals(UserInfoManager.getInstance().yWMKID()) || "10193".equals(UserInfoManager.getInstance().yWMKID())
                        ? otherAdapter.getItemPosition(position) : shouShuAdapter.getItemPosition(position);

                recyclerView.scrollToPosition(position);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                JHTJDB jhtjdb = (JHTJDB) data.getSerializableExtra("JHTJDB");
                int position = data.getIntExtra("position", -1);
                if (jhtjdb != null) {
                    // A returned record and the clicked position go to insertOtherKW.
                    insertOtherKW(jhtjdb, position);
                }
            }
        } else if (requestCode == 1218 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<UniqueCodeRecord> result = (ArrayList<UniqueCodeRecord>) data.getSerializableExtra(
                        "result");
                // hasUniqueCode follows whether any record came back. With no data, every attached
                // code is dropped.
                hasUniqueCode = result != null && result.size() > 0;
                refreshUniqueCode(result);
            } else {
                hasUniqueCode = false;
                refreshUniqueCode(null);
            }
        } else if (requestCode==1024&&resultCode==RESULT_OK){
            if (data!=null){
                String ckid = data.getStringExtra("CKID");
                String kwid = data.getStringExtra("KWID");
                String spid = data.getStringExtra("SPID");
                String spphid = data.getStringExtra("SPPHID");
                boolean zdph = data.getBooleanExtra("ZDPH",false);

                // The returned lists belong to a row. Rows are matched on CKID, KWID, SPID and
                // kind, and in each such row the first model with the batch gets the list and is
                // redrawn.
                ArrayList<SterilizationNumber> stringArrayListExtra = (ArrayList<SterilizationNumber>) data.getSerializableExtra("data");
                for (int z=0;z<itemDetailList.size();z++){
                    //寻找对应的编码
                    if ( !Util.objectTostring(ckid).equals(Util.objectTostring(itemDetailList.get(z).getCKID()))||
                            !Util.objectTostring(kwid).equals(Util.objectTostring(itemDetailList.get(z).getKWID()))||
                            !Util.objectTostring(spid).equals(Util.objectTostring(itemDetailList.get(z).getSPID()))||
                            zdph != itemDetailList.get(z).isZDPH()){
                        continue;
                    }
                    //只处理第一个批号相同的明细
                    for (GTYW017ItemModel itemModel : itemDetailList.get(z).getDetail()) {
                        if (Util.objectTostring(spphid).equals(Util.objectTostring(itemModel.getJHTJDB().getSPPHID()))){
                            if (zdph){
                                itemModel.getJHTJDB().setSterilization_number_zdph(stringArrayListExtra);
                            }else {
                                itemModel.getJHTJDB().setSterilization_number_wzdph(stringArrayListExtra);
                            }
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID())||"10193".equals(UserInfoManager.getInstance().yWMKID())){
                                if (otherAdapter!=null){
                                    otherAdapter.notifyItemChanged(z);
                                }
                            }else {
                                if (shouShuAdapter!=null){
                                    shouShuAdapter.notifyItemChanged(z);
                                }
                            }
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Cleans a code from any input and sends it as a goods scan, or as a location scan when the
     * analyser reports a location code.
     */
    private void scanCodeForAPI(String strCode) {
        boolean isShortCode = false;

        Log.e("GTYW17", "scanCodeForAPI: "+strCode);
        // Line breaks and tabs are removed first, then every Unicode other-category character
        // matched by \p{C}, then spaces. Example: "AB 12\r\n" becomes AB12.
        strCode= strCode.replace("\r\n","").replace("\n","").replace("\r\t","").replace("\t","").replace("\r","");
        strCode=strCode.replaceAll("\\p{C}","");
        strCode=strCode.replace(" ","");

        // isShortCode is passed to the analyser. Typed codes disable editCode before arriving
        // here, so with a hardware scanner a typed code is analysed with isShortCode false and a
        // scanner broadcast with true.
        if(bolInputModel || (editCode.isEnabled() && mScanSettings != null)) {     //手工输入状态 或是有PDA隐藏输入框
            isShortCode = true;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        // A fresh location-parameter map is made per scan, and NetmapParam fills it.
        mapParamCangku = new HashMap<>();

        // In unique-code mode the raw code is sent as a one-item SPTM list with unique_code_type
        // 1, skipping analysis.
        if ( isUniqueCodeEnable) {
            ArrayList<String> listSmCodeTMStr = new ArrayList<>();
            listSmCodeTMStr.add(strCode);
            paramsMap.put("SPTM", listSmCodeTMStr);
            paramsMap.put("unique_code_type", "1");

        } else {
            //扫码解析工具类,解析条码
            CodeAnalyseUtil.Status status = codeAnalyseUtil.codeAnalyse(strCode, isShortCode);
            // A failed analysis only re-enables input.
            if (!status.isOk()) {
                setScanCodeEnable();
                return;
            }

            if (status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) {
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(this);
                return;
            } else if (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM) {
                // A location code switches the selected location through NetmapParam. It also gets
                // the error beep and no goods request, and input is re-enabled here either way.
                if (status.getResult()!=null&&status.getResult().size()!=0) {
                    NetmapParam(status.getResult().get(0));
                }
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(this);
                return;
            }
            // An analysis that yields no codes is refused with the error beep.
            if (status.getResult() == null || status.getResult().size() == 0) {
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(this);
                return;
            } else {
                paramsMap.put("SPTM", status.getResult());
            }
        }

        //传参
        paramsMap.put("DDID", ddb.getGUID());
        paramsMap.put("DDLX", ddb.getDDLX());
        paramsMap.put("FPDID", FPDID);
        // The analyser's HIBC and UCC state is cleared after each code that gets this far, so the
        // next code starts fresh.
        codeAnalyseUtil.setHIBCObjectNull();
        codeAnalyseUtil.setUCCCodeNull();

        patchScan(paramsMap);
    }




    // Handles a scanned goods barcode for outbound stock: finds the matching line in the selected
    // storage location, checks the quantities and updates the adapters.
    void patchScan(final Map mapParam) {
        // Scans are refused without the active adapter or while it is notifying. After the
        // response, the matching runs on a pool thread, and the chosen line is the first in the
        // selected location with enough SL and min(KJSL, WJSL).
        GTYW017Adapter.SelectKWItemTag selectKWItem = null;
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())||
                "10193".equals(UserInfoManager.getInstance().yWMKID())
                ) {
            if (otherAdapter == null) {
                setScanCodeEnable();
                return;
            }
            if (otherAdapter.isNotify()) {
                setScanCodeEnable();
                return;
            }
            selectKWItem = otherAdapter.getSelectKWItem();

        } else {
            if (shouShuAdapter == null) {
                setScanCodeEnable();
                return;
            }
            if (shouShuAdapter.isNotify()) {
                setScanCodeEnable();
                return;
            }
            selectKWItem = shouShuAdapter.getSelectKWItem();
        }
        // The selected location's KWID is added to every request, including retries from the
        // choice dialogs.
        mapParam.put("KWID", selectKWItem.getKWID());

        // The bar runs until a callback sets progressAnimationTime to -100. setScanCodeEnable runs
        // when the bar then reaches 100.
        setProgressAnimation();
        GTYW017Adapter.SelectKWItemTag finalSelectKWItem = selectKWItem;
        CRKNet.chuKuShangPingSaoMiaoWithParams(mapParam, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                if (null == data) {
                    beepManager.playWrongMediaPlayer(GTYW017.this);
                    progressAnimationTime = -100;
                    return;
                }
                final CRKModel023 crkModel023 = (CRKModel023) data;
                final KWSPGLB tempKWAPGLB = crkModel023.getKWSPGLB();
                // A null KWSPGLB is a miss: the error beep sounds and the bar is released before
                // any choice dialog opens.
                if (null == tempKWAPGLB) {

                    beepManager.playWrongMediaPlayer(GTYW017.this);
                    progressAnimationTime = -100;
                    // several records matched: let the user choose the brand or the goods and scan again
                    if (crkModel023.getData() != null && (Util.objectTostring(crkModel023.getData().getBusinessType()).equals("1") || Util.objectTostring(crkModel023.getData().getMsg()).equals("匹配到多条记录，请确认品牌"))) {
                        if (crkModel023.getData().getBrand_arr() != null && crkModel023.getData().getBrand_arr().size() > 0) {
                            BrandChooseDialog brandChooseDialog = new BrandChooseDialog(GTYW017.this, crkModel023.getData().getBrand_arr());
                            brandChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> array) {
                                    if (array != null && array.size() > 0) {
                                        Map map = new HashMap<>();
                                        // The retry resends the scanned code, the returned batch,
                                        // dates and quantity, and the chosen brand's SPPPID
                                        // through patchScan.
                                        map.put("SPTM", crkModel023.getData().getSPTM());
                                        if (mapParam.get("unique_code_type") != null) {
                                            map.put("unique_code_type", mapParam.get("unique_code_type"));
                                        }

                                        map.put("DDID", ddb.getGUID());
                                        map.put("DDLX", ddb.getDDLX());
                                        map.put("FPDID", FPDID);
                                        if (!TextUtils.isEmpty(crkModel023.getData().getSPBH())) {
                                            map.put("SPBH", crkModel023.getData().getSPBH());
                                        }
                                        if (!TextUtils.isEmpty(crkModel023.getData().getSPPH())) {
                                            map.put("SPPH", crkModel023.getData().getSPPH());
                                        }
                                        if (crkModel023.getData().getSCRQ() != null) {
                                            map.put("SCRQ", crkModel023.getData().getSCRQ());
                                        }
                                        if (crkModel023.getData().getYXQZ() != null) {
                                            map.put("YXQZ", crkModel023.getData().getYXQZ());
                                        }
                                        map.put("SL", crkModel023.getData().getSL());

                                        map.put("SPPPID", array.get(0).getDataBean().getSPPPID());
                                        patchScan(map);
                                    }

                                }
                            });
                            brandChooseDialog.show();

                        } else {
                            if (!TextUtils.isEmpty(crkModel023.getMsg())) {
                                ToastUtil.showToast(crkModel023.getMsg());

                            }
                        }
                    } else if (crkModel023.getData() != null && (Util.objectTostring(crkModel023.getData().getBusinessType()).equals("2") || Util.objectTostring(crkModel023.getData().getMsg()).equals("匹配到多条记录，请确认商品"))) {
                        if (crkModel023.getData().getBrand_arr() != null && crkModel023.getData().getBrand_arr().size() > 0) {
                            GoodsChooseDialog goodsChooseDialog = new GoodsChooseDialog(GTYW017.this, crkModel023.getData().getBrand_arr());
                            goodsChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> array) {
                                    if (array != null && array.size() > 0) {

                                        Map map = new HashMap<>();
                                        map.put("SPTM", crkModel023.getData().getSPTM());
                                        if (mapParam.get("unique_code_type") != null) {
                                            map.put("unique_code_type", mapParam.get("unique_code_type"));
                                        }
                                        map.put("DDID", ddb.getGUID());
                                        map.put("DDLX", ddb.getDDLX());
                                        map.put("FPDID", FPDID);
                                        // A goods choice also sends the chosen SPBH and, when
                                        // present, its SPID and SPPPID.
                                        map.put("SPBH", array.get(0).getDataBean().getSPBH());
                                        if (array.get(0).getDataBean().getSPID() != null) {
                                            map.put("SPID", array.get(0).getDataBean().getSPID());
                                        }
                                        if (!TextUtils.isEmpty(crkModel023.getData().getSPPH())) {
                                            map.put("SPPH", crkModel023.getData().getSPPH());
                                        }
                                        if (crkModel023.getData().getSCRQ() != null) {
                                            map.put("SCRQ", crkModel023.getData().getSCRQ());
                                        }

                                        if (crkModel023.getData().getYXQZ() != null) {
                                            map.put("YXQZ", crkModel023.getData().getYXQZ());
                                        }
                                        map.put("SL", crkModel023.getData().getSL());
                                        if (array.get(0).getDataBean().getSPPPID() != null) {
                                            map.put("SPPPID", array.get(0).getDataBean().getSPPPID());
                                        }
                                        patchScan(map);

                                    }
                                }
                            });
                            goodsChooseDialog.show();

                        } else {
                            if (!TextUtils.isEmpty(crkModel023.getMsg())) {
                                ToastUtil.showToast(crkModel023.getMsg());

                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(crkModel023.getMsg())) {
                            ToastUtil.showToast(crkModel023.getMsg());

                        }
                    }

                    return;
                }


                // Matching and quantity changes run on a pool thread. Toasts, single-row redraws
                // and scrolling go through runOnUiThread.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // a unique code may only be scanned once
                        if (tempKWAPGLB.getUnique_code() != null && "10013".equals(UserInfoManager.getInstance().yWMKID())) {
                            // Every model of every row is searched by CodeId. A match gives the
                            // error beep and a toast, and the scan stops.
                            for (Iterator<GTYW017ItemDetail> iterator = itemDetailList.iterator(); iterator.hasNext(); ) {
                                GTYW017ItemDetail itemDetail = iterator.next();

                                for (GTYW017ItemModel tempGTYW017ItemModel:itemDetail.getDetail()) {

                                    if(tempGTYW017ItemModel.getUniqueCodeList()!=null&&tempGTYW017ItemModel.getUniqueCodeList().size()>0) {

                                        for (KWSPGLB.UniqueCodeBean uniqueCodeBean : tempGTYW017ItemModel.getUniqueCodeList()) {
                                            if (uniqueCodeBean.getCodeId().equals(tempKWAPGLB.getUnique_code().getCodeId())) {
                                                beepManager.playWrongMediaPlayer(GTYW017.this);
                                                GTYW017.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showToast(R.string.only_one_barcode_exist_notice);
                                                        progressAnimationTime = -100;
                                                    }
                                                });
                                                return;
                                            }
                                        }
                                    }
                                }

                            }
                        }


                        int section = finalSelectKWItem.getSection();
                        int position = finalSelectKWItem.getPosition();
                        // A selected position outside the list gives the error beep.
                        if (position < 0 || position >= itemDetailList.size()) {
                            beepManager.playWrongMediaPlayer(GTYW017.this);
                            progressAnimationTime = -100;
                            return;
                        }

                        // the selected storage location ends where the next section starts
                        int nextSection = section + 1;
                        // For the last section, the end is the list size.
                        int nextPosition = 0;

                        if (nextSection < sectionSparseIntArray.size()) {
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                                    "10193".equals(UserInfoManager.getInstance().yWMKID())
                                    ) {
                                nextPosition = otherAdapter.getItemPosition(nextSection);
                            } else {
                                nextPosition = shouShuAdapter.getItemPosition(nextSection);
                            }

                        } else {
                            nextPosition = itemDetailList.size();
                        }

                        // haskw means the goods and batch were seen in the location, and hasSP
                        // means a line could take the quantity. tempGTYW017ItemModel keeps the
                        // last line seen, which decides the refusal message.
                        boolean haskw = false;
                        boolean hasSP = false;
                        int finalPosition = 0;
                        int finalSectionPosition = 0;
                        GTYW017ItemModel model = null;
                        GTYW017ItemModel tempGTYW017ItemModel = null;
                        // look for a line with the scanned goods and batch that still has enough quantity
                        for (int i = position; i < nextPosition; i++) {

                            GTYW017ItemDetail tempGTYW017ItemDetail = itemDetailList.get(i);
                            // The search starts at the selected row and stops at the first row of
                            // another location.
                            if (!tempGTYW017ItemDetail.getKWID().equals(finalSelectKWItem.getKWID())) {
                                break;
                            }
                            for (int in = 0; in < tempGTYW017ItemDetail.getDetail().size(); in++) {
                                model = tempGTYW017ItemDetail.getDetail().get(in);
                                if (model.getJHTJDB().getSPID().equals(tempKWAPGLB.getSPID()) && model.getJHTJDB().getSPPHID().equals(tempKWAPGLB.getSPPHID())) {
                                    haskw = true;

                                    if (tempKWAPGLB.getUnique_code() != null && "10013".equals(UserInfoManager.getInstance().yWMKID())) {

                                        // A unique code needs room for one unit, both in SL and in
                                        // min(KJSL, WJSL).
                                        if (1L > model.getJHTJDB().getSL().longValue()) {
                                            tempGTYW017ItemModel = model;
                                            continue;
                                        }

                                        if (1L > (model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL())) {
                                            tempGTYW017ItemModel = model;
                                            continue;

                                        }

                                    } else {

                                        // Otherwise the scanned SL must fit both SL and min(KJSL,
                                        // WJSL). Example: a scan of 3 against SL 10, KJSL 4 and
                                        // WJSL 2 is refused for that line, since the minimum is 2,
                                        // and the search goes on.
                                        if (tempKWAPGLB.getSL().longValue() > model.getJHTJDB().getSL().longValue() ) {
                                            tempGTYW017ItemModel = model;
                                            continue;

                                        }
                                        if (tempKWAPGLB.getSL().longValue() > (model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL())) {
                                            tempGTYW017ItemModel = model;
                                            continue;

                                        }
                                    }


                                    // The first line that fits keeps its row and child index.
                                    finalPosition = i;
                                    finalSectionPosition = in;
                                    tempGTYW017ItemModel = model;
                                    hasSP = true;

                                    break;
                                }

                            }

                            if (hasSP) {

                                break;
                            }


                        }

                        // When the goods and batch are absent from the selected location, the
                        // error beep and a toast follow.
                        if (!haskw) {
                            beepManager.playWrongMediaPlayer(GTYW017.this);
                            GTYW017.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(R.string.gaishangpingbingbuzaibencijianhuodannei);
                                    progressAnimationTime = -100;
                                }
                            });
                            return;
                        }

                        if (hasSP) {


                            beepManager.playRightMediaPlayer(GTYW017.this);
                            // The quantity is the scanned SL, or 1 for a unique code on 10013,
                            // whose code is also attached to the line.
                            long yijiaoshuliang = tempKWAPGLB.getSL().longValue();
                            if (tempKWAPGLB.getUnique_code() != null && "10013".equals(UserInfoManager.getInstance().yWMKID())) {
                                if(model.getUniqueCodeList()==null){
                                    model.setUniqueCodeList(new ArrayList<KWSPGLB.UniqueCodeBean>());
                                }
                                    model.getUniqueCodeList().add(tempKWAPGLB.getUnique_code());
                                    hasUniqueCode = true;
                                yijiaoshuliang = 1;
                            }
                            // Picking moves the quantity from the free counts to YJSL. Example: a
                            // quantity of 3 on YJSL 2, KJSL 10, WJSL 5 and SL 10 gives YJSL 5,
                            // KJSL 7, WJSL 2 and SL 7.
                            model.setYJSL(model.getYJSL() + yijiaoshuliang);
                            model.setKJSL(model.getKJSL() - yijiaoshuliang);
                                            model.setWJSL(model.getWJSL() - yijiaoshuliang);
                            model.getJHTJDB().setSL(model.getJHTJDB().getSL().subtract(BigInteger.valueOf(yijiaoshuliang)));


                            if ("10013".equals(UserInfoManager.getInstance().yWMKID())||"10193".equals(UserInfoManager.getInstance().yWMKID())) {

                                // A ZDPH row is redrawn whole, and the adapter is told of the
                                // change of minus the quantity. A non-ZDPH line is updated as a
                                // child of its row.
                                if (model.isZDPH()) {
                                    int finalPosition1 = finalPosition;
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            otherAdapter.notifyItemChanged(finalPosition1);
                                        }
                                    });

                                    otherAdapter.notifyOtherItemChanged(finalPosition, model, 0 - yijiaoshuliang);
                                } else {

                                    otherAdapter.notifyChildItemDataChanged(null, finalPosition, finalSectionPosition, model, 0 - yijiaoshuliang);

                                }


                            } else {

                                if (model.isZDPH()) {
                                    int finalPosition1 = finalPosition;
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            shouShuAdapter.notifyItemChanged(finalPosition1);
                                        }
                                    });
                                    shouShuAdapter.notifyOtherItemChanged(finalPosition, model, 0 - yijiaoshuliang);
                                } else {

                                    shouShuAdapter.notifyChildItemDataChanged(null, finalPosition, finalSectionPosition, model, 0 - yijiaoshuliang);


                                }


                            }
                            int finalPosition1 = finalPosition;
                            GTYW017.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.scrollToPosition(finalPosition1);
                                }
                            });


                        } else {
                            // the goods was found but no line could take the quantity
                            if (tempKWAPGLB.getUnique_code()!=null&&"10013".equals(UserInfoManager.getInstance().yWMKID())) {

                                // No line fitted. The last line seen decides the toast: one
                                // message when SL is short, another when min(KJSL, WJSL) is short.
                                if (1L > tempGTYW017ItemModel.getJHTJDB().getSL().longValue()) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaisahngpingkucunshuliangbuzu);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }
                                if (1L > (tempGTYW017ItemModel.getKJSL() > tempGTYW017ItemModel.getWJSL() ? tempGTYW017ItemModel.getWJSL() : tempGTYW017ItemModel.getKJSL())) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaishangpingshuliangyiman);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }
                            } else {
                                if (tempKWAPGLB.getSL().longValue() > tempGTYW017ItemModel.getJHTJDB().getSL().longValue()) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaisahngpingkucunshuliangbuzu);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }

                                if (tempKWAPGLB.getSL().longValue() > (tempGTYW017ItemModel.getKJSL() > tempGTYW017ItemModel.getWJSL() ? tempGTYW017ItemModel.getWJSL() : tempGTYW017ItemModel.getKJSL())) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaishangpingshuliangyiman);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }

                            }

                        }
                        // Lets the progress bar finish, which re-enables scanning.
                        progressAnimationTime = -100;
                    }
                });


            }


            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                // A failed request gives the error beep and releases the bar.
                beepManager.playWrongMediaPlayer(GTYW017.this);
                progressAnimationTime = -100;
            }
        });


    }





    /**
     * 更新当前扫码的数据信息
     */
    public void NetmapParam(final String strCode) {
        // 取得当前选中位置
        GTYW017Adapter.SelectKWItemTag selectKWItemTag = null;
        // Sends a location scan. When the answer names a location present in the list, that
        // location becomes the selected one. Depends on scanCodeForAPI having made mapParamCangku
        // first.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                "10193".equals(UserInfoManager.getInstance().yWMKID())) {
            if (otherAdapter == null) {
                setScanCodeEnable();
                return;
            } else {
                // Returns while the adapter is notifying; scanCodeForAPI re-enables input after
                // this call either way.
                if (otherAdapter.isNotify()) return;
                selectKWItemTag = otherAdapter.getSelectKWItem();
            }
        } else {
            if (shouShuAdapter == null) {
                setScanCodeEnable();
                return;
            } else {
                if (shouShuAdapter.isNotify()) return;
                selectKWItemTag = shouShuAdapter.getSelectKWItem();
            }
        }

        keyGuid = strCode;

        // Codes starting with FG carry JSON after their first six characters. The JSON's GUID, or
        // an empty string when GUID is null, becomes the KWID; if the JSON cannot be parsed, the
        // whole code is kept.
        if (strCode.startsWith("FG")) {
            try {
                String jsonStr = strCode.substring(6);
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.isNull("GUID")) {
                    keyGuid = "";
                } else {
                    keyGuid = jsonObject.getString("GUID");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("ResultData", strCode + "****" + ddb.getGUID() + "****" + keyGuid);
            mapParamCangku.put("DDID", ddb.getGUID());
            mapParamCangku.put("KWID", keyGuid);
            mapParamCangku.put("CKRK", 0);
        } else {
            mapParamCangku.put("DDID", ddb.getGUID());
            mapParamCangku.put("KWID", keyGuid);
            mapParamCangku.put("CKRK", 0);
        }

        final GTYW017Adapter.SelectKWItemTag finalSelectKWItemTag = selectKWItemTag;
        CRKNet.chuKuCangkuSaoMiaoWithParams(mapParamCangku, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isActivityAlive) return;
                // Only a CRKModel006 answer is used; anything else just lets the bar finish.
                if (result instanceof CRKModel006) {
                    CRKModel006 cRKModel006 = (CRKModel006) result;
                    if (cRKModel006 == null || cRKModel006.getJHTJDB() == null || cRKModel006.getJHTJDB().size() == 0) {
                        progressAnimationTime = -100;
                        return;
                    }
                    boolean bolFind = false;
                    int position = 0;
                    for (JHTJDB jhtjdb : cRKModel006.getJHTJDB()) {
                        // Records without PHXQ match a row by KWID alone. Records with PHXQ match
                        // each entry by CKID and KWID.
                        if (jhtjdb.getPHXQ() == null || jhtjdb.getPHXQ().size() <= 0) {
                            for (int i = 0; i < itemDetailList.size(); i++) {
                                if (jhtjdb.getKWID().equals(itemDetailList.get(i).getKWID())) {
                                    position = i;
                                    bolFind = true;
                                    break;
                                }
                            }
                        } else {
                            // The inner break leaves only the row search, so a later PHXQ entry
                            // with a match overrides an earlier one.
                            for (int j = 0; j < jhtjdb.getPHXQ().size(); j++) {
                                for (int i = 0; i < itemDetailList.size(); i++) {
                                    if (jhtjdb.getPHXQ().get(j).getCKID().equals(itemDetailList.get(i).getCKID()) &&
                                            jhtjdb.getPHXQ().get(j).getKWID().equals(itemDetailList.get(i).getKWID())) {
                                        position = i;
                                        bolFind = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // The first record that finds a row ends the search.
                        if (bolFind) {
                            break;
                        }
                    }
                    if (bolFind) {
                        // 扫到的库位不是当前选中库位时，切换选中库位
                        if (finalSelectKWItemTag == null ||
                                !finalSelectKWItemTag.getCKID().equals(itemDetailList.get(position).getCKID()) ||
                                !finalSelectKWItemTag.getKWID().equals(itemDetailList.get(position).getKWID())) {
                            // For a different location, the existing tag is updated in place with
                            // the new row's ids, position and section, and the old and new rows
                            // are redrawn.
                            int currentPosition = finalSelectKWItemTag.getPosition();
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                                    "10193".equals(UserInfoManager.getInstance().yWMKID())) {
                                int section = otherAdapter.getItemSection(position);
                                int sectionPosition = otherAdapter.getItemSectionPosition(position);
                                finalSelectKWItemTag.setCKID(itemDetailList.get(position).getCKID());
                                finalSelectKWItemTag.setKWID(itemDetailList.get(position).getKWID());
                                finalSelectKWItemTag.setPosition(position);
                                finalSelectKWItemTag.setSection(section);
                                finalSelectKWItemTag.setSectionPosition(sectionPosition);
                                otherAdapter.setSelectKWItem(finalSelectKWItemTag);
                                otherAdapter.notifyItemChanged(currentPosition);
                                otherAdapter.notifyItemChanged(position);
                            } else {
                                int section = shouShuAdapter.getItemSection(position);
                                int sectionPosition = shouShuAdapter.getItemSectionPosition(position);
                                finalSelectKWItemTag.setCKID(itemDetailList.get(position).getCKID());
                                finalSelectKWItemTag.setKWID(itemDetailList.get(position).getKWID());
                                finalSelectKWItemTag.setPosition(position);
                                finalSelectKWItemTag.setSection(section);
                                finalSelectKWItemTag.setSectionPosition(sectionPosition);
                                shouShuAdapter.setSelectKWItem(finalSelectKWItemTag);
                                shouShuAdapter.notifyItemChanged(currentPosition);
                                shouShuAdapter.notifyItemChanged(position);
                            }
                        } else {
                            // 已是当前选中库位，只更新位置信息
                            int section;
                            int sectionPosition;
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                                    "10193".equals(UserInfoManager.getInstance().yWMKID())) {
                                section = otherAdapter.getItemSection(position);
                                sectionPosition = otherAdapter.getItemSectionPosition(position);
                            } else {
                                section = shouShuAdapter.getItemSection(position);
                                sectionPosition = shouShuAdapter.getItemSectionPosition(position);
                            }
                            // For the same location, only the position data follow the found row.
                            finalSelectKWItemTag.setPosition(position);
                            finalSelectKWItemTag.setSection(section);
                            finalSelectKWItemTag.setSectionPosition(sectionPosition);
                        }

                        // Scrolls whenever the found row is not the first visible one.
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition < position) {
                            recyclerView.scrollToPosition(position);
                        } else if (firstVisibleItemPosition > position) {
                            recyclerView.scrollToPosition(position);
                        }
                    }
                }
                // Each success outcome lets the bar finish.
                progressAnimationTime = -100;
            }

            @Override
            public void onFailure(long errorNo, String errorMsg) {
                super.onFailure(errorNo, errorMsg);
                if (!isActivityAlive) return;
                progressAnimationTime = -100;
            }
        });
    }


    /**
     * 扫码状态指示器启动
     */
    private void setProgressAnimation() {
        // Starts the bar at 0 with the start drawable, keeping the old drawable's bounds.
        bolStopOfHandlerProgressSacn = false;
        progressAnimationTime = 0.0f;
        Drawable progressDrawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorstart);
        progressDrawable.setBounds(pgbScanProgress.getProgressDrawable().getBounds());
        pgbScanProgress.setProgressDrawable(progressDrawable);
        pgbScanProgress.setProgress(0);
        // postAtTime with an uptime of 10 ms is already in the past, so the runnable runs on the
        // next loop pass.
        handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10);
    }


    /**
     * 扫码状态指示器运行
     */
    private void progressAnimation() {
        // Each pass adds 0.01. While the clock is at most 0.4 the bar gains 2, so about 40 passes
        // bring it to 80; past 0.4 it is held at 80. A callback setting -100 puts the clock back
        // under 0.4, so the bar climbs to 100, and the pass that finds 100 re-enables scanning and
        // stops the runnable.
        progressAnimationTime += 0.01;
        if (progressAnimationTime <= 0.4) {
            if (pgbScanProgress.getProgress() < 100) {
                pgbScanProgress.setProgress(pgbScanProgress.getProgress() + 2);
            } else {
                setScanCodeEnable();
                pgbScanProgress.setProgress(100);
                handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                bolStopOfHandlerProgressSacn = true;
            }
            // At 98 the drawable switches to the end colour, one step before the bar completes.
            if (pgbScanProgress.getProgress() == 98) {
                Drawable progressDrawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorend);
                progressDrawable.setBounds(pgbScanProgress.getProgressDrawable().getBounds());
                pgbScanProgress.setProgressDrawable(progressDrawable);
            }
        } else {
            pgbScanProgress.setProgress(80);
        }
    }



    /**
     * 扫码状态恢复为可扫码状态
     */
    private void setScanCodeEnable() {
        // Camera mode accepts results at once and restarts the preview 2 s later. Manual mode
        // enables the input field again.
        if (bolInputModel) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continuePreview();
                }
            }, 2000);
            isCanScanCode = true;
        } else {
            editCode.setEnabled(true);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.gtyw017;
    }


    @Override
    public boolean useBindView() {
        return true;
    }


    @Override
    protected boolean useGetLayoutId() {
        return true;
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }



    /**
     * 同步刷新各指定模块数据
     */
    private void refreshUniqueCode(final ArrayList<UniqueCodeRecord> result) {
        // Brings the attached unique codes in line with the codes returned by the unique-code
        // page, giving back one unit per dropped code, on a pool thread. Nothing happens while the
        // active adapter is notifying, or when there is no adapter.
        if (otherAdapter != null) {
            if (otherAdapter.isNotify()) return;
        } else if (shouShuAdapter != null) {
            if (shouShuAdapter.isNotify()) return;
        } else {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 需要判断给出的条码，在当前列表中是否存在，有些条码有可能是被其它模块占用，所以，只过滤满足条件的条码
                if (result == null || result.size() == 0) {
                    // 删除所有的条码
                    for (int i = 0; i < itemDetailList.size(); i++) {
                        // When no codes were returned, each model drops all of its codes.
                        GTYW017ItemDetail gtyw017ItemDetail = itemDetailList.get(i);
                        for (int j = 0; j < gtyw017ItemDetail.getDetail().size(); j++) {
                            GTYW017ItemModel gtyw017ItemModel = gtyw017ItemDetail.getDetail().get(j);
                            if (gtyw017ItemModel.getUniqueCodeList() == null ||
                                    gtyw017ItemModel.getUniqueCodeList().size() <= 0) continue;
                            // Each dropped code gives back one unit: YJSL falls and KJSL, WJSL and
                            // SL rise by the count. Example: three codes on YJSL 5 leave YJSL 2.
                            long sl = gtyw017ItemModel.getUniqueCodeList().size();
                            gtyw017ItemModel.getUniqueCodeList().clear();
                            if (otherAdapter != null) {
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                        new BigInteger(String.valueOf(sl))));
                                if (gtyw017ItemDetail.isZDPH()) {
                                    otherAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                } else {
                                    otherAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                }
                            } else if (shouShuAdapter != null) {
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                        new BigInteger(String.valueOf(sl))));
                                if (gtyw017ItemDetail.isZDPH()) {
                                    shouShuAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                } else {
                                    shouShuAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                }
                            }
                        }
                    }
                } else {
                    // 保留当前列表条码，删除没有的条码
                    for (int i = 0; i < itemDetailList.size(); i++) {
                        GTYW017ItemDetail gtyw017ItemDetail = itemDetailList.get(i);
                        for (int j = 0; j < gtyw017ItemDetail.getDetail().size(); j++) {
                            GTYW017ItemModel gtyw017ItemModel = gtyw017ItemDetail.getDetail().get(j);
                            if (gtyw017ItemModel.getUniqueCodeList() != null &&
                                    gtyw017ItemModel.getUniqueCodeList().size() > 0) {
                                // Codes still present in result are kept. A matched record is
                                // removed from result so it cannot match a second code. The break
                                // right after remove ends the loop over result, so that list is
                                // not iterated again after the change.
                                List<KWSPGLB.UniqueCodeBean> existList = new ArrayList<>();
                                for (KWSPGLB.UniqueCodeBean uniqueCodeBean : gtyw017ItemModel.getUniqueCodeList()) {
                                    for (UniqueCodeRecord uniqueCodeRecord : result) {
                                        if (uniqueCodeBean.getCodeId().equals(uniqueCodeRecord.getUniqueCode().getCodeId())) {
                                            existList.add(uniqueCodeBean);
                                            result.remove(uniqueCodeRecord);
                                            break;
                                        }
                                    }
                                }
                                // When every code was kept, nothing changes.
                                if (existList.size() >= gtyw017ItemModel.getUniqueCodeList().size()) continue;
                                // Example: codes A, B and C with A and C returned keep A and C and
                                // give back 1.
                                long sl = gtyw017ItemModel.getUniqueCodeList().size() - existList.size();
                                gtyw017ItemModel.setUniqueCodeList(existList);
                                if (otherAdapter != null) {
                                    gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                    gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                    gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                    gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                            new BigInteger(String.valueOf(sl))));
                                    if (gtyw017ItemDetail.isZDPH()) {
                                        otherAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                    } else {
                                        otherAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                    }
                                } else if (shouShuAdapter != null) {
                                    gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                    gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                    gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                    gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                            new BigInteger(String.valueOf(sl))));
                                    if (gtyw017ItemDetail.isZDPH()) {
                                        shouShuAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                    } else {
                                        shouShuAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                    }
                                }
                            }
                        }
                    }
                }

                // The whole list is redrawn on the main thread after all models are updated.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (otherAdapter != null) {
                            otherAdapter.notifyDataSetChanged();
                        } else if (shouShuAdapter != null) {
                            shouShuAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }



    /**
     * 返回库存页面减少1，同时各指定模块最大数减少1
     */
    private void refreshReductCount(final GTYW017ItemModel result) {
        // Gives back one unit to the model named by the event, on a pool thread. Nothing happens
        // for a null model or while the active adapter is notifying.
        if (result == null) return;

        if (otherAdapter != null) {
            if (otherAdapter.isNotify()) return;
        } else if (shouShuAdapter != null) {
            if (shouShuAdapter.isNotify()) return;
        } else {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 找出退回的那条明细
                for (int i = 0; i < itemDetailList.size(); i++) {
                    GTYW017ItemDetail gtyw017ItemDetail = itemDetailList.get(i);
                    for (int j = 0; j < gtyw017ItemDetail.getDetail().size(); j++) {
                        GTYW017ItemModel gtyw017ItemModel = gtyw017ItemDetail.getDetail().get(j);
                        // Only the row whose minus was tapped gives back the unit. Other rows of
                        // the same SPBH and SPPH (the same stock under another order line or
                        // location) keep their YJSL and are updated by the notify calls below.
                        if (gtyw017ItemModel == result) {
                            if (otherAdapter != null) {
                                long sl = 1;
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                        new BigInteger(String.valueOf(1))));
                                if (gtyw017ItemDetail.isZDPH()) {
                                    otherAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                } else {
                                    otherAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                }
                            } else if (shouShuAdapter != null) {
                                // 手术不需要做返回操作
                            }
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (otherAdapter != null) {
                            otherAdapter.notifyDataSetChanged();
                        } else if (shouShuAdapter != null) {
                            // 手术数据未改动，不需要刷新
                        }
                    }
                });
            }
        });

    }



    /**
     * 取消拣货，返回
     */
    private void sendOrderOperateAction() {
        // Reports that the picking page is being left, and finishes when the request answers
        // either way. isSendingAction lets this run only once.
        if (isSendingAction) return;
        isSendingAction = true;
        DDNet.OrderOperateAction orderOperateAction = new DDNet.OrderOperateAction();
        // Module 10004 is sent with the business id of the current flow.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            orderOperateAction.setModuleId(new BigInteger("10004"));
            orderOperateAction.setBusinessId(new BigInteger("10013"));
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            orderOperateAction.setModuleId(new BigInteger("10004"));
            orderOperateAction.setBusinessId(new BigInteger("10193"));
        } else {
            orderOperateAction.setModuleId(new BigInteger("10004"));
            orderOperateAction.setBusinessId(new BigInteger("10016"));
            // In the 10016 flow with earlier selected rows, the page closes without sending.
            if (this.selectedYPTList != null) {
                finish();
                return;
            }
        }
        orderOperateAction.setType("1");
        orderOperateAction.setAction(DDNet.Action.CANCEL_PICKING_PAGE.name());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", ddb.getGUID());
        orderOperateAction.setPayload(params);
        // Finishing on failure as well means the page closes even when the report fails.
        DDNet.orderOperateAction(orderOperateAction, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                finish();
            }

            @Override
            public void onFailure(long errorNo, String errorMsg) {
                super.onFailure(errorNo, errorMsg);
                finish();
            }
        });
    }


    // Sorts the order data in the background, attaches unique codes to the picked items,
    // then builds the adapter on the UI thread.
    private class SortRunnable implements Runnable {

        /**
         * The records to sort. sortData also fills the activity's lists and maps from them.
         */
        private CRKModel028 crkModel028;

        public SortRunnable(CRKModel028 model) {
            crkModel028 = model;
        }

        @Override
        public void run() {

            // Sorting runs even if the page has already gone; the check below only skips the rest.
            sortData(crkModel028);

            if (!isActivityAlive) {
                return;
            }

            if (null == itemDetailList || itemDetailList.size() == 0) {
                return;
            }
            // Codes from the records are attached to models with the same location and batch and a
            // YJSL above 0, up to YJSL codes per model.
            if (crkModel028.getUnique_code() != null && crkModel028.getUnique_code().size() > 0) {
                for (CRKModel031.UniqueCodeBean model : crkModel028.getUnique_code()) {
                    if (model.getCode_arr() == null || model.getCode_arr().size() == 0) {
                        continue;
                    }
                    for (CRKModel031.UniqueCodeBean.CodeArrBean codeArrBean : model.getCode_arr()) {
                        for (GTYW017ItemDetail itemDetail : itemDetailList) {
                            if (!Util.objectTostring(itemDetail.getKWID()).equals(Util.objectTostring(codeArrBean.getLocationId()))) {
                                continue;
                            }
                            for (GTYW017ItemModel itemModel : itemDetail.getDetail()) {
                                if (!Util.objectTostring(itemModel.getJHTJDB().getSPPHID()).equals(Util.objectTostring(codeArrBean.getBatchNumberId()))) {
                                    continue;
                                }
                                if (itemModel.getYJSL() == 0) {
                                    continue;
                                }
                                if (itemModel.getUniqueCodeList() == null) {
                                    itemModel.setUniqueCodeList(new ArrayList<KWSPGLB.UniqueCodeBean>());
                                }
                                if (itemModel.getUniqueCodeList().size() >= itemModel.getYJSL()) {
                                    continue;
                                }
                                // Each attached code counts as quantity 1.
                                KWSPGLB.UniqueCodeBean scanCodeModel = new KWSPGLB.UniqueCodeBean();
                                scanCodeModel.setCodeId(codeArrBean.getCodeId());
                                scanCodeModel.setCode(codeArrBean.getCode());
                                scanCodeModel.setCodeType(model.getCodeType());
                                scanCodeModel.setQty(1);
                                itemModel.getUniqueCodeList().add(scanCodeModel);
                            }
                        }
                    }
                }
            }

            // Adapter creation and the title go to the main thread through scanCodeHandler.
            scanCodeHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (!isActivityAlive) {
                        return;
                    }
                    if (null == itemDetailList || itemDetailList.size() == 0) {
                        return;
                    }

                    if ("10013".equals(UserInfoManager.getInstance().yWMKID()) || "10193".equals(UserInfoManager.getInstance().yWMKID())) {
                        // otherAdapter gets the shared maps and lists, the sections and the
                        // feature flag, plus the row-action listener.
                        otherAdapter = new GTYW017Adapter(GTYW017.this, ddb, sectionSparseIntArray, itemDetailList, anchorList, commodityStockHashMap, sameSPIDItemMapStock, batNumberStockHashMap, sameSPPHIDItemMapStock, XTFPMXBHashMap, sameXTFPMXBItemMap, sameKCItemMap, pickedList, haveMJPHQX);
                        otherAdapter.setGtyw017AdapterListener(gtyw017AdapterListener);
                        recyclerView.setAdapter(otherAdapter);

                        if (bolInputModel) {
                            GTYW017Adapter.SelectKWItemTag itemTag = otherAdapter.getSelectKWItem();
                            String itemKWName = itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), itemKWName));
                        }
                    } else if ("10016".equals(UserInfoManager.getInstance().yWMKID())) {
                        // The 10016 flow uses shouShuAdapter with the same data and no row-action
                        // listener. Other yWMKID values get no adapter.
                        shouShuAdapter = new GTYW017ShouShuAdapter(GTYW017.this, ddb, sectionSparseIntArray, itemDetailList, anchorList, commodityStockHashMap, sameSPIDItemMapStock, batNumberStockHashMap, sameSPPHIDItemMapStock, XTFPMXBHashMap, sameXTFPMXBItemMap, sameKCItemMap, pickedList, haveMJPHQX);
                        recyclerView.setAdapter(shouShuAdapter);

                        // In camera mode the title names the adapter's selected location.
                        if (bolInputModel) {
                            GTYW017Adapter.SelectKWItemTag itemTag = shouShuAdapter.getSelectKWItem();
                            String itemKWName = itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), itemKWName));
                        }
                    }

                    // The progress shown before sorting closes once the list is in place.
                    closeProgress();
                }
            });

        }

    }

}
