/*
 * Binds the eleven views of a list row to the fields of a GTYW019Adapter.ViewHolder. Each view is
 * found by id and type-checked. unbind clears the fields and can run only once.
 */
package com.ixrirex.firstgrid.activity.gtyw;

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

public class GTYW019Adapter$ViewHolder_ViewBinding implements Unbinder {
  private GTYW019Adapter.ViewHolder target;

  /**
   * Unlike an activity binding, this one always needs an explicit source, which is the row's
   * inflated item view. Any missing id or wrong view type throws here, while the holder is being
   * created.
   */
  public GTYW019Adapter$ViewHolder_ViewBinding(GTYW019Adapter.ViewHolder target, View source) {
    this.target = target;

    target.vHeader = Utils.findRequiredView(source, R.id.v_header, "field 'vHeader'");
    target.tvMJPH = Utils.findRequiredViewAsType(source, R.id.tv_MJPH, "field 'tvMJPH'", FGTextView.class);
    target.fontDown = Utils.findRequiredViewAsType(source, R.id.font_down, "field 'fontDown'", FontIconView.class);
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
  public void unbind() {
    GTYW019Adapter.ViewHolder target = this.target;
    // Clearing this.target first means a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.tvMJPH = null;
    target.fontDown = null;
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
