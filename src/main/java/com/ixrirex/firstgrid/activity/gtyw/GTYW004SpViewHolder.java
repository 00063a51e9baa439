/*
 * Holds the text views of one item row and fills them from a CRKMXB: the code and brand with a
 * label in front, then name, description, batch, two quantities and the storage-location title,
 * whose header is shown only when the caller says so.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class GTYW004SpViewHolder {
    private FGTextView tvSectionTitle;
    private View sectionView;

    private FGTextView tvBH;
    private FGTextView tvPPMC;
    private FGTextView tvSPMC;
    private FGTextView tvSPMS;
    private FGTextView tvPh;
    private FGTextView tvDGZS;
    private FGTextView tvYjrksl;

    public GTYW004SpViewHolder(View view) {
        tvBH = (FGTextView) view.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) view.findViewById(R.id.tv_ppmc);
        tvSPMC = (FGTextView) view.findViewById(R.id.tv_spmc);
        tvSPMS = (FGTextView) view.findViewById(R.id.tv_spms);
        tvPh = (FGTextView) view.findViewById(R.id.tv_ph);
        tvDGZS = (FGTextView) view.findViewById(R.id.tv_dgzs);
        tvYjrksl = (FGTextView) view.findViewById(R.id.tv_yjrksl);
        sectionView = view.findViewById(R.id.gtyw012_sp_section);
        tvSectionTitle = (FGTextView) view.findViewById(R.id.tv_sectionTitle);
    }

    /**
     * The label prefixes are read through Constants.mContext, so that context must be set before
     * any row is bound; the batch and both quantities go through Util.objectTostring before
     * display.
     */
    public void setData(CRKMXB crkmxb, boolean bool) {
        // 显示编号
        this.tvBH.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
        // 品牌
        this.tvPPMC.setText(Constants.mContext.getString(R.string.ppwz) + crkmxb.getPPMC());
        // 商品名称
        this.tvSPMC.setText(crkmxb.getSPMC());
        // 描述
        this.tvSPMS.setText(crkmxb.getSPMS());
        // 批号
        this.tvPh.setText(Util.objectTostring(crkmxb.getSPPH()));
        // 订购数量
        this.tvDGZS.setText(Util.objectTostring(crkmxb.getSL1()));
        this.tvYjrksl.setText(Util.objectTostring(crkmxb.getSL()));

        this.tvSectionTitle.setText(crkmxb.getKWMC());
        // Both branches are needed because the holder is reused; GONE removes the header from the
        // layout rather than leaving a blank gap.
        if (bool) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }

}
