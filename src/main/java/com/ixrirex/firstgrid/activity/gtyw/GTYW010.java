/*
 * Builds a picking-record screen from data handed over in the launching intent: an order, a list
 * of location records with nested goods and batch details, and an outbound summary list. initData
 * flattens the nested records into one row per batch, merges rows that share goods, batch,
 * location and owner, fills in names and descriptions from the summary, and groups the rows by
 * location. setdata then lays out one flat list plus a map of section sizes, which the adapter
 * reads by position, so the two must stay in step.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JHJLModel;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 拣货记录页面
 *
 */
public class GTYW010 extends BaseActivity {

    private Context context = this;

    private SectionListView sectionListView;

    /**
     * 传过来的订单对象
     */
    private DDB ddborderDeatilModel;

    /**
     * 传过来的货位审批表
     */
    private ArrayList<KWSPB> arrKWSPB;

    /**
     *传过来的出库单汇总信息
     */
    ArrayList<CRKMXB> arrChuKuDanHuiZongList;

    /**
     * 出库单详情
     */
    ArrayList<CKDXQ> arrCKDXQ = new ArrayList<CKDXQ>();

    /**
     * 拣货记录集合
     */
    ArrayList<JHJLModel> arrJHJLModel;

    /**
     * Flat row list read by the adapter: three header values at indexes 0 to 2, then every grouped
     * detail row in group order.
     */
    private List<Object> dataList;
    /**
     * Maps a section number to its row count; section 0 is always 3 and each later section is one
     * location group, so summing the counts gives each section's start index in dataList.
     */
    private Map<Integer, Integer> sectionPositionMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw010);

        // Each extra is read only if present, but initData iterates arrKWSPB and
        // arrChuKuDanHuiZongList and setdata reads the order, so all three must be supplied for
        // the screen to build.
        if (getIntent().hasExtra("ddborderDeatilModel")) {
            this.ddborderDeatilModel = (DDB) getIntent().getExtras().getSerializable("ddborderDeatilModel") ;
        }
        if (getIntent().hasExtra("arrKWSPB")) {
            this.arrKWSPB = (ArrayList<KWSPB>) getIntent().getExtras().getSerializable("arrKWSPB") ;
        }
        if (getIntent().hasExtra("arrChuKuDanHuiZongList")) {
            this.arrChuKuDanHuiZongList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("arrChuKuDanHuiZongList") ;
        }

        //加载视图
        initView();
        //加载视图数据
        initViewLoad();
    }

    protected void initView() {
        BaseNavigationView v = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        v.setStrTitle(getString(R.string.thisPickingRecord));
        v.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Creates the empty map and list before initData fills them; the adapter is given these same
     * objects.
     */
    private void initViewLoad(){
        sectionListView = (SectionListView) findViewById(R.id.gtyw010_listView);
        sectionPositionMap = new HashMap<Integer, Integer>();
        dataList = new ArrayList<Object>();
        initData();
    }

    /**
     * Turns the intent data into location groups in four passes and then binds the adapter; the
     * order matters, since merging needs the flat rows and grouping needs the merged rows.
     */
    private void initData(){

        ArrayList<CKDXQ> arrAllCKDXQ = new ArrayList<CKDXQ>();
        //1.组装出库请求货位商品列表
        for(KWSPB item : arrKWSPB) {
            for (int i = 0; i < item.getKWSPDetail().size(); i++) {
                for (KWSPDetailProperty items : item.getKWSPDetail().get(i).getKWSPDetailProperty()) {
                    // One row per batch property; the location name comes from the location path
                    // field, and the batch's quantity becomes the starting total.
                    CKDXQ ckdxq = new CKDXQ();
                    ckdxq.setKWID(item.getKWID());
                    ckdxq.setKWMC(item.getKWLJ());
                    ckdxq.setSPBH(item.getKWSPDetail().get(i).getSPBH());
                    ckdxq.setSPID(item.getKWSPDetail().get(i).getSPID());
                    ckdxq.setSPPH(items.getSPPH());
                    ckdxq.setSPPHID(items.getSPPHID());
                    ckdxq.setTotalYYSL(items.getYYSL());
                    ckdxq.setKCSL(items.getKCSL());
                    ckdxq.setShow_owner_id(items.getShow_owner_id());
                    arrAllCKDXQ.add(ckdxq);
                }
            }
        }

        arrCKDXQ = new ArrayList<CKDXQ>();

        //2.想把批次相同的数量进行汇总
        for (int i = 0; i < arrAllCKDXQ.size(); i++) {
            // A fresh copy is built so the totals added below never change the entries in
            // arrAllCKDXQ.
            CKDXQ ckdxq = new CKDXQ();
            ckdxq.setKWID(arrAllCKDXQ.get(i).getKWID());
            ckdxq.setKWMC(arrAllCKDXQ.get(i).getKWMC());
            ckdxq.setSPBH(arrAllCKDXQ.get(i).getSPBH());
            ckdxq.setSPID(arrAllCKDXQ.get(i).getSPID());
            ckdxq.setSPPH(arrAllCKDXQ.get(i).getSPPH());
            ckdxq.setSPPHID(arrAllCKDXQ.get(i).getSPPHID());
            ckdxq.setTotalYYSL(arrAllCKDXQ.get(i).getTotalYYSL());
            ckdxq.setKCSL(arrAllCKDXQ.get(i).getKCSL());
            ckdxq.setShow_owner_id(arrAllCKDXQ.get(i).getShow_owner_id());

            // A row is dropped when its batch equals the chooseBatchNum placeholder text, is
            // empty, or its stock quantity is zero.
            Boolean isadd = !(getString(R.string.chooseBatchNum).equals(ckdxq.getSPPH()) || "".equals(ckdxq.getSPPH())
                    || ckdxq.getKCSL().intValue() == 0);
            // A row is also dropped when an earlier kept row has the same goods ID, batch ID,
            // location ID and owner, so only the first occurrence of each key survives.
            for (CKDXQ item : arrCKDXQ) {
                if (getString(R.string.chooseBatchNum).equals(ckdxq.getSPPH()) || "".equals(ckdxq.getSPPH())
                        || ckdxq.getKCSL().intValue() == 0 || ((item.getSPID().equals(ckdxq.getSPID())
                       && item.getSPPHID().equals(ckdxq.getSPPHID())
                        && item.getKWID().equals(ckdxq.getKWID())) && item.getShow_owner_id().equals(ckdxq.getShow_owner_id()))  ) {
                    isadd = false;
                    break;
                }
            }
            if (isadd) {
                // The kept row absorbs the quantities of every later row with the same key; for
                // example, three rows for one key with 2, 3 and 5 give a single row totalling 10,
                // and the later two are skipped by the check above.
                for (int j = i + 1; j < arrAllCKDXQ.size(); j++) {
                    if (Util.objectTostring(ckdxq.getSPID()).equals(Util.objectTostring(arrAllCKDXQ.get(j).getSPID()))
                            && Util.objectTostring(ckdxq.getSPPHID()).equals(Util.objectTostring(arrAllCKDXQ.get(j).getSPPHID()))
                            && Util.objectTostring(ckdxq.getKWID()).equals(Util.objectTostring(arrAllCKDXQ.get(j).getKWID()))
                            && Util.objectTostring(ckdxq.getShow_owner_id()).equals(Util.objectTostring(arrAllCKDXQ.get(j).getShow_owner_id()))) {
                        ckdxq.setTotalYYSL(arrAllCKDXQ.get(j).getTotalYYSL() + ckdxq.getTotalYYSL());
                    }
                }
                arrCKDXQ.add(ckdxq);
            }
        }

        //3.将商品名称 商品描述 滴入
        for (CRKMXB item : arrChuKuDanHuiZongList) {
            // Matching is by goods code; if several summary entries share a code, the last one's
            // name and description stay.
            for (CKDXQ items : arrCKDXQ) {
                if (item.getSPBH().equals(items.getSPBH())) {
                    items.setSPMC(item.getSPMC());
                    items.setSPMS(item.getSPMS());
                }
            }
        }

        //4.按照货位ID进行分组
        arrJHJLModel = new ArrayList<JHJLModel>();
        // addi ends at the index of the group with the same location ID, or at the list size when
        // none matches.
        for (CKDXQ item : arrCKDXQ) {
            boolean isAdd = true;
            int addi = 0;
            for (JHJLModel items : arrJHJLModel) {
                if (Util.objectTostring(items.getKWID()).equals(Util.objectTostring(item.getKWID()))) {
                    isAdd = false;
                    break;
                }
                addi++;
            }
            if (isAdd) {
                // Rows with a zero total are left out, so a location only gets a group once one of
                // its rows has a nonzero total.
                if (item.getTotalYYSL()!= 0) {
                    JHJLModel jh = new JHJLModel();
                    jh.setKWID(item.getKWID());
                    jh.setKWMC(item.getKWMC());
                    // The group name drops the first dash-separated segment of the location path:
                    // for A-01-02 the parts are A, 01 and 02, and the name becomes 01-02; a path
                    // with no dash yields an empty name.
                    String[] temp = item.getKWMC().split("[-]");
                    StringBuilder nativeArea = new StringBuilder();
                    for (int i = 1; i < temp.length; i++) {
                        nativeArea.append(temp[i]);
                        if (i != temp.length - 1) {
                            nativeArea.append("-");
                        }
                    }
                    jh.setKWMC(nativeArea.toString());
                    jh.setCKDXQ(new ArrayList<CKDXQ>());
                    // Each new group starts with the row that created it, and groups are only ever
                    // added to afterwards.
                    jh.getCKDXQ().add(item);
                    arrJHJLModel.add(jh);
                }
            } else {
                if (item.getTotalYYSL() != 0) {
                    arrJHJLModel.get(addi).getCKDXQ().add(item);
                }
            }
        }

        //设置段头数据
        setdata();
        // The adapter holds the same map and list, so setdata must have filled them before this
        // point.
        GTYW010ListViewAdapter adapter = new GTYW010ListViewAdapter(sectionPositionMap, dataList, context);
        FrameLayout sectionContainer= (FrameLayout) findViewById(R.id.section_container);
        sectionListView.setAdapter(adapter, sectionContainer);

    }

    /**
     * Example with two groups of 2 and 3 rows: the map becomes {0:3, 1:2, 2:3} and dataList holds
     * 8 entries, with the first group at indexes 3 and 4 and the second at 5 to 7.
     */
    private void setdata(){
        sectionPositionMap.put(0,3);
        dataList.add(ddborderDeatilModel.getCKCKMC());
        // The date shown is the device's current date, not one taken from the order.
        String ddDetailDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        dataList.add(ddDetailDate);
        dataList.add(PreferenceController.getPreferenceYHXM());
        // Section numbers start at 1 because section 0 holds the three header values added above.
        int i = 1;
        for (JHJLModel item : arrJHJLModel) {
            sectionPositionMap.put(i, item.getCKDXQ().size());
            i++;

            if(item.getCKDXQ().isEmpty()){
                break;
            }

            for(CKDXQ data: item.getCKDXQ()){
                dataList.add(data);
            }
        }
    }

}
