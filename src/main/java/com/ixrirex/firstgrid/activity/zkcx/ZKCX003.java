/*
 * Shows the detail of one order, identified by the DDID intent extra, by running a chain of
 * network calls in which each success callback starts the next query. The loaded order record
 * picks the layout: DDLX "2" uses the toubu header view and ZKCX003ShouShuAdapter, while any other
 * value uses the plain header views and ZKCX003PuTongAdapter. Each step records in
 * sectionPositionMap how many rows its section holds, and the last step hands that map and all
 * fetched data to the adapter. onActivityResult later reads the same lists to turn a returned
 * section number into a list row to scroll to.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.SKDDNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.SKDDModel001;
import com.ixrirex.firstgrid.model.SKDDModel002;
import com.ixrirex.firstgrid.model.SKDDModel003;
import com.ixrirex.firstgrid.model.SKDDModel004;
import com.ixrirex.firstgrid.model.SKDDModel005;
import com.ixrirex.firstgrid.model.SKDDModel006;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZKCX003 extends BaseActivity {
    @BindView(R.id.section_container)
    FrameLayout sectionContainer;
    @BindView(R.id.top)
    RelativeLayout top;

    @BindView(R.id.tvTitle)
    BaseNavigationView navigationView;
    @BindView(R.id.img_pt)
    FGImageView imgPt;
    @BindView(R.id.tvDdlx)
    FGTextView tvDdlx;
    @BindView(R.id.tvDealTag)
    FGTextView tvDealTag;


    @BindView(R.id.tvJxs)
    FGTextView tvJxs;

    @BindView(R.id.tvDdbhTag)
    FGTextView tvDdbhTag;

    @BindView(R.id.tvDdbh)
    FGTextView tvDdbh;

    @BindView(R.id.tv_xdrqTag)
    FGTextView tvXdrqTag;

    @BindView(R.id.tvXdrq)
    FGTextView tvXdrq;

    @BindView(R.id.tvDdztTag)
    FGTextView tvDdztTag;

    @BindView(R.id.tvDdzt)
    FGTextView tvDdztFGTextView;
    @BindView(R.id.listView)
    SectionListView listView;

    @BindView(R.id.ll_pt)
    LinearLayout topllPt;

    @BindView(R.id.toubu)
    shouShuDingDanTouBu toubu;

    /**
     * Parsed from the intent and sent as the only "DDID" entry of the request map that every query
     * in the chain reuses.
     */
    private BigInteger DDID;

    private boolean state;

    private String FWHTID;
    private ZKCX003PuTongAdapter puTongAdapter;
    private ZKCX003ShouShuAdapter shouShuAdapter;
    /**
     * The order loaded for DDID; its DDLX value decides header, section keys and adapter
     * throughout the class.
     */
    private DDB ddb;
    /**
     * Main order fetched by ZDDDID, set only when DDLX is "2" and ZXFX is "0"; otherwise it stays
     * null.
     */
    private DDB ddbFX;
    private SKDDModel001.ZDHZBean zdhz;
    /**
     * Each of these lists stays null when its query returns no rows, which onActivityResult checks
     * before adding sizes.
     */
    private List<SKDDModel002.YSKMXBean> yskmxList;
    private List<SKDDModel003.WSZMXBean> wszmxList;
    private List<SKDDModel004.YKPMXBean> ykpmxList;
    private List<SKDDModel005.WKPMXBean> wkpmxList;
    private List<SKDDModel006.DDSPGLBBean> dspglbList;

    /**
     * Section index to row count. Type "2" reserves sections 0 and 1 with one row each and puts
     * ZDHZ at 2; other types reserve only 0 and put ZDHZ at 1, so every later key is one higher
     * for type "2". A YSZ list of 3 rows gives key 3 → 3 for type "2", key 2 → 3 otherwise.
     */
    private Map<Integer, Integer> sectionPositionMap = new HashMap<>();

    /**
     * Cleared in onDestroy; every callback returns early when it is false, so a response that
     * arrives after the screen is gone touches neither views nor the progress bar.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skcx002);
        // Views must be bound before initUI and loadMore use them, and the intent values must be
        // read before loadData puts DDID in the map.
        ButterKnife.bind(this);
        isActivityAlive = true;
        getIntentValues(getIntent());
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void getIntentValues(Intent intent) {
        // The DDID extra must be a decimal integer string; the BigInteger constructor throws for
        // null or non-numeric text, so the screen cannot start without it.
        DDID = new BigInteger(intent.getStringExtra("DDID"));
        state = intent.getBooleanExtra("state", false);
        FWHTID = getIntent().getStringExtra("FWHTID");
    }


    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void loadData() {
        // This progress bar is closed on each path that ends the chain while the activity is
        // alive: any failure, a missing order or ZDHZ, or after the adapter is set in loadSP.
        setProgressBar("");//加载数据

        // The same map object is passed down the whole chain, so all six section queries use the
        // same DDID.
        Map<String, BigInteger> map = new HashMap<>();
        map.put("DDID", DDID);

        DDNet.chaXunDingDanXiangQingWithParams(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                DDModel006 model = (DDModel006) data;
                // A response without a DDB ends the load with only the progress bar closed,
                // leaving the list without an adapter.
                if (data != null && model.getDDB() != null) {
                    ddb = model.getDDB();
                    String ddlx = "2";
                    // Only a type "2" order whose ZXFX reads "0" takes the extra request; any
                    // other order goes straight to loadMore with itself as header data.
                    if (ddlx.equals(ddb.getDDLX()) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {
                        //调用单独接口调主订单
                        Map getMainMap = new HashMap<>();
                        getMainMap.put("DDID", ddb.getZDDDID());
                        DDNet.chaXunDingDanXiangQingWithParams(null, getMainMap, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                if (!isActivityAlive) return;
                                DDModel006 model = (DDModel006) data;
                                if (data != null && model.getDDB() != null) {
                                    ddbFX = model.getDDB();
                                    // The header is filled from the main order, while the ddb
                                    // field keeps the order opened by DDID for the section
                                    // queries.
                                    loadMore(map, ddbFX);
                                } else {
                                    closeProgress();
                                }
                            }

                            @Override
                            public void onFailure(long code, String msg) {
                                super.onFailure(code, msg);
                                if (!isActivityAlive) return;
                                closeProgress();
                            }
                        });
                    } else {
                        loadMore(map, ddb);
                    }
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    /**
     * The ddbFX parameter hides the field of the same name; it is the header source for toubu,
     * either the main order or ddb itself.
     */
    private void loadMore(final Map<String, BigInteger> map, final DDB ddbFX) {
        if ("2".equals(ddb.getDDLX())) {
            topllPt.setVisibility(View.GONE);
            toubu.setVisibility(View.VISIBLE);
            toubu.setDate(ddbFX);
            toubu.setDDID(Util.objectTostring(ddb.getGUID()));
            toubu.setyingqangZt();
            // The JXS name on the header is set only when ZXFX reads "0"; otherwise toubu keeps
            // whatever it shows by default.
            if ("0".equals(Util.objectTostring(ddb.getZXFX()))) {
                toubu.setJxs(Util.objectTostring(ddb.getSHJXSMC()), true);
            }
            // Two header sections of one row each, so ZDHZ lands at key 2.
            sectionPositionMap.put(0, 1);
            sectionPositionMap.put(1, 1);
        } else {
            toubu.setVisibility(View.GONE);
            topllPt.setVisibility(View.VISIBLE);
            tvDdbh.setText(Util.objectTostring(ddb.getGUID()));
            tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
            tvDealTag.setText(getString(R.string.Buyer2));
            tvJxs.setText(ddb.getCJJXSMC());
            tvDdlx.setText(ddb.DDLXMC(ddb.getDDLX()));
            tvDdlx.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
            imgPt.setImageResource(ddb.DDLXTB(ddb.getDDLX()));
            tvDdztTag.setVisibility(View.GONE);
            tvDdztFGTextView.setVisibility(View.GONE);
            // One header section, so ZDHZ lands at key 1.
            sectionPositionMap.put(0, 1);
        }

        loadZDHZ(map);
    }

    private void loadZDHZ(final Map<String, BigInteger> map) {//总 订货  总 订单汇总表
        SKDDNet.chaXunDdbZDHZ(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel001 model = (SKDDModel001) data;


                // Unlike the list steps after it, a missing ZDHZ stops the chain here, so no
                // adapter is ever set.
                if (model != null && model.getZDHZ() != null) {
                    zdhz = model.getZDHZ();
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(2, 1);
                    } else {
                        sectionPositionMap.put(1, 1);
                    }

                    loadYSZ(map);
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    private void loadYSZ(final Map<String, BigInteger> map) {//已收账
        SKDDNet.chaXunDdbSZMX_YSZ(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel002 model = (SKDDModel002) data;

                // A missing or empty list is recorded as 0 rows and the chain still goes on; the
                // list field then stays null.
                if (model != null && model.getYSKMX() != null && model.getYSKMX().size() > 0) {
                    yskmxList = model.getYSKMX();
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(3, yskmxList.size());
                    } else {
                        sectionPositionMap.put(2, yskmxList.size());
                    }
                } else {
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(3, 0);
                    } else {
                        sectionPositionMap.put(2, 0);
                    }
                }

                loadWSZ(map);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    private void loadWSZ(final Map<String, BigInteger> map) {//未收账
        SKDDNet.chaXunDdbSZMX_WSZ(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel003 model = (SKDDModel003) data;

                // Same rule as YSZ: an empty result maps to 0 rows at key 4 or 3 and the chain
                // continues.
                if (model != null && model.getWSZMX() != null && model.getWSZMX().size() > 0) {
                    wszmxList = model.getWSZMX();
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(4, wszmxList.size());
                    } else {
                        sectionPositionMap.put(3, wszmxList.size());
                    }
                } else {
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(4, 0);
                    } else {
                        sectionPositionMap.put(3, 0);
                    }
                }

                loadYKP(map);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    private void loadYKP(final Map<String, BigInteger> map) {//已开票
        SKDDNet.chaXunDdbKPMX_YKP(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel004 model = (SKDDModel004) data;

                // Empty results give 0 rows at key 5 or 4; the chain goes on to WKP either way.
                if (model != null && model.getYKPMX() != null && model.getYKPMX().size() > 0) {
                    ykpmxList = model.getYKPMX();
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(5, ykpmxList.size());
                    } else {
                        sectionPositionMap.put(4, ykpmxList.size());
                    }
                } else {
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(5, 0);
                    } else {
                        sectionPositionMap.put(4, 0);
                    }

                }

                loadWKP(map);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    private void loadWKP(final Map<String, BigInteger> map) {//未开票
        SKDDNet.chaXunDdbKPMX_WKP(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel005 model = (SKDDModel005) data;

                // Empty results give 0 rows at key 6 or 5 before moving on to the last query.
                if (model != null && model.getWKPMX() != null && model.getWKPMX().size() > 0) {
                    wkpmxList = model.getWKPMX();
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(6, wkpmxList.size());
                    } else {
                        sectionPositionMap.put(5, wkpmxList.size());
                    }
                } else {
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(6, 0);
                    } else {
                        sectionPositionMap.put(5, 0);
                    }
                }

                loadSP(map);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    private void loadSP(final Map<String, BigInteger> map) {//订单商品关联表
        SKDDNet.chaXunDdbALLDDSPGLB(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel006 model = (SKDDModel006) data;

                // Last section: key 7 for type "2", key 6 otherwise, which completes the map the
                // adapter reads.
                if (model != null && model.getDDSPGLB() != null && model.getDDSPGLB().size() > 0) {
                    dspglbList = model.getDDSPGLB();
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(7, dspglbList.size());
                    } else {
                        sectionPositionMap.put(6, dspglbList.size());
                    }
                } else {
                    if ("2".equals(ddb.getDDLX())) {
                        sectionPositionMap.put(7, 0);
                    } else {
                        sectionPositionMap.put(6, 0);
                    }
                }

                // The adapter is picked by the same DDLX test as the header; only the type "2"
                // adapter also receives ddbFX.
                if ("2".equals(ddb.getDDLX())) {
                    shouShuAdapter = new ZKCX003ShouShuAdapter(sectionPositionMap, ZKCX003.this, ddb, ddbFX, zdhz, yskmxList, wszmxList, ykpmxList, wkpmxList, dspglbList);
                    listView.setAdapter(shouShuAdapter);
                } else {
                    puTongAdapter = new ZKCX003PuTongAdapter(sectionPositionMap, ZKCX003.this, ddb, zdhz, yskmxList, wszmxList, ykpmxList, wkpmxList, dspglbList);
                    listView.setAdapter(puTongAdapter);
                }

                closeProgress();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }


    //通过返回的 section 序号来设置 listview 滚动到对应的 position
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 that came back with RESULT_OK and a "result" extra
        // moves the list.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data && data.hasExtra("result")) {
            int position = data.getExtras().getInt("result");
            // jishuPosition is the last section already counted into position2; the counter starts
            // at 3 for type "2" and at 1 otherwise.
            int jishuPosition = 1;
            int position2 = 0;

            // Type "2": sections below 4 map straight to that row, and 4 or above start at row 3.
            // Other types: sections 0 and 1 map to rows 1 and 2, and 2 or above start at row 3.
            if ("2".equals(ddb.getDDLX())) {
                jishuPosition = 3;
                if (position < 4) {
                    position2 = position;
                } else {
                    position2 = 3;
                }
            } else {
                if (position < 2) {
                    position2 = position + 1;
                } else {
                    position2 = 3;
                }
            }

            // Only a non-null list adds its size, so a list that came back empty adds nothing
            // here, but the counter still moves on.
            if (jishuPosition < position) {//2. 已收账
                position2 += yskmxList != null ? yskmxList.size() : 0;
                jishuPosition++;
            }

            if (jishuPosition < position) {//3. 未收账
                position2 += wszmxList != null ? wszmxList.size() : 0;
                jishuPosition++;
            }

            if (jishuPosition < position) {//4. 已开票
                position2 += ykpmxList != null ? ykpmxList.size() : 0;
                jishuPosition++;
            }

            // The WKP rows are added only when the section asked for lies past YKP and the list is
            // not null; no counter step follows since nothing is checked after it.
            if ((jishuPosition < position) && wkpmxList != null) {//5. 未开票
                position2 += wkpmxList.size();
            }
            // Scrolls the list to the computed row, placing it one pixel above the top edge.
            listView.setSelectionFromTop(position2, -1);

        }
    }
}
