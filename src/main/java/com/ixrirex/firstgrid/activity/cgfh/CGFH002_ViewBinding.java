/*
 * Binds 38 view fields of the CGFH002 screen to views in its layout using ButterKnife helpers.
 * Clicks on four of those views, rl_at_who, rl_leave_msg, tv_through and tv_back, all go to the
 * screen's single onClick, which must tell them apart by view id. The constructor does every
 * lookup and listener setup in one pass, and unbind reverses it by clearing the fields and
 * removing the four listeners. Each clickable view is also kept in a binding field so unbind can
 * still reach it after the screen's fields are nulled, and calling unbind more than once throws.
 */
package com.ixrirex.firstgrid.activity.cgfh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class CGFH002_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as used up.
   */
  private CGFH002 target;

  /**
   * The four view fields that follow hold one clickable view each and are read only by unbind.
   */
  private View view2131232175;

  private View view2131232215;

  private View view2131233466;

  private View view2131232830;

  /**
   * Searches from the activity's decor view, so this constructor works only after the activity has
   * set its content view.
   */
  public CGFH002_ViewBinding(CGFH002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CGFH002_ViewBinding(final CGFH002 target, View source) {
    this.target = target;

    View view;
    // uinavigationView and tvDate are resolved through a different R class from the other ids.
    // Every id must still exist in the inflated layout, because each lookup here is required and
    // throws on a missing id or a wrong type.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseTitleBarView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.imageView6, "field 'imageView6'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdhwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.tvXdrqwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrqwz, "field 'tvXdrqwz'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDdzt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt, "field 'tvDdzt'", FGTextView.class);
    target.tvDdztwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddztwz, "field 'tvDdztwz'", FGTextView.class);
    // xt is bound as a plain View, so no type check is made for it.
    target.xt = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvWarehouseBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_warehouse_below, "field 'tvWarehouseBelow'", TextView.class);
    target.tvSendTimeTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_send_time_tag, "field 'tvSendTimeTag'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvOrderTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_tag, "field 'tvOrderTag'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_who, "field 'tvWho'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The description names both the field and the click method, so a lookup failure reports both
    // uses of the view.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
    target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);
    view2131232175 = view;
    // The debouncing listener ignores rapid repeat taps. Because it captures the final target, it
    // keeps the screen reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_word, "field 'tvWord'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_leave_msg, "field 'rlLeaveMsg' and method 'onClick'");
    target.rlLeaveMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_leave_msg, "field 'rlLeaveMsg'", RelativeLayout.class);
    view2131232215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAtWhoMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_at_who_message, "field 'llAtWhoMessage'", LinearLayout.class);
    target.tvGoodList = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_good_list, "field 'tvGoodList'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.llGoodList = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_good_list, "field 'llGoodList'", LinearLayout.class);
    // tv_through and tv_back are bound as TextView but act as buttons. All four listeners pass the
    // tapped view to the same onClick.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_through, "field 'tvThrough' and method 'onClick'");
    target.tvThrough = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_through, "field 'tvThrough'", TextView.class);
    view2131233466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131232830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only set fields and attach no listener.
    target.llChoose = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CGFH002 target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to its views, so any screen code that runs
    // after unbind finds these fields null.
    target.uinavigationView = null;
    target.imageView6 = null;
    target.tvDdlx = null;
    target.tvDdhwz = null;
    target.tvDdh = null;
    target.tvXdrqwz = null;
    target.tvXdrq = null;
    target.tvDdzt = null;
    target.tvDdztwz = null;
    target.xt = null;
    target.tvCgswz = null;
    target.tvCgs = null;
    target.tvReceiver = null;
    target.tvReceiverName = null;
    target.tvPhoneNumber = null;
    target.tvReceiverAddress = null;
    target.tvWarehouse = null;
    target.tvWarehouseBelow = null;
    target.tvSendTimeTag = null;
    target.tvSendTime = null;
    target.tvOrderTag = null;
    target.tvRemark = null;
    target.tvWho = null;
    target.tvDate = null;
    target.rlAtWho = null;
    target.tvWord = null;
    target.rlLeaveMsg = null;
    target.llAtWhoMessage = null;
    target.tvGoodList = null;
    target.tvMoney = null;
    target.tvYuan = null;
    target.llGoodList = null;
    target.tvThrough = null;
    target.tvBack = null;
    target.llChoose = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;

    // Each stored view has its listener removed before the binding drops it, since the reference
    // is needed to reach setOnClickListener.
    view2131232175.setOnClickListener(null);
    view2131232175 = null;
    view2131232215.setOnClickListener(null);
    view2131232215 = null;
    view2131233466.setOnClickListener(null);
    view2131233466 = null;
    view2131232830.setOnClickListener(null);
    view2131232830 = null;
  }
}
