/*
 * Finds ZBBHCK001's views inside a source view and assigns them to its fields. It routes clicks on
 * rl_hospital and rl_brand to the activity's onClick. unbind nulls those fields and removes the
 * two listeners. It must be constructed after the layout is inflated, and it may be unbound only
 * once.
 */
package com.ixrirex.firstgrid.activity.zbbhck;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class ZBBHCK001_ViewBinding implements Unbinder {
  private ZBBHCK001 target;

  private View rlHospitalView;
  private View rlBrandView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public ZBBHCK001_ViewBinding(ZBBHCK001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZBBHCK001_ViewBinding(final ZBBHCK001 target, View source) {
    this.target = target;

    // This id comes from com.ixrirex.firstgrid_android.R, the others from com.ixrirex.firstgrid.R. Each
    // one must match the id in the inflated layout.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_hospital, "field 'rlHospital' and method 'onClick'");
    target.rlHospital = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    // The raw view is kept so that unbind can detach its listener later.
    rlHospitalView = view;
    // A debounced listener forwards the clicked view to target.onClick, where the view id picks
    // the hospital branch.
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
    // Same routing for the brand row; onClick's switch tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, without listeners.
    target.tvNumble = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_numble, "field 'tvNumble'", TextView.class);
    target.etNumble = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_numble, "field 'etNumble'", EditText.class);
    target.rlNumble = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_numble, "field 'rlNumble'", RelativeLayout.class);
    target.lvZbbhck = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_zbbhck, "field 'lvZbbhck'", ListView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    ZBBHCK001 target = this.target;
    // The target is nulled first, so a second unbind hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.tvHospital = null;
    target.rlHospital = null;
    target.tvBrand = null;
    target.rlBrand = null;
    target.tvNumble = null;
    target.etNumble = null;
    target.rlNumble = null;
    target.lvZbbhck = null;
    target.tvBack = null;

    // Removing the listeners stops the two rows from holding the anonymous listeners that
    // reference the activity.
    rlHospitalView.setOnClickListener(null);
    rlHospitalView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
  }
}
