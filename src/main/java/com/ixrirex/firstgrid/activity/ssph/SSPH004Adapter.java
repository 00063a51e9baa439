/*
 * Backs an expandable list whose groups are titled by YPTMBMC and whose kuwei children can be
 * tapped to select them, consuming quantities across shared stock records. A tap calls
 * notifyDependentItemChangedYPT, which runs on a ThreadPoolManager task and moves each linked
 * GTYW017ItemModel's available amount from KJSL and WJSL into YJSL. It then hands each change to
 * notifyZDPHDependentItemChanged or notifyWZDPHDependentItemChanged. Those two apply the delta to
 * the shared CommodityStock, BatNumberStock and XTFPMXB maps, recompute the other details that
 * share a key, and collect "yptmc|kuwei" children whose stock no longer covers them. The lists and
 * maps handed to the constructor are mutated in place; showList is refilled, and the selection
 * totals are pushed to the hosting SSPH004, inside runOnUiThread, while a busy flag blocks further
 * taps until then.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemIndex;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no data of its own: every list and map is the caller's instance, so edits made here are
 * seen by whoever built them, and the context must be an SSPH004 because it is cast to one for
 * progress, statistics and runOnUiThread.
 */
public class SSPH004Adapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Groups actually rendered: rebuilt from showAllList after each tap, keeping only groups with
     * at least one child left. allList, declared next, is only read in this class and is indexed
     * by yptmcPosition and kuweiPosition, so those positions stay valid while showAllList and
     * showList shrink.
     */
    private List<SSPH004GroupItemModel> showList;
    //这是保存所有数据的集合，包括过滤出来的数据的集合。
    private List<SSPH004GroupItemModel> allList;
    /**
     * Same groups as allList, but children are removed here as they are selected or become
     * unavailable; removal is by object, so it holds the same or equal child objects as allList.
     */
    private List<SSPH004GroupItemModel> showAllList;
    private DDB ddb;
    private SparseIntArray sectionSparseIntArray;
    /**
     * Indexed by the groupPosition stored in each SSPH004ChildItemIndexModel and in
     * GTYW017ItemIndex; each GTYW017ItemDetail's getDetail() list is indexed by childPosition.
     */
    private List<GTYW017ItemDetail> itemDetailList;
    /**
     * Keyed by CKID + SPID concatenated as strings; the key strings built in the notify methods
     * must match exactly or the lookup returns null and that stock is skipped.
     */
    private Map<String, CommodityStock> commodityStockHashMap;
    //这是一个SPID --List<GTYW017ItemIndex>之间的映射关系，用于实时更新库存量实现用的。
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock;
    /**
     * Keyed by CKID + SPPHID; its KCSL is combined with the CommodityStock KCSL by taking the
     * smaller of the two.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap;
    //这是一个SPPHID --List<GTYW017ItemIndex>之间的映射关系，用于实时更新库存量实现用的。
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock;
    /**
     * Keyed by CKID + SPID + SPPHID for ZDPH items and by CKID + SPID for the others; its WJSL
     * caps how much a detail may still take.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap;
    //这是一个XTFPMXB --List<GTYW017ItemIndex>之间的映射关系，用于实时更新库存量实现用的。
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap;
    //这是一个KWID+SPID+ybph --List<GTYW017ItemIndex>的映射，主要是用描述一个位置的货物的需求量和库存量。
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap;
    //库位中被选中的库位和商品藤木称对应列表
    List<SSPH004SelectedIndexModel> selectedKuweiList;
    /**
     * Busy flag: true from the start of a tap's processing until the UI thread has applied the
     * result; while it is set, clicks and further notify calls return immediately.
     */
    private boolean isNotifyDependentItemChangedYPT = false;

    /**
     * Stores references only; nothing is copied, so the caller must not replace these collections
     * expecting the adapter to follow.
     */
    public SSPH004Adapter(Context context, List<SSPH004GroupItemModel> allList, List<SSPH004GroupItemModel> showAllList, List<SSPH004GroupItemModel> showList, DDB ddb, SparseIntArray sectionSparseIntArray, List<GTYW017ItemDetail> itemDetailList, Map<String, CommodityStock> commodityStockHashMap, Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock, Map<String, BatNumberStock> batNumberStockHashMap, Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock, Map<String, XTFPMXB> XTFPMXBHashMap, Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap, Map<String, List<GTYW017ItemIndex>> sameKCItemMap, List<SSPH004SelectedIndexModel> selectedKuweiList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.allList = allList;
        this.showAllList = showAllList;
        this.showList = showList;
        this.ddb = ddb;
        this.sectionSparseIntArray = sectionSparseIntArray;
        this.itemDetailList = itemDetailList;
        this.commodityStockHashMap = commodityStockHashMap;
        this.sameSPIDItemMapStock = sameSPIDItemMapStock;
        this.batNumberStockHashMap = batNumberStockHashMap;
        this.sameSPPHIDItemMapStock = sameSPPHIDItemMapStock;
        this.XTFPMXBHashMap = XTFPMXBHashMap;
        this.sameXTFPMXBItemMap = sameXTFPMXBItemMap;
        this.sameKCItemMap = sameKCItemMap;
        this.selectedKuweiList = selectedKuweiList;
    }


    @Override
    public int getGroupCount() {
        // A null showList yields an empty list rather than an error.
        return showList == null ? 0 : showList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range group positions and a null child list both count as zero children, so the
        // list view never indexes past the data.
        if (showList == null) return 0;
        if (groupPosition < 0 || !(groupPosition < showList.size()))
            return 0;
        return showList.get(groupPosition).getChildItemModelList() == null
                ? 0 : showList.get(groupPosition).getChildItemModelList().size();
    }

    @Override
    public SSPH004GroupItemModel getGroup(int groupPosition) {
        // Unlike getChild, no range check is made here; an invalid position throws from List.get.
        return showList == null ? null : showList.get(groupPosition);
    }

    @Override
    public SSPH004ChildItemModel getChild(int groupPosition, int childPosition) {
        if (showList == null) {
            return null;
        }

        if (groupPosition < 0 || !(groupPosition < showList.size())) {
            return null;
        }

        if (showList.get(groupPosition).getChildItemModelList() == null) {
            return null;
        }

        if (childPosition < 0 || !(childPosition < showList.get(groupPosition).getChildItemModelList().size())) {
            return null;
        }
        // Returns null for any invalid group or child position instead of throwing.
        return (SSPH004ChildItemModel) showList.get(groupPosition).getChildItemModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Uses the group's position in allList as its id, which does not change when showList is
        // rebuilt; this is what keeps hasStableIds true meaningful.
        return showList.get(groupPosition).getYptmcPosition();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its kuweiPosition in allList's group, again independent of removals from
        // showList.
        return showList.get(groupPosition).getChildItemModelList().get(childPosition).getKuweiPosition();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            // Inflated only when no recycled row is offered; otherwise the holder stored in the
            // tag is reused, so every visible property below is reset on each bind.
            convertView = this.layoutInflater.inflate(R.layout.ssph004_item_group, null);

            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        SSPH004GroupItemModel itemModel = (SSPH004GroupItemModel) showList.get(groupPosition);

        holder.tvTitle.setMaxLines(2);
        holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Empty or null YPTMBMC shows "-", and titles longer than two lines are cut with an
        // ellipsis.
        holder.tvTitle.setText((TextUtils.isEmpty(itemModel.getYPTMBMC())
                ? "-"
                : Util.objectTostring(itemModel.getYPTMBMC())));

        // Expanded groups show icon_arrow_down and collapsed ones icon_arrow_up, both from string
        // resources rendered by FontIconView.
        holder.ivIndicator.setText(context.getString(isExpanded
                ? R.string.icon_arrow_down
                : R.string.icon_arrow_up));
        // The group divider is hidden while expanded because the last child draws its own divider
        // at the bottom of the block.
        holder.vBottomDivider.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = this.layoutInflater.inflate(R.layout.ssph004_item_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // No range checks: the list view only asks for positions below getChildrenCount.
        SSPH004ChildItemModel childItemModel = (SSPH004ChildItemModel) showList.get(groupPosition).getChildItemModelList().get(childPosition);
        holder.tvKuWei.setMaxLines(3);
        holder.tvKuWei.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvKuWei.setText(Util.objectTostring(childItemModel.getKWLJ()));
        // Header line only above the first child, bottom space and divider only below the last, so
        // an expanded group reads as one framed block.
        holder.childHeaderLine.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        holder.childBottomSpace.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        holder.vBottomDivider.setVisibility(isLastChild ? View.VISIBLE : View.GONE);

        // 当 onChildClickListener 不处理时
        holder.tvKuWei.setOnClickListener(new OnChildClickListener(groupPosition, childPosition));
        // A new listener is attached on every bind, so a recycled row always carries its current
        // positions.
        return convertView;
    }

    /**
     * Caches the group row's subviews so findViewById runs once per inflated row; btnIndicator and
     * layoutGroup are looked up but not used in the shown binding code.
     */
    static class GroupViewHolder {
        FGTextView tvTitle;
        FontIconView ivIndicator;
        RelativeLayout layoutGroup;
        FrameLayout btnIndicator;
        View vBottomDivider;

        GroupViewHolder(View view) {
            tvTitle = (FGTextView) view.findViewById(R.id.tv_title);
            ivIndicator = (FontIconView) view.findViewById(R.id.iv_indicator);
            btnIndicator = (FrameLayout) view.findViewById(R.id.btn_indicator);
            layoutGroup = (RelativeLayout) view.findViewById(R.id.layout_group);
            vBottomDivider = (View) view.findViewById(R.id.v_bottom_divider);
        }
    }

    /**
     * Caches the child row's subviews; the same v_bottom_divider id is used in both row layouts.
     */
    static class ChildViewHolder {
        View childHeaderLine;
        FGTextView tvKuWei;
        View childBottomSpace;
        View vBottomDivider;

        ChildViewHolder(View view) {
            childHeaderLine = view.findViewById(R.id.child_header_line);
            tvKuWei = (FGTextView) view.findViewById(R.id.tv_KuWei);
            childBottomSpace = view.findViewById(R.id.child_bottom_space);
            vBottomDivider = (View) view.findViewById(R.id.v_bottom_divider);
        }
    }

    /**
     * Captures the positions at bind time and resolves them against showList only when tapped.
     */
    class OnChildClickListener implements View.OnClickListener {

        private int groupPosition, childPosition;

        public OnChildClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            // A tap while a previous one is still being processed is dropped.
            if (isNotifyDependentItemChangedYPT) {
                return;
            }
            // showList may have been rebuilt since this row was bound, so the captured positions
            // are checked again before use.
            if (groupPosition < 0 || groupPosition >= showList.size() || childPosition < 0 || childPosition >= showList.get(groupPosition).getChildItemModelList().size()) {
                return;
            }

            // Translates positions in showList into the stable allList positions that the rest of
            // the update uses.
            final int y = showList.get(groupPosition).getYptmcPosition();
            final int k = showList.get(groupPosition).getChildItemModelList().get(childPosition).getKuweiPosition();
            final SSPH004ChildItemModel childItemModel = showList.get(groupPosition).getChildItemModelList().get(childPosition);
            notifyDependentItemChangedYPT(y, k, childItemModel);
        }

    }

    /**
     * Lets the host check whether a tap is still being processed.
     */
    public boolean isNotifyDependentItemChangedYPT() {
        return isNotifyDependentItemChangedYPT;
    }

    /**
     * Lets the host set or clear the busy flag directly, which also blocks or unblocks taps.
     */
    public void setNotifyDependentItemChangedYPT(boolean notifyDependentItemChangedYPT) {
        isNotifyDependentItemChangedYPT = notifyDependentItemChangedYPT;
    }

    /**
     * Processes one selected child: consumes stock for each detail it points to, propagates the
     * change to dependents, removes the affected children from showAllList, recounts the selection
     * and refreshes the list. YPTMC and KW are positions in allList.
     */
    public void notifyDependentItemChangedYPT(final int YPTMC, final int KW, final SSPH004ChildItemModel childItemModel) {
        if (isNotifyDependentItemChangedYPT) {
            return;
        }
        // Set on the calling thread before the task is queued, so a second tap arriving before the
        // task runs is already rejected.
        isNotifyDependentItemChangedYPT = true;
        ((SSPH004)context).setProgressBar("");
        // The computation below runs through ThreadPoolManager; only the final showList swap,
        // statistics and progress close go back through runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Used as a set of "yptmc|kuwei" keys; a map keyed by the string itself means a
                // child queued by several dependents is removed once.
                Map<String, String> needDelIndexList = new HashMap<>();
                // The tapped child is queued first so it disappears from showAllList together with
                // the children it made unavailable; for example YPTMC 2 and KW 5 give "2|5".
                String needRemoveYPTMC = String.format("%d|%d", YPTMC, KW);
                needDelIndexList.put(needRemoveYPTMC, needRemoveYPTMC);
                // A child with no index list still gets selected and removed, but consumes no
                // stock.
                if (childItemModel.getChildIndexList() != null && childItemModel.getChildIndexList().size() != 0) {
                    //先遍历一次，更新下依赖项的库存量
                    for (int j = 0; j < childItemModel.getChildIndexList().size(); j++) {
                        SSPH004ChildItemIndexModel childItemIndexModel = childItemModel.getChildIndexList().get(j);
                        GTYW017ItemDetail item = itemDetailList.get(childItemIndexModel.getGroupPosition());
                        // For a ZDPH detail only its first model is consumed and reported with
                        // secondSectionPosition 0; otherwise every model in the detail is
                        // consumed.
                        if (item.isZDPH()) {
                            GTYW017ItemModel gtyw017ItemModel = item.getDetail().get(0);
                            JHTJDB jhtjdb = gtyw017ItemModel.getJHTJDB();

                            //这个是实实在在的计算了。然后到notify到其它的关联的地方。
                            long actualConsumed = gtyw017ItemModel.getKJSL() > gtyw017ItemModel.getWJSL() ? gtyw017ItemModel.getWJSL() : gtyw017ItemModel.getKJSL();
                            actualConsumed = actualConsumed + gtyw017ItemModel.getYJSL() - gtyw017ItemModel.getYJSL();
                            // Consumption is the smaller of KJSL and WJSL. For example KJSL 5,
                            // WJSL 3 gives 3: YJSL rises by 3, KJSL drops to 2, WJSL to 0, and the
                            // JHTJDB SL below also drops by 3.
                            gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() + actualConsumed);
                            gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() - actualConsumed);
                            gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() - actualConsumed);
                            // SL is a BigInteger, so the long amount is converted through its
                            // decimal string.
                            jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + actualConsumed)));
                            //notify
                            notifyZDPHDependentItemChanged(YPTMC, KW, childItemIndexModel.getGroupPosition(), 0, gtyw017ItemModel, -actualConsumed, needDelIndexList);
                        } else {
                            // Same consumption as the ZDPH branch, applied to each model; each
                            // model's change is propagated before the next is consumed, so later
                            // models see already reduced shared stock.
                            for (int k = 0; k < item.getDetail().size(); k++) {
                                GTYW017ItemModel gtyw017ItemModel = item.getDetail().get(k);
                                JHTJDB jhtjdb = gtyw017ItemModel.getJHTJDB();

                                // The negative of this amount is passed to the dependent update,
                                // so adding it to shared stock subtracts what was just taken.
                                long actualConsumed = gtyw017ItemModel.getKJSL() > gtyw017ItemModel.getWJSL() ? gtyw017ItemModel.getWJSL() : gtyw017ItemModel.getKJSL();
                                actualConsumed = actualConsumed + gtyw017ItemModel.getYJSL() - gtyw017ItemModel.getYJSL();
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() + actualConsumed);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() - actualConsumed);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() - actualConsumed);
                                jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + actualConsumed)));
                                //notify
                                notifyWZDPHDependentItemChanged(YPTMC, KW, childItemIndexModel.getGroupPosition(), k, gtyw017ItemModel, -actualConsumed, needDelIndexList);
                            }
                        }
                    }
                }

                // Recorded after dependents are processed, and before the statistics below so the
                // totals include this selection.
                SSPH004SelectedIndexModel selectedIndexModel = new SSPH004SelectedIndexModel();
                selectedIndexModel.setYptmcPosition(YPTMC);
                selectedIndexModel.setKuweiPosition(KW);
                selectedKuweiList.add(selectedIndexModel);

                //notify到关联的showAllList
                for (String item : needDelIndexList.values()) {
                    // "0|0" is the shortest key %d|%d can produce, so anything under three
                    // characters cannot be a valid pair.
                    if (TextUtils.isEmpty(item) || item.length() < 3) {
                        continue;
                    }
                    // Exactly two numeric parts are expected; any other shape is ignored.
                    String[] yptmcAndKWID = item.split("\\|");
                    if (yptmcAndKWID == null || yptmcAndKWID.length != 2) {
                        continue;
                    }
                    // The parts come from %d formatting, so BigInteger parsing succeeds; intValue
                    // turns them back into list positions.
                    final int yptmbPosition = new BigInteger(yptmcAndKWID[0]).intValue();
                    final int kuweiPosition = new BigInteger(yptmcAndKWID[1]).intValue();
                    // Removes by object rather than by index because earlier removals shift
                    // showAllList's indexes while allList keeps the original positions;
                    // List.remove leaves the list unchanged if the child was already gone.
                    showAllList.get(yptmbPosition).getChildItemModelList().remove(allList.get(yptmbPosition).getChildItemModelList().get(kuweiPosition));
                }

                //通过展示列表刷新显示列表
                final List<SSPH004GroupItemModel> newShowList = new ArrayList<>();
                // Groups left with no children are dropped from display but stay in showAllList so
                // their positions remain valid.
                for (int i = 0; i < showAllList.size(); i++) {
                    if (showAllList.get(i).getChildItemModelList().size() != 0) {
                        newShowList.add(showAllList.get(i));
                    }
                }

                //刷新已选择项目和药品数量的统计
                Map<String, String> tmpMap = new HashMap<>();
                // totalPiece sums YJSL over every model linked to every selected child, so it
                // covers all selections so far, not just this tap.
                long totalPiece = 0;
                boolean enableMJPH = false;
                // enableMJPH turns true once any counted model has is_sterilization "1"; isMJPH
                // starts true and turns false if any such model lacks a matching sterilization
                // list. With no such models the result is enableMJPH false and isMJPH true.
                boolean isMJPH = true;
                // Recounted from scratch over the full selection each time, so the totals never
                // drift from selectedKuweiList.
                for (int i = 0; i < selectedKuweiList.size(); i++) {
                    SSPH004SelectedIndexModel tmpModel = selectedKuweiList.get(i);

                    // Looks the selection up in allList, whose children are never removed, so
                    // children already taken out of showAllList still resolve.
                    List<SSPH004ChildItemIndexModel> tmpChildListIndex = allList.get(tmpModel.getYptmcPosition()).getChildItemModelList().get(tmpModel.getKuweiPosition()).getChildIndexList();
                    if (tmpChildListIndex == null) {
                        continue;
                    }
                    for (int j = 0; j < tmpChildListIndex.size(); j++) {
                        SSPH004ChildItemIndexModel tmpChildItemIndexModel = tmpChildListIndex.get(j);
                        GTYW017ItemDetail tmpItemDetail = itemDetailList.get(tmpChildItemIndexModel.getGroupPosition());
                        List<GTYW017ItemModel> integratedItemModel = tmpItemDetail.getDetail();
                        for (int k = 0; k < integratedItemModel.size(); k++) {
                            GTYW017ItemModel tmpo = integratedItemModel.get(k);

                            // Zero and negative YJSL values add nothing to the piece count.
                            if (tmpo.getYJSL() > 0) {
                                totalPiece += tmpo.getYJSL();
                            }

                            if (Util.objectTostring(tmpo.getJHTJDB().getIs_sterilization()).equals("1")) { //必须有消毒批号
                                if (tmpo.isZDPH()) { //判断是否自动批号，如果是自动批号这要检查是否有自动批号的分配值
                                    // A missing ZDPH sterilization list counts as incomplete: the
                                    // feature becomes enabled but isMJPH is false.
                                    if (tmpo.getJHTJDB().getSterilization_number_zdph() == null) {
                                        enableMJPH = true;
                                        isMJPH = false;
                                        continue;
                                    } else {
                                        // The quantities in the list must add up to YJSL exactly;
                                        // for example 4 + 6 against YJSL 10 keeps isMJPH, while
                                        // against YJSL 12 it clears it.
                                        int number = 0;
                                        for (SterilizationNumber m : tmpo.getJHTJDB().getSterilization_number_zdph()) {
                                            number += m.getQty();
                                        }
                                        if (number != tmpo.getYJSL()) {
                                            isMJPH = false;
                                        }
                                        enableMJPH = true;
                                    }
                                } else {
                                    // Same check as the ZDPH branch, but against the separate
                                    // non-ZDPH sterilization list.
                                    if (tmpo.getJHTJDB().getSterilization_number_wzdph() == null) {
                                        enableMJPH = true;
                                        isMJPH = false;
                                        continue;
                                    } else {
                                        int number = 0;
                                        for (SterilizationNumber m : tmpo.getJHTJDB().getSterilization_number_wzdph()) {
                                            number += m.getQty();
                                        }
                                        if (number != tmpo.getYJSL()) {
                                            isMJPH = false;
                                        }
                                        enableMJPH = true;
                                    }
                                }
                            }
                        }

                        // The map serves as a set of SPID strings, so finalTotalType counts
                        // distinct SPIDs across all selected children.
                        if (tmpMap.get(Util.objectTostring(tmpItemDetail.getSPID())) == null) {
                            tmpMap.put(Util.objectTostring(tmpItemDetail.getSPID()), Util.objectTostring(tmpItemDetail.getSPID()));
                        }
                    }
                }

                // totalPiece, enableMJPH and isMJPH are reassigned in the loops, so final copies
                // are needed for the anonymous Runnable to capture them.
                final int finalTotalType = tmpMap.size();
                final long finalTotalPiece = totalPiece;
                final boolean finalEnableMJPH = enableMJPH;
                final boolean finalIsMJPH = isMJPH;
                ((SSPH004) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // showList is cleared and refilled rather than reassigned, keeping the
                        // same list object that was passed to the constructor.
                        showList.clear();
                        showList.addAll(newShowList);
                        notifyDataSetChanged();
                        ((SSPH004) context).setSelectedCountStatistics(finalTotalType, finalTotalPiece, finalEnableMJPH, finalIsMJPH);
                        ((SSPH004) context).closeProgress();
                        // Cleared last, after the list and statistics are refreshed, so a new tap
                        // always starts from data the user can see.
                        isNotifyDependentItemChangedYPT = false;
                    }
                });
            }
        });
    }

    /**
     * Propagates a ZDPH model's stock change: RealSL is added to the shared stock records, details
     * sharing any key are refreshed, and those whose stock no longer covers them are added to
     * needDelIndexList. Every detail in group firstSectionPosition is excluded;
     * secondSectionPosition is not read.
     */
    public void notifyZDPHDependentItemChanged(int YPTMC, int KW, int firstSectionPosition, int secondSectionPosition, GTYW017ItemModel item, long RealSL, final Map<String, String> needDelIndexList) {
        // Keys are plain concatenations of toString values with no separator and must match the
        // map keys exactly; the XTFPMXB key here includes SPPHID.
        String SPIDKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPID().toString();
        String SPPHKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPPHID().toString();
        String XTFPMXBKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPID().toString() + item.getJHTJDB().getSPPHID().toString();
        String kWIDKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getKWID().toString() + item.getJHTJDB().getSPID().toString() + item.getJHTJDB().getSPPHID().toString();

        // Keyed by "group,child" so a dependent reached through several maps is recomputed once.
        Map<String/*'groupPosition,childPosition'*/, GTYW017ItemIndex> updateSubjectMap = new HashMap<>(64);
        // Details at the same CKID + KWID + SPID + SPPHID share one quantity, so their JHTJDB SL
        // is overwritten with the consumed model's new SL.
        List<GTYW017ItemIndex> sameItemList = sameKCItemMap.get(kWIDKey);
        if (sameItemList != null) {
            for (int i = 0; i < sameItemList.size(); i++) {
                int groupPosition = sameItemList.get(i).getPosition();
                int childPosition = sameItemList.get(i).getChildPosition();

                // Only details outside the consumed model's group are touched.
                if (groupPosition != firstSectionPosition) {
                    if (childPosition >= 0 && childPosition < itemDetailList.get(groupPosition).getDetail().size()) {
                        GTYW017ItemModel itemModel = itemDetailList.get(groupPosition).getDetail().get(childPosition);
                        // Copied only when different, compared with BigInteger equals.
                        if (!itemModel.getJHTJDB().getSL().equals(item.getJHTJDB().getSL())) {
                            itemModel.getJHTJDB().setSL(item.getJHTJDB().getSL());
                        }
                    }
                    // The child position is bounds-checked above for the SL copy only; the index
                    // is still queued and checked again before recompute.
                    String needRemoveYPTMC = groupPosition + "," + childPosition;
                    if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                        updateSubjectMap.put(needRemoveYPTMC, sameItemList.get(i));
                    }
                }
            }
        }

        // Looked up once and updated before the dependents are recomputed, so the recompute loop
        // reads the reduced totals.
        CommodityStock kc = commodityStockHashMap.get(SPIDKey);
        BatNumberStock bNSTK = batNumberStockHashMap.get(SPPHKey);
        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(XTFPMXBKey);

        if (kc != null) {
            // RealSL is negative here, so for example KCSL 20 with RealSL -3 becomes 17.
            kc.setKCSL(kc.getKCSL() + RealSL);

            List<GTYW017ItemIndex> list = sameSPIDItemMapStock.get(SPIDKey);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String needRemoveYPTMC = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                    // Every detail listed under this SPID key, apart from the consumed group, is
                    // queued for recompute.
                    if (list.get(i).getPosition() != firstSectionPosition) {
                        if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                            updateSubjectMap.put(needRemoveYPTMC, list.get(i));
                        }
                    }
                }
            }
        }
        // Same update for the batch-level record keyed by CKID + SPPHID.
        if (bNSTK != null) {
            bNSTK.setKCSL(bNSTK.getKCSL() + RealSL);

            List<GTYW017ItemIndex> list = sameSPPHIDItemMapStock.get(SPPHKey);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String needRemoveYPTMC = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                    if (list.get(i).getPosition() != firstSectionPosition) {
                        if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                            updateSubjectMap.put(needRemoveYPTMC, list.get(i));
                        }
                    }
                }
            }
        }
        // WJSL on the shared XTFPMXB is reduced by the same amount.
        if (xtfpmxb != null) {
            xtfpmxb.setWJSL(xtfpmxb.getWJSL() + RealSL);

            List<GTYW017ItemIndex> list = sameXTFPMXBItemMap.get(XTFPMXBKey);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    int groupPositeion = list.get(i).getPosition();
                    int childPositon = list.get(i).getChildPosition();
                    if (list.get(i).getPosition() != firstSectionPosition) {
                        // Dependents take the shared WJSL directly before the recompute, which may
                        // then set it again from the same record.
                        itemDetailList.get(groupPositeion).getDetail().get(childPositon).setWJSL(xtfpmxb.getWJSL());
                        String needRemoveYPTMC = groupPositeion + "," + childPositon;
                        if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                            updateSubjectMap.put(needRemoveYPTMC, list.get(i));
                        }
                    }
                }
            }
        }

        // Second pass: each queued dependent is recomputed from the updated shared records.
        if (!updateSubjectMap.isEmpty()) {
            for (Map.Entry<String, GTYW017ItemIndex> item1 : updateSubjectMap.entrySet()) {
                if (item1.getKey() == null || item1.getValue() == null) {
                    continue;
                }
                GTYW017ItemIndex xxx = item1.getValue();
                int groupPosition = xxx.getPosition();
                int childPosition = xxx.getChildPosition();
                // Positions that no longer fit itemDetailList, and the consumed group itself, are
                // skipped.
                if (groupPosition < 0 || groupPosition >= itemDetailList.size() || groupPosition == firstSectionPosition) {
                    continue;
                }
                if (childPosition < 0 || childPosition >= itemDetailList.get(groupPosition).getDetail().size()) {
                    continue;
                }
                GTYW017ItemModel tt = itemDetailList.get(groupPosition).getDetail().get(childPosition);

                //这里实现的就是update这个subject的过程
                String SPIDKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPID().toString();
                // The dependent's own keys are rebuilt because it may belong to a different SPID
                // or SPPHID than the consumed model.
                String SPPHKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPPHID().toString();

                CommodityStock kc1 = commodityStockHashMap.get(SPIDKey1);
                BatNumberStock bNSTK1 = batNumberStockHashMap.get(SPPHKey1);
                XTFPMXB xTFPMX = null;

                // Available stock is the smaller of the two KCSL values, or whichever one exists;
                // with neither it is 0.
                long realStock = 0;
                if (kc1 != null && bNSTK1 != null) {
                    realStock = kc1.getKCSL() > bNSTK1.getKCSL() ? bNSTK1.getKCSL() : kc1.getKCSL();
                } else if (kc1 != null) {
                    realStock = kc1.getKCSL();
                } else if (bNSTK1 != null) {
                    realStock = bNSTK1.getKCSL();
                }

                // Capped by the dependent's SL. For example CommodityStock 12, BatNumberStock 8
                // and SL 5 give KJSL 5; an XTFPMXB WJSL of 3 then sets WJSL to 3 and realStock to
                // 3.
                realStock = realStock > tt.getJHTJDB().getSL().longValue() ? tt.getJHTJDB().getSL().longValue() : realStock;
                tt.setKJSL(realStock);
                // ZDPH details use the XTFPMXB key with SPPHID and the others use the key without
                // it, matching how each notify method keys its own record.
                if (tt.isZDPH()) {
                    String XTFPMXBKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPID().toString() + tt.getJHTJDB().getSPPHID().toString();

                    xTFPMX = XTFPMXBHashMap.get(XTFPMXBKey1);
                } else {
                    String XTFPMXBKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPID().toString();
                    xTFPMX = XTFPMXBHashMap.get(XTFPMXBKey1);
                }
                // Without an XTFPMXB record, WJSL is left unchanged and does not cap realStock.
                if (xTFPMX != null) {
                    tt.setWJSL(xTFPMX.getWJSL());
                    realStock = realStock > xTFPMX.getWJSL() ? xTFPMX.getWJSL() : realStock;
                }

                //如果现在他的完结不够或者他的库存为0了，那么要去掉它的关联的东西；已选中的库位除外
                if (tt.getWJSL() < tt.getKJSL() || realStock == 0) {

                    // In the example above WJSL 3 is below KJSL 5, so the detail would be queued
                    // unless it is in the consumed group or already selected.
                    if (groupPosition == firstSectionPosition) {
                        continue;
                    }
                    // A detail belonging to a child that is already selected is never queued, so
                    // earlier selections stay in place.
                    if (selectedKuweiList != null) {
                        boolean isNeedBreak = false;
                        for (SSPH004SelectedIndexModel itemA : selectedKuweiList) {
                            if (itemDetailList.get(groupPosition).getYptmcPosition() == itemA.getYptmcPosition() && itemDetailList.get(groupPosition).getKuweiPosition() == itemA.getKuweiPosition()) {
                                isNeedBreak = true;
                                break;
                            }
                        }
                        if (isNeedBreak) {
                            continue;
                        }
                    }

                    // Queued by the detail's own yptmc and kuwei positions, which are what the
                    // caller removes from showAllList.
                    String needRemoveYPTMC = String.format("%d|%d", itemDetailList.get(groupPosition).getYptmcPosition(), itemDetailList.get(groupPosition).getKuweiPosition());
                    needDelIndexList.put(needRemoveYPTMC, needRemoveYPTMC);
                }
            }
        }
    }

    /**
     * Propagates a non-ZDPH model's stock change like notifyZDPHDependentItemChanged, with three
     * differences: the XTFPMXB key omits SPPHID, only the exact (firstSectionPosition,
     * secondSectionPosition) pair is excluded from updates, and the other models in the same group
     * are refreshed directly.
     */
    public void notifyWZDPHDependentItemChanged(int YPTMC, int KW, int firstSectionPosition, int secondSectionPosition, GTYW017ItemModel item, long RealSL, final Map<String, String> needDelIndexList) {
        String SPIDKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPID().toString();
        String SPPHKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPPHID().toString();
        // Without SPPHID, all batches of a SPID in the warehouse share one XTFPMXB record.
        String XTFPMXBKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPID().toString();
        String kWIDKey = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getKWID().toString() + item.getJHTJDB().getSPID().toString() + item.getJHTJDB().getSPPHID().toString();

        Map<String/*'groupPosition,childPosition'*/, GTYW017ItemIndex> updateSubjectMap = new HashMap<>(64);
        List<GTYW017ItemIndex> sameItemList = sameKCItemMap.get(kWIDKey);
        if (sameItemList != null) {
            for (int i = 0; i < sameItemList.size(); i++) {
                int groupPosition = sameItemList.get(i).getPosition();
                int childPosition = sameItemList.get(i).getChildPosition();
                // Other models in the same group are included; only the consumed model itself is
                // skipped.
                if (groupPosition != firstSectionPosition || childPosition != secondSectionPosition) {
                    if (childPosition >= 0 && childPosition < itemDetailList.get(groupPosition).getDetail().size()) {
                        GTYW017ItemModel itemModel = itemDetailList.get(groupPosition).getDetail().get(childPosition);
                        if (!itemModel.getJHTJDB().getSL().equals(item.getJHTJDB().getSL())) {
                            itemModel.getJHTJDB().setSL(item.getJHTJDB().getSL());
                        }
                    }
                    String needRemoveYPTMC = groupPosition + "," + childPosition;
                    if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                        updateSubjectMap.put(needRemoveYPTMC, sameItemList.get(i));
                    }
                }
            }
        }

        // Updated before the dependents and siblings below are recomputed, so they read the
        // reduced values.
        CommodityStock kc = commodityStockHashMap.get(SPIDKey);
        BatNumberStock bNSTK = batNumberStockHashMap.get(SPPHKey);
        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(XTFPMXBKey);

        if (kc != null) {
            kc.setKCSL(kc.getKCSL() + RealSL);

            List<GTYW017ItemIndex> list = sameSPIDItemMapStock.get(SPIDKey);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String needRemoveYPTMC = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                    // Same exact-pair exclusion as above, applied to the SPID dependents.
                    if (list.get(i).getPosition() != firstSectionPosition || list.get(i).getChildPosition() != secondSectionPosition) {
                        if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                            updateSubjectMap.put(needRemoveYPTMC, list.get(i));
                        }
                    }
                }
            }
        }
        if (bNSTK != null) {
            bNSTK.setKCSL(bNSTK.getKCSL() + RealSL);

            List<GTYW017ItemIndex> list = sameSPPHIDItemMapStock.get(SPPHKey);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String needRemoveYPTMC = list.get(i).getPosition() + "," + list.get(i).getChildPosition();

                    // Same exact-pair exclusion, applied to the batch dependents.
                    if (list.get(i).getPosition() != firstSectionPosition || list.get(i).getChildPosition() != secondSectionPosition) {
                        if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                            updateSubjectMap.put(needRemoveYPTMC, list.get(i));
                        }
                    }
                }
            }
        }
        if (xtfpmxb != null) {
            xtfpmxb.setWJSL(xtfpmxb.getWJSL() + RealSL);

            List<GTYW017ItemIndex> list = sameXTFPMXBItemMap.get(XTFPMXBKey);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    int groupPositeion = list.get(i).getPosition();
                    int childPositon = list.get(i).getChildPosition();
                    // Same exact-pair exclusion; matching dependents take the shared WJSL
                    // directly.
                    if (list.get(i).getPosition() != firstSectionPosition || list.get(i).getChildPosition() != secondSectionPosition) {
                        itemDetailList.get(groupPositeion).getDetail().get(childPositon).setWJSL(xtfpmxb.getWJSL());
                        String needRemoveYPTMC = groupPositeion + "," + childPositon;
                        if (updateSubjectMap.get(needRemoveYPTMC) == null) {
                            updateSubjectMap.put(needRemoveYPTMC, list.get(i));
                        }
                    }
                }
            }
        }

        //更新同一分区中其它明细的可拣数量和未拣数量
        for (int i = 0; i < itemDetailList.get(firstSectionPosition).getDetail().size(); i++) {
            // Siblings of the consumed model in the same group are refreshed from the consumed
            // model's records kc, bNSTK and xtfpmxb, not from their own keys.
            if (i != secondSectionPosition) {
                GTYW017ItemModel temporary = itemDetailList.get(firstSectionPosition).getDetail().get(i);

                // Same rule as the recompute below: the smaller of the two stock counts, then
                // capped by the sibling's SL.
                long realStock = 0;
                if (kc != null && bNSTK != null) {
                    realStock = kc.getKCSL() > bNSTK.getKCSL() ? bNSTK.getKCSL() : kc.getKCSL();
                } else if (kc != null) {
                    realStock = kc.getKCSL();
                } else if (bNSTK != null) {
                    realStock = bNSTK.getKCSL();
                }
                // For example kc 7, bNSTK 9 and SL 4 give KJSL 4.
                realStock = realStock > temporary.getJHTJDB().getSL().longValue() ? temporary.getJHTJDB().getSL().longValue() : realStock;
                temporary.setKJSL(realStock);
                // Without an XTFPMXB record the sibling's WJSL is left as it was.
                if (xtfpmxb != null) {
                    temporary.setWJSL(xtfpmxb.getWJSL());
                }
            }
        }

        if (!updateSubjectMap.isEmpty()) {
            for (Map.Entry<String, GTYW017ItemIndex> item1 : updateSubjectMap.entrySet()) {
                if (item1.getKey() == null || item1.getValue() == null) {
                    continue;
                }
                GTYW017ItemIndex xxx = item1.getValue();
                int groupPosition = xxx.getPosition();
                int childPosition = xxx.getChildPosition();

                // Positions outside itemDetailList are ignored.
                if (groupPosition < 0 || groupPosition >= itemDetailList.size()) {
                    continue;
                }

                if (childPosition < 0 || childPosition >= itemDetailList.get(groupPosition).getDetail().size()) {
                    continue;
                }

                // Only the consumed model is skipped here; its siblings in the same group are
                // recomputed again with their own keys.
                if (groupPosition == firstSectionPosition && childPosition == secondSectionPosition) {
                    continue;
                }

                // From here the recompute matches the ZDPH method: realStock is the smallest of
                // the two stock counts, SL and XTFPMXB WJSL.
                GTYW017ItemModel tt = itemDetailList.get(groupPosition).getDetail().get(childPosition);

                //这里实现的就是update这个subject的过程
                String SPIDKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPID().toString();
                String SPPHKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPPHID().toString();

                CommodityStock kc1 = commodityStockHashMap.get(SPIDKey1);
                BatNumberStock bNSTK1 = batNumberStockHashMap.get(SPPHKey1);
                XTFPMXB xTFPMX = null;

                long realStock = 0;
                if (kc1 != null && bNSTK1 != null) {
                    realStock = kc1.getKCSL() > bNSTK1.getKCSL() ? bNSTK1.getKCSL() : kc1.getKCSL();
                } else if (kc1 != null) {
                    realStock = kc1.getKCSL();
                } else if (bNSTK1 != null) {
                    realStock = bNSTK1.getKCSL();
                }
                // For example 12 and 8 in stock with SL 5 give KJSL 5.
                realStock = realStock > tt.getJHTJDB().getSL().longValue() ? tt.getJHTJDB().getSL().longValue() : realStock;
                tt.setKJSL(realStock);
                // Same key choice as in the ZDPH method, based on the dependent's own ZDPH flag.
                if (tt.isZDPH()) {
                    String XTFPMXBKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPID().toString() + tt.getJHTJDB().getSPPHID().toString();

                    xTFPMX = XTFPMXBHashMap.get(XTFPMXBKey1);
                } else {
                    String XTFPMXBKey1 = tt.getJHTJDB().getCKID().toString() + tt.getJHTJDB().getSPID().toString();
                    xTFPMX = XTFPMXBHashMap.get(XTFPMXBKey1);
                }
                // A WJSL of 0 makes realStock 0, which queues the detail below.
                if (xTFPMX != null) {
                    tt.setWJSL(xTFPMX.getWJSL());
                    realStock = realStock > xTFPMX.getWJSL() ? xTFPMX.getWJSL() : realStock;
                }

                //如果现在他的完结不够或者他的库存为0了，那么要去掉它的关联的东西；已选中的库位除外
                if (tt.getWJSL() < tt.getKJSL() || realStock == 0) {

                    // Although siblings were recomputed, the whole consumed group is spared from
                    // removal.
                    if (groupPosition == firstSectionPosition) {
                        continue;
                    }
                    // Children already selected are kept even when their stock is exhausted.
                    if (selectedKuweiList != null) {
                        boolean isNeedBreak = false;
                        for (SSPH004SelectedIndexModel itemA : selectedKuweiList) {
                            if (itemDetailList.get(groupPosition).getYptmcPosition() == itemA.getYptmcPosition() && itemDetailList.get(groupPosition).getKuweiPosition() == itemA.getKuweiPosition()) {
                                isNeedBreak = true;
                                break;
                            }
                        }
                        if (isNeedBreak) {
                            continue;
                        }
                    }

                    // The key uses the detail's yptmc and kuwei positions; putting the same key
                    // twice leaves a single entry.
                    String needRemoveYPTMC = String.format("%d|%d", itemDetailList.get(groupPosition).getYptmcPosition(), itemDetailList.get(groupPosition).getKuweiPosition());
                    needDelIndexList.put(needRemoveYPTMC, needRemoveYPTMC);
                    needDelIndexList.put(needRemoveYPTMC, needRemoveYPTMC);
                }//end if
            }//end for Map.Entry...
        }//end if !(updateSubjectMap...)...
    }
}
