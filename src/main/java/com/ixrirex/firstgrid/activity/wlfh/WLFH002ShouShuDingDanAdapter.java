/*
 * Drives a sectioned Android list for one DDB record's delivery screen: rows of outbound WLDB
 * records, two blocks of DDB details, and a goods list, all held in one flat list of mixed
 * objects. Ticking a WLDB row rebuilds the set of selected CRKID values, asks WLNet for the goods
 * summary of those records, and swaps the goods rows in the flat list for the reply before
 * redrawing. A per-section row-count map is shared with the SectionAdapter base, so the goods
 * count written into it after each reply changes how the base lays out section 3. Header taps open
 * a side menu listing the three section titles, and row taps open detail screens.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Section 0 shows WLDB rows, sections 1 and 2 show fields of the single DDB, and any other section
 * shows CRKMXB rows or an empty-string placeholder; each section has a header both inside its rows
 * and as a separate view from getSectionView.
 */
public class WLFH002ShouShuDingDanAdapter extends SectionAdapter {
    /**
     * Flat list of every row in every section, indexed by the same position getView receives; it
     * is mutated here when a goods reply arrives, so WLDB, CRKMXB and the "" placeholder sit side
     * by side.
     */
    private List<Object> dataMap;
    private Context context;
    /**
     * These three titles are also sent to the side menu as the anchor list; the goods section has
     * no entry.
     */
    private List<String> mData;//sectionview的标题
    /*选中的出库单数组*/
    private ArrayList selectedWLDArray;
    /**
     * Same map object given to the superclass; key 3 is rewritten with the goods-row count after
     * each reply, or 1 when only the placeholder remains.
     */
    private Map<Integer, Integer> msectionPositionMap;

    /**
     * Single record whose fields fill sections 1 and 2 and the extras sent to the WLFH004 screen.
     */
    private DDB ddb;
    //物流单记录“- - - - -”
    private static final String DEFAULT_SHOW_WULIUDAN_LIST = "- - - - -";
    /**
     * Last goods list received; slzj below holds the sum of their SL values, 0 before any reply or
     * after an empty one, which switches the goods header to its prompt text.
     */
    private List<CRKMXB> shangPingArray;
    // 记录数量
    int slzj;

    /**
     * Compared with R.string.logistics_send to decide whether checkboxes of records that already
     * have a GUID are shown.
     */
    private String selectState;

    public ArrayList getSelectedWLDArray() {
        return selectedWLDArray;
    }

    /**
     * A replaced list is still cleared and refilled by the next row tap, so entries a caller puts
     * in it do not survive that tap.
     */
    public void setSelectedWLDArray(ArrayList selectedWLDArray) {
        this.selectedWLDArray = selectedWLDArray;
    }

    /**
     * The section-count map goes straight to the base class and is kept here too, so later puts
     * reach both; context must be a WLFH002 activity because the header click handler casts it.
     */
    public WLFH002ShouShuDingDanAdapter(Map<Integer, Integer> msectionPositionMap, List<Object> dataMap, Context context, DDB ddb, String state) {
        super(msectionPositionMap);
        this.dataMap = dataMap;
        this.context = context;
        selectedWLDArray = new ArrayList();
        this.msectionPositionMap = msectionPositionMap;
        this.ddb = ddb;
        this.selectState = state;


        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.goodsList));
    }

    @Override
    public Object getItem(int i) {

        return dataMap.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    protected View getView(int section, final int index, View convertView, ViewGroup viewGroup) {

        // A recycled convertView keeps the layout it was first inflated with; only a null
        // convertView picks a layout by section.
        WLFH002Holder spHolder = null;
        if (convertView == null) {
            if (section == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.wlfh002_chukudan,
                        null);
            } else if (1 == section) {
                convertView = LayoutInflater.from(context).inflate(R.layout.wlfh002_ddxq_ssxx,
                        null);
            } else if (2 == section) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item,
                        null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.wlfh002_spqd_item,
                        null);

            }
            spHolder = new WLFH002Holder(convertView);
            convertView.setTag(spHolder);
        } else {
            spHolder = (WLFH002Holder) convertView.getTag();
        }

        if (section == 0) {
            //物流发货信息
            wuLiuFaHuoXinXi(spHolder, index);
            View chuKuDanSection = convertView.findViewById(R.id.bhck_lvdz_section);
            TextView tvToubuview = (TextView) convertView.findViewById(R.id.tv_toubuview);
            // Each row layout carries its own copy of the section header, shown only where
            // sectionVisible(index) is true for that position.
            if (sectionVisible(index)) {
                chuKuDanSection.setVisibility(View.VISIBLE);
                tvToubuview.setVisibility(View.VISIBLE);
            } else {
                chuKuDanSection.setVisibility(View.GONE);
                tvToubuview.setVisibility(View.GONE);
            }
            LinearLayout chukufoot = (LinearLayout) convertView.findViewById(R.id.ly_footview);
            // Footer only on the last row of section 0: with the section starting at position 0
            // and holding 3 rows, 3 + 0 - 1 gives index 2.
            if (getCountForSection(0) + getPositionForSection(0) - 1 == index) {
                chukufoot.setVisibility(View.VISIBLE);
            } else {
                chukufoot.setVisibility(View.GONE);
            }

        } else if (1 == section) {
            shouShuXinXi(spHolder);
            View ddSection = convertView.findViewById(R.id.shoushustction);
            FGTextView shoushuddxx = (FGTextView) ddSection.findViewById(R.id.ssdd_ssxx);
            shoushuddxx.setText(context.getString(R.string.operationInfo));
            // Same handler as the standalone headers, so tapping an inline header also opens the
            // side menu.
            ddSection.setOnClickListener(gotoAnchorPointActivity);
            if (sectionVisible(index)) {
                ddSection.setVisibility(View.VISIBLE);
            } else {
                ddSection.setVisibility(View.GONE);
            }
        } else if (2 == section) {
            //患者病人信息
            renYuanXinXi(spHolder);
            View ddSection = convertView.findViewById(R.id.shoushustction);
            FGTextView shoushuddxx = (FGTextView) ddSection.findViewById(R.id.ssdd_ssxx);
            shoushuddxx.setText(context.getString(R.string.staffInfo));
            ddSection.setOnClickListener(gotoAnchorPointActivity);
            if (sectionVisible(index)) {
                ddSection.setVisibility(View.VISIBLE);
            } else {
                ddSection.setVisibility(View.GONE);
            }
        } else {
            //商品清单信息
            shangPingQingDanXinXi(index, spHolder);
            View spshoushuddSection = convertView.findViewById(R.id.wlfh002_spqd_section);
            // slzj stays 0 until a non-empty goods reply arrives, so the header shows the prompt
            // and hides the tag; otherwise it shows the formatted piece total.
            if (slzj == 0) {
                FGTextView jianshu = (FGTextView) spshoushuddSection.findViewById(R.id.tv_slzj);
                jianshu.setText(context.getResources().getString(R.string.pleaseChooseLibraryList));
                FGTextView tagTextView = (FGTextView) spshoushuddSection.findViewById(R.id.tv_LibraryListTag);
                tagTextView.setVisibility(View.GONE);
            } else {
                FGTextView jianshu = (FGTextView) spshoushuddSection.findViewById(R.id.tv_slzj);
                jianshu.setText(String.format(context.getString(R.string.jianshu), slzj));
                FGTextView tagTextView = (FGTextView) spshoushuddSection.findViewById(R.id.tv_LibraryListTag);
                tagTextView.setVisibility(View.VISIBLE);
            }
            spshoushuddSection.setOnClickListener(gotoAnchorPointActivity);
            if (sectionVisible(index)) {
                spshoushuddSection.setVisibility(View.VISIBLE);
            } else {
                spshoushuddSection.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public View getSectionView(int sectionIndex) {
        // Builds a new header view on every call, with no reuse; its content matches the inline
        // header getView draws for the same section.
        if (sectionIndex == 0) {
            View section = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section,
                    null);
            return section;
        } else if (sectionIndex == 1) {
            View ddSection = LayoutInflater.from(context).inflate(R.layout.shoushustction,
                    null);
            FGTextView shoushuddxx = (FGTextView) ddSection.findViewById(R.id.ssdd_ssxx);
            shoushuddxx.setText(context.getString(R.string.operationInfo));
            ddSection.setOnClickListener(gotoAnchorPointActivity);
            return ddSection;
        } else if (sectionIndex == 2) {
            View ddSection = LayoutInflater.from(context).inflate(R.layout.shoushustction,
                    null);
            FGTextView shoushuddxx = (FGTextView) ddSection.findViewById(R.id.ssdd_ssxx);
            shoushuddxx.setText(context.getString(R.string.staffInfo));
            ddSection.setOnClickListener(gotoAnchorPointActivity);
            return ddSection;
        } else {
            View spshoushuddSection = LayoutInflater.from(context).inflate(R.layout.wlfh002_spqd_section,
                    null);
            // slzj is read when the view is built, so a header built before a reply keeps the
            // prompt text until it is built again.
            if (slzj == 0) {
                FGTextView jianshu = (FGTextView) spshoushuddSection.findViewById(R.id.tv_slzj);
                jianshu.setText(context.getResources().getString(R.string.pleaseChooseLibraryList));
                FGTextView tagTextView = (FGTextView) spshoushuddSection.findViewById(R.id.tv_LibraryListTag);
                tagTextView.setVisibility(View.GONE);
            } else {
                FGTextView jianshu = (FGTextView) spshoushuddSection.findViewById(R.id.tv_slzj);
                jianshu.setText(String.format(context.getString(R.string.jianshu), slzj));
                FGTextView tagTextView = (FGTextView) spshoushuddSection.findViewById(R.id.tv_LibraryListTag);
                tagTextView.setVisibility(View.VISIBLE);
            }
            spshoushuddSection.setOnClickListener(gotoAnchorPointActivity);
            return spshoushuddSection;
        }
    }

    /*
    物流出库信息
     */
    private void wuLiuFaHuoXinXi(WLFH002Holder spHolder, int index) {
        // The index is used directly as a dataMap position, so every position in section 0 must
        // hold a WLDB or this cast fails.
        final WLDB wldb = (WLDB) dataMap.get(index);

        //出库单号
        spHolder.getTvCKDH().setText(Util.objectTostring(wldb.getCRKID()));
        //配送状态
        spHolder.getTvFHZT().setText(wldb.CKZT());
        spHolder.getImgCheckBox().setTag(Integer.valueOf(index));
        if (wldb.isChecked()) {
            spHolder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);
        } else {
            spHolder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        // The listener goes on the whole row layout and closes over this row's wldb, so rebinding
        // a recycled row replaces it with one for the new record.
        spHolder.getLy().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling first means the scan below already counts this row in its new state.
                wldb.setChecked(!wldb.isChecked());
                // The selection is rebuilt from every WLDB in dataMap rather than patched, so it
                // matches the checked flags, in list order.
                selectedWLDArray.clear();
                for (int i = 0; i < dataMap.size(); i++) {
                    if (dataMap.get(i) instanceof WLDB) {
                        WLDB wldb = (WLDB) dataMap.get(i);
                        if (wldb.isChecked() == true) {
                            selectedWLDArray.add(wldb.getCRKID());
                        }
                    }
                }
                Log.i("selectedCRKArray里有几项", Util.objectTostring(selectedWLDArray.size()));
                Map<String, Object> mapBaseParam = new HashMap<String, Object>();
                // The list itself is sent under CRKID; an empty list is still sent when the last
                // row is unticked.
                mapBaseParam.put("CRKID", selectedWLDArray);


                // The reply arrives later; all list edits and the redraw happen in onSuccess, so
                // nothing below changes unless it succeeds.
                WLNet.wuLiuFaHuoShangPinHuiZongWithParams(mapBaseParam, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        WLModel012 wlFaHuo012 = (WLModel012) t;
                        shangPingArray = wlFaHuo012.getCRKMXB();
                        // Drops the first "" placeholder if one exists, so an earlier empty reply
                        // does not leave it behind among new goods.
                        dataMap.remove("");
                        slzj = 0;
                        if (shangPingArray.isEmpty() != true) {
                            // Walks backwards so a removal does not shift the next element to be
                            // checked; with 5 items whose positions 3 and 4 are CRKMXB, it removes
                            // 4 then 3 without skipping.
                            for (int i = dataMap.size(); i > 0; i--) {
                                if (dataMap.get(i - 1) instanceof CRKMXB) {
                                    dataMap.remove(i - 1);
                                }
                            }

                            for (CRKMXB crkmxb : shangPingArray) {
                                // New goods start collapsed; their batch list shows only once
                                // isShow becomes true.
                                crkmxb.setShow(false);
                                dataMap.add(crkmxb);
                                // SL is cast to long and narrowed to int, so a value beyond int
                                // range wraps; slzj is the running total, e.g. SL values 3 and 5
                                // give 8.
                                int sl = (int) (long) crkmxb.getSL();
                                slzj = slzj + sl;
                            }
                            // Section 3 now has one row per goods item, e.g. 2 items give count 2.
                            msectionPositionMap.put(3, shangPingArray.size());

                        } else {
                            for (int i = dataMap.size(); i > 0; i--) {
                                if (dataMap.get(i - 1) instanceof CRKMXB) {
                                    dataMap.remove(i - 1);
                                }
                            }
                            // An empty reply leaves a single "" row so section 3 still has a row
                            // to carry its header, and its count is set to 1.
                            dataMap.add("");
                            slzj = 0;
                            msectionPositionMap.put(3, 1);
                        }
                        // The redraw makes getView and the headers reread dataMap, slzj and the
                        // new section count.
                        notifyDataSetChanged();
                    }
                });


            }
        });

        int count = spHolder.getLy().getChildCount();
        //判断物流单号是否为空，分情况赋值
        if (wldb.getGUID() == null) {
            spHolder.getTvWLDH().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            spHolder.getTvCKCK().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            spHolder.getTvFHRQ().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            spHolder.getImgCheckBox().setVisibility(View.VISIBLE);
            // Paints RelativeLayouts up to three levels deep: direct children, children of child
            // LinearLayouts, and RelativeLayouts inside those LinearLayouts' LinearLayout
            // children; other views keep their colour.
            for (int i = 0; i < count; i++) {
                if (spHolder.getLy().getChildAt(i) instanceof RelativeLayout) {
                    spHolder.getLy().getChildAt(i).setBackgroundColor(
                            ContextCompat.getColor(context, R.color.colorBaise));
                } else if (spHolder.getLy().getChildAt(i) instanceof LinearLayout) {
                    LinearLayout childrenlayout = (LinearLayout) spHolder.getLy().getChildAt(i);
                    int childnum = childrenlayout.getChildCount();
                    for (int j = 0; j < childnum; j++) {
                        if (childrenlayout.getChildAt(j) instanceof RelativeLayout) {
                            childrenlayout.getChildAt(j).setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
                        } else if (childrenlayout.getChildAt(j) instanceof LinearLayout) {
                            LinearLayout childlylayout = (LinearLayout) childrenlayout.getChildAt(j);
                            int lynumber = childlylayout.getChildCount();
                            for (int k = 0; k < lynumber; k++) {
                                if (childlylayout.getChildAt(k) instanceof RelativeLayout) {
                                    childlylayout.getChildAt(k).setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Records with a GUID can be ticked only while selectState equals the logistics_send
            // string.
            if (context.getString(R.string.logistics_send).equals(selectState)) {
                spHolder.getImgCheckBox().setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the checkbox's space in the layout, unlike GONE.
                spHolder.getImgCheckBox().setVisibility(View.INVISIBLE);
            }


            spHolder.getTvWLDH().setText(Util.objectTostring(wldb.getWLDH()));
            spHolder.getTvCKCK().setText(wldb.getCKMC());
            // SFSJ is turned to a string and reformatted as year/month/day.
            spHolder.getTvFHRQ().setText(Util.dateStringWithFormat(Util.objectTostring(wldb.getSFSJ()), "yyyy/MM/dd"));
            // Same three-level walk as above, with the colour used for records that have a GUID.
            for (int i = 0; i < count; i++) {
                if (spHolder.getLy().getChildAt(i) instanceof RelativeLayout) {
                    spHolder.getLy().getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, R.color.colorYiFaHuo));
                } else if (spHolder.getLy().getChildAt(i) instanceof LinearLayout) {
                    LinearLayout childrenlayout = (LinearLayout) spHolder.getLy().getChildAt(i);
                    int childnum = childrenlayout.getChildCount();
                    for (int j = 0; j < childnum; j++) {
                        if (childrenlayout.getChildAt(j) instanceof RelativeLayout) {
                            childrenlayout.getChildAt(j).setBackgroundColor(ContextCompat.getColor(context, R.color.colorYiFaHuo));
                        } else if (childrenlayout.getChildAt(j) instanceof LinearLayout) {
                            LinearLayout childlylayout = (LinearLayout) childrenlayout.getChildAt(j);
                            int lynumber = childlylayout.getChildCount();
                            for (int k = 0; k < lynumber; k++) {
                                if (childlylayout.getChildAt(k) instanceof RelativeLayout) {
                                    childlylayout.getChildAt(k).setBackgroundColor(ContextCompat.getColor(context, R.color.colorYiFaHuo));
                                }
                            }
                        }
                    }
                }
            }
        }


        // The number opens WLFH004 only for records with a GUID; tapping the dashes of one without
        // a GUID does nothing.
        spHolder.getTvWLDH().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //出库单详情
                if (wldb.getGUID() != null) {
                    Intent intent = new Intent(context, WLFH004.class);
                    intent.putExtra("wlDh", Util.objectTostring(wldb.getGUID()));
                    // Warehouse and address names both come from the same SHDZ value through two
                    // different DDB lookups.
                    intent.putExtra("shouhuoDizhick", ddb.CKDZMC(ddb.getSHDZ()));
                    intent.putExtra("shouHuodizhi", ddb.SHDZMC(ddb.getSHDZ()));
                    intent.putExtra("SHSJ", Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd HH:mm:ss"));
                    intent.putExtra("receiverName", ddb.getSHLXR());
                    intent.putExtra("receiverPhone", ddb.getSHLXRDH());
                    context.startActivity(intent);
                }

            }
        });


    }

    /*
    手术医嘱信息
     */
    private void shouShuXinXi(WLFH002Holder spHolder) {
        // Fills section 1 purely from ddb, so every row of that section shows the same values.
        spHolder.getTvYYMC().setText(ddb.getYYMC());
        spHolder.getTvShr().setText(ddb.getSHLXR());
        spHolder.getTvShck().setText(ddb.CKDZMC(ddb.getSHDZ()));
        spHolder.getTvShdz().setText(ddb.SHDZMC(ddb.getSHDZ()));
        // Due time keeps hours and minutes, while SSRQ below is shown as a date only.
        spHolder.getTvYqshsj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        spHolder.getTvSssj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));
        spHolder.getTvCPLX().setText(ddb.getSSLXMC());
        spHolder.getTvSSMC().setText(ddb.getSSMC());
        spHolder.getTvCPX().setText(ddb.getYWXMC());
        spHolder.getTvSsbw().setText(ddb.getBWMC());
        spHolder.getTvRl().setText(ddb.getRLMC());
        spHolder.getTvSjhm().setText(ddb.getSHLXRDH());
        spHolder.getTvBZ().setText(ddb.getDDMS());


    }

    /*
    人员信息
     */
    private void renYuanXinXi(WLFH002Holder spHolder) {
        // Fills section 2 from ddb; the sex value goes through Util.getSex before display.
        spHolder.getTvBrxm().setText(ddb.getBRXM());
        spHolder.getTvXb().setText(Util.getSex(ddb.getBRXB()));
        spHolder.getTvZyh().setText(ddb.getZYH());
        spHolder.getTvBrcwh().setText(ddb.getCWH());
        spHolder.getTvSsys1().setText(ddb.getYSMC());
        spHolder.getTvSsys2().setText(ddb.getFSYSMC1());
        spHolder.getTvSsys3().setText(ddb.getFSYSMC2());
        spHolder.getTvSsys4().setText(ddb.getFSYSMC3());

        // Each of RlYs2 to RlYs4 is hidden when its FSYSMC value is null or empty, so only filled
        // names take up space; the first name row is always shown.
        if (Util.isNullAndEmptyWithString(ddb.getFSYSMC1())) {
            spHolder.getRlYs2().setVisibility(View.GONE);

        } else {
            spHolder.getRlYs2().setVisibility(View.VISIBLE);

        }
        if (Util.isNullAndEmptyWithString(ddb.getFSYSMC2())) {
            spHolder.getRlYs3().setVisibility(View.GONE);

        } else {
            spHolder.getRlYs3().setVisibility(View.VISIBLE);

        }

        if (Util.isNullAndEmptyWithString(ddb.getFSYSMC3())) {
            spHolder.getRlYs4().setVisibility(View.GONE);

        } else {
            spHolder.getRlYs4().setVisibility(View.VISIBLE);

        }


    }

    /*
            商品清单信息
            */
    private void shangPingQingDanXinXi(int index, WLFH002Holder Holder) {
        // Only CRKMXB rows are filled; the "" placeholder falls to the else branch and its goods
        // block is hidden.
        if (dataMap.get(index) instanceof CRKMXB) {
            Holder.getTvWLBH().setText(((CRKMXB) dataMap.get(index)).getSPBH());
            String ppmc = ((CRKMXB) (dataMap.get(index))).getPPMC();
            // An empty or null PPMC is shown as "-" after the prefix string.
            Holder.getTvPPMC().setText(context.getString(R.string.ppwz) + (TextUtils.isEmpty(ppmc) ? "-" : ((CRKMXB) dataMap.get(index)).getPPMC()));
            Holder.getTvSPMC().setText(((CRKMXB) dataMap.get(index)).getSPMC());
            Holder.getTvDFHSL().setText(Util.objectTostring(((CRKMXB) (dataMap.get(index))).getSL()));
            Holder.getRysp().setVisibility(View.VISIBLE);

            final CRKMXB crkmxb = ((CRKMXB) (dataMap.get(index)));
            // With no batch entries the container is cleared so a recycled row shows no stale
            // batches.
            if (crkmxb.getSPPHXQ().size() == 0) {
                Holder.getLinearLayout().removeAllViews();
            }
            for (int i = 0; i < crkmxb.getSPPHXQ().size(); i++) {
                final SPPHXQ spphxq = (SPPHXQ) crkmxb.getSPPHXQ().get(i);
                View view;
                // Looks in the row's container for a batch view tagged with this position before
                // inflating a new one.
                if (Holder.getLinearLayout().findViewWithTag(i) != null) {
                    view = Holder.getLinearLayout().findViewWithTag(i);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.wlfh002_ph_ry, null);
                }

                // Clearing comes after the lookup for position 0, so that row's view can be
                // reused; for later positions only views re-added in this loop remain, so they are
                // inflated anew.
                if (i == 0) {
                    Holder.getLinearLayout().removeAllViews();
                }
                FGTextView tvph = (FGTextView) view.findViewById(R.id.tv_ph);
                FGTextView tvsl = (FGTextView) view.findViewById(R.id.tv_sl);
                tvph.setText(context.getString(R.string.phwz) + spphxq.getSPPH());
                tvsl.setText("x" + Util.objectTostring(spphxq.getSL()));

                FGTextView btnMJ = (FGTextView) view.findViewById(R.id.btn_MJ);
                // The button appears only when the batch has a non-null, non-empty sterilization
                // list; otherwise its listener is removed so a recycled view cannot open an
                // earlier batch.
                if (!(spphxq.getSterilization_number() == null)
                        && spphxq.getSterilization_number().size() > 0) {
                    btnMJ.setVisibility(View.VISIBLE);
                    btnMJ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, GTYW020.class);
                            intent.putExtra("SPBH", crkmxb.getSPBH());
                            intent.putExtra("SPPH", spphxq.getSPPH());
                            intent.putExtra("MJPH", (ArrayList) spphxq.getSterilization_number());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    btnMJ.setVisibility(View.GONE);
                    btnMJ.setOnClickListener(null);
                }
                Holder.getLinearLayout().addView(view);
                // The tag is set after adding so the next bind can find this view by its position.
                view.setTag(Integer.valueOf(i));
            }

            // isShow picks expanded or collapsed: the batch container, arrow icon and divider
            // change together.
            if (crkmxb.isShow()) {
                Holder.getLinearLayout().setVisibility(View.VISIBLE);
                Holder.getImgPH().setImageResource(R.drawable.icon_xiangshang3x);
                Holder.getTvFGX().setVisibility(View.VISIBLE);

            } else {
                Holder.getLinearLayout().setVisibility(View.GONE);
                Holder.getImgPH().setImageResource(R.drawable.icon_xiangxia3x);
                Holder.getTvFGX().setVisibility(View.INVISIBLE);
            }
        } else {
            // The placeholder row hides the goods block so only its inline header is visible.
            Holder.getRysp().setVisibility(View.GONE);
        }
    }

    //sectionview跳转到锚点处
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the side menu for result with request code 1 and the slide animations; context
            // must be WLFH002 or the casts below fail.
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle1 = new Bundle();
            // mData was built as an ArrayList, so this cast holds and the titles go into the
            // bundle as one serializable value under "values".
            ArrayList list = (ArrayList) mData;
            bundle1.putSerializable("values", list);
            intent.putExtras(bundle1);
            ((WLFH002) context).startActivityForResult(intent, 1);
            ((WLFH002) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };


}
