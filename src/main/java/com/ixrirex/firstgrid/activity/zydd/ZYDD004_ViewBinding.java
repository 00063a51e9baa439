/*
 * Connects ZYDD004's view fields to views found by ID and clears them again on unbind;
 * ButterKnife.bind(this) in ZYDD004.onCreate supplies the activity. The one-argument constructor
 * searches the window's decor view. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails at bind time if a view is missing or of another type, so the layout must contain all nine
 * IDs.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class ZYDD004_ViewBinding implements Unbinder {
  private ZYDD004 target;

  public ZYDD004_ViewBinding(ZYDD004 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZYDD004_ViewBinding(ZYDD004 target, View source) {
    // Fields are assigned directly, so they must stay non-private in ZYDD004; each description
    // string appears only in the error raised by a failed lookup.
    this.target = target;

    target.baseNavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'baseNavigationView'", BaseNavigationView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.listViewUp = Utils.findRequiredViewAsType(source, R.id.list_View_up, "field 'listViewUp'", ListView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.listViewBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.list_View_below, "field 'listViewBelow'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.ll_list_up = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_list_up, "field 'll_list_up'", LinearLayout.class);
    target.ll_list_below = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_list_below, "field 'll_list_below'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZYDD004 target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseNavigationView = null;
    target.tvTag = null;
    target.listViewUp = null;
    target.tvHospitalName = null;
    target.listViewBelow = null;
    target.sideBar = null;
    target.rlRoot = null;
    target.ll_list_up = null;
    target.ll_list_below = null;
  }
}
