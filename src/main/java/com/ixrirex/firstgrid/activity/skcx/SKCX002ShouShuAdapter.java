/*
 * Builds the rows of a sectioned list that shows one order's details. Operation info, staff info
 * and a bill summary each take a single row, and after them come one row per entry of up to five
 * detail lists. getView picks the layout and view holder from the section index and finds each
 * row's index inside its own list by subtracting the rows of earlier sections. It then binds the
 * matching bean. Every section header, whether drawn inside a row or by getSectionView, opens
 * SideMenu with anchorPointList, the titles of the sections present, in order. The hosting context
 * must be an SKCX002 activity, because the click handler casts it to start that screen.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel001;
import com.ixrirex.firstgrid.model.SKDDModel002;
import com.ixrirex.firstgrid.model.SKDDModel003;
import com.ixrirex.firstgrid.model.SKDDModel004;
import com.ixrirex.firstgrid.model.SKDDModel005;
import com.ixrirex.firstgrid.model.SKDDModel006;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SKCX002ShouShuAdapter extends SectionAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept alongside the copy handed to SectionAdapter, but the row offsets in getView are worked
     * out from list sizes, not read from this map.
     */
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Order record whose getters fill the operation info row (section 0) and the staff info row
     * (section 1).
     */
    private DDB ddb;
    private DDB ddbFX;

    private SKDDModel001.ZDHZBean zdhz;
    private List<SKDDModel002.YSKMXBean> yskmxList;
    private List<SKDDModel003.WSZMXBean> wszmxList;
    private List<SKDDModel004.YKPMXBean> ykpmxList;
    private List<SKDDModel005.WKPMXBean> wkpmxList;
    private List<SKDDModel006.DDSPGLBBean> dspglbList;

    /**
     * Titles of the sections in the same order as the section indices used by getView and
     * getSectionView. The first three titles are always present.
     */
    private List<String> anchorPointList = new ArrayList<String>();

    public SKCX002ShouShuAdapter(Map<Integer, Integer> sectionPositionMap, Context context,
                                 DDB ddb, DDB ddbFX,SKDDModel001.ZDHZBean zdhz,
                                 List<SKDDModel002.YSKMXBean> yskmxList,
                                 List<SKDDModel003.WSZMXBean> wszmxList,
                                 List<SKDDModel004.YKPMXBean> ykpmxList,
                                 List<SKDDModel005.WKPMXBean> wkpmxList,
                                 List<SKDDModel006.DDSPGLBBean> dspglbList) {
        super(sectionPositionMap);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.ddb = ddb;
        this.ddbFX = ddbFX;
        this.zdhz = zdhz;
        this.yskmxList = yskmxList;
        this.wszmxList = wszmxList;
        this.ykpmxList = ykpmxList;
        this.wkpmxList = wkpmxList;
        this.dspglbList = dspglbList;

        // The first three titles are added unconditionally, since sections 0 to 2 are single rows
        // built from ddb and zdhz. Each later title is added only when its list is non-null, so a
        // null list drops out of the menu. An empty but non-null list still adds its title.
        this.anchorPointList.add(context.getString(R.string.operationInfo));
        this.anchorPointList.add(context.getString(R.string.staffInfo));
        this.anchorPointList.add(context.getString(R.string.BillSummary));
        if(yskmxList!=null) this.anchorPointList.add(context.getString(R.string.YiShouKuanMingXi));
        if(wszmxList!=null)  this.anchorPointList.add(context.getString(R.string.WeiShouKuanMingXi));
        if(ykpmxList!=null) this.anchorPointList.add(context.getString(R.string.YiKaiPiaoMingXi));
        if(wkpmxList!=null)  this.anchorPointList.add(context.getString(R.string.WeiKaiPiaoMingXi));
        if(dspglbList!=null)  this.anchorPointList.add(context.getString(R.string.goodsList));
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        // Sections 0, 1 and 2 each hold one row, at positions 0, 1 and 2, which is why the detail
        // sections below start their index at position - 3.
        if(section == 0) {
            SSXXViewHolder viewHolder = null;
            // A recycled view carries its holder in the tag, so the cast in the else branch relies
            // on convertView having been inflated for this same section's layout.
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.ssph_ddxq_list_item, null);
                viewHolder = new SSXXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SSXXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.shoushustction);
            FGTextView tv = (FGTextView)sectionView.findViewById(R.id.ssdd_ssxx);
            tv.setText(context.getString(R.string.operationInfo));

            // sectionVisible, inherited from SectionAdapter, decides whether this row shows its
            // own copy of the header. Both branches set the visibility so a recycled row does not
            // keep the state from its last use.
            if(sectionVisible(position)) {
                sectionView.setVisibility(View.VISIBLE);
            }else {
                sectionView.setVisibility(View.GONE);
            }

            viewHolder.getTvShr().setText(ddb.getSHLXR());
            // The warehouse text and the address text are both looked up from the same SHDZ value,
            // through ddb's CKDZMC and SHDZMC methods.
            viewHolder.getTvShck().setText(ddb.CKDZMC(ddb.getSHDZ()));
            viewHolder.getTvShdz().setText(ddb.SHDZMC(ddb.getSHDZ()));
            // The arrival date keeps hours and minutes, while the operation date on the next line
            // is cut to the day.
            viewHolder.getTvYqshsj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()),"yyyy/MM/dd HH:mm"));
            viewHolder.getTvSssj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()),"yyyy/MM/dd"));
            viewHolder.getTvSsbw().setText(ddb.getBWMC());
            viewHolder.getTvRl().setText(ddb.getRLMC());
            viewHolder.getTvSjhm().setText(ddb.getSHLXRDH());

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else if(section == 1) {
            SKCX002RYXXViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                viewHolder = new SKCX002RYXXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002RYXXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.shoushustction);
            FGTextView tv = (FGTextView)sectionView.findViewById(R.id.ssdd_ssxx);
            tv.setText(context.getString(R.string.staffInfo));

            if(sectionVisible(position)) {
                sectionView.setVisibility(View.VISIBLE);
            }else {
                sectionView.setVisibility(View.GONE);
            }

            viewHolder.getTvBrxm().setText(ddb.getBRXM());
            viewHolder.getTvXb().setText(Util.getSex(ddb.getBRXB()));
            viewHolder.getTvZyh().setText(ddb.getZYH());
            viewHolder.getTvBrcwh().setText(ddb.getCWH());
            viewHolder.getTvSsys1().setText(ddb.getYSMC());
            viewHolder.getTvSsys2().setText(ddb.getFSYSMC1());
            viewHolder.getTvSsys3().setText(ddb.getFSYSMC2());
            viewHolder.getTvSsys4().setText(ddb.getFSYSMC3());
            // Assistant rows 2 to 4 are hidden when the matching FSYSMC name is null or empty.
            // Otherwise they are set visible again, so a reused row that was hidden earlier comes
            // back.
            if(Util.isNullAndEmptyWithString(ddb.getFSYSMC1())) viewHolder.getRlYs2().setVisibility(View.GONE);else viewHolder.getRlYs2().setVisibility(View.VISIBLE);
            if(Util.isNullAndEmptyWithString(ddb.getFSYSMC2())) viewHolder.getRlYs3().setVisibility(View.GONE);else viewHolder.getRlYs3().setVisibility(View.VISIBLE);
            if(Util.isNullAndEmptyWithString(ddb.getFSYSMC3())) viewHolder.getRlYs4().setVisibility(View.GONE);else viewHolder.getRlYs4().setVisibility(View.VISIBLE);

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else if(section == 2) {
            SKCX002ZDHZViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_zdhz_item, null);
                viewHolder = new SKCX002ZDHZViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002ZDHZViewHolder)convertView.getTag();
            }
            // The summary row never hides its header; it only wires the header's click to the
            // section menu.
            View sectionView = convertView.findViewById(R.id.section_head);

            viewHolder.bindData(zdhz);

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else if(section == 3) {
            SKCX002YSKMXViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_yskmx_item, null);
                viewHolder = new SKCX002YSKMXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002YSKMXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.section_head);
            View sectionViewFoot = convertView.findViewById(R.id.section_foot);

            // Index within yskmxList, after the three single rows. The header and column titles
            // appear only on the first entry, and the footer only on the last, so a one-entry list
            // shows all three on the same row.
            int newPosition = position - 3;
            if(newPosition ==0 ) sectionView.setVisibility(View.VISIBLE);else sectionView.setVisibility(View.GONE);
            if(newPosition ==0 ) viewHolder.getLayoutTitles().setVisibility(View.VISIBLE);else viewHolder.getLayoutTitles().setVisibility(View.GONE);
            if(newPosition == yskmxList.size()-1 ) sectionViewFoot.setVisibility(View.VISIBLE);else sectionViewFoot.setVisibility(View.GONE);

            viewHolder.bindData(yskmxList.get(newPosition));
            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else if(section == 4) {
            SKCX002WSKMXViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_wskmx_item, null);
                viewHolder = new SKCX002WSKMXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002WSKMXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.section_head);
            View sectionViewFoot = convertView.findViewById(R.id.section_foot);

            // Subtracts the three single rows and, when present, the rows of yskmxList. Example:
            // with 2 entries in yskmxList, position 5 gives newPosition 0, so the header shows.
            // With 3 entries in wszmxList, position 7 gives 2, the last one, so the footer shows.
            int newPosition = position - 3 - (yskmxList == null ? 0 : yskmxList.size());
            if(newPosition ==0 ) sectionView.setVisibility(View.VISIBLE);else sectionView.setVisibility(View.GONE);
            if(newPosition ==0 ) viewHolder.getLayoutTitles().setVisibility(View.VISIBLE);else viewHolder.getLayoutTitles().setVisibility(View.GONE);
            if(newPosition == wszmxList.size()-1 ) sectionViewFoot.setVisibility(View.VISIBLE);else sectionViewFoot.setVisibility(View.GONE);

            viewHolder.bindData(wszmxList.get(newPosition));

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else if(section == 5) {
            SKCX002YKPMXViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_ykpmx_item, null);
                viewHolder = new SKCX002YKPMXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002YKPMXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.section_head);
            View sectionViewFoot = convertView.findViewById(R.id.section_foot);

            // Same offset rule, extended by wszmxList. A null earlier list contributes zero rows,
            // matching the constructor, which leaves that list's title out of anchorPointList.
            int newPosition = position - 3 - (yskmxList == null ? 0 : yskmxList.size()) - (wszmxList == null ? 0 : wszmxList.size());
            if(newPosition ==0 ) sectionView.setVisibility(View.VISIBLE);else sectionView.setVisibility(View.GONE);
            if(newPosition ==0 ) viewHolder.getLayoutTitles().setVisibility(View.VISIBLE);else viewHolder.getLayoutTitles().setVisibility(View.GONE);
            if(newPosition == ykpmxList.size()-1 ) sectionViewFoot.setVisibility(View.VISIBLE);else sectionViewFoot.setVisibility(View.GONE);

            viewHolder.bindData(ykpmxList.get(newPosition));

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else if(section == 6) {
            SKCX002WKPMXViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_wkpmx_item, null);
                viewHolder = new SKCX002WKPMXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002WKPMXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.section_head);
            View sectionViewFoot = convertView.findViewById(R.id.section_foot);

            int newPosition = position - 3 - (yskmxList == null ? 0 : yskmxList.size()) - (wszmxList == null ? 0 : wszmxList.size())-(ykpmxList == null ? 0 : ykpmxList.size());
            if(newPosition ==0 ) sectionView.setVisibility(View.VISIBLE);else sectionView.setVisibility(View.GONE);
            if(newPosition ==0 ) viewHolder.getLayoutTitles().setVisibility(View.VISIBLE);else viewHolder.getLayoutTitles().setVisibility(View.GONE);
            if(newPosition == wkpmxList.size()-1 ) sectionViewFoot.setVisibility(View.VISIBLE);else sectionViewFoot.setVisibility(View.GONE);

            viewHolder.bindData(wkpmxList.get(newPosition));

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }else {
            SKCX002SPMXViewHolder viewHolder = null;
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_spqd_item, null);
                viewHolder = new SKCX002SPMXViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (SKCX002SPMXViewHolder)convertView.getTag();
            }
            View sectionView = convertView.findViewById(R.id.section_head);
            View sectionViewFoot = convertView.findViewById(R.id.section_foot);

            // Skips the three single rows and every non-null list before this one. Example:
            // earlier list sizes 2, 0 and 1, with wkpmxList null, put the first goods row at
            // position 3 + 2 + 0 + 1 = 6.
            int newPosition = position - 3 - (yskmxList == null ? 0 : yskmxList.size()) - (wszmxList == null ? 0 : wszmxList.size())-(ykpmxList == null ? 0 : ykpmxList.size())-(wkpmxList == null ? 0 : wkpmxList.size());
            if(newPosition ==0 ) sectionView.setVisibility(View.VISIBLE);else sectionView.setVisibility(View.GONE);
            if(newPosition == dspglbList.size()-1 ) sectionViewFoot.setVisibility(View.VISIBLE);else sectionViewFoot.setVisibility(View.GONE);

            viewHolder.bindData(dspglbList.get(newPosition));

            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getSectionView(int section) {
        View view;
        if(section == 0) {
            view = layoutInflater.inflate(R.layout.shoushustction, null);
            FGTextView tv = (FGTextView)view.findViewById(R.id.ssdd_ssxx);
            tv.setText(context.getString(R.string.operationInfo));
        }else if(section == 1){
            view = layoutInflater.inflate(R.layout.shoushustction, null);
            FGTextView tv = (FGTextView)view.findViewById(R.id.ssdd_ssxx);
            tv.setText(context.getString(R.string.staffInfo));
        }else{
            view = layoutInflater.inflate(R.layout.shoushustction, null);
            FGTextView tv = (FGTextView)view.findViewById(R.id.ssdd_ssxx);
            tv.setText(section == 2 ? context.getString(R.string.BillSummary)  :
                            section == 3 ? context.getString(R.string.YiShouKuanMingXi)  :
                            section == 4 ? context.getString(R.string.WeiShouKuanMingXi)  :
                            section == 5 ? context.getString(R.string.YiKaiPiaoMingXi)  :
                            section == 6 ? context.getString(R.string.WeiKaiPiaoMingXi)  :
                context.getString(R.string.goodsList)
            );
        }
        view.setOnClickListener(gotoAnchorPointActivity);
        return view;
    }


    /**
     * Shared by every header. It starts SideMenu for a result with request code 1, passing the
     * extra isFromPag set to HSFH003 and the section titles under values. It then applies the
     * sidemenuin and sidemenuout transition animations.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            Intent intent=new Intent();
            intent.setClass(context,SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            // The cast to ArrayList holds because anchorPointList is created as an ArrayList in
            // its field initializer.
            bundle.putSerializable("values", (ArrayList<String>)anchorPointList);
            intent.putExtras(bundle);
            ((SKCX002)context).startActivityForResult(intent,1);
            ((SKCX002)context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

}
