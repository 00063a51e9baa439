/*
 * Fills the view fields of a TBSH007 screen from its inflated layout and empties them again on
 * unbind. The constructor looks up each required view by id and casts it to the field's type, and
 * unbind sets those same fields back to null so the screen no longer holds its views. Each binding
 * object serves one target and can be unbound only once, so it must be created after the layout is
 * set and unbind must be called a single time.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;

/**
 * ButterKnife binding that fills the TBSH007 view fields from the tbsh007 layout.
 */
public class TBSH007_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private TBSH007 target;

  public TBSH007_ViewBinding(TBSH007 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public TBSH007_ViewBinding(TBSH007 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.viewCameraArea = Utils.findRequiredViewAsType(source, R.id.view_cameraArea, "field 'viewCameraArea'", SurfaceView.class);
    target.pgbScanProgress = Utils.findRequiredViewAsType(source, R.id.pgb_scanProgress, "field 'pgbScanProgress'", ProgressBar.class);
    target.imgScanline = Utils.findRequiredViewAsType(source, R.id.img_scanline, "field 'imgScanline'", FGImageView.class);
    target.imgCameraArea = Utils.findRequiredViewAsType(source, R.id.img_cameraArea, "field 'imgCameraArea'", FGImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.lyCameraSurface = Utils.findRequiredViewAsType(source, R.id.ly_cameraSurface, "field 'lyCameraSurface'", RelativeLayout.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.ll_alltype = Utils.findRequiredViewAsType(source, R.id.ll_alltype, "field 'll_alltype'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.llDataBoard = Utils.findRequiredViewAsType(source, R.id.ll_dataBoard, "field 'llDataBoard'", LinearLayout.class);
    target.bt_all_goods = Utils.findRequiredViewAsType(source, R.id.bt_all_goods, "field 'bt_all_goods'", FGButton.class);
    target.bt_ygwz_goods = Utils.findRequiredViewAsType(source, R.id.bt_ygwz_goods, "field 'bt_ygwz_goods'", FGButton.class);
    target.bt_show_camera = Utils.findRequiredViewAsType(source, R.id.bt_show_camera, "field 'bt_show_camera'", FGButton.class);
    target.btnChangeToHandMovement = Utils.findRequiredViewAsType(source, R.id.btn_changeToHandMovement, "field 'btnChangeToHandMovement'", FGButton.class);
  }

  @Override
  public void unbind() {
    TBSH007 target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are emptied, so the binding object itself no longer references the
    // screen.
    this.target = null;

    target.navigationView = null;
    target.viewCameraArea = null;
    target.pgbScanProgress = null;
    target.imgScanline = null;
    target.imgCameraArea = null;
    target.tvNoData = null;
    target.lyCameraSurface = null;
    target.layout_search = null;
    target.etSearch = null;
    target.listView = null;
    target.ll_alltype = null;
    target.ll_scan = null;
    target.llDataBoard = null;
    target.bt_all_goods = null;
    target.bt_ygwz_goods = null;
    target.bt_show_camera = null;
    target.btnChangeToHandMovement = null;
  }
}
