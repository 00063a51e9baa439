/*
 * Shows one order's data as a sectioned list. Section 0 holds delivery info from the DDB record,
 * section 1 the bill summary, sections 2 to 5 four detail lists, and any later section the goods
 * list. getView picks a view holder for each section, reuses it through the view tag, and turns
 * the list-wide row position into an index in that section's list by subtracting the rows that
 * come before it. Headers of section 1 and up, and the head of each section's first row, open
 * SideMenu with the anchor titles built in the constructor.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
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

public class SKCX002PuTongAdapter extends SectionAdapter {
    private Context context;
    private DDB ddb;
    private SKDDModel001.ZDHZBean zdhz;
    private List<SKDDModel002.YSKMXBean> yskmxList;
    private List<SKDDModel003.WSZMXBean> wszmxList;
    private List<SKDDModel004.YKPMXBean> ykpmxList;
    private List<SKDDModel005.WKPMXBean> wkpmxList;
    private List<SKDDModel006.DDSPGLBBean> dspglbList;
    private LayoutInflater layoutInflater;//定义LayoutIflater，加载布局文件
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Filled in section order, so with no null lists entry i is the title of section i+1; the
     * listener sends this list to the side menu.
     */
    private List<String> anchorPointList = new ArrayList<String>();//定位锚点列表

    /**
     * The lists may be null; a null list only drops its anchor title here, while getView still
     * indexes into it when its section is drawn.
     */
    public SKCX002PuTongAdapter(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb,
                                SKDDModel001.ZDHZBean zdhz, List<SKDDModel002.YSKMXBean> yskmxList, List<SKDDModel003.WSZMXBean> wszmxList, List<SKDDModel004.YKPMXBean> ykpmxList,
                                List<SKDDModel005.WKPMXBean> wkpmxList, List<SKDDModel006.DDSPGLBBean> dspglbList) {
        super(sectionPositionMap);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.ddb = ddb;
        this.zdhz = zdhz;
        this.yskmxList = yskmxList;
        this.wszmxList = wszmxList;
        this.ykpmxList = ykpmxList;
        this.wkpmxList = wkpmxList;
        this.dspglbList = dspglbList;

        //锚点列表赋值
        anchorPointList.add(context.getString(R.string.BillSummary));
        // A null list adds no anchor and later titles move up one place; an empty but non-null
        // list still adds its title.
        if (null != yskmxList) {
            anchorPointList.add(context.getString(R.string.YiShouKuanMingXi));
        }

        if (null != wszmxList) {
            anchorPointList.add(context.getString(R.string.WeiShouKuanMingXi));
        }
        if (null != ykpmxList) {
            anchorPointList.add(context.getString(R.string.YiKaiPiaoMingXi));
        }
        if (null != wkpmxList) {
            anchorPointList.add(context.getString(R.string.WeiKaiPiaoMingXi));
        }

        if (null != dspglbList) {
            anchorPointList.add(context.getString(R.string.goodsList));
        }
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        // Each branch inflates its layout only when there is no recycled view and keeps the holder
        // in the view tag; the cast on reuse assumes the recycled view was inflated for this same
        // section.
        if (section == 0) {//收货信息
            SKCX002SHViewHolder shHolder=null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.bhck_lvdz, null);
                shHolder = new SKCX002SHViewHolder(convertView);
                convertView.setTag(shHolder);
            } else {
                shHolder = (SKCX002SHViewHolder) convertView.getTag();
            }
            // The delivery row only binds DDB data and gets no click listener, unlike the other
            // sections.
            shHolder.bindData(ddb);
        } else if(section==1){//单据汇总
            SKCX002ZDHZViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_zdhz_item, null);//获取布局文件
                holder = new SKCX002ZDHZViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002ZDHZViewHolder) convertView.getTag();
            }
            // The bill summary has a single row, so its head is always left as the layout sets it
            // and only gets the click listener.
            View headview =convertView.findViewById(R.id.section_head);
            holder.bindData(zdhz);
            headview.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==2){//已收款详情
            SKCX002YSKMXViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_yskmx_item, null);//获取布局文件
                holder = new SKCX002YSKMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002YSKMXViewHolder) convertView.getTag();
            }

            View headview =convertView.findViewById(R.id.section_head);
            View footview=convertView.findViewById(R.id.section_foot);
            // Positions count across the whole list, and sections 0 and 1 take one row each, so
            // the first received-payment row is at position 2 and gets index 0.
            int yskmxIdx= position-2;
            // The head and column titles show only on a section's first row and the foot only on
            // its last, so a one-row list shows all three.
            headview.setVisibility(yskmxIdx==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(yskmxIdx==0?View.VISIBLE:View.GONE);
            footview.setVisibility(yskmxIdx==yskmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(yskmxList.get(yskmxIdx));
            headview.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==3){//未收款明细
            SKCX002WSKMXViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_wskmx_item, null);//获取布局文件
                holder = new SKCX002WSKMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002WSKMXViewHolder) convertView.getTag();
            }

            View headview =convertView.findViewById(R.id.section_head);
            View footview=convertView.findViewById(R.id.section_foot);
            // Rows of the earlier lists are skipped, a null list counting as zero; with 3 received
            // rows, position 5 gives 5 - 2 - 3 = 0, the first unpaid row.
            int wszmxIdx= position-2 -(yskmxList==null?0:yskmxList.size());
            headview.setVisibility(wszmxIdx==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(wszmxIdx==0?View.VISIBLE:View.GONE);
            footview.setVisibility(wszmxIdx==wszmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(wszmxList.get(wszmxIdx));
            headview.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==4){//已开票明细
            SKCX002YKPMXViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_ykpmx_item, null);//获取布局文件
                holder = new SKCX002YKPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002YKPMXViewHolder) convertView.getTag();
            }

            View headview =convertView.findViewById(R.id.section_head);
            View footview=convertView.findViewById(R.id.section_foot);
            // Same offset rule, now also skipping the unpaid rows; with sizes 3 and 2, position 7
            // is index 0.
            int ykpmxIdx= position-2 -(yskmxList==null?0:yskmxList.size())
                    -(wszmxList==null?0:wszmxList.size());
            headview.setVisibility(ykpmxIdx==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(ykpmxIdx==0?View.VISIBLE:View.GONE);
            footview.setVisibility(ykpmxIdx==ykpmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(ykpmxList.get(ykpmxIdx));
            headview.setOnClickListener(gotoAnchorPointActivity);
        }else if(section==5){//未开票明细
            SKCX002WKPMXViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_wkpmx_item, null);//获取布局文件
                holder = new SKCX002WKPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002WKPMXViewHolder) convertView.getTag();
            }

            View headview =convertView.findViewById(R.id.section_head);
            View footview=convertView.findViewById(R.id.section_foot);
            // Skips the three earlier detail lists; with sizes 3, 2 and 1 the first uninvoiced row
            // is at position 8.
            int wkpmxIdx= position-2 -(yskmxList==null?0:yskmxList.size())
                    -(wszmxList==null?0:wszmxList.size())
                    -(ykpmxList==null?0:ykpmxList.size());
            headview.setVisibility(wkpmxIdx==0?View.VISIBLE:View.GONE);
            holder.getLayoutTitles().setVisibility(wkpmxIdx==0?View.VISIBLE:View.GONE);
            footview.setVisibility(wkpmxIdx==wkpmxList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(wkpmxList.get(wkpmxIdx));
            headview.setOnClickListener(gotoAnchorPointActivity);
        }else { //商品清单
            SKCX002SPMXViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_spqd_item, null);//获取布局文件
                holder = new SKCX002SPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002SPMXViewHolder) convertView.getTag();
            }

            View headview =convertView.findViewById(R.id.section_head);
            View footview=convertView.findViewById(R.id.section_foot);
            // Skips all four detail lists; with sizes 3, 2, 1 and 4 the first goods row is at
            // position 2 + 10 = 12.
            int spqdIDX= position-2 -(yskmxList==null?0:yskmxList.size())
                    -(wszmxList==null?0:wszmxList.size())
                    -(ykpmxList==null?0:ykpmxList.size())
                    -(wkpmxList==null?0:wkpmxList.size());
            // The goods row toggles only its head and foot; unlike the other sections it has no
            // column titles to hide.
            headview.setVisibility(spqdIDX==0?View.VISIBLE:View.GONE);
            footview.setVisibility(spqdIDX==dspglbList.size()-1?View.VISIBLE:View.GONE);
            holder.bindData(dspglbList.get(spqdIDX));
            headview.setOnClickListener(gotoAnchorPointActivity);
        }

        return convertView;
    }

    @Override
    public View getSectionView(int section) {
        View headView = null;
        // The delivery section uses its own header layout with no title and no click listener.
        if (section == 0) {//按送货地址分组
            headView = layoutInflater.inflate(R.layout.bhck_lvdz_section, null);
        } else {//其他分组
            headView = layoutInflater.inflate(R.layout.shoushustction, null);
            // Sections 1 to 5 map to fixed titles and any higher section falls through to the
            // goods list title, the same strings used for the anchor list.
            FGTextView textView = (FGTextView) headView.findViewById(R.id.ssdd_ssxx);
            //设置分组标题
            String ssxx = section == 1 ? context.getString(R.string.BillSummary) :
                    section == 2 ? context.getString(R.string.YiShouKuanMingXi) :
                            section == 3 ? context.getString(R.string.WeiShouKuanMingXi) :
                                    section == 4 ? context.getString(R.string.YiKaiPiaoMingXi) :
                                            section == 5 ? context.getString(R.string.WeiKaiPiaoMingXi) :
                                                    context.getString(R.string.goodsList);
            textView.setText(ssxx);

            //设置头布局点击事件
            headView.setOnClickListener(gotoAnchorPointActivity);
        }

        return headView;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; rows are bound straight from the lists by section and
        // position in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, since rows are found by section and position rather than by id.
        return 0;
    }

    //点击头部，进入定位锚点选择界面
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds an intent for SideMenu tagged with isFromPag "HSFH003" and passes the anchor
            // titles under "values"; the ArrayList cast holds because the field is created as one.
            // The context must be an SKCX002 activity, which starts the menu for a result with
            // request code 1 and plays the side-menu slide animations.
            Intent dintent = new Intent();
            dintent.setClass(context, SideMenu.class);
            dintent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<String>) anchorPointList);
            dintent.putExtras(bundle);
            ((SKCX002) context).startActivityForResult(dintent, 1);
            ((SKCX002) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };
}
