/*
 * Binds the views an SSDD006 screen needs to its fields and releases them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor view.
 * The two-argument one fills each field with the view found at the given id, checked against the
 * expected type, so a missing id or a wrong type fails during construction. unbind clears every
 * field and can run only once.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid_android.R;

public class SSDD006_ViewBinding implements Unbinder {
  private SSDD006 target;

  public SSDD006_ViewBinding(SSDD006 target) {
    // The decor view is the window's root, so the content layout must already be set before this
    // runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SSDD006_ViewBinding(SSDD006 target, View source) {
    this.target = target;

    // Ids come from two R classes, the imported one and the fully qualified one in the other
    // package, and all of them must exist in the same view tree under source.
    target.baseNavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'baseNavigationView'", BaseNavigationView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.listViewUp = Utils.findRequiredViewAsType(source, R.id.list_View_up, "field 'listViewUp'", ListView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.listViewBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.list_View_below, "field 'listViewBelow'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.ll_list_up = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_list_up, "field 'll_list_up'", LinearLayout.class);
    target.ll_list_below = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_list_below, "field 'll_list_below'", LinearLayout.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SSDD006 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind hits the check above and
    // throws.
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
    target.etWlh = null;
  }
}
