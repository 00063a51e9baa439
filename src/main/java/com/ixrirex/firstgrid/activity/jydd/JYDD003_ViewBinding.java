/*
 * Binds the views of the JYDD003 screen into that activity's fields and releases them again. The
 * constructor looks up each view by id under a root view, checks its type and stores it on the
 * target. unbind later resets the same fields to null and forgets the target. The binding has to
 * be built after the activity's layout is set, and it can be unbound only once. Apart from one
 * untyped view, the bound views are a navigation bar, an image, two LinearLayout containers and
 * many FGTextView labels.
 */
package com.ixrirex.firstgrid.activity.jydd;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class JYDD003_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is kept only so unbind can clear them, and unbind
   * sets it to null to mark the binding as spent.
   */
  private JYDD003 target;

  /**
   * Searches the activity's window decor view, so the views exist there only once the content
   * layout has been set; built any earlier, the first required lookup fails.
   */
  public JYDD003_ViewBinding(JYDD003 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments run in order, and findRequiredViewAsType throws as soon as an id is missing from
   * source or its view is not of the requested type. A failure therefore leaves the earlier fields
   * set and the later ones untouched. The quoted field text only names the field in that error.
   */
  public JYDD003_ViewBinding(JYDD003 target, View source) {
    this.target = target;

    // uinavigationView and tvName take ids from the imported firstgrid_android R; all other fields
    // use com.ixrirex.firstgrid.R. Both sets of ids must exist in the same inflated tree.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.imageView6, "field 'imageView6'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdzt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt, "field 'tvDdzt'", FGTextView.class);
    target.tvDdztwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddztwz, "field 'tvDdztwz'", FGTextView.class);
    target.tvDdhwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.tvXdrqwz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrqwz, "field 'tvXdrqwz'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvBusinessLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_business_line, "field 'tvBusinessLine'", FGTextView.class);
    target.tvLineValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_line_value, "field 'tvLineValue'", FGTextView.class);
    target.tvProductValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_product_value, "field 'tvProductValue'", FGTextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_product_type, "field 'tvProductType'", FGTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", FGTextView.class);
    target.tvBrandValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand_value, "field 'tvBrandValue'", FGTextView.class);
    target.tvOperationValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_value, "field 'tvOperationValue'", FGTextView.class);
    target.tvOperationType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_type, "field 'tvOperationType'", FGTextView.class);
    // xt is looked up with findRequiredView, so it is stored as a plain View; only its presence is
    // checked, not its type.
    target.xt = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    // This field and llOrderDetail are checked as LinearLayout, so changing either container's
    // type in the layout breaks binding even though the id still resolves.
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_name_tag, "field 'tvNameTag'", FGTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", FGTextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address_tag, "field 'tvAddressTag'", FGTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", FGTextView.class);
    target.tvAddressBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address_below, "field 'tvAddressBelow'", FGTextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", FGTextView.class);
    target.tvDeliverTimeTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time_tag, "field 'tvDeliverTimeTag'", FGTextView.class);
    target.tvReamrk = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_reamrk, "field 'tvReamrk'", FGTextView.class);
    target.tvRemarkMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_msg, "field 'tvRemarkMsg'", FGTextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.tvSuitValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_suit_value, "field 'tvSuitValue'", FGTextView.class);
  }

  /**
   * Takes the target into a local, clears the stored reference, then nulls every view field the
   * constructor assigned, so the activity stops holding those views.
   */
  @Override
  public void unbind() {
    JYDD003 target = this.target;
    // A second call finds the target already null and throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this is what makes any later call hit the check above.
    this.target = null;

    // Fields are reset in the same order the constructor assigned them. A field added to the
    // constructor needs a matching line here, or it keeps its view after unbinding.
    target.uinavigationView = null;
    target.imageView6 = null;
    target.tvDdlx = null;
    target.tvDdzt = null;
    target.tvDdztwz = null;
    target.tvDdhwz = null;
    target.tvDdh = null;
    target.tvXdrqwz = null;
    target.tvXdrq = null;
    target.tvBusinessLine = null;
    target.tvLineValue = null;
    target.tvProductValue = null;
    target.tvProductType = null;
    target.tvBrand = null;
    target.tvBrandValue = null;
    target.tvOperationValue = null;
    target.tvOperationType = null;
    target.xt = null;
    target.tvCgswz = null;
    target.tvCgs = null;
    target.llContent = null;
    target.tvNameTag = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressTag = null;
    target.tvAddress = null;
    target.tvAddressBelow = null;
    target.tvDeliverTime = null;
    target.tvDeliverTimeTag = null;
    target.tvReamrk = null;
    target.tvRemarkMsg = null;
    target.llOrderDetail = null;
    target.tvSuitValue = null;
  }
}
