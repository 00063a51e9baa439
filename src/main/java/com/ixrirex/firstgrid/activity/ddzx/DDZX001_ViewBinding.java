/*
 * Fills the order-center list activity's view fields from a root view: navigation bar, drawer with
 * its right-hand menu, search box, filter icon, pull-to-refresh frame, list and a status-bar
 * spacer. The ids come from the com.ixrirex.firstgrid_android R class rather than the R imported
 * here. unbind clears exactly the nine fields the constructor sets.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of DDZX001; no clicks are joined, so unbind only clears fields.
 */
public class DDZX001_ViewBinding implements Unbinder {
  private DDZX001 target;

  /**
   * For an activity the window's decor view is the root searched, so every id must already be in
   * the content view when binding runs.
   */
  public DDZX001_ViewBinding(DDZX001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDZX001_ViewBinding(DDZX001 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view cannot be cast, naming the
    // field in the message.
    target.navigationView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.bnv_top, "field 'navigationView'", BaseNavigationViewNew.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.layout_root, "field 'rootView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.list_view, "field 'listView'", ListView.class);
    target.vStatusBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.v_status_bar, "field 'vStatusBar'", View.class);
    target.layoutRightMenu = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.layout_right_menu, "field 'layoutRightMenu'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled first, so a second unbind throws instead of clearing twice; a
    // field added to the constructor needs a matching null below.
    DDZX001 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;
    target.rootView = null;
    target.etSearch = null;
    target.ivFilter = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.vStatusBar = null;
    target.layoutRightMenu = null;
  }
}
