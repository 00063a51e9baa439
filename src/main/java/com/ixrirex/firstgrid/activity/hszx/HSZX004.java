/*
 * Shows the detail of a transfer. It reads the CK and RK order headers and detail lists from the
 * launching Intent, merges the two detail lists by SPBH into arrCrkmxb, and shows that list in two
 * sections through HSZX004ListViewAdapter. onCreate must run jieShouShuJu, then shangPingHeBing,
 * before it sizes section 1. The right navigation button rebuilds a summary of the CK items from
 * the merged counts and passes it, with the received objects, to GTYW008.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW008;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSZX004 extends BaseActivity {
    private Context context = this;
    /**
     * CK and RK order headers come from the Intent extras "ddbCK" and "ddbRK". ddbCK also supplies
     * the warehouse row text and is forwarded under two keys by the right button.
     */
    private DDB ddbCK;
    private DDB ddbRK;
    private ArrayList<CRKDB> arrCRKDBRK;
    /**
     * These RK details are changed in place by shangPingHeBing, which writes 0 into any null
     * YHSSL, and are then forwarded to GTYW008 in that state.
     */
    private ArrayList<CRKMXB> arrCRKMXBRK;
    private ArrayList<CRKMXB> arrCRKMXBCK;
    /**
     * Merged rows built by shangPingHeBing. Both the adapter and getArrHuiZongList read this list,
     * so it must be filled before either of them runs.
     */
    private List<CRKMXB> arrCrkmxb;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw012_main);

        // Key is the section number and value is that section's row count, handed to
        // SectionAdapter.
        Map<Integer, Integer> indexs = new HashMap<>();
        BaseNavigationView baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setStrTitle(context.getResources().getString(R.string.TransferDetail));
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(HSZX004.this, GTYW008.class);


                // ddbCK goes under both "DDB" and "ddbCK", and "ChuKuDanList" is always an empty
                // list. The summary is rebuilt from arrCrkmxb on every click.
                Bundle data = new Bundle();
                data.putSerializable("DDB", ddbCK);
                data.putSerializable("ChuKuDanHuiZongList", getArrHuiZongList());
                data.putSerializable("ChuKuDanList", new ArrayList<>());
                data.putSerializable("ddbRK", ddbRK);
                data.putSerializable("arrCRKDBRK", arrCRKDBRK);
                data.putSerializable("arrCRKMXBRK", arrCRKMXBRK);
                data.putSerializable("ddbCK",ddbCK);
                // BTZR and TZNR are forwarded only when the launching Intent carried them.
                if (getIntent().hasExtra("BTZR") ) {
                    data.putSerializable("BTZR", getIntent().getExtras().getSerializable("BTZR"));
                }
                if (getIntent().hasExtra("TZNR") ) {
                    data.putSerializable("TZNR", getIntent().getExtras().getSerializable("TZNR"));
                }
                intent.putExtras(data);

                HSZX004.this.startActivityForResult(intent, 10001);
            }
        });

        baseNavigationView.getBtnRight().setText(context.getResources().getString(R.string.ContinuePickGood));
        baseNavigationView.getBtnRight().setTextSize(16);
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        baseNavigationView.getBtnRight().setTextColor(ContextCompat.getColor(this, R.color.colorBaise));
        baseNavigationView.getBtnRight().setBackgroundColor(ContextCompat.getColor(this, R.color.colorZhuse));

        //接收
        jieShouShuJu();
        // Must follow jieShouShuJu, because the merge reads the lists that it fills.
        shangPingHeBing();

        indexs.put(0, 3);//三个项目
        // The adapter subtracts 3 from section 1 positions, matching the 3 rows given to section 0
        // here, so the two numbers must change together.
        indexs.put(1, arrCrkmxb.size());
        final SectionListView lv = (SectionListView) findViewById(R.id.gtyw012_listView);
        lv.setAdapter(new HSZX004ListViewAdapter(indexs, this, ddbCK.getCKCKMC(), arrCrkmxb), (FrameLayout) findViewById(R.id.section_container));
    }


    /**
     * 接收数据
     */
    private void jieShouShuJu() {
        // Each extra is read only if present, so a missing key leaves its field null.
        if (this.getIntent().hasExtra("ddbRK")) {
            ddbRK = (DDB) this.getIntent().getExtras().getSerializable("ddbRK");
        }

        if (this.getIntent().hasExtra("arrCRKDBRK")) {
            arrCRKDBRK = (ArrayList<CRKDB>) this.getIntent().getExtras().getSerializable("arrCRKDBRK");
        }

        if (this.getIntent().hasExtra("arrCRKMXBRK")) {
            arrCRKMXBRK = (ArrayList<CRKMXB>) this.getIntent().getExtras().getSerializable("arrCRKMXBRK");
        }

        if (this.getIntent().hasExtra("arrCRKMXBCK")) {
            arrCRKMXBCK = (ArrayList<CRKMXB>) this.getIntent().getExtras().getSerializable("arrCRKMXBCK");
        }

        if (this.getIntent().hasExtra("ddbCK")) {
            ddbCK = (DDB) this.getIntent().getExtras().getSerializable("ddbCK");
        }
    }


    /**
     * Pairs every CK item with every RK item of the same SPBH, and each pair adds one new row
     * copying the CK counts, with YCKSL = CK YCKSL + RK YHSSL (for example 5 + 2 = 7). CK items
     * with no RK match are dropped, and an SPBH that appears twice in the RK list gives two rows.
     * If either list is null, the CK list is copied as is.
     */
    private void shangPingHeBing() {
        arrCrkmxb = new ArrayList<>();
        if (arrCRKMXBCK != null && arrCRKMXBRK != null) {
            for (CRKMXB mxb : arrCRKMXBCK) {
                for (CRKMXB mxb1 : arrCRKMXBRK) {
                    if (mxb.getSPBH().equals(mxb1.getSPBH())) {
                        CRKMXB crkmxb = new CRKMXB();

                        crkmxb.setSPBH(mxb.getSPBH());
                        crkmxb.setYFHSL(mxb.getYFHSL());
                        crkmxb.setYJHSL(mxb.getYJHSL());
                        crkmxb.setSPMC(mxb.getSPMC());
                        crkmxb.setSPMS(mxb.getSPMS());
                        crkmxb.setWPHSL(mxb.getWPHSL());
                        crkmxb.setDGSL(mxb.getDGSL());
                        crkmxb.setDFHSL(mxb.getDFHSL());

                        // The nulls are replaced on the source objects, not on the copy, so the
                        // received lists change too.
                        if (mxb.getYCKSL() == null) {
                            mxb.setYCKSL(Long.valueOf("0"));
                        }
                        if (mxb1.getYHSSL() == null) {
                            mxb1.setYHSSL(Long.valueOf("0"));
                        }
                        crkmxb.setYCKSL(mxb.getYCKSL() + mxb1.getYHSSL());

                        arrCrkmxb.add(crkmxb);
                    }
                }
            }
        }else {
            arrCrkmxb.addAll(arrCRKMXBCK);
        }
    }

    /**
     * Makes one copy per CK item, in order. From the first merged row with the same SPBH, it sets
     * YJHSL to that row's YCKSL and WPHSL to DGSL minus that value; for example, DGSL 10 and YCKSL
     * 7 give YJHSL 7 and WPHSL 3. A CK item with no merged row keeps its own YJHSL and WPHSL.
     */
    private ArrayList<CRKMXB> getArrHuiZongList() {
        ArrayList<CRKMXB> list = new ArrayList<>();
        for (CRKMXB mxb : arrCRKMXBCK) {

            CRKMXB crkmxb = new CRKMXB();

            crkmxb.setSPBH(mxb.getSPBH());
            crkmxb.setYFHSL(mxb.getYFHSL());
            crkmxb.setYJHSL(mxb.getYJHSL());
            crkmxb.setSPMC(mxb.getSPMC());
            crkmxb.setSPMS(mxb.getSPMS());
            crkmxb.setWPHSL(mxb.getWPHSL());
            crkmxb.setDGSL(mxb.getDGSL());
            crkmxb.setDFHSL(mxb.getDFHSL());

            for (CRKMXB crkmxb1 : arrCrkmxb) {
                if (mxb.getSPBH().equals(crkmxb1.getSPBH())) {
                    crkmxb.setYJHSL(crkmxb1.getYCKSL());
                    crkmxb.setWPHSL(new Long(Util.longTozero(crkmxb.getDGSL()) - Util.longTozero(crkmxb.getYJHSL())));//未配货数量
                    break;
                }
            }
            list.add(crkmxb);
        }

        return list;
    }
}
