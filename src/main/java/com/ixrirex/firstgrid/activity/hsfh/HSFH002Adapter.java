/*
 * Backs a sectioned review screen with four kinds of rows, or five when isDaiFuHe is set: record
 * rows from crkdbList, an optional three-row notice block, one row each of order and patient data
 * from ddb, and goods rows from crkmxbList. Ticking a record row rebuilds the two selection lists
 * and refetches the goods for the selection, then rewrites the goods count in the section map
 * shared with the superclass. chuKuFuHe branches on a label string. It can post a review, run a
 * two-step submit with notifications and group chat handling, or open a follow-up screen. Many of
 * these paths cast context to HSFH002, so the adapter must be created by that activity.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shhs.SHHS005;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.CRKModel024;
import com.ixrirex.firstgrid.model.CRKModel033;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.dialog.HaveGoodsToReturnNoticeDialog;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * getView's type and getSectionView's section are the same section index. Section 0 is always the
 * record rows; in pending-review mode section 1 is the notice block, and every later section sits
 * one index higher than in the other mode.
 */
public class HSFH002Adapter extends SectionAdapter {
    /**
     * Element 0 is read as the String message text for the second notice row, so in pending-review
     * mode the list needs at least one element whose value is a String or null.
     */
    private List<Object> dataMap;
    /**
     * Holds titles for sections 1 onward only, since the record section has no entry: entry i
     * names section i+1. It has four entries in pending-review mode and three otherwise, and it is
     * also sent to SideMenu as the "values" extra.
     */
    private List<String> mData;
    /**
     * Decides the whole row layout: when true, the notice section is inserted as section 1 and the
     * goods offset in getView grows from 2 to 5.
     */
    private boolean isDaiFuHe;
    /**
     * Goods rows bound by peiHuoShangPingXinXi; the fetch callback clears and refills this list in
     * place after each checkbox tap.
     */
    private List<CRKMXB> crkmxbList;
    /**
     * Record rows: row position n in section 0 maps to crkdbList.get(n), and each element's
     * checked flag is the source from which the selection lists are rebuilt.
     */
    private List<CRKDB> crkdbList;
    private Context context;
    private DDB ddb;
    /**
     * Values are read as per-section row counts. Key 0 must be present, because its value is
     * unboxed to find the last record row, and the goods key is rewritten with crkmxbList.size()
     * after every refetch.
     */
    private Map<Integer, Integer> msectionPositionMap;
    private String isFromPag;
    /**
     * Users to @-mention. It must be non-null because isEmpty is called on it when the first
     * notice row is bound, and their GUIDs feed notificationPersonArray.
     */
    private ArrayList<YHB> arrSelectData;
    /**
     * May be null. Its names are joined for the third notice row, and its GUIDs are sent as "SJR"
     * by jumpToRKYDD and the auto-replenish intent.
     */
    private ArrayList<YHB> arrSelectSJR=null;
    /**
     * Set only while the second notice row is bound: to the dataMap text or to "". It stays null
     * until that row has been drawn, and it is later sent as "TZNR" and as the @ message content.
     */
    private String tzNeRong;
    /**
     * Replaced with a fresh list each time the first notice row is bound, so it is null until then
     * and holds the arrSelectData GUIDs from the latest bind; sendAtWhoMessage skips sending when
     * it is null or empty.
     */
    private ArrayList<Object> notificationPersonArray;
    /**
     * Rebuilt from crkdbList on every checkbox tap and kept to at most one row by the tap handler.
     * chuKuFuHe, jumpToRKYDD and the chat helpers read get(0), so a row must be selected before
     * the pass or auto-replenish paths run.
     */
    private ArrayList<CRKDB> selectedCRKDBArray;
    /**
     * GUIDs of the selected rows, kept in the same order as selectedCRKDBArray. The list object
     * itself is put into the goods request map as "CRKID".
     */
    private ArrayList<Object> selectedCRKArray;
    /**
     * Edited goods lists keyed by record GUID string. An entry exists only when updateEditBHGSL
     * received a non-empty list, so a stored value is never null or empty.
     */
    private HashMap<String, ArrayList<CRKMXB>> bhgslMap=new HashMap<>();
    /**
     * Companion flag per GUID, added and removed together with the bhgslMap entry.
     */
    private HashMap<String,Boolean> bhgslStauts=new HashMap<>();

    /**
     * Keeps references to the caller's lists and map rather than copies, so later changes made
     * here, such as the goods refetch, show up in the caller's objects as well.
     */
    public HSFH002Adapter(Map<Integer, Integer> sectionPositionMap, Context context,
                          DDB ddb,
                          List<CRKMXB> crkmxbList,
                          List<CRKDB> crkdbList,
                          boolean isDaiFuHe,
                          ArrayList<YHB> arrSelectData,
                          List<Object> dataMap,
                          String isFromPag,
                          ArrayList<YHB> arrSelectSJR
    ) {
        // The same map object is handed to the superclass and kept here. The goods section count
        // written after a refetch is therefore made on that shared object.
        super(sectionPositionMap);

        this.context = context;
        this.isDaiFuHe = isDaiFuHe;
        this.crkdbList = crkdbList;
        this.crkmxbList = crkmxbList;
        this.ddb = ddb;
        this.dataMap = dataMap;
        this.arrSelectData = arrSelectData;
        selectedCRKArray = new ArrayList<>();
        selectedCRKDBArray = new ArrayList<>();

        // 创建sectionPositionMap 切换section时定位item
        msectionPositionMap = sectionPositionMap;

        // section分段Title
        mData = new ArrayList<>();
        // The first title here belongs to section 1, the notice block, which matches getView types
        // 1 to 4 in this mode.
        if (isDaiFuHe) {//是否是待复核的
            mData.add(context.getString(R.string.orderNoti));
            mData.add(context.getString(R.string.operationInfo));

            mData.add(context.getString(R.string.staffInfo));
            mData.add(context.getString(R.string.receiveGoodsList));
        } else {
            // Without the notice block, these three titles belong to sections 1 to 3: operation
            // info, staff info and goods.
            mData.add(context.getString(R.string.operationInfo));
            mData.add(context.getString(R.string.staffInfo));
            mData.add(context.getString(R.string.receiveGoodsList));
        }
        this.isFromPag = isFromPag;
        this.arrSelectSJR = arrSelectSJR;
    }





    public ArrayList<Object> getSelectedCRKArray() {
        return selectedCRKArray;
    }

    /**
     * The checkbox handler clears and refills whichever list is set here, so the caller must pass
     * a mutable list.
     */
    public void setSelectedCRKArray(ArrayList<Object> selectedCRKArray) {
        this.selectedCRKArray = selectedCRKArray;
    }

    public ArrayList<CRKDB> getSelectedCRKDBArray() {
        return selectedCRKDBArray;
    }

    public void setSelectedCRKDBArray(ArrayList<CRKDB> selectedCRKDBArray) {
        this.selectedCRKDBArray = selectedCRKDBArray;
    }

    public List<CRKMXB> getCrkmxbList() {
        return crkmxbList;
    }

    /**
     * The goods fetch calls clear and addAll on this list, so the replacement must be mutable.
     */
    public void setCrkmxbList(List<CRKMXB> crkmxbList) {
        this.crkmxbList = crkmxbList;
    }

    /**
     *  更新编辑的不合格商品数量
     * @param GUID
     * @param crkmxb
     * @param isBHGSLFull 表示数量和是否已满
     */
    public  void updateEditBHGSL(String GUID,ArrayList<CRKMXB> crkmxb,boolean isBHGSLFull){
        // A null or empty list drops both entries for the GUID, after which getBHGSL returns null
        // and getBHGSLStatus returns false for it.
        if(crkmxb==null||crkmxb.size()==0){
            bhgslMap.remove(GUID);
            bhgslStauts.remove(GUID);
            return;
        }
        // Stores the caller's list object itself, so later edits to that list change what is sent
        // in BHGSP requests and passed to SHHS005.
        bhgslMap.put(GUID,crkmxb);
        bhgslStauts.put(GUID,isBHGSLFull);
    }

    public ArrayList<CRKMXB> getBHGSL(String GUID){
        // Unknown GUIDs give null; callers check for null before building request lists.
        if(bhgslMap.containsKey(GUID)){
            return bhgslMap.get(GUID);
        }
        return null;
    }

    public boolean getBHGSLStatus(String GUID){
        // Unboxes the stored flag; unknown GUIDs report false.
        if(bhgslStauts.containsKey(GUID)){
            return bhgslStauts.get(GUID);
        }
        return false;
    }

    /**
     * Returns null for every position; getView reads rows straight from crkdbList and crkmxbList
     * instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    /**
     * position is the absolute row index across all sections, not an index inside the section.
     * That is why record rows index crkdbList directly and goods rows subtract the rows that come
     * before them.
     */
    @Override
    public View getView(int type, int position, View convertView, ViewGroup parent) {
        HSFHHolder holder;
        if (isDaiFuHe) {
            // A recycled view is reused by tag without checking its layout, so the caller must
            // pass back only views that were inflated for the same type.
            if (null == convertView) {
                // Types 0 to 3 each get their own layout, and any type above 3 falls through to
                // the goods item layout.
                if (type == 0) {
                     convertView = LayoutInflater.from(context).inflate(R.layout.hsfh002_record_item, null);
                } else if (1 == type) {
                     convertView = LayoutInflater.from(context).inflate(R.layout.gtyw_liuyan, null);
                } else if (2 == type) {
                     convertView = LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item, null);
                } else if (3 == type) {
                     convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item,null);
                }else {
                     convertView = LayoutInflater.from(context).inflate(R.layout.hsfh002_sp_item, null);
                }

                holder = new HSFHHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (HSFHHolder) convertView.getTag();
            }

            // Record rows: binding and header text come first, then the visibility of the header
            // and footer embedded in the row.
            if (type == 0) {

                jianHuoXinXi(holder,position);

                View sectionView = convertView.findViewById(R.id.ckfh002_jhjl_section);
                FGTextView tvJHJLWZ = (FGTextView) sectionView.findViewById(R.id.tv_jhjlwz);
                tvJHJLWZ.setText(context.getString(R.string.receiveRecord));
                FGTextView tvCKCZRWZ = (FGTextView) sectionView.findViewById(R.id.tv_ckczrwz);
                tvCKCZRWZ.setText(context.getString(R.string.operatePerson));
                View bottomView = convertView.findViewById(R.id.bhck_jhjl_foot);
                // sectionVisible comes from the superclass; its answer alone decides whether the
                // header inside this row is shown.
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }

                // The footer goes on the last record row. With msectionPositionMap.get(0) equal to
                // 3, only position 2 shows it.
                if (position == msectionPositionMap.get(0) - 1) {
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                }
            } else if(1 == type){
                View sectionView = convertView.findViewById(R.id.shoushustction);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                View bottomView = convertView.findViewById(R.id.bhck_jhjl_foot);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.orderNoti));
                // When the header is hidden, the row right after the section start shows neither
                // the header nor the footer, and any later row shows the footer. With the section
                // starting at 2, row 3 shows neither and row 4 shows the footer.
                if(sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    if (position == getPositionForSection(type) + 1) {
                        sectionView.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                    } else {
                        sectionView.setVisibility(View.GONE);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                }
                // The first notice row lists the users to @-mention. Binding it also rebuilds
                // notificationPersonArray, so the request data depends on this row having been
                // drawn.
                if(position == getPositionForSection(1)){
                    FGTextView tv_txs = (FGTextView) convertView.findViewById(R.id.tv_txs);//通知谁
                    FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);//人名
                    tv_txs.setText(context.getString(R.string.datashei));
                    StringBuilder builder = new StringBuilder();
                    //未选择数据管理员或者选择的管理员变化过数据只获取选择的管理员
                    notificationPersonArray = new ArrayList<>();
                    // Each user adds "@" followed by the name and a space, and the GUID goes to
                    // notificationPersonArray in the same order. Users A and B give "@A @B ".
                    if (!arrSelectData.isEmpty()) {
                        for (YHB yhb : arrSelectData) {
                            builder.append("@");
                            builder.append(yhb.getYHXM()).append(" ");
                            notificationPersonArray.add(yhb.getGUID());
                        }
                    }
                    tv_name.setText(builder.toString());
                }else if(position == getPositionForSection(1) + 1){
                    FGTextView tv_txs = (FGTextView) convertView.findViewById(R.id.tv_txs);//通知谁
                    FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);//人名

                    tv_txs.setText(context.getString(R.string.liuyan));
                    // The cast requires element 0 to be a String or null.
                    if (!Util.isNullAndEmptyWithString((String) dataMap.get(0))) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(dataMap.get(0));
                        tzNeRong = builder.toString();
                        tv_name.setText(tzNeRong);
                    }else {
                        tv_name.setText("");
                        tzNeRong = "";
                    }
                }else {
                    FGTextView tv_txs = (FGTextView) convertView.findViewById(R.id.tv_txs);//通知谁
                    FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);//人名
                    tv_txs.setText(context.getString(R.string.upper_person2));
                    StringBuilder builder = new StringBuilder();

                    if(arrSelectSJR!=null&&!arrSelectSJR.isEmpty()){
                        for (int j=0;j<arrSelectSJR.size();j++){
                            builder.append(arrSelectSJR.get(j).getYHXM());
                            // The separator is skipped after the last index, so three names A, B
                            // and C give "A, B, C".
                            if (j != arrSelectSJR.size() - 1) {
                                builder.append(", ");
                            }
                        }
                    }
                    tv_name.setText(builder.toString());
                }

            }else if(2 == type) {
                // Operation info, section 2 in this mode, is bound from ddb alone and does not
                // depend on position.
                shouHuoXinXi(holder);
                View sectionView = convertView.findViewById(R.id.shoushustction);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.operationInfo));
                if(sectionVisible(position)) sectionView.setVisibility(View.VISIBLE);
                else sectionView.setVisibility(View.GONE);
            }else if(3 == type){
                renYuanXinXi(holder);
                View sectionView = convertView.findViewById(R.id.shoushustction);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.staffInfo));
                if(sectionVisible(position)) sectionView.setVisibility(View.VISIBLE);
                else sectionView.setVisibility(View.GONE);
            }else {
                View sectionView = convertView.findViewById(R.id.bhck_phsphz_section);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                // The index passed must fall inside crkmxbList, so the goods count in the section
                // map has to match the list size.
                peiHuoShangPingXinXi(holder, position - crkdbList.size() - 5);
                FGTextView ftv = (FGTextView) sectionView.findViewById(R.id.headTitle);
                ftv.setText(context.getString(R.string.receiveGoodsList));
                FGImageView image = (FGImageView) sectionView.findViewById(R.id.imageView8);
                image.setVisibility(View.VISIBLE);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            }
        } else {
            // The same rows without the notice block: each type is one lower than in
            // pending-review mode.
            if (null == convertView) {
                if (type == 0) {//渲染第一部分
                    convertView = LayoutInflater.from(context).inflate(R.layout.hsfh002_record_item, null);
                } else if (1 == type) {//渲染第二部分
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item, null);

                } else if (2 == type) {//渲染第三部分
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                } else {//渲染第四部分
                    convertView = LayoutInflater.from(context).inflate(R.layout.hsfh002_sp_item, null);
                }

                holder = new HSFHHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (HSFHHolder) convertView.getTag();
            }

            // Record rows bind exactly as in the other mode, including the footer on the last
            // record row.
            if (type == 0) {
                jianHuoXinXi(holder,position);

                View sectionView = convertView.findViewById(R.id.ckfh002_jhjl_section);
                FGTextView tvJHJLWZ = (FGTextView) sectionView.findViewById(R.id.tv_jhjlwz);
                tvJHJLWZ.setText(context.getString(R.string.receiveRecord));
                FGTextView tvCKCZRWZ = (FGTextView) sectionView.findViewById(R.id.tv_ckczrwz);
                tvCKCZRWZ.setText(context.getString(R.string.operatePerson));
                View bottomView = convertView.findViewById(R.id.bhck_jhjl_foot);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
                if (position == msectionPositionMap.get(0) - 1) {
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                }

            } else if (1 == type) {
                shouHuoXinXi(holder);
                View sectionView = convertView.findViewById(R.id.shoushustction);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.operationInfo));
                if (sectionVisible(position)) sectionView.setVisibility(View.VISIBLE);
                else sectionView.setVisibility(View.GONE);
            } else if (2 == type) {
                renYuanXinXi(holder);
                View sectionView = convertView.findViewById(R.id.shoushustction);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.staffInfo));
                if (sectionVisible(position)) sectionView.setVisibility(View.VISIBLE);
                else sectionView.setVisibility(View.GONE);

            } else {
                View sectionView = convertView.findViewById(R.id.bhck_phsphz_section);
                sectionView.setOnClickListener(gotoAnchorPointActivity);
                FGTextView ftv = (FGTextView) sectionView.findViewById(R.id.headTitle);
                ftv.setText(context.getString(R.string.receiveGoodsList));
                FGImageView image = (FGImageView) sectionView.findViewById(R.id.imageView8);
                image.setVisibility(View.VISIBLE);
                // Only the operation and staff rows sit between the records and the goods here,
                // hence the offset of 2. With 3 records, goods start at position 5, and 5 - 3 - 2
                // = 0.
                peiHuoShangPingXinXi(holder, position - crkdbList.size() - 2);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * 创建分组view，每组置于前面
     *
     * @param section
     * @return
     */
    @Override
    public View getSectionView(int section) {
        // Builds a fresh header view on each call without reuse. Section 0 uses the record header
        // layout, sections between it and the goods share one title layout with only the text
        // changed, and any higher index gets the goods header.
        View sectionView = null;
        if (isDaiFuHe) {
            if (section == 0) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.hsfh002_record_section, null);
            } else if (section == 1) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.orderNoti));
                sectionView.setOnClickListener(gotoAnchorPointActivity);
            }  else if (section == 2) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.operationInfo));
                sectionView.setOnClickListener(gotoAnchorPointActivity);
            }else if (section == 3) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.staffInfo));
            }  else {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
                FGTextView ftv = (FGTextView) sectionView.findViewById(R.id.headTitle);
                ftv.setText(context.getString(R.string.receiveGoodsList));
                sectionView.setOnClickListener(gotoAnchorPointActivity);
            }
        } else {
            if (section == 0) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.hsfh002_record_section, null);
            } else if (section == 1) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.operationInfo));
                sectionView.setOnClickListener(gotoAnchorPointActivity);
            }else if (section == 2) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                tv.setText(context.getString(R.string.staffInfo));
                sectionView.setOnClickListener(gotoAnchorPointActivity);
            }else {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
                FGTextView ftv = (FGTextView) sectionView.findViewById(R.id.headTitle);
                ftv.setText(context.getString(R.string.receiveGoodsList));
                sectionView.setOnClickListener(gotoAnchorPointActivity);
            }
        }
        return sectionView;
    }

    /**
     * Shared by the headers: opens SideMenu with all section titles and request code 1, which the
     * HSFH002 activity receives. The "isFromPag" extra here is fixed to "HSFH003" whatever this
     * adapter's isFromPag holds.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag","HSFH003");
            Bundle bundle = new Bundle();
            // The cast holds because the constructor creates mData as an ArrayList.
            bundle.putSerializable("values", (ArrayList<String>) mData);
            intent.putExtras(bundle);
            ((HSFH002) context).startActivityForResult(intent, 1);
            ((HSFH002) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * Fills the operation-info row from ddb. Both the warehouse name and the address are derived
     * from the same getSHDZ value through ddb's CKDZMC and SHDZMC.
     */
    private void shouHuoXinXi(HSFHHolder holder) {
        holder.getTvShr().setText(ddb.getSHLXR());

        holder.getTvShck().setText(ddb.CKDZMC(ddb.getSHDZ()));

        holder.getTvShdz().setText(ddb.SHDZMC(ddb.getSHDZ()));

        // DHRQ keeps hours and minutes, while SSRQ below is shown as a date only.
        holder.getTvYqshsj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));

        holder.getTvSssj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));

        holder.getTvSsbw().setText(ddb.getBWMC());

        holder.getTvRl().setText(ddb.getRLMC());

        holder.getTvSjhm().setText(ddb.getSHLXRDH());


    }

    /**
     * Binds one record row: its text, the checkbox and its handler, a tint chosen by SHZT, and a
     * Tag that the GUID text's click handler reads later.
     */
    private void jianHuoXinXi(HSFHHolder holder,final int position) {
        final CRKDB crkdb = crkdbList.get(position);

        holder.getTvJHJL().setText(Util.objectTostring(crkdb.getGUID()));
        holder.getTvCKCZR().setText(crkdb.getYHXM());
        // An empty SJR value is shown as "-" so the cell is not blank.
        holder.getTvSJR().setText(TextUtils.isEmpty(Util.objectTostring(crkdb.getSJR())) ? "-" : Util.objectTostring(crkdb.getSJR()));
        holder.getTvZT().setText(crkdb.CRKZTMC(crkdb.getSHZT(),context));
        if (crkdb.isChecked()) {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);

        } else {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        // Keeps at most one record selected. If A is ticked and B is tapped, A is unticked, B is
        // ticked, the lists become [B], goods for B are fetched, and the list is redrawn so A's
        // icon clears. Tapping B again empties both lists and fetches with an empty CRKID list.
        holder.getImgCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //这里记录是否之前有勾选
                boolean isReset = false;
                // A reset happens only when ticking a row while another is already selected;
                // unticking the selected row needs none.
                if(!crkdb.isChecked()&& selectedCRKDBArray.size()>0) {
                    //选中并且已经勾选过其他行则取消之前勾选
                    selectedCRKDBArray.get(0).setChecked(false);
                    isReset = true;
                }
                crkdb.setChecked(!crkdb.isChecked());

                // Both lists are rebuilt in crkdbList order from the checked flags instead of
                // being edited, so they cannot drift from the rows.
                selectedCRKArray.clear();
                selectedCRKDBArray.clear();
                for (int i = 0; i < crkdbList.size(); i++) {
                    CRKDB db = crkdbList.get(i);
                    if (db.isChecked()) {
                        selectedCRKArray.add(db.getGUID());
                        selectedCRKDBArray.add(db);
                    }
                }
                // The goods request is sent on every tap, unticks included.
                huoQvchurukushangping();
                //如果是重置状态则需要刷新列表 取消之前的选中项
                if(isReset){
                    // Without a reset, the tapped row's icon is redrawn only when the goods fetch
                    // succeeds and its callback calls notifyDataSetChanged.
                    notifyDataSetChanged();
                }
            }

        });
        // Only SHZT "1" sets canZX. Only SHZT "0" leaves the checkbox visible, so "0" rows are the
        // only ones that can be selected; "2" and any other value hide it with their own tints.
        boolean canZX=false;
        if ("1".equals(crkdb.getSHZT())) {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRysjrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));

            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
            //通过就可以去整理
            canZX = true;
        } else if ("2".equals(crkdb.getSHZT())) {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRysjrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);

        } else if ("0".equals(crkdb.getSHZT())) {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
            holder.getRysjrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
            holder.getImgCheckBox().setVisibility(View.VISIBLE);


        } else {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRysjrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        }
        // The Tag records canZX (status "1") and daiFuHe (status "0"), plus the GUID and SJR, for
        // goToChuKuDanXiangQing.
        Tag tag=new Tag();
        tag.setCanZX(canZX);
        if("0".equals(crkdb.getSHZT())){
            tag.setDaiFuHe(true);
        }else {
            tag.setDaiFuHe(false);
        }
        tag.setGUID(Util.objectTostring(crkdb.getGUID()));
        tag.setSJR(crkdb.getSJR());
        // The tag and click handler sit on the GUID text view, whose text the handler also sends
        // as "CKDH".
        holder.getTvJHJL().setTag(tag);
        holder.getTvJHJL().setOnClickListener(goToChuKuDanXiangQing);

    }
    /**
     * Per-row flags attached to the GUID text view, so the shared click listener can tell which
     * row was clicked and in which state.
     */
    class Tag{
        private boolean isCanZX;
        private boolean isDaiFuHe;
        private String GUID;

        private String SJR;

        public boolean isCanZX() {
            return isCanZX;
        }
        public void setCanZX(boolean canZX) {
            isCanZX = canZX;
        }
        public boolean isDaiFuHe() {
            return isDaiFuHe;
        }
        public void setDaiFuHe(boolean daiFuHe) {
            isDaiFuHe = daiFuHe;
        }
        public String getGUID() {
            return GUID;
        }
        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getSJR() {
            return SJR;
        }

        public void setSJR(String SJR) {
            this.SJR = SJR;
        }
    }
    /**
     * Opens SHHS005 for the clicked record with request code 1003, adding extras that depend on
     * the adapter mode, the row's Tag and whether isFromPag is "HSFH001".
     */
    View.OnClickListener goToChuKuDanXiangQing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FGTextView tv= (FGTextView) v;
            Intent intent = new Intent(context, SHHS005.class);
            intent.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
            intent.putExtra("CKDH", Util.objectTostring(tv.getText()));
            //这个出库单是否可以直接整理
            Tag tag;
            if( v.getTag()!=null && v.getTag() instanceof Tag){
                tag=(Tag) v.getTag();
            }else {
                tag=null;
            }
            // A missing or foreign tag counts as not able to proceed.
            boolean isClickTVZXEnabled=tag!=null&&tag.isCanZX()?true:false;
            // Reached only for a status "1" row outside pending-review mode. Such a row's daiFuHe
            // flag is false, so the SJR check below depends only on SJR being non-empty.
            if(!isDaiFuHe && isClickTVZXEnabled){//已复核且可以整理
                intent.putExtra("KZX", true);
                if("HSFH001".equals(Util.objectTostring(isFromPag))){
                    intent.putExtra("show_BHGSL", true);
                    if(!tag.isDaiFuHe()&&!TextUtils.isEmpty(tag.getSJR())){
                        ArrayList<String> titleList=new ArrayList<>();
                        titleList.add(context.getString(R.string.upper_person));
                        ArrayList<String> contentList=new ArrayList<>();
                        contentList.add(tag.getSJR());
                        intent.putStringArrayListExtra("titleList",titleList);
                        intent.putStringArrayListExtra("contentList",contentList);
                    }
                }
            }else {
                // Every other case adds extras only when a Tag exists and the caller is HSFH001.
                // Status "0" rows open in edit mode with the GUID; other rows open in show mode.
                if(tag!=null&&"HSFH001".equals(isFromPag)){
                    if(tag.isDaiFuHe()){
                        intent.putExtra("GUID",tag.getGUID());
                        intent.putExtra("eidt_BHGSL", true);
                        // Passes any earlier edits for this record, so the edit screen starts from
                        // them; with none stored, the extra is left out.
                        ArrayList<CRKMXB> arrayList=bhgslMap.get(tag.getGUID());
                        if(arrayList!=null){
                            intent.putExtra("edit_crkmx",arrayList);
                        }
                    }else {
                        intent.putExtra("show_BHGSL", true);
                    }
                    if(!tag.isDaiFuHe()&&!TextUtils.isEmpty(tag.getSJR())){
                        ArrayList<String> titleList=new ArrayList<>();
                        titleList.add(context.getString(R.string.upper_person));
                        ArrayList<String> contentList=new ArrayList<>();
                        contentList.add(tag.getSJR());
                        intent.putStringArrayListExtra("titleList",titleList);
                        intent.putStringArrayListExtra("contentList",contentList);
                    }
                }
            }
            ((HSFH002) context).startActivityForResult(intent,1003);
        }
    };
    /**
     * Fills the patient and doctor row from ddb; each extra doctor line is hidden when its name is
     * null or empty.
     */
    private void renYuanXinXi(HSFHHolder holder) {
        holder.getTvBrxm().setText(ddb.getBRXM());
        holder.getTvXb().setText(Util.getSex(ddb.getBRXB()));
        holder.getTvZyh().setText(ddb.getZYH());
        holder.getTvBrcwh().setText(ddb.getCWH());
        holder.getTvSsys1().setText(ddb.getYSMC());
        holder.getTvSsys2().setText(ddb.getFSYSMC1());
        holder.getTvSsys3().setText(ddb.getFSYSMC2());
        holder.getTvSsys4().setText(ddb.getFSYSMC3());
        if (Util.isNullAndEmptyWithString(ddb.getFSYSMC1())) {
            holder.getRlYs2().setVisibility(View.GONE);
        } else {
            holder.getRlYs2().setVisibility(View.VISIBLE);
        }
        if (Util.isNullAndEmptyWithString(ddb.getFSYSMC2())) {
            holder.getRlYs3().setVisibility(View.GONE);
        } else {
            holder.getRlYs3().setVisibility(View.VISIBLE);
        }
        if (Util.isNullAndEmptyWithString(ddb.getFSYSMC3())) {
            holder.getRlYs4().setVisibility(View.GONE);
        } else {
            holder.getRlYs4().setVisibility(View.VISIBLE);
        }
    }

    /**
     * position here is already an index into crkmxbList, computed by getView.
     */
    private void peiHuoShangPingXinXi(HSFHHolder holder, int position) {
        CRKMXB crkmxb = crkmxbList.get(position);
        holder.getTvBH().setText(context.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
        holder.getTvPPMC().setText(context.getString(R.string.ppwz) + crkmxb.getPPMC());
        holder.getTvSPMC().setText(crkmxb.getSPMC());
        holder.getTvSPMS().setText(crkmxb.getSPMS());
        String ph = context.getString(R.string.phwz) + crkmxb.getSPPH();
        holder.getTvPH().setText(ph);
        holder.getTvWHS().setText(Util.objectTostring(crkmxb.getWHSSL()));
        holder.getTvCK().setText(Util.objectTostring(crkmxb.getSL()));
        // The used count adds YSYSL and LCSY, and the returned count below adds YHSSL and LCHS:
        // YSYSL 3 with LCSY 2 shows "5". Long.parseLong requires LCSY and LCHS to print as whole
        // numbers, so a null value there throws.
        holder.getTvYSY().setText(Util.objectTostring(crkmxb.getYSYSL().longValue() + Long.parseLong(String.valueOf(crkmxb.getLCSY()))));
        holder.getTvYFH().setText(Util.objectTostring(crkmxb.getYFHSL()));
        holder.getTvYHS().setText(Util.objectTostring(crkmxb.getYHSSL().longValue() + Long.parseLong(String.valueOf(crkmxb.getLCHS()))));
    }

    /**
     * Fetches the goods summary for the order and the selected record GUIDs. Only success is
     * handled, so after a failure the previous goods stay on screen.
     */
    private void huoQvchurukushangping() {
        Map<String, Object> map = new HashMap<>();
        map.put("DDID", ddb.getGUID());
        map.put("CRKID", selectedCRKArray);
        CRKNet.shuhouhuishoufuhe_dingdanshangpindehuishoufuhexiangqinghuizong(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                crkmxbList.clear();
                CRKModel024 cRKModel024 = (CRKModel024) object;
                // The list is cleared and refilled in place, so every holder of the same list
                // object sees the new rows.
                crkmxbList.addAll(cRKModel024.getCRKMXB());
                // The goods section (4 in pending-review mode, else 3) gets the new goods count, so
                // the goods section follows the fetched rows.
                msectionPositionMap.put(isDaiFuHe ? 4 : 3, crkmxbList.size());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 出库复核
     * 通过
     * 自动补货通过
     * 退回
     */
    public void chuKuFuHe(String checkValue) {
        //退回入库原单
        final HashMap<String, Object> tzMap = new HashMap<>();
        // Default notice payload sent as "TZ" on every path: empty text and an empty user list.
        tzMap.put("TZNR", "");
        tzMap.put("BTZR",new ArrayList<>());
        // checkValue is matched against localized resource strings, so the caller must pass
        // exactly one of these labels; any other value falls to the last branch.
        if (context.getResources().getString(R.string.operationReceiveRecheck_pass).equals(checkValue)) {
            //出库通过自动补货
            final ArrayList<CRKMXB> edit_bhgsl= bhgslMap.get(Util.objectTostring(selectedCRKDBArray.get(0).getGUID()));
            //这里需要复盘调用起进入哪个页面
            HashMap<String, Object> map = null;
            // With no stored edits the request body stays null; otherwise each edited row is sent
            // as SPPHID plus its BHGSL as SL.
            if(edit_bhgsl!=null&&edit_bhgsl.size()>0){
                map= new HashMap<>();
                ArrayList<Map<String,Object>> bhgspList=new ArrayList<>();
                Map<String , Object>map1;
                for (CRKMXB crkmxb:edit_bhgsl){
                    map1=new HashMap<>();
                    map1.put("SPPHID",crkmxb.getSPPHID());
                    map1.put("SL",crkmxb.getBHGSL());
                    bhgspList.add(map1);
                }
                map.put("BHGSP",bhgspList);
            }
            //开始请求复盘
            CRKNet.getTemplateRecycleAppend(map, Util.objectTostring(selectedCRKDBArray.get(0).getGUID()), new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    if (object == null) {
                        return;
                    }
                    CRKModel033 crkModel033= (CRKModel033) object;
                    //没有需要退回的货品则直接完成复核，否则提示是否自动补货
                    if(!crkModel033.isTemplate_recycle_append()){
                        jumpToRKYDD(tzMap);
                    }else {
                        final HaveGoodsToReturnNoticeDialog dialog = new HaveGoodsToReturnNoticeDialog(context);
                        // The dialog cannot be dismissed by back or outside touch, so one of its
                        // two buttons has to be pressed.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnDialogClickListener(new HaveGoodsToReturnNoticeDialog.OnDialogClickListener() {
                            @Override
                            public void onAutoReplenishClick() {// 自动补货
                                Intent intent = new Intent(context, HSFH004.class);
                                intent.putExtra("DDB", ddb);
                                intent.putExtra("CRKDB", selectedCRKDBArray.get(0));

                                intent.putExtra("TZ", tzMap);
                                if(arrSelectSJR!=null){
                                    ArrayList<Long> arrayList=new ArrayList<>();
                                    for (YHB yhb:arrSelectSJR){
                                        arrayList.add(yhb.getGUID());
                                    }
                                    intent.putExtra("SJR",arrayList);
                                }
                                if(edit_bhgsl!=null&&edit_bhgsl.size()>0){
                                    ArrayList<Map<String,Object>> bhgspList=new ArrayList<>();

                                    Map<String , Object>map1;
                                    for (CRKMXB crkmxb:edit_bhgsl){
                                        if(crkmxb==null){
                                            continue;
                                        }
                                        // Null rows and rows whose BHGSL is null or zero are left
                                        // out. Quantities 0, 2 and null yield one BHGSP entry, the
                                        // one for 2.
                                        if(crkmxb.getBHGSL()==null||crkmxb.getBHGSL().compareTo(BigInteger.ZERO)==0){
                                            continue;
                                        }
                                        map1=new HashMap<>();
                                        map1.put("SPID",crkmxb.getSPID());
                                        map1.put("SPPHID",crkmxb.getSPPHID());
                                        map1.put("SL",crkmxb.getBHGSL());
                                        map1.put("BHGYY",crkmxb.getBHGYY());
                                        if(crkmxb.getInvalid_sterilization_number()!=null){
                                            map1.put("sterilization_number", crkmxb.getInvalid_sterilization_number());
                                        }
                                        bhgspList.add(map1);
                                    }
                                    intent.putExtra("BHGSP", bhgspList);
                                }

                                intent.putExtra("TZNR",tzNeRong);
                                intent.putExtra("BTZR",notificationPersonArray);
                                if(((HSFH002) context).getConversationInfo()!=null)
                                    intent.putExtra("ConversationId",((HSFH002) context).getConversationInfo().getId());
                                intent.putExtra("isCreateChartGroup",((HSFH002) context).isCreateChartGroup());
                                intent.putExtra("isAddMembersToGroup",((HSFH002) context).isAddMembersToGroup());
                                context.startActivity(intent);
                            }
                            @Override
                            public void onCancelClick() {// 不自动补货
                                // Asks for confirmation before going on without replenishing.
                                // Cancel shows the replenish dialog again, and confirm submits
                                // through jumpToRKYDD.
                                BaseDialog noticeDialog = new BaseDialog(context);// 不需要补充货品通知
                                noticeDialog.getTvTitle().setVisibility(View.GONE);
                                noticeDialog.getTopLine().setVisibility(View.GONE);
                                noticeDialog.setMessage(context.getString(R.string.not_replenish_goods_notice));
                                noticeDialog.setLeftText(context.getString(R.string.cancel));
                                noticeDialog.setRightText(context.getString(R.string.sure));
                                noticeDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {// 取消
                                        //不自动补货后重新弹出自动补货的dialog
                                        dialog.show();
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        jumpToRKYDD(tzMap);

                                    }
                                });
                                noticeDialog.show();//不自动补货
                            }
                        });
                        dialog.show();//有货品需要退回的自动补货
                    }
                }

                @Override
                public void onFailure(long error_code, String msg) {
                    super.onFailure(error_code, msg);

                }
            });

        } else if (context.getResources().getString(R.string.warehouseOutCheck_refuse).equals(checkValue)) {
            //退回
            final ArrayList<Map<String, Object>> crk = new ArrayList<>();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("CKRK", "1");
                map.put("CRKDID", selectedCRKArray.get(i));
                map.put("SHZT", "2");
                crk.add(map);
            }

            Map<String, Object> map = new HashMap<>();
            map.put("GUID", ddb.getGUID());
            map.put("DDLX", ddb.getDDLX());

            Map<String, Object> map1 = new HashMap<>();
            map1.put("CRKDSHB", crk);
            map1.put("DDB", map);
            map1.put("TZ", tzMap);
            CRKNet.churukufuhe(map1, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    // After a successful refusal, the @ message is sent first, then the chat
                    // branch creates a group when none exists and the flag is set, adds members
                    // when one exists and that flag is set, or else returns to HSFH001.
                    sendAtWhoMessage(ddb.getGUID(),Util.objectTostring(tzNeRong),notificationPersonArray);
                    if(((HSFH002) context).getConversationInfo()==null
                            && ((HSFH002) context).isCreateChartGroup()){
                        createOrderGroup(ddb.getGUID().toString(),notificationPersonArray);
                    }else if(((HSFH002) context).getConversationInfo()!=null
                            && ((HSFH002) context).isAddMembersToGroup()){
                        addMembersToGroup(ddb.getGUID().toString(),((HSFH002) context).getConversationInfo().getId(), notificationPersonArray);
                    } else {
                        ((HSFH002) context).pop2SpecialActivity(HSFH001.class);
                    }
                }

                @Override
                public void onFailure(long error_code, String msg) {
                    super.onFailure(error_code, msg);
                }
            });
        } else {
            //自动补货
            Intent intent = new Intent(context, HSFHZX02.class);
            intent.putExtra("DDID", ddb.getGUID().toString());
            intent.putExtra("CKDH", selectedCRKDBArray.get(0).getGUID().toString());
            intent.putExtra("TZ", tzMap);

            ArrayList<CRKMXB> edit_bhgsl= bhgslMap.get(Util.objectTostring(selectedCRKDBArray.get(0).getGUID()));
            // Here the stored edits are passed whole and unfiltered, unlike the BHGSP lists built
            // elsewhere.
            if(edit_bhgsl!=null){
                intent.putExtra("edit_bhgsl", edit_bhgsl);
            }

            intent.putExtra("TZNR",tzNeRong);
            intent.putExtra("BTZR",notificationPersonArray);
            if(((HSFH002) context).getConversationInfo()!=null)
                intent.putExtra("ConversationId",((HSFH002) context).getConversationInfo().getId());
            intent.putExtra("isCreateChartGroup",((HSFH002) context).isCreateChartGroup());
            intent.putExtra("isAddMembersToGroup",((HSFH002) context).isAddMembersToGroup());
            context.startActivity(intent);
        }
    }
    /**
     * Two-step submit: churukufuhe records SHZT "1" for each selected GUID, then
     * rukuyindaodanwanchengqueren confirms. Chat handling and navigation to HSFH005 follow, and a
     * progress bar runs from the start.
     */
    private void jumpToRKYDD(final HashMap<String, Object> tzMap){
        ((HSFH002)context).setProgressBar("");
        // 通过
        final ArrayList<Map<String, Object>> crk = new ArrayList<>();
        // A separate copy of the submitted GUIDs, so the confirmation step uses the same ids as
        // the first request.
        final ArrayList<Object> CRKDID = new ArrayList<>();

        for (int i = 0; i < selectedCRKArray.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("CKRK", "1");
            map.put("CRKDID", selectedCRKArray.get(i));
            map.put("SHZT", "1");
            crk.add(map);
            CRKDID.add(selectedCRKArray.get(i));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("CRKDSHB", crk);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("GUID", ddb.getGUID().toString());
        map1.put("DDLX", ddb.getDDLX());
        map.put("DDB", map1);
        // SJR is always sent, as an empty list when arrSelectSJR is null.
        ArrayList<Long> arrayList=new ArrayList<>();
        if(arrSelectSJR!=null){
            for (YHB yhb:arrSelectSJR){
                arrayList.add(yhb.getGUID());
            }
        }
        map.put("SJR",arrayList);

        map.put("TZ", tzMap);
        CRKNet.churukufuhe(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                Map<String, Object> map = new HashMap<>();
                map.put("DDID", ddb.getGUID().toString());
                map.put("CRKDID", CRKDID);
                // Edits are looked up again inside the callback, keyed by whatever
                // selectedCRKDBArray.get(0) holds at that moment.
                ArrayList<CRKMXB> edit_bhgsl= bhgslMap.get(Util.objectTostring(selectedCRKDBArray.get(0).getGUID()));
                if(edit_bhgsl!=null&&edit_bhgsl.size()>0){
                    ArrayList<Map<String,Object>> bhgspList=new ArrayList<>();
                    Map<String , Object> map1;
                    for (CRKMXB crkmxb:edit_bhgsl){
                        if(crkmxb==null){
                            continue;
                        }
                        if(crkmxb.getBHGSL()==null||crkmxb.getBHGSL().compareTo(BigInteger.ZERO)==0){
                            continue;
                        }
                        map1=new HashMap<>();
                        map1.put("SPID",crkmxb.getSPID());
                        map1.put("SPPHID",crkmxb.getSPPHID());
                        map1.put("SL",crkmxb.getBHGSL());
                        map1.put("BHGYY",crkmxb.getBHGYY());
                        if(crkmxb.getInvalid_sterilization_number()!=null){
                            map1.put("sterilization_number", crkmxb.getInvalid_sterilization_number());
                        }
                        bhgspList.add(map1);
                    }
                    map.put("BHGSP", bhgspList);
                }

                // The confirmation carries the same filtered BHGSP list as the auto-replenish
                // intent: no null rows and no null or zero quantities.
                CRKNet.rukuyindaodanwanchengqueren(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        sendAtWhoMessage(ddb.getGUID(),Util.objectTostring(tzNeRong),notificationPersonArray);
                        // The same chat decision as in the refuse path. When no chat step applies,
                        // HSFH005 opens straight away and the progress bar is closed here.
                        if (((HSFH002) context).getConversationInfo() == null && ((HSFH002) context).isCreateChartGroup()) {
                            createOrderGroup(ddb.getGUID().toString(),notificationPersonArray);
                        } else if(((HSFH002) context).getConversationInfo()!=null
                                && ((HSFH002) context).isAddMembersToGroup()){
                            addMembersToGroup(ddb.getGUID().toString(),((HSFH002) context).getConversationInfo().getId(), notificationPersonArray);
                        } else {
                            Intent intent = new Intent(context, HSFH005.class);
                            intent.putExtra("DDB", ddb);
                            intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
                            intent.putExtra("isAutoReplenish", false);
                            context.startActivity(intent);
                            ((HSFH002)context).closeProgress();
                        }
                    }

                    // Failure of the confirmation follows exactly the success steps, so messaging
                    // and navigation happen either way.
                    @Override
                    public void onFailure(long error_code, String msg) {
                        super.onFailure(error_code, msg);
                        sendAtWhoMessage(ddb.getGUID(),Util.objectTostring(tzNeRong),notificationPersonArray);
                        if (((HSFH002) context).getConversationInfo() == null && ((HSFH002) context).isCreateChartGroup()) {
                            createOrderGroup(ddb.getGUID().toString(),notificationPersonArray);
                        } else if(((HSFH002) context).getConversationInfo()!=null
                                && ((HSFH002) context).isAddMembersToGroup()){
                            addMembersToGroup(ddb.getGUID().toString(),((HSFH002) context).getConversationInfo().getId(), notificationPersonArray);
                        } else {
                            Intent intent = new Intent(context, HSFH005.class);
                            intent.putExtra("DDB", ddb);
                            intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
                            intent.putExtra("isAutoReplenish", false);
                            context.startActivity(intent);
                            ((HSFH002)context).closeProgress();
                        }
                    }
                });

            }

            @Override
            public void onFailure(long error_code, String msg) {
                // Only a failure of the first request stops the flow, and it closes the progress
                // bar.
                super.onFailure(error_code, msg);
                ((HSFH002)context).closeProgress();
            }
        });
    }
    /**
     * Sends one @ notice about the order to the given users and returns early when there are none.
     * Neither callback changes state or navigation, so callers go on regardless of delivery.
     */
    private void sendAtWhoMessage(BigInteger orderId,String content,ArrayList toUsers) {
        if (toUsers == null || toUsers.size() <= 0) {
            return;
        }
        AtWhoModel atWhoModel = new AtWhoModel();
        atWhoModel.setAppName("bff");
        atWhoModel.setModuleId(new BigInteger("10004"));
        atWhoModel.setBusinessId(new BigInteger("10024"));
        atWhoModel.setObjectId(orderId);
        atWhoModel.setContent(content);
        atWhoModel.setObjectType("1");
        atWhoModel.setToUsers(toUsers);
        IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
            }

            @Override
            public void onFailure(long error_code, String msg) {
                super.onFailure(error_code, msg);
            }
        });
    }
    /**
     * 创建订单群聊
     *
     * @param orderId 订单id
     */
    private void createOrderGroup(final String orderId,final ArrayList<Object> users) {
        // Creates the order's conversation with an empty initial member list. A null result
        // returns to HSFH001, and a request failure opens HSFH005 anyway.
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null) {
                    ((HSFH002) context).pop2SpecialActivity(HSFH001.class);
                    return;
                }
                CreateConversationResultModel createConversationResultModel = (CreateConversationResultModel) object;
                // With member adding off, the new conversation id is broadcast over RxBus so chat
                // views refresh, then HSFH005 opens; otherwise the given users are added to the
                // new conversation first.
                if(!((HSFH002) context).isAddMembersToGroup()){
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(createConversationResultModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                    Intent intent = new Intent(context, HSFH005.class);
                    intent.putExtra("DDB", ddb);
                    intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
                    intent.putExtra("isAutoReplenish", false);
                    context.startActivity(intent);
                    ((HSFH002)context).closeProgress();
                }else {
                    addMembersToGroup(orderId,createConversationResultModel.getId().toString(), users);
                }
            }

            @Override
            public void onFailure(long error_code, String msg) {
                super.onFailure(error_code, msg);
                Intent intent = new Intent(context, HSFH005.class);
                intent.putExtra("DDB", ddb);
                intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
                intent.putExtra("isAutoReplenish", false);
                context.startActivity(intent);
                ((HSFH002)context).closeProgress();
            }
        });
    }
    //向群聊里面添加成员
    private void addMembersToGroup(String orderId, final String conversationId, final ArrayList<Object> users){
        // Skips the request when member adding is off or there are no users, but still broadcasts
        // the refresh event and opens HSFH005, as both callbacks below do. The next screen
        // therefore never depends on the add result.
        if(!((HSFH002) context).isAddMembersToGroup() ||  (users == null || users.size() == 0)){
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
            Intent intent = new Intent(context, HSFH005.class);
            intent.putExtra("DDB", ddb);
            intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
            intent.putExtra("isAutoReplenish", false);
            context.startActivity(intent);
            ((HSFH002)context).closeProgress();
            return ;
        }
        // User ids are converted to strings with Util.objectTostring and copied into an array in
        // their original order.
        List<String> userList = new ArrayList<>();
        for (Object user : users) {
            userList.add(Util.objectTostring(user));
        }
        String[] userIds = new String[userList.size()];
        userList.toArray(userIds);
        IMNet.addIntoGroupChat(conversationId, userIds, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                Intent intent = new Intent(context, HSFH005.class);
                intent.putExtra("DDB", ddb);
                intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
                intent.putExtra("isAutoReplenish", false);
                context.startActivity(intent);
                ((HSFH002)context).closeProgress();
            }

            @Override
            public void onFailure(long error_code, String msg) {
                super.onFailure(error_code, msg);
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                Intent intent = new Intent(context, HSFH005.class);
                intent.putExtra("DDB", ddb);
                intent.putExtra("CRKDB", selectedCRKDBArray.get(0));
                intent.putExtra("isAutoReplenish", false);
                context.startActivity(intent);
                ((HSFH002)context).closeProgress();
            }
        });
    }
}
