/*
 * Copies views from one inflated layout into the view fields of a BHCG004 activity, then clears
 * those fields again. The constructor looks up each id under a root view and assigns the result to
 * the matching field of the target. The typed lookups also check each view against its expected
 * class, and any view that is missing or of the wrong class makes binding fail. unbind() is the
 * inverse: it nulls every field it set and may run only once per binding object, because the first
 * call clears the stored target.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class BHCG004_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind(); a null value means the bindings have already
   * been cleared.
   */
  private BHCG004 target;

  /**
   * The window's decor view is the search root, so the activity's content view must be set before
   * this runs, or no ids will be found.
   */
  public BHCG004_ViewBinding(BHCG004 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches only below source, so this overload can bind from any root view that
   * contains all the listed ids.
   */
  public BHCG004_ViewBinding(BHCG004 target, View source) {
    this.target = target;

    // Ids come from two R classes (com.ixrirex.firstgrid_android.R and com.ixrirex.firstgrid.R). Both
    // must name views inside the same inflated layout.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseTitleBarView.class);
    target.tvDdhwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.tvXdrqwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrqwz, "field 'tvXdrqwz'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDdzt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt, "field 'tvDdzt'", FGTextView.class);
    target.tvDdztwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddztwz, "field 'tvDdztwz'", FGTextView.class);
    // Bound as a plain View without a class check, so any view type with this id is accepted.
    target.xt = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_name_tag, "field 'tvNameTag'", FGTextView.class);
    // Like uinavigationView and rlBottom, this id comes from com.ixrirex.firstgrid_android.R,
    // while the other fields use com.ixrirex.firstgrid.R.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", FGTextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address_tag, "field 'tvAddressTag'", FGTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", FGTextView.class);
    target.tvAddressBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address_below, "field 'tvAddressBelow'", FGTextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", FGTextView.class);
    target.tvDeliverTimeTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time_tag, "field 'tvDeliverTimeTag'", FGTextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.lvOrderDetail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_order_detail, "field 'lvOrderDetail'", ListView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The check here is against plain TextView rather than FGTextView, as it is for tvUnreadCount.
    target.tvKindGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kind_good, "field 'tvKindGood'", TextView.class);
    target.btAddGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    target.tvRemarkMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_msg, "field 'tvRemarkMsg'", FGTextView.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a second
    // unbind() hits the null check and throws instead of silently repeating.
    BHCG004 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field assigned in the constructor, so the activity drops its references to the
    // bound views; each field added to the constructor needs a matching line here.
    target.uinavigationView = null;
    target.tvDdhwz = null;
    target.tvDdh = null;
    target.tvXdrqwz = null;
    target.tvXdrq = null;
    target.tvDdzt = null;
    target.tvDdztwz = null;
    target.xt = null;
    target.tvCgswz = null;
    target.tvCgs = null;
    target.tvNameTag = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressTag = null;
    target.tvAddress = null;
    target.tvAddressBelow = null;
    target.tvDeliverTime = null;
    target.tvDeliverTimeTag = null;
    target.llOrderDetail = null;
    target.lvOrderDetail = null;
    target.rlBottom = null;
    target.tvKindGood = null;
    target.btAddGood = null;
    target.tvRemarkMsg = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;
  }
}
