/*
 * Connects the YWPT003 activity's view fields to the views of its layout and disconnects them
 * again. Either constructor looks up each id under a root view and casts it to the field's type,
 * so every id must exist in the layout with a matching class. unbind then nulls the same fields
 * and accepts only one call.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.view.View;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Binds the 15 views of YWPT003 and sets no click listeners, so unbind only clears fields.
 */
public class YWPT003_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private YWPT003 target;

  public YWPT003_ViewBinding(YWPT003 target) {
    // For an activity, the window's decor view is the root that holds all its content, so every id
    // is searched from there.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view. Each lookup throws if its id is missing or the view has another type, and
   * the message names the field.
   */
  public YWPT003_ViewBinding(YWPT003 target, View source) {
    this.target = target;

    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'", RoundImageView.class);
    target.tvJc = Utils.findRequiredViewAsType(source, R.id.tv_jc, "field 'tvJc'", FGTextView.class);
    target.tvQc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tvQc'", FGTextView.class);
    target.ivToXXZX = Utils.findRequiredViewAsType(source, R.id.iv_toXXZX, "field 'ivToXXZX'", FGImageView.class);
    target.llContentMainTop = Utils.findRequiredViewAsType(source, R.id.ll_content_main_top, "field 'llContentMainTop'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observable_scrollView, "field 'observableScrollView'", NestedScrollView.class);
    target.flPackage = Utils.findRequiredViewAsType(source, R.id.fl_package, "field 'flPackage'", FrameLayout.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.allContent, "field 'allContent'", CoordinatorLayout.class);
    target.ivAddModule = Utils.findRequiredViewAsType(source, R.id.iv_add_module, "field 'ivAddModule'", ImageView.class);
    // The cast is to the activity package's own YWPT003DragGrid, so the layout must declare that
    // class for this id.
    target.userGridView = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'userGridView'", YWPT003DragGrid.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
  }

  @Override
  public void unbind() {
    YWPT003 target = this.target;
    // Guards against a second unbind. The reference is cleared before the fields, so any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to any of the bound views.
    target.ivHeadPortrait = null;
    target.tvJc = null;
    target.tvQc = null;
    target.ivToXXZX = null;
    target.llContentMainTop = null;
    target.tabLayout = null;
    target.llContent = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.observableScrollView = null;
    target.flPackage = null;
    target.allContent = null;
    target.ivAddModule = null;
    target.userGridView = null;
    target.tvFunction = null;
  }
}
