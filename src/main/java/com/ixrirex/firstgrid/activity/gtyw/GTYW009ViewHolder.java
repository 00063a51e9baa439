/*
 * Holds the child views of one row, each found once by id, in the same way GTYW008ViewHolder does.
 * It adds a centre area, spbh and copy item layouts and a copy button, and uses header variants
 * 003 and 004 in place of 001 and 002.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 一个holder
 */

class GTYW009ViewHolder {
    View lyItem;
    View lyCenter;
    View lySlideButtons;
    /**
     * The footer uses the same orderpickingsectionfooter001 id that GTYW008ViewHolder looks up.
     */
    View orderPickingSectionFooter001;
    View orderPickingSectionHeader003;
    View orderPickingSectionHeader004;
    FGTextView txtSpbh;
    FGTextView txtYjdg;
    FGTextView btnAnotherSelect;
    FGTextView btnCopyThis;
    /**
     * lySpbhItem and lyCopyItem are cast to RelativeLayout, so the layout must declare them as
     * that type or a subclass.
     */
    RelativeLayout lySpbhItem;
    RelativeLayout lyCopyItem;


    /**
     * Plain View fields are stored without casts; only the text fields and the two item layouts
     * are cast, so only those depend on the declared view types.
     */
    public GTYW009ViewHolder(View view) {
        this.lyItem = view.findViewById(R.id.ly_item);
        this.lyCenter = view.findViewById(R.id.ly_center);
        this.lySlideButtons = view.findViewById(R.id.ly_slideButtons);
        this.lySpbhItem = (RelativeLayout) view.findViewById(R.id.ly_spbhItem);
        this.lyCopyItem = (RelativeLayout) view.findViewById(R.id.ly_copyItem);
        this.orderPickingSectionFooter001 = view.findViewById(R.id.orderpickingsectionfooter001);
        this.orderPickingSectionHeader003 = view.findViewById(R.id.orderpickingsectionheader003);
        this.orderPickingSectionHeader004 = view.findViewById(R.id.orderpickingsectionheader004);
        this.txtSpbh = (FGTextView) view.findViewById(R.id.txt_spbh);
        this.txtYjdg = (FGTextView) view.findViewById(R.id.txt_yjdg);
        this.btnAnotherSelect = (FGTextView) view.findViewById(R.id.btn_anotherSelect);
        this.btnCopyThis = (FGTextView) view.findViewById(R.id.btn_copyThis);
    }
}
