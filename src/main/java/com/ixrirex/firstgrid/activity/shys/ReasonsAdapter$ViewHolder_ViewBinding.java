/*
 * Butter Knife binding for a ReasonsAdapter row. It fills the row's icon and text fields from the
 * item view, and each lookup throws if the view is missing or of another type. unbind clears them
 * again.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ReasonsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReasonsAdapter.ViewHolder target;

  public ReasonsAdapter$ViewHolder_ViewBinding(ReasonsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconSelected = Utils.findRequiredViewAsType(source, R.id.icon_selected, "field 'iconSelected'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", FGTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonsAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconSelected = null;
    target.tvReason = null;
  }
}
