/*
 * Binds a sectioned RecyclerView of GTYW017ItemDetail rows grouped by CKID and KWID. Each row
 * shows either a single ZDPH line with an editable YJSL field, or a nested list for the other
 * rows. When one row changes, the quantities of every row that shares its stock stay in step. An
 * edit yields a delta y (old YJSL minus new), which is applied to the row's own KJSL, WJSL and
 * JHTJDB SL. A pool thread then adds y to the shared CommodityStock, BatNumberStock and XTFPMXB
 * records, found by string keys made of concatenated IDs. The index maps list which (position,
 * child position) rows share each key; those rows get KJSL recomputed, WJSL copied and a refresh
 * posted, while the isNotify flag lets only one propagation run at a time.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.SectionAdapter2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Click handlers and posted UI work cast the context to GTYW017 without checking it, so this
 * adapter only works when hosted by that activity; section bookkeeping comes from SectionAdapter2.
 */
public class GTYW017ShouShuAdapter1 extends SectionAdapter2 {

    private Context context;
    private DDB ddb;
    /**
     * One entry per adapter position, each holding a detail list of GTYW017ItemModel values.
     * Binding and both notify methods read element 0 without a size check, so every detail list
     * must be non-empty.
     */
    private List<GTYW017ItemDetail> objects;
    private SparseIntArray sectionSparseIntArray;
    private LayoutInflater layoutInflater;
    /**
     * Sent as the Serializable "values" extra when a CK anchor is tapped.
     */
    private ArrayList<String> anchorList;
    /**
     * Keyed by the CKID+SPID string. KCSL is shifted by y on every propagation and then read back
     * as one of the two bounds when KJSL is recomputed.
     */
    private Map<String, CommodityStock> commodityStockHashMap;
    /**
     * Lists the (position, child position) rows that share a CKID+SPID key; they are queued for a
     * KJSL refresh after the CommodityStock changes.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock;
    /**
     * Keyed by CKID+SPPHID. Its KCSL is the second bound on KJSL, next to the CommodityStock
     * count.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap;
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock;
    /**
     * Holds WJSL per key. ZDPH rows look it up by CKID+SPID+SPPHID, while other rows and the
     * nested-list path use CKID+SPID, so both key shapes share this map.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap;
    /**
     * These rows get their WJSL overwritten with the XTFPMXB value after a change, instead of
     * being recomputed.
     */
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap;
    /**
     * Rows found here get their JHTJDB SL copied from the changed row rather than shifted by y, so
     * one location and batch keeps a single stock figure.
     */
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap; // 相同CKID,KWID,SPID,SPPHID 的item index
    /**
     * Holds the models whose YJSL is non-zero, compared by identity. It is exposed live through
     * getPickedList.
     */
    private ArrayList<GTYW017ItemModel> pickedList;

    /**
     * Every map and list is stored by reference, so the caller and this adapter work on the same
     * stock records and index lists. Changes made during propagation are visible to the caller at
     * once.
     */
    public GTYW017ShouShuAdapter1(Context context, DDB ddb, SparseIntArray sectionSparseArray, List<GTYW017ItemDetail> objects,
                                  ArrayList<String> anchorList, Map<String, CommodityStock> commodityStockHashMap, Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock,
                                  Map<String, BatNumberStock> batNumberStockHashMap, Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock,
                                  Map<String, XTFPMXB> XTFPMXBHashMap, Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap, Map<String, List<GTYW017ItemIndex>> sameKCItemMap, ArrayList<GTYW017ItemModel> pickedList) {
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
        // Preselects the first row's CK/KW pair so that its KW title is highlighted on the first
        // bind. With an empty list, selectKWItem stays null and no title is highlighted until one
        // is tapped.
        if (objects != null && objects.size() > 0) {
            this.selectKWItem = new GTYW017Adapter.SelectKWItemTag();
            this.selectKWItem.setCKID(objects.get(0).getCKID());
            this.selectKWItem.setKWID(objects.get(0).getKWID());
            this.selectKWItem.setPosition(0);
            this.selectKWItem.setSection(0);
            this.selectKWItem.setSectionPosition(0);
        }
        // A null pickedList is replaced by an empty one, so the notify methods can add and remove
        // without null checks.
        if (pickedList == null) {
            this.pickedList = new ArrayList<>();
        } else {
            this.pickedList = pickedList;
        }
    }

    /**
     * This is the highlighted CK/KW pair. bindHeadInfo refreshes its position fields whenever the
     * matching header row is bound, and selectKWClickListener replaces it when a different pair is
     * tapped.
     */
    private GTYW017Adapter.SelectKWItemTag selectKWItem = null;

    public void setSelectKWItem(GTYW017Adapter.SelectKWItemTag selectKWItem) {
        this.selectKWItem = selectKWItem;
    }

    public GTYW017Adapter.SelectKWItemTag getSelectKWItem() {
        return selectKWItem;
    }

    /**
     * Returns the live list rather than a copy, so its contents can change while a pool-thread
     * propagation runs.
     */
    public ArrayList<GTYW017ItemModel> getPickedList() {
        return pickedList;
    }

    /**
     * Every section inflates the same layout, and the section argument plays no part in choosing
     * it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup parent, int section) {
        View view = layoutInflater.inflate(R.layout.gtyw017_item_ss1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Binds one row in four steps. First the headers, through bindHeadInfo. Then the footer, which
     * shows only where the next row starts a new CK/KW pair. Last comes either the ZDPH editor or
     * a freshly built nested list.
     */
    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder0, final int position, int section, int sectionPosition) {
        ViewHolder holder = (ViewHolder) holder0;
        // Tapping anywhere on the row only closes the soft keyboard, through the host activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GTYW017) context).hideSoftInputWindow();
            }
        });
        // The watcher from an earlier binding is kept in the EditText's tag. Detaching it before
        // setText below stops the old watcher from firing with a stale position and holder.
        if (holder.txtYJ_ZDPH.getTag() != null && holder.txtYJ_ZDPH.getTag() instanceof TextWatcher) {
            TextWatcher watcher = (TextWatcher) holder.txtYJ_ZDPH.getTag();
            holder.txtYJ_ZDPH.removeTextChangedListener(watcher);
        }
        holder.txtYJ_ZDPH.removeTextChangedListener(null);
        // Clears any editor-action handler left on the recycled view.
        holder.txtYJ_ZDPH.setOnEditorActionListener(null);
        // An out-of-range position binds nothing, and the recycled views keep whatever they showed
        // before.
        if (position >= 0 && position < objects.size()) {
            final GTYW017ItemDetail lastItem;
            final GTYW017ItemDetail pre;
            final GTYW017ItemDetail next;
            // The neighbours drive header and footer visibility. A null pre marks the first row,
            // and a null next marks the last row, whose footer is always shown.
            if (position > 0) {
                pre = objects.get(position - 1);
            } else {
                pre = null;
            }
            lastItem = objects.get(position);
            int nextPosition = position + 1;
            if (nextPosition < objects.size()) {
                next = objects.get(nextPosition);
            } else {
                next = null;
            }
            bindHeadInfo(holder, pre, lastItem, position, section, sectionPosition);

            // Example: rows with CK A/KW 1, CK A/KW 1 and CK A/KW 2 hide the footer under the
            // first row and show it under the second and third.
            if (next != null && lastItem.getCKID().equals(next.getCKID()) && lastItem.getKWID().equals(next.getKWID())) {
                /**
                 * 下一个item和此item是同一个ck， kw，footer隐藏
                 */
                holder.layoutFooter.setVisibility(View.GONE);
            } else {
                holder.layoutFooter.setVisibility(View.VISIBLE);
            }

            // A ZDPH row displays only its first detail model. KJSL, YJSL and WJSL come from that
            // model, while the stock columns come from its JHTJDB.
            if (lastItem.isZDPH()) {
                holder.layoutZDPH.setVisibility(View.VISIBLE);
                holder.layoutWZDPH.setVisibility(View.GONE);
                // SCRQ is shown through Util.dateStringWithFormat with the pattern y.M.d.
                holder.txtSPBH_ZDPH.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getSPBH()));
                holder.txtSPPH_ZDPH.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getSPPH()));
                holder.txtSCRQ_ZDPH.setText(Util.dateStringWithFormat(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getSCRQ()), "y.M.d"));
                holder.txtKC_ZDPH.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getSL()));
                holder.txtKJ_ZDPH.setText(String.valueOf(((GTYW017ItemModel) lastItem.getDetail().get(0)).getKJSL()));
                // YJSL is written before the new watcher is attached, so filling the field does
                // not trigger notifyEditTextChanged.
                holder.txtYJ_ZDPH.setText(String.valueOf(((GTYW017ItemModel) lastItem.getDetail().get(0)).getYJSL()));
                holder.txtWJ_ZDPH.setText(String.valueOf(((GTYW017ItemModel) lastItem.getDetail().get(0)).getWJSL()));

                // The tag records this binding's position and holder. This lets the watcher find
                // the right model and update the sibling text views.
                final EditNumTextTag editNumTextTag = new EditNumTextTag();
                editNumTextTag.setPosition(position);
                editNumTextTag.setSection(section);
                editNumTextTag.setSectionPosition(sectionPosition);
                editNumTextTag.setHolder(holder);
                EditNumTextWatcher watcher = new EditNumTextWatcher(editNumTextTag);
                // Keeping the watcher in the tag is what lets the next binding of this holder
                // detach it.
                holder.txtYJ_ZDPH.setTag(watcher);
                holder.txtYJ_ZDPH.addTextChangedListener(watcher);
            } else {
                /**
                 * 未指定批号
                 */

                holder.layoutZDPH.setVisibility(View.GONE);
                holder.txtSPBH_WZDPH.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getSPBH()));
                // 获取ck里面对应物料的未加数量
                long wjsl = 0L;
                // For rows other than ZDPH, WJSL is read from XTFPMXB under the CKID+SPID key. It
                // stays 0 when no record exists for that key.
                String indexKey = lastItem.getCKID().toString() + lastItem.getSPID().toString();
                XTFPMXB xtfpmxb = XTFPMXBHashMap.get(indexKey);
                if(xtfpmxb != null) {
                    wjsl = xtfpmxb.getWJSL();
                }
                holder.txtWJ_WZDPH.setText(String.valueOf(wjsl));

                holder.layoutWZDPH.setVisibility(View.VISIBLE);
                // The nested list is 70% of the screen width; on a 1080 px wide screen that is 756
                // px.
                int width = (int) (DensityUtil.getScreenW(Constants.mContext) * 7.0f / 10.0f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.recyclerView.setLayoutParams(layoutParams);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // A new child adapter is built on every bind. It gets the row's detail list, the
                // row position and this adapter.
                GTYW017WZDPHRecyclerShouShuAdapter1 adapter = new GTYW017WZDPHRecyclerShouShuAdapter1(context, lastItem.getDetail(), position, this);
                // Changes in the nested list come back through ChildDataChangeListener, which runs
                // notifyChildItemDataChanged on the thread pool.
                adapter.setOnItemDataChangedListener(new ChildDataChangeListener(holder));
                holder.recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Payload binds get no partial update and simply run the full bind.
     */
    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder, int position, int section, int sectionPosition, List payloads) {
        onBindViewHolderExt(holder, position, section, sectionPosition);
    }

    /**
     * Shows the CK header when a row starts a new CKID, and the KW header when it starts a new
     * CKID/KWID pair. A row with the same CK and KW as the row before hides both headers and
     * clears their click listeners. This keeps recycled views from keeping handlers from another
     * row.
     */
    private void bindHeadInfo(ViewHolder holder, GTYW017ItemDetail pre, GTYW017ItemDetail lastItem, int position, int section, int sectionPosition) {
        // first
        GTYW017Adapter.SelectKWItemTag tag = null;
        if (pre == null) {
            holder.layoutSectionCK.setVisibility(View.VISIBLE);
            holder.layoutSectionKW.setVisibility(View.VISIBLE);
            holder.tvCKTitle.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getCKMC()));
            holder.tvKWTitle.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getKWMC()));
            holder.layoutCKAnchor.setOnClickListener(anchorClickListner);

            // When this header matches the selection, the selection's position fields are moved to
            // this binding and it is reused as the tag, so later clicks compare against current
            // positions. Any other header gets a new tag and the plain colour.
            if (selectKWItem != null && selectKWItem.getCKID().equals(lastItem.getCKID()) && selectKWItem.getKWID().equals(lastItem.getKWID())) {
                selectKWItem.setPosition(position);
                selectKWItem.setSection(section);
                selectKWItem.setSectionPosition(sectionPosition);
                tag = selectKWItem;
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
            } else {
                tag = new GTYW017Adapter.SelectKWItemTag();
                tag.setCKID(lastItem.getCKID());
                tag.setKWID(lastItem.getKWID());
                tag.setPosition(position);
                tag.setSection(section);
                tag.setSectionPosition(sectionPosition);
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
            }
            holder.layoutKWTitle.setTag(tag);
            holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
        } else {
            // With the same CKID as the previous row, only a change of KWID brings up a KW header.
            if (pre.getCKID().equals(lastItem.getCKID())) {
                holder.layoutSectionCK.setVisibility(View.GONE);
                holder.layoutCKAnchor.setOnClickListener(null);
                if (pre.getKWID().equals(lastItem.getKWID())) {
                    holder.layoutSectionKW.setVisibility(View.GONE);
                    holder.layoutKWTitle.setOnClickListener(null);
                } else {
                    holder.layoutSectionKW.setVisibility(View.VISIBLE);
                    holder.tvKWTitle.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getKWMC()));
                    if (selectKWItem != null && selectKWItem.getCKID().equals(lastItem.getCKID()) && selectKWItem.getKWID().equals(lastItem.getKWID())) {
                        selectKWItem.setPosition(position);
                        selectKWItem.setSection(section);
                        selectKWItem.setSectionPosition(sectionPosition);
                        tag = selectKWItem;
                        holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                    } else {
                        tag = new GTYW017Adapter.SelectKWItemTag();
                        tag.setCKID(lastItem.getCKID());
                        tag.setKWID(lastItem.getKWID());
                        tag.setPosition(position);
                        tag.setSection(section);
                        tag.setSectionPosition(sectionPosition);
                        holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
                    }
                    holder.layoutKWTitle.setTag(tag);
                    holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
                }
            } else {
                // A new CKID shows both headers and wires both listeners, just as for the first
                // row.
                holder.layoutSectionCK.setVisibility(View.VISIBLE);
                holder.layoutSectionKW.setVisibility(View.VISIBLE);
                holder.tvCKTitle.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getCKMC()));
                holder.tvKWTitle.setText(Util.objectTostring(((GTYW017ItemModel) lastItem.getDetail().get(0)).getJHTJDB().getKWMC()));
                holder.layoutCKAnchor.setOnClickListener(anchorClickListner);
                if (selectKWItem != null && selectKWItem.getCKID().equals(lastItem.getCKID()) && selectKWItem.getKWID().equals(lastItem.getKWID())) {
                    selectKWItem.setPosition(position);
                    selectKWItem.setSection(section);
                    selectKWItem.setSectionPosition(sectionPosition);
                    tag = selectKWItem;
                    holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                } else {
                    tag = new GTYW017Adapter.SelectKWItemTag();
                    tag.setCKID(lastItem.getCKID());
                    tag.setKWID(lastItem.getKWID());
                    tag.setPosition(position);
                    tag.setSection(section);
                    tag.setSectionPosition(sectionPosition);
                    holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
                }
                holder.layoutKWTitle.setTag(tag);
                holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
            }
        }
    }

    /**
     * Checks the YJSL typed for a ZDPH row and applies the change to that row's own counts and
     * views on the UI thread. It then hands the delta to notifyOtherItemChanged on a pool thread.
     * Each setText here re-enters this method through the watcher, which is still attached; on
     * re-entry the text equals YJSL, so nothing happens.
     */
    private void notifyEditTextChanged(String editStr, EditNumTextTag ietm) {
        final int position = ietm.getPosition();
        if (position >= 0 && position < objects.size()) {
            GTYW017ItemDetail detail = objects.get(position);

            // Rows other than ZDPH are edited in their nested list, not through this field.
            if (!detail.isZDPH()) return;

            final GTYW017ItemModel currentDetail = (GTYW017ItemModel) detail.getDetail().get(0);
            // An empty field is taken as zero.
            if (TextUtils.isEmpty(editStr)) {
                // 空值时已加数量归零
                if (currentDetail.getYJSL() > 0) {
                    // Another propagation still holds the flag, so the old value is put back and
                    // this edit is dropped.
                    if (!tryStartNotify()) {
                        ietm.getHolder().txtYJ_ZDPH.setText("" + currentDetail.getYJSL());
                        ietm.getHolder().txtYJ_ZDPH.setSelection(("" + currentDetail.getYJSL()).length());
                        return ;
                    }
                    Log.e("Adapter", "EditTextChanged " + position + " : " + currentDetail.getYJSL() + " >>> 0");
                    // Clearing the field gives back the whole YJSL. For example, YJSL 5, KJSL 2,
                    // WJSL 3 and SL 10 become 0, 7, 8 and 15.
                    long yjsl = currentDetail.getYJSL();
                    currentDetail.setYJSL(0);
                    // 可加数量
                    currentDetail.setKJSL(currentDetail.getKJSL() + yjsl);
                    // 未加数量
                    currentDetail.setWJSL(currentDetail.getWJSL() + yjsl);
                    /**
                     * item 库存数量变化 -- 1
                     */
                    currentDetail.getJHTJDB().setSL(currentDetail.getJHTJDB().getSL().add(new BigInteger(String.valueOf(yjsl))));

                    // 可加数量、未加数量
                    ietm.getHolder().txtKJ_ZDPH.setText(String.valueOf(currentDetail.getKJSL()));
                    ietm.getHolder().txtWJ_ZDPH.setText(String.valueOf(currentDetail.getWJSL()));
                    // 库存数量
                    ietm.getHolder().txtKC_ZDPH.setText(String.valueOf(currentDetail.getJHTJDB().getSL()));

                    // yjsl is passed as a positive delta, so the shared stock records grow by the
                    // same amount.
                    final long finalYjsl = yjsl;
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // tryStartNotify set the flag on the UI thread. It is cleared here
                            // under the same lock so that notifyOtherItemChanged, which returns at
                            // once while the flag is set, can claim it again and clear it when
                            // done.
                            synchronized (GTYW017ShouShuAdapter1.this) {
                                isNotify = false;
                                notifyOtherItemChanged(position, currentDetail, finalYjsl);
                            }
                        }
                    });
                }
                // Reached only when YJSL was already 0 or has just been zeroed. The re-entered
                // watcher then reads "0" as equal to YJSL and stops.
                ietm.getHolder().txtYJ_ZDPH.setText("0");
                ietm.getHolder().txtYJ_ZDPH.setSelection(1);
            } else if (!StringUtils.isNumeric(editStr)) {
                // 非数字
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                // Text that is not numeric is replaced by the stored YJSL, so the model never
                // changes.
                String num = String.valueOf(currentDetail.getYJSL());
                ietm.getHolder().txtYJ_ZDPH.setText(num);
                ietm.getHolder().txtYJ_ZDPH.setSelection(num.length());
            } else {
                // The text has passed the numeric check. It is compared as a BigInteger, so
                // numbers outside the long range are refused too.
                BigInteger numInteger = new BigInteger(editStr);
                // The upper bound is the smaller of KJSL and WJSL, plus what is already entered.
                // With KJSL 4, WJSL 6 and YJSL 2 the limit is 6, so typing 7 is refused.
                long canAdd = (currentDetail.getKJSL() <= currentDetail.getWJSL() ? currentDetail.getKJSL() : currentDetail.getWJSL() );
                if (BigInteger.valueOf(canAdd + currentDetail.getYJSL()).compareTo(numInteger) < 0) {
                    // Refused input is replaced by the stored YJSL, so a value over the bound
                    // never reaches the model.
                    ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                    String num = String.valueOf(currentDetail.getYJSL());
                    ietm.getHolder().txtYJ_ZDPH.setText(num);
                    ietm.getHolder().txtYJ_ZDPH.setSelection(num.length());
                } else {
                    // An equal value changes nothing, and this check ends the setText re-entry
                    // loop.
                    if (numInteger.longValue() != currentDetail.getYJSL()) {
                        if (!tryStartNotify()) {
                            ietm.getHolder().txtYJ_ZDPH.setText("" + currentDetail.getYJSL());
                            ietm.getHolder().txtYJ_ZDPH.setSelection(("" + currentDetail.getYJSL()).length());
                            return ;
                        }
                        // y is the old value minus the new one. Raising YJSL from 3 to 5 gives y =
                        // -2, which lowers KJSL, WJSL and SL by 2 each.
                        final long y = currentDetail.getYJSL() - numInteger.longValue();
                        currentDetail.setYJSL(numInteger.longValue());
                        // 可加数量
                        currentDetail.setKJSL(currentDetail.getKJSL() + y);
                        // 未加数量
                        currentDetail.setWJSL(currentDetail.getWJSL() + y);
                        /**
                         * item 库存数量变化 -- 2
                         */
                        currentDetail.getJHTJDB().setSL(currentDetail.getJHTJDB().getSL().add(new BigInteger(String.valueOf(y))));


                        String yjsl = String.valueOf(currentDetail.getYJSL());
                        // The text is rewritten only when it differs from the parsed form. For
                        // example, 05 parses to 5 and is shown as 5 if the numeric check accepts a
                        // leading zero.
                        if (!yjsl.equals(editStr)) {
                            ietm.getHolder().txtYJ_ZDPH.setText(yjsl);
                            ietm.getHolder().txtYJ_ZDPH.setSelection(yjsl.length());
                        }
                        ietm.getHolder().txtKJ_ZDPH.setText(String.valueOf(currentDetail.getKJSL()));
                        // 未加数量
                        ietm.getHolder().txtWJ_ZDPH.setText(String.valueOf(currentDetail.getWJSL()));
                        // 库存数量
                        ietm.getHolder().txtKC_ZDPH.setText(String.valueOf(currentDetail.getJHTJDB().getSL()));

                        // The flag is handed over as in the empty-input branch: it is cleared
                        // under the lock, then claimed again inside notifyOtherItemChanged.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (GTYW017ShouShuAdapter1.this) {
                                    isNotify = false;
                                    notifyOtherItemChanged(position, currentDetail, y);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * One busy flag is shared by the UI thread and the pool tasks. volatile makes unsynchronized
     * reads such as isNotify() see the latest write.
     */
    private volatile boolean isNotify = false;

    /**
     * Checks and sets the flag under the adapter's lock. It returns false when a propagation
     * already holds the flag.
     */
    private synchronized boolean tryStartNotify() {
        if (isNotify) return false;
        isNotify = true;
        return true;
    }

    public boolean isNotify() {
        return isNotify;
    }

    /**
     * Writes the flag without taking the adapter's lock.
     */
    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    /**
     * Spreads a ZDPH row's delta y to every other row that shares its stock keys. It runs on a
     * pool thread holding the adapter lock and returns at once if the flag is set. Model fields
     * change here directly, while view refreshes are posted to the UI thread.
     */
    public synchronized void notifyOtherItemChanged(final int position, GTYW017ItemModel currentDetail, long y) {
        if (isNotify) return ;

        isNotify = true;
        // pickedList follows YJSL. A model is added once, checked by identity, when YJSL is
        // non-zero, and removed when YJSL is back at zero.
        if (currentDetail.getYJSL() != 0L) {
            boolean isHave = false;
            for (GTYW017ItemModel itemModel : pickedList) {
                if (itemModel == currentDetail) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) pickedList.add(currentDetail);
        } else {
            pickedList.remove(currentDetail);
        }

        // Three key shapes are built: CKID+SPID for CommodityStock, CKID+SPPHID for
        // BatNumberStock, and CKID+SPID+SPPHID for XTFPMXB. keyKC adds KWID for the same-location
        // lookup.
        String keyStock = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getSPID().toString(); // ckid+spid 的key
        String keyBatNumber = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getSPPHID().toString(); // ckid+spphid 的key
        String xtfpmxKey = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getSPID().toString() + currentDetail.getJHTJDB().getSPPHID().toString();
        /**
         * 更新 所有项
         */
        String keyKC = currentDetail.getJHTJDB().getCKID().toString() + currentDetail.getJHTJDB().getKWID().toString()
                + currentDetail.getJHTJDB().getSPID().toString() + currentDetail.getJHTJDB().getSPPHID().toString();
        // Keyed by "position,childPosition", so a row reached through several index lists is
        // queued and refreshed only once.
        Map<String, GTYW017ItemIndex> itemIndexMap = new HashMap<>(64); // 需要更新的item合集
        // 这里获取所有同一kc的 , 相同CK， KW， SP， SPPH
        List<GTYW017ItemIndex> itemIndexList = sameKCItemMap.get(keyKC);
        if (itemIndexList != null) {
            for (int i = 0; i < itemIndexList.size(); i ++) {
                int pos = itemIndexList.get(i).getPosition();
                // Despite its name, isZDPH holds the child index within the row's detail list.
                int isZDPH = itemIndexList.get(i).getChildPosition();
                // Only other positions are touched, because the edited row's models and views were
                // already updated on the UI thread.
                if (pos != position) {
                    GTYW017ItemModel model;
                    if (isZDPH >= 0 && isZDPH < objects.get(pos).getDetail().size()) {
                        model = (GTYW017ItemModel) objects.get(pos).getDetail().get(isZDPH);
                        // Rows with the same CK, KW, SP and SPPH share one stock figure, so SL is
                        // copied rather than shifted. Shifting it by y would count the change
                        // twice.
                        if (!model.getJHTJDB().getSL().equals(currentDetail.getJHTJDB().getSL())) {
                            /**
                             * 更新库存数量
                             */
                            model.getJHTJDB().setSL(currentDetail.getJHTJDB().getSL());
                        }
                    }
                    // The index is queued even when its child position was out of range here; the
                    // bounds check in the final pass skips it.
                    String kcKey = pos + "," + isZDPH;
                    if (itemIndexMap.get(kcKey) == null) {
                        itemIndexMap.put(kcKey, itemIndexList.get(i));
                    }
                }
            }
        }

        /**
         * 更新item 库存数量
         */
        XTFPMXB xtfpmxb;
        CommodityStock stock;
        BatNumberStock numberStock = null;
        // Each stock record is shifted by y exactly once, before any queued row reads it. The KJSL
        // recomputed below therefore already includes this edit.
        stock = commodityStockHashMap.get(keyStock);
        if (stock != null) {
            /**
             * item 库存数量变化
             */
            stock.setKCSL(stock.getKCSL() + y);

            // Rows sharing the CKID+SPID key are queued for a KJSL refresh, except rows at the
            // edited position.
            List<GTYW017ItemIndex> list = sameSPIDItemMapStock.get(keyStock);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String key = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                    if (list.get(i).getPosition() != position && itemIndexMap.get(key) == null) {
                        itemIndexMap.put(key, list.get(i));
                    }
                }
            }
        }
        numberStock = batNumberStockHashMap.get(keyBatNumber);
        if (numberStock != null) {
            /**
             * item 库存批号数量变化
             */
            numberStock.setKCSL(numberStock.getKCSL() + y);

            // Rows sharing the CKID+SPPHID key are queued the same way.
            List<GTYW017ItemIndex> list = sameSPPHIDItemMapStock.get(keyBatNumber);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String key = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                    if (list.get(i).getPosition() != position && itemIndexMap.get(key) == null) {
                        itemIndexMap.put(key, list.get(i));
                    }
                }
            }
        }

        // XTFPMXB WJSL is shifted by y and then copied straight into each sharing row, before the
        // final pass runs.
        xtfpmxb = XTFPMXBHashMap.get(xtfpmxKey);
        if (xtfpmxb != null) {
            xtfpmxb.setWJSL(xtfpmxb.getWJSL() + y);
            final List<GTYW017ItemIndex> indexList = sameXTFPMXBItemMap.get(xtfpmxKey);
            if (indexList != null) {
                for (int i = 0; i < indexList.size(); i++) {
                    int pos = indexList.get(i).getPosition();
                    int childPos = indexList.get(i).getChildPosition();
                    if (pos != position) {
                        ((GTYW017ItemModel) objects.get(pos).getDetail().get(childPos)).setWJSL(xtfpmxb.getWJSL());
                        String key = pos + "," + childPos;
                        if (itemIndexMap.get(key) == null) {
                            itemIndexMap.put(key, indexList.get(i));
                        }
                    }
                }
            }
        }
        // The final pass recomputes KJSL for each queued row: the smaller of its CommodityStock
        // and BatNumberStock KCSL, or the one found, or 0 when neither exists, capped at the row's
        // own SL.
        if (!itemIndexMap.isEmpty()) {

            int childPos;
            GTYW017ItemModel model;
            long kcsl = 0;
            CommodityStock stock1;
            BatNumberStock numberStock1;
            String keyStock1;
            String keyBatNumber1;
            boolean isScroll = true;
            // HashMap order is unspecified, so rows refresh in no fixed order. Each row's values
            // depend only on shared records that are already updated, so the order does not change
            // the results.
            for (Map.Entry<String, GTYW017ItemIndex> entry : itemIndexMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                GTYW017ItemIndex tag = entry.getValue();
                final int pos = tag.getPosition();
                childPos = tag.getChildPosition();
                // Positions taken from the index lists are checked against the current objects and
                // detail sizes before use, and entries out of range are skipped.
                if (pos >= 0 && pos < objects.size() && pos != position && childPos >= 0 && childPos < objects.get(pos).getDetail().size()) {
                    model = (GTYW017ItemModel) objects.get(pos).getDetail().get(childPos);
                    keyStock1 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                    keyBatNumber1 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString();
                    stock1 = commodityStockHashMap.get(keyStock1);
                    numberStock1 = batNumberStockHashMap.get(keyBatNumber1);

                    if (stock1 != null && numberStock1 != null) {
                        // Example: CommodityStock 50, BatNumberStock 30 and SL 20 give KJSL 20;
                        // with SL 40 the result would be 30.
                        if (stock1.getKCSL() > numberStock1.getKCSL()) {
                            kcsl = numberStock1.getKCSL();
                        } else {
                            kcsl = stock1.getKCSL();
                        }
                    } else if (stock1 != null) {
                        kcsl = stock1.getKCSL();
                    } else if (numberStock1 != null) {
                        kcsl = numberStock1.getKCSL();
                    } else {
                        kcsl = 0L;
                    }

                    if (kcsl > model.getJHTJDB().getSL().longValue()) {
                        /**
                         * 可加数量大于库存数量时，可加数量为 库存数量
                         */
                        kcsl = model.getJHTJDB().getSL().longValue();
                    }

                    /**
                     * 可加数量
                     */
                    model.setKJSL(kcsl);

                    // The WJSL key depends on the kind of row. ZDPH rows use the three-ID key, and
                    // the others use CKID+SPID, matching how each kind shows WJSL when bound.
                    if (model.isZDPH()) {
                        xtfpmxKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString() + model.getJHTJDB().getSPPHID().toString();
                        xtfpmxb = XTFPMXBHashMap.get(xtfpmxKey);
                    } else {
                        keyStock = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                        xtfpmxb = XTFPMXBHashMap.get(keyStock);
                    }

                    if (xtfpmxb != null) {
                        model.setWJSL(xtfpmxb.getWJSL());
                    }

                    // The keyboard hide is posted only once per propagation, ahead of the first
                    // row refresh.
                    if (isScroll) {
                        isScroll = false;
                        ((GTYW017) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((GTYW017) context).hideSoftInputWindow();
                            }
                        });
                    }

                    ((GTYW017) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // pos is final per loop pass, so each posted Runnable refreshes its
                            // own row even though it runs later on the UI thread.
                            notifyItemChanged(pos);
                            Log.e("Adapter", "notifyOtherItemChanged: cur = " + position + ", now = " + pos);
                        }
                    });
                }
            }
        }
        // The flag is cleared once the model updates finish; the posted UI refreshes may still be
        // queued at this point.
        isNotify = false;
    }

    /**
     * The counterpart of notifyOtherItemChanged for a child model inside a nested list. It is
     * called on a pool thread through ChildDataChangeListener. The changed child is identified by
     * its position plus its child index isZDPH, and only that exact pair is excluded, so its
     * siblings in the same row are refreshed too.
     */
    public synchronized void notifyChildItemDataChanged(final ViewHolder viewHolder, final int position, int isZDPH, GTYW017ItemModel currentChild, long y) {
        if (isNotify) return ;
        isNotify = true;

        if (position >= 0 && position < objects.size()) {
            // ZDPH rows go through notifyEditTextChanged and the field editor instead.
            if (objects.get(position).isZDPH()) {
                // 非未指定批号
                return;
            }

            // pickedList follows the child's YJSL, with the same identity-checked add and remove
            // as for ZDPH rows.
            if (currentChild.getYJSL() != 0L) {
                boolean isHave = false;
                for (GTYW017ItemModel itemModel : pickedList) {
                    if (itemModel == currentChild) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) pickedList.add(currentChild);
            } else {
                pickedList.remove(currentChild);
            }

            String keyStock = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPID().toString(); // ckid+spid 的key
            String keyBatNumber = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPPHID().toString(); // ckid+spphid 的key
            // This XTFPMXB key is CKID+SPID without SPPHID. It matches the key used to show WJSL
            // for rows other than ZDPH at bind time.
            String xtfpmxKey = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getSPID().toString();
            /**
             * 更新 所有项
             */
            String keyKC = currentChild.getJHTJDB().getCKID().toString() + currentChild.getJHTJDB().getKWID().toString()
                    + currentChild.getJHTJDB().getSPID().toString() + currentChild.getJHTJDB().getSPPHID().toString();
            Map<String, GTYW017ItemIndex> itemIndexMap = new HashMap<>(64); // 需要更新的item合集
            // 这里获取所有同一kc的 , 相同CK， KW， SP， SPPH
            List<GTYW017ItemIndex> itemIndexList = sameKCItemMap.get(keyKC);
            if (itemIndexList != null) {
                for (int i = 0; i < itemIndexList.size(); i ++) {
                    int pos = itemIndexList.get(i).getPosition();
                    int isZDPHPos = itemIndexList.get(i).getChildPosition();
                    // Only the changed child itself is skipped; other children of the same row are
                    // included.
                    if (pos != position || isZDPHPos != isZDPH) {
                        GTYW017ItemModel model;
                        if (isZDPHPos >= 0 && isZDPHPos < objects.get(pos).getDetail().size()) {
                            model = (GTYW017ItemModel) objects.get(pos).getDetail().get(isZDPHPos);
                            if (!model.getJHTJDB().getSL().equals(currentChild.getJHTJDB().getSL())) {
                                /**
                                 * 更新库存数量
                                 */
                                model.getJHTJDB().setSL(currentChild.getJHTJDB().getSL());
                            }
                        }
                        String key = pos + "," + isZDPHPos;
                        if (itemIndexMap.get(key) == null) {
                            itemIndexMap.put(key, itemIndexList.get(i));
                        }
                    }
                }
            }

            /**
             * 更新item 库存数量
             */
            final XTFPMXB xtfpmxb;
            CommodityStock stock;
            BatNumberStock numberStock = null;
            stock = commodityStockHashMap.get(keyStock);
            // Shared records are shifted by y once per change, and every step after this reads the
            // shifted values.
            if (stock != null) {
                /**
                 * item 库存数量变化
                 */
                stock.setKCSL(stock.getKCSL() + y);

                List<GTYW017ItemIndex> list = sameSPIDItemMapStock.get(keyStock);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String key = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                        if ((list.get(i).getPosition() != position || list.get(i).getChildPosition() != isZDPH)
                                && itemIndexMap.get(key) == null) {
                            itemIndexMap.put(key, list.get(i));
                        }
                    }
                }
            }
            numberStock = batNumberStockHashMap.get(keyBatNumber);
            if (numberStock != null) {
                /**
                 * item 库存批号数量变化
                 */
                numberStock.setKCSL(numberStock.getKCSL() + y);

                List<GTYW017ItemIndex> list = sameSPPHIDItemMapStock.get(keyBatNumber);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String key = list.get(i).getPosition() + "," + list.get(i).getChildPosition();
                        if ((list.get(i).getPosition() != position || list.get(i).getChildPosition() != isZDPH) && itemIndexMap.get(key) == null) {
                            itemIndexMap.put(key, list.get(i));
                        }
                    }
                }
            }

            // Declared final so the Runnable posted below can read it.
            xtfpmxb = XTFPMXBHashMap.get(xtfpmxKey);
            if (xtfpmxb != null) {
                xtfpmxb.setWJSL(xtfpmxb.getWJSL() + y);
                final List<GTYW017ItemIndex> indexList = sameXTFPMXBItemMap.get(xtfpmxKey);
                if (indexList != null) {
                    for (int i = 0; i < indexList.size(); i++) {
                        int pos = indexList.get(i).getPosition();
                        int childPos = indexList.get(i).getChildPosition();
                        if (!(indexList.get(i).getPosition() == position && indexList.get(i).getChildPosition() == isZDPH)) {
                            ((GTYW017ItemModel) objects.get(pos).getDetail().get(childPos)).setWJSL(xtfpmxb.getWJSL());
                            String key = pos + "," + childPos;
                            if (itemIndexMap.get(key) == null) {
                                itemIndexMap.put(key, indexList.get(i));
                            }
                        }
                    }
                }
                // Updates the row-level WJSL label directly, but only if the holder is still bound
                // to the same position when the Runnable runs.
                if (viewHolder != null) {
                    ((GTYW017) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.getAdapterPosition() == position) {
                                viewHolder.txtWJ_WZDPH.setText(String.valueOf(xtfpmxb.getWJSL()));
                            }
                        }
                    });
                }
            }
            // Sibling children get KJSL from the stock and batch records of the changed child's
            // keys, capped at each sibling's own SL, and WJSL from this change's XTFPMXB record.
            for (int i = 0; i < objects.get(position).getDetail().size(); i++) {
                if (i != isZDPH) {
                    GTYW017ItemModel model = (GTYW017ItemModel) objects.get(position).getDetail().get(i);
                    long kcsl;
                    if (stock != null && numberStock != null) {
                        if (stock.getKCSL() > numberStock.getKCSL()) {
                            kcsl = numberStock.getKCSL();
                        } else {
                            kcsl = stock.getKCSL();
                        }
                    } else if (stock != null) {
                        kcsl = stock.getKCSL();
                    } else if (numberStock != null) {
                        kcsl = numberStock.getKCSL();
                    } else {
                        kcsl = 0L;
                    }

                    if (kcsl > model.getJHTJDB().getSL().longValue()) {
                        /**
                         * 可加数量大于库存数量
                         */
                        kcsl = model.getJHTJDB().getSL().longValue();
                    }

                    /**
                     * 可加数量
                     */
                    model.setKJSL(kcsl);

                    if (xtfpmxb != null) {
                        model.setWJSL(xtfpmxb.getWJSL());
                    }

                    // The nested list is redrawn on the UI thread so the sibling values appear.
                    // One redraw is posted for each sibling updated.
                    if (viewHolder != null) {
                        ((GTYW017) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                }
            }


            // Without a holder, the whole row is refreshed through this adapter instead.
            if (viewHolder == null) {
                ((GTYW017) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }
            // The same final pass as in notifyOtherItemChanged, except that only the changed child
            // is excluded rather than its whole row.
            if (!itemIndexMap.isEmpty()) {
                int childPos;
                GTYW017ItemModel model;
                long kcsl = 0;
                CommodityStock stock1;
                BatNumberStock numberStock1;
                String keyStock1;
                String keyBatNumber1;
                boolean isScroll = true;
                for (Map.Entry<String, GTYW017ItemIndex> entry : itemIndexMap.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    GTYW017ItemIndex tag = entry.getValue();
                    final int pos = tag.getPosition();
                    childPos = tag.getChildPosition();
                    if (pos >= 0 && pos < objects.size() && childPos >= 0 && childPos < objects.get(pos).getDetail().size()
                            && !(pos == position && childPos == isZDPH)) {
                        model = (GTYW017ItemModel) objects.get(pos).getDetail().get(childPos);
                        keyStock1 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                        keyBatNumber1 = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString();
                        stock1 = commodityStockHashMap.get(keyStock1);
                        numberStock1 = batNumberStockHashMap.get(keyBatNumber1);

                        if (stock1 != null && numberStock1 != null) {
                            if (stock1.getKCSL() > numberStock1.getKCSL()) {
                                kcsl = numberStock1.getKCSL();
                            } else {
                                kcsl = stock1.getKCSL();
                            }
                        } else if (stock1 != null) {
                            kcsl = stock1.getKCSL();
                        } else if (numberStock1 != null) {
                            kcsl = numberStock1.getKCSL();
                        } else {
                            kcsl = 0L;
                        }

                        if (kcsl > model.getJHTJDB().getSL().longValue()) {
                            /**
                             * 可加数量大于库存数量时，可加数量为 库存数量
                             */
                            kcsl = model.getJHTJDB().getSL().longValue();
                        }

                        /**
                         * 可加数量
                         */
                        model.setKJSL(kcsl);

                        // A separate local leaves the final xtfpmxb unchanged, since the Runnable
                        // above has already captured it.
                        XTFPMXB xtfpmxb2;
                        if (model.isZDPH()) {
                            xtfpmxKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString() + model.getJHTJDB().getSPPHID().toString();
                            xtfpmxb2 = XTFPMXBHashMap.get(xtfpmxKey);
                        } else {
                            keyStock = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                            xtfpmxb2 = XTFPMXBHashMap.get(keyStock);
                        }

                        if (xtfpmxb2 != null) {
                            model.setWJSL(xtfpmxb2.getWJSL());
                        }

                        // The keyboard hide is posted only once, before the first queued row is
                        // refreshed.
                        if (isScroll) {
                            isScroll = false;
                            ((GTYW017) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((GTYW017) context).hideSoftInputWindow();
                                }
                            });
                        }

                        ((GTYW017) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(pos);
                                Log.e("Adapter", "notifyChildItemDataChanged: cur = " + position + ", now = " + pos);
                            }
                        });
                    }
                }
            }
            // The flag is cleared after all model updates; the posted UI work may still be
            // pending.
            isNotify = false;
        }
    }

    /**
     * Closes the keyboard, then opens SideMenu for a result with request code 1. It passes
     * anchorList under "values" along with a fixed isFromPag extra, and uses the slide-in and
     * slide-out animations.
     */
    private View.OnClickListener anchorClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GTYW017) context).hideSoftInputWindow();
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", anchorList);
            intent.putExtras(bundle);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * Moves the KW highlight. If the tapped header belongs to a different CK/KW pair, its tag
     * becomes the selection and both the old and new rows are rebound so their colours change.
     * Tapping the selected pair only refreshes its position fields.
     */
    private View.OnClickListener selectKWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GTYW017) context).hideSoftInputWindow();
            if (v.getTag() != null && v.getTag() instanceof GTYW017Adapter.SelectKWItemTag) {
                GTYW017Adapter.SelectKWItemTag tag = (GTYW017Adapter.SelectKWItemTag) v.getTag();
                // With no earlier selection, the old position equals the new one, so the same row
                // is notified twice.
                int oldPosition = selectKWItem != null ? selectKWItem.getPosition() : tag.getPosition();
                int newPosition = tag.getPosition();
                // A tag from an earlier binding can point past the end of a list that has since
                // shrunk; such taps are ignored.
                if (newPosition < 0 || newPosition >= objects.size()) return ;
                GTYW017ItemDetail t = objects.get(newPosition);
                if (selectKWItem == null || !selectKWItem.getCKID().equals(t.getCKID()) || !selectKWItem.getKWID().equals(t.getKWID())) {
                    selectKWItem = tag;
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(newPosition);
                    ((GTYW017) context).updateSectionTitle(selectKWItem.getPosition());
                } else {
                    selectKWItem.setPosition(newPosition);
                    selectKWItem.setSection(tag.getSection());
                    selectKWItem.setSectionPosition(tag.getSectionPosition());
                }
            }
        }
    };

    /**
     * Holds every sub-view of gtyw017_item_ss1. One holder covers both headers, both kinds of row
     * and the footer, with visibility toggled on each binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        FGImageView imgAnchor;
        FGTextView tvCKTitle;
        RelativeLayout layoutCKAnchor;
        View layoutSectionCK;

        FGImageView imgKw;
        FGTextView tvKWTitle;
        RelativeLayout layoutKWTitle;

        /**
         * section kw title
         */
        FGTextView txtSPBHTitle;
        FGTextView txtSPPHTitle;
        FGTextView txtSCRQTitle;
        FGTextView txtKCTitle;
        FGTextView txtKJTitle;
        FGTextView txtYJTitle;
        FGTextView txtWJTitle;
        View layoutSectionKW;

        // 指定批号
        FGTextView txtSPBH_ZDPH;
        FGTextView txtSPPH_ZDPH;
        FGTextView txtSCRQ_ZDPH;
        FGTextView txtKC_ZDPH;
        FGTextView txtKJ_ZDPH;
        /**
         * The only editable field. The TextWatcher attached to it is also stored in its tag so
         * that a later binding can detach it.
         */
        FGEditText txtYJ_ZDPH;
        FGTextView txtWJ_ZDPH;
        View layoutZDPH;
        // 未指定批号
        FGTextView txtSPBH_WZDPH;
        /**
         * The nested list for rows other than ZDPH, given a new adapter on every bind.
         */
        RecyclerView recyclerView;
        FGTextView txtWJ_WZDPH;
        LinearLayout layoutWZDPH;

        View layoutFooter;

        ViewHolder(View v) {
            super(v);
            imgAnchor = v.findViewById(R.id.img_anchor);
            tvCKTitle = v.findViewById(R.id.tv_CKTitle);
            layoutCKAnchor = v.findViewById(R.id.layout_ck_anchor);
            layoutSectionCK = v.findViewById(R.id.layout_section_ck);
            imgKw = v.findViewById(R.id.img_kw);
            tvKWTitle = v.findViewById(R.id.tv_KWTitle);
            layoutKWTitle = v.findViewById(R.id.layout_KWTitle);

            txtSPBHTitle = v.findViewById(R.id.txt_SPBH_Title);
            txtSPPHTitle = v.findViewById(R.id.txt_SPPH_Title);
            txtSCRQTitle = v.findViewById(R.id.txt_SCRQ_Title);
            txtKCTitle = v.findViewById(R.id.txt_KC_Title);
            txtKJTitle = v.findViewById(R.id.txt_KJ_Title);
            txtYJTitle = v.findViewById(R.id.txt_YJ_Title);
            txtWJTitle = v.findViewById(R.id.txt_WJ_Title);
            layoutSectionKW = v.findViewById(R.id.layout_section_kw);

            txtSPBH_ZDPH = v.findViewById(R.id.txt_SPBH_ZDPH);
            txtSPPH_ZDPH = v.findViewById(R.id.txt_SPPH_ZDPH);
            txtSCRQ_ZDPH = v.findViewById(R.id.txt_SCRQ_ZDPH);
            txtKC_ZDPH = v.findViewById(R.id.txt_KC_ZDPH);
            txtKJ_ZDPH = v.findViewById(R.id.txt_KJ_ZDPH);
            txtYJ_ZDPH = v.findViewById(R.id.txt_YJ_ZDPH);
            txtWJ_ZDPH = v.findViewById(R.id.txt_WJ_ZDPH);
            layoutZDPH = v.findViewById(R.id.layout_section_zdph);

            txtSPBH_WZDPH = v.findViewById(R.id.txt_SPBH_WZDPH);
            recyclerView = v.findViewById(R.id.recyclerView);
            txtWJ_WZDPH = v.findViewById(R.id.txt_WJ_WZDPH);
            layoutWZDPH = v.findViewById(R.id.layout_section_wzdph);

            layoutFooter = v.findViewById(R.id.layout_section_footer);
        }
    }

    /**
     * EditText 绑定
     */

    class EditNumTextWatcher implements TextWatcher {

        /**
         * Fixed at bind time. Rebinding the holder detaches this watcher, so its position is not
         * used for a different row.
         */
        private EditNumTextTag editNumTextTag;

        public EditNumTextWatcher(EditNumTextTag editNumTextTag) {
            this.editNumTextTag = editNumTextTag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Reacts only once the text is final; the other two callbacks are empty.
         */
        @Override
        public void afterTextChanged(Editable s) {
            notifyEditTextChanged(s.toString(), editNumTextTag);
        }
    }

    /**
     * edit text tag
     */
    static class EditNumTextTag {
        /**
         * position indexes objects, and holder gives access to the row's text views while the
         * watcher runs.
         */
        private int position;
        private int section;
        private int sectionPosition;
        private ViewHolder holder;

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

        public ViewHolder getHolder() {
            return holder;
        }

        public void setHolder(ViewHolder holder) {
            this.holder = holder;
        }
    }


    /**
     * Moves nested-list changes onto the thread pool and into notifyChildItemDataChanged. It
     * carries the outer row's holder, which is used for the WJSL label and the nested redraw.
     */
    class ChildDataChangeListener implements GTYW017WZDPHRecyclerShouShuAdapter1.OnItemDataChangedListener {

        private ViewHolder viewHolder;

        public ChildDataChangeListener(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        /**
         * isZDPH carries the child's index within the row, as notifyChildItemDataChanged compares
         * it with child positions.
         */
        @Override
        public void notifyItemChanged(final int position, final int isZDPH, final GTYW017ItemModel current, final long y) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    notifyChildItemDataChanged(viewHolder, position, isZDPH, current, y);
                }
            });
        }
    }
}
