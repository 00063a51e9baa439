/*
 * Binds the views of a TBSQ002 screen into its fields and later clears them. The one-argument
 * constructor uses the activity window's decor view as the lookup root, while the two-argument
 * form looks up against any given root. unbind nulls every bound field and can run only once per
 * binding.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class TBSQ002_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private TBSQ002 target;

  public TBSQ002_ViewBinding(TBSQ002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TBSQ002_ViewBinding(TBSQ002 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. Only
    // navigationView uses the imported R; the other ids use com.ixrirex.firstgrid.R.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseTitleBarView.class);
    target.tvDDZTValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_DDZT_Value, "field 'tvDDZTValue'", FGTextView.class);
    target.tvTBDHValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_TBDH_Value, "field 'tvTBDHValue'", FGTextView.class);
    target.tvSQRQValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SQRQ_Value, "field 'tvSQRQValue'", FGTextView.class);
    target.tvTRCKValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_TRCK_Value, "field 'tvTRCKValue'", FGTextView.class);
    target.sectionListView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sectionListView, "field 'sectionListView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are released, so a second unbind
    // call throws IllegalStateException instead of running again.
    TBSQ002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is null after this, so the activity must not read them until it is bound
    // again.
    target.navigationView = null;
    target.tvDDZTValue = null;
    target.tvTBDHValue = null;
    target.tvSQRQValue = null;
    target.tvTRCKValue = null;
    target.sectionListView = null;
    target.sectionContainer = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;
  }
}
