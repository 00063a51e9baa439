/*
 * Builds the rows of a sectioned list from one DDB record, one summary bean and up to five bean
 * lists, each a section of its own. Section 0 shows the DDB, section 1 the summary, and sections 2
 * to 5 plus the last section show the yskmx, wszmx, ykpmx, wkpmx and dspglb lists in that order.
 * getView gets a flat position and turns it into an index within the section's list by subtracting
 * the two single rows and the sizes of earlier lists. Each section header and each row's head view
 * opens a side menu that lists the sections present.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.skcx.SKCX002SHViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002SPMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002WKPMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002WSKMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002YKPMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002YSKMXViewHolder;
import com.ixrirex.firstgrid.activity.skcx.SKCX002ZDHZViewHolder;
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

/**
 * The hosting context must be a ZKCX003 activity, because the click listener casts it to start the
 * side menu.
 */
public class ZKCX003PuTongAdapter extends SectionAdapter {

    private Map<Integer, Integer> sectionPositionMap;

    private LayoutInflater layoutInflater;
    private Context context;

    private DDB ddb;

    private SKDDModel001.ZDHZBean zdhz;
    private List<SKDDModel002.YSKMXBean> yskmxList;
    private List<SKDDModel003.WSZMXBean> wszmxList;
    private List<SKDDModel004.YKPMXBean> ykpmxList;
    private List<SKDDModel005.WKPMXBean> wkpmxList;
    private List<SKDDModel006.DDSPGLBBean> dspglbList;

    /**
     * Section titles in the same order as sections 1 onward; the summary title is always first,
     * and each list title is added only when its list is non-null.
     */
    private List<String> anchorPointList = new ArrayList<>();

    /**
     * 跳转锚点按钮的点击事件
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the titles as a serializable ArrayList; the cast is valid because the field is
            // created as an ArrayList. The menu is opened with startActivityForResult and request
            // code 1 from the ZKCX003 host.
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<String>)anchorPointList);
            intent.putExtras(bundle);
            ((ZKCX003) context).startActivityForResult(intent, 1);
            ((ZKCX003) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };


    /**
     * Keeps references to the given lists, so they are shared with the caller rather than copied,
     * and builds the anchor titles once. Changes to which lists are null after construction do not
     * change the menu entries.
     */
    public ZKCX003PuTongAdapter(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, SKDDModel001.ZDHZBean zdhz, List<SKDDModel002.YSKMXBean> yskmxList, List<SKDDModel003.WSZMXBean> wszmxList, List<SKDDModel004.YKPMXBean> ykpmxList, List<SKDDModel005.WKPMXBean> wkpmxList, List<SKDDModel006.DDSPGLBBean> dspglbList) {
        super(sectionPositionMap);

        this.context = context;
        // Created once here so each getView and getSectionView call reuses the same inflater.
        layoutInflater = LayoutInflater.from(context);

        this.sectionPositionMap = sectionPositionMap;

        this.ddb = ddb;

        this.zdhz = zdhz;
        this.yskmxList = yskmxList;
        this.wszmxList = wszmxList;
        this.ykpmxList = ykpmxList;
        this.wkpmxList = wkpmxList;
        this.dspglbList = dspglbList;

        // The additions follow the order of sections 1 to 6, so the menu entries stay in on-screen
        // order even when some lists are missing.
        anchorPointList.add(context.getString(R.string.BillSummary));
        if (yskmxList != null) {
            anchorPointList.add(context.getString(R.string.YiShouKuanMingXi));
        }

        if (wszmxList != null) {
            anchorPointList.add(context.getString(R.string.WeiShouKuanMingXi));
        }

        if (ykpmxList != null) {
            anchorPointList.add(context.getString(R.string.YiKaiPiaoMingXi));
        }

        if (wkpmxList != null) {
            anchorPointList.add(context.getString(R.string.WeiKaiPiaoMingXi));
        }

        if (dspglbList != null) {
            anchorPointList.add(context.getString(R.string.goodsList));
        }
    }

    /**
     * Picks a layout and view holder by section, reusing convertView when given. A recycled view
     * is expected to carry the holder type of the same section, since its tag is cast without a
     * check.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        if (section == 0) {
            // 预览视图
            SKCX002SHViewHolder holder = null;
            // First use inflates the layout and stores the holder as the view's tag, so later
            // recycles skip findViewById work inside the holder.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.bhck_lvdz, null);
                holder = new SKCX002SHViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002SHViewHolder) convertView.getTag();
            }

            holder.bindData(ddb);

        } else if (section == 1) {
            // 账单汇总
            SKCX002ZDHZViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_zdhz_item, null);
                holder = new SKCX002ZDHZViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002ZDHZViewHolder) convertView.getTag();
            }

            // The summary row has a head view but no foot view, and its head always opens the side
            // menu.
            View headView = convertView.findViewById(R.id.section_head);

            holder.bindData(zdhz);
            headView.setOnClickListener(gotoAnchorPointActivity);
        } else if (section == 2) {
            // 已收款明细
            SKCX002YSKMXViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_yskmx_item, null);
                holder = new SKCX002YSKMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002YSKMXViewHolder) convertView.getTag();
            }

            View headView = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);

            // Sections 0 and 1 take one row each, so position 2 is the first row of this list. For
            // example, position 2 gives 0, which shows the head and the column titles.
            int relatedPosition = position - 2;
            headView.setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            holder.getLayoutTitles().setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            // The foot is shown only on the last row. With 3 items, relatedPosition 2 shows it and
            // 0 and 1 hide it.
            footView.setVisibility(relatedPosition == yskmxList.size() - 1 ? View.VISIBLE : View.GONE);

            holder.bindData(yskmxList.get(relatedPosition));
            headView.setOnClickListener(gotoAnchorPointActivity);
        } else if (section == 3) {
            // 未收款明细
            SKCX002WSKMXViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_wskmx_item, null);
                holder = new SKCX002WSKMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002WSKMXViewHolder) convertView.getTag();
            }

            View headView = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);

            // The offset skips the two single rows and the yskmx rows, with a null list counting
            // as 0. With 3 yskmx items, position 5 gives 5 - 2 - 3 = 0, the first row here.
            int relatedPosition = position - 2 - (yskmxList == null ? 0 : yskmxList.size());
            headView.setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            holder.getLayoutTitles().setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            footView.setVisibility(relatedPosition == wszmxList.size() - 1 ? View.VISIBLE : View.GONE);

            holder.bindData(wszmxList.get(relatedPosition));
            headView.setOnClickListener(gotoAnchorPointActivity);
        } else if (section == 4) {
            // 已开票明细
            SKCX002YKPMXViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_ykpmx_item, null);
                holder = new SKCX002YKPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002YKPMXViewHolder) convertView.getTag();
            }

            View headView = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);

            // Same pattern, also subtracting the wszmx rows. With 3 and 2 earlier items, position
            // 7 maps to 0.
            int relatedPosition = position - 2 - (yskmxList == null ? 0 : yskmxList.size()) - (wszmxList == null ? 0 : wszmxList.size());
            headView.setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            holder.getLayoutTitles().setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            footView.setVisibility(relatedPosition == ykpmxList.size() - 1 ? View.VISIBLE : View.GONE);

            holder.bindData(ykpmxList.get(relatedPosition));
            headView.setOnClickListener(gotoAnchorPointActivity);
        } else if (section == 5) {
            // 未开票明细
            SKCX002WKPMXViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_wkpmx_item, null);
                holder = new SKCX002WKPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002WKPMXViewHolder) convertView.getTag();
            }

            View headView = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);

            // Adds the ykpmx size to the offset, so each section starts where the earlier lists
            // end.
            int relatedPosition = position - 2 - (yskmxList == null ? 0 : yskmxList.size()) - (wszmxList == null ? 0 : wszmxList.size()) - (ykpmxList == null ? 0 : ykpmxList.size());
            headView.setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            holder.getLayoutTitles().setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            footView.setVisibility(relatedPosition == wkpmxList.size() - 1 ? View.VISIBLE : View.GONE);

            holder.bindData(wkpmxList.get(relatedPosition));
            headView.setOnClickListener(gotoAnchorPointActivity);
        } else {
            // 商品清单
            SKCX002SPMXViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx_spqd_item, null);
                holder = new SKCX002SPMXViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SKCX002SPMXViewHolder) convertView.getTag();
            }

            View headView = convertView.findViewById(R.id.section_head);
            View footView = convertView.findViewById(R.id.section_foot);

            // All four earlier lists are subtracted, split over two statements. With sizes 3, 2, 1
            // and 4, position 12 gives 12 - 2 - 3 - 2 - 1 - 4 = 0.
            int relatedPosition = position - 2 - (yskmxList == null ? 0 : yskmxList.size()) - (wszmxList == null ? 0 : wszmxList.size());
			relatedPosition = relatedPosition - (ykpmxList == null ? 0 : ykpmxList.size()) - (wkpmxList == null ? 0 : wkpmxList.size());
            headView.setVisibility(relatedPosition == 0 ? View.VISIBLE : View.GONE);
            // Unlike the other list sections, this one has no column-title row to toggle, only
            // head and foot.
            footView.setVisibility(relatedPosition == dspglbList.size() - 1 ? View.VISIBLE : View.GONE);

            holder.bindData(dspglbList.get(relatedPosition));
            headView.setOnClickListener(gotoAnchorPointActivity);
        }

        // The same view is returned whether it was inflated or recycled, so the list can hand it
        // back on a later call.
        return convertView;
    }

    /**
     * Rows are bound straight from the fields by section and position, so no item object is
     * exposed.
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
     * Inflates a new header view on each call, with no recycling.
     */
    @Override
    public View getSectionView(int section) {
        View sectionView;

        if (section == 0) {
            // The section 0 header uses its own layout, has no title set here and opens no menu.
            sectionView = layoutInflater.inflate(R.layout.bhck_lvdz_section, null);
        } else {
            sectionView = layoutInflater.inflate(R.layout.shoushustction, null);

            FGTextView fgTVZDHZ = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
            // Maps sections 1 to 5 to their titles. Any other section number, including 6, falls
            // through to the goods title.
            fgTVZDHZ.setText(section == 1
                    ? context.getString(R.string.BillSummary)
                    : section == 2
                        ? context.getString(R.string.YiShouKuanMingXi)
                        : section == 3
                            ? context.getString(R.string.WeiShouKuanMingXi)
                            : section == 4
                                ? context.getString(R.string.YiKaiPiaoMingXi)
                                : section == 5
                                    ? context.getString(R.string.WeiKaiPiaoMingXi)
                                    : context.getString(R.string.goodsList));
            // Each header except section 0 opens the same anchor menu as the row head views.
            sectionView.setOnClickListener(gotoAnchorPointActivity);
        }

        return sectionView;
    }
}
