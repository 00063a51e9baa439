/*
 * Caches view references for the order-shipping list rows, so the adapter can bind them without
 * repeated lookups. One class serves all three row layouts: the constructor looks up every ID, and
 * any ID missing from the inflated layout leaves its field null. Only the getters that belong to
 * the row's own section are therefore usable.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class WLFH002SPHolder {
    /**
     * Receiver fields, filled by shouHuoXinXi for section-0 rows.
     */
    private FGTextView tvName;
    private FGTextView tvPhoneNum;
    private FGTextView tvSHDZ;
    private FGTextView tvSHDZXX;
    private FGTextView tvSHSJ;

    /**
     * Goods-line fields, filled by shangPingQingDanXinXi for section-2 rows.
     */
    private FGTextView tvWLBH ;

    private FGTextView tvSPMC ;
    private FGTextView tvDFHSL ;
    /**
     * The goods block, hidden for placeholder rows.
     */
    private RelativeLayout rysp;
    private FGImageView imgPH;
    /**
     * Holds the batch rows. Its children carry the Integer tags 0 to n-1 that the adapter uses to
     * find rows for reuse.
     */
    private LinearLayout linearLayout;

    /**
     * Outbound-row fields, filled by wuLiuFaHuoXinXi for section-1 rows.
     */
    private FGTextView tvCKDH;
    private FGTextView tvFHZT;
    private FGImageView imgCheckBox;
    private FGTextView tvWLDH;
    private FGTextView tvCKCK;
    private FGTextView tvFHRQ;
    /**
     * Receives the row tap listener, and its nested RelativeLayouts receive the status background
     * colour.
     */
    private LinearLayout ly;


    /**
     * Divider, visible only while a goods line is expanded and INVISIBLE otherwise.
     */
    private FGTextView tvFGX;

    /**
     * Looks up all IDs whatever layout the view came from, so a holder built for one section has
     * null fields for the other sections.
     */
    public WLFH002SPHolder(View view) {
        tvWLBH = (FGTextView) view.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) view.findViewById(R.id.tv_ppmc);
        tvSPMC = (FGTextView) view.findViewById(R.id.tv_spmc);
        tvDFHSL = (FGTextView) view.findViewById(R.id.tv_dfhsl);
        rysp = (RelativeLayout) view.findViewById(R.id.ry_sp);
        imgPH = (FGImageView) view.findViewById(R.id.img_jt);
        linearLayout = (LinearLayout) view.findViewById(R.id.ly_ph);

        tvCKDH = (FGTextView) view.findViewById(R.id.tv_ckdh);
        tvFHZT = (FGTextView) view.findViewById(R.id.tv_fhzt);
        imgCheckBox = (FGImageView) view.findViewById(R.id.img_checkBox);
        tvWLDH = (FGTextView) view.findViewById(R.id.tv_wldh);
        tvCKCK = (FGTextView) view.findViewById(R.id.tv_mrck);
        tvFHRQ = (FGTextView) view.findViewById(R.id.tv_fhrq);
        ly = (LinearLayout) view.findViewById(R.id.ly_fgx);
        tvFGX = (FGTextView) view.findViewById(R.id.tv_fgx);
        tvName = (FGTextView) view.findViewById(R.id.tv_shr);
        tvPhoneNum = (FGTextView) view.findViewById(R.id.tv_sjh);
        tvSHDZ = (FGTextView) view.findViewById(R.id.tv_shdz);
        tvSHDZXX = (FGTextView) view.findViewById(R.id.tv_shdzxx);
        tvSHSJ = (FGTextView) view.findViewById(R.id.tv_shsj);

    }

    public FGTextView getTvName() {
        return tvName;
    }

    public FGTextView getTvPhoneNum() {
        return tvPhoneNum;
    }

    public FGTextView getTvSHDZ() {
        return tvSHDZ;
    }

    public FGTextView getTvSHDZXX() {
        return tvSHDZXX;
    }

    public FGTextView getTvSHSJ() {
        return tvSHSJ;
    }

    /**
     * Declared after the constructor, but as an instance field it is assigned there like the
     * others. It holds the brand label line.
     */
    private FGTextView tvPPMC ;

    public FGTextView getTvWLBH() {
        return tvWLBH;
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

    public FGTextView getTvPPMC() {
        return tvPPMC;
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
