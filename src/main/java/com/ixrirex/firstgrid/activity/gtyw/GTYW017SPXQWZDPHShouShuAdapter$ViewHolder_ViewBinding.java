/*
 * Connects each view field of GTYW017SPXQWZDPHShouShuAdapter.ViewHolder to its view inside an
 * inflated row, and later releases those references. The ViewHolder constructor calls
 * ButterKnife.bind, which builds this binder. The constructor looks up every id under the given
 * source view, and unbind nulls the same fields in the same order. After unbind the binder holds
 * no target.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GTYW017SPXQWZDPHShouShuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as already released.
   */
  private GTYW017SPXQWZDPHShouShuAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws an exception naming the field when the id is not found
   * under source or the view has another type, so the row layout must contain all seventeen ids.
   */
  public GTYW017SPXQWZDPHShouShuAdapter$ViewHolder_ViewBinding(
      GTYW017SPXQWZDPHShouShuAdapter.ViewHolder target, View source) {
    this.target = target;

    // tv_SPBH and tv_SPPH are resolved through the imported R class. The other ids are resolved
    // through com.ixrirex.firstgrid.R.
    target.tvSPBH = Utils.findRequiredViewAsType(source, R.id.tv_SPBH, "field 'tvSPBH'", FGTextView.class);
    target.tvWJSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_WJSL, "field 'tvWJSL'", FGTextView.class);
    target.layoutSPBH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_SPBH, "field 'layoutSPBH'", LinearLayout.class);
    target.tvSPPP = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SPPP, "field 'tvSPPP'", FGTextView.class);
    target.tvSPPH = Utils.findRequiredViewAsType(source, R.id.tv_SPPH, "field 'tvSPPH'", FGTextView.class);
    target.tvSCRQ = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SCRQ, "field 'tvSCRQ'", FGTextView.class);
    target.btnMJ = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_MJ, "field 'btnMJ'", FGTextView.class);
    target.layoutSPPH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_SPPH, "field 'layoutSPPH'", LinearLayout.class);
    target.tvKCSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_KCSL, "field 'tvKCSL'", FGTextView.class);
    target.tvKJSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_KJSL, "field 'tvKJSL'", FGTextView.class);
    target.etYJSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_YJSL, "field 'etYJSL'", FGEditText.class);
    target.layoutSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_SL, "field 'layoutSL'", LinearLayout.class);
    target.tvUniqueCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unique_code, "field 'tvUniqueCode'", FGTextView.class);
    target.layoutUniqueCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_unique_code, "field 'layoutUniqueCode'", LinearLayout.class);
    // The last three ids only have to exist. They are kept as plain View, which is enough because
    // the adapter only calls setVisibility on them.
    target.vBottomSpace1 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_space1, "field 'vBottomSpace1'");
    target.vBottomSpace2 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_space2, "field 'vBottomSpace2'");
    target.vBottomLine = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_line, "field 'vBottomLine'");
  }

  @Override
  public void unbind() {
    GTYW017SPXQWZDPHShouShuAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the holder no longer points at any row view, so it cannot be bound again
    // with this binder.
    target.tvSPBH = null;
    target.tvWJSL = null;
    target.layoutSPBH = null;
    target.tvSPPP = null;
    target.tvSPPH = null;
    target.tvSCRQ = null;
    target.btnMJ = null;
    target.layoutSPPH = null;
    target.tvKCSL = null;
    target.tvKJSL = null;
    target.etYJSL = null;
    target.layoutSL = null;
    target.tvUniqueCode = null;
    target.layoutUniqueCode = null;
    target.vBottomSpace1 = null;
    target.vBottomSpace2 = null;
    target.vBottomLine = null;
  }
}
