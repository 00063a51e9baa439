/*
 * Connects DDSH007Adapter.ViewHolder to the views of an inflated row. The constructor copies each
 * view into a holder field, and unbind() clears those fields again. ButterKnife.bind in the
 * holder's constructor finds this class by the target's class name plus _ViewBinding.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.FrontLinearLayout;

public class DDSH007Adapter$ViewHolder_ViewBinding implements Unbinder {
    private DDSH007Adapter.ViewHolder target;

    /**
     * Each lookup finds the view by its id under source and casts it to the field's type. A
     * missing or mismatched view throws an exception that names the field, so the row layout must
     * contain every id listed here.
     */
    public DDSH007Adapter$ViewHolder_ViewBinding(DDSH007Adapter.ViewHolder target, View source) {
        this.target = target;

        target.tvSPBHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPBH_Value, "field 'tvSPBHValue'", FGTextView.class);
        target.tvSPMSValue = Utils.findRequiredViewAsType(source, R.id.tv_SPMS_Value, "field 'tvSPMSValue'", FGTextView.class);
        target.tvDGSTitle = Utils.findRequiredViewAsType(source, R.id.tv_DGS_Title, "field 'tvDGSTitle'", FGTextView.class);
        target.tvDGSValue = Utils.findRequiredViewAsType(source, R.id.tv_DGS_Value, "field 'tvDGSValue'", FGTextView.class);
        target.tvWZDSTitle = Utils.findRequiredViewAsType(source, R.id.tv_WZDS_Title, "field 'tvWZDSTitle'", FGTextView.class);
        target.tvWZDSValue = Utils.findRequiredViewAsType(source, R.id.tv_WZDS_Value, "field 'tvWZDSValue'", FGTextView.class);
        target.tvKCSTitle = Utils.findRequiredViewAsType(source, R.id.tv_KCS_Title, "field 'tvKCSTitle'", FGTextView.class);
        target.tvKCSValue = Utils.findRequiredViewAsType(source, R.id.tv_KCS_Value, "field 'tvKCSValue'", FGTextView.class);
        target.layoutFrontPh = Utils.findRequiredViewAsType(source, R.id.layout_front_ph, "field 'layoutFrontPh'", FrontLinearLayout.class);
        target.tvPhValue = Utils.findRequiredViewAsType(source, R.id.tv_ph_value, "field 'tvPhValue'", FGTextView.class);
        target.tvKcsPH = Utils.findRequiredViewAsType(source, R.id.tv_kcs_ph, "field 'tvKcsPH'", FGTextView.class);
        target.etZdsPh = Utils.findRequiredViewAsType(source, R.id.et_zds_ph, "field 'etZdsPh'", FGEditText.class);
        target.tvDeletePh = Utils.findRequiredViewAsType(source, R.id.tv_delete_ph, "field 'tvDeletePh'", FGTextView.class);
        target.layoutFrontXttj = Utils.findRequiredViewAsType(source, R.id.layout_front_xttj, "field 'layoutFrontXttj'", FrontLinearLayout.class);
        target.btnXttj = Utils.findRequiredViewAsType(source, R.id.btn_xttj, "field 'btnXttj'", FGTextView.class);
        target.tvKcsXttj = Utils.findRequiredViewAsType(source, R.id.tv_kcs_xttj, "field 'tvKcsXttj'", FGTextView.class);
        target.etZdsXttj = Utils.findRequiredViewAsType(source, R.id.et_zds_xttj, "field 'etZdsXttj'", FGEditText.class);
        target.tvAddPh = Utils.findRequiredViewAsType(source, R.id.tv_add_ph, "field 'tvAddPh'", FGTextView.class);
        // vBottomSpace is a plain View field, so no type cast is requested.
        target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
    }

    @Override
    public void unbind() {
        DDSH007Adapter.ViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding cannot reach the holder again.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views. The four layouts
        // the holder finds for itself with findViewById are not touched here.
        target.tvSPBHValue = null;
        target.tvSPMSValue = null;
        target.tvDGSTitle = null;
        target.tvDGSValue = null;
        target.tvWZDSTitle = null;
        target.tvWZDSValue = null;
        target.tvKCSTitle = null;
        target.tvKCSValue = null;
        target.layoutFrontPh = null;
        target.tvPhValue = null;
        target.tvKcsPH = null;
        target.etZdsPh = null;
        target.tvDeletePh = null;
        target.layoutFrontXttj = null;
        target.btnXttj = null;
        target.tvKcsXttj = null;
        target.etZdsXttj = null;
        target.tvAddPh = null;
        target.vBottomSpace = null;
    }
}
