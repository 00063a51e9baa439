/*
 * Binds the views an SSDD007 screen uses to its fields and releases them, following ButterKnife's
 * Unbinder contract. Besides the two list views, side bar, search field and layout containers, it
 * also binds the confirm text, the selected-count label, and the brand and type-list rows with
 * their labels. Construction fails if any id is missing from the tree or holds a view of another
 * type. unbind clears all sixteen fields, and only once.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SSDD007_ViewBinding implements Unbinder {
  private SSDD007 target;

  public SSDD007_ViewBinding(SSDD007 target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SSDD007_ViewBinding(SSDD007 target, View source) {
    this.target = target;

    // The navigation field is looked up as BaseNavigationViewNew, so the layout at this id must
    // hold that class rather than the BaseNavigationView used by the SSDD006 screen.
    target.baseNavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'baseNavigationView'", BaseNavigationViewNew.class);
    target.tvTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.listViewUp = Utils.findRequiredViewAsType(source, R.id.list_View_up, "field 'listViewUp'", ListView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.listViewBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.list_View_below, "field 'listViewBelow'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.ll_list_up = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_list_up, "field 'll_list_up'", LinearLayout.class);
    target.ll_list_below = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_list_below, "field 'll_list_below'", LinearLayout.class);
    // The confirm control is expected as an FGTextView, and the type check rejects a plain
    // TextView at this id.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", FGTextView.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    // The brand and type-list rows use ids from the fully qualified R, while the confirm and count
    // ids above them come from the imported R.
    target.mRlBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'mRlBrand'", RelativeLayout.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mRlTypeList = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_type_list, "field 'mRlTypeList'", RelativeLayout.class);
    target.mTvTypeList = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_type_list, "field 'mTvTypeList'", TextView.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SSDD007 target = this.target;
    // The reference is cleared before the fields, so a second call finds target null and throws
    // here.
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
    target.mTvConfirm = null;
    target.mTvSelectCount = null;
    target.mRlBrand = null;
    target.mTvBrand = null;
    target.mRlTypeList = null;
    target.mTvTypeList = null;
    target.etWlh = null;
  }
}
