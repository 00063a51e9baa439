/*
 * Binds YWPT003Fragment's view fields to views in its inflated layout. The constructor looks up
 * each id in source, checks the view's type and assigns it to the matching field. unbind clears
 * the same fields and may be called only once per binding.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class YWPT003Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; it is null afterwards, which marks the binding as released.
   */
  private YWPT003Fragment target;

  /**
   * source must be the root of the fragment's inflated layout. A missing id makes the lookup
   * throw, naming the field in the message.
   */
  public YWPT003Fragment_ViewBinding(YWPT003Fragment target, View source) {
    this.target = target;

    // This id is read from com.ixrirex.firstgrid_android.R, the rest from com.ixrirex.firstgrid.R, so
    // both classes must define their ids.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    // Each AsType lookup also checks the view's class, so a layout using a different view type
    // fails here rather than at first use.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    target.ivToXXZX = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_toXXZX, "field 'ivToXXZX'", FGImageView.class);
    target.tvJc = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jc, "field 'tvJc'", FGTextView.class);
    target.tvQc = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_qc, "field 'tvQc'", FGTextView.class);
    target.ivAddModule = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_add_module, "field 'ivAddModule'", ImageView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_function, "field 'tvFunction'", TextView.class);
    // The layout's userGridView must be a YWPT003DragGrid, which gives the grid its expanded
    // height and tap routing.
    target.userGridView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.userGridView, "field 'userGridView'", YWPT003DragGrid.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.observable_scrollView, "field 'observableScrollView'", NestedScrollView.class);
    target.flPackage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.fl_package, "field 'flPackage'", FrameLayout.class);
    target.llContentMainTop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content_main_top, "field 'llContentMainTop'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.allContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.allContent, "field 'allContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    YWPT003Fragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment
    // even while the fields are being nulled.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no view references
    // after unbinding. A new binding must reassign the fields before they are used again.
    target.vStatusBar = null;
    target.ivHeadPortrait = null;
    target.ivToXXZX = null;
    target.tvJc = null;
    target.tvQc = null;
    target.ivAddModule = null;
    target.tvFunction = null;
    target.userGridView = null;
    target.tabLayout = null;
    target.appBar = null;
    target.llContent = null;
    target.observableScrollView = null;
    target.flPackage = null;
    target.llContentMainTop = null;
    target.toolbarLayout = null;
    target.allContent = null;
  }
}
