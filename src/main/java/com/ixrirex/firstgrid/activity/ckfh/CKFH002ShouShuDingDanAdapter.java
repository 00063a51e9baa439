/*
 * Drives a sectioned list for reviewing an order: checkable picking records, an optional
 * notification section with mentioned people and a message, the order's receiving details, its
 * staff details and its goods lines. Ticking a record rebuilds selectedCRKArray, reloads the goods
 * lines through CRKNet, writes the goods section's new row count into the section map and
 * refreshes the list. chuKuFuHe submits the selected records as passed or sent back. It then may
 * send a mention message, create or extend a chat group, and return to an earlier screen. The
 * mention data it sends is captured only while notification rows are bound, and the context must
 * be a CKFH002 activity.
 */
package com.ixrirex.firstgrid.activity.ckfh;

import android.app.Activity;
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
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * isDaiFuHe selects one of two layouts. With it set there are five sections: 0 picking, 1
 * notification, 2 receiving, 3 staff and 4 goods. Without it there are four, and the notification
 * section is dropped, so each later section index moves down by one.
 */
public class CKFH002ShouShuDingDanAdapter extends SectionAdapter {

    /**
     * Same reference that was passed to the base constructor. Its values are used as row counts
     * per section key: the value under key 0 gives the last picking row, and the goods count is
     * rewritten under key 4, or 3, after each reload.
     */
    private Map<Integer, Integer> msectionPositionMap;
    /**
     * GUIDs of the checked picking records, in crkdbList order. It is cleared and rebuilt on every
     * checkbox tap, and chuKuFuHe reads it as the records to submit.
     */
    private ArrayList selectedCRKArray;
    private Context context;
    /**
     * Titles of every section after the picking section, in display order. They are sent to
     * SideMenu as its list, so index i stands for section i + 1.
     */
    private List<String> mData;
    private DDB ddb;
    private ArrayList<YHB> arrSelectData;
    private boolean isDaiFuHe;

    /**
     * Picking records. getView's position indexes this list directly for section 0.
     */
    private List<CRKDB> crkdbList;
    /**
     * Goods lines shown in the last section. Each successful reload in huoQvchurukushangping
     * replaces the whole list.
     */
    private List<CRKMXB> crkmxbList;

    /**
     * Only element 0 is read, cast to String, as the message text of the notification section.
     */
    List<Object> dataMap;
    /**
     * GUIDs of the people in arrSelectData, rebuilt each time the first notification row is bound.
     * It stays null until then, and stays null for good in the four-section mode; sendAtWhoMessage
     * checks for null.
     */
    private ArrayList notificationPersonArray;
    /**
     * Message text copied from dataMap, or set to empty, whenever a non-first notification row is
     * bound. It is null before that and in the four-section mode.
     */
    private String tzNeRong;

    public ArrayList getSelectedCRKArray() {
        return selectedCRKArray;
    }

    /**
     * Replaces the list object itself. The next checkbox tap clears and refills whichever list is
     * set here, and chuKuFuHe submits it.
     */
    public void setSelectedCRKArray(ArrayList selectedCRKArray) {
        this.selectedCRKArray = selectedCRKArray;
    }

    /**
     * Keeps the caller's lists and map as given and builds the title list. The order-notification
     * title is put first only in the five-section mode, which keeps mData aligned with sections 1
     * onward in both modes.
     */
    public CKFH002ShouShuDingDanAdapter(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, List<CRKMXB> crkmxbList, List<CRKDB> crkdbList, boolean isDaiFuHe, ArrayList<YHB> arrSelectData, List<Object> dataMap) {
        super(sectionPositionMap);
        this.context = context;
        this.isDaiFuHe = isDaiFuHe;
        this.crkdbList = crkdbList;
        this.crkmxbList = crkmxbList;
        this.ddb = ddb;
        this.dataMap = dataMap;
        this.arrSelectData = arrSelectData;
        selectedCRKArray = new ArrayList();
        msectionPositionMap = sectionPositionMap;
        mData = new ArrayList<>();
        if (isDaiFuHe) {
            mData.add(context.getString(R.string.orderNoti));
            mData.add(context.getString(R.string.operationInfo));
            mData.add(context.getString(R.string.staffInfo));
            mData.add(context.getString(R.string.goodsList));
        } else {
            mData.add(context.getString(R.string.operationInfo));
            mData.add(context.getString(R.string.staffInfo));
            mData.add(context.getString(R.string.goodsList));
        }
    }


    /**
     * Rows expose no item object, so this returns null for every index.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position itself serves as the id.
        return i;
    }

    /**
     * Goods index of the goods row being bound, recomputed on every goods bind before it is passed
     * to peiHuoShangPingXinXi.
     */
    int row;

    /**
     * Returns a row view for a section type and a running position across all sections. A new view
     * gets its section's layout plus a CKFH002SSHolder stored as its tag; a recycled view hands
     * back the holder from its tag. The section's binder then fills the holder, and the header
     * inside the row is shown or hidden according to sectionVisible.
     */
    @Override
    public View getView(int type, int position, View convertView, ViewGroup parent) {
        View view = null;

        if (isDaiFuHe) {
            CKFH002SSHolder holder = null;
            // Types follow section indexes. In this mode 1 is the notification row, 2 receiving, 3
            // staff, and anything above 3 a goods row.
            if (convertView == null) {
                if (type == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_item, null);
                } else if (1 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.gtyw_liuyan, null);
                } else if (2 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item, null);
                } else if (3 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
                holder = new CKFH002SSHolder(view);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (CKFH002SSHolder) view.getTag();
            }

            // A picking row binds crkdbList at this same position, so picking rows must come first
            // in the list.
            if (type == 0) {
                jianHuoXinXi(holder, position);
                View section = view.findViewById(R.id.ckfh002_jhjl_section);
                View foot = view.findViewById(R.id.bhck_jhjl_foot);
                if (sectionVisible(position)) {
                    section.setVisibility(View.VISIBLE);
                } else {
                    section.setVisibility(View.GONE);
                }
                // The footer appears only under the last picking row. When the value under key 0
                // is 3, only position 2 shows it.
                if (position == msectionPositionMap.get(0) - 1) {
                    foot.setVisibility(View.VISIBLE);
                } else {
                    foot.setVisibility(View.GONE);
                }
            } else if (1 == type) {
                // A notification row uses the same layout for both of its rows, and only the
                // labels and content differ.
                View headview = view.findViewById(R.id.shoushustction);

                View foot = view.findViewById(R.id.bhck_jhjl_foot);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.orderNoti));
                headview.setOnClickListener(gotoAnchorPointActivity);

                // Where sectionVisible holds, the header shows and the footer hides; on the other
                // rows it is the reverse.
                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                    foot.setVisibility(View.GONE);
                } else {
                    headview.setVisibility(View.GONE);
                    foot.setVisibility(View.VISIBLE);
                }

                // The first notification row lists the mentioned people as "@name " entries and
                // records their GUIDs in the same order. With no selected people the text is empty
                // and the list is empty.
                if (position == getPositionForSection(1)) {
                    FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_txs);
                    FGTextView tvContent = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                    tvName.setText(context.getString(R.string.datashei));
                    StringBuilder tzr = new StringBuilder();
                    // A fresh list is made on each bind, so the list submitted later reflects
                    // arrSelectData as of the last bind of this row.
                    notificationPersonArray = new ArrayList();
                    if (!arrSelectData.isEmpty()) {
                        for (YHB yhb : arrSelectData) {
                            tzr.append("@");
                            tzr.append(yhb.getYHXM());
                            tzr.append(" ");
                            notificationPersonArray.add(yhb.getGUID());
                        }
                    }
                    tvContent.setText(tzr.toString());
                } else {
                    FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_txs);
                    FGTextView tvContent = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                    tvName.setText(context.getString(R.string.liuyan));
                    // Any other notification row shows dataMap element 0 and stores it in
                    // tzNeRong. A null or empty value clears both, so chuKuFuHe sends whatever
                    // this row last showed.
                    if (!Util.isNullAndEmptyWithString((String) dataMap.get(0))) {
                        tvContent.setText(((tzNeRong = (String) dataMap.get(0))));
                    } else {
                        tvContent.setText("");
                        tzNeRong = "";
                    }
                }
            } else if (2 == type) {
                // Receiving details are filled from the order on every bind, independent of
                // position.
                shouHuoXinXi(holder);
                View headview = view.findViewById(R.id.shoushustction);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.operationInfo));
                headview.setOnClickListener(gotoAnchorPointActivity);

                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                } else {
                    headview.setVisibility(View.GONE);
                }

            } else if (3 == type) {
                // Staff details also come from the order alone.
                renYuanXinXi(holder);

                View headview = view.findViewById(R.id.shoushustction);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.staffInfo));
                headview.setOnClickListener(gotoAnchorPointActivity);
                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                } else {
                    headview.setVisibility(View.GONE);
                }
            } else {
                View headview = view.findViewById(R.id.bhck_phsphz_section);
                // Turns the running position into a goods index. It subtracts the picking rows and
                // the four rows this offset reserves for sections 1 to 3. With three picking
                // records, position 7 becomes goods row 0.
                row = position - crkdbList.size() - 4;
                peiHuoShangPingXinXi(holder, row);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.headTitle);
                textView.setText(context.getString(R.string.goodsList));
                headview.setOnClickListener(gotoAnchorPointActivity);
                // The goods header is the only header whose image is forced visible.
                FGImageView imgFGImageView = (FGImageView) headview.findViewById(R.id.imageView8);
                imgFGImageView.setVisibility(View.VISIBLE);

                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                } else {
                    headview.setVisibility(View.GONE);
                }
            }
        } else {
            // Four-section mode. The steps are the same with types shifted down by one: 1
            // receiving, 2 staff, above 2 goods.
            CKFH002SSHolder holder = null;
            if (convertView == null) {
                if (type == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_item, null);
                } else if (1 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item, null);
                } else if (2 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
                holder = new CKFH002SSHolder(view);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (CKFH002SSHolder) view.getTag();
            }

            if (type == 0) {
                jianHuoXinXi(holder, position);
                View section = view.findViewById(R.id.ckfh002_jhjl_section);
                View foot = view.findViewById(R.id.bhck_jhjl_foot);
                if (sectionVisible(position)) {
                    section.setVisibility(View.VISIBLE);
                } else {
                    section.setVisibility(View.GONE);
                }
                if (position == msectionPositionMap.get(0) - 1) {
                    foot.setVisibility(View.VISIBLE);
                } else {
                    foot.setVisibility(View.GONE);
                }
            } else if (1 == type) {
                // In this mode type 1 is the receiving row, since there is no notification section
                // before it.
                shouHuoXinXi(holder);
                View headview = view.findViewById(R.id.shoushustction);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.operationInfo));
                headview.setOnClickListener(gotoAnchorPointActivity);
                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                } else {
                    headview.setVisibility(View.GONE);
                }
            } else if (2 == type) {
                renYuanXinXi(holder);

                View headview = view.findViewById(R.id.shoushustction);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.staffInfo));
                headview.setOnClickListener(gotoAnchorPointActivity);
                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                } else {
                    headview.setVisibility(View.GONE);
                }
            } else {

                View headview = view.findViewById(R.id.bhck_phsphz_section);
                FGTextView textView = (FGTextView) headview.findViewById(R.id.headTitle);
                textView.setText(context.getString(R.string.goodsList));
                headview.setOnClickListener(gotoAnchorPointActivity);
                FGImageView imgFGImageView = (FGImageView) headview.findViewById(R.id.imageView8);
                imgFGImageView.setVisibility(View.VISIBLE);

                // Same mapping with two rows reserved for the two detail sections. With three
                // picking records, position 5 becomes goods row 0.
                row = position - crkdbList.size() - 2;
                peiHuoShangPingXinXi(holder, row);
                if (sectionVisible(position)) {
                    headview.setVisibility(View.VISIBLE);
                } else {
                    headview.setVisibility(View.GONE);
                }


            }
        }
        return view;
    }


    /**
     * Builds a fresh header for a section index. The titles and tap handler match the headers
     * embedded in rows. Section 0 gets the picking header with no title or listener set.
     */
    @Override
    public View getSectionView(int section) {
        View vx = null;
        if (isDaiFuHe) {
            if (section == 0) {
                vx = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_section, null);
            } else if (section == 1) {
                vx = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.orderNoti));
                vx.setOnClickListener(gotoAnchorPointActivity);
            } else if (section == 2) {
                vx = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.operationInfo));
                vx.setOnClickListener(gotoAnchorPointActivity);
            } else if (section == 3) {
                vx = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.staffInfo));
                vx.setOnClickListener(gotoAnchorPointActivity);
            } else {
                vx = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.headTitle);
                textView.setText(context.getString(R.string.goodsList));
                vx.setOnClickListener(gotoAnchorPointActivity);
            }
        } else {
            if (section == 0) {
                vx = LayoutInflater.from(context).inflate(R.layout.ckfh002_jhjl_section, null);
            } else if (section == 1) {
                vx = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.operationInfo));
                vx.setOnClickListener(gotoAnchorPointActivity);
            } else if (section == 2) {
                vx = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.ssdd_ssxx);
                textView.setText(context.getString(R.string.staffInfo));
                vx.setOnClickListener(gotoAnchorPointActivity);
            } else {
                vx = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
                FGTextView textView = (FGTextView) vx.findViewById(R.id.headTitle);
                textView.setText(context.getString(R.string.goodsList));
                vx.setOnClickListener(gotoAnchorPointActivity);
            }
        }
        return vx;
    }

    /**
     * Shared tap handler for every titled header. It opens SideMenu with the section titles under
     * "values" and the fixed "isFromPag" value, using request code 1, and plays the side-menu
     * animations. The casts need the adapter's context to be a CKFH002.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList) mData);
            intent.putExtras(bundle);
            ((CKFH002) context).startActivityForResult(intent, 1);
            ((CKFH002) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };


    /**
     * 收货信息
     */
    private void shouHuoXinXi(CKFH002SSHolder holder) {
        holder.getTvShr().setText(ddb.getSHLXR());
        // The warehouse name and the address name are both looked up from the same SHDZ value
        // through the order's own methods.
        holder.getTvShck().setText(ddb.CKDZMC(ddb.getSHDZ()));
        holder.getTvShdz().setText(ddb.SHDZMC(ddb.getSHDZ()));
        // The required arrival time keeps hours and minutes, while SSRQ on the next line shows
        // only the date.
        holder.getTvYqshsj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        holder.getTvSssj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));
        holder.getTvSsbw().setText(ddb.getBWMC());
        holder.getTvRl().setText(ddb.getRLMC());
        holder.getTvSjhm().setText(ddb.getSHLXRDH());
    }

    /**
     * 拣货信息
     */
    private void jianHuoXinXi(CKFH002SSHolder holder, final int position) {
        // position is a crkdbList index here, so it must be below crkdbList.size().
        final CRKDB crkdb = crkdbList.get(position);
        // The record GUID is shown as text, and goToChuKuDanXiangQing reads that text back as the
        // document number.
        holder.getTvJHJL().setText(Util.objectTostring(crkdb.getGUID()));
        holder.getTvCKCZR().setText(crkdb.getYHXM());
        // An empty picker name shows "-".
        holder.getTvJHR().setText(TextUtils.isEmpty(crkdb.getJHR()) ? "-" : crkdb.getJHR());
        holder.getTvZT().setText(crkdb.CRKZTMC(crkdb.getSHZT(), context));

        holder.getTvJHJL().setOnClickListener(goToChuKuDanXiangQing);
        // The checkbox image follows the record's checked flag on every bind, so a recycled row
        // does not keep another record's tick.
        if (crkdb.isChecked()) {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);
        } else {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        // A new listener is set on each bind, so a tap always acts on the record this row
        // currently shows.
        holder.getImgCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles this record, then rebuilds the whole selection from every checked record
                // instead of adding or removing one GUID. The list therefore stays in crkdbList
                // order.
                crkdb.setChecked(!crkdb.isChecked());
                selectedCRKArray.clear();
                for (int i = 0; i < crkdbList.size(); i++) {
                    CRKDB item = crkdbList.get(i);
                    if (item.isChecked()) {
                        selectedCRKArray.add(item.getGUID());
                    }
                }
                // Reloads goods for the order's review status CKSHZT, not for this record's SHZT.
                huoQvchurukushangping(ddb.getCKSHZT());
            }
        });


        // SHZT picks one background colour for the four cells and the row, and any unknown value
        // uses the fallback colour. Only "0" leaves the checkbox visible, so only those records
        // can be ticked here.
        if ("1".equals(crkdb.getSHZT())) {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        } else if ("2".equals(crkdb.getSHZT())) {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        } else if ("0".equals(crkdb.getSHZT())) {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            holder.getImgCheckBox().setVisibility(View.VISIBLE);
        } else {
            holder.getRyczrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRyjhrColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRydhColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRyztColor().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            holder.getRelativeLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));

            holder.getImgCheckBox().setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 人员信息
     */
    private void renYuanXinXi(CKFH002SSHolder holder) {
        // Fills the staff cells from the order. Each extra name row for FSYSMC1 to FSYSMC3 is
        // hidden when its name is null or empty, while the first name row always shows.
        holder.getTvBrxm().setText(ddb.getBRXM());
        // The sex code is turned into display text by Util.getSex.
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
     * 配货商品信息
     */
    private void peiHuoShangPingXinXi(CKFH002SSHolder holder, int position) {
        // position here is the goods index worked out in getView, not the list row.
        final CRKMXB crkmxb = crkmxbList.get(position);
        // The code and the brand get their label strings as prefixes. Each quantity goes through
        // Util.objectTostring.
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
     * Reloads the goods list for the review status ckshzt. Status "0" shows only the selected
     * records' goods, and an empty list when none is selected. Status "3" shows the selected
     * records' goods, or the whole order's goods when none is selected. Any other status always
     * shows the whole order's goods and ignores the selection. The new row count is stored under
     * key 4, or key 3 without the notification section, before each refresh.
     */
    private void huoQvchurukushangping(String ckshzt) {

        // Status "3" with nothing selected asks for the whole order's goods by sending an empty
        // CRKID list. The else branch below also runs at once: it sets the goods count to 0 and
        // refreshes. When this callback arrives later, it restores the full list and count.
        if ("3".equals(ckshzt) && selectedCRKArray.isEmpty()) {
            Map map = new HashMap();
            map.put("DDID", ddb.getGUID());
            map.put("DDLX", ddb.getDDLX());
            map.put("CRKID", new ArrayList<>());
            CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    CRKModel003 crkModel003 = (CRKModel003) data;
                    crkmxbList = crkModel003.getCRKMXB();
                    // The count is written under key 4 with the notification section and under key
                    // 3 without it, which is the goods section's key in each mode.
                    msectionPositionMap.put(isDaiFuHe ? 4 : 3, crkmxbList.size());
                    notifyDataSetChanged();
                }
            });
        }

        // For any status other than "0" and "3", the whole order's goods are always fetched and
        // the selection is ignored.
        if (!"0".equals(ckshzt) && !"3".equals(ckshzt)) {
            Map map = new HashMap();
            map.put("DDID", ddb.getGUID());
            map.put("DDLX", ddb.getDDLX());
            map.put("CRKID", new ArrayList<>());
            CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    CRKModel003 crkModel003 = (CRKModel003) data;
                    crkmxbList = crkModel003.getCRKMXB();
                    // The count is the fetched list's size, or 0 when the list is empty.
                    if (!crkmxbList.isEmpty()) {
                        msectionPositionMap.put(isDaiFuHe ? 4 : 3, crkmxbList.size());
                    } else {
                        msectionPositionMap.put(isDaiFuHe ? 4 : 3, 0);
                    }

                    notifyDataSetChanged();
                }
            });
        } else {
            // For statuses "0" and "3", an empty selection empties the goods section at once with
            // no request. Otherwise only the selected records' goods are fetched.
            if (selectedCRKArray.isEmpty()) {
                msectionPositionMap.put(isDaiFuHe ? 4 : 3, 0);
                notifyDataSetChanged();
            } else {
                Map map = new HashMap();
                map.put("DDID", ddb.getGUID());
                map.put("DDLX", ddb.getDDLX());
                // The selection list itself goes into the request as CRKID.
                map.put("CRKID", selectedCRKArray);
                CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        CRKModel003 crkModel003 = (CRKModel003) data;
                        crkmxbList = crkModel003.getCRKMXB();
                        if (!crkmxbList.isEmpty()) {
                            msectionPositionMap.put(isDaiFuHe ? 4 : 3, crkmxbList.size());
                        } else {
                            msectionPositionMap.put(isDaiFuHe ? 4 : 3, 0);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }


    /**
     * Tap handler for a picking record's GUID text. It opens GTYW012 with the order id, the whole
     * order object and the tapped text as CKDH, using request code 1001. The view must be an
     * FGTextView and the context a CKFH002.
     */
    View.OnClickListener goToChuKuDanXiangQing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FGTextView tv = (FGTextView) v;
            Intent intent = new Intent(context, GTYW012.class);
            intent.putExtra("DDID", ddb.getGUID());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DDB", ddb);
            intent.putExtra("CKDH", Util.objectTostring(tv.getText()));
            intent.putExtras(bundle);
            ((CKFH002) context).startActivityForResult(intent, 1001);
        }
    };

    /**
     * Submits the review of every selected picking record. The literal "通过" marks them SHZT "1";
     * any other value marks them "2" and submits straight away. The "通过" path first calls
     * CRKNet.fsh. It submits here only when that returns no goods or act is null; otherwise both
     * request maps go to SPHK001. After a submission here succeeds, the mention message goes out
     * and the chat-group step, or a return to an earlier screen, follows.
     */
    public void chuKuFuHe(final Activity act, String value) {

        // The notification block of the direct submission is blank: empty text and no recipients.
        // The captured message and mentions go only in the fsh request and in the separate mention
        // message.
        Map tz = new HashMap();
        tz.put("TZNR", "");
        tz.put("BTZR", new ArrayList<String>());

        if ("通过".equals(value)) {

            // One entry per selected GUID, with CKRK "0". An empty selection sends an empty list.
            List<Map> crkdsh = new ArrayList<>();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map crkd = new HashMap();
                crkd.put("CKRK", "0");
                crkd.put("CRKDID", selectedCRKArray.get(i));
                crkd.put("SHZT", "1");
                crkdsh.add(crkd);
            }

            // Only the order's GUID and DDLX go into the direct submission.
            Map ddbmap = new HashMap();
            ddbmap.put("GUID", ddb.getGUID());
            ddbmap.put("DDLX", ddb.getDDLX());
            Map mapin = new HashMap();
            mapin.put("CRKDSHB", crkdsh);
            mapin.put("DDB", ddbmap);
            mapin.put("TZ", tz);

            // The fsh request carries the same entries plus the captured message, the mention list
            // and the whole order. The callback captures it and adds chat-group fields to it
            // before handing it on.
            final HashMap mapin1 = new HashMap();
            mapin1.put("type", "1");
            mapin1.put("CRKDSHB", crkdsh);
            Map putTz = new HashMap();
            putTz.put("TZNR", tzNeRong);
            putTz.put("BTZR", notificationPersonArray);
            mapin1.put("TZ", putTz);
            mapin1.put("DDID", ddb.getGUID().toString());
            mapin1.put("DDB", ddb);


            CRKNet.fsh(mapin1, ddb.getGUID().toString(), new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    FSHModel001 fshModel001 = (FSHModel001) data;
                    // When fsh returns no goods, or there is no activity to start from, the direct
                    // submission runs here.
                    if (fshModel001.getGoods().isEmpty() || act == null) {
                        CRKNet.churukufuhe(mapin, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);

                                sendAtWhoMessage(ddb.getGUID(), tzNeRong, notificationPersonArray);
                                // Follow-up after success. With no conversation yet and group
                                // creation on, a group is created. With an existing conversation
                                // and member adding on, the mentioned people are added. Otherwise
                                // the screen returns at once: order types "7" and "8" go to
                                // TBFUHE001, and all others to CKFH001.
                                if (((CKFH002) context).getConversationInfo() == null && ((CKFH002) context).isCreateChartGroup()) {
                                    createOrderGroup(ddb.getGUID().toString(), notificationPersonArray);
                                } else if (((CKFH002) context).getConversationInfo() != null && ((CKFH002) context).isAddMembersToGroup()) {
                                    addMembersToGroup(ddb.getGUID().toString(), ((CKFH002) context).getConversationInfo().getId(), notificationPersonArray);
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
                        // Otherwise SPHK001 receives the fsh result and both maps. The
                        // conversation id goes with them when one exists, along with both group
                        // flags.
                        if (((CKFH002) context).getConversationInfo() != null) {
                            mapin1.put("conversationId", ((CKFH002) context).getConversationInfo().getId());
                        }
                        mapin1.put("isCreateChartGroup", ((CKFH002) context).isCreateChartGroup());
                        mapin1.put("isAddMembersToGroup", ((CKFH002) context).isAddMembersToGroup());
                        SPHK001.Companion.startAct(act, fshModel001, mapin1, mapin, 1);
                    }
                }
            });

        } else {
            // For any value other than "通过", the same entries are built with SHZT "2" and
            // submitted directly, with no fsh check. The follow-up after success matches the other
            // path.
            List<Map> crkdsh = new ArrayList<>();
            for (int i = 0; i < selectedCRKArray.size(); i++) {
                Map crkd = new HashMap();
                crkd.put("CKRK", "0");
                crkd.put("CRKDID", selectedCRKArray.get(i));
                crkd.put("SHZT", "2");
                crkdsh.add(crkd);
            }

            Map ddbmap = new HashMap();
            ddbmap.put("GUID", ddb.getGUID());
            ddbmap.put("DDLX", ddb.getDDLX());
            Map mapin = new HashMap();
            mapin.put("CRKDSHB", crkdsh);
            mapin.put("DDB", ddbmap);
            mapin.put("TZ", tz);

            CRKNet.churukufuhe(mapin, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    sendAtWhoMessage(ddb.getGUID(), tzNeRong, notificationPersonArray);
                    if (((CKFH002) context).getConversationInfo() == null && ((CKFH002) context).isCreateChartGroup()) {
                        createOrderGroup(ddb.getGUID().toString(), notificationPersonArray);
                    } else if (((CKFH002) context).getConversationInfo() != null && ((CKFH002) context).isAddMembersToGroup()) {
                        addMembersToGroup(ddb.getGUID().toString(), ((CKFH002) context).getConversationInfo().getId(), notificationPersonArray);
                    } else {
                        if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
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
     * Sends the mention message only when there is at least one recipient; a null or empty list
     * sends nothing. The app, module, business and object-type values are fixed, and the order id
     * is the object. Both callbacks only call the base class, so the outcome does not change the
     * navigation that the caller continues in parallel.
     */
    private void sendAtWhoMessage(BigInteger orderId, String tzNeRong, ArrayList notificationPersonArray) {
        if (notificationPersonArray != null && notificationPersonArray.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10004"));
            atWhoModel.setBusinessId(new BigInteger("10018"));
            atWhoModel.setObjectId(orderId);
            atWhoModel.setContent(tzNeRong);
            atWhoModel.setObjectType("1");
            atWhoModel.setToUsers(notificationPersonArray);
            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long s, String message) {
                    super.onFailure(s, message);
                }
            });
        }
    }

    /**
     * Creates a conversation tied to the order with an empty member list. A null result or a
     * failure still returns to the earlier screen. On success, with member adding off, a refresh
     * event carrying the new id is posted and the screen returns. Otherwise the mentioned people
     * are first added to the new conversation.
     */
    private void createOrderGroup(final String orderId, final ArrayList toUsers) {
        IMNet.createConversation(false, true, new ArrayList<String>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    } else {
                        ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                    }
                    return;
                }

                CreateConversationResultModel resultModel = (CreateConversationResultModel) data;
                if (!((CKFH002) context).isAddMembersToGroup()) {
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(resultModel.getId().toString());
                    // Posted on RxBus under EVENT_CONVERSATION_CHAT_PUSH_INFO so that subscribers
                    // can refresh the conversation with this id.
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

                    if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                    } else {
                        ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                    }
                } else {
                    // The new conversation's id replaces the one that CKFH002 lacked, so the
                    // members are added to the group just created.
                    addMembersToGroup(orderId, resultModel.getId().toString(), toUsers);
                }
            }

            @Override
            public void onFailure(long s, String message) {
                super.onFailure(s, message);
                if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                } else {
                    ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                }
            }
        });
    }

    /**
     * 把通知人员添加进群聊里面
     */
    private void addMembersToGroup(final String orderId, final String id, ArrayList toUsers) {
        // With member adding off, this posts the refresh event for conversation id and returns.
        // Otherwise each recipient is made a String through Util.objectTostring and sent as an
        // array. Success and failure both post the refresh and return, and a null or empty list
        // skips the request, so every path here ends in pop2SpecialActivity.
        if (!((CKFH002) context).isAddMembersToGroup()) {
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(id);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

            if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
            } else {
                ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
            }
        } else {
            if (toUsers != null && toUsers.size() != 0) {
                List<String> users = new ArrayList<>();
                for (Object object : toUsers) {
                    users.add((Util.objectTostring(object)));
                }
                // toArray fills this right-sized array in place, and that array is what
                // addIntoGroupChat receives.
                String[] strings = new String[users.size()];
                users.toArray(strings);

                IMNet.addIntoGroupChat(id, strings, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                        refreshConversationEvent.setConversationId(id);
                        RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                        if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                            ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                        } else {
                            ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                        }
                    }

                    @Override
                    public void onFailure(long s, String message) {
                        // A failure is handled like a success here: the conversation is still
                        // refreshed and the screen still returns.
                        super.onFailure(s, message);

                        RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                        refreshConversationEvent.setConversationId(id);
                        RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                        if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                            ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                        } else {
                            ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                        }
                    }
                });
            } else {
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(id);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    ((CKFH002) context).pop2SpecialActivity(TBFUHE001.class);
                } else {
                    ((CKFH002) context).pop2SpecialActivity(CKFH001.class);
                }
            }
        }
    }
}
