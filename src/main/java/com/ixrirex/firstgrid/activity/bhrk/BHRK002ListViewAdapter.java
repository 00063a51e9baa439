/*
 * Fills a two-section list for a stock-in screen: type 0 rows show entry records (CRKDB) and other
 * rows show goods detail lines (CRKMXB), both read from one shared list by position. getView picks
 * the row layout and the binder from the type argument, then shows each row's section header from
 * sectionVisible. Section 0 rows also show a footer on the last counted row. Tapping an entry
 * number starts GTYW011 for a result, passing the order, the tracking number given to the
 * constructor and that entry's fields, so the hosting context must be a BHRK002 activity.
 */
package com.ixrirex.firstgrid.activity.bhrk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW011;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;
import java.util.Map;

public class BHRK002ListViewAdapter extends SectionAdapter {

    /**
     * Holds CRKDB and CRKMXB objects side by side, indexed by list position; the type passed to
     * getView must match the class stored at that position, or the casts in the two binders throw
     * ClassCastException.
     */
    private List<Object> dataMap;
    private Context context;
    /**
     * Order shared by every row: its DDLX decides whether detail rows show the WQJXS line, and the
     * whole object is sent to GTYW011 as a Serializable extra.
     */
    private DDB ddb;
    /**
     * Passed unchanged to GTYW011 as the strWuliuDanhao extra.
     */
    private String wldh;

    public BHRK002ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<Object> dataMap, Context context, DDB ddb, String wldh) {
        super(sectionPositionMap);
        this.dataMap = dataMap;
        this.context = context;
        this.ddb = ddb;
        this.wldh = wldh;
    }

    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int type, int position, View convertView, ViewGroup parent) {

        // Only a null convertView is inflated; a recycled row is reused as is, which is why header
        // and footer visibility below are set on every call rather than left from the row's
        // earlier use.
        if (convertView == null) {
            if (type == 0){
                convertView = LayoutInflater.from(context).inflate(R.layout.bhrk002_rkjl_item, null);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.bhrk002_sp_item, null);
            }
        }

        if (type == 0){
            liChiRuKuJiLu(convertView, position);

            View sectinView = convertView.findViewById(R.id.bhrk002_rkjl_section);
            if (sectionVisible(position)){
                sectinView.setVisibility(View.VISIBLE);
            }else{
                sectinView.setVisibility(View.GONE);
            }

            View translateView = convertView.findViewById(R.id.bhck_jhjl_foot);
            // The footer shows only when position equals getCountForSection(0) minus one; with 4
            // rows in section 0 that is position 3, and every other row hides it.
            if (position == getCountForSection(0) -1){
                translateView.setVisibility(View.VISIBLE);
            }else{
                translateView.setVisibility(View.GONE);
            }

        }else{

            View sectinView = convertView.findViewById(R.id.bhck_lvdz_section);
            if (sectionVisible(position)){
                sectinView.setVisibility(View.VISIBLE);
            }else{
                sectinView.setVisibility(View.GONE);
            }

            peiHuoShangPingXinXi( convertView, position);
        }

        return convertView;
    }

    @Override
    public View getSectionView(int section) {

        // Sections 0 and 1 each get a freshly inflated header; any other section index gets null.
        if(section == 0){
            return LayoutInflater.from(context).inflate(R.layout.bhrk002_rkjl_section, null);
        }else if (section == 1){
            return LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
        }
        return null;
    }

    private void liChiRuKuJiLu(View convertView, int position){
        // Declared final so the click listener below can capture this row's entry.
        final CRKDB crkdb = (CRKDB)getItem(position);

        FGTextView tvRKRQ = convertView.findViewById(R.id.tv_rkrq);
        // CJSJ is converted to text and reformatted as yyyy/MM/dd for display; the unformatted
        // value is what gets sent to GTYW011 below.
        tvRKRQ.setText(Util.dateStringWithFormat(Util.objectTostring(crkdb.getCJSJ()), "yyyy/MM/dd"));

        FGTextView tvPSY = convertView.findViewById(R.id.tv_rkczr);
        tvPSY.setText(crkdb.getYHXM());

        FGTextView rkdh = convertView.findViewById(R.id.tv_rkdh);
        rkdh.setText(Util.objectTostring(crkdb.getGUID()));
        // setFlags replaces every paint flag with the underline alone, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        rkdh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rkdh.getPaint().setAntiAlias(true);
        // A new listener is set on each bind so a recycled row opens the entry it currently shows,
        // not the one it showed before.
        rkdh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, GTYW011.class);
                intent.putExtra("strGonghuoshang",ddb.getSHJXSMC());
                intent.putExtra("strWuliuDanhao",wldh);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DDB",ddb);
                intent.putExtras(bundle);
                intent.putExtra("strRukuDanhao",Util.objectTostring(crkdb.getGUID()));
                intent.putExtra("strRukuShijian",Util.objectTostring(crkdb.getCJSJ()));
                intent.putExtra("strCaozuoren",crkdb.getYHXM());
                ((BHRK002) context).startActivityForResult(intent,10001);
            }
        });
    }

    private void peiHuoShangPingXinXi (View convertView, int position){
        CRKMXB crkmxb = (CRKMXB)getItem(position);

        FGTextView tvWLBH = convertView.findViewById(R.id.tv_wlbh);
        // Labels come from string resources and are joined directly to the field values; only the
        // batch line below adds a space.
        tvWLBH.setText(context.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());

        FGTextView tvPPMC = convertView.findViewById(R.id.tv_brand);
        tvPPMC.setText(context.getString(R.string.ppwz) + crkmxb.getPPMC());

        FGTextView tvSPMC = convertView.findViewById(R.id.tv_spmc);
        tvSPMC.setText(crkmxb.getSPMC());

        FGTextView tvSPMS = convertView.findViewById(R.id.tv_spms);
        tvSPMS.setText(crkmxb.getSPMS());

        FGTextView tvSPPH = convertView.findViewById(R.id.tv_spph);
        tvSPPH.setText(context.getString(R.string.pihao) + " " + Util.objectTostring(crkmxb.getSPPH()));
        // Set visible on every bind so the batch line is shown even if this view was hidden
        // earlier.
        tvSPPH.setVisibility(View.VISIBLE);

        FGTextView tvWQJXS = convertView.findViewById(R.id.tv_wqjxs);
        // The WQJXS line is shown only when the order's DDLX equals "5"; otherwise it is hidden so
        // a recycled row does not keep an old value on screen.
        if (ddb.getDDLX().equals("5")){
            tvWQJXS.setText(context.getString(R.string.wqjxs_tag) + Util.objectTostring(crkmxb.getWQJXSMC()));
            tvWQJXS.setVisibility(View.VISIBLE);
        }else{
            tvWQJXS.setVisibility(View.GONE);
        }

        FGTextView tvDGZS = convertView.findViewById(R.id.tv_dgzs);
        tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));

        FGTextView tvFHSL = convertView.findViewById(R.id.tv_fhsl);
        tvFHSL.setText(Util.objectTostring(crkmxb.getSL()));

        FGTextView tvYLK = convertView.findViewById(R.id.tv_ylk);
        tvYLK.setText(Util.objectTostring(crkmxb.getYRKSL()));


        FGTextView tvWRK = convertView.findViewById(R.id.tv_wrk);


        // The unstocked count uses WRKSL when present, otherwise it is derived as SL minus YRKSL
        // when both exist; for example SL 10 and YRKSL 4 shows 6.
        if (crkmxb.getWRKSL() != null){
            tvWRK.setText(Util.objectTostring(crkmxb.getWRKSL()));
        }else if (crkmxb.getYRKSL() != null && crkmxb.getSL() != null){
            tvWRK.setText(Util.objectTostring(crkmxb.getSL() - crkmxb.getYRKSL()));
        }else{
            tvWRK.setText(Util.objectTostring(crkmxb.getWRKSL()));
        }
    }
}
