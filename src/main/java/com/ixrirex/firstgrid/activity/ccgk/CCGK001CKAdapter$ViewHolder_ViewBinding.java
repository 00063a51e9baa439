/*
 * Fills the eleven view fields of a warehouse grid cell holder from its item view, and sets them
 * back to null on unbind. The constructor must run on the already-inflated cell layout. Each
 * lookup throws an exception if its ID is missing or the view has a different type, so the layout
 * and the field types must match. The IDs come from two different R classes, and the cell layout
 * has to contain the views named by both.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class CCGK001CKAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CCGK001CKAdapter.ViewHolder target;

  public CCGK001CKAdapter$ViewHolder_ViewBinding(CCGK001CKAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_backgroud, "field 'ivBackgroud'", ImageView.class);
    target.ivPan = Utils.findRequiredViewAsType(source, R.id.iv_pan, "field 'ivPan'", ImageView.class);
    target.ivCheckOn = Utils.findRequiredViewAsType(source, R.id.iv_check_on, "field 'ivCheckOn'", ImageView.class);
    target.tvCheckOn = Utils.findRequiredViewAsType(source, R.id.tv_check_on, "field 'tvCheckOn'", FGTextView.class);
    target.rlCheckOn = Utils.findRequiredViewAsType(source, R.id.rl_check_on, "field 'rlCheckOn'", RelativeLayout.class);
    target.ivCheckOff = Utils.findRequiredViewAsType(source, R.id.iv_check_off, "field 'ivCheckOff'", ImageView.class);
    target.tvCheckOff = Utils.findRequiredViewAsType(source, R.id.tv_check_off, "field 'tvCheckOff'", FGTextView.class);
    target.rlCheckOff = Utils.findRequiredViewAsType(source, R.id.rl_check_off, "field 'rlCheckOff'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CCGK001CKAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the item's views.
    target.ivBackgroud = null;
    target.ivPan = null;
    target.ivCheckOn = null;
    target.tvCheckOn = null;
    target.rlCheckOn = null;
    target.ivCheckOff = null;
    target.tvCheckOff = null;
    target.rlCheckOff = null;
    target.rlBottom = null;
    target.tvName = null;
    target.layoutItemContent = null;
  }
}
