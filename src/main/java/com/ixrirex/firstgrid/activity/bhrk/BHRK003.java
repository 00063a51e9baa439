/*
 * Keeps a list of storage locations (rkModels), each holding SPDetail goods lines. showList turns
 * it into a section map of location index to line count and builds a new adapter from it. The
 * first location is built in onCreate from the order lines and the KWB extra, and later ones are
 * added by addKW when GTYW001 returns a KWB. Scans from either source go through scanCodeForAPI, a
 * lookup request and putIntoKW, which adds quantity to the location flagged as active. The
 * quantity box being edited is tracked by edtSL, edtSection and edtRow, which the public setters
 * fill and edtSLCheck reads. Results from the sterilization and unique-code screens change lines
 * in place before the list is redrawn.
 */
package com.ixrirex.firstgrid.activity.bhrk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.nlscan.android.scan.ScanManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeRecord;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.RKModel;
import com.ixrirex.firstgrid.model.tablemodel.SPDetail;
import com.ixrirex.firstgrid.model.tablemodel.SPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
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

/**
 * Stock-in entry for one order: the goods shipped for it ("CRKMXB") go into the storage location
 * GTYW001 picked ("KWB", its path as "strName" or "newStrName"): each line's quantity is edited
 * on the number keyboard or the line deleted, and scanned codes (the camera, or the Newland hand
 * scanner's broadcast) add goods of the order to the location being worked on. The location
 * image opens GTYW001 in scan mode, whose chosen location ("KWB" with its path as strName) comes
 * back as a new location. Confirming hands the locations and their goods to GTYW004, which sends
 * the stock-in document. Other extras: "DDB", "WLDH", "srcPageID".
 */
public class BHRK003 extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Tag for the camera start-up warnings logged in initCamera.
     */
    private final static String TAG = BHRK003.class.getSimpleName();
    /** GTYW001 in scan mode, started from the location image. */
    private static final int REQUEST_KW = 1001;

    private BaseNavigationViewNew baseNavigationView;
    private SectionListView lvContent;
    private BHRK003ListViewAdapter adapter;

    private DDB ddb;
    /**
     * Replaced by the "CRKMXB" extra when it is present; the list is only read afterwards and is
     * passed on whole to GTYW001 and GTYW004.
     */
    private ArrayList<CRKMXB> crkmxbList = new ArrayList<>();
    /**
     * Entries are only ever added, never removed, so the entry built in onCreate is always there.
     */
    private final List<RKModel> rkModels = new ArrayList<>();
    /**
     * Location index to number of goods lines; showList clears and refills it before each new
     * adapter.
     */
    private final Map<Integer, Integer> sections = new HashMap<>();

    /** The camera input mode: true without a hand scanner, whose results arrive as broadcasts. */
    private boolean bolInputModel = false;
    /**
     * Checked only in handleDecode, so it holds back camera decodes; hand-scanner broadcasts do
     * not read it.
     */
    private boolean canScanCode = true;
    /**
     * Null means the camera path. onResume, onPause and onDestroy test this field rather than
     * bolInputModel, which was set from it in onCreate and has the same meaning.
     */
    private Map<String, String> mScanSettings;
    private CameraManager cameraManager;
    /**
     * Null while paused, or when the camera failed to open; continuePreview checks for that.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Records whether the preview surface exists, so onResume can open the camera at once or wait
     * for surfaceCreated.
     */
    private boolean hasSurface;
    private Collection<BarcodeFormat> decodeFormats;
    /**
     * Never assigned in this class, so the decode handler is always built with null hints.
     */
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();//解析条码控制类

    /**
     * Registered in onResume and unregistered in onPause, and only in hand-scanner mode.
     */
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                // The scanner's bytes are decoded as GBK; a missing or empty code plays the
                // wrong-scan sound with a toast, and no request is made.
                byte[] barCode = intent.getByteArrayExtra("scan_result_one_bytes");
                String barcodeStr = null;
                try {
                    if (barCode != null) {
                        barcodeStr = new String(barCode, "GBK");
                    }
                    if (barcodeStr == null || barcodeStr.isEmpty()) {
                        beepManager.playWrongMediaPlayer(BHRK003.this);
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                        return;
                    }
                    scanCodeForAPI(barcodeStr);
                } catch (Exception e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                    beepManager.playWrongMediaPlayer(BHRK003.this);
                }
            }
        }
    };
    /**
     * The quantity box being edited and its location index and line index; -1 means none is being
     * edited, and edtSLCheck then does nothing.
     */
    private FGEditText edtSL;
    private int edtSection = -1;
    private int edtRow = -1;
    private FGImageView itemKWImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhrk003);
        //扫码初始设置
        ScanManager scanManager = ScanManager.getInstance();
        scanManager.setOutpuMode(3); //广播输出
        mScanSettings = scanManager.getScanSettings();
        // The scan path is chosen once here and holds for the screen's whole life.
        bolInputModel = mScanSettings == null;
        beepManager = new BeepManager(this);
        if (bolInputModel) {
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            // In camera mode the camera permission is requested and the camera area is made
            // visible.
            Util.checkCamearPermission(this, 1);
            findViewById(R.id.ly_camera).setVisibility(View.VISIBLE);
        }
        baseNavigationView = (BaseNavigationViewNew) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        lvContent = (SectionListView) findViewById(R.id.lv_content);
        baseNavigationView.setStrTitle(getString(R.string.manual_entry_stock_in));
        baseNavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                confirm();
            }
        });

        // A missing extras bundle becomes an empty one, so every lookup below returns null instead
        // of throwing.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ddb = (DDB) bundle.getSerializable("DDB");
        if (bundle.getSerializable("CRKMXB") != null) {
            crkmxbList = (ArrayList<CRKMXB>) bundle.getSerializable("CRKMXB");
        }
        KWB kwb = (KWB) bundle.getSerializable("KWB");
        // "strName" wins, and "newStrName" is read only when "strName" is absent.
        String name = bundle.getString("strName", bundle.getString("newStrName"));

        // The picked location holds every goods line shipped for the order: by hand with what
        // remains to stock in (shipped SL less stocked-in YRKSL), with the hand scanner at 0, each
        // scan adding its pieces.
        RKModel rkModel = new RKModel();
        // Without a KWB the first location has no id, type or name.
        if (kwb != null) {
            rkModel.setKWID(kwb.getGUID());
            rkModel.setKWLX(kwb.getKWLX());
            rkModel.setKWMC(name == null ? Util.objectTostring(kwb.getKWMC()) : name);
        }
        rkModel.setActivityPicking(true);
        List<SPDetail> details = new ArrayList<>();
        for (CRKMXB crkmxb : crkmxbList) {
            SPDetail spDetail = newSPDetail(crkmxb);
            // In camera mode, a line with SL 10 and YRKSL 4 starts at 6, and a null YRKSL counts
            // as 0. A null SL starts the line at 0 in either mode.
            spDetail.setSPCount(!bolInputModel || crkmxb.getSL() == null ? 0
                    : crkmxb.getSL().intValue() - (crkmxb.getYRKSL() == null ? 0 : crkmxb.getYRKSL().intValue()));
            details.add(spDetail);
        }
        rkModel.setSPDetail(details);
        rkModels.add(rkModel);
        // The title is set only after the location's name is known.
        setKWTitle(rkModel);

        showList();
    }

    /** One goods line of the order, with no quantity yet. */
    private SPDetail newSPDetail(CRKMXB crkmxb) {
        // Copies the order line's goods, batch, brand and dates, so putIntoKW can later find this
        // line by SPPHID.
        SPDetail spDetail = new SPDetail();
        spDetail.setSPID(crkmxb.getSPID());
        spDetail.setSPBH(crkmxb.getSPBH());
        spDetail.setSPPH(crkmxb.getSPPH());
        spDetail.setSPPHID(crkmxb.getSPPHID());
        spDetail.setSPPPID(crkmxb.getSPPPID());
        spDetail.setPPMC(crkmxb.getPPMC());
        spDetail.setWQJXSMC(crkmxb.getWQJXSMC());
        spDetail.setIs_sterilization(crkmxb.getIs_sterilization());
        SPDetailProperty property = new SPDetailProperty();
        property.setSPLX(crkmxb.getSPLX());
        property.setSCRQ(crkmxb.getSCRQ());
        property.setYXQZ(crkmxb.getYXQZ());
        List<SPDetailProperty> properties = new ArrayList<>();
        properties.add(property);
        spDetail.setSPDetailProperty(properties);
        return spDetail;
    }

    /** In camera mode the title names the location being worked on, as the adapter does. */
    private void setKWTitle(RKModel rkModel) {
        if (bolInputModel) {
            // Only the text after the last "-" goes into the title: "WH1-A-03" shows "03". An
            // empty name gives a single empty part.
            String[] kwmcParts = Util.objectTostring(rkModel.getKWMC()).split("-");
            baseNavigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduikuweiruku)), kwmcParts[kwmcParts.length - 1]));
        }
    }

    private void showList() {
        // Cleared before being refilled, because lines and locations may have been added or
        // removed since the last draw.
        sections.clear();
        for (int i = 0; i < rkModels.size(); i++) {
            sections.put(i, rkModels.get(i).getSPDetail().size());
        }
        // A new adapter each time, because the section map changes with every added location or
        // deleted line.
        adapter = new BHRK003ListViewAdapter(sections, rkModels, this, (ViewGroup) findViewById(R.id.section_container), ddb, false);
        lvContent.setAdapter(adapter, (ViewGroup) findViewById(R.id.section_container), true);
    }

    /**
     * The goods with a quantity, in the locations holding any, go to GTYW004 (which counts a row
     * for every line it is handed but draws only those with a quantity); with none there is
     * nothing to put into stock.
     */
    private void confirm() {
        // A value still being typed is taken into its line first, so confirming without leaving
        // the box still counts it.
        edtSLCheck(edtSL, edtSection, edtRow);
        ArrayList<RKModel> counted = new ArrayList<>();
        for (RKModel rkModel : rkModels) {
            List<SPDetail> lines = new ArrayList<>();
            for (SPDetail spDetail : rkModel.getSPDetail()) {
                if (spDetail.getSPCount() > 0) {
                    lines.add(spDetail);
                }
            }
            if (!lines.isEmpty()) {
                // A new RKModel gets only the counted lines, so zero-quantity lines stay on this
                // screen but are not sent; the active flag is not copied.
                RKModel location = new RKModel();
                location.setKWID(rkModel.getKWID());
                location.setKWLX(rkModel.getKWLX());
                location.setKWMC(rkModel.getKWMC());
                location.setSPDetail(lines);
                counted.add(location);
            }
        }
        // When no line anywhere has a quantity, only a toast is shown and the screen stays open.
        if (counted.isEmpty()) {
            ToastUtil.showToast("请先将该商品入库");
            return;
        }
        Intent intent = new Intent(this, GTYW004.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        // The full order list goes along, not just the counted goods.
        bundle.putSerializable("listCRKMXB", crkmxbList);
        bundle.putSerializable("listRKDetail", counted);
        intent.putExtras(bundle);
        intent.putExtra("WLDH", getIntent().getStringExtra("WLDH"));
        intent.putExtra("srcPageID", getIntent().getStringExtra("srcPageID"));
        startActivity(intent);
    }

    /**
     * Takes the typed quantity ("x" prefix allowed) of the box being edited into its goods line.
     */
    public void edtSLCheck(FGEditText edt, int section, int row) {
        // A null box or an index that no longer fits, for example after a line was deleted, is
        // ignored.
        if (edt == null || section < 0 || row < 0 || section >= rkModels.size()
                || row >= rkModels.get(section).getSPDetail().size()) {
            return;
        }
        // Every "x" is removed: "x12" gives 12, and a blank box gives 0. Text that still does not
        // parse, such as "1a", leaves the line's old count unchanged.
        String text = Util.objectTostring(edt.getText()).trim().replace("x", "");
        int count = 0;
        try {
            count = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            count = rkModels.get(section).getSPDetail().get(row).getSPCount();
        }
        rkModels.get(section).getSPDetail().get(row).setSPCount(count);
    }

    /** The delete dialog's confirm carries the row's flat position. */
    @Override
    public void onBtnClicked(ModelConstants.DIALOG_PRESSBTN_TYPE index, Object params) {
        super.onBtnClicked(index, params);
        // Only the dialog's right button with an Integer position deletes anything.
        if (index != ModelConstants.DIALOG_PRESSBTN_TYPE.RIGHT || !(params instanceof Integer)) {
            return;
        }
        int position = (Integer) params;
        // The flat position walks the locations in order: with sizes 3 and 2, position 4 fails
        // 4<3, becomes 1, and removes the second location's row 1. A position past the end removes
        // nothing.
        for (RKModel rkModel : rkModels) {
            if (position < rkModel.getSPDetail().size()) {
                rkModel.getSPDetail().remove(position);
                break;
            }
            position -= rkModel.getSPDetail().size();
        }
        // The edit state is cleared because its indices may now point at a different line or past
        // the end.
        edtSL = null;
        edtSection = -1;
        edtRow = -1;
        showList();
    }

    public boolean isBolInputModel() {
        return bolInputModel;
    }

    public void setCanScanCode(boolean canScanCode) {
        this.canScanCode = canScanCode;
    }

    /**
     * Together with the section and row setters, this records the box whose text edtSLCheck will
     * take into a line.
     */
    public void setEdtSL(FGEditText edtSL) {
        this.edtSL = edtSL;
    }

    public void setEdtSection(int edtSection) {
        this.edtSection = edtSection;
    }

    public void setEdtRow(int edtRow) {
        this.edtRow = edtRow;
    }

    /** The active location's image opens GTYW001 in scan mode to choose another location. */
    public void setItemKWImage(FGImageView itemKWImage) {
        this.itemKWImage = itemKWImage;
        // The listener is set again each time an image is handed in, so the newest image opens the
        // picker.
        itemKWImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BHRK003.this, GTYW001.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DDB", ddb);
                bundle.putSerializable("crkmxbList", crkmxbList);
                // The order's RKCKMC goes as "strName", and the order's id and number go with it,
                // so GTYW001 works in the order's context.
                bundle.putString("strName", ddb.getRKCKMC());
                intent.putExtras(bundle);
                intent.putExtra("cangKuID", Util.objectTostring(ddb.getRKCKID()));
                intent.putExtra("wuLiuDanHao", getIntent().getStringExtra("WLDH"));
                intent.putExtra("srcPageID", getIntent().getStringExtra("srcPageID"));
                intent.putExtra("isShaoMaoYeGuoLai", true);
                // The chosen location comes back through onActivityResult with REQUEST_KW, or
                // through onNewIntent.
                startActivityForResult(intent, REQUEST_KW);
            }
        });
    }

    /**
     * The location GTYW001 chose in scan mode ("KWB", its path as strName) becomes the one being
     * worked on: an existing one is picked again, a new one is added empty.
     */
    private void addKW(KWB kwb) {
        // Every location loses its active flag; the one whose KWID text equals the new GUID is
        // kept as the pick, and if several match the last one wins.
        RKModel picked = null;
        for (RKModel rkModel : rkModels) {
            rkModel.setActivityPicking(false);
            if (Util.objectTostring(rkModel.getKWID()).equals(Util.objectTostring(kwb.getGUID()))) {
                picked = rkModel;
            }
        }
        // A location not seen before starts with no lines, which scans then fill; its name falls
        // back to KWMC when there is no strName.
        if (picked == null) {
            picked = new RKModel();
            picked.setKWID(kwb.getGUID());
            picked.setKWLX(kwb.getKWLX());
            picked.setKWMC(kwb.getStrName() == null ? Util.objectTostring(kwb.getKWMC()) : kwb.getStrName());
            picked.setSPDetail(new ArrayList<SPDetail>());
            rkModels.add(picked);
        }
        picked.setActivityPicking(true);
        setKWTitle(picked);
        showList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // GTYW001 in scan mode comes back here through pop2SpecialActivity.
        if (intent.getExtras() != null && intent.getExtras().getSerializable("KWB") != null) {
            addKW((KWB) intent.getExtras().getSerializable("KWB"));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_KW && resultCode == RESULT_OK && data != null && data.getSerializableExtra("KWB") != null) {
            addKW((KWB) data.getSerializableExtra("KWB"));
            return;
        }
        // The returned list is set on every line whose location, goods and batch ids all match as
        // text, and then the list is redrawn.
        if (requestCode == 1024 && resultCode == RESULT_OK && data != null) { // 灭菌批号页面返回
            String KWID = data.getStringExtra("KWID");
            String SPID = data.getStringExtra("SPID");
            String SPPHID = data.getStringExtra("SPPHID");
            ArrayList<SterilizationNumber> list = (ArrayList<SterilizationNumber>) data.getSerializableExtra("data");
            for (RKModel rkModel : rkModels) {
                if (!Util.objectTostring(KWID).equals(Util.objectTostring(rkModel.getKWID()))) {
                    continue;
                }
                for (SPDetail spDetail : rkModel.getSPDetail()) {
                    if (Util.objectTostring(SPID).equals(Util.objectTostring(spDetail.getSPID())) && Util.objectTostring(SPPHID).equals(Util.objectTostring(spDetail.getSPPHID()))) {
                        spDetail.setSterilization_number(list);
                    }
                }
            }
            showList();
            return;
        }
        if (requestCode == 1216 && resultCode == RESULT_OK) { // 唯一码页面返回
            // The codes left after deleting; without "result" every code was deleted. A deleted
            // code takes its quantity off its goods line.
            ArrayList<UniqueCodeRecord> kept = data == null ? null : (ArrayList<UniqueCodeRecord>) data.getSerializableExtra("result");
            // A code is kept only if a returned record matches its code, SPID and SPPHID. Each
            // dropped code takes its quantity off the line: a line at 5 with codes of 2 and 3,
            // where only the first is kept, drops to 2.
            for (RKModel rkModel : rkModels) {
                for (SPDetail spDetail : rkModel.getSPDetail()) {
                    if (spDetail.getUniqueCodeList() == null) {
                        continue;
                    }
                    List<KWSPGLB.UniqueCodeBean> codes = new ArrayList<>();
                    for (KWSPGLB.UniqueCodeBean code : spDetail.getUniqueCodeList()) {
                        boolean isKept = false;
                        if (kept != null) {
                            for (UniqueCodeRecord record : kept) {
                                if (record.getUniqueCode() != null && Util.objectTostring(record.getUniqueCode().getCode()).equals(Util.objectTostring(code.getCode()))
                                        && Util.objectTostring(record.getSPID()).equals(Util.objectTostring(spDetail.getSPID()))
                                        && Util.objectTostring(record.getSPPHID()).equals(Util.objectTostring(spDetail.getSPPHID()))) {
                                    isKept = true;
                                    break;
                                }
                            }
                        }
                        if (isKept) {
                            codes.add(code);
                        } else {
                            spDetail.setSPCount(spDetail.getSPCount() - code.getQty());
                        }
                    }
                    spDetail.setUniqueCodeList(codes);
                }
            }
            showList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera mode: the camera objects are rebuilt on every resume, since onPause closed the
        // driver.
        if (mScanSettings == null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The scan frame sits 15dp in from the left, right and top and is 222dp high. If
            // dp2px(15) is 45 and dp2px(222) is 666, a 1080px-wide screen gives the rect (45, 45,
            // 1035, 711).
            float width = dm.widthPixels - Util.dp2px(15.0f) * 2;
            float height = Util.dp2px(222.0f);
            float x = Util.dp2px(15.0f);
            float y = Util.dp2px(15.0f);
            cameraManager = new CameraManager(getApplication(), new Rect((int) x, (int) y, (int) (x + width), (int) (y + height)));
            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);
            // The handler is recreated in initCamera once the camera opens.
            handler = null;
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.view_cameraArea);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // On resume the surface may already exist; otherwise surfaceCreated opens the camera
            // when it appears.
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
            registerReceiver(mResultReceiver, new IntentFilter("com.android.action.SEND_SCAN_RESULT"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mScanSettings == null) {
            // The decode handler is stopped before the camera driver is closed below.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            // If the surface was never created, the callback added in onResume is removed so it
            // does not fire after the pause.
            if (!hasSurface) {
                SurfaceView surfaceView = (SurfaceView) findViewById(R.id.view_cameraArea);
                surfaceView.getHolder().removeCallback(this);
            }
        } else {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // so the failure is only shown.
                unregisterReceiver(mResultReceiver);
            } catch (Exception e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanSettings == null) {
            // The inactivity timer exists only in camera mode, so it is shut down only there.
            inactivityTimer.shutdown();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated opens the camera; later calls do nothing until
        // surfaceDestroyed clears the flag.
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

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open camera is not opened again, and no second handler is created.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    /**
     * The decode handler reaches the viewfinder, the camera and itself through these overrides.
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
    public void handleDecode(Result obj, Bitmap barcode, float scaleFactor) {
        // Frames decoded while the number keyboard is open are dropped.
        if (canScanCode) {
            // Each decoded frame resets the inactivity timer.
            inactivityTimer.onActivity();
            String strScanCodeResult = obj.getText();
            // An empty result restarts the preview straight away, with the wrong-scan sound and a
            // toast.
            if (strScanCodeResult.isEmpty()) {
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                continuePreview();
                beepManager.playWrongMediaPlayer(BHRK003.this);
                return;
            }
            scanCodeForAPI(strScanCodeResult);
        }
    }

    /** The camera preview resumes after the keyboard closes or a scan is handled. */
    public void continuePreview() {
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    /***
     * 通过条码去API，获取商品信息 或者播放无法识别的声音
     */
    private void scanCodeForAPI(String text) {
        // Line breaks, tabs, spaces and other control characters are removed: "AB 12\r\n" becomes
        // "AB12".
        String strCode = text.replace("\r\n", "").replace("\n", "").replace("\r\t", "")
                .replace("\t", "").replace("\r", "").replaceAll("\\p{C}", "").replace(" ", "");
        CodeAnalyseUtil.Status status = codeAnalyseUtil.codeAnalyse(strCode, bolInputModel);
        // A code the parser does not accept just restarts the preview, without a sound.
        if (!status.isOk()) {
            continuePreview();
            return;
        }
        // An error, a CodeType.KWBM code or an empty parse result is rejected with the wrong-scan
        // sound; no request is made.
        if ((status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) || (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM)
                || status.getResult() == null || status.getResult().size() == 0) {
            continuePreview();
            beepManager.playWrongMediaPlayer(BHRK003.this);
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // The parsed result goes as SPTM, together with the order's GUID and DDLX.
        paramMap.put("SPTM", status.getResult());
        paramMap.put("DDID", ddb.getGUID());
        paramMap.put("DDLX", ddb.getDDLX());
        codeAnalyseUtil.setHIBCObjectNull();//置空
        codeAnalyseUtil.setUCCCodeNull();//置空
        CRKNet.rukuShangPingSaoMiaoWithParams(paramMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The preview restarts on every reply, whether success or failure, so the next
                // code can be read.
                continuePreview();
                CRKModel023 data = (CRKModel023) object;
                KWSPGLB kwspglb = data == null ? null : data.getKWSPGLB();
                // A reply without KWSPGLB plays the wrong-scan sound and shows the server's
                // message if there is one.
                if (kwspglb == null) {
                    beepManager.playWrongMediaPlayer(BHRK003.this);
                    if (data != null && !Util.objectTostring(data.getMsg()).isEmpty()) {
                        ToastUtil.showToast(data.getMsg());
                    }
                    return;
                }
                putIntoKW(kwspglb);
            }

            @Override
            public void onFailure(long result, String message) {
                super.onFailure(result, message);
                continuePreview();
                beepManager.playWrongMediaPlayer(BHRK003.this);
            }
        });
    }

    /**
     * A scanned goods of the order (matched on SPPHID) adds its quantity, and its unique code, to
     * its line in the location being worked on; the line is added there if missing.
     */
    private void putIntoKW(KWSPGLB kwspglb) {
        // The scanned goods must match one of the order's lines by SPPHID; otherwise the scan is
        // refused with a sound and a toast.
        CRKMXB inOrder = null;
        for (CRKMXB crkmxb : crkmxbList) {
            if (Util.objectTostring(crkmxb.getSPPHID()).equals(Util.objectTostring(kwspglb.getSPPHID()))) {
                inOrder = crkmxb;
                break;
            }
        }
        if (inOrder == null) {
            beepManager.playWrongMediaPlayer(BHRK003.this);
            ToastUtil.showToast(getString(R.string.goods_code_not_in_this_operate));
            return;
        }
        // When no location is flagged, the last one takes the scan; rkModels always has at least
        // the entry from onCreate, so this index exists.
        RKModel picking = rkModels.get(rkModels.size() - 1);
        for (RKModel rkModel : rkModels) {
            if (rkModel.isActivityPicking()) {
                picking = rkModel;
                break;
            }
        }
        SPDetail line = null;
        for (SPDetail spDetail : picking.getSPDetail()) {
            if (Util.objectTostring(spDetail.getSPPHID()).equals(Util.objectTostring(kwspglb.getSPPHID()))) {
                line = spDetail;
                break;
            }
        }
        // A goods line the active location does not have yet is created from the order line.
        if (line == null) {
            line = newSPDetail(inOrder);
            picking.getSPDetail().add(line);
        }
        // The scanned quantity is added: a line at 2 with SL 3 becomes 5. A null SL adds nothing,
        // but a unique code is still recorded.
        line.setSPCount(line.getSPCount() + (kwspglb.getSL() == null ? 0 : kwspglb.getSL().intValue()));
        if (kwspglb.getUnique_code() != null) {
            if (line.getUniqueCodeList() == null) {
                line.setUniqueCodeList(new ArrayList<KWSPGLB.UniqueCodeBean>());
            }
            line.getUniqueCodeList().add(kwspglb.getUnique_code());
        }
        // A successful add plays the right-scan sound and redraws the list with the new count.
        beepManager.playRightMediaPlayer(BHRK003.this);
        showList();
    }
}
