/*
 * Holds the child views of one list row, found once from the row's root view, so code that reuses
 * the row can reach them without searching again.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class GTYW015ViewHolder {
    View lyItem;
    View lyCenter;
    View lySlideButtons;
    RelativeLayout lySpbhItem;
    RelativeLayout lyCopyItem;
    View orderPickingSectionFooter001;
    View neworderPickingSectionHeader003;
    View neworderPickingSectionHeader004;
    FGTextView btnAnotherSelect;
    FGTextView btnCopyThis;

    /**
     * Plain findViewById returns null for an id the inflated row lacks, so a field can be null for
     * a different row layout. The casts throw if a view has another class.
     */
    public GTYW015ViewHolder(View convertView) {
        this.lyItem = convertView.findViewById(R.id.ly_item);
        this.lyCenter = convertView.findViewById(R.id.ly_center);
        this.lySlideButtons = convertView.findViewById(R.id.ly_slideButtons);
        this.lySpbhItem = (RelativeLayout) convertView.findViewById(R.id.ly_spbhItem);
        this.lyCopyItem = (RelativeLayout) convertView.findViewById(R.id.ly_copyItem);
        this.orderPickingSectionFooter001 = convertView.findViewById(R.id.orderpickingsectionfooter001);
        this.neworderPickingSectionHeader003 = convertView.findViewById(R.id.neworderpickingsectionheader003);
        this.neworderPickingSectionHeader004 = convertView.findViewById(R.id.neworderpickingsectionheader004);
        this.btnAnotherSelect = (FGTextView) convertView.findViewById(R.id.btn_anotherSelect);
        this.btnCopyThis = (FGTextView) convertView.findViewById(R.id.btn_copyThis);
    }
}
