/*
 * Feeds a sectioned pick list in which each row is one GTYW017ItemDetail: warehouse and location
 * headers, stock figures, swipe-out buttons, and either one batch (ZDPH rows) or a nested list of
 * batch lines. The caller supplies the rows, shared stock and order records in maps, and index
 * lists from each key to every (row, child) pair that uses it. When a pick count changes, the host
 * calls notifyOtherItemChanged or notifyChildItemDataChanged. These shift those records by the
 * change, recompute the figures on affected lines and post refreshes on the UI thread. Other
 * clicks either update the selected location here or go to the GTYW017 host, which context must
 * be.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.SectionAdapter2;
import com.ixrirex.firstgrid.ui.swipe.FrontFrameLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GTYW017Adapter extends SectionAdapter2 {
    /**
     * Many handlers cast this to GTYW017 and to Activity, so the adapter only works when it is
     * created with that activity as its context.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Order header. Only its DDLX value is read, when the GTYW019 screen is launched.
     */
    private DDB ddb;
    private SparseIntArray sectionSparseIntArray;
    /**
     * Rows in display order. Positions from the base adapter and from GTYW017ItemIndex entries are
     * indexes into this list. Each row's getDetail() holds its batch lines, and ZDPH rows display
     * only the first.
     */
    private List<GTYW017ItemDetail> objects;

    /**
     * Passed unchanged to SideMenu when the warehouse anchor is tapped.
     */
    private ArrayList<String> anchorList;
    /**
     * Product stock keyed by CKID followed by SPID as strings, with no separator between them. A
     * lookup only hits if the caller built its keys the same way. The adapter changes KCSL on
     * these shared objects directly, so the caller sees the new values.
     */
    private Map<String, CommodityStock> commodityStockHashMap;
    /**
     * For each CKID+SPID key, every (row, child) pair that shows that product. These pairs are the
     * lines to refresh after that product's stock changes.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock;
    /**
     * Batch stock keyed by CKID followed by SPPHID. KCSL on these objects is changed in place.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap;
    /**
     * For each CKID+SPPHID key, every (row, child) pair that shows that batch.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock;
    /**
     * Order records that hold the not-picked count WJSL. ZDPH lines use the key CKID+SPID+SPPHID
     * and other lines use CKID+SPID.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap;
    /**
     * Lines that share one XTFPMXB record. Their WJSL is overwritten from that record after a
     * change.
     */
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap;
    /**
     * Keyed by CKID+KWID+SPID+SPPHID, which is one batch at one location. These lines have their
     * SL copied from the edited line.
     */
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap;

    /**
     * The location header currently highlighted. It starts on the first row, and its position
     * fields are rewritten whenever that location's header is bound or tapped. The same object can
     * also sit as a view tag, so a change shows through both.
     */
    private SelectKWItemTag selectKWItem = null;

    /**
     * Lines with a non-zero YJSL, each held once and matched by reference. A non-null list given
     * to the constructor is kept and mutated, so the caller sees every addition and removal.
     */
    private ArrayList<GTYW017ItemModel> pickedList;

    /**
     * Swipe layouts that are open or starting to open. closeAllSwipeLayout closes them and empties
     * the set.
     */
    private HashSet<SwipeRelativeLayout> mUnClosedLayouts = new HashSet<>();

    /**
     * Registered on both swipe layouts of every bound row.
     */
    SwipeRelativeLayout.SwipeListener mSwipeListener = new SwipeRelativeLayout.SwipeListener() {

        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            mUnClosedLayouts.remove(swipeLayout);
        }

        // Before a row opens, the keyboard is hidden and every other tracked row is closed, so
        // normally only one row is swiped out at a time. The layout is added at this point, not
        // only in onOpen, so a close-all during the opening animation still reaches it.
        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            ((GTYW017)context).hideSoftInputWindow();
            closeAllSwipeLayout();
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {
        }
    };

    /**
     * When true, ZDPH rows whose batch is flagged for sterilization show btnMJ. The flag is also
     * passed to the nested batch adapter.
     */
    private boolean haveMJPHQX;


    /**
     * Replaces the highlighted location without redrawing any row. The caller must notify the
     * adapter before the header colours change.
     */
    public void setSelectKWItem(SelectKWItemTag selectKWItem) {
        this.selectKWItem = selectKWItem;
    }

    public SelectKWItemTag getSelectKWItem() {
        return selectKWItem;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<GTYW017ItemModel> getPickedList() {
        return pickedList;
    }

    /**
     * Stores every map and list by reference. With a non-empty row list, the first row's warehouse
     * and location start out selected, with position, section and section position all 0. With
     * null or empty rows, selectKWItem stays null. A null pickedList is replaced by a new empty
     * list.
     */
    public GTYW017Adapter(Context context,
                          DDB ddb,
                          SparseIntArray sectionSparseArray,
                          List<GTYW017ItemDetail> objects,
                          ArrayList<String> anchorList,
                          Map<String, CommodityStock> commodityStockHashMap,
                          Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock,
                          Map<String, BatNumberStock> batNumberStockHashMap,
                          Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock,
                          Map<String, XTFPMXB> XTFPMXBHashMap,
                          Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap,
                          Map<String, List<GTYW017ItemIndex>> sameKCItemMap,
                          ArrayList<GTYW017ItemModel> pickedList,
                          boolean haveMJPHQX) {
        super(context, sectionSparseArray);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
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
        if (objects != null && objects.size() > 0) {
            this.selectKWItem = new SelectKWItemTag();
            this.selectKWItem.setCKID(objects.get(0).getCKID());
            this.selectKWItem.setKWID(objects.get(0).getKWID());
            this.selectKWItem.setPosition(0);
            this.selectKWItem.setSection(0);
            this.selectKWItem.setSectionPosition(0);
        }
        if (pickedList == null) {
            this.pickedList = new ArrayList<>();
        } else {
            this.pickedList = pickedList;
        }
        this.haveMJPHQX = haveMJPHQX;
    }

    /**
     * Every row uses the same layout. It holds both the ZDPH and the non-ZDPH panel, and
     * onBindViewHolderExt shows one and hides the other.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup parent, int sectionPosition) {
        View view = layoutInflater.inflate(R.layout.gtyw017_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds one row. Holders are reused, so every view whose state differs between the two row
     * kinds is set on each call: visibility, listeners, tags and the nested adapter.
     */
    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder, final int position, final int section, final int sectionPosition) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Tapping anywhere on the row closes any swiped-out row. This is set before the range
        // check, so even an out-of-range bind gets it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();
            }
        });
        // An out-of-range position returns early and leaves the holder's other views as they were
        // last bound.
        if (position < 0 || position >= objects.size()) {
            return;
        }
        final GTYW017ItemDetail current = objects.get(position);
        // Only the previous row is needed, because it decides which headers bindHeadInfo shows.
        GTYW017ItemDetail currentBefore = null;
        if (position > 0) {
            currentBefore = objects.get(position - 1);
        }
        GTYW017ItemDetail currentAfter = null;
        if (position + 1 < objects.size()) {
            currentAfter = objects.get(position + 1);
        }

        bindHeadInfo(viewHolder, currentBefore, current, position, section, sectionPosition);

        // Set on each bind, because the holder may have been created for another row.
        viewHolder.layoutSpxqZdph.setSwipeListener(mSwipeListener);
        viewHolder.layoutSpxqWzdph.setSwipeListener(mSwipeListener);

        if (current.isZDPH()) {
            viewHolder.layoutSpxqZdph.setVisibility(View.VISIBLE);
            viewHolder.layoutSpxqWzdph.setVisibility(View.GONE);

            // Drops any nested adapter that a recycled holder kept from a non-ZDPH row.
            viewHolder.recyclerView.setAdapter(null);

            // All ZDPH figures come from the first batch line only.
            viewHolder.tvSPBH.setText(context.getString(R.string.GoodsCodeNum) + Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSPBH()));
            viewHolder.tvWJSL.setText(context.getString(R.string.not_picked_count) + current.getDetail().get(0).getWJSL());
            viewHolder.tvSPPP.setText(context.getString(R.string.ppwz) + Util.objectTostring(current.getDetail().get(0).getJHTJDB().getPPMC()));
            viewHolder.tvSPPH.setText(context.getString(R.string.phwz) + Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSPPH()));
            viewHolder.tvSCRQ.setText(context.getString(R.string.makeDate2) + Util.dateStringWithFormat(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSCRQ()), "y.M.d"));
            viewHolder.tvKCSL.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSL()));
            viewHolder.tvKJSL.setText(String.valueOf(current.getDetail().get(0).getKJSL()));
            viewHolder.tvYJSL.setText(String.valueOf(current.getDetail().get(0).getYJSL()));
            // With one or more unique codes, the code strip is shown and the spacers are swapped.
            // With none, the strip is hidden, its text cleared and its listener removed, so a
            // reused holder shows nothing stale.
            if (current.getDetail().get(0).getUniqueCodeList() != null && current.getDetail().get(0).getUniqueCodeList().size() > 0) {
                viewHolder.layoutUniqueCode.setVisibility(View.VISIBLE);
                viewHolder.vBottomSpace1.setVisibility(View.GONE);
                viewHolder.vBottomSpace2.setVisibility(View.VISIBLE);
                StringBuffer strUniqueCode = new StringBuffer();
                // Shows at most the first 20 codes, separated by a comma and a space. Codes A, B
                // and C give "A, B, C", and a list of 25 shows only the first 20. The full list
                // still goes to UniqueCodeActivity on tap.
                for (int i = 0; i < 20 && i < current.getDetail().get(0).getUniqueCodeList().size(); i++) {
                    if (i != 0) {
                        strUniqueCode.append(", ");
                    }
                    strUniqueCode.append(current.getDetail().get(0).getUniqueCodeList().get(i).getCode());
                }
                viewHolder.tvUniqueCode.setText(strUniqueCode.toString());
                viewHolder.tvUniqueCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while the host's isSendingAction flag is set.
                        if (((GTYW017)context).isSendingAction) {
                            return ;
                        }
                        // The record list starts with this line's own codes and then adds the
                        // codes of every other line in all rows. The records passed on therefore
                        // cover every unique code in the list, with this line's codes first.
                        ArrayList<UniqueCodeRecord> uniqueCodeRecords = new ArrayList<>();
                        for (int j = 0; j < current.getDetail().get(0).getUniqueCodeList().size(); j++) {
                            UniqueCodeRecord record = new UniqueCodeRecord();
                            record.setKWID(current.getDetail().get(0).getJHTJDB().getKWID());
                            record.setSPID(current.getDetail().get(0).getJHTJDB().getSPID());
                            record.setSPBH(current.getDetail().get(0).getJHTJDB().getSPBH());
                            record.setSPPHID(current.getDetail().get(0).getJHTJDB().getSPPHID());
                            record.setSPPH(current.getDetail().get(0).getJHTJDB().getSPPH());
                            record.setUniqueCode(current.getDetail().get(0).getUniqueCodeList().get(j));
                            uniqueCodeRecords.add(record);
                        }
                        for (int j = 0; j < objects.size(); j++) {
                            GTYW017ItemDetail currentTemp = objects.get(j);
                            for (int k = 0; k < currentTemp.getDetail().size(); k++) {
                                // Skips this row's first line, whose codes were added above, so
                                // they are not listed twice.
                                if (j == position && k == 0) {
                                    continue ;
                                }
                                if (currentTemp.getDetail().get(k).getUniqueCodeList() != null && currentTemp.getDetail().get(k).getUniqueCodeList().size() > 0) {
                                    for (int m = 0; m < currentTemp.getDetail().get(k).getUniqueCodeList().size(); m++) {
                                        UniqueCodeRecord record = new UniqueCodeRecord();
                                        record.setKWID(currentTemp.getDetail().get(k).getJHTJDB().getKWID());
                                        record.setSPID(currentTemp.getDetail().get(k).getJHTJDB().getSPID());
                                        record.setSPBH(currentTemp.getDetail().get(k).getJHTJDB().getSPBH());
                                        record.setSPPHID(currentTemp.getDetail().get(k).getJHTJDB().getSPPHID());
                                        record.setSPPH(currentTemp.getDetail().get(k).getJHTJDB().getSPPH());
                                        record.setUniqueCode(currentTemp.getDetail().get(k).getUniqueCodeList().get(m));
                                        uniqueCodeRecords.add(record);
                                    }
                                }
                            }
                        }

                        // The result comes back to the host's onActivityResult with request code
                        // 1218, the same code that the nested-list path uses.
                        Intent goToUniqueCodeActivity = new Intent(context, UniqueCodeActivity.class);
                        goToUniqueCodeActivity.putExtra("SPID", current.getDetail().get(0).getJHTJDB().getSPID().toString());
                        goToUniqueCodeActivity.putExtra("SPPHID", current.getDetail().get(0).getJHTJDB().getSPPHID().toString());
                        goToUniqueCodeActivity.putExtra("unique_code_record", uniqueCodeRecords);
                        ((GTYW017)context).startActivityForResult(goToUniqueCodeActivity, 1218);
                    }
                });
            } else {
                viewHolder.layoutUniqueCode.setVisibility(View.GONE);
                viewHolder.vBottomSpace1.setVisibility(View.VISIBLE);
                viewHolder.vBottomSpace2.setVisibility(View.GONE);
                viewHolder.tvUniqueCode.setText("");
                viewHolder.tvUniqueCode.setOnClickListener(null);
            }

            // btnMJ shows only when haveMJPHQX is set and the first batch's is_sterilization value
            // equals the string 1. Otherwise it becomes INVISIBLE, which keeps its space in the
            // row.
            if (haveMJPHQX && current.getDetail().get(0).getJHTJDB().getIs_sterilization().equals("1")) {
                viewHolder.btnMJ.setVisibility(View.VISIBLE);
                // Sums the quantities already entered for this batch. Quantities 3 and 2 give 5,
                // which turns the button green when YJSL is 5 and red when it is 6. With no
                // entries and YJSL 0, the total of 0 matches, so the button is green.
                long total = 0;
                if (current.getDetail().get(0).getJHTJDB().getSterilization_number_zdph() != null && current.getDetail().get(0).getJHTJDB().getSterilization_number_zdph().size() > 0) {
                    for (SterilizationNumber kwspglb : current.getDetail().get(0).getJHTJDB().getSterilization_number_zdph()) {
                        total += kwspglb.getQty();
                    }
                }
                boolean isComplete = false;
                if (total == current.getDetail().get(0).getYJSL()) {
                    isComplete = true;
                }
                viewHolder.btnMJ.setBackgroundResource(isComplete ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
                viewHolder.btnMJ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When YJSL is 0, a toast is shown and GTYW019 is not opened.
                        if (current.getDetail().get(0).getYJSL() == 0) {
                            ToastUtil.showToast("请先对该商品拣货");
                            return;
                        }
                        Intent goToGTYW019Activity = new Intent(context, GTYW019.class);
                        goToGTYW019Activity.putExtra("DDLX", ddb.getDDLX());
                        goToGTYW019Activity.putExtra("CKID", current.getCKID().toString());
                        goToGTYW019Activity.putExtra("KWID", current.getKWID().toString());
                        goToGTYW019Activity.putExtra("SPID", current.getDetail().get(0).getJHTJDB().getSPID().toString());
                        goToGTYW019Activity.putExtra("SPBH", current.getDetail().get(0).getJHTJDB().getSPBH());
                        goToGTYW019Activity.putExtra("SPPHID", current.getDetail().get(0).getJHTJDB().getSPPHID().toString());
                        goToGTYW019Activity.putExtra("SPPH", current.getDetail().get(0).getJHTJDB().getSPPH());
                        // Marks the launch as a ZDPH line. The result returns with request code
                        // 1024.
                        goToGTYW019Activity.putExtra("ZDPH", true);
                        goToGTYW019Activity.putExtra("YJSL", current.getDetail().get(0).getYJSL());
                        // The cast assumes the stored list is an ArrayList. Any other List type
                        // throws ClassCastException here.
                        goToGTYW019Activity.putExtra("sterilization", (ArrayList<SterilizationNumber>) current.getDetail().get(0).getJHTJDB().getSterilization_number_zdph());
                        ((GTYW017)context).startActivityForResult(goToGTYW019Activity, 1024);
                    }
                });
            } else {
                viewHolder.btnMJ.setVisibility(View.INVISIBLE);
            }

            // The row position is stored as the tag because OtherKWClickListener is shared by all
            // rows and reads the position back from the tag.
            viewHolder.btnAnotherSelectZdph.setTag(Integer.valueOf(position));
            viewHolder.btnAnotherSelectZdph.setOnClickListener(OtherKWClickListener);
        } else {
            viewHolder.layoutSpxqZdph.setVisibility(View.GONE);
            viewHolder.layoutSpxqWzdph.setVisibility(View.VISIBLE);

            // A new layout manager and a new nested adapter are created on every bind, so the
            // nested list always reflects the row's current getDetail() list.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            GTYW017SPXQWZDPHAdapter spxqwzdphAdapter = new GTYW017SPXQWZDPHAdapter(context, current.getDetail(), position, ddb, haveMJPHQX);
            spxqwzdphAdapter.setOnItemClickListener(new GTYW017SPXQWZDPHAdapter.OnItemClickListener() {
                @Override
                public void onItemUniqueCodeClick(int childPosition) {
                    if (((GTYW017)context).isSendingAction) {
                        return ;
                    }
                    ArrayList<UniqueCodeRecord> uniqueCodeRecords = new ArrayList<>();
                    for (int i = 0; i < current.getDetail().get(childPosition).getUniqueCodeList().size(); i++) {
                        UniqueCodeRecord record = new UniqueCodeRecord();
                        record.setKWID(current.getDetail().get(childPosition).getJHTJDB().getKWID());
                        record.setSPID(current.getDetail().get(childPosition).getJHTJDB().getSPID());
                        record.setSPBH(current.getDetail().get(childPosition).getJHTJDB().getSPBH());
                        record.setSPPHID(current.getDetail().get(childPosition).getJHTJDB().getSPPHID());
                        record.setSPPH(current.getDetail().get(childPosition).getJHTJDB().getSPPH());
                        record.setUniqueCode(current.getDetail().get(childPosition).getUniqueCodeList().get(i));
                        uniqueCodeRecords.add(record);
                    }
                    for (int i = 0; i < objects.size(); i++) {
                        GTYW017ItemDetail currentTemp = objects.get(i);
                        for (int j = 0; j < currentTemp.getDetail().size(); j++) {
                            if (i == position && j == childPosition) {
                                continue ;
                            }
                            if (currentTemp.getDetail().get(j).getUniqueCodeList() != null && currentTemp.getDetail().get(j).getUniqueCodeList().size() > 0) {
                                for (int k = 0; k < currentTemp.getDetail().get(j).getUniqueCodeList().size(); k++) {
                                    UniqueCodeRecord record = new UniqueCodeRecord();
                                    record.setKWID(currentTemp.getDetail().get(j).getJHTJDB().getKWID());
                                    record.setSPID(currentTemp.getDetail().get(j).getJHTJDB().getSPID());
                                    record.setSPBH(currentTemp.getDetail().get(j).getJHTJDB().getSPBH());
                                    record.setSPPHID(currentTemp.getDetail().get(j).getJHTJDB().getSPPHID());
                                    record.setSPPH(currentTemp.getDetail().get(j).getJHTJDB().getSPPH());
                                    record.setUniqueCode(currentTemp.getDetail().get(j).getUniqueCodeList().get(k));
                                    uniqueCodeRecords.add(record);
                                }
                            }
                        }
                    }

                    Intent goToUniqueCodeActivity = new Intent(context, UniqueCodeActivity.class);
                    goToUniqueCodeActivity.putExtra("SPID", current.getDetail().get(childPosition).getJHTJDB().getSPID().toString());
                    goToUniqueCodeActivity.putExtra("SPPHID", current.getDetail().get(childPosition).getJHTJDB().getSPPHID().toString());
                    goToUniqueCodeActivity.putExtra("unique_code_record", uniqueCodeRecords);
                    ((GTYW017)context).startActivityForResult(goToUniqueCodeActivity, 1218);
                }
            });
            viewHolder.recyclerView.setAdapter(spxqwzdphAdapter);

            // Both swipe buttons carry the row position as a tag for the shared listeners.
            viewHolder.btnCopyThisWzdph.setTag(Integer.valueOf(position));
            viewHolder.btnCopyThisWzdph.setOnClickListener(OtherPHClickListener);

            viewHolder.btnAnotherSelectWzdph.setTag(Integer.valueOf(position));
            viewHolder.btnAnotherSelectWzdph.setOnClickListener(OtherKWClickListener);
        }

    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder, int position, int section, int sectionPosition, List payloads) {
        onBindViewHolderExt(holder, position, section, sectionPosition);
    }

    /**
     * Number of swipe layouts currently tracked as open or opening.
     */
    public int getUnClosedCount() {
        return mUnClosedLayouts.size();
    }

    /**
     * Returns early when none are tracked. Otherwise it closes each one and then empties the set
     * itself, instead of waiting for each onClose callback.
     */
    public void closeAllSwipeLayout() {
        if (mUnClosedLayouts.size() == 0) {
            return;
        }
        for (SwipeRelativeLayout swipeLayout : mUnClosedLayouts) {
            swipeLayout.close(true, false);
        }
        mUnClosedLayouts.clear();
    }

    /**
     * Chooses header visibility by comparing with the previous row. The first row, and any row
     * whose CKID differs from the row before, shows both the warehouse and location headers. A row
     * in the same warehouse with a new KWID shows only the location header. A row matching both
     * shows neither and loses its header listeners, so headers appear only on the first row of
     * each group.
     */
    private void bindHeadInfo(ViewHolder holder, GTYW017ItemDetail currentBefore, GTYW017ItemDetail current, int position, int section, int sectionPosition) {
        if (currentBefore == null) {
            holder.layoutSectionCk.setVisibility(View.VISIBLE);
            holder.layoutSectionKw.setVisibility(View.VISIBLE);
            holder.tvCKTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getCKMC()));
            holder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
            holder.layoutCkAnchor.setOnClickListener(anchorClickListner);
            SelectKWItemTag newSelectKWItem = null;
            // If this header is the selected location, the shared selectKWItem takes this row's
            // position and section, becomes the tag and gets the highlight colour. Otherwise a
            // fresh tag with the plain colour is made. For example, with KWID 7 selected, a header
            // for KWID 9 gets a new tag and not the shared one.
            if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID()) && selectKWItem.getKWID().equals(current.getKWID())) {
                selectKWItem.setPosition(position);
                selectKWItem.setSection(section);
                selectKWItem.setSectionPosition(sectionPosition);
                newSelectKWItem = selectKWItem;
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
            } else {
                newSelectKWItem = new SelectKWItemTag();
                newSelectKWItem.setCKID(current.getCKID());
                newSelectKWItem.setKWID(current.getKWID());
                newSelectKWItem.setPosition(position);
                newSelectKWItem.setSection(section);
                newSelectKWItem.setSectionPosition(sectionPosition);
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
            }
            holder.layoutKWTitle.setTag(newSelectKWItem);
            holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
        } else {
            // CKID and KWID are BigInteger values, compared with equals and not with ==.
            if (currentBefore.getCKID().equals(current.getCKID())) {
                holder.layoutSectionCk.setVisibility(View.GONE);
                holder.layoutCkAnchor.setOnClickListener(null);
                if (currentBefore.getKWID().equals(current.getKWID())) {
                    holder.layoutSectionKw.setVisibility(View.GONE);
                    holder.layoutKWTitle.setOnClickListener(null);
                } else {
                    holder.layoutSectionKw.setVisibility(View.VISIBLE);
                    holder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
                    SelectKWItemTag newSelectKWItem = null;
                    if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID()) && selectKWItem.getKWID().equals(current.getKWID())) {
                        selectKWItem.setPosition(position);
                        selectKWItem.setSection(section);
                        selectKWItem.setSectionPosition(sectionPosition);
                        newSelectKWItem = selectKWItem;
                        holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                    } else {
                        newSelectKWItem = new SelectKWItemTag();
                        newSelectKWItem.setCKID(current.getCKID());
                        newSelectKWItem.setKWID(current.getKWID());
                        newSelectKWItem.setPosition(position);
                        newSelectKWItem.setSection(section);
                        newSelectKWItem.setSectionPosition(sectionPosition);
                        holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
                    }
                    holder.layoutKWTitle.setTag(newSelectKWItem);
                    holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
                }
            } else {
                holder.layoutSectionCk.setVisibility(View.VISIBLE);
                holder.layoutSectionKw.setVisibility(View.VISIBLE);
                holder.tvCKTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getCKMC()));
                holder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
                holder.layoutCkAnchor.setOnClickListener(anchorClickListner);
                SelectKWItemTag newSelectKWItem = null;
                if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID()) && selectKWItem.getKWID().equals(current.getKWID())) {
                    selectKWItem.setPosition(position);
                    selectKWItem.setSection(section);
                    selectKWItem.setSectionPosition(sectionPosition);
                    newSelectKWItem = selectKWItem;
                    holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                } else {
                    newSelectKWItem = new SelectKWItemTag();
                    newSelectKWItem.setCKID(current.getCKID());
                    newSelectKWItem.setKWID(current.getKWID());
                    newSelectKWItem.setPosition(position);
                    newSelectKWItem.setSection(section);
                    newSelectKWItem.setSectionPosition(sectionPosition);
                    holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
                }
                holder.layoutKWTitle.setTag(newSelectKWItem);
                holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
            }
        }
    }

    /**
     * Hides the keyboard and closes all swiped-out rows.
     */
    private View.OnClickListener closeAllSwipeLayout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GTYW017)context).hideSoftInputWindow();
            closeAllSwipeLayout();
        }
    };

    /**
     * Opens the side menu of warehouse anchors. Taps are ignored while the host is sending.
     */
    private View.OnClickListener anchorClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 点击仓库锚点，打开侧边菜单
            if (((GTYW017)context).isSendingAction) {
                return ;
            }
            // Open rows are closed before the side menu is shown.
            closeAllSwipeLayout();
            Intent goToSideMenu = new Intent();
            goToSideMenu.setClass(context, SideMenu.class);
            goToSideMenu.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            // The anchor list travels as a Serializable under the key values. The menu returns
            // with request code 1.
            bundle.putSerializable("values", anchorList);
            goToSideMenu.putExtras(bundle);
            Activity activity = (Activity)context;
            activity.startActivityForResult(goToSideMenu, 1);
            // Replaces the default transition with the side-menu animations, called right after
            // the activity is started.
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    private View.OnClickListener selectKWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 单击某个货位切换焦点并将所有滑动悬浮按钮关闭掉
            closeAllSwipeLayout();
            // Only a SelectKWItemTag is acted on, and its position is range-checked against the
            // rows before use.
            if (v.getTag() != null && v.getTag() instanceof SelectKWItemTag) {
                SelectKWItemTag selectKWItemTag = (SelectKWItemTag) v.getTag();
                int lastSelectPosition = selectKWItem.getPosition();
                if (selectKWItemTag.getPosition() >= 0 && selectKWItemTag.getPosition() < objects.size()) {
                    GTYW017ItemDetail item = objects.get(selectKWItemTag.getPosition());
                    if (selectKWItem != null && selectKWItem.getCKID().equals(item.getCKID()) && selectKWItem.getKWID().equals(item.getKWID())) {
                        // 货位没有变化，但section和当前选中货位锚点值可能有变化
                        selectKWItem.setPosition(selectKWItemTag.getPosition());
                        // Same location: only the stored position and section are refreshed, and
                        // no row is redrawn.
                        selectKWItem.setSection(selectKWItemTag.getSection());
                        selectKWItem.setSectionPosition(selectKWItemTag.getSectionPosition());
                    } else {
                        // A different location: the tapped tag becomes the selection, and both the
                        // old and the new header rows are redrawn so their colours swap. The host
                        // is then told the new position for its section title.
                        selectKWItem = selectKWItemTag;
                        // lastSelectPosition was read before the selection changed, so the old
                        // header row can still be redrawn.
                        notifyItemChanged(lastSelectPosition);
                        notifyItemChanged(selectKWItemTag.getPosition());
                        ((GTYW017)context).updateSectionTitle(selectKWItem.getPosition());
                    }
                }
            }
        }
    };

    public void setGtyw017AdapterListener(GTYW017AdapterListener gtyw017AdapterListener) {
        this.gtyw017AdapterListener = gtyw017AdapterListener;
    }

    /**
     * Receives the swipe-button actions. When it is null, those taps only close the swiped-out
     * rows.
     */
    private GTYW017AdapterListener gtyw017AdapterListener = null;
    /**
     * Reads the row position from the tag set in onBindViewHolderExt and forwards it only while it
     * is still inside the row list.
     */
    private View.OnClickListener OtherPHClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeAllSwipeLayout();
            int position = (Integer)v.getTag();
            if (position >= 0 && position < objects.size()) {
                if (gtyw017AdapterListener != null) {
                    gtyw017AdapterListener.onOtherPHClick(position);
                }
            }
        }
    };

    private View.OnClickListener OtherKWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeAllSwipeLayout();
            // The tag must be an Integer. Both panels set it on every bind.
            int position = (Integer)v.getTag();
            if (position >= 0 && position < objects.size()) {
                if (gtyw017AdapterListener != null) {
                    // Also passes whether the row is ZDPH, because both panels offer this button.
                    gtyw017AdapterListener.onOtherKWClick(position, objects.get(position).isZDPH());
                }
            }
        }
    };

    /**
     * Guards against re-entry. While either notify method runs, calls to either one return at once
     * and are dropped, not queued. The flag is cleared at the end of each method or through
     * setNotify.
     */
    private boolean isNotify = false;

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    /**
     * Handles a change on a ZDPH row, where position is the row, currentChild its line and
     * incNumber the amount added to the shared stock and not-picked totals. It updates pickedList,
     * pushes the change into the shared records, recomputes the figures of every other line that
     * shares a key and posts a refresh for those rows. The row at position itself is not redrawn
     * here.
     */
    public void notifyOtherItemChanged(final int position, GTYW017ItemModel currentChild, long incNumber) {
        if (isNotify) {
            return;
        }
        isNotify = true;

        // A line with a non-zero YJSL is added to pickedList once, matched by reference. A line
        // back at zero is removed.
        if (currentChild.getYJSL() != 0) {
            boolean isPicked = false;
            for (GTYW017ItemModel model : pickedList) {
                if (model == currentChild) {
                    isPicked = true;
                    break;
                }
            }
            if (!isPicked) {
                pickedList.add(currentChild);
            }
        } else {
            pickedList.remove(currentChild);
        }

        // 广播通知本商品品项其他订单
        String keyStock = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPID().toString();
        String keyBatNumberStock = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPPHID().toString();
        // Keys are plain concatenations of the id strings. keyDDMXB includes SPPHID here, matching
        // the order-record key for ZDPH lines.
        String keyDDMXB = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPID().toString() + currentChild.getJHTJDB().getSPPHID().toString();
        String keyKCSLB = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getKWID().toString() + currentChild.getJHTJDB().getSPID().toString() + currentChild.getJHTJDB().getSPPHID().toString();
        // Collects the lines to refresh, keyed by row and child as text such as 3,0, so a line
        // reached through several maps is refreshed only once.
        Map<String, GTYW017ItemIndex> notifyMap = new HashMap<>(64);
        // Lines in other rows that hold the same batch at the same location take this line's SL,
        // which keeps every copy of that count equal.
        List<GTYW017ItemIndex> tempXList = sameKCItemMap.get(keyKCSLB);
        if (tempXList != null) {
            for (int i = 0; i < tempXList.size(); i++) {
                int x = tempXList.get(i).getPosition();
                int y = tempXList.get(i).getChildPosition();
                if (x == position) {
                    continue;
                }
                if (y >= 0 && y < objects.get(x).getDetail().size()) {
                    GTYW017ItemModel kc = objects.get(x).getDetail().get(y);
                    if (!kc.getJHTJDB().getSL().equals(currentChild.getJHTJDB().getSL())) {
                        kc.getJHTJDB().setSL(currentChild.getJHTJDB().getSL());
                    }
                }
                String key = x + "," + y;
                if (notifyMap.get(key) == null) {
                    notifyMap.put(key, tempXList.get(i));
                }
            }
        }
        // Shifts the product stock by incNumber, so KCSL 10 with incNumber -2 becomes 8. Lines in
        // this row are not collected.
        CommodityStock tempStock = commodityStockHashMap.get(keyStock);
        if (tempStock != null) {
            tempStock.setKCSL(tempStock.getKCSL() + incNumber);
            List<GTYW017ItemIndex> temp = sameSPIDItemMapStock.get(keyStock);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    String key = temp.get(i).getPosition() + "," + temp.get(i).getChildPosition();
                    if (temp.get(i).getPosition() == position || notifyMap.get(key) != null) {
                        continue;
                    }
                    notifyMap.put(key, temp.get(i));
                }
            }
        }
        // Shifts the batch stock by incNumber in the same way and collects that batch's lines from
        // other rows.
        BatNumberStock tempStock2 = batNumberStockHashMap.get(keyBatNumberStock);
        if (tempStock2 != null) {
            tempStock2.setKCSL(tempStock2.getKCSL() + incNumber);
            List<GTYW017ItemIndex> temp = sameSPPHIDItemMapStock.get(keyBatNumberStock);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    String key = temp.get(i).getPosition() + "," + temp.get(i).getChildPosition();
                    if (temp.get(i).getPosition() == position || notifyMap.get(key) != null) {
                        continue;
                    }
                    notifyMap.put(key, temp.get(i));
                }
            }
        }
        // Shifts the shared not-picked count and writes the new value straight into every line of
        // the same order record in other rows.
        XTFPMXB tempMXB = XTFPMXBHashMap.get(keyDDMXB);
        if (tempMXB != null) {
            tempMXB.setWJSL(tempMXB.getWJSL() + incNumber);
            List<GTYW017ItemIndex> tempXList2 = sameXTFPMXBItemMap.get(keyDDMXB);
            if (tempXList2 != null) {
                for (int i = 0; i < tempXList2.size(); i++) {
                    int x = tempXList2.get(i).getPosition();
                    int y = tempXList2.get(i).getChildPosition();
                    if (x == position) {
                        continue;
                    }
                    objects.get(x).getDetail().get(y).setWJSL(tempMXB.getWJSL());
                    String key = x + "," + y;
                    if (notifyMap.get(key) == null) {
                        notifyMap.put(key, tempXList2.get(i));
                    }
                }
            }
        }

        // HashMap iteration order is unspecified, so the order of the row refreshes is unspecified
        // too.
        if (!notifyMap.isEmpty()) {
            for (Map.Entry<String, GTYW017ItemIndex> item : notifyMap.entrySet()) {
                if (item.getKey() == null || item.getValue() == null) {
                    continue;
                }
                GTYW017ItemIndex itemIndex = item.getValue();
                final int x = itemIndex.getPosition();
                int y = itemIndex.getChildPosition();
                // Skips entries outside the current rows, entries in this row, and child indexes
                // past the end of the row's lines.
                if (x < 0 || x >= objects.size() || x == position || y < 0 || y >= objects.get(x).getDetail().size()) {
                    continue;
                }
                GTYW017ItemModel model = objects.get(x).getDetail().get(y);

                // Refresh kucun
                String keyStock2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                String keyBatNumberStock2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString();
                CommodityStock modelStock = commodityStockHashMap.get(keyStock2);
                BatNumberStock tempStock3 = batNumberStockHashMap.get(keyBatNumberStock2);
                // KJSL becomes the smallest of product stock, batch stock and the line's SL.
                // Product 8, batch 5 and SL 6 give 5. If neither stock record exists, it starts at
                // 0 and is lowered only when SL is smaller.
                long minKucun;
                if (modelStock != null && tempStock3 != null) {
                    if (modelStock.getKCSL() > tempStock3.getKCSL()) {
                        minKucun = tempStock3.getKCSL();
                    } else {
                        minKucun = modelStock.getKCSL();
                    }
                } else if (modelStock != null) {
                    minKucun = modelStock.getKCSL();
                } else if (tempStock3 != null) {
                    minKucun = tempStock3.getKCSL();
                } else {
                    minKucun = 0L;
                }
                if (minKucun > model.getJHTJDB().getSL().longValue()) {
                    minKucun = model.getJHTJDB().getSL().longValue();
                }
                model.setKJSL(minKucun);

                // Refresh未拣数量
                XTFPMXB tempMXB2 = null;
                // The order-record key follows the line's own kind: with SPPHID for ZDPH lines and
                // without it otherwise.
                if (model.isZDPH()) {
                    String keyDDMXB2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString() + model.getJHTJDB().getSPPHID().toString();
                    tempMXB2 = XTFPMXBHashMap.get(keyDDMXB2);
                } else {
                    String keyDDMXB2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                    tempMXB2 = XTFPMXBHashMap.get(keyDDMXB2);
                }
                if (tempMXB2 != null) {
                    model.setWJSL(tempMXB2.getWJSL());
                }

                ((GTYW017)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each refresh is posted to the UI thread. A row with several affected
                        // lines is notified once per line.
                        notifyItemChanged(x);
                        Log.e("Adapter", "notifyOtherItemChanged: cur = " + position + ", now = " + x);
                    }
                });
            }
        }

        // From here on, further notify calls are accepted again.
        isNotify = false;
    }

    /**
     * Handles a change on one batch line of a non-ZDPH row. It does nothing for ZDPH rows, for
     * out-of-range positions or while another notify runs. Unlike notifyOtherItemChanged, only the
     * edited line is excluded when collecting lines. The other lines of the same row are refreshed
     * through recyclerView, the row's nested list, and passing null redraws the whole row instead.
     */
    public void notifyChildItemDataChanged(final RecyclerView recyclerView, final int position, int currentChildPosition, GTYW017ItemModel currentChild, long incNumber) {
        if (isNotify) {
            return;
        }
        if (position < 0 || position >= objects.size()) {
            return;
        }
        if (objects.get(position).isZDPH()) {
            return;
        }
        isNotify = true;

        if (currentChild.getYJSL() != 0) {
            boolean isPicked = false;
            for (GTYW017ItemModel model : pickedList) {
                if (model == currentChild) {
                    isPicked = true;
                    break;
                }
            }
            if (!isPicked) {
                pickedList.add(currentChild);
            }
        } else {
            pickedList.remove(currentChild);
        }

        // 广播通知本商品品项其他订单
        String keyStock = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPID().toString();
        String keyBatNumberStock = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPPHID().toString();
        // Without SPPHID, matching the order-record key used for non-ZDPH lines in the refresh
        // loops.
        String keyDDMXB = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPID().toString();
        String keyKCSLB = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getKWID().toString() + currentChild.getJHTJDB().getSPID().toString() + currentChild.getJHTJDB().getSPPHID().toString();
        Map<String, GTYW017ItemIndex> notifyMap = new HashMap<>(64);
        List<GTYW017ItemIndex> tempXList = sameKCItemMap.get(keyKCSLB);
        if (tempXList != null) {
            for (int i = 0; i < tempXList.size(); i++) {
                int x = tempXList.get(i).getPosition();
                int y = tempXList.get(i).getChildPosition();
                // Only the edited line is skipped. Its sibling lines in this row are collected
                // too, but the final loop passes over them because the sibling loop below handles
                // them.
                if (x == position && y == currentChildPosition) {
                    continue;
                }
                if (y >= 0 && y < objects.get(x).getDetail().size()) {
                    GTYW017ItemModel kc = objects.get(x).getDetail().get(y);
                    if (!kc.getJHTJDB().getSL().equals(currentChild.getJHTJDB().getSL())) {
                        kc.getJHTJDB().setSL(currentChild.getJHTJDB().getSL());
                    }
                }
                String key = x + "," + y;
                if (notifyMap.get(key) == null) {
                    notifyMap.put(key, tempXList.get(i));
                }
            }
        }
        CommodityStock tempStock = commodityStockHashMap.get(keyStock);
        if (tempStock != null) {
            // Shifts the product stock by incNumber. The sibling loop below reads this updated
            // value.
            tempStock.setKCSL(tempStock.getKCSL() + incNumber);
            List<GTYW017ItemIndex> temp = sameSPIDItemMapStock.get(keyStock);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    String key = temp.get(i).getPosition() + "," + temp.get(i).getChildPosition();
                    if ((temp.get(i).getPosition() == position && temp.get(i).getChildPosition() == currentChildPosition) || notifyMap.get(key) != null) {
                        continue;
                    }
                    notifyMap.put(key, temp.get(i));
                }
            }
        }
        BatNumberStock tempStock2 = batNumberStockHashMap.get(keyBatNumberStock);
        if (tempStock2 != null) {
            tempStock2.setKCSL(tempStock2.getKCSL() + incNumber);
            List<GTYW017ItemIndex> temp = sameSPPHIDItemMapStock.get(keyBatNumberStock);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    String key = temp.get(i).getPosition() + "," + temp.get(i).getChildPosition();
                    if ((temp.get(i).getPosition() == position && temp.get(i).getChildPosition() == currentChildPosition) || notifyMap.get(key) != null) {
                        continue;
                    }
                    notifyMap.put(key, temp.get(i));
                }
            }
        }
        XTFPMXB tempMXB = XTFPMXBHashMap.get(keyDDMXB);
        if (tempMXB != null) {
            tempMXB.setWJSL(tempMXB.getWJSL() + incNumber);
            List<GTYW017ItemIndex> tempXList2 = sameXTFPMXBItemMap.get(keyDDMXB);
            if (tempXList2 != null) {
                for (int i = 0; i < tempXList2.size(); i++) {
                    int x = tempXList2.get(i).getPosition();
                    int y = tempXList2.get(i).getChildPosition();
                    if ((tempXList2.get(i).getPosition() == position && tempXList2.get(i).getChildPosition() == currentChildPosition) ) {
                        continue;
                    }
                    objects.get(x).getDetail().get(y).setWJSL(tempMXB.getWJSL());
                    String key = x + "," + y;
                    if (notifyMap.get(key) == null) {
                        notifyMap.put(key, tempXList2.get(i));
                    }
                }
            }
        }

        // Refresh 本商品品项其他订单数据
        for (int j = 0; j < objects.get(position).getDetail().size(); j++) {
            if (j == currentChildPosition) {
                continue;
            }
            GTYW017ItemModel model = objects.get(position).getDetail().get(j);

            // Refresh kucun
            BatNumberStock modelBatStock = batNumberStockHashMap.get(model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString());
            long minKucun;
            if (tempStock != null && modelBatStock != null) {
                if (tempStock.getKCSL() > modelBatStock.getKCSL()) {
                    minKucun = modelBatStock.getKCSL();
                } else {
                    minKucun = tempStock.getKCSL();
                }
            } else if (tempStock != null) {
                minKucun = tempStock.getKCSL();
            } else if (modelBatStock != null) {
                minKucun = modelBatStock.getKCSL();
            } else {
                minKucun = 0L;
            }
            if (minKucun > model.getJHTJDB().getSL().longValue()) {
                minKucun = model.getJHTJDB().getSL().longValue();
            }
            model.setKJSL(minKucun);

            // Refresh未拣数量
            if (tempMXB != null) {
                model.setWJSL(tempMXB.getWJSL());
            }

            // The nested list refresh is posted once per sibling. When the row has no other lines,
            // no nested refresh is posted.
            if (recyclerView != null) {
                ((GTYW017)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }

        // Without a nested list reference, the whole row is redrawn instead.
        if (recyclerView == null) {
            ((GTYW017)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }

        if (!notifyMap.isEmpty()) {
            for (Map.Entry<String, GTYW017ItemIndex> item : notifyMap.entrySet()) {
                if (item.getKey() == null || item.getValue() == null) {
                    continue;
                }
                GTYW017ItemIndex itemIndex = item.getValue();
                final int x = itemIndex.getPosition();
                int y = itemIndex.getChildPosition();
                // The check x == position also skips the sibling lines, which were already
                // refreshed above.
                if (x < 0 || x >= objects.size() || x == position || y < 0 || y >= objects.get(x).getDetail().size()) {
                    continue;
                }
                GTYW017ItemModel model = objects.get(x).getDetail().get(y);

                // Refresh kucun
                String keyStock2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                String keyBatNumberStock2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString();
                CommodityStock modelStock = commodityStockHashMap.get(keyStock2);
                BatNumberStock tempStock3 = batNumberStockHashMap.get(keyBatNumberStock2);
                long minKucun;
                if (modelStock != null && tempStock3 != null) {
                    if (modelStock.getKCSL() > tempStock3.getKCSL()) {
                        minKucun = tempStock3.getKCSL();
                    } else {
                        minKucun = modelStock.getKCSL();
                    }
                } else if (modelStock != null) {
                    minKucun = modelStock.getKCSL();
                } else if (tempStock3 != null) {
                    minKucun = tempStock3.getKCSL();
                } else {
                    minKucun = 0L;
                }
                if (minKucun > model.getJHTJDB().getSL().longValue()) {
                    minKucun = model.getJHTJDB().getSL().longValue();
                }
                model.setKJSL(minKucun);

                // Refresh未拣数量
                XTFPMXB tempMXB2 = null;
                if (model.isZDPH()) {
                    String keyDDMXB2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString() + model.getJHTJDB().getSPPHID().toString();
                    tempMXB2 = XTFPMXBHashMap.get(keyDDMXB2);
                } else {
                    String keyDDMXB2 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                    tempMXB2 = XTFPMXBHashMap.get(keyDDMXB2);
                }
                if (tempMXB2 != null) {
                    model.setWJSL(tempMXB2.getWJSL());
                }

                ((GTYW017)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(x);
                        Log.e("Adapter", "notifyChildItemDataChanged: cur = " + position + ", now = " + x);
                    }
                });
            }
        }

        isNotify = false;
    }

    /**
     * Holds the row's views. The fields are package-visible so that the binding class can assign
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_anchor)
        FGImageView imgAnchor;
        @BindView(R.id.tv_CKTitle)
        FGTextView tvCKTitle;
        @BindView(R.id.layout_ck_anchor)
        RelativeLayout layoutCkAnchor;
        @BindView(R.id.layout_section_ck)
        LinearLayout layoutSectionCk;
        @BindView(R.id.img_kw)
        FGImageView imgKw;
        @BindView(R.id.tv_KWTitle)
        FGTextView tvKWTitle;
        @BindView(R.id.layout_KWTitle)
        RelativeLayout layoutKWTitle;
        @BindView(R.id.layout_section_kw)
        LinearLayout layoutSectionKw;
        @BindView(com.ixrirex.firstgrid_android.R.id.tv_SPBH)
        FGTextView tvSPBH;
        @BindView(R.id.tv_WJSL)
        FGTextView tvWJSL;
        @BindView(R.id.tv_ZDPH_Tag)
        FGTextView tvZDPHTag;
        @BindView(R.id.layout_SPBH)
        RelativeLayout layoutSPBH;
        @BindView(R.id.tv_SPPP)
        FGTextView tvSPPP;
        @BindView(com.ixrirex.firstgrid_android.R.id.tv_SPPH)
        FGTextView tvSPPH;
        @BindView(R.id.tv_SCRQ)
        FGTextView tvSCRQ;
        @BindView(R.id.btn_MJ)
        FGTextView btnMJ;
        @BindView(R.id.layout_SPPH)
        LinearLayout layoutSPPH;
        @BindView(R.id.tv_KCSL)
        FGTextView tvKCSL;
        @BindView(R.id.tv_KJSL)
        FGTextView tvKJSL;
        @BindView(R.id.tv_YJSL)
        FGTextView tvYJSL;
        @BindView(R.id.layout_SL)
        LinearLayout layoutSL;
        @BindView(R.id.tv_unique_code)
        FGTextView tvUniqueCode;
        @BindView(R.id.layout_unique_code)
        LinearLayout layoutUniqueCode;
        @BindView(R.id.v_bottom_space1)
        View vBottomSpace1;
        @BindView(R.id.v_bottom_space2)
        View vBottomSpace2;
        @BindView(R.id.frontLayout_zdph)
        FrontFrameLayout frontLayoutZdph;
        @BindView(R.id.btn_anotherSelect_zdph)
        FGTextView btnAnotherSelectZdph;
        @BindView(R.id.backLayout_zdph)
        LinearLayout backLayoutZdph;
        @BindView(R.id.layout_spxq_zdph)
        SwipeRelativeLayout layoutSpxqZdph;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.frontLayout_wzdph)
        FrontFrameLayout frontLayoutWzdph;
        @BindView(R.id.btn_copyThis_wzdph)
        FGTextView btnCopyThisWzdph;
        @BindView(R.id.btn_anotherSelect_wzdph)
        FGTextView btnAnotherSelectWzdph;
        @BindView(R.id.backLayout_wzdph)
        LinearLayout backLayoutWzdph;
        @BindView(R.id.layout_spxq_wzdph)
        SwipeRelativeLayout layoutSpxqWzdph;
        @BindView(R.id.v_bottom_space)
        View vBottomSpace;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class. A missing or
            // mistyped view throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Identifies a location header. CKID and KWID select the location, while position, section and
     * sectionPosition record where its header row was last bound. Instances serve both as
     * layoutKWTitle tags and as selectKWItem.
     */
    public static class SelectKWItemTag {
        private BigInteger CKID;
        private BigInteger KWID;
        /**
         * Index into the adapter's rows. The click handler range-checks it before use.
         */
        private int position;
        private int section;
        private int sectionPosition;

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
}
