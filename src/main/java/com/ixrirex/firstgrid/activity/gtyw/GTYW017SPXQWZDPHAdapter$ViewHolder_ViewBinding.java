/*
 * Binds each view field of the adapter's row ViewHolder to a view found in an inflated row layout,
 * and clears those fields again. The constructor looks up every view by id in the source view and
 * assigns it to the target holder, checking its type where a class is given. Calling unbind
 * releases the holder and nulls every field it set. Each binding can be released once: a second
 * unbind call throws because the stored target is already gone.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GTYW017SPXQWZDPHAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null here means the bindings
   * were already cleared.
   */
  private GTYW017SPXQWZDPHAdapter.ViewHolder target;

  /**
   * Each lookup is a required one, so a view id missing from the row layout makes construction
   * fail; the quoted field text names the field in that error.
   */
  public GTYW017SPXQWZDPHAdapter$ViewHolder_ViewBinding(GTYW017SPXQWZDPHAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
    target.tvYJSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_YJSL, "field 'tvYJSL'", FGTextView.class);
    target.layoutSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_SL, "field 'layoutSL'", LinearLayout.class);
    target.tvUniqueCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unique_code, "field 'tvUniqueCode'", FGTextView.class);
    target.layoutUniqueCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_unique_code, "field 'layoutUniqueCode'", LinearLayout.class);
    // These three views are bound as plain View with no type check, unlike the text views, layouts
    // and image view above.
    target.vBottomSpace1 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_space1, "field 'vBottomSpace1'");
    target.vBottomSpace2 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_space2, "field 'vBottomSpace2'");
    target.vBottomLine = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_line, "field 'vBottomLine'");
    target.mBtnMinus = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_minus, "field 'mBtnMinus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // repeat call reaches the null check and throws instead of clearing twice.
    GTYW017SPXQWZDPHAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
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
    target.tvYJSL = null;
    target.layoutSL = null;
    target.tvUniqueCode = null;
    target.layoutUniqueCode = null;
    target.vBottomSpace1 = null;
    target.vBottomSpace2 = null;
    target.vBottomLine = null;
    target.mBtnMinus = null;
  }
}
