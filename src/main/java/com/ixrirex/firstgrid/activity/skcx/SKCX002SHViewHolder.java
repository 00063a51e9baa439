/*
 * Holds the views of the delivery-info row and fills them from one DDB record. The adapter creates
 * it once per inflated row and calls bindData on each draw.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SKCX002SHViewHolder {
    FGTextView tvShrwz,tvShr,tvSjh,tvShdzwz,tvShdz,tvShdzxx,tvShsjwz,tvShsj;
    View viewJianGe;

    public SKCX002SHViewHolder(View view) {
        tvShrwz= view.findViewById(R.id.tv_shrwz);
        tvShr= view.findViewById(R.id.tv_shr);
        tvSjh= view.findViewById(R.id.tv_sjh);
        tvShdzwz= view.findViewById(R.id.tv_shdzwz);
        tvShdz= view.findViewById(R.id.tv_shdz);
        tvShdzxx= view.findViewById(R.id.tv_shdzxx);
        tvShsj= view.findViewById(R.id.tv_shsj);
        tvShsjwz= view.findViewById(R.id.tv_shsjwz);
        viewJianGe = view.findViewById(R.id.viewJianGe);
    }

    /**
     * Sets only the value views; the label views ending in wz and viewJianGe are looked up but
     * left as the layout has them. Both address lines come from the same SHDZ key through two DDB
     * lookups, and the arrival date goes through Util.objectTostring and then
     * Util.dateStringWithFormat with the pattern yyyy-MM-dd.
     */
    public void bindData(DDB ddb){
        tvShr.setText(ddb.getSHLXR());
        tvSjh.setText(ddb.getSHLXRDH());
        tvShdz.setText(ddb.CKDZMC(ddb.getSHDZ()));
        tvShdzxx.setText(ddb.SHDZMC(ddb.getSHDZ()));
        tvShsj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()),"yyyy-MM-dd"));
    }
}
