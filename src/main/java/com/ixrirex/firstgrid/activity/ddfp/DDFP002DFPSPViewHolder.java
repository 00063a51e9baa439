/*
 * Binds one goods line from a DDSPGLB to a row showing its code, brand, name and description, plus
 * its total, waiting and dispatched counts. The constructor looks up every child view once and
 * sets the header title. bindData can then be called each time the row is reused for another
 * DDSPGLB. Labels are read through Constants.mContext, so that context must be set before either
 * method runs.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 生成->订单分配的viewholder
 *
 */

public class DDFP002DFPSPViewHolder {

    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvSpbh;
    FGTextView tvPpmc;
    FGTextView tvSpmc;
    FGTextView tvSpms;
    FGTextView tvTotalTitle;//总数
    FGTextView tvWaitingDispatchTitle;//待分配
    FGTextView tvDispatchedTitle;//已分配
    FGTextView tvTotalCount;
    FGTextView tvWaitingDispatchCount;
    FGTextView tvDispatchedCount;
    LinearLayout llContent;//总体内容


    /**
     * The view must contain every id looked up here, since bindData writes to these fields without
     * null checks.
     */
    public DDFP002DFPSPViewHolder(View view) {

        this.ssddSsxx = view.findViewById(R.id.ssdd_ssxx);
        this.imageView8 = view.findViewById(R.id.imageView8);
        this.tvSpbh = view.findViewById(R.id.tv_spbh);
        this.tvPpmc = view.findViewById(R.id.tv_ppmc);
        this.tvSpmc = view.findViewById(R.id.tv_spmc);
        this.tvSpms = view.findViewById(R.id.tv_spms);
        this.tvTotalTitle = view.findViewById(R.id.tv_total_title);
        this.tvWaitingDispatchTitle = view.findViewById(R.id.tv_waiting_dispatch_title);
        this.tvDispatchedTitle = view.findViewById(R.id.tv_dispatched_title);
        this.tvTotalCount = view.findViewById(R.id.tv_total_count);
        this.tvWaitingDispatchCount = view.findViewById(R.id.tv_waiting_dispatch_count);
        this.tvDispatchedCount = view.findViewById(R.id.tv_dispatched_count);
        this.llContent = view.findViewById(R.id.ll_content);

        // The header always shows the goods-list title and does not depend on the bound data.
        this.ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));
    }

    public void bindData(DDSPGLB ddspglb) {
        // Code and brand get localized prefixes, while name and description are shown as returned
        // by Util.objectTostring.
        this.tvSpbh.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(ddspglb.getSPBH()));
        this.tvPpmc.setText(Constants.mContext.getString(R.string.ppwz) + Util.objectTostring(ddspglb.getPPMC()));
        this.tvSpmc.setText(Util.objectTostring(ddspglb.getSPMC()));
        this.tvSpms.setText(Util.objectTostring(ddspglb.getSPMS()));

        // The total goes through Util.objectTostring, while the waiting and dispatched counts are
        // converted with String.valueOf.
        this.tvTotalCount.setText(Util.objectTostring(ddspglb.getSL()));
        this.tvWaitingDispatchCount.setText(String.valueOf(ddspglb.getWFPSL()));
        this.tvDispatchedCount.setText(String.valueOf(ddspglb.getYFPSL()));
    }
}
