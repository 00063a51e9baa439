/*
 * Loads one surgery order and hands it to a sectioned list. loadData fetches the order; if its
 * ZXFX is "0" and it names a main order it fetches that main order too, and only then calls
 * loadGoods, which fills the header fragment and requests the goods of the first order id. The
 * goods reply builds DDZX003ShouShuAdapter with both orders and a map of row counts per section,
 * which onActivityResult reuses to turn a chosen section into a list position. Callbacks return
 * early once onDestroy has cleared isActivityAlive.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.DDZXNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 订单中心 surgery order detail: the operation info, the staff info and the goods with their
 * shipping and recovery counts (DDZX003ShouShuAdapter). Extra from DDZX002: "DDID".
 */
public class DDZX003 extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    BaseTitleBarView navigationView;
    FGImageView imgPt;
    FGTextView tvDdlx;
    FGTextView tvDdbhTag;
    FGTextView tvDdbh;
    FGTextView tvXdrqTag;
    FGTextView tvXdrq;
    FGTextView tvDealTag;
    FGTextView tvJxs;
    LinearLayout topllPt;
    shouShuDingDanTouBu toubu;
    FGTextView tvDdztTag;
    FGTextView tvDdztFGTextView;
    RelativeLayout top;
    SectionListView listView;
    FrameLayout sectionContainer;
    ImageView btnMessage;
    TextView tvUnreadCount;
    FrameLayout layoutMessage;

    private DDB ddb;
    /**
     * The main order, set only on the ZXFX path; it stays null otherwise or when that lookup
     * returns nothing.
     */
    private DDB ddbFX;
    /**
     * Section index to number of list rows in that section; written when the goods arrive.
     */
    private Map<Integer, Integer> sectionPositionMap = new HashMap<>();
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddzx003);
        ButterKnife.bind(this);
        isActivityAlive = true;
        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onExpandClick() {
            }
        });
        loadData(getIntent().getStringExtra("DDID"));
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /** The order, then (for a distributor's copy, ZXFX "0") its main order, then its goods. */
    private void loadData(final String ddid) {
        setProgressBar("");
        final Map<String, Object> map = new HashMap<>();
        map.put("DDID", ddid);
        DDNet.chaXunDingDanXiangQingWithParams(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                // No order means no header and no goods request, only the bar closed.
                if (data == null || ((DDModel006) data).getDDB() == null) {
                    closeProgress();
                    return;
                }
                ddb = ((DDModel006) data).getDDB();
                // Both conditions are needed: a "0" order without ZDDDID goes straight to goods
                // like any other order.
                if ("0".equals(Util.objectTostring(ddb.getZXFX())) && ddb.getZDDDID() != null) {
                    Map<String, Object> mainMap = new HashMap<>();
                    mainMap.put("DDID", ddb.getZDDDID());
                    DDNet.chaXunDingDanXiangQingWithParams(null, mainMap, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            if (!isActivityAlive) return;
                            // A null reply leaves ddbFX null, and loadGoods then falls back to the
                            // order itself.
                            ddbFX = data == null ? null : ((DDModel006) data).getDDB();
                            // The goods request still uses map, so the goods are those of the
                            // first order, not of the main one.
                            loadGoods(map);
                        }

                        @Override
                        public void onFailure(long code, String msg) {
                            super.onFailure(code, msg);
                            if (!isActivityAlive) return;
                            closeProgress();
                            ToastUtil.showToast(msg);
                        }
                    });
                } else {
                    loadGoods(map);
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    private void loadGoods(Map<String, Object> map) {
        // The header fragment shows the main order when one was found, but setDDID always gets the
        // first order's GUID.
        DDB head = ddbFX != null ? ddbFX : ddb;
        topllPt.setVisibility(View.GONE);
        toubu.setVisibility(View.VISIBLE);
        toubu.setDate(head);
        toubu.setDDID(Util.objectTostring(ddb.getGUID()));
        DDZXNet.GetOrderCenterDDSPGLB(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                closeProgress();
                // A null reply becomes an empty list so the adapter and the row count still work.
                List<DDSPGLB> goods = data == null || ((BHCGorderMode001) data).getDDSPGLB() == null
                        ? new ArrayList<DDSPGLB>() : ((BHCGorderMode001) data).getDDSPGLB();
                // Sections 0 and 1 each take one row and section 2 one row per goods line, e.g. 5
                // goods give counts 1, 1, 5.
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, goods.size());
                listView.setAdapter(new DDZX003ShouShuAdapter(sectionPositionMap, DDZX003.this, ddb, ddbFX, goods));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /** SideMenu (opened from a section header) answers with the section to scroll to. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("result")) {
            int section = data.getExtras().getInt("result");
            int position = 0;
            // Rows of all earlier sections are summed: with counts 1, 1, 5, section 2 starts at
            // position 2 and section 0 at 0. Sections without an entry add nothing, so before the
            // goods load every choice lands at 0.
            for (int i = 0; i < section; i++) {
                position += sectionPositionMap.containsKey(i) ? sectionPositionMap.get(i) : 0;
            }
            // The chosen row is placed 1 pixel below the list's top edge.
            listView.setSelectionFromTop(position, 1);
        }
    }
}
