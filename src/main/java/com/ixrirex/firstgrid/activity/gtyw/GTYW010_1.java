/*
 * Shows the lines picked in the current session as a sectioned list: a header section, then one
 * section per storage location. onCreate reads the order, the picking entries and the order's
 * summary lines from the intent extras, then calls initView and initViewLoad. initData merges the
 * picked detail lines into CKDXQ rows and copies product names onto them from the summary lines.
 * It then groups the rows that have a nonzero quantity by location. setdata flattens the header
 * values and grouped rows into dataList, and records each section's item count in
 * sectionPositionMap; both are passed to GTYW010ListViewAdapter.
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
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GTYW010_1 本次拣货记录
 */
public class GTYW010_1 extends BaseActivity {

    private Context context = this;
    private SectionListView sectionListView;
    /**
     * Flat list the adapter reads: three header strings first, then the CKDXQ rows of each
     * location in group order.
     */
    private List<Object> dataList;
    /**
     * Maps a section index to the number of dataList items it covers. Section 0 is the header and
     * sections 1..n are locations.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private DDB ddborderDeatilModel;
    private ArrayList<GTYW017ItemDetail> arrAllJHTJDB;
    ArrayList<CRKMXB> arrChuKuDanHuiZongList;
    ArrayList<CKDXQ> arrCKDXQ = new ArrayList<>();
    ArrayList<JHJLModel> arrJHJLModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw010);
        // initData iterates arrAllJHTJDB and arrChuKuDanHuiZongList, and setdata reads
        // ddborderDeatilModel, so the later steps rely on these extras being present.
        if (getIntent().hasExtra("ddborderDeatilModel")) {
            ddborderDeatilModel = (DDB) getIntent().getExtras().getSerializable("ddborderDeatilModel"); // 订单信息
        }
        if (getIntent().hasExtra("arrAllJHTJDB")) {
            arrAllJHTJDB = (ArrayList<GTYW017ItemDetail>) getIntent().getExtras().getSerializable("arrAllJHTJDB"); // 所有拣货数据
        }
        if (getIntent().hasExtra("arrChuKuDanHuiZongList")) {
            // 订单所有的东西
            arrChuKuDanHuiZongList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("arrChuKuDanHuiZongList");
        }
        // Both steps look up views, so they must run after setContentView.
        initView();
        // 加载listView 和初始化加载数据
        initViewLoad();
    }

    // 初始化 界面View
    protected void initView() {
        BaseNavigationView navigationView = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        navigationView.setStrTitle(getString(R.string.thisPickingRecord));     // 头部标题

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

    /**
     * 加载listView 和初始化加载数据
     */
    private void initViewLoad() {
        sectionListView = (SectionListView) findViewById(R.id.gtyw010_listView);
        sectionPositionMap = new HashMap<Integer, Integer>(); //同组子项
        dataList = new ArrayList<Object>();
        initData();
    }

    /**
     * 初始化 listView 数据
     */
    private void initData() {
        // Holds the merged rows; each distinct location, product, batch and owner combination
        // appears once.
        ArrayList<CKDXQ> arrTempList=new ArrayList<>();
        //拣货的数据
        for (GTYW017ItemDetail gtyw017ItemDetail : arrAllJHTJDB) {
            for (int i = 0; i < gtyw017ItemDetail.getDetail().size(); i++) {
                boolean isSam = false;
                // Linear search over the rows built so far, comparing the string forms of the four
                // ids.
                for (CKDXQ ckdxq : arrTempList) {
                    if (Util.objectTostring(ckdxq.getKWID()).equals(Util.objectTostring(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getKWID())) &&
                            Util.objectTostring(ckdxq.getSPID()).equals(Util.objectTostring(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSPID())) &&
                            Util.objectTostring(ckdxq.getSPPHID()).equals(Util.objectTostring(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSPPHID())) &&
                            Util.objectTostring(ckdxq.getShow_owner_id()).equals(Util.objectTostring(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getShow_owner_id()))) {
                        // 同库位、同商品、同批号、同货主时累加数量
                        ckdxq.setTotalYYSL(ckdxq.getTotalYYSL()+gtyw017ItemDetail.getDetail().get(i).getYJSL());
                        // Only the quantity is added to a matching row. Its stock quantity and
                        // sterilization numbers stay as they were taken from the first matching
                        // detail line.
                        isSam = true;
                        break;
                    }
                }
                if (!isSam) {
                    CKDXQ ckdxq = new CKDXQ();
                    ckdxq.setKWID(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getKWID());
                    ckdxq.setKWMC(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getKWLJ());
                    ckdxq.setSPBH(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSPBH());
                    ckdxq.setSPID(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSPID());
                    ckdxq.setSPPH(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSPPH());
                    ckdxq.setSPPHID(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSPPHID());
                    ckdxq.setPPMC(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getPPMC());
                    ckdxq.setTotalYYSL(gtyw017ItemDetail.getDetail().get(i).getYJSL());
                    // 库存数量
                    ckdxq.setKCSL(new BigInteger(String.valueOf(gtyw017ItemDetail.getDetail().get(i).getKJSL())));
                    // 设置 show_owner_id
                    ckdxq.setShow_owner_id(gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getShow_owner_id());
                    // 有灭菌批号用 getSterilization_number_zdph()
                    List<SterilizationNumber> sts=gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSterilization_number_zdph();
                    // 无灭菌批号用 .getWzdph
                    if(sts==null || sts.size()==0) {
                        // Falls back to the second sterilization list only when the first is null
                        // or empty.
                        sts=gtyw017ItemDetail.getDetail().get(i).getJHTJDB().getSterilization_number_wzdph();
                    }
                    // 设置  灭菌批号 动态   有灭菌批号用 .getZdph    无灭菌批号用 .getWzdph
                    if(sts!=null && sts.size()>0) {
                        // The row's list is created when it has none yet, so the entries are
                        // appended to a list the row owns.
                        if (ckdxq.getSterilization_number() != null) {
                            ckdxq.getSterilization_number().addAll(sts);
                        } else {
                            ckdxq.setSterilization_number(new ArrayList<SterilizationNumber>());
                            ckdxq.getSterilization_number().addAll(sts);
                        }
                    }

                    arrTempList.add(ckdxq);
                }
            }
        }
        // 遍历订单
        for (CRKMXB crkmxb : arrChuKuDanHuiZongList) {
            for (CKDXQ ckdxq : arrTempList) {
                if (crkmxb.getSPBH().equals(ckdxq.getSPBH())) {
                    ckdxq.setSPMC(crkmxb.getSPMC());
                    ckdxq.setSPMS(crkmxb.getSPMS());
                }
            }
        }


        arrJHJLModel = new ArrayList<>();
        for (CKDXQ ckdxq : arrTempList) {
            boolean isTjck = false;   // 是否已有同库位的记录
            int index = 0;
            // After the loop, index is the position of the group with the same location. It is
            // only meaningful when isTjck is true.
            for (JHJLModel m : arrJHJLModel) {
                if (Util.objectTostring(m.getKWID()).equals(Util.objectTostring(ckdxq.getKWID()))) {
                    isTjck = true;
                    break;
                }
                index++;
            }
            if (isTjck) {
                // Rows with a zero total quantity are dropped. A location gets a group only once
                // one of its rows is nonzero.
                if (ckdxq.getTotalYYSL()!=0) {
                    arrJHJLModel.get(index).getCKDXQ().add(ckdxq);
                }
            } else {
                if(ckdxq.getTotalYYSL()!=0) {
                    JHJLModel model = new JHJLModel();  //库存对象是一个库位拣货记录
                    model.setKWID(ckdxq.getKWID());
                    model.setKWMC(ckdxq.getKWMC());

                    // 去掉库位路径的第一段
                    String[] str = ckdxq.getKWMC().split("[-]");
                    StringBuilder kwmc = new StringBuilder();
                    for (int i = 1; i < str.length; i++) {
                        kwmc.append(str[i]);
                        if (i != str.length - 1)
                            kwmc.append("-");
                    }
                    // This overwrites the full path that was set just above.
                    model.setKWMC(kwmc.toString());

                    model.setCKDXQ(new ArrayList<CKDXQ>());
                    model.getCKDXQ().add(ckdxq);
                    arrJHJLModel.add(model);
                }
            }
        }
        //初始化listView 数据源，并将数据与ListView绑定
        setdata();
        GTYW010ListViewAdapter sectionAdapter = new GTYW010ListViewAdapter(sectionPositionMap, dataList, context);
        FrameLayout sectionContainer = (FrameLayout) findViewById(R.id.section_container);
        sectionListView.setAdapter(sectionAdapter, sectionContainer);
    }

    private void setdata()
    {
        // The header section holds exactly the three items added next: warehouse name, picking
        // date and picker name.
        sectionPositionMap.put(0, 3);
        dataList.add(ddborderDeatilModel.getCKCKMC());////设置出库仓库

        // The date shown is the current device date, not a date taken from the picking data.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String date = sDateFormat.format(new Date());
        dataList.add(date);//设置拣货时间

        dataList.add(PreferenceController.getPreferenceYHXM());//拣货人

        // Location sections are numbered from 1 because 0 is the header. Each section's count
        // equals the number of rows appended for it, so the counts line up with dataList.
        int x=1;
        for (JHJLModel jhjlModel : arrJHJLModel) {

            sectionPositionMap.put(x, jhjlModel.getCKDXQ().size());
            x++;

            if (jhjlModel.getCKDXQ().isEmpty()) {
                break;
            }
            for (CKDXQ ckdxq : jhjlModel.getCKDXQ()) {
                dataList.add(ckdxq);
            }
        }
    }
}
