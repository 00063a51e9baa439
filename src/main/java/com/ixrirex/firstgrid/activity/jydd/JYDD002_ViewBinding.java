/*
 * Binds the views of a JYDD002 screen's layout into that activity's fields and sends clicks on ten
 * row containers to its onClick. The constructor looks each view up under a root view, casts it to
 * the field's type and stores it in the target. For each clickable row it also keeps the view in a
 * private field and attaches a listener. unbind reverses this: it nulls every target field, then
 * detaches and drops the ten listeners. One binding object serves one bind and one unbind; a
 * second unbind throws.
 */
package com.ixrirex.firstgrid.activity.jydd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class JYDD002_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, and unbind uses that as its
   * once-only guard.
   */
  private JYDD002 target;

  /**
   * These ten fields keep the clickable row views apart from the target's fields. unbind nulls the
   * target's fields first and still needs these references afterwards to detach the listeners.
   */
  private View viewRlSupplier;

  private View viewRlTradeLine;

  private View viewRlBrand;

  private View viewRlProductType;

  private View viewRlOperationName;

  private View viewRlReceive;

  private View viewRlDeliverTime;

  private View viewRlOrderMark;

  private View viewRlAtWho;

  private View viewRlSignMsg;

  public JYDD002_ViewBinding(JYDD002 target) {
    // The window's decor view is the root, so the whole window is searched. This constructor must
    // run after the activity's content view is set; otherwise each required lookup fails on a
    // missing view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent or the view has another type, and the quoted
   * field name goes into that error. The ids written through the imported R come from
   * com.ixrirex.firstgrid_android, and the rest from com.ixrirex.firstgrid.R. The inflated layout must
   * carry whichever value each one resolves to.
   */
  public JYDD002_ViewBinding(final JYDD002 target, View source) {
    this.target = target;

    // Reused for each clickable row. The row is found once as a plain View, cast for the field,
    // remembered for unbind and given a listener, so all four steps act on the same instance.
    View view;
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    // A lookup and a separate cast are used instead of findRequiredViewAsType because the uncast
    // view is also needed for the listener. The error text names both the field and the onClick
    // method that depend on this id.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier' and method 'onClick'");
    target.rlSupplier = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);
    viewRlSupplier = view;
    // ButterKnife's debouncing listener drops a click that comes before its posted re-enable has
    // run, so a fast double tap reaches onClick once. The clicked view is passed through, so
    // target.onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTradeLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_trade_line, "field 'tvTradeLine'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine' and method 'onClick'");
    target.rlTradeLine = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine'", RelativeLayout.class);
    viewRlTradeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    viewRlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType' and method 'onClick'");
    target.rlProductType = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType'", RelativeLayout.class);
    viewRlProductType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOperationName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName' and method 'onClick'");
    target.rlOperationName = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName'", RelativeLayout.class);
    viewRlOperationName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlReceiver and rlPhone are bound without listeners, so unbind has no listener to clear for
    // them. The clickable row is rlReceive, below.
    target.tvReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.rlReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_receiver, "field 'rlReceiver'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive' and method 'onClick'");
    target.rlReceive = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);
    viewRlReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime' and method 'onClick'");
    target.rlDeliverTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime'", RelativeLayout.class);
    viewRlDeliverTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderMarkTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark_tag, "field 'tvOrderMarkTag'", TextView.class);
    target.tvOrderMark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark' and method 'onClick'");
    target.rlOrderMark = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark'", RelativeLayout.class);
    viewRlOrderMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // atWhom and tvAtWho are separate TextViews bound to different ids; only the rl_at_who row
    // reacts to clicks.
    target.atWhom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.at_whom, "field 'atWhom'", TextView.class);
    target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
    target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);
    viewRlAtWho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSignMsgTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg_tag, "field 'tvSignMsgTag'", TextView.class);
    target.tvSignMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg' and method 'onClick'");
    target.rlSignMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg'", RelativeLayout.class);
    viewRlSignMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three views are bound as plain fields with no click handling, and etSuitNumber is
    // an EditText whose input is read by the target.
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sl_content, "field 'slContent'", ScrollView.class);
    target.etSuitNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_suit_number, "field 'etSuitNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method still reaches the
    // activity.
    JYDD002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call to unbind hits the guard above.
    this.target = null;

    // After this, the activity's view fields are null, and code that touches them after unbind
    // fails with a NullPointerException.
    target.uinavigationView = null;
    target.rlTitle = null;
    target.tvSupplier = null;
    target.rlSupplier = null;
    target.tvTradeLine = null;
    target.rlTradeLine = null;
    target.tvBrand = null;
    target.rlBrand = null;
    target.tvProductType = null;
    target.rlProductType = null;
    target.tvOperationName = null;
    target.rlOperationName = null;
    target.tvReceiver = null;
    target.rlReceiver = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvName = null;
    target.rlReceive = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvDeliverTime = null;
    target.rlDeliverTime = null;
    target.tvOrderMarkTag = null;
    target.tvOrderMark = null;
    target.rlOrderMark = null;
    target.atWhom = null;
    target.tvAtWho = null;
    target.rlAtWho = null;
    target.tvSignMsgTag = null;
    target.tvSignMsg = null;
    target.rlSignMsg = null;
    target.llContent = null;
    target.slContent = null;
    target.etSuitNumber = null;

    // Each anonymous listener holds the target. Detaching it stops the views from keeping the
    // activity reachable, and the view reference is dropped afterwards.
    viewRlSupplier.setOnClickListener(null);
    viewRlSupplier = null;
    viewRlTradeLine.setOnClickListener(null);
    viewRlTradeLine = null;
    viewRlBrand.setOnClickListener(null);
    viewRlBrand = null;
    viewRlProductType.setOnClickListener(null);
    viewRlProductType = null;
    viewRlOperationName.setOnClickListener(null);
    viewRlOperationName = null;
    viewRlReceive.setOnClickListener(null);
    viewRlReceive = null;
    viewRlDeliverTime.setOnClickListener(null);
    viewRlDeliverTime = null;
    viewRlOrderMark.setOnClickListener(null);
    viewRlOrderMark = null;
    viewRlAtWho.setOnClickListener(null);
    viewRlAtWho = null;
    viewRlSignMsg.setOnClickListener(null);
    viewRlSignMsg = null;
  }
}
