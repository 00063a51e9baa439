/*
 * Connects ZBDD002's view fields to the views in its layout and later disconnects them. The
 * constructor looks each id up under a root view, the window's decor view by default, and assigns
 * the typed result to the matching field. unbind nulls the same twelve fields and may be called
 * only once. Lookups go through ButterKnife's Utils, which throws when a required view is absent
 * or has the wrong type.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class ZBDD002_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ZBDD002 target;

  public ZBDD002_ViewBinding(ZBDD002 target) {
    // Searching from the decor view reaches every id in the activity's window, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZBDD002_ViewBinding(ZBDD002 target, View source) {
    this.target = target;

    // The string names the field in the error raised on a failed lookup. This id comes from the
    // com.ixrirex.firstgrid_android R class, while the other ids use com.ixrirex.firstgrid.R.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_order_icon, "field 'ivOrderIcon'", FGImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_status, "field 'tvOrderStatus'", FGTextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_type, "field 'tvOrderType'", FGTextView.class);
    target.tvDdbhTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh_tag, "field 'tvDdbhTag'", FGTextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh, "field 'tvDdbh'", FGTextView.class);
    target.tvXdrqTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_tag, "field 'tvXdrqTag'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvGhsTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ghs_tag, "field 'tvGhsTag'", FGTextView.class);
    target.tvGhs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ghs, "field 'tvGhs'", FGTextView.class);
    target.sectionListView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sectionListView, "field 'sectionListView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZBDD002 target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.navigationView = null;
    target.ivOrderIcon = null;
    target.tvOrderStatus = null;
    target.tvOrderType = null;
    target.tvDdbhTag = null;
    target.tvDdbh = null;
    target.tvXdrqTag = null;
    target.tvXdrq = null;
    target.tvGhsTag = null;
    target.tvGhs = null;
    target.sectionListView = null;
    target.sectionContainer = null;
  }
}
