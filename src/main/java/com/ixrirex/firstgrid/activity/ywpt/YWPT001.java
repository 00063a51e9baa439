/*
 * Builds the home screen and, on every resume, reloads the user's head portrait and the grid of
 * module tiles. The tile list starts from a bundled JSON catalogue. It keeps only entries whose
 * code matches a GUID from huoQuYongHuMokuai, then filters and orders them by the
 * shouYeHuoquWithParams configuration and appends a "more" tile. Per-tile notification counts are
 * then tallied before the adapter is set. The three requests run inside each other's success
 * callbacks and share the list fields and map. A generation counter lets only the newest reload
 * write to them.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.grzx.GRZX001;
import com.ixrirex.firstgrid.activity.xxzx.XXZX001;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.TZModel003;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.YHModel007;
import com.ixrirex.firstgrid.model.YHModel008;
import com.ixrirex.firstgrid.model.YWPTModel001;
import com.ixrirex.firstgrid.model.tablemodel.MKYWB;
import com.ixrirex.firstgrid.model.tablemodel.SYGXHPZB;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.DragGrid;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页模块的主界面
 */
public class YWPT001 extends BaseActivity {

    private Handler handler = new Handler();
    private RoundImageView ivHeadPortrait;
    private FGButton btHeadPortrait, btToYWPT;
    private DragGrid dragGrid;
    private FGImageView ivToXXZX;
    /**
     * Final grid list; ywptModelFirst holds the catalogue entries matched by the first request,
     * and ywptModelAll the catalogue with hidden entries removed.
     */
    private List<YWPTB> ywptModel;
    private List<YWPTB> ywptModelFirst;
    private List<YWPTB> ywptModelAll;
    private List<SYGXHPZB> ywptModelSYGXHPZB;
    /**
     * Holds the "ID" parameter built in dataDidLoad and reused by the chained requests and by
     * tzAPI.
     */
    Map<String, Long> map;
    private Context mContext;
    private String bannerpath;
    private FGTextView tvJc, tvQc;
    private Drawable drawable;
    /**
     * Raised by each dataDidLoad; callbacks compare their captured value against it and return
     * early when a newer reload has started, so a late response from an older resume cannot append
     * to the lists a newer reload created.
     */
    private int loadGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywpt001);
        mContext = this;

        // Must run before btnClickEvent and the setText calls below, which use the views it looks
        // up.
        viewDidLoad();
        btnClickEvent();
        // Shows the name cached in preferences at once; imgDidLoad later replaces it with the name
        // from the server record.
        tvJc.setText(PreferenceController.getPreferenceYHXM());
        tvQc.setText(PreferenceController.getPreferenceJGMC());
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    /**
     * Fetches the user record by the stored ID. When WDID is empty it returns before touching the
     * name or image, so the layout's default portrait and the cached name stay.
     */
    private void imgDidLoad() {
        Map map = new HashMap<>();
        map.put("ID", PreferenceController.getPreferenceYHID());

        YHNet.yongHuChaXunWithParams(null, map, new ABSHttpCallback()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(Object result)
            {
                YHModel003 yhModel003 = (YHModel003) result;
                YHB yhb = yhModel003.getYHB();
                if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID())))
                {
                    // 没有用户头像记录时，显示默认头像；
                    return;
                }
                // The image URL is derived from WDID; Glide shows the placeholder until the
                // download finishes and ties the request to this activity's lifecycle.
                bannerpath = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                tvJc.setText(yhb.getYHXM());
                Glide.with(YWPT001.this)
                        .load(bannerpath)
                        .placeholder(R.drawable.icon_gezx_tx2)
                        .into(ivHeadPortrait);
            }

        });
    }

    private void dataDidLoad() {
        // Pre-increment gives this reload a number different from every earlier one, which the
        // callbacks capture.
        final int generation = ++loadGeneration;
        // The lists are replaced with new objects rather than cleared, so an adapter from an
        // earlier reload keeps its own list untouched.
        ywptModelAll = getYw();
        ywptModel = new ArrayList<>();
        ywptModelFirst = new ArrayList<>();
        map = new HashMap<>();
        map.put("ID", PreferenceController.getPreferenceYHID());
        setProgressBar();

        YHNet.huoQuYongHuMokuai(map, new ABSHttpCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                if (generation != loadGeneration) {
                    return;
                }
                YHModel008 yhModel008 = (YHModel008) result;
                List<MKYWB> mkywb = yhModel008.getMKYWB();
                if (mkywb == null)
                {
                    mkywb = new ArrayList<>();
                }
                // Catalogue order is kept, and an entry is added once per matching GUID. Example:
                // catalogue [A, B, C] and GUIDs {C, A} give [A, C].
                for (int i = 0; i < ywptModelAll.size(); i++)
                {
                    YWPTB ywptb = ywptModelAll.get(i);
                    for (int j = 0; j < mkywb.size(); j++)
                    {
                        MKYWB mkywbItem = mkywb.get(j);
                        if (ywptb.getCode().equals(mkywbItem.getGUID().toString()))
                        {
                            ywptModelFirst.add(ywptb);
                        }
                    }
                }

                // Started only after the first response is processed, so ywptModelFirst is
                // complete when the configuration is applied.
                YHNet.shouYeHuoquWithParams(null, map, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        if (generation != loadGeneration) {
                            return;
                        }
                        YHModel007 yhModel007 = (YHModel007) result;
                        ywptModelSYGXHPZB = yhModel007.getSYGXHPZB();
                        if (ywptModelSYGXHPZB == null) {
                            ywptModelSYGXHPZB = new ArrayList<>();
                        }
                        // Tile order follows the order of configuration entries, not the XSYXJ
                        // value; entries with XSYXJ of zero or less are skipped. Example: entries
                        // (C,"1"), (A,"0"), (B,"2") with ywptModelFirst [A, C] give [C]. B is
                        // dropped because the first request did not match it.
                        for (int i = 0; i < ywptModelSYGXHPZB.size(); i++) {
                            SYGXHPZB sygxhpzb = ywptModelSYGXHPZB.get(i);
                            int isHidden = Integer.valueOf(sygxhpzb.getXSYXJ());
                            if (isHidden > 0) {
                                for (int j = 0; j < ywptModelFirst.size(); j++) {
                                    YWPTB ywptb = ywptModelFirst.get(j);
                                    if (ywptb.getCode().equals(sygxhpzb.getMKYWID())) {
                                        ywptModel.add(ywptb);
                                    }
                                }
                            }
                        }
                        // The "more" tile always goes last. Its storyboard and identifier make the
                        // adapter launch ywpt.YWPT002, and its name equals R.string.more, which
                        // the adapter's returnData uses to leave it out of the saved
                        // configuration.
                        YWPTB ywptb = new YWPTB();
                        ywptb.setName(mContext.getResources().getString(R.string.more));
                        ywptb.setImageDown("icon_pt_gd");
                        ywptb.setIdentifier("YWPT002");
                        ywptb.setStoryboardWithName("ywpt");
                        ywptModel.add(ywptb);
                        closeProgress();

                        // Called only once the tile list is final, so the counts land on the tiles
                        // that are shown.
                        tzAPI();
                    }
                });
            }
        });
    }

    private void tzAPI() {
        // Captures the current value without incrementing, because this request belongs to the
        // same reload as dataDidLoad.
        final int generation = loadGeneration;
        TZNet.duoGeTongZhiMingXiChaXunWithParams(map, map, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (generation != loadGeneration) {
                    return;
                }
                TZModel003 tzModel003 = (TZModel003) result;
                List<TZMXB> tzmxb = tzModel003.getTZMXB();
                if (tzmxb == null) {
                    tzmxb = new ArrayList<>();
                }
                // 清零每个应用的通知数
                for (int i = 0; i < ywptModel.size(); i++) {
                    ywptModel.get(i).setTongZhi(0);
                }
                // Each notification whose MKYWID equals a tile code adds one to that tile.
                // Example: three notifications for C and none for A leave C at 3 and A at 0.
                for (int i = 0; i < tzmxb.size(); i++) {
                    TZMXB tzmxbItem = tzmxb.get(i);
                    for (int j = 0; j < ywptModel.size(); j++) {
                        YWPTB ywptb = ywptModel.get(j);
                        if (Util.objectTostring(tzmxbItem.getMKYWID()).equals(
                                ywptb.getCode())) {
                            ywptb.setTongZhi(ywptb.getTongZhi() + 1);
                        }
                    }
                }
                // The icon depends only on whether any notification came back, even if none
                // matched a tile.
                if (tzmxb.isEmpty()) {
                    ivToXXZX.setImageResource(Util.getResource("icon_pt_xxzx"));
                } else {
                    ivToXXZX.setImageResource(Util.getResource("icon_pt_xxzx_ts"));
                }
                // The adapter is set only here, at the end of the chain, so the grid shows the new
                // tiles after all three responses have been handled.
                dragGrid.setAdapter(new YWPT00101Adapter(YWPT001.this, ywptModel,
                        ywptModelSYGXHPZB));
            }
        });
    }

    /**
     * Parses the bundled catalogue with Gson and drops entries whose isHidden is "0". Setting i to
     * -1 restarts the scan at index 0 after the loop increment, so neighbouring hidden entries are
     * not skipped. Example: [A(0), B(0), C(1)] becomes [C].
     */
    private List<YWPTB> getYw() {
        String json = Util.getJson(Constants.mContext, R.raw.ywptb);
        Gson gson = new Gson();
        YWPTModel001 ywptModel001 = gson.fromJson(json, YWPTModel001.class);
        List<YWPTB> ywptb = ywptModel001.getYWPTB();
        for (int i = 0; i < ywptb.size(); i++) {
            if ("0".equals(ywptb.get(i).getIsHidden())) {
                ywptb.remove(i);
                i = -1;
            }
        }
        return ywptb;
    }

    /**
     * Reads the URL's content as a stream on the calling thread and decodes it into a Drawable;
     * any exception is reported and yields null.
     */
    private Drawable loadImageFromWebOperations(String url) {
        try {
            InputStream is = (InputStream) new URL(url).getContent();
            Drawable d = Drawable.createFromStream(is, "head portrait");
            return d;
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
            return null;
        }
    }

    private void viewDidLoad() {
        ivHeadPortrait = findViewById(R.id.iv_headPortrait);
        btHeadPortrait = findViewById(R.id.bt_headPortrait);
        btToYWPT = findViewById(R.id.bt_toYWPT);
        dragGrid = findViewById(R.id.userGridView);
        ivToXXZX = findViewById(R.id.iv_toXXZX);
        tvJc = findViewById(R.id.tv_jc);
        tvQc = findViewById(R.id.tv_qc);
    }

    private void btnClickEvent() {
        // One listener serves both buttons and forwards to clickEvent.
        NoDoubleClickListener clickEvent = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                YWPT001.this.clickEvent(v);
            }

        };

        btHeadPortrait.setOnClickListener(clickEvent);
        btToYWPT.setOnClickListener(clickEvent);
    }

    /* button的点击事件处理 */
    public void clickEvent(View v) {
        Intent intent = null;
        // Only the two ids wired in btnClickEvent start a screen; bt_headPortrait opens GRZX001
        // and bt_toYWPT opens XXZX001.
        switch (v.getId()) {
            case R.id.bt_headPortrait:
                intent = new Intent(this, GRZX001.class);
                startActivity(intent);
                break;
            case R.id.bt_toYWPT:
                intent = new Intent(this, XXZX001.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // each time when this page appear it will be invoked first method
    @Override
    public void onResume() {
        super.onResume();
        // Both reloads run on every resume, so coming back from another screen refreshes the
        // portrait, tiles and counts.
        imgDidLoad();
        dataDidLoad();
    }

}
