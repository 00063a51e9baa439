/*
 * A dialog-style screen that lists other picking recommendations for one item. onCreate sets the
 * layout, reads order, warehouse, location and product ids from the launch intent, and sends them
 * to CRKNet. The asynchronous reply is regrouped by warehouse and location, then shown in a
 * sectioned list through GTYW016Adapter, which receives this activity and the grouping map.
 * isActivityAlive stops a late reply from touching the screen after onDestroy. Tapping the
 * background closes the screen with custom animations.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.AnotherDialog;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW016 extends AnotherDialog {
    private Context context = this;

    /**订单主表ID*/
    private String strDDID;
    /**散件订单主表ID*/
    private String strFPDID;
    /**是否是展开项*/
    private boolean bolType;
    /**库房ID*/
    private String strCKCK;
    /**库位id*/
    private List<BigInteger> arrKWID;
    /**商品id*/
    private String strSPID;
    /**商品批号*/
    private String strSPPHID;
    /** 是否指定批号*/
    private boolean isZDPH = false;
    /** 配送数量*/
    private BigInteger intSXSL;
    /**分组位置：组序号 -> 组内条数*/
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Holds the reply's own list after sortData has reordered it in place. The adapter reads it
     * together with sectionPositionMap.
     */
    private List<JHTJDB> jhtjdbList;
    private GTYW016Adapter gtyw016Adapter;

    /**背景*/
    private RelativeLayout lyBackground;
    /**列表*/
    private SectionListView lvAnotherSelect;
    /**
     * Row index from the intent's position extra, -1 when absent. Other classes read it through
     * getPosition.
     */
    private int position;

    /**
     * True only between onCreate and onDestroy. The network callback checks it, because the reply
     * can arrive after the screen has gone.
     */
    private boolean isActivityAlive = false;

    public int getPosition() {
        return position;
    }


    /***********方法区域***********/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initViewLoad, since getViewById searches it.
        setContentView(R.layout.anotherselect);
        isActivityAlive = true;
        initViewLoad();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the close uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
    }

    /**
     * Intent values must be read before getDataByAPI builds the request from them.
     */
    private void initViewLoad() {
        getViewById();
        getIntentValues();
        getDataByAPI();
        setOnClickListener();
    }

    private void getViewById() {
        this.lyBackground = (RelativeLayout) findViewById(R.id.ly_background);
        this.lvAnotherSelect = (SectionListView) findViewById(R.id.lv_anotherSelect);
    }

    private void getIntentValues() {
        if (getIntent().hasExtra("DDID")) {
            strDDID = getIntent().getStringExtra("DDID");
        }
        if (getIntent().hasExtra("FPDID")) {
            strFPDID = getIntent().getStringExtra("FPDID");
        }
        if (getIntent().hasExtra("CKID")) {
            strCKCK = getIntent().getStringExtra("CKID");
        }
        arrKWID = new ArrayList<>();
        if (getIntent().hasExtra("KWID")) {
            // The unchecked cast expects the caller to have put an ArrayList of BigInteger under
            // KWID. Without the extra, the list stays empty.
            arrKWID = (ArrayList<BigInteger>) getIntent().getSerializableExtra("KWID");

        }
        if (getIntent().hasExtra("SPID")) {
            strSPID = getIntent().getStringExtra("SPID");
        }
        if (getIntent().hasExtra("SPPHID")) {
            strSPPHID = getIntent().getStringExtra("SPPHID");
        }
        if (getIntent().hasExtra("isZDPH")) {
            isZDPH = getIntent().getBooleanExtra("isZDPH", false);
        }
        if (getIntent().hasExtra("Type")) {
            bolType = getIntent().getBooleanExtra("Type", false);
        }

        // SXSL is read as an int extra and widened to BigInteger, and it stays zero when the extra
        // is absent.
        intSXSL = BigInteger.ZERO;
        if (getIntent().hasExtra("SXSL")) {
            intSXSL = BigInteger.valueOf(getIntent().getIntExtra("SXSL", 0));
        }
        position = getIntent().getIntExtra("position", -1);
    }

    private void setOnClickListener() {
        // Tapping the background area outside the list closes the screen.
        lyBackground.setOnClickListener(closeClick);
    }

    View.OnClickListener closeClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            finish();
        }
    };

    /**
     * 请求其他可选的拣货推荐
     */
    private void getDataByAPI() {
        // Each id goes into the request only when its string is non-empty, parsed with new
        // BigInteger. A non-numeric string throws NumberFormatException here, before any request
        // is sent. For example, DDID "123" is sent as 123.
        Map<String, Object> param = new HashMap<>();
        if (!StringUtils.isEmpty(strDDID)) {
            param.put("DDID", new BigInteger(strDDID));
        }
        if (!StringUtils.isEmpty(strFPDID)) {
            param.put("FPDID", new BigInteger(strFPDID));
        }
        if (!StringUtils.isEmpty(strCKCK)) {
            param.put("CKID", new BigInteger(strCKCK));
        }
        // KWID is sent as the list object itself, and only when it holds at least one id.
        if (arrKWID != null && arrKWID.size() != 0) {
            param.put("KWID", arrKWID);
        }
        if (!StringUtils.isEmpty(strSPID)) {
            param.put("SPID", new BigInteger(strSPID));
        }
        // SPPHID is sent only when isZDPH is true. A null or empty SPPHID is left out of the
        // request.
        if (isZDPH && !StringUtils.isEmpty(strSPPHID)) {
            param.put("SPPHID", new BigInteger(strSPPHID));
        }
        // An empty reply and a failure show the same toast. In both cases no adapter is set, so
        // the list stays as it was.
        CRKNet.jianhuoQITARecommend(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CRKModel028 cRKModel028 = (CRKModel028) data;
                // This check comes before any view access, because the callback may run after
                // onDestroy.
                if (!isActivityAlive) return;
                if (cRKModel028 == null || cRKModel028.getJHTJDB() == null || cRKModel028.getJHTJDB().size() == 0) {
                    ToastUtil.showToast(getString(R.string.wuqitakexuan));
                    return;
                }

                // sortData fills sectionPositionMap and jhtjdbList, and the adapter is built from
                // them, so sortData must come first.
                sortData(cRKModel028.getJHTJDB());
                gtyw016Adapter = new GTYW016Adapter(sectionPositionMap, jhtjdbList, GTYW016.this, bolType);
                FrameLayout sectionContainer = (FrameLayout) findViewById(R.id.section_container);
                lvAnotherSelect.setAdapter(gtyw016Adapter, sectionContainer);
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.showToast(getString(R.string.wuqitakexuan));
            }
        });
    }

    /** 按库房、库位分组重排数据，并记录每组条数 */
    private void sortData(List<JHTJDB> listData) {
        // On null or empty input, the method returns and leaves both fields unchanged. The only
        // caller here has already excluded that case.
        if (listData == null || listData.size() == 0) {
            return;
        }
        sectionPositionMap = new HashMap<>(16);
        // Maps warehouse id text to location id text to rows. Rows within one location keep their
        // input order.
        Map<String, Map<String, List<JHTJDB>>> allMap = new HashMap<>(16);

        int count = 0;

        for (int i = 0; i < listData.size(); i++) {
            String ckid = listData.get(i).getCKID().toString();
            String kwid = listData.get(i).getKWID().toString();

            Map<String, List<JHTJDB>> map = allMap.get(ckid);

            if (map == null) {
                Map<String, List<JHTJDB>> tmp = new HashMap<>();
                List<JHTJDB> tmp2 = new ArrayList<>();
                tmp2.add(listData.get(i));
                tmp.put(kwid, tmp2);
                allMap.put(ckid, tmp);
            } else {
                List<JHTJDB> tmp2 = map.get(kwid);
                if (tmp2 == null) {
                    tmp2 = new ArrayList<>();
                    map.put(kwid, tmp2);
                }
                tmp2.add(listData.get(i));
            }
        }
        // Clears the caller's list and refills it in grouped order, so the reply object's list is
        // changed in place.
        listData.clear();

        // HashMap iteration order is unspecified, so the order of the groups need not follow the
        // input.
        for (Map.Entry<String, Map<String, List<JHTJDB>>> ck : allMap.entrySet()) {
            if (ck.getKey() == null || ck.getValue() == null) {
                continue;
            }

            for (Map.Entry<String, List<JHTJDB>> kw : ck.getValue().entrySet()) {
                if (kw.getKey() == null || kw.getValue() == null) {
                    continue;
                }

                listData.addAll(kw.getValue());
                // Maps each section index to its row count. For rows A(ck1,kw1), B(ck1,kw2) and
                // C(ck1,kw1), visiting kw1 first gives the list A, C, B and the map {0:2, 1:1}.
                sectionPositionMap.put(count, kw.getValue().size());
                count++;
            }
        }

        jhtjdbList = listData;

    }

    /**
     * Quantity from the SXSL extra, zero when absent, exposed for other classes that hold this
     * activity.
     */
    public BigInteger getIntSXSL() {
        return intSXSL;
    }
}
