/*
 * Binds the BHCG002 activity to its layout. The constructor looks up each view by id and assigns
 * it to a field on the activity. For the nine clickable views it also attaches a listener that
 * forwards the click to the activity's single onClick method. Those nine views are kept in private
 * fields so that unbind can later detach their listeners. unbind reverses the binding by clearing
 * the activity's view fields and then the listeners, and it can succeed only once per binding.
 */
package com.ixrirex.firstgrid.activity.bhcg;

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

public class BHCG002_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private BHCG002 target;

  /**
   * These hold the exact view instances that received listeners, so unbind can still reach them
   * after it has nulled the activity's fields.
   */
  private View rlSupplierView;
  private View rlTradeLineView;
  private View rlBrandView;
  private View rlReceiveView;
  private View rlDeliverTimeView;
  private View rlOrderMarkView;
  private View rlAtWhoView;
  private View rlSignMsgView;
  private View btAddGoodView;

  public BHCG002_ViewBinding(BHCG002 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids come from two R classes, the imported com.ixrirex.firstgrid_android.R and
   * com.ixrirex.firstgrid.R. Each id must exist in the inflated layout under the class used here.
   */
  public BHCG002_ViewBinding(final BHCG002 target, View source) {
    // This is stored before any lookup. If a later lookup throws, the fields assigned and
    // listeners attached up to that point stay on the activity.
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the source tree or the view is not of the
    // given type. The quoted text names the field in that error message.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    // Clickable views use two steps, findRequiredView and then castView. The untyped view is saved
    // for unbind, and the typed view goes to the activity field.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier' and method 'onClick'");
    target.rlSupplier = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);
    rlSupplierView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. The anonymous
    // class captures target, so the activity stays reachable from this view until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, so the activity has to tell the
        // clicks apart by the view passed in.
        target.onClick(p0);
      }
    });
    target.tvTradeLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_trade_line, "field 'tvTradeLine'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine' and method 'onClick'");
    target.rlTradeLine = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine'", RelativeLayout.class);
    rlTradeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_receive is the only clickable row here with no text view bound beside it. It is a
    // different id from rl_receiver, which is bound further down and gets no listener.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive' and method 'onClick'");
    target.rlReceive = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);
    rlReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime' and method 'onClick'");
    target.rlDeliverTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime'", RelativeLayout.class);
    rlDeliverTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderMark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark' and method 'onClick'");
    target.rlOrderMark = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark'", RelativeLayout.class);
    rlOrderMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
    target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);
    rlAtWhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg' and method 'onClick'");
    target.rlSignMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg'", RelativeLayout.class);
    rlSignMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sl_content, "field 'slContent'", ScrollView.class);
    target.tvTogether = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_together, "field 'tvTogether'", TextView.class);
    target.tvKindGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kind_good, "field 'tvKindGood'", TextView.class);
    // castView throws unless the view under bt_add_good is an FGButton or a subclass of it.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    btAddGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the first two lookups and tv_name and et_search below, this id comes from the imported
    // id class rather than the fully qualified one.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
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
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity once this.target is null.
    BHCG002 target = this.target;
    // The first call sets this.target to null, so any second call fails here and nothing is
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 34 view fields that the constructor assigned. After this, activity code that
    // touches these views gets a NullPointerException.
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

    // Removing each listener drops the view's path back to the activity through the anonymous
    // class. The saved views are used because the activity's fields were just nulled.
    rlSupplierView.setOnClickListener(null);
    rlSupplierView = null;
    rlTradeLineView.setOnClickListener(null);
    rlTradeLineView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    rlReceiveView.setOnClickListener(null);
    rlReceiveView = null;
    rlDeliverTimeView.setOnClickListener(null);
    rlDeliverTimeView = null;
    rlOrderMarkView.setOnClickListener(null);
    rlOrderMarkView = null;
    rlAtWhoView.setOnClickListener(null);
    rlAtWhoView = null;
    rlSignMsgView.setOnClickListener(null);
    rlSignMsgView = null;
    btAddGoodView.setOnClickListener(null);
    btAddGoodView = null;
  }
}
