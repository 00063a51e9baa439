/*
 * Connects each view field of ZYDD003 to its layout view, and later clears them. The one-argument
 * constructor searches from the activity window's decor view. The two-argument constructor looks
 * each ID up under source and stores the found view in the matching target field. unbind nulls
 * every field the constructor set and may run only once per binding.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class ZYDD003_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark bindings as already cleared.
   */
  private ZYDD003 target;

  public ZYDD003_ViewBinding(ZYDD003 target) {
    // The decor view is the root of the activity window, so this must run after setContentView, as
    // ZYDD003.onCreate does, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public ZYDD003_ViewBinding(ZYDD003 target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the class given,
    // and the quoted field name goes into that error. Lookups run in order, so the first failure
    // leaves the later fields unset.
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
    // xt is declared as a plain View, so it is found without a type check.
    target.xt = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital, "field 'tvHospital'", FGTextView.class);
    target.tvHospitalValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_Hospital_Value, "field 'tvHospitalValue'", FGTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.slvSsph002 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.slv_ssph002, "field 'slvSsph002'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZYDD003 target = this.target;
    // A second call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first removes this binding's reference to the activity.
    this.target = null;

    // After this, any use of these fields in ZYDD003, for example slvSsph002 in onActivityResult,
    // meets null, so unbind belongs at the end of the view's life.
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
    target.tvHospital = null;
    target.tvHospitalValue = null;
    target.llContent = null;
    target.slvSsph002 = null;
    target.sectionContainer = null;
  }
}
