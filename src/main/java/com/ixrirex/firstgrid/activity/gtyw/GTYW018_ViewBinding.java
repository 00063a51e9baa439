/*
 * Binds fourteen views of a GTYW018 screen to the activity's fields. Each view is looked up by id
 * in a source view, checked against the expected type and assigned to the field. Three value views
 * also get a click listener that forwards to the activity's onViewClicked. The binding must be
 * built before those fields are read, and unbind later nulls them and removes the listeners. A
 * second unbind throws.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GTYW018_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GTYW018 target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View scrqValueView;

  private View yxqzValueView;

  private View ppValueView;

  public GTYW018_ViewBinding(GTYW018 target) {
    // With only an activity, the search starts at its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GTYW018_ViewBinding(final GTYW018 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found or the view has another type, so a layout
    // change shows up when the screen opens rather than later as a null field. Ids are taken from
    // two different R classes.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.tvSPBHTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SPBH_Title, "field 'tvSPBHTitle'", FGTextView.class);
    target.tvSPBH = Utils.findRequiredViewAsType(source, R.id.tv_SPBH, "field 'tvSPBH'", FGTextView.class);
    target.etSPBH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_SPBH, "field 'etSPBH'", FGEditText.class);
    target.tvSPPHTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SPPH_Title, "field 'tvSPPHTitle'", FGTextView.class);
    target.tvSPPH = Utils.findRequiredViewAsType(source, R.id.tv_SPPH, "field 'tvSPPH'", FGTextView.class);
    target.tvSCRQTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SCRQ_Title, "field 'tvSCRQTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_SCRQ_Value, "field 'tvSCRQValue' and method 'onViewClicked'");
    target.tvSCRQValue = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_SCRQ_Value, "field 'tvSCRQValue'", FGTextView.class);
    scrqValueView = view;
    // The debouncing listener drops a second click that comes before the first has been handled.
    // All three value views call the same onViewClicked, so the activity has to tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYXQZTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_YXQZ_Title, "field 'tvYXQZTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_YXQZ_Value, "field 'tvYXQZValue' and method 'onViewClicked'");
    target.tvYXQZValue = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_YXQZ_Value, "field 'tvYXQZValue'", FGTextView.class);
    yxqzValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRKSLTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_RKSL_Title, "field 'tvRKSLTitle'", FGTextView.class);
    target.etRKSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_RKSL, "field 'etRKSL'", FGEditText.class);
    target.tvPPTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_PP_Title, "field 'tvPPTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_PP_Value, "field 'tvPPValue' and method 'onViewClicked'");
    target.tvPPValue = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_PP_Value, "field 'tvPPValue'", FGTextView.class);
    ppValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GTYW018 target = this.target;
    // A second call fails here instead of dereferencing the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvSPBHTitle = null;
    target.tvSPBH = null;
    target.etSPBH = null;
    target.tvSPPHTitle = null;
    target.tvSPPH = null;
    target.tvSCRQTitle = null;
    target.tvSCRQValue = null;
    target.tvYXQZTitle = null;
    target.tvYXQZValue = null;
    target.tvRKSLTitle = null;
    target.etRKSL = null;
    target.tvPPTitle = null;
    target.tvPPValue = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // listener classes.
    scrqValueView.setOnClickListener(null);
    scrqValueView = null;
    yxqzValueView.setOnClickListener(null);
    yxqzValueView = null;
    ppValueView.setOnClickListener(null);
    ppValueView = null;
  }
}
