/*
 * Connects each view field of GTYW017ShouShuAdapter.ViewHolder to its view in one inflated row,
 * and later clears those fields. The constructor looks up every id inside the source view through
 * Butter Knife's Utils. If the row layout lacks a listed id, or holds a view of a different type,
 * construction throws and the holder is never built. unbind drops the target first and then nulls
 * every field, so a second call fails instead of running twice.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class GTYW017ShouShuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private GTYW017ShouShuAdapter.ViewHolder target;

  /**
   * Receives the holder and the row view it wraps. Every lookup searches only within source, so
   * each id must exist somewhere in that row's view tree.
   */
  public GTYW017ShouShuAdapter$ViewHolder_ViewBinding(GTYW017ShouShuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view's
    // class does not match the requested one.
    target.imgAnchor = Utils.findRequiredViewAsType(source, R.id.img_anchor, "field 'imgAnchor'", FGImageView.class);
    target.tvCKTitle = Utils.findRequiredViewAsType(source, R.id.tv_CKTitle, "field 'tvCKTitle'", FGTextView.class);
    target.layoutCkAnchor = Utils.findRequiredViewAsType(source, R.id.layout_ck_anchor, "field 'layoutCkAnchor'", RelativeLayout.class);
    target.layoutSectionCk = Utils.findRequiredViewAsType(source, R.id.layout_section_ck, "field 'layoutSectionCk'", LinearLayout.class);
    target.imgKw = Utils.findRequiredViewAsType(source, R.id.img_kw, "field 'imgKw'", FGImageView.class);
    target.tvKWTitle = Utils.findRequiredViewAsType(source, R.id.tv_KWTitle, "field 'tvKWTitle'", FGTextView.class);
    target.layoutKWTitle = Utils.findRequiredViewAsType(source, R.id.layout_KWTitle, "field 'layoutKWTitle'", RelativeLayout.class);
    target.layoutSectionKw = Utils.findRequiredViewAsType(source, R.id.layout_section_kw, "field 'layoutSectionKw'", LinearLayout.class);
    // The tv_SPBH and tv_SPPH ids are resolved from the com.ixrirex.firstgrid_android R class, not
    // com.ixrirex.firstgrid.R, so they must exist there.
    target.tvSPBH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_SPBH, "field 'tvSPBH'", FGTextView.class);
    target.tvWJSL = Utils.findRequiredViewAsType(source, R.id.tv_WJSL, "field 'tvWJSL'", FGTextView.class);
    target.tvZDPHTag = Utils.findRequiredViewAsType(source, R.id.tv_ZDPH_Tag, "field 'tvZDPHTag'", FGTextView.class);
    target.layoutSPBH = Utils.findRequiredViewAsType(source, R.id.layout_SPBH, "field 'layoutSPBH'", RelativeLayout.class);
    target.tvSPPP = Utils.findRequiredViewAsType(source, R.id.tv_SPPP, "field 'tvSPPP'", FGTextView.class);
    target.tvSPPH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_SPPH, "field 'tvSPPH'", FGTextView.class);
    target.tvSCRQ = Utils.findRequiredViewAsType(source, R.id.tv_SCRQ, "field 'tvSCRQ'", FGTextView.class);
    target.btnMJ = Utils.findRequiredViewAsType(source, R.id.btn_MJ, "field 'btnMJ'", FGTextView.class);
    target.layoutSPPH = Utils.findRequiredViewAsType(source, R.id.layout_SPPH, "field 'layoutSPPH'", LinearLayout.class);
    target.tvKCSL = Utils.findRequiredViewAsType(source, R.id.tv_KCSL, "field 'tvKCSL'", FGTextView.class);
    target.tvKJSL = Utils.findRequiredViewAsType(source, R.id.tv_KJSL, "field 'tvKJSL'", FGTextView.class);
    target.etYJSL = Utils.findRequiredViewAsType(source, R.id.et_YJSL, "field 'etYJSL'", FGEditText.class);
    target.layoutSL = Utils.findRequiredViewAsType(source, R.id.layout_SL, "field 'layoutSL'", LinearLayout.class);
    target.tvUniqueCode = Utils.findRequiredViewAsType(source, R.id.tv_unique_code, "field 'tvUniqueCode'", FGTextView.class);
    target.layoutUniqueCode = Utils.findRequiredViewAsType(source, R.id.layout_unique_code, "field 'layoutUniqueCode'", LinearLayout.class);
    // The three bottom spacers are bound as plain View with no cast, so any view type is accepted
    // for these ids.
    target.vBottomSpace1 = Utils.findRequiredView(source, R.id.v_bottom_space1, "field 'vBottomSpace1'");
    target.vBottomSpace2 = Utils.findRequiredView(source, R.id.v_bottom_space2, "field 'vBottomSpace2'");
    target.layoutSpxqZdph = Utils.findRequiredViewAsType(source, R.id.layout_spxq_zdph, "field 'layoutSpxqZdph'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutSpxqWzdph = Utils.findRequiredViewAsType(source, R.id.layout_spxq_wzdph, "field 'layoutSpxqWzdph'", FrameLayout.class);
    target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  public void unbind() {
    GTYW017ShouShuAdapter.ViewHolder target = this.target;
    // A second unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the holder once unbind returns.
    this.target = null;

    // The fields nulled here must match the fields the constructor sets. A field left out would
    // keep its view reachable through the holder.
    target.imgAnchor = null;
    target.tvCKTitle = null;
    target.layoutCkAnchor = null;
    target.layoutSectionCk = null;
    target.imgKw = null;
    target.tvKWTitle = null;
    target.layoutKWTitle = null;
    target.layoutSectionKw = null;
    target.tvSPBH = null;
    target.tvWJSL = null;
    target.tvZDPHTag = null;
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
    target.layoutSpxqZdph = null;
    target.recyclerView = null;
    target.layoutSpxqWzdph = null;
    target.vBottomSpace = null;
  }
}
