/*
 * Connects fields of a BHXS002 activity to views found by id under a root view, and routes clicks
 * on nine of those views to the activity's single onClick. The constructor must run once the
 * layout is in place, because every lookup is required and fails when a view is absent or of
 * another class. The clicked views are kept in fields so that unbind can later null every bound
 * field on the activity, detach the listeners and drop its own reference, after which the binding
 * cannot be used again.
 */
package com.ixrirex.firstgrid.activity.bhxs;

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
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid_android.R;

public class BHXS002_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BHXS002 target;

  /**
   * Views that were given click listeners, kept only so unbind can detach them later.
   */
  private View supplierClickView;
  private View tradeLineClickView;
  private View brandClickView;
  private View receiveClickView;
  private View deliverTimeClickView;
  private View orderMarkClickView;
  private View atWhoClickView;
  private View signMsgClickView;
  private View addGoodClickView;

  /**
   * Binds against the window's decor view, the root of the whole activity window, so any id in the
   * content the activity has set can be found.
   */
  public BHXS002_ViewBinding(BHXS002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; findRequiredViewAsType throws IllegalStateException
   * naming the quoted field when the id is not found or the view is not of the expected class.
   */
  public BHXS002_ViewBinding(final BHXS002 target, View source) {
    this.target = target;

    View view;
    // uinavigationView, rlTitle, rlBottom, tvName and etSearch resolve against the imported
    // com.ixrirex.firstgrid_android R class. The rest use com.ixrirex.firstgrid.R explicitly.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    // Clickable views are first found as a plain View so the same reference can be cast into the
    // field and also stored for listener removal; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier' and method 'onClick'");
    target.rlSupplier = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);

    supplierClickView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run once after the first click, so a quick double tap reaches onClick a
    // single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick with the clicked view, so BHXS002.onClick
        // has to tell the nine views apart from the view it receives.
        target.onClick(v);
      }
    });
    target.tvTradeLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_trade_line, "field 'tvTradeLine'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine' and method 'onClick'");
    target.rlTradeLine = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine'", RelativeLayout.class);

    tradeLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);

    brandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // rl_receive is bound together with its click handler only; no matching text field is looked
    // up for it, unlike the rows above.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive' and method 'onClick'");
    target.rlReceive = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);

    receiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime' and method 'onClick'");
    target.rlDeliverTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime'", RelativeLayout.class);

    deliverTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderMark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark' and method 'onClick'");
    target.rlOrderMark = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark'", RelativeLayout.class);

    orderMarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
    target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);

    atWhoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSignMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg' and method 'onClick'");
    target.rlSignMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg'", RelativeLayout.class);

    signMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);

    target.slContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sl_content, "field 'slContent'", ScrollView.class);
    target.tvTogether = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_together, "field 'tvTogether'", TextView.class);
    target.tvKindGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kind_good, "field 'tvKindGood'", TextView.class);
    // The add-goods button is bound as an FGButton; castView throws if the layout puts a view of
    // another class at this id.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);

    addGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);

    // The receiver, phone and address rows and their texts are bound without listeners, so clicks
    // on them are not routed to onClick by this binding.
    target.rlReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_receiver, "field 'rlReceiver'", RelativeLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rLAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_address, "field 'rLAddress'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.atWhom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.at_whom, "field 'atWhom'", TextView.class);
    target.llAddGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_good, "field 'llAddGood'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.etRelationOrder = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_relation_order, "field 'etRelationOrder'", EditText.class);
  }

  @Override
  public void unbind() {
    BHXS002 target = this.target;
    // A second call finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released; the local copy taken above is what the
    // rest of the method works on.
    this.target = null;

    // Nulling each field stops the activity from keeping views of a layout that is being torn
    // down; after this, BHXS002 reads null from any of these fields.
    target.uinavigationView = null;
    target.rlTitle = null;
    target.tvSupplier = null;
    target.rlSupplier = null;
    target.tvTradeLine = null;
    target.rlTradeLine = null;
    target.tvBrand = null;
    target.rlBrand = null;
    target.rlReceive = null;
    target.tvDeliverTime = null;
    target.rlDeliverTime = null;
    target.tvOrderMark = null;
    target.rlOrderMark = null;
    target.tvAtWho = null;
    target.rlAtWho = null;
    target.tvSignMsg = null;
    target.rlSignMsg = null;
    target.llContent = null;
    target.slContent = null;
    target.tvTogether = null;
    target.tvKindGood = null;
    target.btAddGood = null;
    target.rlBottom = null;
    target.rlReceiver = null;
    target.tvReceiver = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.rLAddress = null;
    target.tvAddress = null;
    target.tvName = null;
    target.atWhom = null;
    target.llAddGood = null;
    target.llAdd = null;
    target.etSearch = null;
    target.etRelationOrder = null;

    // Each anonymous listener captured target, so removing it breaks the reference from the view
    // back to the activity; the stored view is then dropped as well.
    supplierClickView.setOnClickListener(null);
    supplierClickView = null;
    tradeLineClickView.setOnClickListener(null);
    tradeLineClickView = null;
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    receiveClickView.setOnClickListener(null);
    receiveClickView = null;
    deliverTimeClickView.setOnClickListener(null);
    deliverTimeClickView = null;
    orderMarkClickView.setOnClickListener(null);
    orderMarkClickView = null;
    atWhoClickView.setOnClickListener(null);
    atWhoClickView = null;
    signMsgClickView.setOnClickListener(null);
    signMsgClickView = null;
    addGoodClickView.setOnClickListener(null);
    addGoodClickView = null;
  }
}
