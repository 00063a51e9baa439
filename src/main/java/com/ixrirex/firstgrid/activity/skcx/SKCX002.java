/*
 * Shows one order's summary and detail lists in a sectioned list. onCreate binds the views, reads
 * the order id from the intent and starts a chain of network calls in which each success callback
 * starts the next step. The chain fetches the order, a linked order when needed, a summary, four
 * detail lists and the DDSPGLB list, then builds one of two adapters. The callbacks fill shared
 * fields and sectionPositionMap, which holds each section's row count, and they stop once the
 * screen is destroyed. onActivityResult later reads the same lists to scroll to a chosen section.
 */
package com.ixrirex.firstgrid.activity.skcx;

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

public class SKCX002 extends BaseActivity {
    /**
     * Parsed from a string extra and sent as "DDID" in every request of the load chain.
     */
    private BigInteger DDID;//订单id
    private DDB ddb;//订单
    /**
     * Assigned only when ddb has DDLX "2" and ZXFX "0", from the order whose id is ddb's ZDDDID;
     * in every other case it stays null.
     */
    private DDB ddbFX;
    private SKDDModel001.ZDHZBean zdhz;
    /**
     * Each of these lists stays null when its request returns no list or an empty one, so readers
     * must check for null.
     */
    private List<SKDDModel002.YSKMXBean> yskmxList;
    private List<SKDDModel003.WSZMXBean> wszmxList;//未收账
    private List<SKDDModel004.YKPMXBean> ykpmxList;//已开票
    private List<SKDDModel005.WKPMXBean> wkpmxList;//未开票
    private List<SKDDModel006.DDSPGLBBean> dspglbList;

    private boolean state;

    /**
     * Only one of the two adapters is created, chosen by whether ddb's DDLX is "2".
     */
    private SKCX002PuTongAdapter puTongAdapter;

    private SKCX002ShouShuAdapter shouShuAdapter;

    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;
    @BindView(R.id.toubu)
    shouShuDingDanTouBu toubu;
    @BindView(R.id.tv_ddbh)
    FGTextView tvDdbh;
    @BindView(R.id.tv_ddlx)
    FGTextView tvDdlx;
    @BindView(R.id.tv_xdrq)
    FGTextView tvXdrq;
    @BindView(R.id.tv_dddzt)
    FGTextView tvDdztFGTextView;
    @BindView(R.id.tv_jxs)
    FGTextView tvJxs;
    @BindView(R.id.sectionListview)
    SectionListView listView;
    @BindView(R.id.RL_top)
    RelativeLayout top;
    @BindView(R.id.ll_pt)
    LinearLayout topllPt;
    @BindView(R.id.tv_ddzt_tag)
    FGTextView tvDdztTag;
    @BindView(R.id.tv_dealTag)
    FGTextView tvDealTag;
    @BindView(R.id.tv_bhtag)
    FGTextView tvDdbhTag;
    @BindView(R.id.tv_xdrqTag)
    FGTextView tvXdrqTag;
    @BindView(R.id.sectionContainer)
    FrameLayout sectionContainer;
    @BindView(R.id.img_pt)
    FGImageView imgPt;
    private String FWHTID;


    /**
     * Maps a section index to its row count. For DDLX "2" there are two header sections, so every
     * later section has a key one higher than for other orders: summary at 2 and the DDSPGLB list
     * at 7, against 1 and 6.
     */
    private Map<Integer, Integer> sectionPositionMap = new HashMap<Integer, Integer>();

    /**
     * Checked first in every network callback, so a reply that arrives after onDestroy touches no
     * views or fields.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skcx002);
        ButterKnife.bind(this);
        // Must be true before loadData runs, or the first callback would return straight away.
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

    private void getIntentValues(Intent i) {
        // new BigInteger throws NullPointerException if the extra is missing and
        // NumberFormatException if it is not a decimal integer.
        DDID = new BigInteger(i.getStringExtra("DDID"));
        state = i.getBooleanExtra("state", false);
        FWHTID = getIntent().getStringExtra("FWHTID");
    }


    private void initUI() {
        // The back button closes the screen, and the right button does nothing.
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
        // Closed again by whichever step ends the chain: a failure, a missing order or summary, or
        // loadSP after it sets the adapter.
        setProgressBar("");
        // This same map, holding the original DDID, is passed down the whole chain, so every
        // detail request asks about this order even when a linked order is fetched.
        final Map<String, BigInteger> map = new HashMap<>();
        map.put("DDID", DDID);
        //获取订单详情
        DDNet.chaXunDingDanXiangQingWithParams(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                DDModel006 ddModel006 = (DDModel006) data;
                // An empty reply or a reply without an order ends loading and leaves the list with
                // no adapter.
                if (data == null || ddModel006.getDDB() == null) {
                    closeProgress();
                    return;
                }
                ddb = ddModel006.getDDB();
                // Only DDLX "2" orders whose ZXFX has the string form "0" need the linked order
                // before the header can be filled.
                if ("2".equals(ddb.getDDLX()) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {
                    final Map<String, BigInteger> ddFXmap = new HashMap<>();
                    // The nested request has its own map keyed by ddb's ZDDDID, and the outer map
                    // is kept for later calls.
                    ddFXmap.put("DDID", ddb.getZDDDID());
                    //获取订单详情
                    DDNet.chaXunDingDanXiangQingWithParams(null, ddFXmap, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            if (!isActivityAlive) return;

                            DDModel006 ddModel006 = (DDModel006) data;
                            if (data == null || ddModel006.getDDB() == null) {
                                closeProgress();
                                return;
                            }
                            ddbFX = ddModel006.getDDB();
                            // The header is filled from the linked order, but the next requests
                            // still use the original map.
                            loadMore(map, ddbFX);
                        }

                        @Override
                        public void onFailure(long errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            if (!isActivityAlive) return;
                            closeProgress();
                        }
                    });
                } else {
                    // Here ddb itself fills the header, while the field ddbFX stays null.
                    loadMore(map, ddb);
                }
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    //填充订单头部信息并继续加载明细
    private void loadMore(final Map<String, BigInteger> map, final DDB ddbFX) {
        // The parameter ddbFX hides the field: it is either the linked order just fetched or ddb
        // itself. The branch picks one of the two header layouts and records its sections.
        if ("2".equals(ddb.getDDLX())) {
            topllPt.setVisibility(View.GONE);
            toubu.setVisibility(View.VISIBLE);
            toubu.setDate(ddbFX);
            toubu.setDDID(Util.objectTostring(ddb.getGUID()));
            toubu.setyingqangZt();
            // Only when ZXFX is "0" does the header show ddb's SHJXSMC as the dealer name.
            if ("0".equals(Util.objectTostring(ddb.getZXFX()))) {
                toubu.setJxs(Util.objectTostring(ddb.getSHJXSMC()), true);
            }
            // Keys 0 and 1 hold one row each, so the summary goes to key 2.
            sectionPositionMap.put(0, 1);//收售订单头部有两个
            sectionPositionMap.put(1, 1);
        } else {
            toubu.setVisibility(View.GONE);
            topllPt.setVisibility(View.VISIBLE);
            tvDdbh.setText(Util.objectTostring(ddb.getGUID()));
            // CJSJ is turned into a string and shown as a date only, in yyyy-MM-dd form.
            tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
            tvDealTag.setText(getString(R.string.Buyer2));
            tvJxs.setText(ddb.getCJJXSMC());
            //订单类型
            tvDdlx.setText(ddb.DDLXMC(ddb.getDDLX()));
            tvDdlx.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
            imgPt.setImageResource(ddb.DDLXTB(ddb.getDDLX()));
            // The ordinary header never shows the status label or its value.
            tvDdztTag.setVisibility(View.GONE);
            tvDdztFGTextView.setVisibility(View.GONE);
            sectionPositionMap.put(0, 1);
        }
        loadZDHZ(map);
    }

    private void loadZDHZ(final Map<String, BigInteger> map) {
        SKDDNet.chaXunDdbZDHZ(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel001 skddModel001 = (SKDDModel001) data;
                // Unlike the detail lists, a missing summary stops the chain without an adapter,
                // and nothing is shown beyond the header.
                if (skddModel001 != null && skddModel001.getZDHZ() != null) {
                    zdhz = skddModel001.getZDHZ();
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
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });

    }

    private void loadYSZ(final Map<String, BigInteger> map) {
        SKDDNet.chaXunDdbSZMX_YSZ(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel002 skddModel002 = (SKDDModel002) data;
                // An empty or missing list still records a row count of 0 and lets the chain go
                // on, so an order with no received rows still reaches the adapter.
                if (skddModel002 != null && skddModel002.getYSKMX() != null && skddModel002.getYSKMX().size() > 0) {
                    yskmxList = skddModel002.getYSKMX();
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
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });

    }

    /**
     * Works like loadYSZ and writes its row count under key 4 for DDLX "2" and key 3 for other
     * orders.
     */
    private void loadWSZ(final Map<String, BigInteger> map) {
        SKDDNet.chaXunDdbSZMX_WSZ(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel003 skddModel003 = (SKDDModel003) data;
                if (skddModel003 != null && skddModel003.getWSZMX() != null && skddModel003.getWSZMX().size() > 0) {
                    wszmxList = skddModel003.getWSZMX();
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
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });

    }

    /**
     * Writes key 5 for DDLX "2" or key 4 otherwise, then hands on to loadWKP.
     */
    private void loadYKP(final Map<String, BigInteger> map) {
        SKDDNet.chaXunDdbKPMX_YKP(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel004 skddModel004 = (SKDDModel004) data;
                if (skddModel004 != null && skddModel004.getYKPMX() != null && skddModel004.getYKPMX().size() > 0) {
                    ykpmxList = skddModel004.getYKPMX();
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
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });

    }

    /**
     * Writes key 6 for DDLX "2" or key 5 otherwise; it is the last detail list before the DDSPGLB
     * list.
     */
    private void loadWKP(final Map<String, BigInteger> map) {
        SKDDNet.chaXunDdbKPMX_WKP(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel005 skddModel005 = (SKDDModel005) data;
                if (skddModel005 != null && skddModel005.getWKPMX() != null && skddModel005.getWKPMX().size() > 0) {
                    wkpmxList = skddModel005.getWKPMX();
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
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }

    /**
     * Final step: by now every section key has a value, so the adapter is built from a complete
     * map.
     */
    private void loadSP(final Map<String, BigInteger> map) {
        SKDDNet.chaXunDdbALLDDSPGLB(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                SKDDModel006 skddModel006 = (SKDDModel006) data;
                if (skddModel006 != null && skddModel006.getDDSPGLB() != null && skddModel006.getDDSPGLB().size() > 0) {
                    dspglbList = skddModel006.getDDSPGLB();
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
                // The DDLX "2" adapter also receives the field ddbFX, which is null unless the
                // linked order was fetched.
                if ("2".equals(ddb.getDDLX())) {//收售
                    shouShuAdapter = new SKCX002ShouShuAdapter(sectionPositionMap, SKCX002.this, ddb, ddbFX, zdhz, yskmxList, wszmxList, ykpmxList, wkpmxList, dspglbList);
                    listView.setAdapter(shouShuAdapter);
                } else {
                    puTongAdapter = new SKCX002PuTongAdapter(sectionPositionMap, SKCX002.this, ddb, zdhz, yskmxList, wszmxList, ykpmxList, wkpmxList, dspglbList);
                    listView.setAdapter(puTongAdapter);
                }
                // This is the only success path that closes the progress indicator after showing
                // data.
                closeProgress();
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) return;
                closeProgress();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Responses with another request code, a non-OK result or no "result" extra are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && (data != null && data.hasExtra("result"))) {
            int position = data.getExtras().getInt("result");
            // sectionIndex counts the sections already passed, and listPosition is the row reached
            // so far.
            int sectionIndex = 1;
            int listPosition;
            // For DDLX "2", positions 0 to 3 map straight to rows 0 to 3. Higher positions start
            // at row 3 with sectionIndex 3. For example, position 5 with 3 received and 2
            // unreceived rows gives 3 + 3 + 2 = 8.
            if("2".equals(ddb.getDDLX())){//收售
                if(position < 4){
                    listPosition = position;
                }else{
                    listPosition = 3;
                }
                sectionIndex = 3;
            }else{
                // Rows are shifted by one for the single header: position 0 gives row 1, position
                // 1 gives row 2, and any higher position starts at row 3.
                listPosition = position < 2 ? position + 1 : 3;
            }
            // Each step skips one detail section's rows while the target lies beyond it. Example:
            // an ordinary order, position 3, with 2 received and 4 unreceived rows gives 3 + 2 + 4
            // = 9. A null list adds nothing but still advances sectionIndex.
            if(sectionIndex < position){
                if(yskmxList != null){
                    listPosition = listPosition + yskmxList.size();
                }
                sectionIndex = sectionIndex + 1;
            }
            if(sectionIndex < position){
                if(wszmxList != null){
                    listPosition = listPosition + wszmxList.size();
                }
                sectionIndex = sectionIndex + 1;
            }
            if(sectionIndex < position){
                if(ykpmxList != null){
                    listPosition = listPosition + ykpmxList.size();
                }
                sectionIndex = sectionIndex + 1;
            }
            // The last step does not advance sectionIndex, because no check follows it.
            if(sectionIndex < position){
                if(wkpmxList != null){
                    listPosition = listPosition + wkpmxList.size();
                }
            }
            //跳转到指定位置
            listView.setSelectionFromTop(listPosition,-1);
        }
    }

}
