/*
 * Connects the anchor row's text view to an HSFH005AnchorAdapter.ViewHolder and later releases it:
 * the constructor finds the view in the inflated row, and unbind nulls both that field and the
 * stored target.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class HSFH005AnchorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HSFH005AnchorAdapter.ViewHolder target;

  @UiThread
  public HSFH005AnchorAdapter$ViewHolder_ViewBinding(HSFH005AnchorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", FGTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HSFH005AnchorAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnchor = null;
  }
}
