/*
 * Binds a three-section list screen from one flat list of mixed objects. Section 0 shows a DDB
 * transfer record, section 1 shows WLDB outbound-order rows that can be checked, and section 2
 * shows CRKMXB products with their SPPHXQ batch rows. Row positions index straight into dataMap,
 * and the row count of each section comes from the shared section map. Tapping an order row
 * toggles it, collects the CRKID of every checked WLDB and asks WLNet for the matching products.
 * The reply replaces the CRKMXB entries in dataMap, recomputes the quantity total slzj, resizes
 * section 2 and redraws the list.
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
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Section counting, start positions and header visibility come from SectionAdapter; each row here
 * is filled from dataMap according to the section it belongs to.
 */
public class WLFH002DiaoBoDingDanAdapter extends SectionAdapter {
    /**
     * Placeholder shown in the order-number, warehouse and date fields of an order row whose GUID
     * is null.
     */
    private static final String DEFAULT_SHOW_WULIUDAN_LIST = "- - - - -";
    private Context context;
    /**
     * Flat backing list holding the DDB, the WLDB orders, the CRKMXB products and possibly an
     * empty-string placeholder; it is the caller's list object, so the product refresh changes it
     * in place.
     */
    private List<Object> dataMap;
    /**
     * CRKIDs of the checked WLDB rows, rebuilt from scratch on each row tap and sent as the CRKID
     * request parameter.
     */
    private ArrayList selectedWLDArray;
    private List<CRKMXB> shangPingArray; //选中的出库单请求到的商品
    /**
     * Compared against the logistics_send string to decide whether the checkbox of an order that
     * has a GUID stays visible.
     */
    private String selectState; //wuliudan status
    /**
     * Same map object handed to the super constructor; entry 2 is overwritten with the product row
     * count after each product request.
     */
    private Map<Integer, Integer> msectionPositionMap;  //请求商品后更新其 size 变化
    /**
     * Assigned only while binding a section-0 row; the order-number click handler reads it at
     * click time, so it holds whichever DDB was bound last.
     */
    private DDB ddbModel; // 调拨信息
    /**
     * statistics shangpin number
     */
    int slzj;

    /**
     * Starts with an empty selection list; the state argument is kept for the checkbox visibility
     * rule in section 1.
     */
    public WLFH002DiaoBoDingDanAdapter(Map<Integer, Integer> sectionPositionMap, List<Object> data, Context context,
                                       DDB ddb, String state) {
        super(sectionPositionMap);
        this.dataMap = data;
        this.context = context;
        this.selectedWLDArray = new ArrayList();
        msectionPositionMap = sectionPositionMap;
        selectState = state;
    }

    public ArrayList getSelectedWLDArray() {
        return selectedWLDArray;
    }

    /**
     * Replaces the list that the row tap handler clears and refills, so a list passed in here is
     * modified by later taps.
     */
    public void setSelectedWLDArray(ArrayList selectedWLDArray) {
        this.selectedWLDArray = selectedWLDArray;
    }

    @Override
    public Object getItem(int position) {
        // Positions from the base class are used directly as indices into dataMap across all
        // sections, so the section counts must add up to dataMap's layout.
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the flat positions, so a given product's id changes when products are inserted
        // or removed.
        return position;
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        final WLFH002SPHolder holder;
        // Each section inflates its own layout, while the holder looks up the ids of all three
        // layouts; ids missing from the inflated layout stay null, so each branch below touches
        // only its own section's views.
        if (convertView == null) {
            if (section == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tbxx_tb_item, null);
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
        if (section == 0) {// 调拨信息
            tiaoBoXinXi(holder, position);
            View tb_sectionview = convertView.findViewById(R.id.tbsh002_xxtb_section);
            if (sectionVisible(position)) {
                tb_sectionview.setVisibility(View.VISIBLE);
            } else {
                tb_sectionview.setVisibility(View.GONE);
            }
        } else if (1 == section) {// 出库单头布局
            wuLiuFaHuoXinXi(holder, position);
            View sectionView = convertView.findViewById(R.id.bhck_lvdz_section);
            FGTextView tv_toubuview = (FGTextView) convertView.findViewById(R.id.tv_toubuview);
            if (sectionVisible(position)) {
                sectionView.setVisibility(View.VISIBLE);
                tv_toubuview.setVisibility(View.VISIBLE);
            } else {
                sectionView.setVisibility(View.GONE);
                tv_toubuview.setVisibility(View.GONE);
            }
            LinearLayout ly_footview = (LinearLayout) convertView.findViewById(R.id.ly_footview);
            // Shows the footer only on the last row of section 1; for example, if
            // getPositionForSection(1) is 1 and getCountForSection(1) is 3, only position 3 gets
            // the footer.
            if (getCountForSection(1) + getPositionForSection(1) - 1 == position) {
                ly_footview.setVisibility(View.VISIBLE);
            } else {
                ly_footview.setVisibility(View.GONE);
            }
        } else {
            shangPingQingDanXinXi(position, holder);
            View sectionview = convertView.findViewById(R.id.wlfh002_spqd_section);
            // slzj is the summed SL of the loaded products; zero means none are loaded, so the
            // header asks the user to choose outbound orders and hides the tag.
            if (slzj == 0) {
                ((FGTextView) sectionview.findViewById(R.id.tv_slzj)).setText(context.getResources().getString(R.string.pleaseChooseLibraryList));
                ((FGTextView) sectionview.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.GONE);
            } else {
                ((FGTextView) sectionview.findViewById(R.id.tv_slzj)).setText(String.format(context.getString(R.string.jianshu), slzj));
                ((FGTextView) sectionview.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.VISIBLE);
            }
            if (sectionVisible(position)) {
                sectionview.setVisibility(View.VISIBLE);
            } else {
                sectionview.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    @Override
    public View getSectionView(int section) {
        // Sections 0 and 1 share one header layout. Section 2 gets the product header, whose text
        // depends on slzj. Any other section index yields null.
        if (section == 0 || section == 1) {
            View sectionView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            return sectionView;
        } else if (section == 2) {
            View sectionView = LayoutInflater.from(context).inflate(R.layout.wlfh002_spqd_section, null);
            if (slzj == 0) {

                ((FGTextView) sectionView.findViewById(R.id.tv_slzj)).setText(context.getResources().getString(R.string.pleaseChooseLibraryList));
                ((FGTextView) sectionView.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.GONE);
            } else {
                ((FGTextView) sectionView.findViewById(R.id.tv_slzj)).setText(String.format(context.getString(R.string.jianshu), slzj));
                ((FGTextView) sectionView.findViewById(R.id.tv_LibraryListTag)).setVisibility(View.VISIBLE);
            }

            return sectionView;
        }
        return null;
    }

    /**
     * One holder type serves all three row layouts, caching every view id any of them may contain.
     */
    private static class WLFH002SPHolder {
        private FGTextView tvWLBH, tvPPMC, tvSPMC, tvDFHSL;
        private RelativeLayout rysp;
        private FGImageView imgPH;
        private LinearLayout linearLayout;
        private FGTextView tvCKDH, tvFHZT;
        private FGImageView imgCheckBox;
        private FGTextView tvWLDH, tvCKCK, tvFHRQ;
        private LinearLayout ly;
        private FGTextView tvFGX;
        FGTextView tvTCCKValue, tvYQSDRQValue, tvSQRValue, tvSHQRValue, tvRemarkValue;
        RelativeLayout layoutTBCK;
        RelativeLayout rl_apply, rl_delivery, rl_check,rl_remark;


        /**
         * findViewById runs for every id whatever the layout; an id absent from this layout leaves
         * its field null.
         */
        public WLFH002SPHolder(View convertView) {
            tvWLBH = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
            tvPPMC = (FGTextView) convertView.findViewById(R.id.tv_ppmc);
            tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_spmc);
            tvDFHSL = (FGTextView) convertView.findViewById(R.id.tv_dfhsl);
            rysp = (RelativeLayout) convertView.findViewById(R.id.ry_sp);
            imgPH = (FGImageView) convertView.findViewById(R.id.img_jt);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.ly_ph);
            tvCKDH = (FGTextView) convertView.findViewById(R.id.tv_ckdh);
            tvFHZT = (FGTextView) convertView.findViewById(R.id.tv_fhzt);
            imgCheckBox = (FGImageView) convertView.findViewById(R.id.img_checkBox);
            tvWLDH = (FGTextView) convertView.findViewById(R.id.tv_wldh);
            tvCKCK = (FGTextView) convertView.findViewById(R.id.tv_mrck);
            tvFHRQ = (FGTextView) convertView.findViewById(R.id.tv_fhrq);
            ly = (LinearLayout) convertView.findViewById(R.id.ly_fgx);
            tvFGX = (FGTextView) convertView.findViewById(R.id.tv_fgx);

            tvTCCKValue = (FGTextView) convertView.findViewById(R.id.tv_TCCK_Value);
            tvYQSDRQValue = (FGTextView) convertView.findViewById(R.id.tv_YQSDRQ_Value);
            tvSQRValue = (FGTextView) convertView.findViewById(R.id.tv_SQR_Value);
            tvSHQRValue = (FGTextView) convertView.findViewById(R.id.tv_SHRQ_Value);
            tvRemarkValue = (FGTextView) convertView.findViewById(R.id.tv_Remark_Value);
            layoutTBCK = (RelativeLayout) convertView.findViewById(R.id.layout_tbck);

            rl_apply = (RelativeLayout) convertView.findViewById(R.id.rl_apply);
            rl_delivery = (RelativeLayout) convertView.findViewById(R.id.rl_delivery);
            rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            rl_remark = (RelativeLayout) convertView.findViewById(R.id.rl_remark);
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

        public FGTextView getTvWLBH() {
            return tvWLBH;
        }

        public FGTextView getTvPPMC() {
            return tvPPMC;
        }

        public FGTextView getTvSPMC() {
            return tvSPMC;
        }

        public FGTextView getTvDFHSL() {
            return tvDFHSL;
        }

        public RelativeLayout getRysp() {
            return rysp;
        }

        public FGImageView getImgPH() {
            return imgPH;
        }

        public LinearLayout getLinearLayout() {
            return linearLayout;
        }

        public FGTextView getTvCKDH() {
            return tvCKDH;
        }

        public FGTextView getTvFHZT() {
            return tvFHZT;
        }

        public FGImageView getImgCheckBox() {
            return imgCheckBox;
        }

        public FGTextView getTvWLDH() {
            return tvWLDH;
        }

        public FGTextView getTvCKCK() {
            return tvCKCK;
        }

        public FGTextView getTvFHRQ() {
            return tvFHRQ;
        }

        public LinearLayout getLy() {
            return ly;
        }

        public FGTextView getTvFGX() {
            return tvFGX;
        }
    }

    /**
     * Fills the transfer row from the DDB at this position and keeps it in ddbModel for later
     * order-number taps. Both dates are shown as yyyy-MM-dd.
     */
    private void tiaoBoXinXi(WLFH002SPHolder holder, final int position) {

        ddbModel = (DDB) getItem(position);
        holder.getTvSQRValue().setText(Util.objectTostring(ddbModel.getCGLXRXM()));
        holder.getTvYQSDRQValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddbModel.getDHRQ()), "yyyy-MM-dd"));

        holder.getTvSHQRValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddbModel.getCJSJ()), "yyyy-MM-dd"));
        holder.getTvRemarkValue().setText(Util.objectTostring(ddbModel.getDDMS()));

        holder.getTvTCCKValue().setText(ddbModel.getCKCKMC());

    }

    /**
     * Binds one WLDB order row: number, status, check image, the tap handler that reloads
     * products, and the field values and background color chosen by whether the order has a GUID.
     */
    private void wuLiuFaHuoXinXi(WLFH002SPHolder holder, final int position) {
        final WLDB wldb = (WLDB) dataMap.get(position);
        holder.getTvCKDH().setText(Util.objectTostring(wldb.getCRKID()));

        int colorPink = ContextCompat.getColor(context, R.color.colorYiFaHuo);
        int colorWhite = ContextCompat.getColor(context, R.color.colorBaise);
        holder.getTvFHZT().setText(wldb.CKZT()); // 出库状态
        holder.getImgCheckBox().setTag(position);// 标记row的位置
        // 选中和未选中
        if (wldb.isChecked()) {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_ygx);
        } else {
            holder.getImgCheckBox().setImageResource(R.drawable.btn_wlfh_wgx);
        }
        // The listener sits on the whole row layout, so a tap anywhere in it toggles the WLDB,
        // whether or not the checkbox image is visible.
        holder.getLy().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wldb.setChecked(!wldb.isChecked());
                // Rebuilding from all of dataMap keeps the selection in list order; for example,
                // checked orders at positions 2 and 4 give their two CRKIDs in that order.
                selectedWLDArray.clear(); //先清空selectedWLDArray中的 wuliudan
                for (int i = 0; i < dataMap.size(); i++) {
                    if (dataMap.get(i) instanceof WLDB) {
                        WLDB getWLD = (WLDB) dataMap.get(i);
                        if (getWLD.isChecked()) {  //item 是选中的就加入
                            selectedWLDArray.add(getWLD.getCRKID());
                        }
                    }
                }
                Log.i("selectedCRKArray里有几项", Util.objectTostring(selectedWLDArray.size()));

                Map params = new HashMap();
                params.put("CRKID", selectedWLDArray);
                // Every tap sends a request, including one that unchecks the last order and so
                // sends an empty list; the product section is redrawn only in onSuccess.
                WLNet.wuLiuFaHuoShangPinHuiZongWithParams(params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        shangPingArray = ((WLModel012) data).getCRKMXB();
                        // Drops the empty-string placeholder left by an earlier empty reply, if
                        // present; List.remove(Object) removes only the first equal element.
                        dataMap.remove(""); //新一轮请求商品请空之前旧的数据
                        slzj = 0;
                        if (!shangPingArray.isEmpty()){
                            //清除本地商品集合中remove之前请求到的商品
                            int dataMapSize = dataMap.size();
                            // Walks from the end downward so a removal never shifts an index still
                            // to be visited; for example, [DDB, WLDB, CRKMXB, CRKMXB] loses index
                            // 3, then index 2.
                            while (dataMapSize>0){
                                if ( dataMap.get(dataMapSize-1) instanceof CRKMXB  ){
                                    dataMap.remove(dataMapSize-1);
                                }
                                dataMapSize--;
                            }
                        // New products are appended after the orders and start collapsed; slzj
                        // sums their SL, so quantities 2 and 5 give 7.
                        for (int i = 0; i < shangPingArray.size(); i++) {
                            CRKMXB shangpin = shangPingArray.get(i);
                            shangpin.setShow(false);
                            dataMap.add(shangpin);
                            slzj += shangpin.getSL();
                        }
                            // Section 2's row count must equal the number of appended products for
                            // the base class to map positions onto them.
                            msectionPositionMap.put(2, shangPingArray.size());
                        }else{
                            //清除本地商品集合中remove之前请求到的商品
                            int dataMapSize = dataMap.size();
                            while (dataMapSize>0){
                                if ( dataMap.get(dataMapSize-1) instanceof CRKMXB  ){
                                    dataMap.remove(dataMapSize-1);
                                }
                                dataMapSize--;
                            }
                            //size 设置为1 再次进入时候的显示全默认值
                            dataMap.add("");
                            slzj = 0;
                            // With no products, one empty-string row keeps section 2 at size 1;
                            // shangPingQingDanXinXi hides the product block for it, and the header
                            // shows the choose prompt because slzj is 0.
                            msectionPositionMap.put(2,1);
                        }
                        // Redraws all sections, so the header text and the new section-2 size take
                        // effect together.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        int childCount = holder.getLy().getChildCount();

        // A null GUID gets dashes, a visible checkbox and white backgrounds; otherwise the real
        // number, warehouse and date are shown on pink.
        if (wldb.getGUID() == null) {
            holder.getTvWLDH().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            holder.getTvCKCK().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            holder.getTvFHRQ().setText(DEFAULT_SHOW_WULIUDAN_LIST);
            holder.getImgCheckBox().setVisibility(View.VISIBLE);
            // Recolors RelativeLayouts up to three levels deep: direct children of ly, children of
            // nested LinearLayouts, and one level further; deeper views and other view types keep
            // their color.
            for (int i = 0; i < childCount; i++) {
                if (holder.getLy().getChildAt(i) instanceof RelativeLayout) {
                    holder.getLy().getChildAt(i).setBackgroundColor(colorWhite);
                } else if (holder.getLy().getChildAt(i) instanceof LinearLayout) {
                    LinearLayout lyy = (LinearLayout) holder.getLy().getChildAt(i);
                    int lySize = lyy.getChildCount();
                    for (int j = 0; j < lySize; j++) {
                        if (lyy.getChildAt(j) instanceof RelativeLayout) {
                            lyy.getChildAt(j).setBackgroundColor(colorWhite);
                        } else if (lyy.getChildAt(j) instanceof LinearLayout) {
                            LinearLayout ly = (LinearLayout) lyy.getChildAt(j);
                            int lcount = ly.getChildCount();
                            for (int k = 0; k < lcount; k++) {
                                if (ly.getChildAt(k) instanceof RelativeLayout) {
                                    ly.getChildAt(k).setBackgroundColor(colorWhite);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With a GUID, the checkbox shows only when selectState equals the logistics_send
            // string; INVISIBLE keeps its space, so the row layout does not shift.
            if (context.getString(R.string.logistics_send).equals(selectState)) {
                holder.getImgCheckBox().setVisibility(View.VISIBLE);
            } else {
                holder.getImgCheckBox().setVisibility(View.INVISIBLE);
            }
            holder.getTvWLDH().setText(Util.objectTostring(wldb.getWLDH()));
            holder.getTvCKCK().setText(wldb.getCKMC());
            // Dispatch time uses yyyy/MM/dd, unlike the yyyy-MM-dd dates of the transfer section.
            holder.getTvFHRQ().setText(Util.dateStringWithFormat(Util.objectTostring(wldb.getSFSJ()), "yyyy/MM/dd"));

            for (int i = 0; i < childCount; i++) {
                if (holder.getLy().getChildAt(i) instanceof RelativeLayout) {
                    holder.getLy().getChildAt(i).setBackgroundColor(colorPink);
                } else if (holder.getLy().getChildAt(i) instanceof LinearLayout) {
                    LinearLayout lyy = (LinearLayout) holder.getLy().getChildAt(i);
                    int lySize = lyy.getChildCount();
                    for (int j = 0; j < lySize; j++) {
                        if (lyy.getChildAt(j) instanceof RelativeLayout) {
                            lyy.getChildAt(j).setBackgroundColor(colorPink);
                        } else if (lyy.getChildAt(j) instanceof LinearLayout) {
                            LinearLayout ly = (LinearLayout) lyy.getChildAt(j);
                            int lcount = ly.getChildCount();
                            for (int k = 0; k < lcount; k++) {
                                if (ly.getChildAt(k) instanceof RelativeLayout) {
                                    ly.getChildAt(k).setBackgroundColor(colorPink);
                                }
                            }
                        }
                    }
                }
            }
        }


        // Only orders with a GUID open WLFH004. The receiving warehouse, address, date and contact
        // come from ddbModel, the DDB last bound in section 0.
        holder.getTvWLDH().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wldb.getGUID() != null) {
                    Intent intent = new Intent(context, WLFH004.class);
                    intent.putExtra("wlDh", Util.objectTostring(wldb.getGUID()));
                    intent.putExtra("shouhuoDizhick", ddbModel.getCKCKMC());
                    intent.putExtra("shouHuodizhi", ddbModel.SHDZMC(ddbModel.getSHDZ()));
                    intent.putExtra("SHSJ", Util.dateStringWithFormat(Util.objectTostring(ddbModel.getDHRQ()), "yyyy-MM-dd"));
                    intent.putExtra("receiverName", ddbModel.getSHLXR());
                    intent.putExtra("receiverPhone", ddbModel.getSHLXRDH());
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Binds one section-2 row: the product fields, one child view per SPPHXQ batch, and the
     * expanded or collapsed state of that batch list.
     */
    private void shangPingQingDanXinXi(final int position, final WLFH002SPHolder holder) {

        // Non-CRKMXB entries, such as the empty-string placeholder, only hide the product block.
        if (dataMap.get(position) instanceof CRKMXB) {
            final CRKMXB crkmxb = (CRKMXB) dataMap.get(position);
            holder.getTvWLBH().setText(((CRKMXB) dataMap.get(position)).getSPBH());
            // A null or empty brand name shows as a dash after the ppwz label.
            holder.getTvPPMC().setText(context.getString(R.string.ppwz) + (TextUtils.isEmpty(((CRKMXB) dataMap.get(position)).getPPMC()) ? "-" : ((CRKMXB) dataMap.get(position)).getPPMC()));
            holder.getTvSPMC().setText(((CRKMXB) dataMap.get(position)).getSPMC());
            holder.getTvDFHSL().setText(Util.objectTostring(((CRKMXB) dataMap.get(position)).getSL()));
            holder.getRysp().setVisibility(View.VISIBLE);
            // A recycled row may still hold batch views from another product, so they are cleared
            // when this product has no batches.
            if (crkmxb.getSPPHXQ().size() == 0) {
                holder.getLinearLayout().removeAllViews();
            }
            for (int i = 0; i < crkmxb.getSPPHXQ().size(); i++) {
                final SPPHXQ spphxq = (SPPHXQ) crkmxb.getSPPHXQ().get(i);
                View childview = null;
                // Looks up a view tagged with this index before clearing, so at i == 0 the
                // recycled first batch view is reused; after the clear, later indices only find
                // views added in this pass and otherwise inflate new ones.
                if (null != holder.getLinearLayout().findViewWithTag(i)) {
                    childview = holder.getLinearLayout().findViewWithTag(i);
                } else {
                    childview = LayoutInflater.from(context).inflate(R.layout.wlfh002_ph_ry, null);
                }
                if (i == 0) {
                    holder.getLinearLayout().removeAllViews();
                }
                FGTextView tvph = (FGTextView) childview.findViewById(R.id.tv_ph);
                FGTextView tvsl = (FGTextView) childview.findViewById(R.id.tv_sl);
                tvph.setText(context.getString(R.string.phwz) + spphxq.getSPPH());
                tvsl.setText("x" + Util.objectTostring(spphxq.getSL()));
                FGTextView btnMJ = (FGTextView) childview.findViewById(R.id.btn_MJ);// 无菌码
                // The sterilization-code button appears only for a non-null, non-empty list. The
                // else branch also drops any old listener so a reused view does not open another
                // batch's codes.
                if (null != spphxq.getSterilization_number() && spphxq.getSterilization_number().size() > 0) {
                    btnMJ.setVisibility(View.VISIBLE);
                    btnMJ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                holder.getLinearLayout().addView(childview);
                // The index tag is what the lookup above matches on the next bind of this holder.
                childview.setTag(i);
            }
            // isShow sets the expanded state: the batch list and divider are shown with the up
            // arrow, or hidden with the down arrow. Freshly fetched products start collapsed.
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
            holder.getRysp().setVisibility(View.GONE);
        }

    }


}
