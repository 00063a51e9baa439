/*
 * Connects the BTBB002 screen's views to its fields and sends clicks on eight of them to the
 * screen's onClick, then undoes all of this in unbind. The constructor finds each view by id under
 * a root view, casts it to the field's declared type and stores it on the target. For the eight
 * clickable views it also keeps its own reference and attaches a listener. unbind clears the
 * target's fields and detaches those listeners, and may run only once after construction.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BTBB002_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared, which is how a
   * second unbind is detected.
   */
  private BTBB002 target;

  /**
   * Eight references kept only so unbind can remove the click listeners; the target's copies are
   * nulled first, so these must be held separately.
   */
  private View startTimeView;
  private View endTimeView;
  private View rlOrderTypeView;
  private View rlDealerChooseView;
  private View rlBusinessLineView;
  private View rlBrandView;
  private View rlProductTypeView;
  private View rlOperationNameView;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window; the content view must already be set or the required lookups fail.
   */
  public BTBB002_ViewBinding(BTBB002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public BTBB002_ViewBinding(final BTBB002 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    // ButterKnife's debouncing listener shares one enable flag across all such listeners, so a
    // second tap, even on a different bound view, is ignored until the first click's posted reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick with the clicked view, so the target
        // must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no click listener are found and cast in one call, and no extra reference is
    // kept for them.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_type, "field 'rlOrderType' and method 'onClick'");
    target.rlOrderType = Utils.castView(view, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    rlOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDealerChoose = Utils.findRequiredViewAsType(source, R.id.tv_dealerChoose, "field 'tvDealerChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dealer_choose, "field 'rlDealerChoose' and method 'onClick'");
    target.rlDealerChoose = Utils.castView(view, R.id.rl_dealer_choose, "field 'rlDealerChoose'", RelativeLayout.class);
    rlDealerChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBusinessLine = Utils.findRequiredViewAsType(source, R.id.tv_business_line, "field 'tvBusinessLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_business_line, "field 'rlBusinessLine' and method 'onClick'");
    target.rlBusinessLine = Utils.castView(view, R.id.rl_business_line, "field 'rlBusinessLine'", RelativeLayout.class);
    rlBusinessLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_type, "field 'rlProductType' and method 'onClick'");
    target.rlProductType = Utils.castView(view, R.id.rl_product_type, "field 'rlProductType'", RelativeLayout.class);
    rlProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOperationName = Utils.findRequiredViewAsType(source, R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_operation_name, "field 'rlOperationName' and method 'onClick'");
    target.rlOperationName = Utils.castView(view, R.id.rl_operation_name, "field 'rlOperationName'", RelativeLayout.class);
    rlOperationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast requires the element with this id to be a LinearLayout or a subclass; any other
    // type makes the binding throw.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    // btn_left and btn_right are looked up in com.ixrirex.firstgrid_android.R, not the app's own R.
    // Moving those ids changes which class must declare them.
    target.btnLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.btn_left, "field 'btnLeft'", FGButton.class);
    // The navigation bar views are bound like the rest, so each id must exist in the window and
    // match the declared FG or layout type.
    target.rlBaseLeft = Utils.findRequiredViewAsType(source, R.id.rl_base_left, "field 'rlBaseLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FGTextView.class);
    target.btnSide = Utils.findRequiredViewAsType(source, R.id.btn_side, "field 'btnSide'", FGButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.btn_right, "field 'btnRight'", FGButton.class);
    target.layNav = Utils.findRequiredViewAsType(source, R.id.lay_nav, "field 'layNav'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below use one reference
    // after the field is set to null.
    BTBB002 target = this.target;
    // Calling unbind twice throws here rather than failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any target code that runs after unbind and touches them sees
    // null.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvOrderType = null;
    target.rlOrderType = null;
    target.tvDealerChoose = null;
    target.rlDealerChoose = null;
    target.tvBusinessLine = null;
    target.rlBusinessLine = null;
    target.tvBrand = null;
    target.rlBrand = null;
    target.tvProductType = null;
    target.rlProductType = null;
    target.tvOperationName = null;
    target.rlOperationName = null;
    target.rlRoot = null;
    target.btnLeft = null;
    target.rlBaseLeft = null;
    target.tvTitle = null;
    target.btnSide = null;
    target.btnRight = null;
    target.layNav = null;

    // Each listener captures the target, so removing it stops a view from keeping the screen
    // reachable; this step must follow the checks above because these references are dereferenced
    // without null tests.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    rlOrderTypeView.setOnClickListener(null);
    rlOrderTypeView = null;
    rlDealerChooseView.setOnClickListener(null);
    rlDealerChooseView = null;
    rlBusinessLineView.setOnClickListener(null);
    rlBusinessLineView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    rlProductTypeView.setOnClickListener(null);
    rlProductTypeView = null;
    rlOperationNameView.setOnClickListener(null);
    rlOperationNameView = null;
  }
}
