/*
 * Adapter for the child rows of a group: each GTYW017ItemModel becomes one row showing its product
 * code, batch and expected quantity. When the caller has sterilization-batch permission and the
 * item's sterilization flag is "1", a button appears whose colour shows whether the written-back
 * sterilization quantities add up to the expected quantity. Tapping it starts GTYW019 for a result
 * with the item's IDs, quantity, batch mode, current write-back list and the group's YPTMBID. The
 * hosting context must be an SSPH005, which receives that result under request code 1024.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.gtyw.GTYW019;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SSPH005ChildAdapter extends BaseAdapter<SSPH005ChildAdapter.ViewHolder, GTYW017ItemModel>{
    private boolean haveMJPHQX = false;//是否拥有灭菌批号权限
    /**
     * Group-level ID that is the same for every row; it is only forwarded to GTYW019 as a string
     * extra.
     */
    private BigInteger YPTMBID;
    public SSPH005ChildAdapter(Context context, List<GTYW017ItemModel> objects,boolean _haveMJPHQX,BigInteger _YPTMBID) {
        super(context, objects);
        this.haveMJPHQX = _haveMJPHQX;
        this.YPTMBID = _YPTMBID;
    }

    @Override
    public ViewHolder getViewHolder(int viewType,View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindViewHolder(objects.get(position));


        // The flag is compared as text through Util.objectTostring, so a numeric 1 and a string
        // "1" are treated alike. Any other value, or no permission, hides the button.
        if(haveMJPHQX==true&&(Util.objectTostring(objects.get(position).getJHTJDB().getIs_sterilization()).equals("1"))){
            holder.btnMJ.setVisibility(View.VISIBLE);
            long SLHJ = 0;
            //灭菌批号回写的数量
            List<SterilizationNumber> backWriteBatchList =  null;
            // Items with a designated batch (isZDPH) read the zdph write-back list, and the others
            // read the wzdph list. A null list leaves backWriteBatchList null, and SLHJ stays 0.
            if (objects.get(position).isZDPH()){
                if (objects.get(position).getJHTJDB().getSterilization_number_zdph() != null){
                    backWriteBatchList = objects.get(position).getJHTJDB().getSterilization_number_zdph();
                }
            }else {
                if (objects.get(position).getJHTJDB().getSterilization_number_wzdph() != null){
                    backWriteBatchList = objects.get(position).getJHTJDB().getSterilization_number_wzdph();
                }
            }
            if (backWriteBatchList != null){
                for (SterilizationNumber b:backWriteBatchList) {
                    SLHJ += b.getQty();
                }
            }
            // For example, write-back entries of 2 and 3 with YJSL 5 give SLHJ 5 and a green
            // button, while YJSL 6 gives red. With no list, the button is green only when YJSL is
            // 0.
            holder.btnMJ.setBackgroundResource(SLHJ == objects.get(position).getYJSL() ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
            // The listener reads objects.get(position) when clicked, not when bound, so it sees
            // the item held at that index at click time.
            holder.btnMJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with an expected quantity of zero has nothing to allocate, so the tap
                    // is ignored.
                    if (objects.get(position).getYJSL() == 0){
                        return;
                    }
                    Intent intent = new Intent(context,GTYW019.class);
                    intent.putExtra("DDLX","2");
                    intent.putExtra("CKID",objects.get(position).getJHTJDB().getCKID().toString());//仓库ID
                    intent.putExtra("KWID",objects.get(position).getJHTJDB().getKWID().toString());//库位ID
                    intent.putExtra("SPID",objects.get(position).getJHTJDB().getSPID().toString());//商品ID
                    intent.putExtra("SPBH",objects.get(position).getJHTJDB().getSPBH());//商品编号
                    intent.putExtra("SPPHID",objects.get(position).getJHTJDB().getSPPHID().toString());//批号ID
                    intent.putExtra("SPPH",objects.get(position).getJHTJDB().getSPPH());//批号
                    intent.putExtra("ZDPH",objects.get(position).isZDPH());//是否指定批号
                    intent.putExtra("YJSL",objects.get(position).getYJSL());//数量
                    intent.putExtra("YPTMBID",YPTMBID.toString());//码
                    // The same list that was summed for the colour is sent along, cast to
                    // ArrayList so it can travel as a Serializable extra. When there is no list,
                    // the extra is simply omitted.
                    if (objects.get(position).isZDPH() && objects.get(position).getJHTJDB().getSterilization_number_zdph() != null){
                        intent.putExtra("sterilization",(ArrayList)objects.get(position).getJHTJDB().getSterilization_number_zdph());
                    }else if (!objects.get(position).isZDPH() && objects.get(position).getJHTJDB().getSterilization_number_wzdph() != null){
                        intent.putExtra("sterilization",(ArrayList)objects.get(position).getJHTJDB().getSterilization_number_wzdph());
                    }
                    ((SSPH005)context).startActivityForResult(intent,1024);
                }
            });
        }else {
            // INVISIBLE keeps the button's space in the row, so rows with and without the button
            // stay aligned.
            holder.btnMJ.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.ssph005_child_item;
    }

    /**
     * Holder whose annotated fields are filled by ButterKnife.bind in the constructor, before
     * bindViewHolder can use them.
     */
    static class ViewHolder extends BaseViewHolder<GTYW017ItemModel>{

        @BindView(R.id.tv_SPBH)
        FGTextView tvSPBH;
        @BindView(R.id.tv_SPPH)
        FGTextView tvSPPH;
        @BindView(R.id.tv_SL)
        FGTextView tvSL;

        @BindView(R.id.btn_MJ)
        FGTextView btnMJ;


        @BindView(R.id.v_footer_space)
        View vFooterSpace;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void bindViewHolder(GTYW017ItemModel model) {
            // Each text is a localized label string with the raw value appended directly, with no
            // separator added here.
            tvSPBH.setText(itemView.getContext().getString(R.string.GoodsCodeNum) + model.getJHTJDB().getSPBH());
            tvSPPH.setText(itemView.getContext().getString(R.string.phwz) + model.getJHTJDB().getSPPH());
            // A quantity of 5 is shown as "X5".
            tvSL.setText("X" + model.getYJSL());
        }
    }
}
