/*
 * Binds the view fields of a TBSH002 activity in the ButterKnife style. The constructor looks up
 * each required view in the source tree and assigns it straight into the target's fields, and
 * unbind clears them again. Binding has to run after the activity's content view is set, because
 * every lookup is required.
 */
package com.ixrirex.firstgrid.activity.tbsh;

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

/**
 * TBSH002
 */
public class TBSH002_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as already cleared.
   */
  private TBSH002 target;

  /**
   * Uses the window's decor view as the search root, so the search covers all content the activity
   * has set.
   */
  public TBSH002_ViewBinding(TBSH002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TBSH002_ViewBinding(TBSH002 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text given, when the
    // id is absent or the view has another type.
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
    TBSH002 target = this.target;
    // A second unbind throws instead of clearing a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity once unbinding
    // starts.
    this.target = null;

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
