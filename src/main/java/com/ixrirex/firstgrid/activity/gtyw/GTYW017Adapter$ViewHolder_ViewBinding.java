/*
 * Looks up every view the GTYW017Adapter row holder needs in the inflated row and stores it in the
 * holder's fields, then clears those fields again in unbind. The constructor runs once per holder,
 * through ButterKnife.bind in the holder's constructor. Each lookup throws if the id is missing
 * from the row or the view has another type, so a holder is either fully bound or not created. The
 * instance keeps the holder in target until unbind, which may run only once.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.FrontFrameLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can drop all of the row's view references with
 * one call.
 */
public class GTYW017Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. The constructor sets it and unbind nulls it, which is how a second unbind is
   * detected.
   */
  private GTYW017Adapter.ViewHolder target;

  @UiThread
  public GTYW017Adapter$ViewHolder_ViewBinding(GTYW017Adapter.ViewHolder target, View source) {
    this.target = target;

    target.imgAnchor = Utils.findRequiredViewAsType(source, R.id.img_anchor, "field 'imgAnchor'", FGImageView.class);
    target.tvCKTitle = Utils.findRequiredViewAsType(source, R.id.tv_CKTitle, "field 'tvCKTitle'", FGTextView.class);
    target.layoutCkAnchor = Utils.findRequiredViewAsType(source, R.id.layout_ck_anchor, "field 'layoutCkAnchor'", RelativeLayout.class);
    target.layoutSectionCk = Utils.findRequiredViewAsType(source, R.id.layout_section_ck, "field 'layoutSectionCk'", LinearLayout.class);
    target.imgKw = Utils.findRequiredViewAsType(source, R.id.img_kw, "field 'imgKw'", FGImageView.class);
    target.tvKWTitle = Utils.findRequiredViewAsType(source, R.id.tv_KWTitle, "field 'tvKWTitle'", FGTextView.class);
    target.layoutKWTitle = Utils.findRequiredViewAsType(source, R.id.layout_KWTitle, "field 'layoutKWTitle'", RelativeLayout.class);
    target.layoutSectionKw = Utils.findRequiredViewAsType(source, R.id.layout_section_kw, "field 'layoutSectionKw'", LinearLayout.class);
    // This id and tv_SPPH come from com.ixrirex.firstgrid_android.R, matching the @BindView
    // annotations on the ViewHolder. Both must change together.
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
    target.tvYJSL = Utils.findRequiredViewAsType(source, R.id.tv_YJSL, "field 'tvYJSL'", FGTextView.class);
    target.layoutSL = Utils.findRequiredViewAsType(source, R.id.layout_SL, "field 'layoutSL'", LinearLayout.class);
    target.tvUniqueCode = Utils.findRequiredViewAsType(source, R.id.tv_unique_code, "field 'tvUniqueCode'", FGTextView.class);
    target.layoutUniqueCode = Utils.findRequiredViewAsType(source, R.id.layout_unique_code, "field 'layoutUniqueCode'", LinearLayout.class);
    // These spacer fields are plain View, so the untyped lookup is used and no type check is made.
    target.vBottomSpace1 = Utils.findRequiredView(source, R.id.v_bottom_space1, "field 'vBottomSpace1'");
    target.vBottomSpace2 = Utils.findRequiredView(source, R.id.v_bottom_space2, "field 'vBottomSpace2'");
    target.frontLayoutZdph = Utils.findRequiredViewAsType(source, R.id.frontLayout_zdph, "field 'frontLayoutZdph'", FrontFrameLayout.class);
    target.btnAnotherSelectZdph = Utils.findRequiredViewAsType(source, R.id.btn_anotherSelect_zdph, "field 'btnAnotherSelectZdph'", FGTextView.class);
    target.backLayoutZdph = Utils.findRequiredViewAsType(source, R.id.backLayout_zdph, "field 'backLayoutZdph'", LinearLayout.class);
    target.layoutSpxqZdph = Utils.findRequiredViewAsType(source, R.id.layout_spxq_zdph, "field 'layoutSpxqZdph'", SwipeRelativeLayout.class);
    // The nested list that the adapter fills with the batch lines of a non-ZDPH row.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frontLayoutWzdph = Utils.findRequiredViewAsType(source, R.id.frontLayout_wzdph, "field 'frontLayoutWzdph'", FrontFrameLayout.class);
    target.btnCopyThisWzdph = Utils.findRequiredViewAsType(source, R.id.btn_copyThis_wzdph, "field 'btnCopyThisWzdph'", FGTextView.class);
    target.btnAnotherSelectWzdph = Utils.findRequiredViewAsType(source, R.id.btn_anotherSelect_wzdph, "field 'btnAnotherSelectWzdph'", FGTextView.class);
    target.backLayoutWzdph = Utils.findRequiredViewAsType(source, R.id.backLayout_wzdph, "field 'backLayoutWzdph'", LinearLayout.class);
    target.layoutSpxqWzdph = Utils.findRequiredViewAsType(source, R.id.layout_spxq_wzdph, "field 'layoutSpxqWzdph'", SwipeRelativeLayout.class);
    // Every field assigned here has a matching null assignment in unbind, so a new @BindView field
    // needs a line in both methods.
    target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GTYW017Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so any later call fails the check
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the row views. The holder's view fields
    // must not be used after this.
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
    target.tvYJSL = null;
    target.layoutSL = null;
    target.tvUniqueCode = null;
    target.layoutUniqueCode = null;
    target.vBottomSpace1 = null;
    target.vBottomSpace2 = null;
    target.frontLayoutZdph = null;
    target.btnAnotherSelectZdph = null;
    target.backLayoutZdph = null;
    target.layoutSpxqZdph = null;
    target.recyclerView = null;
    target.frontLayoutWzdph = null;
    target.btnCopyThisWzdph = null;
    target.btnAnotherSelectWzdph = null;
    target.backLayoutWzdph = null;
    target.layoutSpxqWzdph = null;
    target.vBottomSpace = null;
  }
}
