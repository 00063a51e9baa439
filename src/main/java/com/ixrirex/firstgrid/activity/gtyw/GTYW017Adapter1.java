/*
 * Binds a sectioned RecyclerView of pick-list rows, one GTYW017ItemDetail per adapter position,
 * under warehouse (CKID) and location (KWID) headers, and keeps shared stock totals consistent
 * when a row's picked quantity changes. A row shows either a single-batch swipe layout when isZDPH
 * is true, or a nested GTYW017WZDPHRecyclerAdapter list over its detail models. Header taps move
 * the selected location held in selectKWItem, and swipe buttons pass the row index to a
 * GTYW017AdapterListener. notifyOtherItemChanged and notifyChildItemDataChanged shift totals in
 * the caller's stock maps and find related rows through the index maps. They then recompute those
 * rows' KJSL and WJSL, update pickedList and post notifyItemChanged on the UI thread, with
 * isNotify blocking nested calls while an update runs. The context is cast to GTYW017 and to
 * Activity, so it must be both.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.SectionAdapter2;
import com.ixrirex.firstgrid.ui.swipe.FrontLinearLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GTYW017Adapter1 extends SectionAdapter2 {

    private Context context;
    private LayoutInflater layoutInflater;
    private DDB ddb;//Order
    /**
     * The same section array handed to the superclass, kept here as a field.
     */
    private SparseIntArray sectionSparseIntArray;
    /**
     * Rows indexed by adapter position; binding, click tags and both notify methods index this
     * list, and because the caller's list reference is stored, rows the caller edits are seen
     * here.
     */
    private List<GTYW017ItemDetail> objects;
    /**
     * Anchor labels, sent as the serializable "values" extra when the side menu is opened.
     */
    private ArrayList<String> anchorList;

    /**
     * Keyed by CKID.toString() + SPID.toString(); the notify methods shift KCSL by the offset, and
     * KCSL is one upper bound of each row's pick-able quantity KJSL.
     */
    private Map<String, CommodityStock> commodityStockHashMap;//每个商品的总库存
    /**
     * Same CKID + SPID key as commodityStockHashMap, mapped to the (position, childPosition) index
     * of every row sharing it; used only to find rows that need a refresh.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock;

    /**
     * Keyed by CKID.toString() + SPPHID.toString(); its KCSL is the batch-level bound used
     * together with the commodity total when KJSL is computed.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap;//每个批号的总库存
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock;

    /**
     * Looked up under CKID + SPID + SPPHID for batch-specific rows and under CKID + SPID for rows
     * without a specified batch; the WJSL stored here is what rows display and copy.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap;//每个库存位总库存(本地库存)
    /**
     * Row indexes sharing one XTFPMXBHashMap key; those rows receive the updated WJSL directly.
     */
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap;

    /**
     * Keyed by CKID + KWID + SPID + SPPHID; every row in this group is given the SL of the row
     * that changed.
     */
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap;

    // 当前选中的库位
    private SelectKWItemTag selectKWItem = null;

    /**
     * Only replaces the reference; no row is refreshed, so a caller must notify the rows whose
     * header highlight should change.
     */
    public void setSelectKWItem(SelectKWItemTag selectKWItem) {
        this.selectKWItem = selectKWItem;
    }

    public SelectKWItemTag getSelectKWItem() {
        return selectKWItem;
    }

    // 已拣选商品
    private ArrayList<GTYW017ItemModel> pickedList;

    /**
     * Returns the adapter's own list, not a copy; the notify methods add and remove entries in it.
     */
    public ArrayList<GTYW017ItemModel> getPickedList() {
        return pickedList;
    }

    /**
     * Every list and map argument is stored as given, so stock edits made later by the notify
     * methods land in the caller's maps.
     */
    public GTYW017Adapter1(Context context, DDB ddb, SparseIntArray sectionSparseArray, List<GTYW017ItemDetail> objects, ArrayList<String> anchorList,
                           Map<String, CommodityStock> commodityStockHashMap,
                           Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock,
                           Map<String, BatNumberStock> batNumberStockHashMap,
                           Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock,
                           Map<String, XTFPMXB> XTFPMXBHashMap,
                           Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap,
                           Map<String, List<GTYW017ItemIndex>> sameKCItemMap, ArrayList<GTYW017ItemModel> pickedList) {
        super(context, sectionSparseArray);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.ddb = ddb;
        this.sectionSparseIntArray = sectionSparseArray;
        this.objects = objects;
        this.anchorList = anchorList;
        this.commodityStockHashMap = commodityStockHashMap;
        this.sameSPIDItemMapStock = sameSPIDItemMapStock;
        this.batNumberStockHashMap = batNumberStockHashMap;
        this.sameSPPHIDItemMapStock = sameSPPHIDItemMapStock;
        this.XTFPMXBHashMap = XTFPMXBHashMap;
        this.sameXTFPMXBItemMap = sameXTFPMXBItemMap;
        this.sameKCItemMap = sameKCItemMap;
        // With at least one row, the first row's warehouse and location become the initial
        // selection at position 0; with null or empty input the selection stays null and no header
        // is highlighted.
        if (objects != null && objects.size() > 0) {
            this.selectKWItem = new SelectKWItemTag();
            this.selectKWItem.setCKID(objects.get(0).getCKID());
            this.selectKWItem.setKWID(objects.get(0).getKWID());
            this.selectKWItem.setPosition(0);
            this.selectKWItem.setSection(0);
            this.selectKWItem.setSectionPosition(0);
        }
        // A null pickedList is swapped for an empty list so later add/remove calls need no null
        // check.
        if (pickedList == null) {
            this.pickedList = new ArrayList<>();
        } else {
            this.pickedList = pickedList;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup viewGroup, int section) {
        // Every section inflates the same gtyw017_item1 layout; the section argument does not
        // change the view type.
        View itemView = layoutInflater.inflate(R.layout.gtyw017_item1, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder, int position, int section, int sectionPosition) {
        // Runs for every bind of a recycled holder, so each listener, visibility and text is set
        // again here rather than once in the holder.
        ViewHolder viewHolder = (ViewHolder) holder;

        // Tapping the row body closes any open swipe row; the listener is reattached on every bind
        // because holders are reused.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();
            }
        });

        // An out-of-range position returns early, leaving the recycled holder with its previous
        // content apart from the click listener just set.
        if (position < 0 || position >= objects.size()) {
            return;
        }

        GTYW017ItemDetail currentDetail = objects.get(position);
        // 当前位置的上一个位置
        GTYW017ItemDetail pre = position > 0 ? objects.get(position - 1) : null;
        // 当前位置的下一个位置
        GTYW017ItemDetail next = position + 1 < objects.size() ? objects.get(position + 1) : null;
        // Headers depend on the previous row, so bindHeadInfo gets pre, which is null only at
        // position 0.
        bindHeadInfo(viewHolder, pre, currentDetail, position, section, sectionPosition);

        // 判断是否显示item尾部（区分同一个仓库货位）
        if (null == next || (!currentDetail.getCKID().equals(next.getCKID()) || !currentDetail.getKWID().equals(next.getKWID()))) {
            // The footer closes a location group: it shows when the next row is missing or differs
            // in CKID or KWID. Example: rows (A,K1), (A,K1), (A,K2) get footers at positions 1 and
            // 2 only.
            viewHolder.layoutFooter.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutFooter.setVisibility(View.GONE);
        }

        // Both swipe layouts report to the same listener, so mUnClosedLayouts tracks open rows of
        // either kind.
        viewHolder.layoutWZDPH.setSwipeListener(mSwipeListener);
        viewHolder.layoutZDPH.setSwipeListener(mSwipeListener);

        // The batch-specified layout reads only getDetail().get(0), so a ZDPH row needs a
        // non-empty detail list.
        if (currentDetail.isZDPH()) {
            //指定批号
            viewHolder.layoutZDPH.setVisibility(View.VISIBLE);
            viewHolder.layoutWZDPH.setVisibility(View.GONE);

            viewHolder.txtSPBH_ZDPH.setText(Util.objectTostring(currentDetail.getDetail().get(0).getJHTJDB().getSPBH()));
            viewHolder.txtSPPH_ZDPH.setText(Util.objectTostring(currentDetail.getDetail().get(0).getJHTJDB().getSPPH()));
            // The production date is first turned to a string and then reformatted with the
            // "y.M.d" pattern.
            viewHolder.txtSCRQ_ZDPH.setText(Util.dateStringWithFormat(Util.objectTostring(currentDetail.getDetail().get(0).getJHTJDB().getSCRQ()), "y.M.d"));
            //填充数据
            viewHolder.txtKC_ZDPH.setText(Util.objectTostring(currentDetail.getDetail().get(0).getJHTJDB().getSL()));
            // KJ, YJ and WJ come from the first model's fields, which the notify methods rewrite
            // before the row is refreshed.
            viewHolder.txtKJ_ZDPH.setText(String.valueOf(currentDetail.getDetail().get(0).getKJSL()));
            viewHolder.txtYJ_ZDPH.setText(String.valueOf(currentDetail.getDetail().get(0).getYJSL()));
            viewHolder.txtWJ_ZDPH.setText(String.valueOf(currentDetail.getDetail().get(0).getWJSL()));
            //处理控件事件

            viewHolder.btnAnotherSelectZDPH.setTag(position);
            // The position tag is read back by OtherKWClickListener, which also forwards isZDPH so
            // the receiver can tell which layout sent the click.
            viewHolder.btnAnotherSelectZDPH.setOnClickListener(OtherKWClickListener);

        } else {
            //未指定批号
            viewHolder.layoutZDPH.setVisibility(View.GONE);
            //设置SPBH
            viewHolder.txtSPBH_WZDPH.setText(Util.objectTostring(currentDetail.getDetail().get(0).getJHTJDB().getSPBH()));
            // 设置WJ_WZDPH前要先查字典取出来

            String CKIDAndSPID = currentDetail.getCKID().toString() + currentDetail.getSPID().toString();
            // WJ for a row with no specified batch comes from the CKID + SPID entry, the same key
            // notifyChildItemDataChanged updates; a missing entry shows 0.
            XTFPMXB xtfpmxb = XTFPMXBHashMap.get(CKIDAndSPID);
            long wjsl = 0;
            if (xtfpmxb != null) {
                wjsl = xtfpmxb.getWJSL();
            }

            viewHolder.txtWJ_WZDPH.setText(String.valueOf(wjsl));
            viewHolder.layoutWZDPH.setVisibility(View.VISIBLE);
            //设置recyclerView的宽度为屏幕宽度的70%
            int i = (int) (DensityUtil.getScreenW(Constants.mContext) * 7.0f / 10);
            // The nested list is sized to 70% of the screen width, e.g. 1080 px wide gives
            // (int)(1080 * 7 / 10) = 756 px, with wrap-content height.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    i,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            viewHolder.recyclerView.setLayoutParams(layoutParam);

            //初始化recyclerView的控件

            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // A fresh nested adapter is created on each bind and given this row's detail list and
            // its adapter position.
            viewHolder.recyclerView.setAdapter(new GTYW017WZDPHRecyclerAdapter(context, currentDetail.getDetail(), position));

            // Both swipe buttons carry the row position as an Integer tag; btnCopyThis goes to
            // OtherPHClickListener and btnAnotherSelect to OtherKWClickListener.
            viewHolder.btnCopyThis.setTag(position);
            viewHolder.btnCopyThis.setOnClickListener(OtherPHClickListener);
            viewHolder.btnAnotherSelect.setTag(position);
            viewHolder.btnAnotherSelect.setOnClickListener(OtherKWClickListener);
        }

    }

    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder, int position, int section, int sectionPosition, List payloads) {
        // Payloads are ignored; a partial update rebinds the whole row.
        onBindViewHolderExt(holder, position, section, sectionPosition);
    }

    /**
     * Number of swipe rows currently recorded as opening or open.
     */
    public int getUnClosedCount() {
        return mUnClosedLayouts.size();
    }

    /**
     * A set, so the onOpen that follows onStartOpen for the same layout does not add a second
     * entry.
     */
    private HashSet<SwipeRelativeLayout> mUnClosedLayouts = new HashSet<>();
    SwipeRelativeLayout.SwipeListener mSwipeListener = new SwipeRelativeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            // 打开时触发
            mUnClosedLayouts.add(swipeLayout);
        }

        // Hides the keyboard and closes every other open row before recording this one, so after
        // this call the set holds only the row now opening.
        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            // 准备开始打开时触发
            ((GTYW017) context).hideSoftInputWindow();//隐藏键盘
            closeAllSwipeLayout();
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            // 关闭时触发
            mUnClosedLayouts.remove(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {
            // 准备开始关闭时触发
        }
    };

    /**
     * Each recorded layout is asked to close and the set is then emptied, so a later call finds
     * nothing until a row opens again.
     */
    public void closeAllSwipeLayout() {
        if (mUnClosedLayouts.size() == 0) return;
        for (SwipeRelativeLayout s : mUnClosedLayouts) {
            s.close(true, false);
        }
        mUnClosedLayouts.clear();
    }

    /**
     * Hides the keyboard and then closes all open swipe rows through the method of the same name.
     */
    private View.OnClickListener closeAllSwipeLayout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GTYW017) context).hideSoftInputWindow();//隐藏键盘
            closeAllSwipeLayout();
        }
    };


    /**
     * Caches one row's views, found once when the layout is inflated: warehouse and location
     * headers, column titles, the batch-specified section, the nested-list section and the footer.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        FGImageView imgAnchor;
        FGTextView tvCKTitle;
        RelativeLayout layoutCKAnchor;
        View layoutSectionCK;
        FGImageView imgKw;
        FGTextView tvKWTitle;
        RelativeLayout layoutKWTitle;

        FGTextView txtSPBHTitle;
        FGTextView txtSPPHTitle;
        FGTextView txtSCRQTitle;
        FGTextView txtKCTitle;
        FGTextView txtKJTitle;
        FGTextView txtYJTitle;
        FGTextView txtWJTitle;
        View layoutSectionKW;

        FGTextView txtSPBH_ZDPH;
        FGTextView txtSPPH_ZDPH;
        FGTextView txtSCRQ_ZDPH;
        FGTextView txtKC_ZDPH;
        FGTextView txtKJ_ZDPH;
        FGTextView txtYJ_ZDPH;
        FGTextView txtWJ_ZDPH;
        FGTextView btnAnotherSelectZDPH;
        SwipeRelativeLayout layoutZDPH;

        FGTextView txtSPBH_WZDPH;
        RecyclerView recyclerView;
        FGTextView txtWJ_WZDPH;
        FrontLinearLayout frontLayout;
        FGTextView btnCopyThis;
        FGTextView btnAnotherSelect;
        RelativeLayout backLayout;
        SwipeRelativeLayout layoutWZDPH;
        View layoutFooter;

        ViewHolder(View view) {
            super(view);
            imgAnchor = view.findViewById(R.id.img_anchor);
            tvCKTitle = view.findViewById(R.id.tv_CKTitle);
            layoutCKAnchor = view.findViewById(R.id.layout_ck_anchor);
            layoutSectionCK = view.findViewById(R.id.layout_section_ck);
            imgKw = view.findViewById(R.id.img_kw);
            tvKWTitle = view.findViewById(R.id.tv_KWTitle);
            layoutKWTitle = view.findViewById(R.id.layout_KWTitle);

            txtSPBHTitle = view.findViewById(R.id.txt_SPBH_Title);
            txtSPPHTitle = view.findViewById(R.id.txt_SPPH_Title);
            txtSCRQTitle = view.findViewById(R.id.txt_SCRQ_Title);
            txtKCTitle = view.findViewById(R.id.txt_KC_Title);
            txtKJTitle = view.findViewById(R.id.txt_KJ_Title);
            txtYJTitle = view.findViewById(R.id.txt_YJ_Title);
            txtWJTitle = view.findViewById(R.id.txt_WJ_Title);
            layoutSectionKW = view.findViewById(R.id.layout_section_kw);

            txtSPBH_ZDPH = view.findViewById(R.id.txt_SPBH_ZDPH);
            txtSPPH_ZDPH = view.findViewById(R.id.txt_SPPH_ZDPH);
            txtSCRQ_ZDPH = view.findViewById(R.id.txt_SCRQ_ZDPH);
            txtKC_ZDPH = view.findViewById(R.id.txt_KC_ZDPH);
            txtKJ_ZDPH = view.findViewById(R.id.txt_KJ_ZDPH);
            txtYJ_ZDPH = view.findViewById(R.id.txt_YJ_ZDPH);
            txtWJ_ZDPH = view.findViewById(R.id.txt_WJ_ZDPH);
            btnAnotherSelectZDPH = view.findViewById(R.id.btn_anotherSelect_ZDPH);
            layoutZDPH = view.findViewById(R.id.layout_section_zdph);

            txtSPBH_WZDPH = view.findViewById(R.id.txt_SPBH_WZDPH);
            recyclerView = view.findViewById(R.id.recyclerView);
            txtWJ_WZDPH = view.findViewById(R.id.txt_WJ_WZDPH);
            frontLayout = view.findViewById(R.id.frontLayout);
            btnCopyThis = view.findViewById(R.id.btn_copyThis);
            btnAnotherSelect = view.findViewById(R.id.btn_anotherSelect);
            backLayout = view.findViewById(R.id.backLayout);
            layoutWZDPH = view.findViewById(R.id.layout_section_wzdph);
            layoutFooter = view.findViewById(R.id.layout_section_footer);
        }
    }

    /**
     * Picks one of three header cases from the previous row: first row (both headers), same
     * warehouse (location header only when KWID changes), or new warehouse (both headers). A shown
     * location header is tinted colorWenziGaoliang when it matches selectKWItem's CKID and KWID,
     * otherwise colorWenzi4, and it is tagged with a SelectKWItemTag for selectKWClickListener.
     */
    private void bindHeadInfo(ViewHolder viewHolder, GTYW017ItemDetail pre, GTYW017ItemDetail current, int position, int section, int sectionPosition) {
        // Position 0 starts the first warehouse and location group, so both headers and the anchor
        // click are set up.
        if (pre == null) {
            // 如果是第一条
            viewHolder.layoutSectionCK.setVisibility(View.VISIBLE);
            viewHolder.layoutSectionKW.setVisibility(View.VISIBLE);
            viewHolder.tvCKTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getCKMC()));
            viewHolder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
            viewHolder.layoutCKAnchor.setOnClickListener(anchorClickListner);
            SelectKWItemTag tag = null;
            // 当前位置的货位设置为选中
            if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID()) && selectKWItem.getKWID().equals(current.getKWID())) {
                // The shared selection is moved to this header row's coordinates, so after a
                // rebind it points at the header of the selected location that was bound most
                // recently.
                selectKWItem.setPosition(position);
                selectKWItem.setSection(section);
                selectKWItem.setSectionPosition(sectionPosition);
                // The tag is the selectKWItem object itself, so tapping this header compares the
                // selection with its own location and takes the no-refresh path.
                tag = selectKWItem;
                viewHolder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
            } else {
                // Headers of other locations get their own tag carrying CKID, KWID and the adapter
                // coordinates needed when they are tapped.
                tag = new SelectKWItemTag();
                tag.setCKID(current.getCKID());
                tag.setKWID(current.getKWID());
                tag.setPosition(position);
                tag.setSection(section);
                tag.setSectionPosition(sectionPosition);
                viewHolder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
            }
            viewHolder.layoutKWTitle.setTag(tag);
            viewHolder.layoutKWTitle.setOnClickListener(selectKWClickListener);

        } else if (pre.getCKID().equals(current.getCKID())) {
            // 判断是否是一样的仓库
            viewHolder.layoutSectionCK.setVisibility(View.GONE);
            // The warehouse header is hidden, so any anchor listener left from a previous bind of
            // this holder is removed.
            viewHolder.layoutCKAnchor.setOnClickListener(null);
            //判断是否是相同的货位
            if (pre.getKWID().equals(current.getKWID())) {
                // Same location as the previous row: the location header is hidden and its
                // listener removed so a recycled holder cannot trigger a selection.
                viewHolder.layoutSectionKW.setVisibility(View.GONE);
                viewHolder.layoutKWTitle.setOnClickListener(null);
            } else {
                // A new location in the same warehouse shows only the location header and handles
                // its selection as in the first-row case.
                viewHolder.layoutSectionKW.setVisibility(View.VISIBLE);
                viewHolder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
                SelectKWItemTag tag = null;
                // 当前位置的货位设置为选中
                if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID()) && selectKWItem.getKWID().equals(current.getKWID())) {
                    selectKWItem.setPosition(position);
                    selectKWItem.setSection(section);
                    selectKWItem.setSectionPosition(sectionPosition);
                    tag = selectKWItem;
                    viewHolder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                } else {
                    tag = new SelectKWItemTag();
                    tag.setCKID(current.getCKID());
                    tag.setKWID(current.getKWID());
                    tag.setPosition(position);
                    tag.setSection(section);
                    tag.setSectionPosition(sectionPosition);
                    viewHolder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
                }
                viewHolder.layoutKWTitle.setTag(tag);
                viewHolder.layoutKWTitle.setOnClickListener(selectKWClickListener);
            }
        } else {
            // 如果不是一样的仓库
            viewHolder.layoutSectionCK.setVisibility(View.VISIBLE);
            // A warehouse change shows both headers and attaches the anchor listener again.
            viewHolder.layoutSectionKW.setVisibility(View.VISIBLE);
            viewHolder.tvCKTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getCKMC()));
            viewHolder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
            viewHolder.layoutCKAnchor.setOnClickListener(anchorClickListner);
            SelectKWItemTag tag = null;
            // 当前位置的货位设置为选中
            if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID()) && selectKWItem.getKWID().equals(current.getKWID())) {
                selectKWItem.setPosition(position);
                selectKWItem.setSection(section);
                selectKWItem.setSectionPosition(sectionPosition);
                tag = selectKWItem;
                viewHolder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
            } else {
                tag = new SelectKWItemTag();
                tag.setCKID(current.getCKID());
                tag.setKWID(current.getKWID());
                tag.setPosition(position);
                tag.setSection(section);
                tag.setSectionPosition(sectionPosition);
                viewHolder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
            }
            viewHolder.layoutKWTitle.setTag(tag);
            viewHolder.layoutKWTitle.setOnClickListener(selectKWClickListener);
        }

        // TODO: 是否需要判断没有分组item(例如viewHolder.layoutKWTitle)没有初始化背景和点击事件
    }

    /**
     * Opens SideMenu with the anchor list under request code 1 and a custom transition, after
     * closing open swipe rows; the result goes back to the hosting activity.
     */
    private View.OnClickListener anchorClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 点击锚记显示锚记列表
            closeAllSwipeLayout();
            Intent intentSideMenu = new Intent();
            intentSideMenu.setClass(context, SideMenu.class);
            intentSideMenu.putExtra("isFromPag", "HSFH003");
            Bundle bundleSale = new Bundle();
            bundleSale.putSerializable("values", anchorList);
            intentSideMenu.putExtras(bundleSale);
            // Casting context to Activity is required for startActivityForResult and
            // overridePendingTransition.
            Activity target = (Activity) context;
            target.startActivityForResult(intentSideMenu, 1);
            target.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * Moves the selection when a location header is tapped. Example: selection at position 0
     * (location K1), header at position 5 (K2) tapped: selectKWItem becomes that tag, positions 0
     * and 5 are refreshed and the section title is updated for 5. Tapping a header of the selected
     * location only updates the stored coordinates.
     */
    private View.OnClickListener selectKWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeAllSwipeLayout();

            // Hidden headers have their listener removed, but the instanceof check still guards
            // against a view with no tag or a tag of another type.
            if (v.getTag() != null && v.getTag() instanceof SelectKWItemTag) {
                SelectKWItemTag tag = (SelectKWItemTag) v.getTag();

                // -1 means no previous selection, so no old row is refreshed.
                int oldPosition = selectKWItem == null ? -1 : selectKWItem.getPosition();
                int position = tag.getPosition();
                // A tag can hold a position from an earlier bind; out-of-range positions are
                // ignored.
                if (position >= 0 && position < objects.size()) {
                    GTYW017ItemDetail currentDetail = objects.get(position);
                    // Locations are compared by CKID and KWID values with equals, not by tag
                    // identity, so a new tag object for the same location still counts as
                    // unchanged.
                    if (selectKWItem == null || (!selectKWItem.getCKID().equals(currentDetail.getCKID()) || !selectKWItem.getKWID().equals(currentDetail.getKWID()))) {
                        selectKWItem = tag;
                        if (oldPosition >= 0) {
                            notifyItemChanged(oldPosition);
                        }
                        notifyItemChanged(position);
                        // 更新分组标签
                        ((GTYW017) context).updateSectionTitle(selectKWItem.getPosition());
                    } else {
                        // 如果是同一个库位，更新点击的index(不刷新)
                        selectKWItem.setPosition(position);
                        // Only the coordinates change here; no notify is issued, because the
                        // highlight stays on the same location.
                        selectKWItem.setSection(tag.getSection());
                        selectKWItem.setSectionPosition(tag.getSectionPosition());
                    }
                }
            }
        }
    };

    /**
     * Identifies a location by CKID and KWID and records where its header was bound: adapter
     * position, section and position within that section. Fields stay null or zero until set.
     */
    public static class SelectKWItemTag {
        private BigInteger CKID;
        private BigInteger KWID;
        private int position;
        private int section;
        private int sectionPosition;

        public SelectKWItemTag() {
        }

        public BigInteger getCKID() {
            return CKID;
        }

        public void setCKID(BigInteger CKID) {
            this.CKID = CKID;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public int getSectionPosition() {
            return sectionPosition;
        }

        public void setSectionPosition(int sectionPosition) {
            this.sectionPosition = sectionPosition;
        }
    }

    /**
     * While null, the two swipe-button listeners do nothing after closing open rows.
     */
    private GTYW017AdapterListener gtyw017AdapterListener = null;

    public void setGtyw017AdapterListener(GTYW017AdapterListener gtyw017AdapterListener) {
        this.gtyw017AdapterListener = gtyw017AdapterListener;
    }

    /**
     * Forwards the tapped row's index for the other-batch action; the Integer tag set during
     * binding is unboxed, and the range check drops indexes that no longer fit objects.
     */
    private View.OnClickListener OtherPHClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeAllSwipeLayout();
            int index = (int) view.getTag();

            if (index >= 0 && index < objects.size() && gtyw017AdapterListener != null) {
                gtyw017AdapterListener.onOtherPHClick(index);
            }

        }
    };
    /**
     * Forwards the row index and its isZDPH flag for the other-location action, which both layouts
     * use.
     */
    private View.OnClickListener OtherKWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeAllSwipeLayout();
            int index = (int) view.getTag();

            if (index >= 0 && index < objects.size() && gtyw017AdapterListener != null) {
                gtyw017AdapterListener.onOtherKWClick(index, objects.get(index).isZDPH());
            }
        }
    };

    /**
     * 避免重复通知刷新
     */
    private boolean isNotify = false;

    /**
     * Both notify methods return at once while this is true; a caller that sets it by hand
     * suppresses them until it is cleared.
     */
    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    /**
     * 当前行的库存变化后，更新全局库存，并更新其他关联行的数量、可拣数量和网集数量后刷新这些行。
     *
     * @param position      当前商品操作行index
     * @param currentDetail 当前对应的model
     * @param wjOffsetCount 库存变化量
     */
    public void notifyOtherItemChanged(final int position, GTYW017ItemModel currentDetail, long wjOffsetCount) {
        //防止重复递归调用
        if (isNotify) {
            // A nested call made while an update is running returns without doing anything.
            return;
        }
        // Set before any work and reset at the end of the method.
        isNotify = true;
        //更新已拣选列表
        if (currentDetail.getYJSL() != 0) {
            // Rows with a non-zero picked quantity YJSL are kept in pickedList once; the scan
            // compares by reference, while remove relies on the model's equals.
            boolean isExist = false;
            for (GTYW017ItemModel model : pickedList) {
                if (model == currentDetail) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                pickedList.add(currentDetail);
            }//没必要添加一个已经存在的对象
        } else {
            pickedList.remove(currentDetail);
        }
        // Keys are decimal strings joined with no separator and must match how the caller built
        // the maps, e.g. CKID 12 and SPID 345 give "12345".
        String CKIDAndSPID = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getSPID().toString();
        String CKIDAndSPPHID = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getSPPHID().toString();
        String CKIDAndSPIDAndSPPHID = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getSPID().toString()
                + currentDetail.getJHTJDB().getSPPHID().toString();
        String CKIDAndKWIDAndSPIDAndSPPHID = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getKWID().toString()
                + currentDetail.getJHTJDB().getSPID().toString() + currentDetail.getJHTJDB().getSPPHID().toString();
        //记录所有涉及的刷新的位置
        Map<String, GTYW017ItemIndex> stringItemIndexMap = new HashMap<>(64);
        // stringItemIndexMap, keyed "position,childPosition", removes duplicates among rows
        // reached through several maps, so each row is recomputed once in the pass below.
        List<GTYW017ItemIndex> needRefresh;
        // 首先判断更新的sl（数量）
        needRefresh = sameKCItemMap.get(CKIDAndKWIDAndSPIDAndSPPHID);
        // Rows in the same warehouse, location, product and batch get the changed row's SL; rows
        // at the current adapter position are skipped.
        if (needRefresh != null) {
            for (int i = 0; i < needRefresh.size(); i++) {
                int pos = needRefresh.get(i).getPosition();
                int childPos = needRefresh.get(i).getChildPosition();
                //跳过当前行自身
                if (pos != position) {
                    //防止越界
                    if (childPos >= 0 && childPos < objects.get(pos).getDetail().size()) {
                        // The childPosition bound check protects the detail lookup; the index is
                        // still queued for refresh.
                        GTYW017ItemModel dataModel = objects.get(pos).getDetail().get(childPos);
                        //判断SL是否需要更新
                        if (!dataModel.getJHTJDB().getSL().equals(currentDetail.getJHTJDB().getSL())) {
                            dataModel.getJHTJDB().setSL(currentDetail.getJHTJDB().getSL());
                        }
                    }
                    String key = pos + "," + childPos;
                    //需要刷新的位置放在一个容器里面,方便后面统一处理
                    if (stringItemIndexMap.get(key) == null) {
                        stringItemIndexMap.put(key, needRefresh.get(i));
                    }
                }
            }
        }
        //先更新全局库存
        // --1
        CommodityStock commodityStock = commodityStockHashMap.get(CKIDAndSPID);
        // The product total moves by wjOffsetCount, e.g. KCSL 50 with offset -5 becomes 45; its
        // rows at other positions are queued.
        if (null != commodityStock) {
            commodityStock.setKCSL(commodityStock.getKCSL() + wjOffsetCount);
            //仓库id与商品id相同，即同一个仓库下不同批次的产品（商品维度）
            needRefresh = sameSPIDItemMapStock.get(CKIDAndSPID);
            if (needRefresh != null) {
                for (int i = 0; i < needRefresh.size(); i++) {
                    String key = needRefresh.get(i).getPosition() + "," + needRefresh.get(i).getChildPosition();
                    if (needRefresh.get(i).getPosition() != position) {
                        if (null == stringItemIndexMap.get(key)) {
                            stringItemIndexMap.put(key, needRefresh.get(i));
                        }
                    }
                }
            }
        }
        // --2
        BatNumberStock batNumberStock = batNumberStockHashMap.get(CKIDAndSPPHID);
        // The batch total moves by the same offset, and rows sharing CKID + SPPHID at other
        // positions are queued.
        if (null != batNumberStock) {
            batNumberStock.setKCSL(batNumberStock.getKCSL() + wjOffsetCount);
            needRefresh = sameSPPHIDItemMapStock.get(CKIDAndSPPHID);
            if (needRefresh != null) {
                for (int i = 0; i < needRefresh.size(); i++) {
                    //保持 CKID & SPPHID相同，即仓库相同，批号相同
                    String key = needRefresh.get(i).getPosition() + "," + needRefresh.get(i).getChildPosition();
                    if (needRefresh.get(i).getPosition() != position) {
                        if (null == stringItemIndexMap.get(key)) {
                            stringItemIndexMap.put(key, needRefresh.get(i));
                        }
                    }
                }
            }
        }
        // --3
        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(CKIDAndSPIDAndSPPHID);
        // Only the CKID + SPID + SPPHID entry is adjusted here; entries stored under CKID + SPID
        // are not changed by this method.
        if (null != xtfpmxb) {
            xtfpmxb.setWJSL((xtfpmxb.getWJSL()) + wjOffsetCount);
            //保持 CKID & SPID & SPPHID相同
            needRefresh = sameXTFPMXBItemMap.get(CKIDAndSPIDAndSPPHID);
            if (needRefresh != null) {
                for (int i = 0; i < needRefresh.size(); i++) {
                    int pos = needRefresh.get(i).getPosition();
                    int childPos = needRefresh.get(i).getChildPosition();
                    if (pos == position) {
                        continue;
                    }
                    // Related rows take the entry's new WJSL directly, before their KJSL is
                    // recomputed below.
                    GTYW017ItemModel dataModel = objects.get(pos).getDetail().get(childPos);
                    //网集库存(全局相关业务依赖这个字段值)
                    dataModel.setWJSL(xtfpmxb.getWJSL());
                    String key = pos + "," + childPos;
                    if (stringItemIndexMap.get(key) == null) {
                        stringItemIndexMap.put(key, needRefresh.get(i));
                    }
                }
            }
        }

        // Each queued row's KJSL becomes the smaller of its product and batch totals, or the one
        // that exists, or 0 when neither does, and is then capped by its SL. Example: totals 45
        // and 30 with SL 20 give 20; with SL 40 they give 30.
        if (!stringItemIndexMap.isEmpty()) {
            // 更新库存标志
            for (Map.Entry<String, GTYW017ItemIndex> entry : stringItemIndexMap.entrySet()) {
                if ((entry.getKey() == null) || (entry.getValue() == null)) {
                    continue;
                }
                GTYW017ItemIndex itemIndex = entry.getValue();
                int pos = itemIndex.getPosition();
                int childPos = itemIndex.getChildPosition();
                // Rows at the current position are skipped again, since indexes from the commodity
                // and batch maps were queued only when their position differed.
                if (pos < 0 || pos >= objects.size() || pos == position) {
                    continue;
                }
                if (childPos < 0 || childPos >= objects.get(pos).getDetail().size()) {
                    continue;
                }
                GTYW017ItemModel dataModel = objects.get(pos).getDetail().get(childPos);
                //更新当前的库位库存
                String CKIDAndSPID2 = dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPID().toString();
                String CKIDAndSPPHID2 = dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPPHID().toString();
                CommodityStock commodityStock2 = commodityStockHashMap.get(CKIDAndSPID2);
                BatNumberStock batNumberStock2 = batNumberStockHashMap.get(CKIDAndSPPHID2);

                long kjSL = 0L;
                if (null != commodityStock2 && null != batNumberStock2) {
                    kjSL = (commodityStock2.getKCSL() > batNumberStock2.getKCSL()) ? //
                            batNumberStock2.getKCSL() : commodityStock2.getKCSL();
                } else if (null != commodityStock2) {
                    kjSL = commodityStock2.getKCSL();
                } else if (null != batNumberStock2) {
                    kjSL = batNumberStock2.getKCSL();
                }

                // SL is read as a long; the cap means KJSL never exceeds the row's own quantity.
                if (kjSL > dataModel.getJHTJDB().getSL().longValue()) {
                    kjSL = dataModel.getJHTJDB().getSL().longValue();
                }
                //可拣数量
                dataModel.setKJSL(kjSL);
                //更新网集库存
                XTFPMXB xtfpmxb2;
                //指定批号按 CKID & SPID & SPPHID 取，未指定批号按 CKID & SPID 取
                if (dataModel.isZDPH()) {
                    // Batch-specified rows read WJSL from the three-part key and other rows from
                    // CKID + SPID, matching the keys used when binding.
                    String CKIDAndSPIDAndSPPHID2 = dataModel.getJHTJDB().getCKID().toString() +
                            dataModel.getJHTJDB().getSPID().toString() + dataModel.getJHTJDB().getSPPHID().toString();
                    xtfpmxb2 = XTFPMXBHashMap.get(CKIDAndSPIDAndSPPHID2);
                } else {
                    String CKIDAndSPID3 = dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPID().toString();
                    xtfpmxb2 = XTFPMXBHashMap.get(CKIDAndSPID3);
                }
                // Without a matching entry the row keeps its current WJSL.
                if (xtfpmxb2 != null) {
                    dataModel.setWJSL(xtfpmxb2.getWJSL());
                }

                ((GTYW017) context).runOnUiThread(new Runnable() {
                    // Runs through Activity.runOnUiThread: on the UI thread it runs at once,
                    // otherwise it is queued and may run after isNotify has been reset; pos is
                    // captured per loop pass.
                    @Override
                    public void run() {
                        //刷新recyclerView
                        notifyItemChanged(pos);
                        Log.e("Adapter", "notifyOtherItemChanged: cur = " + position + ", now = " + pos);
                    }
                });

            }
        }
        // Reset so the next change can run.
        isNotify = false;
    }

    /**
     * Handles a change to one child of a row with no specified batch: sectionID is the row's
     * adapter position, childPosition its index in the row's detail list, goods the changed model
     * and offsetCount the stock delta. recyclerView is the nested list to refresh, or null to
     * refresh the whole row instead.
     */
    public void notifyChildItemDataChanged(final RecyclerView recyclerView, final int sectionID, int childPosition, GTYW017ItemModel goods, long offsetCount) {
        //防止重复递归调用
        if (isNotify) {
            return;
        }
        // Same re-entry guard as notifyOtherItemChanged.
        isNotify = true;

        // An out-of-range row does nothing; the flag is reset after this block.
        if (sectionID >= 0 && sectionID < objects.size()) {
            //若是指定批号
            if (objects.get(sectionID).isZDPH()) {
                // Batch-specified rows are not handled here, so the flag is reset before the early
                // return.
                isNotify = false;
                return;
            } else {
                //更新已拣选列表
                if (goods.getYJSL() != 0) {
                    // pickedList upkeep matches notifyOtherItemChanged: non-zero YJSL adds the
                    // model once by reference, zero removes it.
                    boolean isExist = false;
                    for (GTYW017ItemModel model : pickedList) {
                        if (model == goods) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        pickedList.add(goods);
                    }//没必要添加一个已经存在的对象
                } else {
                    pickedList.remove(goods);
                }

                // The variable named CKIDAndSPIDAndSPPHID holds only CKID + SPID here, which is
                // the WJSL key for rows with no specified batch.
                String CKIDAndSPID = goods.getJHTJDB().getCKID().toString() + goods.getJHTJDB().getSPID().toString();
                String CKIDAndSPPHID = goods.getJHTJDB().getCKID().toString() + goods.getJHTJDB().getSPPHID().toString();
                // 未指定批号时网集库存按 CKID & SPID 取
                String CKIDAndSPIDAndSPPHID = goods.getJHTJDB().getCKID().toString() + goods.getJHTJDB().getSPID().toString();
                String CKIDAndKWIDAndSPIDAndSPPHID = goods.getJHTJDB().getCKID().toString() + goods.getJHTJDB().getKWID().toString()
                        + goods.getJHTJDB().getSPID().toString() + goods.getJHTJDB().getSPPHID().toString();
                //记录所有涉及的刷新的位置
                Map<String, GTYW017ItemIndex> stringItemIndexMap = new HashMap<>(64);
                // Collects "position,childPosition" keys so each related row is recomputed once.
                List<GTYW017ItemIndex> needRefresh;
                // 首先判断更新的sl（数量）
                needRefresh = sameKCItemMap.get(CKIDAndKWIDAndSPIDAndSPPHID);
                // Only the exact changed child is skipped, so other children of the same row that
                // share the key also receive the new SL.
                if (null != needRefresh) {
                    for (int i = 0; i < needRefresh.size(); i++) {
                        int sectionID2 = needRefresh.get(i).getPosition();
                        int sectionChild = needRefresh.get(i).getChildPosition();
                        if ((sectionID2 == sectionID) && (sectionChild == childPosition)) {
                            continue;
                        }
                        //防止越界
                        if ((sectionChild >= 0) && (sectionChild < objects.get(sectionID2).getDetail().size())) {
                            // The bound check protects the lookup; the index is queued for refresh
                            // either way.
                            GTYW017ItemModel dataModel = objects.get(sectionID2).getDetail().get(sectionChild);
                            //判断SL是否需要更新
                            if (!dataModel.getJHTJDB().getSL().equals(goods.getJHTJDB().getSL())) {
                                dataModel.getJHTJDB().setSL(goods.getJHTJDB().getSL());
                            }
                        }

                        String key = sectionID2 + "," + sectionChild;
                        if (stringItemIndexMap.get(key) == null) {
                            stringItemIndexMap.put(key, needRefresh.get(i));
                        }
                    }
                }
                //先更新全局库存
                // --1
                CommodityStock commodityStock = commodityStockHashMap.get(CKIDAndSPID);
                // The product total moves by offsetCount, and every index sharing CKID + SPID is
                // queued, including those in this row.
                if (null != commodityStock) {
                    commodityStock.setKCSL(commodityStock.getKCSL() + offsetCount);
                    //仓库id与商品id相同，即同一个仓库下不同批次的产品（商品维度）
                    needRefresh = sameSPIDItemMapStock.get(CKIDAndSPID);
                    if (null != needRefresh) {
                        for (int i = 0; i < needRefresh.size(); i++) {
                            //这里无需判定sectionID,childPosition（后面刷新时会跳过当前行）
                            String key = needRefresh.get(i).getPosition() + "," + needRefresh.get(i).getChildPosition();
                            if (stringItemIndexMap.get(key) == null) {
                                stringItemIndexMap.put(key, needRefresh.get(i));
                            }
                        }
                    }
                }
                // --2
                BatNumberStock batNumberStock = batNumberStockHashMap.get(CKIDAndSPPHID);
                // The batch total moves by the same offset, and indexes sharing CKID + SPPHID are
                // queued.
                if (null != batNumberStock) {
                    batNumberStock.setKCSL(batNumberStock.getKCSL() + offsetCount);
                    needRefresh = sameSPPHIDItemMapStock.get(CKIDAndSPPHID);
                    if (null != needRefresh) {
                        for (int i = 0; i < needRefresh.size(); i++) {
                            //保持 CKID & SPPHID相同，即仓库相同+批号相同
                            String key = needRefresh.get(i).getPosition() + "," + needRefresh.get(i).getChildPosition();
                            if (stringItemIndexMap.get(key) == null) {
                                stringItemIndexMap.put(key, needRefresh.get(i));
                            }
                        }
                    }
                }
                // --3
                //仓库id与商品id相同，即同一个仓库下与其相同的所有产品（网集库存）
                XTFPMXB xtfpmxb = XTFPMXBHashMap.get(CKIDAndSPIDAndSPPHID);
                // The CKID + SPID entry's WJSL moves by offsetCount, and the rows indexed under
                // that key take the new value.
                if (null != xtfpmxb) {
                    xtfpmxb.setWJSL(xtfpmxb.getWJSL() + offsetCount);
                    needRefresh = sameXTFPMXBItemMap.get(CKIDAndSPIDAndSPPHID);
                    if (null != needRefresh) {
                        for (int i = 0; i < needRefresh.size(); i++) {
                            // 跳过当前操作的子项自身
                            if (needRefresh.get(i).getPosition() == sectionID &&
                                    needRefresh.get(i).getChildPosition() == childPosition) {
                                // The changed child keeps the WJSL it already has.
                                continue;
                            }
                            int sectionID2 = needRefresh.get(i).getPosition();
                            int sectionChild = needRefresh.get(i).getChildPosition();
                            // No bound check is applied to this index before the lookup.
                            GTYW017ItemModel dataModel = objects.get(sectionID2).getDetail().get(sectionChild);
                            //网集库存(全局相关业务依赖这个字段值)
                            dataModel.setWJSL(xtfpmxb.getWJSL());
                            String key = sectionID2 + "," + sectionChild;
                            if (stringItemIndexMap.get(key) == null) {
                                stringItemIndexMap.put(key, needRefresh.get(i));
                            }
                        }
                    }
                }

                //更新自身库存状态
                for (int i = 0; i < objects.get(sectionID).getDetail().size(); i++) {
                    // Other children of the same row are recomputed here, since queued entries for
                    // this row are skipped in the pass below.
                    if (i == childPosition) {
                        continue;
                    }
                    // Siblings in this section get their KJSL recomputed from their own product
                    // and batch totals, capped by each sibling's own SL.
                    GTYW017ItemModel dataModel = objects.get(sectionID).getDetail().get(i);
                    CommodityStock commodityStock3 = commodityStockHashMap.get(dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPID().toString());
                    BatNumberStock batNumberStock3 = batNumberStockHashMap.get(dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPPHID().toString());
                    //更新当前的库位库存
                    long kjSL = 0L;
                    if (null != commodityStock3 && null != batNumberStock3) {
                        kjSL = (commodityStock3.getKCSL() > batNumberStock3.getKCSL()) ? //
                                batNumberStock3.getKCSL() : commodityStock3.getKCSL();
                    } else if (null != commodityStock3) {
                        kjSL = commodityStock3.getKCSL();
                    } else if (null != batNumberStock3) {
                        kjSL = batNumberStock3.getKCSL();
                    }

                    if (kjSL > dataModel.getJHTJDB().getSL().longValue()) {
                        kjSL = dataModel.getJHTJDB().getSL().longValue();
                    }
                    //本电子库位可拣数量
                    dataModel.setKJSL(kjSL);
                    // Siblings take the updated CKID + SPID WJSL when that entry exists.
                    if (null != xtfpmxb) {
                        dataModel.setWJSL(xtfpmxb.getWJSL());
                    }

                    // With a nested list, its adapter's notifyDataSetChanged is posted once for
                    // each sibling; a row with a single child posts none.
                    if (recyclerView != null) {
                        ((GTYW017) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                }
                // Without a nested list, the whole row is refreshed instead.
                if (recyclerView == null) {
                    ((GTYW017) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(sectionID);
                        }
                    });
                }

                // Same recompute as in notifyOtherItemChanged: KJSL is the smaller available total
                // capped by SL, and WJSL is read by the key that matches each row's isZDPH, before
                // a refresh is posted.
                if (!stringItemIndexMap.isEmpty()) {
                    // 更新库存标志
                    for (Map.Entry<String, GTYW017ItemIndex> entry : stringItemIndexMap.entrySet()) {
                        if ((entry.getKey() == null) || (entry.getValue() == null)) {
                            continue;
                        }
                        GTYW017ItemIndex itemIndex = entry.getValue();
                        int pos = itemIndex.getPosition();
                        int childPos = itemIndex.getChildPosition();
                        // The whole current row is skipped, since its children were handled in the
                        // sibling loop.
                        if (pos < 0 || pos >= objects.size() || pos == sectionID) {
                            continue;
                        }
                        if (childPos < 0 || childPos >= objects.get(pos).getDetail().size()) {
                            continue;
                        }
                        GTYW017ItemModel dataModel = objects.get(pos).getDetail().get(childPos);
                        //更新当前的库位库存
                        String CKIDAndSPID2 = dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPID().toString();
                        String CKIDAndSPPHID2 = dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPPHID().toString();
                        CommodityStock commodityStock2 = commodityStockHashMap.get(CKIDAndSPID2);
                        BatNumberStock batNumberStock2 = batNumberStockHashMap.get(CKIDAndSPPHID2);

                        long kjSL = 0L;
                        if (null != commodityStock2 && null != batNumberStock2) {
                            kjSL = (commodityStock2.getKCSL() > batNumberStock2.getKCSL()) ? //
                                    batNumberStock2.getKCSL() : commodityStock2.getKCSL();
                        } else if (null != commodityStock2) {
                            kjSL = commodityStock2.getKCSL();
                        } else if (null != batNumberStock2) {
                            kjSL = batNumberStock2.getKCSL();
                        }

                        if (kjSL > dataModel.getJHTJDB().getSL().longValue()) {
                            kjSL = dataModel.getJHTJDB().getSL().longValue();
                        }
                        //可拣数量
                        dataModel.setKJSL(kjSL);
                        //更新网集库存
                        XTFPMXB xtfpmxb2;
                        //指定批号按 CKID & SPID & SPPHID 取，未指定批号按 CKID & SPID 取
                        if (dataModel.isZDPH()) {
                            // Batch-specified rows read WJSL from CKID + SPID + SPPHID and other
                            // rows from CKID + SPID.
                            String CKIDAndSPIDAndSPPHID2 = dataModel.getJHTJDB().getCKID().toString() +
                                    dataModel.getJHTJDB().getSPID().toString() + dataModel.getJHTJDB().getSPPHID().toString();
                            xtfpmxb2 = XTFPMXBHashMap.get(CKIDAndSPIDAndSPPHID2);
                        } else {
                            String CKIDAndSPID3 = dataModel.getJHTJDB().getCKID().toString() + dataModel.getJHTJDB().getSPID().toString();
                            xtfpmxb2 = XTFPMXBHashMap.get(CKIDAndSPID3);
                        }
                        if (xtfpmxb2 != null) {
                            dataModel.setWJSL(xtfpmxb2.getWJSL());
                        }

                        ((GTYW017) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //刷新recyclerView
                                notifyItemChanged(pos);

                                Log.e("Adapter", "notifyChildItemDataChanged: cur = " + sectionID + ", now = " + pos);
                            }
                        });

                    }
                }
                // The flag is reset again after the outer block, so every path out of the method
                // leaves it false.
                isNotify = false;
            }
        }
        isNotify = false;
    }
}
