/*
 * Shows pick rows for a GTYW017 screen, grouped under warehouse (CK) and location (KW) headers,
 * and keeps quantities consistent across rows when one is edited. A ZDPH row edits YJSL inline
 * through a TextWatcher. Any other row hosts a nested GTYW017SPXQWZDPHShouShuAdapter, whose
 * changes return through ChildDataChangeListener. Both paths change the stock and XTFPMXB objects
 * in the maps passed in by the caller. They then use the index maps to find every other row
 * sharing a key, recompute its KJSL and WJSL, and post notifyItemChanged for it on the UI thread.
 * The isNotify flag lets only one such pass run at a time: UI code sets it, a ThreadPoolManager
 * task clears it, and the propagation method immediately takes it again.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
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
 * The Context is cast to GTYW017 and to Activity in click handlers and notification passes, so
 * this adapter only works when created by that activity.
 */
public class GTYW017ShouShuAdapter extends SectionAdapter2 {

    /**
     * The KW header currently highlighted. Headers are matched to it by CKID and KWID, and its
     * position fields are refreshed whenever its header is bound.
     */
    private GTYW017Adapter.SelectKWItemTag selectKWItem = null;

    /**
     * Guard for propagation passes. Both notify methods return at once while it is true, and
     * quantity edits made while it is true are reverted to the current YJSL.
     */
    private boolean isNotify = false;

    private ArrayList<String> anchorList;
    private Context context;
    private DDB ddb;
    private LayoutInflater layoutInflater;
    /**
     * Rows indexed by dataPosition. Each row holds a detail list; for a ZDPH row only element 0 is
     * read or edited.
     */
    private List<GTYW017ItemDetail> objects;
    private SparseIntArray sectionSparseIntArray;

    /**
     * Keyed by CKID+SPID concatenated without a separator (CKID 12 and SPID 345 give "12345").
     * KCSL is shifted by each edit's abs value.
     */
    private Map<String, CommodityStock> commodityStockHashMap;
    /**
     * Row and child indices of every item sharing a CKID+SPID key, so they can be refreshed after
     * that product's stock changes.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock;
    /**
     * Keyed by CKID+SPPHID. KCSL is shifted by abs, just like the product stock.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap;
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock;
    /**
     * WJSL holders. The ZDPH path looks them up by CKID+SPID+SPPHID; the nested-list path uses
     * CKID+SPID.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap;
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap;

    //实用wjsl/kjsl变化，唯一id 被拣货商品的index
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap;
    /**
     * Items whose YJSL is not zero, each added at most once by reference check. It is the caller's
     * own list whenever one was passed in.
     */
    private ArrayList<GTYW017ItemModel> pickedList;
    /**
     * When false, btnMJ is hidden on every ZDPH row.
     */
    private boolean haveMJPHQX;

    /**
     * All maps are kept by reference, not copied. KCSL and WJSL changes made by the notify methods
     * are therefore visible to whoever else holds these maps.
     */
    public GTYW017ShouShuAdapter(Context context, DDB ddb, SparseIntArray sectionSparseIntArray,
                                 List<GTYW017ItemDetail> objects, ArrayList<String> anchorList,
                                 Map<String, CommodityStock> commodityStockHashMap,
                                 Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock,
                                 Map<String, BatNumberStock> batNumberStockHashMap,
                                 Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock,
                                 Map<String, XTFPMXB> XTFPMXBHashMap,
                                 Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap,
                                 Map<String, List<GTYW017ItemIndex>> sameKCItemMap,
                                 ArrayList<GTYW017ItemModel> pickedList, boolean haveMJPHQX) {
        super(context, sectionSparseIntArray);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        this.ddb = ddb;
        this.sectionSparseIntArray = sectionSparseIntArray;
        this.objects = objects;
        this.anchorList = anchorList;

        this.commodityStockHashMap = commodityStockHashMap;
        this.sameSPIDItemMapStock = sameSPIDItemMapStock;
        this.batNumberStockHashMap = batNumberStockHashMap;
        this.sameSPPHIDItemMapStock = sameSPPHIDItemMapStock;
        this.XTFPMXBHashMap = XTFPMXBHashMap;
        this.sameXTFPMXBItemMap = sameXTFPMXBItemMap;
        this.sameKCItemMap = sameKCItemMap;

        // The first row is selected by default, in section 0. With null or empty objects,
        // selectKWItem stays null until setSelectKWItem is called.
        if (objects != null && objects.size() > 0) {
            selectKWItem = new GTYW017Adapter.SelectKWItemTag();
            selectKWItem.setCKID(objects.get(0).getCKID());
            selectKWItem.setKWID(objects.get(0).getKWID());
            selectKWItem.setPosition(0);
            selectKWItem.setSection(0);
            selectKWItem.setSectionPosition(0);
        }
        // A null list is replaced so the later add and remove calls always have a list to work on.
        if (pickedList == null) {
            this.pickedList = new ArrayList<>();
        } else {
            this.pickedList = pickedList;
        }
        this.haveMJPHQX = haveMJPHQX;

    }

    /**
     * Replaces the highlighted header without notifying any row, so the highlight changes only
     * when rows are next bound.
     */
    public void setSelectKWItem(GTYW017Adapter.SelectKWItemTag selectKWItem) {
        this.selectKWItem = selectKWItem;
    }

    public GTYW017Adapter.SelectKWItemTag getSelectKWItem() {
        return selectKWItem;
    }

    /**
     * Returns the live list itself, which keeps changing as later edits add or remove items.
     */
    public ArrayList<GTYW017ItemModel> getPickedList() {
        return pickedList;
    }

    /**
     * Every section uses the same row layout; sectionIndex does not affect the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup parent, int sectionIndex) {
        View view = layoutInflater.inflate(R.layout.gtyw017_item_ss, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 非详情数据
     */
    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder viewHolder, final int dataPosition,
                                    int sectionIndex, int packageIndex) {

        // Tapping anywhere on the row hides the soft keyboard.
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GTYW017) context).hideSoftInputWindow();
            }
        });

        // A recycled holder still carries the watcher from the position it last showed. Without
        // removing it, the setText further down would fire that watcher and apply this row's value
        // to the old row.
        if (holder.etYJSL.getTag() != null && holder.etYJSL.getTag() instanceof TextWatcher) {
            TextWatcher textWatcher = (TextWatcher) holder.etYJSL.getTag();
            holder.etYJSL.removeTextChangedListener(textWatcher);
        }
        holder.etYJSL.removeTextChangedListener(null);
        holder.etYJSL.setOnEditorActionListener(null);

        // An out-of-range dataPosition leaves the holder showing whatever it displayed before.
        if (dataPosition >= 0 && dataPosition < objects.size()) {
            final GTYW017ItemDetail current = objects.get(dataPosition);
            // last is compared with current to decide which headers this row shows.
            GTYW017ItemDetail last = dataPosition > 0 ? objects.get(dataPosition - 1) : null;
            GTYW017ItemDetail next = (dataPosition + 1 < objects.size()) ? objects.get(dataPosition + 1) : null;

            bindHeadInfo(holder, last, current, dataPosition, sectionIndex, packageIndex);

            //指定批号
            if (current.isZDPH()) {
                holder.layoutSpxqZdph.setVisibility(View.VISIBLE);
                holder.layoutSpxqWzdph.setVisibility(View.GONE);

                // Detaches any nested adapter left by a non-ZDPH row that this holder showed
                // earlier.
                holder.recyclerView.setAdapter(null);

                //商品编号
                holder.tvSPBH.setText(context.getString(R.string.GoodsCodeNum) +
                        Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSPBH()));

                //未拣数量 wjsl
                holder.tvWJSL.setText(context.getString(R.string.not_picked_count) + current.getDetail().get(0).getWJSL());

                //商品品牌
                holder.tvSPPP.setText(context.getString(R.string.ppwz) +
                        Util.objectTostring(current.getDetail().get(0).getJHTJDB().getPPMC()));
                //商品批号
                holder.tvSPPH.setText(context.getString(R.string.phwz) +
                        Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSPPH()));

                //生产日期
                holder.tvSCRQ.setText(context.getString(R.string.makeDate2) +
                        Util.dateStringWithFormat(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSCRQ()), "y.M.d"));

                //库存数量
                holder.tvKCSL.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getSL()));

                //可拣数量
                holder.tvKJSL.setText(String.valueOf(current.getDetail().get(0).getKJSL()));

                // Set before the new watcher is attached at the end of this block, so filling in
                // the stored YJSL does not start a quantity update.
                holder.etYJSL.setText(String.valueOf(current.getDetail().get(0).getYJSL()));

                // The unique-code section is always hidden for ZDPH rows, and its click handler is
                // removed.
                holder.layoutUniqueCode.setVisibility(View.GONE);
                holder.vBottomSpace1.setVisibility(View.VISIBLE);
                holder.vBottomSpace2.setVisibility(View.GONE);
                holder.tvUniqueCode.setText("");
                holder.tvUniqueCode.setOnClickListener(null);

                //数量输入框监听
                EditNumTextTag itemTag = new EditNumTextTag();
                // The tag records this bind's position and holder, so the watcher edits the row
                // shown now. The watcher is also stored in the view's tag so the next bind can
                // detach it.
                itemTag.setPosition(dataPosition);
                itemTag.setSection(sectionIndex);
                itemTag.setSectionPosition(packageIndex);
                itemTag.setHolder(holder);
                EditNumTextWatcher watcher = new EditNumTextWatcher(itemTag);
                holder.etYJSL.setTag(watcher);
                holder.etYJSL.addTextChangedListener(watcher);

                // The sterilization button is shown only when haveMJPHQX is set and
                // Is_sterilization equals "1"; otherwise it is INVISIBLE, which keeps its space in
                // the layout.
                if (haveMJPHQX) {
                    if (current.getDetail().get(0).getJHTJDB().getIs_sterilization().equals("1")) {
                        holder.btnMJ.setVisibility(View.VISIBLE);
                        // The button turns green only when the recorded sterilization quantities
                        // add up exactly to YJSL. For example, entries 3 and 2 with YJSL 5 give
                        // green, but with YJSL 6 give red. An empty or null list sums to 0, which
                        // is green only when YJSL is 0.
                        long mjQTY = 0;
                        List<SterilizationNumber> sterilizationNumbers = current.getDetail().get(0).getJHTJDB().getSterilization_number_zdph();
                        if (sterilizationNumbers != null && sterilizationNumbers.size() > 0) {
                            for (SterilizationNumber sterilizationNumber : sterilizationNumbers) {
                                mjQTY += sterilizationNumber.getQty();
                            }
                        }
                        boolean yjslEnough = (mjQTY == current.getDetail().get(0).getYJSL());
                        int resId = yjslEnough ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp;
                        holder.btnMJ.setBackgroundResource(resId);

                        holder.btnMJ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // YJSL is read when the button is clicked, not when the row is
                                // bound, so picking done after binding is taken into account.
                                if (current.getDetail().get(0).getYJSL() == 0) {
                                    ToastUtil.showToast("请先对该商品拣货");
                                    return;
                                }
                                // Opens GTYW019 for result with request code 1024. The extras
                                // identify the item by CK, KW, SP and SPPH, and pass the current
                                // sterilization entries.
                                Intent newintent = new Intent(context, GTYW019.class);
                                newintent.putExtra("DDLX", ddb.getDDLX());
                                newintent.putExtra("CKID", current.getCKID().toString());
                                newintent.putExtra("KWID", current.getKWID().toString());
                                newintent.putExtra("SPID", current.getDetail().get(0).getJHTJDB().getSPID().toString());
                                newintent.putExtra("SPBH", current.getDetail().get(0).getJHTJDB().getSPBH());
                                newintent.putExtra("SPPHID", current.getDetail().get(0).getJHTJDB().getSPPHID().toString());
                                newintent.putExtra("SPPH", current.getDetail().get(0).getJHTJDB().getSPPH());
                                newintent.putExtra("ZDPH", true);
                                newintent.putExtra("YJSL", current.getDetail().get(0).getYJSL());
                                // The raw ArrayList cast requires the list returned by the getter
                                // to be an ArrayList at runtime; any other List type throws
                                // ClassCastException here.
                                newintent.putExtra("sterilization", (ArrayList) current.getDetail().get(0).getJHTJDB().getSterilization_number_zdph());
                                ((GTYW017) context).startActivityForResult(newintent, 1024);
                            }
                        });
                    } else {
                        holder.btnMJ.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.btnMJ.setVisibility(View.INVISIBLE);
                }

            } else {
                // A new nested adapter is built on every bind, with a listener that captures this
                // holder. A later propagation pass can then refresh exactly this row's nested
                // list.
                holder.layoutSpxqZdph.setVisibility(View.GONE);
                holder.layoutSpxqWzdph.setVisibility(View.VISIBLE);

                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                GTYW017SPXQWZDPHShouShuAdapter adapter = new GTYW017SPXQWZDPHShouShuAdapter(context, current.getDetail(), dataPosition, this, ddb, haveMJPHQX);
                adapter.setOnItemDataChangedListener(new ChildDataChangeListener(holder));
                holder.recyclerView.setAdapter(adapter);
            }
        }
    }


    /**
     * Payloads are ignored; every partial update does a full rebind.
     */
    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder viewHolder, int dataPosition,
                                    int sectionIndex, int packageIndex, List payloads) {
        onBindViewHolderExt(viewHolder, dataPosition, sectionIndex, packageIndex);
    }

    /**
     * ---------------------------------------------------------
     * 仓库区位title相关
     **/
    private View.OnClickListener anchorClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (((GTYW017) context).isSendingAction) {
                return;
            }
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

    private View.OnClickListener selectKWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((GTYW017) context).hideSoftInputWindow();
            // The tag is the SelectKWItemTag set by bindHeadInfo, so it carries the position and
            // section where that header was last bound.
            if (view.getTag() != null && view.getTag() instanceof GTYW017Adapter.SelectKWItemTag) {
                GTYW017Adapter.SelectKWItemTag itemTag = (GTYW017Adapter.SelectKWItemTag) view.getTag();
                int oldPosition = selectKWItem.getPosition();
                int newPosition = itemTag.getPosition();
                // When the clicked header is already the selected CK/KW, only its position fields
                // are refreshed. Otherwise the selection moves, the old and new rows are rebound
                // to change their header colour, and the activity's section title follows the new
                // position.
                if (newPosition >= 0 && newPosition < objects.size()) {
                    GTYW017ItemDetail d = objects.get(newPosition);
                    //点击同一个就不需要做啥了（那么新旧名称应该相同）
                    if (selectKWItem != null && selectKWItem.getCKID().equals(d.getCKID())
                            && selectKWItem.getKWID().equals(d.getKWID())) {
                        //更新新的数据信息
                        selectKWItem.setPosition(newPosition);
                        selectKWItem.setSection(itemTag.getSection());
                        selectKWItem.setSectionPosition(itemTag.getSectionPosition());
                    } else {
                        //通知list adapter更新 selectKWItem 相关RecyclerView数据项
                        selectKWItem = itemTag;
                        notifyItemChanged(oldPosition);
                        notifyItemChanged(newPosition);

                        //更新标题栏
                        ((GTYW017) context).updateSectionTitle(selectKWItem.getPosition());
                    }
                }
            }
        }
    };

    /**
     * Decides which headers a row shows by comparing it with the previous row. Rows (CK1,KW1),
     * (CK1,KW1), (CK1,KW2), (CK2,KW3) show both headers, none, the KW header only, and both
     * headers. Each KW header that is shown is highlighted when it matches selectKWItem, and that
     * header's click tag is set.
     */
    private void bindHeadInfo(ViewHolder holder, GTYW017ItemDetail last, GTYW017ItemDetail current,
                              int dataPosition, int sectionIndex, int packageIndex) {
        //是否需要展示仓库位置头信息，第一行需要显示
        if (last == null) {
            holder.layoutSectionCk.setVisibility(View.VISIBLE);
            holder.layoutSectionKw.setVisibility(View.VISIBLE);
            holder.tvCKTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getCKMC()));
            holder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
            holder.layoutCkAnchor.setOnClickListener(anchorClickListner);

            //第一行
            GTYW017Adapter.SelectKWItemTag itemTag;
            // Matching updates the selected tag in place, so its position follows the row where
            // its header is currently displayed.
            if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID())
                    && selectKWItem.getKWID().equals(current.getKWID())) {
                //更新新的数据信息
                selectKWItem.setPosition(dataPosition);
                selectKWItem.setSection(sectionIndex);
                selectKWItem.setSectionPosition(packageIndex);
                itemTag = selectKWItem;
                //设置下颜色
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
            } else {
                // Non-selected headers get a fresh tag on each bind. Clicking one makes that
                // object the new selectKWItem.
                itemTag = new GTYW017Adapter.SelectKWItemTag();
                itemTag.setCKID(current.getCKID());
                itemTag.setKWID(current.getKWID());
                itemTag.setPosition(dataPosition);
                itemTag.setSection(sectionIndex);
                itemTag.setSectionPosition(packageIndex);
                //设置下颜色
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
            }

            //把点击事件的tag传递过去
            holder.layoutKWTitle.setTag(itemTag);
            holder.layoutKWTitle.setOnClickListener(selectKWClickListener);

        } else if (last.getCKID().equals(current.getCKID())) {
            holder.layoutSectionCk.setVisibility(View.GONE);
            // The CK anchor is hidden for this row, so its click handler is dropped. A recycled
            // holder then does not keep opening the side menu.
            holder.layoutCkAnchor.setOnClickListener(null);

            if (last.getKWID().equals(current.getKWID())) {
                holder.layoutSectionKw.setVisibility(View.GONE);
                // The KW header is hidden here and its listener removed. The stale tag on
                // layoutKWTitle stays until a later bind replaces it.
                holder.layoutKWTitle.setOnClickListener(null);
            } else {
                holder.layoutSectionKw.setVisibility(View.VISIBLE);
                holder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));

                GTYW017Adapter.SelectKWItemTag itemTag;
                if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID())
                        && selectKWItem.getKWID().equals(current.getKWID())) {
                    //更新新的数据信息
                    selectKWItem.setPosition(dataPosition);
                    selectKWItem.setSection(sectionIndex);
                    selectKWItem.setSectionPosition(packageIndex);
                    itemTag = selectKWItem;
                    //设置下颜色
                    holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                } else {
                    itemTag = new GTYW017Adapter.SelectKWItemTag();
                    itemTag.setCKID(current.getCKID());
                    itemTag.setKWID(current.getKWID());
                    itemTag.setPosition(dataPosition);
                    itemTag.setSection(sectionIndex);
                    itemTag.setSectionPosition(packageIndex);
                    //设置下颜色
                    holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
                }

                //把点击事件的tag传递过去
                holder.layoutKWTitle.setTag(itemTag);
                holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
            }
        } else {
            holder.layoutSectionCk.setVisibility(View.VISIBLE);
            holder.layoutSectionKw.setVisibility(View.VISIBLE);
            holder.tvCKTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getCKMC()));
            holder.tvKWTitle.setText(Util.objectTostring(current.getDetail().get(0).getJHTJDB().getKWMC()));
            holder.layoutCkAnchor.setOnClickListener(anchorClickListner);

            GTYW017Adapter.SelectKWItemTag itemTag;
            if (selectKWItem != null && selectKWItem.getCKID().equals(current.getCKID())
                    && selectKWItem.getKWID().equals(current.getKWID())) {
                //更新新的数据信息
                selectKWItem.setPosition(dataPosition);
                selectKWItem.setSection(sectionIndex);
                selectKWItem.setSectionPosition(packageIndex);
                itemTag = selectKWItem;

                //设置下颜色
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
            } else {
                itemTag = new GTYW017Adapter.SelectKWItemTag();
                itemTag.setCKID(current.getCKID());
                itemTag.setKWID(current.getKWID());
                itemTag.setPosition(dataPosition);
                itemTag.setSection(sectionIndex);
                itemTag.setSectionPosition(packageIndex);
                //设置下颜色
                holder.layoutKWTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWenzi4));
            }

            //把点击事件的tag传递过去
            holder.layoutKWTitle.setTag(itemTag);
            holder.layoutKWTitle.setOnClickListener(selectKWClickListener);
        }
    }

    /**
     * 非指定批号
     * viewHolder ,viewHolder需要改变item横向的RecyclerView的pakage counts
     */
    public void notifyChildItemDataChanged(final ViewHolder viewHolder, final int position,
                                           final int currentChildPosition, final GTYW017ItemModel current, final long abs) {
        // A pass already running makes this call return without applying abs.
        if (isNotify) return;
        isNotify = true;

        if (position >= 0 && position < objects.size()) {
            //指定批号不处理
            if (objects.get(position).isZDPH()) {
                isNotify = false;
                return;
            }
            //1。尝试把当前商品放入已拣（不在已检列表记录）
            if (current.getYJSL() != 0) {
                boolean isContains = false;
                for (GTYW017ItemModel item : pickedList) {
                    //仅比较地址
                    if (item == current) {
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    pickedList.add(current);
                }
            } else {
                pickedList.remove(current);
            }

            // s and s2 are built the same way, CKID+SPID, while s1 is CKID+SPPHID.
            final String s = current.getJHTJDB().getCKID().toString() +
                    current.getJHTJDB().getSPID().toString();
            final String s1 = current.getJHTJDB().getCKID().toString() +
                    current.getJHTJDB().getSPPHID().toString();
            final String s2 = current.getJHTJDB().getCKID().toString() +
                    current.getJHTJDB().getSPID().toString();

            //ckid + kwid + spid + spphid  对应的键值
            final String s3 = current.getJHTJDB().getCKID().toString() +
                    current.getJHTJDB().getKWID().toString() +
                    current.getJHTJDB().getSPID().toString() +
                    current.getJHTJDB().getSPPHID().toString();

            //2. 合并数据,全部更新一下库存
            //如果集合中有需要更新的index及childIndex 通知更新
            Map<String, GTYW017ItemIndex> treeMap = new HashMap<>(64);

            //更新所有与该商品库存相关联的项
            List<GTYW017ItemIndex> sameKC = sameKCItemMap.get(s3);
            if (sameKC != null) {
                for (int i = 0; i < sameKC.size(); i++) {
                    int index_position = sameKC.get(i).getPosition();
                    int index_childposition = sameKC.get(i).getChildPosition();
                    // The edited item itself is skipped. Every other item in this CK/KW/SP/SPPH
                    // group takes the edited item's SL when it differs.
                    if (index_position != position || index_childposition != currentChildPosition) {
                        //更新下sl
                        if (index_childposition >= 0 && index_childposition <
                                objects.get(index_position).getDetail().size()) {
                            GTYW017ItemModel item = objects.get(index_position).getDetail()
                                    .get(index_childposition);
                            if (!item.getJHTJDB().getSL().equals(current.getJHTJDB().getSL())) {
                                item.getJHTJDB().setSL(current.getJHTJDB().getSL());
                            }
                        }

                        String position_key = index_position + "," + index_childposition;
                        if (treeMap.get(position_key) == null) {
                            treeMap.put(position_key, sameKC.get(i));
                        }
                    }
                }
            }

            //处理 一般商品
            CommodityStock commodityStock = commodityStockHashMap.get(s);
            // abs is applied to the product total only once per pass. Items sharing the CKID+SPID
            // key, other than the edited one, are queued for refresh.
            if (commodityStock != null) {
                commodityStock.setKCSL(commodityStock.getKCSL() + abs);
                //根据商品的唯一计算(PDA相同商品）
                List<GTYW017ItemIndex> sameGoods = sameSPIDItemMapStock.get(s);
                if (sameGoods != null) {
                    for (int i = 0; i < sameGoods.size(); i++) {
                        String position_key = sameGoods.get(i).getPosition() + "," + sameGoods.get(i).getChildPosition();
                        if (sameGoods.get(i).getPosition() != position
                                || sameGoods.get(i).getChildPosition() != currentChildPosition) {
                            if (treeMap.get(position_key) == null) {
                                treeMap.put(position_key, sameGoods.get(i));
                            }
                        }
                    }
                }
            }
            //处理 批号库存
            BatNumberStock batNumberStock = batNumberStockHashMap.get(s1);
            // Same treatment for the batch total keyed by CKID+SPPHID.
            if (batNumberStock != null) {
                batNumberStock.setKCSL(batNumberStock.getKCSL() + abs);
                //根据批号的唯一计算
                List<GTYW017ItemIndex> samePH = sameSPPHIDItemMapStock.get(s1);
                if (samePH != null) {
                    for (int i = 0; i < samePH.size(); i++) {
                        String position_key = samePH.get(i).getPosition() + "," + samePH.get(i).getChildPosition();
                        if (samePH.get(i).getPosition() != position
                                || samePH.get(i).getChildPosition() != currentChildPosition) {
                            if (treeMap.get(position_key) == null) {
                                treeMap.put(position_key, samePH.get(i));
                            }
                        }
                    }
                }
            }

            //唯一id
            XTFPMXB xtfpmxb = XTFPMXBHashMap.get(s2);
            // The new WJSL total is written straight into every other item sharing the key before
            // those rows are refreshed below.
            if (xtfpmxb != null) {
                xtfpmxb.setWJSL(xtfpmxb.getWJSL() + abs);
                List<GTYW017ItemIndex> sameUniqueIDList = sameXTFPMXBItemMap.get(s2);
                if (sameUniqueIDList != null) {
                    for (int i = 0; i < sameUniqueIDList.size(); i++) {
                        int index_position = sameUniqueIDList.get(i).getPosition();
                        int index_childposition = sameUniqueIDList.get(i).getChildPosition();
                        if (sameUniqueIDList.get(i).getPosition() != position ||
                                sameUniqueIDList.get(i).getChildPosition() != currentChildPosition) {
                            objects.get(index_position).getDetail().get(index_childposition)
                                    .setWJSL(xtfpmxb.getWJSL());
                            String position_key = index_position + "," + index_childposition;
                            if (treeMap.get(position_key) == null) {
                                treeMap.put(position_key, sameUniqueIDList.get(i));
                            }
                        }
                    }
                }

                // Runs on a pool thread, so the nested list refresh is posted to the UI thread
                // through the activity.
                if (viewHolder != null) {
                    ((GTYW017) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.recyclerView.getAdapter() != null) {
                                viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            //3.更新同级的更新
            for (int i = 0; i < objects.get(position).getDetail().size(); i++) {
                if (i != currentChildPosition) {
                    GTYW017ItemModel item = objects.get(position).getDetail().get(i);
                    long kcsl = 0;
                    if (commodityStock != null && batNumberStock != null) {
                        kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                                batNumberStock.getKCSL() : commodityStock.getKCSL();
                    } else if (commodityStock != null) {
                        kcsl = commodityStock.getKCSL();
                    } else if (batNumberStock != null) {
                        kcsl = batNumberStock.getKCSL();
                    }
                    if (kcsl > item.getJHTJDB().getSL().longValue()) {
                        item.setKJSL(item.getJHTJDB().getSL().longValue());
                    } else {
                        item.setKJSL(kcsl);
                    }

                    if (xtfpmxb != null) {
                        item.setWJSL(xtfpmxb.getWJSL());
                    }

                    // A nested-list refresh is posted once for each sibling updated.
                    if (viewHolder != null) {
                        ((GTYW017) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder.recyclerView.getAdapter() != null) {
                                    viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }

            //--------------通知UI更新----------------------
            //先直接通知更新当前
            if (viewHolder == null) {
                ((GTYW017) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }

            //再更新其他
            if (!treeMap.isEmpty()) {
                boolean isHideKeybord = false;
                for (Map.Entry<String, GTYW017ItemIndex> temp : treeMap.entrySet()) {
                    if (temp.getKey() != null && temp.getValue() != null) {
                        GTYW017ItemIndex tempValue = temp.getValue();
                        int tempPosition = tempValue.getPosition();
                        int tempIndex = tempValue.getChildPosition();
                        // Indices that no longer fall inside objects or the row's detail list are
                        // skipped.
                        if (tempPosition >= 0 && tempPosition < objects.size() && tempIndex >= 0 &&
                                tempIndex < objects.get(tempPosition).getDetail().size()) {
                            if (tempPosition == position && tempIndex == currentChildPosition) {
                                continue;
                            }
                            //恢复各数量
                            GTYW017ItemModel item = objects.get(tempPosition).getDetail().get(tempIndex);
                            String s_1 = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPID().toString();
                            String s1_1 = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPPHID().toString();
                            CommodityStock itemcommodityStock = commodityStockHashMap.get(s_1);
                            BatNumberStock itembatNumberStock = batNumberStockHashMap.get(s1_1);
                            long kcsl = 0;
                            if (itemcommodityStock != null && itembatNumberStock != null) {
                                kcsl = itemcommodityStock.getKCSL() > itembatNumberStock.getKCSL() ?
                                        itembatNumberStock.getKCSL() : itemcommodityStock.getKCSL();
                            } else if (itemcommodityStock != null) {
                                kcsl = itemcommodityStock.getKCSL();
                            } else if (itembatNumberStock != null) {
                                kcsl = itembatNumberStock.getKCSL();
                            }
                            if (kcsl > item.getJHTJDB().getSL().longValue()) {
                                item.setKJSL(item.getJHTJDB().getSL().longValue());
                            } else {
                                item.setKJSL(kcsl);
                            }

                            //item 归属 的 商品
                            String s2_1 = item.getJHTJDB().getCKID().toString() +
                                    item.getJHTJDB().getSPID().toString();

                            //ckid + spid + spphid  对应的键值
                            String s3_1 = item.getJHTJDB().getCKID().toString() +
                                    item.getJHTJDB().getSPID().toString() +
                                    item.getJHTJDB().getSPPHID().toString();
                            XTFPMXB itemxtfpmxb = null;
                            if (item.isZDPH()) {
                                itemxtfpmxb = XTFPMXBHashMap.get(s3_1);
                            } else {
                                itemxtfpmxb = XTFPMXBHashMap.get(s2_1);
                            }
                            if (itemxtfpmxb != null) {
                                item.setWJSL(itemxtfpmxb.getWJSL());
                            }

                            if (!isHideKeybord) {
                                //因为可能非主线程！！
                                isHideKeybord = true;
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
                                    // Two children of one row give two posts for the same
                                    // position.
                                    notifyItemChanged(tempPosition);
                                    Log.e("Adapter", "notifyChildItemDataChanged: cur = " + position + ", "
                                            + "now = " + tempPosition);
                                }
                            });
                        }
                    }
                }

            }
        }
        // Cleared once all UI work has been posted. Posted refreshes may still be pending on the
        // UI thread.
        isNotify = false;

    }

    /**
     * 指定批号
     * 更新同一个商品有关联的 商品
     */
    public void notifyOtherItemChanged(final int position, GTYW017ItemModel current, long abs) {
        if (isNotify) return;
        isNotify = true;
        //1。尝试把当前商品放入已拣（不在已检列表记录）
        if (current.getYJSL() != 0) {
            boolean isContains = false;
            for (GTYW017ItemModel item : pickedList) {
                //仅比较地址
                if (item == current) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                pickedList.add(current);
            }
        } else {
            pickedList.remove(current);
        }

        // s is CKID+SPID for the product total, s1 is CKID+SPPHID for the batch total, and s2 adds
        // SPPHID to identify the XTFPMXB entry.
        final String s = current.getJHTJDB().getCKID().toString() +
                current.getJHTJDB().getSPID().toString();
        final String s1 = current.getJHTJDB().getCKID().toString() +
                current.getJHTJDB().getSPPHID().toString();
        //同一商品
        final String s2 = current.getJHTJDB().getCKID().toString() +
                current.getJHTJDB().getSPID().toString() +
                current.getJHTJDB().getSPPHID().toString();

        //ckid + kwid + spid + spphid  对应的键值
        final String s3 = current.getJHTJDB().getCKID().toString() +
                current.getJHTJDB().getKWID().toString() +
                current.getJHTJDB().getSPID().toString() +
                current.getJHTJDB().getSPPHID().toString();

        //2. 合并数据,全部更新一下库存
        //如果集合中有需要更新的index及childIndex 通知更新
        Map<String, GTYW017ItemIndex> treeMap = new HashMap<>(64);

        //所有与该商品 kcsl 相关联，则更新
        List<GTYW017ItemIndex> sameKC = sameKCItemMap.get(s3);
        if (sameKC != null) {
            for (int i = 0; i < sameKC.size(); i++) {
                int index_position = sameKC.get(i).getPosition();
                int index_childposition = sameKC.get(i).getChildPosition();
                // Every child of the edited row is excluded, since a ZDPH row shows only detail
                // element 0, which the caller has already updated.
                if (index_position != position) {
                    //更新下sl
                    if (index_childposition >= 0 && index_childposition <
                            objects.get(index_position).getDetail().size()) {
                        GTYW017ItemModel item = objects.get(index_position).getDetail()
                                .get(index_childposition);
                        if (!item.getJHTJDB().getSL().equals(current.getJHTJDB().getSL())) {
                            item.getJHTJDB().setSL(current.getJHTJDB().getSL());
                        }
                    }

                    String position_key = index_position + "," + index_childposition;
                    if (treeMap.get(position_key) == null) {
                        treeMap.put(position_key, sameKC.get(i));
                    }
                }
            }
        }

        //处理 商品库存
        CommodityStock commodityStock = commodityStockHashMap.get(s);
        if (commodityStock != null) {
            // abs comes from notifyEditTextChanged as old YJSL minus new YJSL. Picking 3 more
            // gives -3, lowering this KCSL by 3.
            commodityStock.setKCSL(commodityStock.getKCSL() + abs);
            //根据商品的唯一计算
            List<GTYW017ItemIndex> sameGoods = sameSPIDItemMapStock.get(s);
            if (sameGoods != null) {
                for (int i = 0; i < sameGoods.size(); i++) {
                    String position_key = sameGoods.get(i).getPosition() + "," + sameGoods.get(i).getChildPosition();
                    if (sameGoods.get(i).getPosition() != position) {
                        if (treeMap.get(position_key) == null) {
                            treeMap.put(position_key, sameGoods.get(i));
                        }
                    }
                }
            }
        }
        //处理 批号库存
        BatNumberStock batNumberStock = batNumberStockHashMap.get(s1);
        if (batNumberStock != null) {
            batNumberStock.setKCSL(batNumberStock.getKCSL() + abs);
            //根据批号的唯一计算
            List<GTYW017ItemIndex> samePH = sameSPPHIDItemMapStock.get(s1);
            if (samePH != null) {
                for (int i = 0; i < samePH.size(); i++) {
                    String position_key = samePH.get(i).getPosition() + "," + samePH.get(i).getChildPosition();
                    if (samePH.get(i).getPosition() != position) {
                        if (treeMap.get(position_key) == null) {
                            treeMap.put(position_key, samePH.get(i));
                        }
                    }
                }
            }
        }

        //处理 唯一id
        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(s2);
        if (xtfpmxb != null) {
            // The WJSL total moves by the same abs, and every other item with this key receives
            // the new total directly.
            xtfpmxb.setWJSL(xtfpmxb.getWJSL() + abs);
            List<GTYW017ItemIndex> sameUniqueIDList = sameXTFPMXBItemMap.get(s2);
            if (sameUniqueIDList != null) {
                for (int i = 0; i < sameUniqueIDList.size(); i++) {
                    int index_position = sameUniqueIDList.get(i).getPosition();
                    int index_childposition = sameUniqueIDList.get(i).getChildPosition();
                    if (index_position != position) {
                        objects.get(index_position).getDetail().get(index_childposition)
                                .setWJSL(xtfpmxb.getWJSL());
                        String position_key = index_position + "," + index_childposition;
                        if (treeMap.get(position_key) == null) {
                            treeMap.put(position_key, sameUniqueIDList.get(i));
                        }
                    }
                }
            }
        }
        //--------------通知UI更新----------------------
        //再更新其他
        if (!treeMap.isEmpty()) {
            boolean isHideKeybord = false;
            for (Map.Entry<String, GTYW017ItemIndex> temp : treeMap.entrySet()) {
                if (temp.getKey() != null && temp.getValue() != null) {
                    GTYW017ItemIndex tempValue = temp.getValue();
                    int tempPosition = tempValue.getPosition();
                    int tempIndex = tempValue.getChildPosition();
                    if (tempPosition >= 0 && tempPosition < objects.size() && tempIndex >= 0 &&
                            tempIndex < objects.get(tempPosition).getDetail().size()) {
                        if (tempPosition == position) {
                            continue;
                        }
                        //恢复各数量
                        GTYW017ItemModel item = objects.get(tempPosition).getDetail().get(tempIndex);
                        String s_1 = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPID().toString();
                        String s1_1 = item.getJHTJDB().getCKID().toString() + item.getJHTJDB().getSPPHID().toString();
                        CommodityStock itemcommodityStock = commodityStockHashMap.get(s_1);
                        BatNumberStock itembatNumberStock = batNumberStockHashMap.get(s1_1);
                        long kcsl = 0;
                        if (itemcommodityStock != null && itembatNumberStock != null) {
                            kcsl = itemcommodityStock.getKCSL() > itembatNumberStock.getKCSL() ?
                                    itembatNumberStock.getKCSL() : itemcommodityStock.getKCSL();
                        } else if (itemcommodityStock != null) {
                            kcsl = itemcommodityStock.getKCSL();
                        } else if (itembatNumberStock != null) {
                            kcsl = itembatNumberStock.getKCSL();
                        }
                        if (kcsl > item.getJHTJDB().getSL().longValue()) {
                            item.setKJSL(item.getJHTJDB().getSL().longValue());
                        } else {
                            item.setKJSL(kcsl);
                        }

                        //item 归属 的 商品
                        String s2_1 = item.getJHTJDB().getCKID().toString() +
                                item.getJHTJDB().getSPID().toString();

                        //ckid + spid + spphid  对应的键值
                        String s3_1 = item.getJHTJDB().getCKID().toString() +
                                item.getJHTJDB().getSPID().toString() +
                                item.getJHTJDB().getSPPHID().toString();

                        XTFPMXB itemxtfpmxb = null;
                        if (item.isZDPH()) {
                            itemxtfpmxb = XTFPMXBHashMap.get(s3_1);
                        } else {
                            itemxtfpmxb = XTFPMXBHashMap.get(s2_1);
                        }
                        if (itemxtfpmxb != null) {
                            item.setWJSL(itemxtfpmxb.getWJSL());
                        }

                        if (!isHideKeybord) {
                            isHideKeybord = true;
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
                                notifyItemChanged(tempPosition);
                                Log.e("Adapter", "notifyOtherItemChanged: cur = " + position + ", now = " + tempPosition);
                            }
                        });
                    }
                }
            }
        }
        isNotify = false;
    }

    /**
     * Public so other classes can read the guard. While it is true, every propagation pass and
     * every guarded edit is turned away.
     */
    public boolean isNotify() {
        return isNotify;
    }

    /**
     * Setting it true without a later reset blocks every further pass and edit.
     */
    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    /** ---------------------------------------------------------
     * ---------------------------------------------------------
     * 非指定批号
     **/
    class ChildDataChangeListener implements GTYW017SPXQWZDPHShouShuAdapter.OnItemDataChangedListener {
        private ViewHolder viewHolder;

        public ChildDataChangeListener(ViewHolder holder) {
            this.viewHolder = holder;
        }

        @Override
        public void notifyItemChanged(final int position, final int childIndex, final GTYW017ItemModel current, final long abs) {
            // The nested adapter has just cleared the flag for this pass. It is held again until
            // the queued pass takes it over, as the specified-batch path does on one thread, so an
            // edit made meanwhile is turned away instead of making this pass return unapplied.
            isNotify = true;
            // The pass runs off the UI thread, which is why notifyChildItemDataChanged posts every
            // view update through runOnUiThread.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    isNotify = false;
                    notifyChildItemDataChanged(viewHolder, position, childIndex, current, abs);
                }
            });
        }
    }

    /**
     * 商品数量
     **/
    static class EditNumTextTag {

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
     * Only afterTextChanged does any work. Because the watcher stays attached, each setText inside
     * notifyEditTextChanged calls back into it with the replaced text.
     */
    class EditNumTextWatcher implements TextWatcher {

        private EditNumTextTag editNumTextTag;

        public EditNumTextWatcher(EditNumTextTag editNumTextTag) {
            this.editNumTextTag = editNumTextTag;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            notifyEditTextChanged(editable.toString(), editNumTextTag);
        }
    }

    /**
     * textwatcher 监听 指定批号的数量更新
     * editStr : 新输入的数据
     * itemTag,EditText 源 数据
     */
    private void notifyEditTextChanged(String editStr, EditNumTextTag itemTag) {
        int position = itemTag.getPosition();
        if (position >= 0 && position < objects.size()) {
            GTYW017ItemDetail detail = objects.get(position);
            //非指定批号不处理
            if (!detail.isZDPH()) {
                return;
            }
            GTYW017ItemModel current = detail.getDetail().get(0);
            // Clearing the field means returning the whole YJSL. With YJSL 4, KJSL 6, WJSL 6 and
            // SL 10, the result is 0, 10, 10 and 14, and abs 4 goes to the other rows.
            if (TextUtils.isEmpty(editStr)) {

                if (current.getYJSL() > 0) {
                    // While a pass runs, the edit is undone by restoring YJSL. That setText calls
                    // back in with the same value, which changes nothing.
                    if (isNotify) {
                        itemTag.getHolder().etYJSL.setText("" + current.getYJSL());
                        itemTag.getHolder().etYJSL.setSelection((current.getYJSL() + "").length());
                        return;
                    }
                    isNotify = true;
                    Log.e("Adapter", "EditTextChanged " + position + " : " + current.getYJSL() + " >>>" + " 0");
                    long abs = current.getYJSL(); //0-yjsl
                    current.setYJSL(0);
                    current.setKJSL(current.getKJSL() + abs);
                    current.setWJSL(current.getWJSL() + abs);
                    current.getJHTJDB().setSL(current.getJHTJDB().getSL().add(new BigInteger(String.valueOf(abs))));

                    itemTag.getHolder().tvKJSL.setText(String.valueOf(current.getKJSL()));
                    itemTag.getHolder().tvWJSL.setText(String.valueOf(current.getWJSL()));
                    itemTag.getHolder().tvKCSL.setText(String.valueOf(current.getJHTJDB().getSL()));
                    // The guard is handed over: this task clears it just before
                    // notifyOtherItemChanged, which takes it again. An edit arriving in between is
                    // still turned away.
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            isNotify = false;
                            notifyOtherItemChanged(position, current, abs);
                        }
                    });
                }
                // Writing "0" calls the watcher back with "0". That equals the new YJSL, so the
                // numeric branch makes no further change.
                itemTag.getHolder().etYJSL.setText("0");
                itemTag.getHolder().etYJSL.setSelection(1);

            } else if (!StringUtils.isNumeric(editStr)) {
                String yjsl = String.valueOf(current.getYJSL());
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                itemTag.getHolder().etYJSL.setText(yjsl);
                itemTag.getHolder().etYJSL.setSelection(yjsl.length());
            } else {
                // Parsed as BigInteger so an overlong digit string can be compared without
                // overflow. Any value that passes the check is no larger than a long sum, so
                // longValue below is exact.
                BigInteger bigInteger = new BigInteger(editStr);
                //可用最大数量为  当前已经拣货 + min(可拣, 未拣)
                long maxCount = 0;
                // The maximum is YJSL + min(KJSL, WJSL). With YJSL 2, KJSL 5 and WJSL 3, the
                // maximum is 5, so entering 6 is refused and 5 is accepted.
                if (current.getKJSL() > current.getWJSL()) {
                    maxCount = current.getWJSL();
                } else {
                    maxCount = current.getKJSL();
                }
                if (BigInteger.valueOf(maxCount + current.getYJSL()).compareTo(bigInteger) < 0) {
                    ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                    String s = String.valueOf(current.getYJSL());
                    itemTag.getHolder().etYJSL.setText(s);
                    itemTag.getHolder().etYJSL.setSelection(s.length());
                } else {
                    // Re-entering the value already held, as happens after the code's own setText
                    // calls, changes nothing.
                    if (bigInteger.longValue() != current.getYJSL()) {
                        if (isNotify) {
                            itemTag.getHolder().etYJSL.setText("" + current.getYJSL());
                            itemTag.getHolder().etYJSL.setSelection((current.getYJSL() + "").length());
                            return;
                        }
                        isNotify = true;

                        //拣货，更新另外的商品
                        long abs = current.getYJSL() - bigInteger.longValue();
                        current.setYJSL(bigInteger.longValue());
                        current.setKJSL(current.getKJSL() + abs);
                        current.setWJSL(current.getWJSL() + abs);
                        current.getJHTJDB().setSL(current.getJHTJDB().getSL().add(new BigInteger(String.valueOf(abs))));

                        String s = String.valueOf(current.getYJSL());
                        // Text is rewritten only when it differs from the parsed value's plain
                        // form, as with "05" becoming "5". The callback that follows sees a value
                        // equal to YJSL and stops.
                        if (!s.equals(editStr)) {
                            itemTag.getHolder().etYJSL.setText(s);
                            itemTag.getHolder().etYJSL.setSelection(s.length());
                        }

                        itemTag.getHolder().tvKJSL.setText(String.valueOf(current.getKJSL()));
                        itemTag.getHolder().tvWJSL.setText(String.valueOf(current.getWJSL()));
                        itemTag.getHolder().tvKCSL.setText(String.valueOf(current.getJHTJDB().getSL()));

                        //更新其他
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                isNotify = false;
                                notifyOtherItemChanged(position, current, abs);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * ---------------------------------------------------------
     * ---------------------------------------------------------
     * 基础类
     **/
    static class ViewHolder extends RecyclerView.ViewHolder {

        FGTextView btnMJ;

        FGEditText etYJSL;

        FGImageView imgAnchor;

        FGImageView imgKw;

        RelativeLayout layoutCkAnchor;

        RelativeLayout layoutKWTitle;

        LinearLayout layoutSL;

        RelativeLayout layoutSPBH;

        LinearLayout layoutSPPH;

        LinearLayout layoutSectionCk;

        LinearLayout layoutSectionKw;

        FrameLayout layoutSpxqWzdph;

        LinearLayout layoutSpxqZdph;

        LinearLayout layoutUniqueCode;

        RecyclerView recyclerView;

        FGTextView tvCKTitle;

        FGTextView tvKCSL;

        FGTextView tvKJSL;

        FGTextView tvKWTitle;

        FGTextView tvSCRQ;

        FGTextView tvSPBH;

        FGTextView tvSPPH;

        FGTextView tvSPPP;

        FGTextView tvUniqueCode;

        FGTextView tvWJSL;

        FGTextView tvZDPHTag;

        View vBottomSpace;

        View vBottomSpace1;

        View vBottomSpace2;

        ViewHolder(View view) {
            super(view);
            // The Unbinder returned by bind is not kept, so these holders have no handle on which
            // to call unbind.
            ButterKnife.bind(this, view);
        }

    }

}
