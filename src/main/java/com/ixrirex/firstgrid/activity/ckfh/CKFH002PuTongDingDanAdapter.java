/*
 * Drives the outbound-review screen of one order by rendering a flat, mixed-type row list split
 * into sections: delivery details, picking records, an optional notification block and the shipped
 * goods. Ticking a pending picking record rebuilds the list of selected record IDs and reloads the
 * goods section from the server, rewriting the shared section-count map so positions stay in step.
 * chuKuFuHe then submits a pass or return for the selected records. A pass may first go through a
 * separate goods check. After the review call succeeds, it sends @-notifications, creates or
 * extends an order chat group and pops back to a list screen. The notification text and recipients
 * are captured while section 2 rows are bound, so they reflect what getView last rendered.
 */
package com.ixrirex.firstgrid.activity.ckfh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.sphk.SPHK001;
import com.ixrirex.firstgrid.activity.tbfuhe.TBFUHE001;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.FSHModel001;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * 普通订单适配器
 */

public class CKFH002PuTongDingDanAdapter extends SectionAdapter {

    /**
     * Flat list of every row across all sections, indexed by absolute position: a DDB for
     * delivery, CRKDB picking records, a List of YHB persons, String messages and CRKMXB goods,
     * which are always appended at the end.
     */
    private List<Object> dataMap;
    private Context context;
    private boolean isDaiFuHe;
    private DDB ddb;
    /**
     * GUIDs of the checked CRKDB rows, rebuilt in dataMap order on each checkbox click and sent as
     * CRKDID entries by chuKuFuHe.
     */
    private ArrayList selectedCRKArray;
    private List<CRKMXB> crkmxbList;
    /**
     * Keeps a reference to the map passed to super; the goods reloads write the last section's row
     * count into it.
     */
    private Map<Integer, Integer> msectionPositionMap;
    /**
     * GUIDs of the persons shown in the notification row; null until that row has been bound once.
     */
    private ArrayList notificationPersonArray;
    /**
     * Message text from the last bound notification message row; sent as TZNR and as @-message
     * content.
     */
    private String tzNeRong;

    /**
     * Returns the live list rather than a copy, so callers see later checkbox changes.
     */
    public ArrayList getSelectedCRKArray() {
        return selectedCRKArray;
    }

    public void setSelectedCRKArray(ArrayList selectedCRKArray) {
        this.selectedCRKArray = selectedCRKArray;
    }

    /**
     * The map is read as section index to row count, and the goods count under key 3 (key 2
     * without the notification section) is changed later. The selection starts empty.
     */
    public CKFH002PuTongDingDanAdapter(Map<Integer, Integer> sectionPositionMap, List<Object> dataMap, Context context,
            DDB ddb, boolean isDaiFuHe) {
        super(sectionPositionMap);
        this.dataMap = dataMap;
        this.context = context;
        this.isDaiFuHe = isDaiFuHe;
        this.ddb = ddb;
        // Starts empty, so chuKuFuHe builds an empty CRKDSHB list until a pending record is
        // ticked.
        selectedCRKArray = new ArrayList();
        // Same object as handed to super, so writes made through this field land in that map.
        msectionPositionMap = sectionPositionMap;
    }

    @Override
    public Object getItem(int position) {
        // Position is absolute across all sections, so each binder below casts the item to the
        // type its section holds.
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions and are not stable across reloads of the goods section.
        return position;
    }

    @Override
    public View getView(int section, int position, View convertView, ViewGroup parent) {
        View view = null;
        // With the notification block there are four sections (0 delivery, 1 picking, 2
        // notification, 3 goods); without it, section 2 is goods.
        if (isDaiFuHe) {
            CKFH002PTHolder holder = null;
            // Inflated with a null parent, so layout params come from the inflated root alone.
            if (convertView == null) {
                if (section == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz, null);
                } else if (1 == section) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_item, null);
                } else if (2 == section) {
                    view = LayoutInflater.from(context).inflate(R.layout.gtyw_tixinshui, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
                // One holder type serves all layouts; only the getters that match the inflated
                // layout are used per section.
                holder = new CKFH002PTHolder(view);
                view.setTag(holder);
            } else {
                // A recycled view carries its holder in the tag set when it was first inflated.
                holder = (CKFH002PTHolder) convertView.getTag();
                view = convertView;
            }
            if (section == 0) {
                shouHuoXinXi(holder, position);
                View bhck_lvdz_section = view.findViewById(R.id.bhck_lvdz_section);
                // sectionVisible from the base class decides whether the header strip inside this
                // row shows, usually on the first row of a section.
                if (this.sectionVisible(position)) {
                    bhck_lvdz_section.setVisibility(View.VISIBLE);
                } else {
                    bhck_lvdz_section.setVisibility(View.GONE);
                }
            } else if (1 == section) {
                View ckfh002_jhjl_section = view.findViewById(R.id.ckfh002_jhjl_section);

                FGTextView textView = ckfh002_jhjl_section.findViewById(R.id.tv_jhjlwz);
                // The column title is reset on every bind because the label in the inflated header
                // may not match the outbound-number wording.
                textView.setText(context.getString(R.string.chukudanhao));

                View bhck_jhjl_foot = view.findViewById(R.id.bhck_jhjl_foot);
                jianHuoXinXi(holder, position);
                if (this.sectionVisible(position)) {
                    ckfh002_jhjl_section.setVisibility(View.VISIBLE);
                } else {
                    ckfh002_jhjl_section.setVisibility(View.GONE);
                }
                // The footer closes the picking list on its last row: with counts {0:1, 1:3} the
                // picking rows are positions 1 to 3 and the footer shows only at 3.
                if (position == (msectionPositionMap.get(0) + msectionPositionMap.get(1)) - 1) {
                    bhck_jhjl_foot.setVisibility(View.VISIBLE);
                } else {
                    bhck_jhjl_foot.setVisibility(View.GONE);
                }
            } else if (2 == section) {
                View bhck_lvdz_section = view.findViewById(R.id.bhck_lvdz_section);
                View bhck_jhjl_foot = view.findViewById(R.id.bhck_jhjl_foot);
                if (this.sectionVisible(position)) {
                    bhck_lvdz_section.setVisibility(View.VISIBLE);
                } else {
                    bhck_lvdz_section.setVisibility(View.GONE);
                }
                // The row at getPositionForSection(2) is the recipients row whose item is a list
                // of YHB; every other row in this section is treated as message text.
                if (position == this.getPositionForSection(2)) {
                    bhck_jhjl_foot.setVisibility(View.GONE);
                    FGTextView tvTxs = view.findViewById(R.id.tv_txs);
                    // The name label comes from a different R class than the other views here.
                    FGTextView tvName = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                    FGTextView topFenGeXian = view.findViewById(R.id.topFenGeXian);
                    topFenGeXian.setVisibility(View.VISIBLE);
                    tvName.setText(context.getString(R.string.datashei));
                    StringBuilder atPersonName = new StringBuilder();
                    ArrayList<YHB> persons = (ArrayList) getItem(position);
                    // Replaced on each bind of this row, so the recipients follow what is on
                    // screen; an empty list yields empty text and an empty array.
                    notificationPersonArray = new ArrayList();
                    if (!persons.isEmpty()) {
                        for (YHB person : persons) {
                            // Each person is shown as "@name " and their GUID is kept in the same
                            // order for the notification call.
                            atPersonName.append("@").append(person.getYHXM()).append(" ");
                            notificationPersonArray.add(person.getGUID());
                        }
                    }
                    tvTxs.setText(atPersonName.toString());
                } else {
                    // Message rows show the footer, unlike the recipients row, which hides it.
                    bhck_jhjl_foot.setVisibility(View.VISIBLE);
                    FGTextView tvTxs = view.findViewById(R.id.tv_txs);
                    FGTextView tvName = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                    tvName.setText(context.getString(R.string.liuyan));
                    FGTextView topFenGeXian = view.findViewById(R.id.topFenGeXian);
                    topFenGeXian.setVisibility(View.GONE);
                    // objectTostring turns the item into text so a non-string or blank item falls
                    // to the empty branch instead of failing the String cast.
                    if (!Util.objectTostring(getItem(position)).isEmpty()) {
                        tvTxs.setText((String) getItem(position));
                        // Each bound message row overwrites tzNeRong, so with several rows the
                        // last one bound wins.
                        tzNeRong = (String) getItem(position);
                    } else {
                        tvTxs.setText("");
                        tzNeRong = "";
                    }
                }
            } else {
                View bhck_phsphz_section = view.findViewById(R.id.bhck_phsphz_section);
                peiHuoShangPingXinXi(holder, position);
                if (this.sectionVisible(position)) {
                    bhck_phsphz_section.setVisibility(View.VISIBLE);
                } else {
                    bhck_phsphz_section.setVisibility(View.GONE);
                }
            }
        } else {
            // Without the notification block, anything after section 1 is goods.
            CKFH002PTHolder holder = null;
            if (convertView == null) {
                if (section == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz, null);
                } else if (1 == section) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_item, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
                holder = new CKFH002PTHolder(view);
                view.setTag(holder);
            } else {
                holder = (CKFH002PTHolder) convertView.getTag();
                view = convertView;
            }
            if (section == 0) {
                shouHuoXinXi(holder, position);
                View bhck_lvdz_section = view.findViewById(R.id.bhck_lvdz_section);
                if (this.sectionVisible(position)) {
                    bhck_lvdz_section.setVisibility(View.VISIBLE);
                } else {
                    bhck_lvdz_section.setVisibility(View.GONE);
                }
            } else if (1 == section) {
                View ckfh002_jhjl_section = view.findViewById(R.id.ckfh002_jhjl_section);

                FGTextView textView = ckfh002_jhjl_section.findViewById(R.id.tv_jhjlwz);
                textView.setText(context.getString(R.string.chukudanhao));

                View bhck_jhjl_foot = view.findViewById(R.id.bhck_jhjl_foot);
                jianHuoXinXi(holder, position);
                if (this.sectionVisible(position)) {
                    ckfh002_jhjl_section.setVisibility(View.VISIBLE);
                } else {
                    ckfh002_jhjl_section.setVisibility(View.GONE);
                }
                // Same footer rule as above: only the last picking row shows it.
                if (position == (msectionPositionMap.get(0) + msectionPositionMap.get(1)) - 1) {
                    bhck_jhjl_foot.setVisibility(View.VISIBLE);
                } else {
                    bhck_jhjl_foot.setVisibility(View.GONE);
                }
            } else {
                View bhck_phsphz_section = view.findViewById(R.id.bhck_phsphz_section);
                peiHuoShangPingXinXi(holder, position);
                if (this.sectionVisible(position)) {
                    bhck_phsphz_section.setVisibility(View.VISIBLE);
                } else {
                    bhck_phsphz_section.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public View getSectionView(int section) {
        View sectionView = null;
        if (isDaiFuHe) {
            // Sections 0 and 2 share the delivery header layout in this mode; section 3 gets the
            // goods header.
            if (section == 0 || section == 2) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            } else if (section == 1) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_section, null);
            } else {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
            }
        } else {
            // Here section 2 and beyond use the goods header.
            if (section == 0) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            } else if (section == 1) {
                sectionView = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_section, null);
            } else {
                sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
            }
        }
        return sectionView;
    }

    private void shouHuoXinXi(CKFH002PTHolder holder, int position) {
        // Reads the DDB at this row, not the field, which shadows it inside this method.
        DDB ddb = (DDB) getItem(position);
        holder.getTvName().setText(ddb.getSHLXR());
        holder.getTvPhoneNum().setText(ddb.getSHLXRDH());
        // Store name and detailed address both come from the same SHDZ value through two lookups
        // on DDB.
        holder.getTvSHDZ().setText(ddb.CKDZMC(ddb.getSHDZ()));
        holder.getTvSHDZXX().setText(ddb.SHDZMC(ddb.getSHDZ()));
        // The arrival date is turned into text first and then reformatted as year-month-day.
        holder.getTvSHSJ().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd"));
    }

    private void jianHuoXinXi(CKFH002PTHolder holder, final int position) {
        final CRKDB crkdb = (CRKDB) getItem(position);
        // The record GUID is the text shown and is later read back as the outbound number by
        // goToChuKuDanXiangQing.
        holder.getTvJHJL().setText(Util.objectTostring(crkdb.getGUID()));
        holder.getTvCKCZR().setText(crkdb.getYHXM());
        // A missing picker shows a dash instead of blank.
        holder.getTvJHR().setText(TextUtils.isEmpty(crkdb.getJHR()) ? "-" : crkdb.getJHR());
        holder.getTvZT().setText(crkdb.CRKZTMC(crkdb.getSHZT(), context));
        // One shared listener serves every row; it tells rows apart only by the clicked view's
        // text and background.
        holder.getTvJHJL().setOnClickListener(goToChuKuDanXiangQing);

        // The tick image follows the record's own checked flag, so recycled rows show the correct
        // state.
        if (crkdb.isChecked()) {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);
        } else {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        holder.getImgCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the model object in dataMap, which lets the rebuild below
                // find every ticked record.
                crkdb.setChecked(!crkdb.isChecked());
                // Rebuilt from scratch rather than toggled, so the list order matches dataMap and
                // holds no duplicates.
                selectedCRKArray.clear();
                for (int i = 0; i < dataMap.size(); i++) {
                    if (dataMap.get(i) instanceof CRKDB) {
                        CRKDB item = (CRKDB) dataMap.get(i);
                        if (item.isChecked()) {
                            selectedCRKArray.add(item.getGUID());
                        }
                    }
                }
                // Reloads goods based on the order's review state (field ddb), not the clicked
                // record's state.
                huoQvchurukushangping(ddb.getCKSHZT());
            }
        });

        // SHZT "1" passed, "2" returned, "0" pending; any other value gets the neutral color. Only
        // pending rows show the checkbox, so only they can be selected.
        if ("1".equals(crkdb.getSHZT())) {//通过
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            // INVISIBLE rather than GONE keeps column widths equal across rows.
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        } else if ("2".equals(crkdb.getSHZT())) {//退回
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        } else if ("0".equals(crkdb.getSHZT())) {//待复核
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            // The label's background color is what the detail click later compares to spot a
            // pending record.
            holder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getImgCheckBox().setVisibility(View.VISIBLE);
        } else {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getTvJHJL().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        }
    }

    View.OnClickListener goToChuKuDanXiangQing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is only set on the outbound-number text view, so the cast holds.
            FGTextView textView = (FGTextView) v;
            Intent intent = new Intent(context, GTYW012.class);
            // The detail screen gets the order GUID, the whole DDB as a serializable extra, and
            // the clicked outbound number as CKDH.
            intent.putExtra("DDID", ddb.getGUID());
            Bundle ddBundle = new Bundle();
            ddBundle.putSerializable("DDB", ddb);
            intent.putExtra("CKDH", Util.objectTostring(textView.getText()));
            intent.putExtras(ddBundle);
            // Reads back the color set in jianHuoXinXi; only the pending color adds the daifuhe
            // extra, which marks the detail as awaiting review.
            ColorDrawable colorDrawable = (ColorDrawable) textView.getBackground();
            if (colorDrawable.getColor() == ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe))
                intent.putExtra("daifuhe", context.getResources().getString(R.string.waitInnerRecheck));
            ((CKFH002) context).startActivityForResult(intent, 1001);
        }
    };

    private void peiHuoShangPingXinXi(CKFH002PTHolder holder, int position) {
        // Counts are passed through objectTostring, so a null count shows as whatever that helper
        // returns for null.
        CRKMXB crkmxb = (CRKMXB) getItem(position);
        // Code and brand lines get a label prefix from resources; name and description are shown
        // bare.
        holder.getTvBH().setText(context.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
        holder.getTvBrand().setText(context.getString(R.string.ppwz) + crkmxb.getPPMC());
        holder.getTvSPMC().setText(crkmxb.getSPMC());
        holder.getTvSPMS().setText(crkmxb.getSPMS());
        holder.getTvDGZS().setText(Util.objectTostring(crkmxb.getDGSL()));
        holder.getTvYFHSL().setText(Util.objectTostring(crkmxb.getYFHSL()));
        holder.getTvDFHSL().setText(Util.objectTostring(crkmxb.getDFHSL()));
        holder.getTvWJHSL().setText(Util.objectTostring(crkmxb.getWPHSL()));
        holder.getTvYJHSL().setText(Util.objectTostring(crkmxb.getYJHSL()));
    }

    /**
     * Chooses how to reload the goods section from the order review state and the current
     * selection. For "0" or "3": with nothing selected, the goods are cleared at once; with a
     * selection, goods are fetched for just the selected records. Any other state fetches goods
     * for the whole order (empty CRKID) regardless of selection.
     */
    private void huoQvchurukushangping(String ckshzt) {
        // For "3" with nothing selected, this request runs and the clearing branch below also
        // runs, so the section empties first and is refilled when the reply arrives.
        if ("3".equals(ckshzt)) {
            if (selectedCRKArray.isEmpty()) {
                Map objectMap = new HashMap();
                objectMap.put("DDID", ddb.getGUID());
                objectMap.put("DDLX", ddb.getDDLX());
                // An empty CRKID list asks for goods of the whole order rather than of specific
                // records.
                objectMap.put("CRKID", new ArrayList());
                CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(objectMap, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        crkmxbList = ((CRKModel003) data).getCRKMXB();
                        // Walks backward so removing an item does not shift the indices still to
                        // be visited.
                        for (int i = dataMap.size(); i > 0; i--) {//删除之前，先删除缓存的商品出库单
                            if (dataMap.get(i - 1) instanceof CRKMXB)
                                dataMap.remove(i - 1);
                        }
                        if (!crkmxbList.isEmpty()) {
                            // Goods are appended at the end of dataMap, so they must form the last
                            // section. The count under its key (3, or 2 without the notification
                            // section) is kept equal to the number appended so section positions
                            // stay in step. An empty reply sets it to 0.
                            msectionPositionMap.put(isDaiFuHe ? 3 : 2, crkmxbList.size());
                            for (CRKMXB item : crkmxbList) {
                                dataMap.add(item);
                            }
                        } else {
                            msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                        }
                        // Redraws only after dataMap and the count map agree.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        // States other than "0" and "3" always show the whole order's goods, since the checkbox is
        // never visible for non-pending records.
        if (!"0".equals(ckshzt) && !"3".equals(ckshzt)) {
            Map objectMap = new HashMap();
            objectMap.put("DDID", ddb.getGUID());
            objectMap.put("DDLX", ddb.getDDLX());
            objectMap.put("CRKID", new ArrayList());
            CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(objectMap, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Same refresh as the state "3" reply: drop old goods, append new ones at the
                    // end, store their count under the goods section key.
                    crkmxbList = ((CRKModel003) data).getCRKMXB();
                    for (int i = dataMap.size(); i > 0; i--) {//删除之前，先删除缓存的商品出库单
                        if (dataMap.get(i - 1) instanceof CRKMXB)
                            dataMap.remove(i - 1);
                    }
                    if (!crkmxbList.isEmpty()) {
                        msectionPositionMap.put(isDaiFuHe ? 3 : 2, crkmxbList.size());
                        for (CRKMXB item : crkmxbList) {
                            dataMap.add(item);
                        }
                    } else {
                        msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // Covers "0" and "3": the goods shown follow the selection.
            if (selectedCRKArray.isEmpty()) {
                // Clears synchronously with no request, so unticking the last record empties the
                // goods section immediately.
                for (int i = dataMap.size(); i > 0; i--) {
                    if (dataMap.get(i - 1) instanceof CRKMXB) {
                        dataMap.remove(i - 1);
                    }
                }
                // Key 3 with the notification block and 2 without is always the goods section.
                msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                notifyDataSetChanged();
            } else {
                Map objectMap = new HashMap();
                objectMap.put("DDID", ddb.getGUID());
                objectMap.put("DDLX", ddb.getDDLX());
                // Passes the live selection list, so the request sends the IDs held at the time it
                // is built.
                objectMap.put("CRKID", selectedCRKArray);
                CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(objectMap, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        crkmxbList = ((CRKModel003) data).getCRKMXB();
                        for (int i = dataMap.size(); i > 0; i--) {//删除之前，先删除缓存的商品出库单
                            if (dataMap.get(i - 1) instanceof CRKMXB)
                                dataMap.remove(i - 1);
                        }
                        if (!crkmxbList.isEmpty()) {
                            msectionPositionMap.put(isDaiFuHe ? 3 : 2, crkmxbList.size());
                            for (CRKMXB item : crkmxbList) {
                                dataMap.add(item);
                            }
                        } else {
                            msectionPositionMap.put(isDaiFuHe ? 3 : 2, 0);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }


    /**
     * Submits the review for the selected picking records. checkValue equal to the pass string
     * sends SHZT "1"; anything else sends "2". Pass first calls fsh: if it returns goods and act
     * is present, the goods check screen takes over with both parameter sets. Otherwise, and
     * always for return, churukufuhe runs and its success leads to notification, chat-group
     * handling and leaving the screen. An empty selection sends an empty CRKDSHB list.
     */
    public void chuKuFuHe(final Activity act, String checkValue) {
        final Map paramMapFSH = new HashMap();
        Map tzmap = new HashMap();
        // The direct review call always carries an empty notification; the real text and
        // recipients travel only in paramMapFSH.
        tzmap.put("TZNR", "");
        tzmap.put("BTZR", new ArrayList());
        if (context.getResources().getString(R.string.warehouseOutCheck_pass).equals(checkValue)) {
            ArrayList CRKDSHBList = new ArrayList();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map CRKDSHBObjectMap = new HashMap();
                // CKRK "0" is sent on every entry, for pass and return alike.
                CRKDSHBObjectMap.put("CKRK", "0");
                CRKDSHBObjectMap.put("CRKDID", selectedCRKArray.get(i));
                CRKDSHBObjectMap.put("SHZT", "1");
                CRKDSHBList.add(CRKDSHBObjectMap);
            }
            Map DDBMap = new HashMap();
            DDBMap.put("GUID", ddb.getGUID());
            DDBMap.put("DDLX", ddb.getDDLX());
            // Final so the nested callbacks can pass it on to SPHK001 or churukufuhe.
            final Map paramMap = new HashMap();
            paramMap.put("CRKDSHB", CRKDSHBList);
            paramMap.put("DDB", DDBMap);
            paramMap.put("TZ", tzmap);
            // paramMapFSH mirrors the review request but adds type "1", the real notification and
            // the order ID as a string, and is handed to the goods check screen.
            paramMapFSH.put("type", "1");
            paramMapFSH.put("CRKDSHB", CRKDSHBList);
            Map tzObjectMap = new HashMap();
            tzObjectMap.put("TZNR", tzNeRong);
            // May be null if the recipients row was never bound.
            tzObjectMap.put("BTZR", notificationPersonArray);
            paramMapFSH.put("TZ", tzObjectMap);
            paramMapFSH.put("DDID", ddb.getGUID().toString());
            paramMapFSH.put("DDB", DDBMap);
            CRKNet.fsh(paramMap, ddb.getGUID().toString(), new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    FSHModel001 fshModel001 = (FSHModel001) data;
                    // With act null, the flow falls back to the direct review call even when goods
                    // are returned.
                    if (!fshModel001.getGoods().isEmpty() && act != null) {
                        //跳转页面
                        if (((CKFH002) context).getConversationInfo() != null) {
                            // The check screen gets the existing conversation ID (if any) and both
                            // chat flags, so it can finish the same group handling itself.
                            paramMapFSH.put("conversationId", ((CKFH002) context).getConversationInfo().getId());
                        }
                        paramMapFSH.put("isCreateChartGroup", ((CKFH002) context).isCreateChartGroup());
                        paramMapFSH.put("isAddMembersToGroup", ((CKFH002) context).isAddMembersToGroup());
                        // Both maps are passed as given; paramMap is the one with the empty
                        // notification.
                        SPHK001.Companion.startAct(act, fshModel001, paramMapFSH, paramMap, 2);
                    } else {
                        //直接使用复核接口
                        CRKNet.churukufuhe(paramMap, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                // Sent without waiting for its reply; navigation below does not
                                // depend on it.
                                sendAtWhoMessage(ddb.getGUID(), tzNeRong, notificationPersonArray);
                                // No conversation yet and group creation wanted → create; an
                                // existing conversation and add-members wanted → add; otherwise
                                // leave the screen. Order type "7" or "8" returns to TBFUHE001,
                                // all others to CKFH001.
                                if (((CKFH002) context).getConversationInfo() == null && ((CKFH002) context).isCreateChartGroup()) {
                                    createOrderGroup(ddb.getGUID().toString(), notificationPersonArray);
                                } else if (((CKFH002) context).getConversationInfo() != null && ((CKFH002) context).isAddMembersToGroup()) {
                                    addMembersToGroup(ddb.getGUID().toString(), ((CKFH002) context).getConversationInfo().getId(), notificationPersonArray);
                                } else if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                                    ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                                } else {
                                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // The return path skips fsh and calls the review directly with SHZT "2".
            ArrayList CRKDSHBList = new ArrayList();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map CRKDSHBObjectMap = new HashMap();
                CRKDSHBObjectMap.put("CKRK", "0");
                CRKDSHBObjectMap.put("CRKDID", selectedCRKArray.get(i));
                CRKDSHBObjectMap.put("SHZT", "2");
                CRKDSHBList.add(CRKDSHBObjectMap);
            }
            Map DDBMap = new HashMap();
            DDBMap.put("GUID", ddb.getGUID());
            DDBMap.put("DDLX", ddb.getDDLX());
            Map paramMap = new HashMap();
            paramMap.put("CRKDSHB", CRKDSHBList);
            paramMap.put("DDB", DDBMap);
            paramMap.put("TZ", tzmap);
            // Only onSuccess is overridden, so this screen leaves only from there.
            CRKNet.churukufuhe(paramMap, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Return and pass share the same follow-up: notification, group handling and
                    // navigation.
                    sendAtWhoMessage(ddb.getGUID(), tzNeRong, notificationPersonArray);
                    if (((CKFH002) context).getConversationInfo() == null && ((CKFH002) context).isCreateChartGroup()) {
                        createOrderGroup(ddb.getGUID().toString(), notificationPersonArray);
                    } else if (((CKFH002) context).getConversationInfo() != null && ((CKFH002) context).isAddMembersToGroup()) {
                        addMembersToGroup(ddb.getGUID().toString(), ((CKFH002) context).getConversationInfo().getId(), notificationPersonArray);
                    } else if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                    } else {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the list is null or empty, so no @-message is sent without recipients;
     * content may be an empty string.
     */
    private void sendAtWhoMessage(BigInteger orderGuid, String content, ArrayList notificationPersonArray) {
        if (notificationPersonArray != null && notificationPersonArray.size() > 0) {
            final AtWhoModel atWhoModel = new AtWhoModel();
            // Module, business and object-type values are fixed for every message sent from here;
            // the order GUID is the object.
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10004"));
            atWhoModel.setBusinessId(new BigInteger("10018"));
            atWhoModel.setObjectId(orderGuid);
            atWhoModel.setContent(content);
            atWhoModel.setObjectType("1");
            atWhoModel.setToUsers(notificationPersonArray);

            // Both callbacks only defer to the base class; the result is not used.
            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long errcode, String errmsg) {
                    super.onFailure(errcode, errmsg);
                }
            });
        }
    }

    /**
     * 创建订单群聊
     *
     * @param orderID orderID
     */
    private void createOrderGroup(final String orderID, final ArrayList notificationPersonArray) {
        // Every path out of this call ends in leaving the screen, either directly or through
        // addMembersToGroup.
        IMNet.createConversation(false, true, new ArrayList(), orderID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply is treated like a failure: no event is posted and the screen is
                // left.
                if (data == null) {
                    if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                    } else {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    }
                } else {
                    CreateConversationResultModel resultModel = (CreateConversationResultModel) data;
                    // When add-members is not wanted, a refresh event with the new conversation ID
                    // tells chat views to reload before leaving.
                    if (!((CKFH002) context).isAddMembersToGroup()) {
                        RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                        refreshConversationEvent.setConversationId(resultModel.getId().toString());
                        RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                        if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                            ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                        } else {
                            ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                        }
                    } else {
                        // The new conversation ID is used, since the activity had none when the
                        // create path was chosen.
                        addMembersToGroup(orderID, resultModel.getId().toString(), notificationPersonArray);
                    }
                }
            }

            @Override
            public void onFailure(long errcode, String errmsg) {
                super.onFailure(errcode, errmsg);
                // Creation failure still leaves the screen; the review itself has already
                // succeeded.
                if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                    ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                } else {
                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                }
            }
        });
    }

    /**
     * 添加群聊成员
     **/
    private void addMembersToGroup(final String orderId, final String conversationId, final ArrayList notificationPersonArray) {
        // The flag is checked again because createOrderGroup also reaches here. With no
        // recipients, no request is made and the else branch only posts the refresh and leaves.
        if (((CKFH002) context).isAddMembersToGroup() && notificationPersonArray != null && notificationPersonArray.size() != 0) {
            List idList = new ArrayList();
            for (int i = 0; i < notificationPersonArray.size(); i++) {
                // GUIDs are turned into strings, since the group API takes a String array.
                idList.add(Util.objectTostring(notificationPersonArray.get(i)));
            }
            // Sized to the list, so toArray fills this array rather than allocating a new one.
            String[] ids = new String[idList.size()];
            idList.toArray(ids);
            IMNet.addIntoGroupChat(conversationId, ids, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Success and failure do the same thing: post a refresh for this conversation
                    // and leave the screen. A failed add does not block the flow.
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationId);
                    RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                    if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                    } else {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    }
                }

                @Override
                public void onFailure(long errcode, String errmsg) {
                    super.onFailure(errcode, errmsg);
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationId);
                    RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                    if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                    } else {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    }
                }
            });
        } else {
            // Same refresh and exit as the request paths, so every caller ends up on the list
            // screen.
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
            if (!ddb.getDDLX().equals("7") && !ddb.getDDLX().equals("8")) {
                ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
            } else {
                ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
            }
        }
    }
}
