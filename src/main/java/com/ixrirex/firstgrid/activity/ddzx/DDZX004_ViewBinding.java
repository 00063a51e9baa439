/*
 * Connects the DDZX004 layout to the activity's view fields and routes clicks to its onClick
 * method. The constructor looks up each required view by id, stores it in the matching field, and
 * puts a debouncing click listener on btn_side and the four date labels that calls target.onClick.
 * Those five views are also kept in fields here, so unbind can remove their listeners. unbind then
 * sets every bound field to null, and it may run only once per binding.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class DDZX004_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null marks the binding as
   * cleared.
   */
  private DDZX004 target;

  /**
   * Holds the btn_side view so unbind can detach its listener; the next four fields do the same
   * for the four date labels.
   */
  private View view2131230980;

  private View view2131233435;

  private View view2131233003;

  private View view2131233434;

  private View view2131233002;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity must call
   * setContentView before this runs.
   */
  public DDZX004_ViewBinding(DDZX004 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDZX004_ViewBinding(final DDZX004 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source view or the view is not
    // the given type; the quoted field name goes into that error message.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", FGButton.class);
    target.rlBaseLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_base_left, "field 'rlBaseLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_title, "field 'tvTitle'", FGTextView.class);
    // findRequiredView and castView are split here because this view is needed as a plain View for
    // the stored reference and the listener, and as an FGButton for the activity field.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_side, "field 'btnSide' and method 'onClick'");
    target.btnSide = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_side, "field 'btnSide'", FGButton.class);
    view2131230980 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, then passes the clicked view to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnRight is bound without a listener here; the activity attaches its own listener in
    // initEvent.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", FGButton.class);
    target.layNav = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lay_nav, "field 'layNav'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_order, "field 'tvStartOrder' and method 'onClick'");
    target.tvStartOrder = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_order, "field 'tvStartOrder'", TextView.class);
    view2131233435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_order, "field 'tvEndOrder' and method 'onClick'");
    target.tvEndOrder = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_order, "field 'tvEndOrder'", TextView.class);
    view2131233003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_operation, "field 'tvStartOperation' and method 'onClick'");
    target.tvStartOperation = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_operation, "field 'tvStartOperation'", TextView.class);
    view2131233434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_operation, "field 'tvEndOperation' and method 'onClick'");
    target.tvEndOperation = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_operation, "field 'tvEndOperation'", TextView.class);
    view2131233002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound to fields only, with no click handling.
    target.tvDoctorTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_doctor_tag, "field 'tvDoctorTag'", TextView.class);
    target.etDoctorName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_doctor_name, "field 'etDoctorName'", EditText.class);
    target.rlProductType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType'", RelativeLayout.class);
    target.tvSickName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sick_name, "field 'tvSickName'", TextView.class);
    target.etSickName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sick_name, "field 'etSickName'", EditText.class);
    target.rlOperationName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DDZX004 target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null keeps the views from being reached through the activity after
    // unbinding.
    target.btnLeft = null;
    target.rlBaseLeft = null;
    target.tvTitle = null;
    target.btnSide = null;
    target.btnRight = null;
    target.layNav = null;
    target.tvStartOrder = null;
    target.tvEndOrder = null;
    target.tvStartOperation = null;
    target.tvEndOperation = null;
    target.tvDoctorTag = null;
    target.etDoctorName = null;
    target.rlProductType = null;
    target.tvSickName = null;
    target.etSickName = null;
    target.rlOperationName = null;
    target.rlRoot = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131233435.setOnClickListener(null);
    view2131233435 = null;
    view2131233003.setOnClickListener(null);
    view2131233003 = null;
    view2131233434.setOnClickListener(null);
    view2131233434 = null;
    view2131233002.setOnClickListener(null);
    view2131233002 = null;
  }
}
