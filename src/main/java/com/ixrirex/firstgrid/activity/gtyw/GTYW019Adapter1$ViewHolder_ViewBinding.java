/*
 * Looks up each view of a GTYW019Adapter1 row by its resource id inside the given row view and
 * stores it in the matching ViewHolder field, failing through Utils when a required view is
 * missing or has the wrong class. The constructor does every lookup at once, and unbind later
 * clears each of those fields along with the stored target.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.FrontLinearLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

public class GTYW019Adapter1$ViewHolder_ViewBinding implements Unbinder {
  private GTYW019Adapter1.ViewHolder target;

  @UiThread
  public GTYW019Adapter1$ViewHolder_ViewBinding(GTYW019Adapter1.ViewHolder target, View source) {
    // The holder is kept so unbind can reach the same fields; a null target later marks the
    // bindings as already cleared.
    this.target = target;

    // The header and footer are taken as plain View with no class check, unlike the typed lookups
    // between them.
    target.vHeader = Utils.findRequiredView(source, R.id.v_header, "field 'vHeader'");
    target.etMJPH = Utils.findRequiredViewAsType(source, R.id.et_MJPH, "field 'etMJPH'", FGEditText.class);
    target.layoutMJPH = Utils.findRequiredViewAsType(source, R.id.layout_MJPH, "field 'layoutMJPH'", RelativeLayout.class);
    target.fontMinus = Utils.findRequiredViewAsType(source, R.id.font_minus, "field 'fontMinus'", FontIconView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", FGEditText.class);
    target.fontPlus = Utils.findRequiredViewAsType(source, R.id.font_plus, "field 'fontPlus'", FontIconView.class);
    target.frontLayout = Utils.findRequiredViewAsType(source, R.id.frontLayout, "field 'frontLayout'", FrontLinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", FGTextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRelativeLayout.class);
    target.vFooter = Utils.findRequiredView(source, R.id.v_footer, "field 'vFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GTYW019Adapter1.ViewHolder target = this.target;
    // A second unbind call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.etMJPH = null;
    target.layoutMJPH = null;
    target.fontMinus = null;
    target.etCount = null;
    target.fontPlus = null;
    target.frontLayout = null;
    target.btnDelete = null;
    target.swipeLayout = null;
    target.vFooter = null;
  }
}
