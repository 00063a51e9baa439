/*
 * Connects a KSHBB002 screen to its layout: it finds a navigation view, a set of text fields and
 * rows, and a root layout, stores each in the target, and sends taps on eight views to the
 * target's onClick(View). Most choice rows are a text view that only shows a value plus a
 * RelativeLayout row that takes the click; the start and end time text views take clicks
 * themselves. Each lookup throws if its id is absent from source or the view has the wrong type,
 * so binding fails at construction rather than on later use. The stored click views let unbind
 * detach every listener, and unbind may run only once.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class KSHBB002_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which nulls it first and uses that null to reject a repeat call.
   */
  private KSHBB002 target;

  /**
   * One field per view given a listener below, held only so unbind can clear those listeners.
   */
  private View startTimeClickView;
  private View endTimeClickView;
  private View orderTypeClickView;
  private View dealerChooseClickView;
  private View businessLineClickView;
  private View brandClickView;
  private View productTypeClickView;
  private View operationNameClickView;

  public KSHBB002_ViewBinding(KSHBB002 target) {
    // Uses the window decor view as the search root, so the content view must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public KSHBB002_ViewBinding(final KSHBB002 target, View source) {
    this.target = target;

    View view;
    // Only this id comes from the imported R; every other id below comes from
    // com.ixrirex.firstgrid.R.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClickView = view;
    // Every listener here calls the same target.onClick, so that method must branch on the id of
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvOrderType is only a field; the click for this choice is taken by rlOrderType on the next
    // lines.
    target.tvOrderType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_type, "field 'rlOrderType' and method 'onClick'");
    target.rlOrderType = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    orderTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id mixes camel case (tv_dealerChoose) while its row uses rl_dealer_choose; both must
    // match the layout exactly.
    target.tvDealerChoose = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_dealerChoose, "field 'tvDealerChoose'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_dealer_choose, "field 'rlDealerChoose' and method 'onClick'");
    target.rlDealerChoose = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_dealer_choose, "field 'rlDealerChoose'", RelativeLayout.class);
    dealerChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBusinessLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_business_line, "field 'tvBusinessLine'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_business_line, "field 'rlBusinessLine' and method 'onClick'");
    target.rlBusinessLine = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_business_line, "field 'rlBusinessLine'", RelativeLayout.class);
    businessLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Follows the same pairing as the rows above: tvBrand shows the value and rlBrand takes the
    // tap.
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    brandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType' and method 'onClick'");
    target.rlProductType = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType'", RelativeLayout.class);
    productTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable pair; operationNameClickView is the eighth and final view given a
    // listener.
    target.tvOperationName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName' and method 'onClick'");
    target.rlOperationName = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName'", RelativeLayout.class);
    operationNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named rlRoot, yet the view is cast to LinearLayout, so the layout's rl_root
    // must be a LinearLayout or a subclass of it.
    target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so its fields can be reset after this.target is cleared.
    KSHBB002 target = this.target;
    // Throws on a repeat call, before any of the already-null click views below would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all sixteen fields the constructor set, clickable or not.
    target.uinavigationView = null;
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

    // Detaches the listener on each of the eight click views and then drops this binding's
    // reference to it.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    orderTypeClickView.setOnClickListener(null);
    orderTypeClickView = null;
    dealerChooseClickView.setOnClickListener(null);
    dealerChooseClickView = null;
    businessLineClickView.setOnClickListener(null);
    businessLineClickView = null;
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    productTypeClickView.setOnClickListener(null);
    productTypeClickView = null;
    operationNameClickView.setOnClickListener(null);
    operationNameClickView = null;
  }
}
