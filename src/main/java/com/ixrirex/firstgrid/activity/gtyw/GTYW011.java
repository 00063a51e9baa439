/*
 * Shows the details of one stock-in document as a sectioned list: a six-item header section, then
 * one section per storage location. onCreate reads the order, the document id and the header
 * strings from the intent, then calls initData. initData requests the document header through
 * CRKNet. Only on that success does it request the document's lines, using the order GUID and the
 * document id. It turns each line into a CKDXQ row, groups the rows by location, and fills
 * dataList and sectionPositionMap. It then attaches GTYW011ListViewAdapter. The adapter is set
 * only inside the second success callback.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.os.Bundle;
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

public class GTYW011 extends BaseActivity {

    private Context context = this;
    private SectionListView sectionListView;
    private List<Object> dataList;
    private Map<Integer, Integer> sectionPositionMap;


    // 上个界面传过来的

    private DDB ddb;  //订单数据
    /**
     * Document id sent in both requests.
     */
    private BigInteger ckdid;
    private String strGonghuoshang;   // 供货商
    private String strWuliuDanhao;    // 物流单号

    /**
     * Holds the same extra that ckdid is parsed from.
     */
    private String strRukuDanhao;     // 入库单号
    private String strRukuShijian;    // 入库时间
    /**
     * Taken from the header response, not from the intent.
     */
    private String strRukuCangku;     // 入库仓库

    private String strCaozuoren;    //  操作人


    ArrayList<JHJLModel> arrJHJLModel;
    private List<CRKMXB> crkmxbList;

    private CRKDB crkdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw012_main);

        // 初始化头部
        initView();

        //  获取上一个界面 传过来的信息
        ddb = (DDB) getIntent().getSerializableExtra("DDB");
        // The document id is parsed from the "strRukuDanhao" extra; BigInteger throws
        // NumberFormatException if it is null or not numeric.
        ckdid = new BigInteger(getIntent().getStringExtra("strRukuDanhao")); // 出入库单id
        strGonghuoshang = getIntent().getStringExtra("strGonghuoshang");   // 供货商
        strWuliuDanhao = getIntent().getStringExtra("strWuliuDanhao");      // 物流单号
        strRukuDanhao = getIntent().getStringExtra("strRukuDanhao");   // 入库单号
        strRukuShijian = getIntent().getStringExtra("strRukuShijian");      // 入库时间
        strCaozuoren = getIntent().getStringExtra("strCaozuoren");  // 操作人


        initData();
    }

    // 初始化 界面View
    private void initView() {
        BaseNavigationView navigationView = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        navigationView.setStrTitle(getString(R.string.stockInDetail));     // 头部标题

        // The right button is hidden, which matches the empty onRightClick.
        navigationView.getBtnRight().setVisibility(View.INVISIBLE);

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
     * 初始化 数据
     */
    private void initData() {
        sectionListView = (SectionListView) findViewById(R.id.gtyw012_listView);
        sectionPositionMap = new HashMap<Integer, Integer>();  // 保留 所有的
        dataList = new ArrayList<>();

        Map<String, Object> params = new HashMap<>();
        params.put("CRKDID", ckdid);

        // First request: the document header. The second request is nested in its success
        // callback, so the six header items are always in dataList before any line rows.
        CRKNet.huoquDangeChurukudanXiangqing(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                CRKModel002 model = (CRKModel002) object;
                crkdb=model.getCRKDB();


                // The header section covers the six values added below, in display order.
                sectionPositionMap.put(0, 6);

                strRukuCangku=crkdb.getRKCK();

                dataList.add(strGonghuoshang); //设置供货商
                dataList.add(strWuliuDanhao);  //设置物流单号
                dataList.add(strRukuDanhao);  //设置入库单号

                dataList.add(strRukuShijian); //设置入库时间
                dataList.add(strRukuCangku);  //设置入库仓库
                dataList.add(strCaozuoren);   //设置操作人


                // This map shadows the outer params. The line request also needs the order GUID,
                // so ddb must have been supplied.
                Map<String, Object> params = new HashMap<>();
                params.put("DDID", ddb.getGUID());
                params.put("CRKDID", ckdid);


                CRKNet.huoquDangeChurukudanMingxi(null, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        CRKModel003 model = (CRKModel003) object;
                        crkmxbList = model.getCRKMXB();

                        ArrayList<CKDXQ> arrData = new ArrayList<>();

                        // Each returned line becomes one row, with no merging of repeated
                        // products.
                        for (CRKMXB crkmxb:crkmxbList) {
                            CKDXQ ckdxq=new CKDXQ();
                            ckdxq.setKWID(crkmxb.getKWID());
                            ckdxq.setKWMC(crkmxb.getKWLJ());

                            ckdxq.setKWLX(crkmxb.getKWLX());   //库位类型
                            ckdxq.setSPBH(crkmxb.getSPBH());   //商品编号
                            ckdxq.setSPMC(crkmxb.getSPMC());   //商品名称
                            ckdxq.setSPMS(crkmxb.getSPMS());   //商品描述
                            ckdxq.setSPPH(crkmxb.getSPPH());
                            ckdxq.setPPMC(crkmxb.getPPMC());
                            // The quantity is converted to an int for the row's total.
                            ckdxq.setTotalYYSL(crkmxb.getSL().intValue());
                            ckdxq.setSterilization_number(crkmxb.getSterilization_number());
                            arrData.add(ckdxq);
                        }


                        // Groups rows by matching location id, like the picking record screen.
                        // Unlike that screen, it keeps zero-quantity rows and the full location
                        // path.
                        arrJHJLModel = new ArrayList<JHJLModel>();
                        for (CKDXQ ckdxq : arrData) {
                            boolean isTjck = false;
                            // index ends at the matching group's position when isTjck is true.
                            int index = 0;
                            for (JHJLModel m : arrJHJLModel) {
                                if (Util.objectTostring(m.getKWID()).equals(Util.objectTostring(ckdxq.getKWID()))) {
                                    isTjck = true;
                                    break;
                                }
                                index++;
                            }
                            if (isTjck) {
                                arrJHJLModel.get(index).getCKDXQ().add(ckdxq);
                            } else {


                                JHJLModel model2 = new JHJLModel(); //库存对象是一个库位拣货记录
                                model2.setKWID(ckdxq.getKWID());
                                model2.setKWMC(ckdxq.getKWMC());

                                model2.setCKDXQ(new ArrayList<>());
                                model2.getCKDXQ().add(ckdxq);
                                arrJHJLModel.add(model2);
                            }

                        }


                        // Location sections start at 1 after the header. Each count equals the
                        // rows appended for that group, keeping the map consistent with dataList.
                        int x = 1;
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


                        GTYW011ListViewAdapter sectionAdapter = new GTYW011ListViewAdapter(sectionPositionMap, dataList, context);
                        FrameLayout sectionContainer = (FrameLayout) findViewById(R.id.section_container);
                        sectionListView.setAdapter(sectionAdapter, sectionContainer);

                    }




                });
            }
        });




    }


}
