/*
 * Keeps references to one row's subviews, found once by id in the constructor, so the code that
 * binds the row can reuse them instead of searching the view tree again.
 */
package com.ixrirex.firstgrid.activity.bhrk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class BHRK003ViewHolder {
    View lyItem;
    View lySlideButtons;
    View bhrk003itemsectionheader001;

     /**
      * findViewById returns null for an id the inflated row does not contain, so a layout used
      * with this holder needs all of these ids, or the caller must check the fields for null.
      */
     public BHRK003ViewHolder (View view){
         lyItem = view.findViewById(R.id.ly_item);
        lySlideButtons = view.findViewById(R.id.ly_slideButtons);
        bhrk003itemsectionheader001 = view.findViewById(R.id.bhrk003itemsectionheader001);

        lyCenter = view.findViewById(R.id.ly_center);
        layoutEdit = view.findViewById(R.id.layout_edit);
        // These two ids are read from the com.ixrirex.firstgrid_android R class, unlike the others,
        // so they must also be present in the inflated row.
        tvSPBH = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPBH);
        tvSPPH = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPPH);
        edtSL = view.findViewById(R.id.edt_sl);
        tvPPMC = view.findViewById(R.id.tv_PPMC);
        tvWQJXS = view.findViewById(R.id.tv_WQJXS);
        btnMJ = view.findViewById(R.id.btn_MJ);
        layoutShow = view.findViewById(R.id.layout_show);
        tvSPBHShow = view.findViewById(R.id.tv_SPBH_Show);
        tvSPPHShow = view.findViewById(R.id.tv_SPPH_Show);
        tvSLShow = view.findViewById(R.id.tv_SL_Show);
        tvPPMCShow = view.findViewById(R.id.tv_PPMC_Show);
        tvWQJXSShow = view.findViewById(R.id.tv_WQJXS_Show);
        tvUniqueCodeRecord = view.findViewById(R.id.tv_unique_code_record);
        btnMJShow = view.findViewById(R.id.btn_MJ_Show);
        btnDelete = view.findViewById(R.id.btn_delete);
        vTopSpace = view.findViewById(R.id.v_top_space);
        vBottomSpace = view.findViewById(R.id.v_bottom_space);
    }

    /**
     * Declarations are indented only to group the edit-mode views under layoutEdit and the
     * read-only views under layoutShow; the indentation has no effect on the code.
     */
    View lyCenter;
        RelativeLayout layoutEdit;
            FGTextView tvSPBH, tvSPPH;
            FGEditText edtSL;
            FGTextView tvPPMC, tvWQJXS;
            FGTextView btnMJ;
        LinearLayout layoutShow;
            FGTextView tvSPBHShow, tvSPPHShow, tvSLShow, tvPPMCShow, tvWQJXSShow;
            FGTextView tvUniqueCodeRecord, btnMJShow, btnDelete;
    View vTopSpace, vBottomSpace;
}
