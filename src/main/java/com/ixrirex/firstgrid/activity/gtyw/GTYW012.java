/*
 * Shows one stock-out document as a sectioned list. onCreate reads a DDB object and a numeric CKDH
 * string from the launching intent, then initData issues two chained CRKNet requests. The first
 * request loads the document record, whose fields become the rows of section 0, and only on its
 * success does the second load the detail lines. Detail lines become CKDXQ items, which are
 * grouped by location ID in first-seen order and appended to dataList with one group per section.
 * The adapter is created and attached only after both requests succeed, so dataList and
 * sectionPositionMap are complete before it first reads them.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel002;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.JHJLModel;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库单详情
 */
public class GTYW012 extends BaseActivity {
    private SectionListView sectionListView;
    /**
     * Flat row list shared with the adapter: the section 0 values come first, then each location
     * group's CKDXQ items in group order.
     */
    private List<Object> dataList;
    /**
     * Maps section index to row count. Section 0 holds the header rows, and sections 1 upward hold
     * one location group each.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private GTYW012ListViewAdapter myAdapter;
    /**
     * Refers to the activity itself, for use where the anonymous callbacks need a Context.
     */
    private Context context = this;
    private DDB ddb;
    private BigInteger ckdid;
    private List<CRKMXB> crkmxbList;
    private CRKDB crkdb;
    ArrayList<JHJLModel> arrJHJLModel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw012_main);
        initView();
        // DDB is only read later, in the second request's parameters, so a missing extra fails
        // there rather than here.
        ddb = (DDB) getIntent().getSerializableExtra("DDB");
        // The CKDH extra must be a decimal integer string. If it is absent or holds other text,
        // the BigInteger constructor throws and onCreate fails.
        ckdid = new BigInteger(getIntent().getStringExtra("CKDH")); // 出库单号
        initData();
    }

    private void initView() {
        BaseNavigationView uiNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uiNavigationView.setStrTitle(getString(R.string.stockoutDetail));
        // 设置标题右键不可见
        uiNavigationView.getBtnRight().setVisibility(View.GONE);
        // Back finishes the activity. The right-click callback does nothing, since that button was
        // hidden above.
        uiNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initData() {
        sectionListView = (SectionListView) findViewById(R.id.gtyw012_listView);
        sectionPositionMap = new HashMap<>();
        dataList = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("CRKDID", ckdid);
        // Only onSuccess is overridden here, so on a failed request no rows are added and no
        // adapter is set by this code.
        CRKNet.huoquDangeChurukudanXiangqing(null, param, new ABSHttpCallback() {
            @Override
            public void onSuccess(final Object data) {
                super.onSuccess(data);
                int sectionTmp = 0;
                crkdb = ((CRKModel002) data).getCRKDB();

                // These four values always occupy positions 0 to 3 of section 0.
                dataList.add(crkdb.getGUID());
                dataList.add(crkdb.getCKCK());
                dataList.add(crkdb.getCJSJ());
                dataList.add(crkdb.getYHXM());

                // The JHR value is added only when non-empty. Section 0 then has 5 rows with it
                // and 4 without, and every later row shifts by one accordingly.
                if (!TextUtils.isEmpty(crkdb.getJHR())) {
                    dataList.add(crkdb.getJHR());
                    sectionPositionMap.put(sectionTmp, 5);
                } else {
                    sectionPositionMap.put(sectionTmp, 4);
                }

                Map<String, Object> param = new HashMap<String, Object>();
                param.put("DDID", ddb.getGUID());
                param.put("CRKDID", ckdid);
                // This request is issued only from the first request's success, so the header rows
                // are always in dataList before any detail row is added.
                CRKNet.huoquDangeChurukudanMingxi(null, param, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(final Object data) {
                        super.onSuccess(data);
                        crkmxbList = ((CRKModel003) data).getCRKMXB();
                        List<CKDXQ> ckdxqList = new ArrayList<>();
                        for (CRKMXB crkmxb : crkmxbList) {
                            CKDXQ ckdxq = new CKDXQ();
                            ckdxq.setKWID(crkmxb.getKWID());
                            ckdxq.setKWMC(crkmxb.getKWLJ());
                            ckdxq.setSPBH(crkmxb.getSPBH());
                            ckdxq.setSPMC(crkmxb.getSPMC());
                            ckdxq.setSPMS(crkmxb.getSPMC());
                            ckdxq.setSPPH(crkmxb.getSPPH());
                            ckdxq.setTotalYYSL(crkmxb.getSL().intValue());
                            ckdxq.setPPMC(crkmxb.getPPMC());
                            // Any intent carrying a daifuhe extra, whatever its value, marks every
                            // item 0. Otherwise each item is marked 2.
                            if (getIntent().hasExtra("daifuhe")) {
                                ckdxq.setBiaoJi(0); // 待复核
                            } else {
                                ckdxq.setBiaoJi(2);
                            }
                            ckdxq.setSterilization_number(crkmxb.getSterilization_number());
                            ckdxqList.add(ckdxq);
                        }

                        // 库位集合
                        arrJHJLModel = new ArrayList<>();
                        // 遍历出库单详情数据源，将库位信息与商品信息关联起来
                        for (CKDXQ ckdxq : ckdxqList) {
                            // This is a linear search over the existing groups, comparing location
                            // IDs as strings. When a match is found, position ends at that group's
                            // index.
                            boolean flag = false; // 判断是否有库位ID相同的库位信息存在
                            int position = 0;
                            for (JHJLModel jhjlModel : arrJHJLModel) {
                                if (Util.objectTostring(jhjlModel.getKWID()).equals(Util.objectTostring(ckdxq.getKWID()))) {
                                    flag = true;
                                    break;
                                }
                                position++;
                            }
                            // Groups keep first-seen order and items keep arrival order. For
                            // example, IDs A, B, A give group A with the first and third items and
                            // group B with the second.
                            if (!flag) {
                                JHJLModel jhjlModel = new JHJLModel();
                                jhjlModel.setKWID(ckdxq.getKWID());
                                jhjlModel.setKWMC(ckdxq.getKWMC());
                                jhjlModel.setCKDXQ(new ArrayList<CKDXQ>());
                                jhjlModel.getCKDXQ().add(ckdxq);
                                arrJHJLModel.add(jhjlModel);
                            } else {
                                // position为原库位的位置索引
                                arrJHJLModel.get(position).getCKDXQ().add(ckdxq);
                            }
                        }

                        // Location sections start at 1 because section 0 holds the header rows.
                        // For example, 4 header rows plus groups A with 2 items and B with 1 give
                        // the map {0:4, 1:2, 2:1}, with A at rows 4 to 5 and B at row 6.
                        int positionSrc = 1;
                        for (JHJLModel jhjlModel : arrJHJLModel) {
                            sectionPositionMap.put(positionSrc, jhjlModel.getCKDXQ().size());
                            positionSrc++;
                            if (jhjlModel.getCKDXQ().isEmpty()) {
                                break;
                            }
                            for (CKDXQ ckdxq : jhjlModel.getCKDXQ()) {
                                dataList.add(ckdxq);
                            }
                        }
                        // The section_container frame is handed to the list together with the
                        // adapter.
                        myAdapter = new GTYW012ListViewAdapter(sectionPositionMap, dataList, context);
                        FrameLayout section_view = (FrameLayout) findViewById(R.id.section_container);
                        sectionListView.setAdapter(myAdapter, section_view);
                    }
                });
            }
        });
    }
}
