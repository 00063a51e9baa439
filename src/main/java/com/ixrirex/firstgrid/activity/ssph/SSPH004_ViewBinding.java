/*
 * Butter Knife binding for SSPH004. The constructor looks up each required view ID under a root
 * view and assigns it to the matching activity field, and unbind clears those fields.
 * Utils.findRequiredViewAsType throws when an ID is absent or the view has another type, naming
 * the quoted field in its message.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SSPH004_ViewBinding implements Unbinder {
  private SSPH004 target;

  public SSPH004_ViewBinding(SSPH004 target) {
    // Uses the activity window's decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SSPH004_ViewBinding(SSPH004 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.tvYJHTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_YJH_Title, "field 'tvYJHTitle'", FGTextView.class);
    target.tvYJHValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_YJH_Value, "field 'tvYJHValue'", FGTextView.class);
    target.btnMJ = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_MJ, "field 'btnMJ'", FGTextView.class);
    target.tvPicked = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_picked, "field 'tvPicked'", FGTextView.class);
    target.ivPicked = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_picked, "field 'ivPicked'", FontIconView.class);
    target.layoutPicked = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_picked, "field 'layoutPicked'", LinearLayout.class);
    target.tvFPS = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_FPS, "field 'tvFPS'", FGTextView.class);
    target.tvFPDH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_FPDH, "field 'tvFPDH'", FGTextView.class);
    target.tvDDBH = Utils.findRequiredViewAsType(source, R.id.tv_DDBH, "field 'tvDDBH'", FGTextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    SSPH004 target = this.target;
    // Bindings can be cleared only once; a second call throws because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields lets a repeated unbind fail fast instead
    // of writing to the activity again.
    this.target = null;

    target.navigationView = null;
    target.tvYJHTitle = null;
    target.tvYJHValue = null;
    target.btnMJ = null;
    target.tvPicked = null;
    target.ivPicked = null;
    target.layoutPicked = null;
    target.tvFPS = null;
    target.tvFPDH = null;
    target.tvDDBH = null;
    target.expandableListView = null;
    target.noData = null;
  }
}
