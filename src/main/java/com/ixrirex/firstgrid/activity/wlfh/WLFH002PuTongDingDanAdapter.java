/*
 * Drives a three-section order list: section 0 shows receiver details from a DDB row, section 1
 * lists outbound WLDB rows that can be ticked, and section 2 lists CRKMXB goods lines with their
 * batch rows. All rows live in one flat list, dataMap, indexed by the positions the SectionAdapter
 * superclass passes to getView, and each row's views are cached in a WLFH002SPHolder. Tapping an
 * outbound row rebuilds the selection, asks WLNet for a goods summary, replaces the section-2
 * entries, updates slzj and the section-2 row count, and refreshes the list. The logistics-number
 * link reads ddbModel, so a section-0 row must be bound first.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW020;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.WLModel012;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.SPPHXQ;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A position reaches getView as an index into dataMap, and its section decides which layout and
 * binder handle it.
 */
public class WLFH002PuTongDingDanAdapter extends SectionAdapter {
    /**
     * One flat row list shared with the caller. It holds DDB rows, WLDB rows, CRKMXB goods lines,
     * or an empty-string placeholder when the summary returned no goods, and the summary callback
     * edits it in place.
     */
    private List<Object> dataMap;
    private Context context;
    /**
     * CRKIDs of every checked WLDB row in dataMap order. It is rebuilt on each row tap and sent as
     * the CRKID request parameter.
     */
    private ArrayList selectedWLDArray;
    /**
     * Compared with the logistics_send string to decide whether rows that have a GUID show their
     * checkbox.
     */
    private String selectState;
    /**
     * Replaced every time a section-0 row is bound. The logistics-number link reads it to pass
     * receiver details on.
     */
    private DDB ddbModel;
    /**
     * Goods lines from the latest summary response.
     */
    private List<CRKMXB> shangPingArray;
    /**
     * Total quantity: the sum of SL over the latest summary's goods lines, for example 2 + 5 = 7.
     * It is 0 before any response or after an empty one, and 0 switches the section-2 header to
     * the choose-list prompt.
     */
    int slzj;
    /**
     * Shown in the three logistics fields of a WLDB row that has no GUID.
     */
    private static final String DEFAULT_SHOW_WULIUDAN_LIST = "- - - - -";
    /**
     * The same map given to the superclass constructor. The summary callback writes section 2's
     * row count under key 2.
     */
    private Map<Integer, Integer> msectionPositionMap;

    /**
     * The selection starts empty. Nothing counts as selected until a row tap rebuilds it from the
     * checked flags.
     */
    public WLFH002PuTongDingDanAdapter(Map<Integer, Integer> sectionPositonMap, List<Object> dataMap, Context context, DDB ddb, String selectState) {

        super(sectionPositonMap);
        this.dataMap = dataMap;
        this.context = context;
        this.selectedWLDArray = new ArrayList();
        this.msectionPositionMap = sectionPositonMap;
        this.selectState = selectState;
    }

    public ArrayList getSelectedWLDArray() {
        return selectedWLDArray;
    }

    /**
     * The next row tap clears and refills whichever list is held here.
     */
    public void setSelectedWLDArray(ArrayList selectedWLDArray) {
        this.selectedWLDArray = selectedWLDArray;
    }


    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so IDs move when the summary callback removes or appends
        // rows.
        return position;
    }

    /**
     * Binds one row. It picks the layout by section, fills it through the matching binder, then
     * sets header and footer visibility for that position.
     */
    @Override
    protected View getView(final int section, int position, View convertView, ViewGroup parent) {
        WLFH002SPHolder holder;
        // A layout is inflated only when there is no view to recycle. A recycled view is expected
        // to carry a WLFH002SPHolder tag from an earlier bind.
        if (convertView == null) {
            if (section == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz, null);
                ((FGTextView) convertView.findViewById(R.id.tv_sectionTitle)).setText(R.string.receiving_info_text);
            } else if (1 == section) {
                convertView = LayoutInflater.from(context).inflate(R.layout.wlfh002_chukudan, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.wlfh002_spqd_item, null);
            }
            holder = new WLFH002SPHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WLFH002SPHolder) convertView.getTag();
        }

        if (section == 0) {
            shouHuoXinXi(holder, position);
            View layout_header = convertView.findViewById(R.id.bhck_lvdz_section);
            // The inline header is shown only at positions that sectionVisible accepts and hidden
            // on every other row of the section.
            if (sectionVisible(position)) {
                layout_header.setVisibility(View.VISIBLE);
            } else {
                layout_header.setVisibility(View.GONE);
            }

        } else if (1 == section) {
            wuLiuFaHuoXinXi(holder, position);
            View layout_header = convertView.findViewById(R.id.bhck_lvdz_section);
            FGTextView tv_toubu = (FGTextView) convertView.findViewById(R.id.tv_toubuview);
            if (sectionVisible(position)) {
                layout_header.setVisibility(View.VISIBLE);
                tv_toubu.setVisibility(View.VISIBLE);

            } else {
                layout_header.setVisibility(View.GONE);
                tv_toubu.setVisibility(View.GONE);
            }
            LinearLayout footer = (LinearLayout) convertView.findViewById(R.id.ly_footview);
            // The footer appears only on the last row of section 1. For example, if the section
            // starts at position 1 with 3 rows, 1 + 3 - 1 shows it at position 3.
            if (getCountForSection(1) + getPositionForSection(1) - 1 == position) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }

        } else {
            shangPingQingDanXinXi(position, holder);

            View layout_header = convertView.findViewById(R.id.wlfh002_spqd_section);

            // Mirrors the section-2 header in getSectionView: a prompt with the tag hidden while
            // slzj is 0, otherwise the formatted total with the tag shown.
            if (slzj==0){
                ((FGTextView) layout_header.findViewById(R.id.tv_slzj)).setText(context.getResources().getString(R.string.pleaseChooseLibraryList));
                ((FGTextView) layout_header.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.GONE);
            }else {
                ((FGTextView) layout_header.findViewById(R.id.tv_slzj)).setText(String.format(context.getString(R.string.jianshu), slzj));
                ((FGTextView) layout_header.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.VISIBLE);

            }
            if (sectionVisible(position)) {
                layout_header.setVisibility(View.VISIBLE);

            } else {
                layout_header.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Inflates a new header view on every call. Section 2's header reads slzj at call time, so it
     * reflects the latest summary.
     */
    @Override
    public View getSectionView(int section) {
        // Sections 0 and 1 share one header layout, titled 收货信息 and 出库单. Any section above 2 gets no header.
        if (0 == section) {
            View layout_header = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            ((FGTextView) layout_header.findViewById(R.id.tv_sectionTitle)).setText(R.string.receiving_info_text);

            return layout_header;
        } else if (1 == section) {

            View layout_header = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            ((FGTextView) layout_header.findViewById(R.id.tv_sectionTitle)).setText(R.string.outbound_order_text);

            return layout_header;

        } else if (2 == section) {
            View layout_header = LayoutInflater.from(context).inflate(R.layout.wlfh002_spqd_section, null);
            if (slzj==0){
                ((FGTextView) layout_header.findViewById(R.id.tv_slzj)).setText(context.getResources().getString(R.string.pleaseChooseLibraryList));

                ((FGTextView) layout_header.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.GONE);

            }else {
                ((FGTextView) layout_header.findViewById(R.id.tv_slzj)).setText(String.format(context.getString(R.string.jianshu), slzj));
                ((FGTextView) layout_header.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.VISIBLE);

            }
            return layout_header;

        }

        return null;
    }

    /**
     * 收货信息
     *
     * @param holder WLFH002SPHolder
     */
    private void shouHuoXinXi(WLFH002SPHolder holder, int position) {
        //收货信息
        ddbModel = (DDB) this.getItem(position);
        // Stores the bound DDB in ddbModel as well as displaying it, which is what later
        // logistics-link taps depend on.
        holder.getTvName().setText(ddbModel.getSHLXR());
        holder.getTvPhoneNum().setText(ddbModel.getSHLXRDH());
        holder.getTvSHDZ().setText(ddbModel.CKDZMC(ddbModel.getSHDZ()));
        holder.getTvSHDZXX().setText(ddbModel.SHDZMC(ddbModel.getSHDZ()));
        // The arrival date is shown as yyyy-MM-dd, while outbound rows use yyyy/MM/dd.
        holder.getTvSHSJ().setText(Util.dateStringWithFormat(Util.objectTostring(ddbModel.getDHRQ()), "yyyy-MM-dd"));

    }


    /**
     * 物流发货信息
     *
     * @param holder   WLFH002SPHolder
     * @param position position
     */
    private void wuLiuFaHuoXinXi(WLFH002SPHolder holder, int position) {
        // Assumes every section-1 position holds a WLDB.
        final WLDB wldb = (WLDB) dataMap.get(position);
        holder.getTvCKDH().setText(Util.objectTostring(wldb.getCRKID()));
        holder.getTvFHZT().setText(wldb.CKZT());
        holder.getImgCheckBox().setTag(position);
        if (wldb.isChecked()) {

            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);
        } else {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        holder.getLy().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this row, then rescans all of dataMap instead of adding or removing one
                // ID, so the selection always matches the checked flags.
                wldb.setChecked(!wldb.isChecked());
                selectedWLDArray.clear();
                for (int i = 0; i < dataMap.size(); i++) {
                    if (dataMap.get(i) instanceof WLDB) {
                        WLDB wldb = (WLDB) dataMap.get(i);
                        if (wldb.isChecked()) {
                            selectedWLDArray.add(wldb.getCRKID());
                        }

                    }
                }

                Log.i("selectedCRKArray里有几项", Util.objectTostring(selectedWLDArray.size()));
                Map paramsMap = new HashMap();
                // The whole CRKID list goes to the summary request as a single parameter,
                // including when it is empty.
                paramsMap.put("CRKID", selectedWLDArray);
                WLNet.wuLiuFaHuoShangPinHuiZongWithParams(paramsMap, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object modelClass) {
                        super.onSuccess(modelClass);

                        WLModel012 wlModel012 = (WLModel012) modelClass;
                        shangPingArray = wlModel012.getCRKMXB();
                        // Removes the first empty-string placeholder, if any, left by an earlier
                        // empty response.
                        dataMap.remove("");
                        slzj = 0;

                        if (!shangPingArray.isEmpty()) {

                            // Walks backwards so that removing index i-1 never shifts an entry
                            // that has not been visited yet.
                            for (int i = dataMap.size(); i > 0; i--) {
                                if (dataMap.get(i-1) instanceof CRKMXB) {

                                    dataMap.remove(i-1);
                                }
                            }

                            for (CRKMXB crkmxb : shangPingArray) {
                                // Newly added goods lines start collapsed, with their batch rows
                                // hidden.
                                crkmxb.setShow(false);
                                dataMap.add(crkmxb);
                                slzj += crkmxb.getSL();
                            }
                            // Section 2 then has one row per goods line, so 3 lines give a count
                            // of 3.
                            msectionPositionMap.put(2, shangPingArray.size());

                        } else {
                            for (int i = dataMap.size(); i > 0; i--) {
                                if (dataMap.get(i-1) instanceof CRKMXB) {

                                    dataMap.remove(i-1);
                                }
                            }

                            // The placeholder keeps section 2 at one row so its header still
                            // shows. shangPingQingDanXinXi hides that row's goods block.
                            dataMap.add("");
                            slzj=0;
                            msectionPositionMap.put(2, 1);


                        }
                        notifyDataSetChanged();

                    }
                });

            }
        });

        //处理背景色和checkBox显示与否
        int chileCount = holder.getLy().getChildCount();

        // Rows without a GUID show dashes, always show the checkbox and get the colorBaise
        // background.
        if (wldb.getGUID() == null) {
            holder.getTvWLDH().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            holder.getTvCKCK().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            holder.getTvFHRQ().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            holder.getImgCheckBox().setVisibility(View.VISIBLE);
            // Recolours RelativeLayouts found up to three levels under ly, descending only through
            // LinearLayouts. Other views, and anything deeper, keep their colour.
            for (int i = 0; i < chileCount; i++) {

                if (holder.getLy().getChildAt(i) instanceof RelativeLayout) {

                    holder.getLy().getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
                } else if (holder.getLy().getChildAt(i) instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) holder.getLy().getChildAt(i);
                    int childCount2 = layout.getChildCount();
                    for (int j = 0; j < childCount2; j++) {
                        if (layout.getChildAt(j) instanceof RelativeLayout) {
                            layout.getChildAt(j).setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));

                        } else if (layout.getChildAt(j) instanceof LinearLayout) {

                            LinearLayout layout1 = ((LinearLayout) layout.getChildAt(j));

                            int childCount3 = layout1.getChildCount();
                            for (int k = 0; k < childCount3; k++) {
                                if (layout1.getChildAt(k) instanceof RelativeLayout) {

                                    layout1.getChildAt(k).setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
                                }
                            }
                        }

                    }
                }
            }

        } else {
            // When selectState is not logistics_send the checkbox is INVISIBLE, so it keeps its
            // space. The row tap listener above is attached in either case.
            if (context.getString(R.string.logistics_send).equals(selectState)) {
                holder.getImgCheckBox().setVisibility(View.VISIBLE);
            } else {
                holder.getImgCheckBox().setVisibility(View.INVISIBLE);
            }

            holder.getTvWLDH().setText(Util.objectTostring(wldb.getWLDH()));
            holder.getTvCKCK().setText(wldb.getCKMC());
            holder.getTvFHRQ().setText(Util.dateStringWithFormat(Util.objectTostring(wldb.getSFSJ()), "yyyy/MM/dd"));
            for (int i = 0; i < chileCount; i++) {

                if (holder.getLy().getChildAt(i) instanceof RelativeLayout) {

                    holder.getLy().getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, R.color.colorYiFaHuo));
                } else if (holder.getLy().getChildAt(i) instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) holder.getLy().getChildAt(i);
                    int childCount2 = layout.getChildCount();
                    for (int j = 0; j < childCount2; j++) {
                        if (layout.getChildAt(j) instanceof RelativeLayout) {
                            layout.getChildAt(j).setBackgroundColor(ContextCompat.getColor(context, R.color.colorYiFaHuo));

                        } else if (layout.getChildAt(j) instanceof LinearLayout) {

                            LinearLayout layout1 = ((LinearLayout) layout.getChildAt(j));

                            int childCount3 = layout1.getChildCount();
                            for (int k = 0; k < childCount3; k++) {
                                if (layout1.getChildAt(k) instanceof RelativeLayout) {

                                    layout1.getChildAt(k).setBackgroundColor(ContextCompat.getColor(context, R.color.colorYiFaHuo));
                                }
                            }
                        }

                    }
                }
            }

        }


        holder.getTvWLDH().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WLFH004 only for rows with a GUID. It passes that GUID plus receiver
                // details taken from ddbModel, which must already be set by a section-0 bind.
                if (wldb.getGUID() != null) {

                    Intent intent = new Intent(context, WLFH004.class);
                    intent.putExtra("wlDh", Util.objectTostring(wldb.getGUID()));//物流单GUID
                    intent.putExtra("shouhuoDizhick", ddbModel.CKDZMC(ddbModel.getSHDZ()));//仓库
                    intent.putExtra("shouHuodizhi", ddbModel.SHDZMC(ddbModel.getSHDZ()));//地址
                    intent.putExtra("SHSJ", Util.dateStringWithFormat(Util.objectTostring(ddbModel.getDHRQ()), "yyyy-MM-dd"));//收货时间
                    intent.putExtra("receiverName", ddbModel.getSHLXR());//收货人姓名
                    intent.putExtra("receiverPhone", ddbModel.getSHLXRDH());//收货人电话
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * 商品清单信息
     *
     * @param position 位置
     * @param holder   WLFH002SPHolder
     */
    private void shangPingQingDanXinXi(int position, WLFH002SPHolder holder) {


        // Non-CRKMXB entries at these positions, such as the empty-string placeholder, fall to the
        // branch that hides the goods block.
        if (dataMap.get(position) instanceof CRKMXB) {
            holder.getTvWLBH().setText(((CRKMXB) dataMap.get(position)).getSPBH());//物流编号

            // When the brand name is empty, "-" is appended to the label instead.
            holder.getTvPPMC().setText(context.getString(R.string.ppwz) + (TextUtils.isEmpty(((CRKMXB) dataMap.get(position)).getPPMC()) ? "-" : ((CRKMXB) dataMap.get(position)).getPPMC()));//品牌名称
            holder.getTvSPMC().setText(((CRKMXB) dataMap.get(position)).getSPMC());//商品名称
            holder.getTvDFHSL().setText(Util.objectTostring(((CRKMXB) dataMap.get(position)).getSL()));
            //品号容器
            holder.getRysp().setVisibility(View.VISIBLE);
            final CRKMXB crkmxb = (CRKMXB) dataMap.get(position);
            // An empty batch list still clears the container, so a recycled view shows no stale
            // batch rows.
            if (crkmxb.getSPPHXQ().size() == 0) {
                holder.getLinearLayout().removeAllViews();
            }


            for (int i = 0; i < crkmxb.getSPPHXQ().size(); i++) {
                final SPPHXQ sPhxqmodel = (SPPHXQ) crkmxb.getSPPHXQ().get(i);
                View lastChildView;

                // Looks for an earlier batch row tagged with this index to reuse instead of
                // inflating a new one.
                if (holder.getLinearLayout().findViewWithTag(i) != null) {

                    lastChildView = holder.getLinearLayout().findViewWithTag(i);
                } else {
                    lastChildView = LayoutInflater.from(context).inflate(R.layout.wlfh002_ph_ry, null);
                }

                // The container is cleared after the tag-0 child has been fetched, so that child
                // is kept and re-added. From i = 1 on, the container holds only this pass's rows
                // and fresh rows are inflated. For example, rebinding a view that had 3 batch rows
                // to 2 batches reuses row 0, inflates row 1, and drops the old rows 1 and 2.
                if (i == 0) {
                    holder.getLinearLayout().removeAllViews();
                }
                FGTextView tvPH = (FGTextView) lastChildView.findViewById(R.id.tv_ph);
                FGTextView tvSL = (FGTextView) lastChildView.findViewById(R.id.tv_sl);
                tvPH.setText(context.getString(R.string.phwz) + sPhxqmodel.getSPPH());
                tvSL.setText("x" + Util.objectTostring(sPhxqmodel.getSL()));
                FGTextView btnMJ = (FGTextView) lastChildView.findViewById(R.id.btn_MJ);

                // The sterilization button appears only when the batch has a non-empty list of
                // numbers.
                if (sPhxqmodel.getSterilization_number() != null && sPhxqmodel.getSterilization_number().size() > 0) {

                    btnMJ.setVisibility(View.VISIBLE);
                    btnMJ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GTYW020.class);
                            intent.putExtra("SPBH", crkmxb.getSPBH());
                            intent.putExtra("SPPH", sPhxqmodel.getSPPH());
                            intent.putExtra("MJPH", (ArrayList) sPhxqmodel.getSterilization_number());
                            context.startActivity(intent);

                        }
                    });
                } else {
                    btnMJ.setVisibility(View.GONE);
                    // Clearing the listener stops a reused row from keeping an older batch's
                    // handler.
                    btnMJ.setOnClickListener(null);
                }
                holder.getLinearLayout().addView(lastChildView);
                // Tagging with the index lets a later bind find this row through findViewWithTag.
                lastChildView.setTag(i);

            }

            // The expanded state lives on the CRKMXB, so it survives view recycling.
            if (crkmxb.isShow()) {

                holder.getLinearLayout().setVisibility(View.VISIBLE);
                holder.getImgPH().setImageResource(R.drawable.icon_xiangshang3x);
                holder.getTvFGX().setVisibility(View.VISIBLE);

            } else {
                holder.getLinearLayout().setVisibility(View.GONE);
                holder.getImgPH().setImageResource(R.drawable.icon_xiangxia3x);
                holder.getTvFGX().setVisibility(View.INVISIBLE);
            }

        } else {

            // Placeholder and other non-CRKMXB rows show no goods block.
            holder.getRysp().setVisibility(View.GONE);
        }
    }
}
