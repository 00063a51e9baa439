/*
 * Backs a sectioned list for one order (ddb). The list holds a header row, the order's selectable
 * records, and, in isDaiFuHe mode, a recipients-and-message section, with goods rows kept at the
 * tail of dataMap. Tapping a record's checkbox rebuilds selectedCRKArray and starts a fetch whose
 * result replaces the goods rows and the goods count in msectionPositionMap before the list is
 * redrawn. chuKuFuHe then submits the selected records, sends the message captured while rows were
 * bound, and runs a chain of conversation calls that ends in pop2SpecialActivity on the host. The
 * context is cast to CKFH002 in click and network callbacks, so it must be that activity.
 */
package com.ixrirex.firstgrid.activity.ckfh;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.tbfuhe.TBFUHE001;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

public class CKFH002TiaoBoDingDanAdapter extends SectionAdapter {
    /**
     * Row count per section, keyed by section index. It is the same map object given to the
     * superclass constructor, and its goods-section entry (key 3 when isDaiFuHe, else 2) is
     * rewritten after each fetch.
     */
    private Map<Integer, Integer> msectionPositionMap;
    /**
     * Flat list of every row object in list order, so a list position indexes it directly: a DDB
     * for the header, CRKDB records, in isDaiFuHe mode an ArrayList of YHB followed by message
     * values, and CRKMXB goods rows at the end. The caller's list is held by reference, so
     * removals and additions made here change it too.
     */
    private List<Object> dataMap;
    private Context context;
    private DDB ddb;
    private boolean isDaiFuHe;
    /**
     * GUIDs of the CRKDB rows whose checked flag is set. It is rebuilt from those flags on each
     * checkbox tap and read by the goods fetch and by chuKuFuHe.
     */
    private ArrayList selectedCRKArray;
    /**
     * Goods rows from the most recent successful fetch; their count becomes the goods-section
     * count.
     */
    private List<CRKMXB> crkmxbList;
    /**
     * YHB GUIDs taken from the recipient row. It is null until that row is bound in getView, is
     * replaced on each rebind, and is passed to the message and group calls after a submit.
     */
    private ArrayList notificationPersonArray;
    /**
     * Message text taken from a message row when it is bound. It is empty when that row's item is
     * empty, and null if no message row was ever bound.
     */
    private String tzNeRong;

    /**
     * Starts with no selection. isDaiFuHe picks four sections instead of three, and no method
     * shown changes it afterwards.
     */
    public CKFH002TiaoBoDingDanAdapter(Map<Integer, Integer> sectionPositionMap, List<Object> data, Context context, DDB ddb, boolean isDaiFuHe) {
        super(sectionPositionMap);
        this.dataMap = data;
        this.context = context;
        this.isDaiFuHe = isDaiFuHe;
        this.ddb = ddb;
        this.selectedCRKArray = new ArrayList();
        this.msectionPositionMap = sectionPositionMap;
    }



    public ArrayList getSelectedCRKArray() {
        return selectedCRKArray;
    }

    /**
     * Replacing the list leaves the CRKDB checked flags untouched; the next checkbox tap clears
     * and refills whichever list is held at that point.
     */
    public void setSelectedCRKArray(ArrayList selectedCRKArray) {
        this.selectedCRKArray = selectedCRKArray;
    }

    /**
     * Positions are flat across sections and index dataMap directly, so items of every row type
     * come back as Object and each bind method casts to its own type.
     */
    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the row layout by section, builds a CKFH002PTHolder for a fresh view and stores it as
     * the tag, then fills the row through the bind method for that section. The holder looks up
     * the ids of every layout, so fields for ids absent from the inflated layout are null, and
     * each bind path uses only its own fields.
     */
    @Override
    public View getView(int sectionNum, int position, View convertView, ViewGroup parent) {
        View view = null;
        // Four sections here: 0 is the header, 1 the records, 2 the recipients and message, and
        // any higher index the goods.
        if (isDaiFuHe) {
            CKFH002PTHolder pHolder = null;
            if (convertView == null) {
                if (sectionNum == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.tbxx_tb_item, null);
                } else if (1 == sectionNum) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_item, null);
                } else if (2 == sectionNum) {
                    view = LayoutInflater.from(context).inflate(R.layout.gtyw_tixinshui, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
                // Tagging the holder lets a recycled convertView be rebound in the else branch
                // without repeating the view lookups.
                pHolder = new CKFH002PTHolder(view);
                view.setTag(pHolder);
            } else {
                pHolder = (CKFH002PTHolder) convertView.getTag();
                view = convertView;
            }
            // Each row layout carries its own title block, which sectionVisible(position) switches
            // on or off for that row.
            if (sectionNum == 0) {
                tiaoBoXinXi(pHolder, position);
                View sectionView = view.findViewById(R.id.tbsh002_xxtb_section);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            } else if (1 == sectionNum) {
                View sectionView = view.findViewById(R.id.ckfh002_jhjl_section);
                ((FGTextView)sectionView.findViewById(R.id.tv_jhjlwz)).setText(context.getString(R.string.chukudanhao));
                View footvView = view.findViewById(R.id.bhck_jhjl_foot);
                jianHuoXinXi(pHolder, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
                // The footer appears only on the last record row. With counts {0: 1, 1: 3}, the
                // header is position 0 and the records are positions 1 to 3, so the footer shows
                // at 1 + 3 - 1 = 3. Both keys must be present in the map, because unboxing a
                // missing count throws.
                if (position == msectionPositionMap.get(0) + msectionPositionMap.get(1) - 1) {
                    footvView.setVisibility(View.VISIBLE);
                } else {
                    footvView.setVisibility(View.GONE);
                }

            } else if (2 == sectionNum) {
                View sectionView = view.findViewById(R.id.bhck_lvdz_section);
                View footvView = view.findViewById(R.id.bhck_jhjl_foot);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
                // The first row of section 2 holds an ArrayList of YHB recipients; every later row
                // in that section holds a message value.
                if (position == getPositionForSection(2)) {
                    footvView.setVisibility(View.GONE);
                    FGTextView tv_txs = (FGTextView) view.findViewById(R.id.tv_txs);
                    FGTextView liuyan = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                    FGTextView topView = (FGTextView) view.findViewById(R.id.topFenGeXian);
                    topView.setVisibility(View.VISIBLE);
                    liuyan.setText(context.getString(R.string.datashei));
                    StringBuilder atAllNamesSb = new StringBuilder();
                    ArrayList people = (ArrayList) getItem(position);
                    // A fresh list is made on each bind, so after binding it holds exactly the
                    // current recipients. With two users it holds their two GUIDs, and the text
                    // reads "@name1 @name2 " with a trailing space.
                    notificationPersonArray = new ArrayList();
                    if (!people.isEmpty()) {
                        ArrayList<YHB> arrayList = (ArrayList<YHB>) people;
                        for (YHB yhb : arrayList) {
                            atAllNamesSb.append("@").append(yhb.getYHXM()).append(" ");
                            notificationPersonArray.add(yhb.getGUID());
                        }
                    }
                    tv_txs.setText(atAllNamesSb.toString());
                } else {
                    // Message rows show the footer and hide the top divider that the recipient row
                    // shows.
                    footvView.setVisibility(View.VISIBLE);
                    FGTextView tv_txs = (FGTextView) view.findViewById(R.id.tv_txs);
                    FGTextView name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                    name.setText(context.getString(R.string.liuyan));
                    FGTextView topView = (FGTextView) view.findViewById(R.id.topFenGeXian);
                    topView.setVisibility(View.GONE);
                    // Only a non-empty value is cast to String and kept in tzNeRong; otherwise
                    // both the text and tzNeRong are cleared. With several message rows, tzNeRong
                    // keeps whichever row was bound last.
                    if (!Util.objectTostring(getItem(position)).isEmpty()) {
                        String content = (String) getItem(position);
                        tv_txs.setText(content);
                        tzNeRong = (String) getItem(position);
                    } else {
                        tv_txs.setText("");
                        tzNeRong = "";
                    }
                }

            } else {
                View sectionView = view.findViewById(R.id.bhck_phsphz_section);
                peiHuoShangPingXinXi(pHolder, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            }
        } else {
            // Three sections here: 0 is the header, 1 the records, and any index from 2 up the
            // goods, which matches the isDaiFuHe ? 3 : 2 key used by the fetch.
            CKFH002PTHolder pHolder = null;
            if (convertView == null) {
                if (sectionNum == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.tbxx_tb_item, null);
                } else if (1 == sectionNum) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_item, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
                pHolder = new CKFH002PTHolder(view);
                view.setTag(pHolder);
            } else {
                pHolder = (CKFH002PTHolder) convertView.getTag();
                view = convertView;
            }
            if (sectionNum == 0) {
                tiaoBoXinXi(pHolder, position);
                View sectionView = view.findViewById(R.id.tbsh002_xxtb_section);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            } else if (1 == sectionNum) {
                View sectionView = view.findViewById(R.id.ckfh002_jhjl_section);
                ((FGTextView)sectionView.findViewById(R.id.tv_jhjlwz)).setText(context.getString(R.string.chukudanhao));
                View footvView = view.findViewById(R.id.bhck_jhjl_foot);
                jianHuoXinXi(pHolder, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
                if (position == msectionPositionMap.get(0) + msectionPositionMap.get(1) - 1) {
                    footvView.setVisibility(View.VISIBLE);
                } else {
                    footvView.setVisibility(View.GONE);
                }

            } else {
                View sectionView = view.findViewById(R.id.bhck_phsphz_section);
                peiHuoShangPingXinXi(pHolder, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    /**
     * Returns a fresh header view for a section index, using the same title layouts as the inline
     * blocks in getView. Index 2 gets the recipients header only in isDaiFuHe mode, and every
     * other index past 1 gets the goods header.
     */
    @Override
    public View getSectionView(int position) {
        View sectionView = null;
        if (isDaiFuHe) {
            if (position == 0) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.tbsh002_xxtb_section, null);
            } else if (position == 2) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            } else if (position == 1) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_section, null);
            } else {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
            }
        } else {
            if (position == 0) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.tbsh002_xxtb_section, null);
            } else if (position == 1) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_section, null);
            } else {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
            }
        }
        return sectionView;
    }

    //调拨信息
    private void tiaoBoXinXi(CKFH002PTHolder pHolder, int position) {
        // Binds the header row from the DDB at this position; this local hides the ddb field. Both
        // dates are shown as yyyy-MM-dd through Util, while CKCKMC is set as returned, without
        // objectTostring.
        DDB ddb = (DDB) getItem(position);
        pHolder.getTvSQRValue().setText(Util.objectTostring(ddb.getCGLXRXM()));
        pHolder.getTvYQSDRQValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd"));
        pHolder.getTvSHQRValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        pHolder.getTvRemarkValue().setText(Util.objectTostring(ddb.getDDMS()));
        pHolder.getTvTCCKValue().setText(ddb.getCKCKMC());
    }

    private void jianHuoXinXi(CKFH002PTHolder pHolder, final int position) {
        // Marked final so the checkbox listener below can toggle this same record.
        final CRKDB crkdb = (CRKDB) getItem(position);
        // The record GUID is the row's clickable number; goToChuKuDanXiangQing reads this text
        // back and passes it on as CKDH.
        pHolder.getTvJHJL().setText(Util.objectTostring(crkdb.getGUID()));
        pHolder.getTvCKCZR().setText(crkdb.getYHXM());
        // TextUtils.isEmpty is true for both null and "", and either case shows "-".
        pHolder.getTvJHR().setText(TextUtils.isEmpty(crkdb.getJHR()) ? "-" : crkdb.getJHR());
        pHolder.getTvZT().setText(crkdb.CRKZTMC(crkdb.getSHZT(), context));
        pHolder.getTvJHJL().setOnClickListener(goToChuKuDanXiangQing);
        // The checked flag lives on the CRKDB model, not on the view, so a recycled view shows the
        // right image for whichever record it is rebound to.
        if (crkdb.isChecked()) {
            pHolder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);
        } else {
            pHolder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        // A tap flips this record's flag, rebuilds selectedCRKArray by scanning every CRKDB in
        // dataMap (not only this one), and requests the goods for that selection using the order's
        // CKSHZT. The checkbox image itself is redrawn only when that fetch path calls
        // notifyDataSetChanged.
        pHolder.getImgCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crkdb.setChecked(!crkdb.isChecked());
                selectedCRKArray.clear();
                for (int i = 0; i < dataMap.size(); i++) {
                    if (dataMap.get(i) instanceof CRKDB) {
                        // This local hides the outer crkdb and refers to each scanned record in
                        // turn.
                        CRKDB crkdb = (CRKDB) dataMap.get(i);
                        if (crkdb.isChecked()) {
                            selectedCRKArray.add(crkdb.getGUID());
                        }
                    }
                }
                huoQvchurukushangping(ddb.getCKSHZT());
            }
        });
        // SHZT picks one colour for all of the row's cells. Only "0" rows show the checkbox, so
        // only they can be tapped into or out of the selection. The tvJHJL background colour is
        // also read by goToChuKuDanXiangQing, which compares it with the DaiFuHe colour.
        if ("1".equals(crkdb.getSHZT())) {//已审核
            pHolder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            pHolder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            pHolder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            pHolder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            pHolder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            pHolder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            pHolder.getImgCheckBox().setVisibility(View.INVISIBLE);
        } else if ("2".equals(crkdb.getSHZT())) {//退回去
            pHolder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            pHolder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            pHolder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            pHolder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            pHolder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            pHolder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            pHolder.getImgCheckBox().setVisibility(View.INVISIBLE);
        } else if ("0".equals(crkdb.getSHZT())) {//待复核
            pHolder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            pHolder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            pHolder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            pHolder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            pHolder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            pHolder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            pHolder.getImgCheckBox().setVisibility(View.VISIBLE);
        } else {
            pHolder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            pHolder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            pHolder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            pHolder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            pHolder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            pHolder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            pHolder.getImgCheckBox().setVisibility(View.INVISIBLE);
        }
    }

    private void peiHuoShangPingXinXi(CKFH002PTHolder pHolder, int position) {
        // Binds a goods row from the CRKMXB at this position. Code and brand get a string-resource
        // prefix, the quantity cells go through Util.objectTostring, and the tvWJHSL cell shows
        // the WPHSL value.
        CRKMXB spb = (CRKMXB) getItem(position);
        pHolder.getTvBH().setText(context.getString(R.string.GoodsCodeNum) + spb.getSPBH());
        pHolder.getTvBrand().setText(context.getString(R.string.ppwz) + spb.getPPMC());
        pHolder.getTvSPMC().setText(spb.getSPMC());
        pHolder.getTvSPMS().setText(spb.getSPMS());
        pHolder.getTvDGZS().setText(Util.objectTostring(spb.getDGSL()));
        pHolder.getTvYFHSL().setText(Util.objectTostring(spb.getYFHSL()));
        pHolder.getTvDFHSL().setText(Util.objectTostring(spb.getDFHSL()));
        pHolder.getTvWJHSL().setText(Util.objectTostring(spb.getWPHSL()));
        pHolder.getTvYJHSL().setText(Util.objectTostring(spb.getYJHSL()));
    }

    /**
     * Shared by all row layouts; which fields are usable depends on the layout the holder was
     * built from, matching the bind method that getView calls for that section.
     */
    class CKFH002PTHolder {
        FGTextView tvTCCKValue;
        FGTextView tvYQSDRQValue;
        FGTextView tvSQRValue;
        FGTextView tvSHQRValue;
        FGTextView tvRemarkValue;
        RelativeLayout layoutTBCK;
        RelativeLayout rl_apply;
        RelativeLayout rl_delivery;
        RelativeLayout rl_check;
        RelativeLayout rl_remark;
        private FGTextView tvJHJL;
        private FGTextView tvCKCZR;
        private FGTextView tvJHR;
        private FGTextView tvZT;
        private FGImageView imgCheckBox;
        private RelativeLayout relativeLayout;
        private RelativeLayout ryczrColor;
        private RelativeLayout ryjhrColor;
        private RelativeLayout rydhColor;
        private RelativeLayout ryztColor;
        private FGTextView tvBH;
        private FGTextView tvBrand;
        private FGTextView tvSPMC;
        private FGTextView tvSPMS;
        private FGTextView tvDGZS;
        private FGTextView tvYFHSL;
        private FGTextView tvDFHSL;
        private FGTextView tvWJHSL;
        private FGTextView tvYJHSL;

        public CKFH002PTHolder(View view) {
            tvTCCKValue = (FGTextView) view.findViewById(R.id.tv_TCCK_Value);
            tvYQSDRQValue = (FGTextView) view.findViewById(R.id.tv_YQSDRQ_Value);
            tvSQRValue = (FGTextView) view.findViewById(R.id.tv_SQR_Value);
            tvSHQRValue = (FGTextView) view.findViewById(R.id.tv_SHRQ_Value);
            tvRemarkValue = (FGTextView) view.findViewById(R.id.tv_Remark_Value);

            layoutTBCK  = (RelativeLayout) view.findViewById(R.id.layout_tbck);
            rl_apply    = (RelativeLayout) view.findViewById(R.id.rl_apply);
            rl_delivery = (RelativeLayout) view.findViewById(R.id.rl_delivery);
            rl_check    = (RelativeLayout) view.findViewById(R.id.rl_check);
            rl_remark   = (RelativeLayout) view.findViewById(R.id.rl_remark);

            tvJHJL = (FGTextView) view.findViewById(R.id.tv_jhjl);
            tvCKCZR = (FGTextView) view.findViewById(R.id.tv_ckczr);
            tvJHR = (FGTextView) view.findViewById(R.id.tv_jhr);
            tvZT = (FGTextView) view.findViewById(R.id.tv_zt);
            imgCheckBox = (FGImageView) view.findViewById(R.id.img_checkBox);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.jhxz);
            ryczrColor = (RelativeLayout) view.findViewById(R.id.ry_czrcolor);
            ryjhrColor = (RelativeLayout) view.findViewById(R.id.ry_jhrcolor);
            rydhColor = (RelativeLayout) view.findViewById(R.id.ry_dhcolor);
            ryztColor = (RelativeLayout) view.findViewById(R.id.ry_ztcolor);

            tvBH = (FGTextView) view.findViewById(R.id.tv_wlbh);
            tvBrand = (FGTextView) view.findViewById(R.id.tv_brand);
            tvSPMC = (FGTextView) view.findViewById(R.id.tv_spmc);
            tvSPMS = (FGTextView) view.findViewById(R.id.tv_spms);
            tvDGZS = (FGTextView) view.findViewById(R.id.tv_dgzs);
            tvYFHSL = (FGTextView) view.findViewById(R.id.tv_yfh);
            tvDFHSL = (FGTextView) view.findViewById(R.id.tv_dfh);
            tvWJHSL = (FGTextView) view.findViewById(R.id.tv_wjh);
            tvYJHSL = (FGTextView) view.findViewById(R.id.tv_yjh);
        }

        public RelativeLayout getRelativeLayout() {
            return relativeLayout;
        }

        public FGTextView getTvJHJL() {
            return tvJHJL;
        }

        public FGTextView getTvCKCZR() {
            return tvCKCZR;
        }

        public FGTextView getTvZT() {
            return tvZT;
        }


        public RelativeLayout getRydhColor() {
            return rydhColor;
        }

        public RelativeLayout getRyczrColor() {
            return ryczrColor;
        }

        public FGTextView getTvJHR() {
            return tvJHR;
        }

        public RelativeLayout getRyjhrColor() {
            return ryjhrColor;
        }

        public RelativeLayout getRyztColor() {
            return ryztColor;
        }

        public FGTextView getTvBH() {
            return tvBH;
        }

        public FGTextView getTvBrand() {
            return tvBrand;
        }

        public FGTextView getTvSPMC() {
            return tvSPMC;
        }

        public FGTextView getTvSPMS() {
            return tvSPMS;
        }

        public FGTextView getTvDGZS() {
            return tvDGZS;
        }

        public FGTextView getTvYFHSL() {
            return tvYFHSL;
        }

        public FGTextView getTvDFHSL() {
            return tvDFHSL;
        }

        public FGTextView getTvWJHSL() {
            return tvWJHSL;
        }

        public FGTextView getTvYJHSL() {
            return tvYJHSL;
        }

        public FGImageView getImgCheckBox() {
            return imgCheckBox;
        }

        public FGTextView getTvTCCKValue() {
            return tvTCCKValue;
        }

        public FGTextView getTvYQSDRQValue() {
            return tvYQSDRQValue;
        }

        public FGTextView getTvSQRValue() {
            return tvSQRValue;
        }

        public FGTextView getTvSHQRValue() {
            return tvSHQRValue;
        }

        public FGTextView getTvRemarkValue() {
            return tvRemarkValue;
        }

        public RelativeLayout getLayoutTBCK() {
            return layoutTBCK;
        }

        public RelativeLayout getRl_apply() {
            return rl_apply;
        }

        public RelativeLayout getRl_delivery() {
            return rl_delivery;
        }

        public RelativeLayout getRl_check() {
            return rl_check;
        }

        public RelativeLayout getRl_remark() {
            return rl_remark;
        }
    }


    /**
     * Opens GTYW012 for a tapped record number. It passes the order GUID, the whole DDB as a
     * Serializable and the tapped text as CKDH, then starts the screen for result with request
     * code 1001 through the CKFH002 host.
     */
    View.OnClickListener goToChuKuDanXiangQing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FGTextView tv_chukudanhao = (FGTextView) v;
            Intent intent = new Intent(context, GTYW012.class);
            intent.putExtra("DDID", ddb.getGUID());
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("DDB", ddb);
            intent.putExtra("CKDH", Util.objectTostring(tv_chukudanhao.getText()));
            intent.putExtras(mBundle);
            // The cast relies on jianHuoXinXi having given the text a plain colour background.
            // Only a record shown in the DaiFuHe colour, which is SHZT "0", gets the extra daifuhe
            // string.
            ColorDrawable cd = (ColorDrawable) tv_chukudanhao.getBackground();
            int currentColor  = cd.getColor();
            if (currentColor == ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe)) {
                intent.putExtra("daifuhe", context.getResources().getString(R.string.waitInnerRecheck));
            }
            ((CKFH002) context).startActivityForResult(intent, 1001);
        }
    };

    //获取出库商品信息
    private void huoQvchurukushangping(String isCheck) {
        // Refreshes the goods rows for the current selection; isCheck is the order's CKSHZT.
        // Status "3" with nothing selected fetches with an empty CRKID list, and the block below
        // then also runs, so the goods rows are cleared at once and refilled when the response
        // arrives. Statuses "0" and "3" with a selection fetch for the selected ids. Any other
        // status fetches with an empty CRKID list whatever is selected.
        if ("3".equals(isCheck) && selectedCRKArray.isEmpty()) {
            Map map = new HashMap();
            map.put("DDID", ddb.getGUID());
            map.put("DDLX", ddb.getDDLX());
            ArrayList fhArray = new ArrayList();
            map.put("CRKID", fhArray);
            CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Only onSuccess is overridden, so after a failed request nothing in this
                    // class changes dataMap or the section counts.
                    super.onSuccess(data);
                    crkmxbList = ((CRKModel003) data).getCRKMXB();
                    // Walking backwards keeps the unvisited indices stable while removing. With
                    // five rows and goods at indices 3 and 4, i = 5 removes index 4 and i = 4
                    // removes index 3, leaving rows 0 to 2.
                    for (int i = dataMap.size(); i > 0; i--) {
                        if (dataMap.get(i - 1) instanceof CRKMXB) {
                            dataMap.remove(i - 1);
                        }
                    }
                    if (!crkmxbList.isEmpty()) {
                        // The count for the goods section must match the number of CRKMXB rows appended at
                        // the tail of dataMap, or positions beyond the records go out of step.
                        msectionPositionMap.put(isDaiFuHe ? 3 : 2, crkmxbList.size());
                        for (CRKMXB spb : crkmxbList) {
                            dataMap.add(spb);
                        }
                    } else {
                        // An empty response leaves no goods rows, and the count is set to 0 to
                        // match.
                        msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                    }
                    // Redraws every row, which also refreshes the checkbox images after a tap.
                    notifyDataSetChanged();
                }
            });
        }
        if ("0".equals(isCheck) || "3".equals(isCheck)) {
            // With nothing selected, the goods rows are dropped without a request and the goods
            // count is set to 0.
            if (selectedCRKArray.isEmpty()) {
                for (int i = dataMap.size(); i > 0; i--) {
                    if (dataMap.get(i - 1) instanceof CRKMXB) {
                        dataMap.remove(i - 1);
                    }
                }
                msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                notifyDataSetChanged();
            } else {
                // Sends the selected GUIDs as CRKID; the response is handled the same way as in
                // the other two fetches.
                Map map = new HashMap();
                map.put("DDID", ddb.getGUID());
                map.put("DDLX", ddb.getDDLX());
                map.put("CRKID", selectedCRKArray);
                CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        crkmxbList = ((CRKModel003) data).getCRKMXB();
                        for (int i = dataMap.size(); i > 0; i--) {
                            if (dataMap.get(i - 1) instanceof CRKMXB) {
                                dataMap.remove(i - 1);
                            }
                        }
                        if (!crkmxbList.isEmpty()) {
                            msectionPositionMap.put(isDaiFuHe ? 3 : 2, crkmxbList.size());
                            for (CRKMXB spb : crkmxbList) {
                                dataMap.add(spb);
                            }
                        } else {
                            msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Other statuses ignore the selection and always send an empty CRKID list.
            Map map = new HashMap();
            map.put("DDID", ddb.getGUID());
            map.put("DDLX", ddb.getDDLX());
            ArrayList fhArray = new ArrayList();
            map.put("CRKID", fhArray);
            CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    crkmxbList = ((CRKModel003) data).getCRKMXB();
                    for (int i = dataMap.size(); i > 0; i--) {
                        if (dataMap.get(i - 1) instanceof CRKMXB) {
                            dataMap.remove(i - 1);
                        }
                    }
                    if (!crkmxbList.isEmpty()) {
                        msectionPositionMap.put(isDaiFuHe ? 3 : 2, crkmxbList.size());
                        for (CRKMXB spb : crkmxbList) {
                            dataMap.add(spb);
                        }
                    } else {
                        msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Submits one decision for every selected record: forwordType "通过" marks each with SHZT "1",
     * any other value with "2", and each entry carries CKRK "0". For selection [a, b] and "通过",
     * CRKDSHB becomes [{CKRK "0", CRKDID a, SHZT "1"}, {CKRK "0", CRKDID b, SHZT "1"}]. An empty
     * selection sends an empty CRKDSHB list.
     */
    public void chuKuFuHe(String forwordType) {
        Map map = new HashMap();
        // The TZ part goes out with empty text and no recipients; the message text and recipients
        // captured in getView are sent separately by sendAtWhoMessage after success.
        map.put("TZNR", "");
        map.put("BTZR", new ArrayList<>());
        if ("通过".equals(forwordType)) {
            ArrayList crkdshbMaps = new ArrayList();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map crkdshbMap = new HashMap();
                crkdshbMap.put("CKRK", "0");
                crkdshbMap.put("CRKDID", selectedCRKArray.get(i));
                crkdshbMap.put("SHZT", "1");
                crkdshbMaps.add(crkdshbMap);
            }
            Map ddbMap = new HashMap();
            ddbMap.put("GUID", this.ddb.getGUID());
            ddbMap.put("DDLX", this.ddb.getDDLX());
            Map paramsMaps = new HashMap();
            paramsMaps.put("CRKDSHB", crkdshbMaps);
            paramsMaps.put("DDB", ddbMap);
            paramsMaps.put("TZ", map);
            // Only success is handled, so after a failed submit no further step in this class
            // runs.
            CRKNet.churukufuhe(paramsMaps, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // The message is sent without waiting for its result, and then exactly one
                    // follow-up runs. A group is created when the host has no conversation and
                    // wants one, members are added when it has one and wants that, and otherwise
                    // the host returns to TBFUHE001 for order types "7" and "8" and to CKFH001 for
                    // any other type.
                    sendAtWhoMessage(ddb.getGUID(), tzNeRong, notificationPersonArray);
                    if (((CKFH002)context).getConversationInfo() == null && ((CKFH002)context).isCreateChartGroup()) {
                        createOrderGroup(CKFH002TiaoBoDingDanAdapter.this.ddb.getGUID().toString(), notificationPersonArray);
                    } else if (((CKFH002)context).getConversationInfo() != null && ((CKFH002)context).isAddMembersToGroup()) {
                        addMembersToGroup(CKFH002TiaoBoDingDanAdapter.this.ddb.getGUID().toString(), ((CKFH002)context).getConversationInfo().getId(), notificationPersonArray);
                    } else {
                        if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                            ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                        } else {
                            ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                        }
                    }
                }
            });
        } else {
            // Builds the same request as the approval branch but with SHZT "2", and runs the same
            // follow-up chain on success.
            ArrayList crkdshbMaps = new ArrayList();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map crkdshbMap = new HashMap();
                crkdshbMap.put("CKRK", "0");
                crkdshbMap.put("CRKDID", selectedCRKArray.get(i));
                crkdshbMap.put("SHZT", "2");
                crkdshbMaps.add(crkdshbMap);
            }
            Map ddbMap = new HashMap();
            ddbMap.put("GUID", this.ddb.getGUID());
            ddbMap.put("DDLX", this.ddb.getDDLX());
            Map paramsMaps = new HashMap();
            paramsMaps.put("CRKDSHB", crkdshbMaps);
            paramsMaps.put("DDB", ddbMap);
            paramsMaps.put("TZ", map);
            CRKNet.churukufuhe(paramsMaps, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    sendAtWhoMessage(ddb.getGUID(), tzNeRong, notificationPersonArray);
                    if (((CKFH002)context).getConversationInfo() == null && ((CKFH002)context).isCreateChartGroup()) {
                        createOrderGroup(CKFH002TiaoBoDingDanAdapter.this.ddb.getGUID().toString(), notificationPersonArray);
                    } else if (((CKFH002)context).getConversationInfo() != null && ((CKFH002)context).isAddMembersToGroup()) {
                        addMembersToGroup(CKFH002TiaoBoDingDanAdapter.this.ddb.getGUID().toString(), ((CKFH002)context).getConversationInfo().getId(), notificationPersonArray);
                    } else {
                        if (ddb.getDDLX().equals("7")  || ddb.getDDLX().equals("8")) {
                            ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                        } else {
                            ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                        }

                    }
                }
            });
        }
    }

    /**
     * at消息提醒
     * @param msg 文本消息
     */
    private void sendAtWhoMessage(BigInteger orderId, String msg, ArrayList notificationPersonArray) {
        // Does nothing when there are no recipients, which includes the case where the recipient
        // row was never bound and the list is still null. The model's app name, module id and
        // business id are fixed values, and both callbacks only call super, so the outcome changes
        // nothing in this class.
        if (notificationPersonArray != null && notificationPersonArray.size() > 0) {
            AtWhoModel model = new AtWhoModel();
            model.setAppName("bff");
            model.setModuleId(new BigInteger("10004"));
            model.setBusinessId(new BigInteger("10195"));
            model.setObjectId(orderId);
            model.setContent(msg);
            model.setObjectType("1");
            model.setToUsers(notificationPersonArray);
            IMNet.sendAtWhoMessage(model, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                }
            });
        }
    }

    //创建会话组
    private void createOrderGroup(final String orderId, final ArrayList memberIdArray) {

        // Creates the order's conversation with an empty member list; members are added afterwards
        // through addMembersToGroup when the host wants that. Every path in both callbacks ends in
        // a pop2SpecialActivity call, directly or through addMembersToGroup, so the screen is left
        // even when creation fails or returns no data.
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {

                    if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    } else {
                        ((CKFH002)context).pop2SpecialActivity(CKFH001.class);
                    }
                    return;
                }

                CreateConversationResultModel createConversationResultModel = (CreateConversationResultModel) data;

                if (!((CKFH002)context).isAddMembersToGroup()) {
                    // 创建完群之后
                    RefreshConversationEvent event = new RefreshConversationEvent();
                    // When no members are to be added, a refresh event carrying the new
                    // conversation id is posted on RxBus before leaving.
                    event.setConversationId(createConversationResultModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));

                    if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    } else {
                        ((CKFH002)context).pop2SpecialActivity(CKFH001.class);
                    }

                    return;
                }

                // The new conversation id is passed on as a String.
                addMembersToGroup(orderId, createConversationResultModel.getId().toString(), memberIdArray);

            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                } else {
                    ((CKFH002)context).pop2SpecialActivity(CKFH001.class);
                }
            }
        });

    }


    //添加人员到群
    private void addMembersToGroup(final String orderId, final String conversationId, final ArrayList memberIds) {
        // Skips the request when the host does not want members added or there are none, but still
        // posts the refresh event and leaves, so the result matches a successful add.
        if (!((CKFH002)context).isAddMembersToGroup() || memberIds == null || memberIds.size() == 0) {
            RefreshConversationEvent event = new RefreshConversationEvent();
            event.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));

            if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
            } else {
                ((CKFH002)context).pop2SpecialActivity(CKFH001.class);
            }
            return;
        }

        ArrayList toIds = new ArrayList();
        // Each id becomes a string through Util.objectTostring, whatever type the list holds.
        for (Object memberId : memberIds) {
            toIds.add(Util.objectTostring(memberId));
        }

        String[] array = new String[toIds.size()];
        // toArray fills the presized array and returns it, giving the String[] that the IM call
        // takes.
        array = (String[]) toIds.toArray(array);

        // Success and failure both post the refresh event and leave the screen, so a failed add
        // still ends the flow.
        IMNet.addIntoGroupChat(conversationId, array, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                RefreshConversationEvent event = new RefreshConversationEvent();
                event.setConversationId(conversationId);

                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                } else {
                    ((CKFH002)context).pop2SpecialActivity(CKFH001.class);
                }
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                RefreshConversationEvent event = new RefreshConversationEvent();
                event.setConversationId(conversationId);

                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                } else {
                    ((CKFH002)context).pop2SpecialActivity(CKFH001.class);
                }
            }
        });
    }
}
