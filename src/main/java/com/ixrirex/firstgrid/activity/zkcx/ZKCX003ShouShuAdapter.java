/*
 * Fills a sectioned list with the details of one order. Sections 0 and 1 show fields of ddb,
 * section 2 shows a bill summary, sections 3 to 6 show four detail lists, and any later section
 * shows the goods list. getView picks the layout and view holder from the section number. For the
 * detail sections, it finds each row's index in its list by subtracting the rows of earlier
 * sections from position. Every section header, whether inside a row or pinned, opens a SideMenu
 * activity and passes it anchorPointList, which holds the titles of the sections present.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.skcx.SKCX002RYXXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002SPMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002WKPMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002WSKMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002YKPMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002YSKMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002ZDHZViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SSXXViewHolder;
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

public class ZKCX003ShouShuAdapter extends SectionAdapter {

    /**
     * Must be a ZKCX003 activity, because the header click listener casts it to start the side
     * menu for a result.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private Map<Integer,Integer> sectionPositionMap;
    private DDB ddb ;
    private DDB ddbFX ;
    private SKDDModel001.ZDHZBean zdhz;
    private List<SKDDModel002.YSKMXBean> yskmxList;
    private List<SKDDModel003.WSZMXBean> wszmxList;
    private List<SKDDModel004.YKPMXBean> ykpmxList;
    private List<SKDDModel005.WKPMXBean> wkpmxList;
    private List<SKDDModel006.DDSPGLBBean> dspglbList;
    /**
     * Section titles handed to the side menu. It holds three fixed entries, then one entry for
     * each detail list that was non-null at construction, so a null list has no title here and the
     * titles after it move up one place.
     */
    private List<String> anchorPointList =new ArrayList<>();
    /**
     * One listener is shared by every header view. It starts SideMenu with request code 1, so the
     * result returns to ZKCX003's onActivityResult, and it plays the side-menu slide animations.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag","HSFH003");
            Bundle bundle = new Bundle();
            // The cast holds because the field is created as an ArrayList; putSerializable needs a
            // Serializable, which the List type is not.
            bundle.putSerializable("values", (ArrayList<String>) anchorPointList);
            intent.putExtras(bundle);

            ((ZKCX003)context).startActivityForResult(intent, 1);
            ((ZKCX003)context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * Keeps references to the data sources without copying them and builds the anchor titles. ddb
     * must be non-null for sections 0 and 1. A null detail list must have no rows in
     * sectionPositionMap, because getView reads that list's size and items without checking it.
     */
    public ZKCX003ShouShuAdapter(Map<Integer,Integer> sectionPositionMap,Context context, DDB ddb, DDB ddbFX, SKDDModel001.ZDHZBean zdhz, List<SKDDModel002.YSKMXBean> yskmxList, List<SKDDModel003.WSZMXBean> wszmxList, List<SKDDModel004.YKPMXBean> ykpmxList, List<SKDDModel005.WKPMXBean> wkpmxList, List<SKDDModel006.DDSPGLBBean> dspglbList) {
        super(sectionPositionMap);
        this.context=context;
        this.layoutInflater=LayoutInflater.from(context);
        this.sectionPositionMap=sectionPositionMap;
        this.ddb=ddb;
        this.ddbFX=ddbFX;
        this.zdhz=zdhz;
        this.yskmxList=yskmxList;
        this.wszmxList=wszmxList;
        this.ykpmxList=ykpmxList;
        this.wkpmxList=wkpmxList;
        this.dspglbList=dspglbList;
        // Titles are added in section order, so while every list is non-null, index i in the menu
        // matches section i.
        anchorPointList.add(context.getString(R.string.operationInfo));
        anchorPointList.add(context.getString(R.string.staffInfo));
        anchorPointList.add(context.getString(R.string.BillSummary));
        if(yskmxList!=null){
            anchorPointList.add(context.getString(R.string.YiShouKuanMingXi));
        }
        if(wszmxList!=null){
            anchorPointList.add(context.getString(R.string.WeiShouKuanMingXi));
        }
        if(ykpmxList!=null){
            anchorPointList.add(context.getString(R.string.YiKaiPiaoMingXi));
        }
        if(wkpmxList!=null){
            anchorPointList.add(context.getString(R.string.WeiKaiPiaoMingXi));
        }
        if(dspglbList!=null){
            anchorPointList.add(context.getString(R.string.goodsList));
        }
    }

    /**
     * position is treated as the row's index across the whole list, and sections 0, 1 and 2 hold
     * one row each at positions 0, 1 and 2. A recycled convertView is reused through the holder
     * stored in its tag.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {

        if (section == 0) {
            SSXXViewHolder holder ;
            // The view is inflated and given a holder only on first use; recycled views already
            // carry their holder in the tag, so the child views are not looked up again.
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.ssph_ddxq_list_item, null);
                holder = new SSXXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SSXXViewHolder) convertView.getTag();
            }

            // The row layout carries its own copy of the section header, which is titled here and
            // made clickable like the pinned one.
            View view = convertView.findViewById(R.id.shoushustction);
            FGTextView sectionTextView = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            sectionTextView.setText(context.getString(R.string.operationInfo));
            //设置顶部可视，判断是否是该段的第一个item
            if(sectionVisible(position)){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
            holder.getTvShr().setText(ddb.getSHLXR());
            // The delivery address code feeds two lookups on ddb: CKDZMC for one label and SHDZMC
            // for the other.
            holder.getTvShck().setText(ddb.CKDZMC(ddb.getSHDZ()));
            holder.getTvShdz().setText(ddb.SHDZMC(ddb.getSHDZ()));
            // The first date is shown to the minute and the second only to the day; both are
            // turned into strings with objectTostring before formatting.
            holder.getTvYqshsj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()),"yyyy/MM/dd HH:mm"));
            holder.getTvSssj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()),"yyyy/MM/dd"));
            holder.getTvSsbw().setText(ddb.getBWMC());
            holder.getTvRl().setText(ddb.getRLMC());
            holder.getTvSjhm().setText(ddb.getSHLXRDH());
            view.setOnClickListener(gotoAnchorPointActivity);
        } else if (section ==1 ) {
            SKCX002RYXXViewHolder holder ;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                holder = new SKCX002RYXXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002RYXXViewHolder) convertView.getTag();
            }

            View view = convertView.findViewById(R.id.shoushustction);
            FGTextView sectionTextView = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            sectionTextView.setText(context.getString(R.string.staffInfo));
            //设置顶部可视，判断是否是该段的第一个item
            if(sectionVisible(position)){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }

            holder.getTvBrxm().setText(ddb.getBRXM());
            holder.getTvXb().setText(Util.getSex(ddb.getBRXB()));
            holder.getTvZyh().setText(ddb.getZYH());
            holder.getTvBrcwh().setText(ddb.getCWH());
            holder.getTvSsys1().setText(ddb.getYSMC());
            holder.getTvSsys2().setText(ddb.getFSYSMC1());
            holder.getTvSsys3().setText(ddb.getFSYSMC2());
            holder.getTvSsys4().setText(ddb.getFSYSMC3());
            // Rows 2 to 4 are hidden when the matching FSYSMC value is null or empty, so only
            // filled names take up space. Their text is still set above in every case.
            if(Util.isNullAndEmptyWithString(ddb.getFSYSMC1())){
                holder.getRlYs2().setVisibility(View.GONE);
            }else{
                holder.getRlYs2().setVisibility(View.VISIBLE);
            }
            if(Util.isNullAndEmptyWithString(ddb.getFSYSMC2())){
                holder.getRlYs3().setVisibility(View.GONE);
            }else{
                holder.getRlYs3().setVisibility(View.VISIBLE);
            }
            if(Util.isNullAndEmptyWithString(ddb.getFSYSMC3())){
                holder.getRlYs4().setVisibility(View.GONE);
            }else{
                holder.getRlYs4().setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(gotoAnchorPointActivity);
        } else if(section==2){
            SKCX002ZDHZViewHolder holder ;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.skcx_zdhz_item, null);
                holder = new SKCX002ZDHZViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002ZDHZViewHolder) convertView.getTag();
            }
            View view = convertView.findViewById(R.id.section_head);
            // The summary section has a single row, so its header visibility is left as the layout
            // defines it and only the bound data changes.
            holder.bindData(zdhz);
            view.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==3){
            SKCX002YSKMXViewHolder holder ;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.skcx_yskmx_item, null);
                holder = new SKCX002YSKMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002YSKMXViewHolder) convertView.getTag();
            }
            View view = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);
            // Detail rows start after the three single-row sections, so position 3 is index 0
            // here. Index 0 shows the header and column titles, and the last index shows the
            // footer.
            int ysPos = (position-3);

            view.setVisibility(ysPos==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(ysPos==0?View.VISIBLE:View.GONE);
            footView.setVisibility(ysPos==yskmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(yskmxList.get(ysPos));
            view.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==4){
            SKCX002WSKMXViewHolder holder ;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.skcx_wskmx_item, null);
                holder = new SKCX002WSKMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002WSKMXViewHolder) convertView.getTag();
            }
            View view = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);
            // Subtracts the length of the earlier detail list, counting a null list as zero.
            // Example: with 2 rows in yskmxList and 3 here, position 5 gives 5-3-2 = 0, showing
            // the header and titles, and position 7 gives 2 = size-1, showing the footer.
            int wsPos = (position-3-(yskmxList==null?0:yskmxList.size()));

            view.setVisibility(wsPos==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(wsPos==0?View.VISIBLE:View.GONE);
            footView.setVisibility(wsPos==wszmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(wszmxList.get(wsPos));
            view.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==5){
            SKCX002YKPMXViewHolder holder ;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.skcx_ykpmx_item, null);
                holder = new SKCX002YKPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002YKPMXViewHolder) convertView.getTag();
            }
            View view = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);
            // Same scheme, now skipping both earlier lists. With sizes 2 and 3, index 0 of this
            // list sits at position 8.
            int ykPos = (position-3-(yskmxList==null?0:yskmxList.size())-(wszmxList==null?0:wszmxList.size()));

            view.setVisibility(ykPos==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(ykPos==0?View.VISIBLE:View.GONE);
            footView.setVisibility(ykPos==ykpmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(ykpmxList.get(ykPos));
            view.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==6){
            SKCX002WKPMXViewHolder holder ;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.skcx_wkpmx_item, null);
                holder = new SKCX002WKPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002WKPMXViewHolder) convertView.getTag();
            }
            View view = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);
            // Skips the three earlier detail lists the same way, each null list counting as zero
            // rows.
            int wkPos = (position-3-(yskmxList==null?0:yskmxList.size())-(wszmxList==null?0:wszmxList.size())-(ykpmxList==null?0:ykpmxList.size()));

            view.setVisibility(wkPos==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(wkPos==0?View.VISIBLE:View.GONE);
            footView.setVisibility(wkPos==wkpmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(wkpmxList.get(wkPos));
            view.setOnClickListener(gotoAnchorPointActivity);
        }else {
            SKCX002SPMXViewHolder holder;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.skcx_spqd_item, null);
                holder = new SKCX002SPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002SPMXViewHolder) convertView.getTag();
            }
            View view = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);
            // Handles every section above 6, with an index that skips all four detail lists.
            // Unlike the detail sections, it toggles no column-title row, only the header and
            // footer.
            int spglPos = (position-3-(yskmxList==null?0:yskmxList.size())-(wszmxList==null?0:wszmxList.size())-(ykpmxList==null?0:ykpmxList.size())-(wkpmxList==null?0:wkpmxList.size()));

            view.setVisibility(spglPos==0?View.VISIBLE:View.GONE);
            footView.setVisibility(spglPos==dspglbList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(dspglbList.get(spglPos));
            view.setOnClickListener(gotoAnchorPointActivity);
        }
        return convertView;
    }

    /**
     * No item objects are exposed, because rows are built from the adapter's own fields. Callers
     * get null here and id 0 from getItemId for any position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the header for the section the list has last reached, inflating a new view on every
     * call. Its titles match the ones set inside rows.
     */
    @Override
    public View getSectionView(int lastReachedSection) {
        View view ;
        if (lastReachedSection == 0) {
            view = layoutInflater.inflate(R.layout.shoushustction,null);
            FGTextView sectionTextView = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            sectionTextView.setText(context.getString(R.string.operationInfo));

        } else if (lastReachedSection == 1) {

            view = layoutInflater.inflate(R.layout.shoushustction,null);
            FGTextView sectionTextView = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            sectionTextView.setText(context.getString(R.string.staffInfo));

        } else {
            // Sections 2 and above share one inflate path and differ only in title. Any value
            // above 6 gets the goods-list title, as it does in getView.
            view = layoutInflater.inflate(R.layout.shoushustction,null);
            FGTextView sectionTextView = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            String title;
            if(lastReachedSection==2){
                title = context.getString(R.string.BillSummary);
            }else if(lastReachedSection==3){
                title = context.getString(R.string.YiShouKuanMingXi);
            }else if(lastReachedSection==4){
                title = context.getString(R.string.WeiShouKuanMingXi);
            }else if(lastReachedSection==5){
                title = context.getString(R.string.YiKaiPiaoMingXi);
            }else if(lastReachedSection==6){
                title = context.getString(R.string.WeiKaiPiaoMingXi);
            }else{
                title = context.getString(R.string.goodsList);
            }
            sectionTextView.setText(title);

        }
        // The pinned header opens the same side menu as the headers inside rows.
        view.setOnClickListener(gotoAnchorPointActivity);
        return view;
    }
}
