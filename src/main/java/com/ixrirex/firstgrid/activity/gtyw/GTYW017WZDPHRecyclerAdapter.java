/*
 * Shows one row per GTYW017ItemModel with the JHTJDB SPPH, SCRQ and SL values next to KJSL and
 * YJSL, as plain text with no editing or callbacks. Each row gets a fixed width and height when it
 * is created, and binding only fills text and the spacer's visibility.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class GTYW017WZDPHRecyclerAdapter extends RecyclerView.Adapter<GTYW017WZDPHRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<GTYW017ItemModel> objects = null;
    private int parentPosition; //父项位置

    public GTYW017WZDPHRecyclerAdapter(Context context, List<GTYW017ItemModel> appLocations, int parentPosition) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = appLocations;
        this.parentPosition = parentPosition;
    }

    public List getItemObjects(){
        return this.objects;
    }

    @Override
    public int getItemCount() {
        return objects != null ? objects.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= layoutInflater.inflate(R.layout.gtyw017_item_wzdph_ph, null);
        // The width is 70% of the screen width, truncated to int. For example, a 1080 px wide
        // screen gives 756.
        int width = (int) ((DensityUtil.getScreenW(Constants.mContext) * 7.0F / 10.0F));
        // 41 dp is converted to pixels through DensityUtil with Constants.mContext, not with the
        // adapter's context.
        int height = DensityUtil.dip2px(Constants.mContext, 41);
        // inflate was given no parent, so these params are the only ones the row has.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GTYW017ItemModel dataModel = this.objects.get(position);
        holder.txtSPPH.setText(Util.objectTostring(dataModel.getJHTJDB().getSPPH()));
        // The date text is reformatted with the pattern "y.M.d".
        holder.txtSCRQ.setText(Util.dateStringWithFormat(Util.objectTostring(dataModel.getJHTJDB().getSCRQ()), "y.M.d"));
        holder.txtKC.setText(Util.objectTostring(dataModel.getJHTJDB().getSL()));
        holder.txtKJ.setText(String.valueOf(dataModel.getKJSL()));
        holder.txtYJ.setText(String.valueOf(dataModel.getYJSL()));
        // The spacer is hidden only under the last row.
        holder.vBottomSpace.setVisibility(position == objects.size()-1?View.GONE:View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FGTextView txtSPPH;
        FGTextView txtSCRQ;
        FGTextView txtKC;
        FGTextView txtKJ;
        FGTextView txtYJ;
        View vBottomSpace;

        /**
         * The views are found with findViewById, so a missing id leaves the field null rather than
         * failing here.
         */
        ViewHolder(View view) {
            super(view);
            txtSPPH = (FGTextView) view.findViewById(R.id.txt_SPPH);
            txtSCRQ = (FGTextView) view.findViewById(R.id.txt_SCRQ);
            txtKC = (FGTextView) view.findViewById(R.id.txt_KC);
            txtKJ = (FGTextView) view.findViewById(R.id.txt_KJ);
            txtYJ = (FGTextView) view.findViewById(R.id.txt_YJ);
            vBottomSpace = view.findViewById(R.id.v_bottom_space);
        }
    }

}
