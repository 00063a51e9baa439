/*
 * Caches the child views of one picking row inflated from orderpickingcontentitem001, so
 * GTYW008ListViewAdapter looks them up once per inflation and reuses them through the view tag.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class GTYW008ViewHolder {
    /**
     * The adapter scrolls this back to 0,0 on every bind, so a slid-open row resets when reused.
     */
    View lyItem;
    View lySlideButtons;
    /**
     * The footer and both header variants live inside every row; the adapter toggles their
     * visibility per position instead of adding separate header rows.
     */
    View orderpickingsectionfooter001;
    View orderpickingsectionheader002;
    View orderpickingsectionheader001;
    FGTextView txtSpbh;
    FGTextView txtSpph;
    FGImageView imgPj;
    FGTextView txtDate;
    FGTextView txtSl;
    FGTextView btnAnotherSelect;

    /**
     * Each field is looked up once by id. The casts require the layout to use FGTextView and
     * FGImageView under these ids.
     */
    public GTYW008ViewHolder(View rootView) {
        this.lyItem = rootView.findViewById(R.id.ly_item);
        this.lySlideButtons = rootView.findViewById(R.id.ly_slideButtons);
        this.orderpickingsectionfooter001 = rootView.findViewById(R.id.orderpickingsectionfooter001);
        this.orderpickingsectionheader002 = rootView.findViewById(R.id.orderpickingsectionheader002);
        this.orderpickingsectionheader001 = rootView.findViewById(R.id.orderpickingsectionheader001);
        this.txtSpbh = (FGTextView) rootView.findViewById(R.id.txt_spbh);
        this.txtSpph = (FGTextView) rootView.findViewById(R.id.txt_spph);
        this.imgPj = (FGImageView) rootView.findViewById(R.id.img_pj);
        this.txtDate = (FGTextView) rootView.findViewById(R.id.txt_date);
        this.txtSl = (FGTextView) rootView.findViewById(R.id.txt_sl);
        this.btnAnotherSelect = (FGTextView) rootView.findViewById(R.id.btn_anotherSelect);
    }
}
