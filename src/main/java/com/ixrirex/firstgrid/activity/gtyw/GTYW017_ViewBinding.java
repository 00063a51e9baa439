/*
 * Wires the views of a GTYW017 screen into that activity's fields and later clears them, following
 * the ButterKnife Unbinder contract. One of the constructors looks up each view by id inside a
 * root view, checks its type, and stores it on the target. The calls must come in order: construct
 * once the layout exists, use the fields, then call unbind exactly once.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;
import com.ixrirex.firstgrid_android.R;

public class GTYW017_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks that the bindings have already
   * been cleared.
   */
  private GTYW017 target;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be set at
   * this point, or none of the ids will be found and the first lookup fails.
   */
  public GTYW017_ViewBinding(GTYW017 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required lookup. If an id is missing from the source hierarchy or the view
   * has a different class, ButterKnife throws an exception that quotes the description string,
   * such as "field 'viewCameraArea'". The lookups are independent of each other, so their order
   * here does not affect the result.
   */
  public GTYW017_ViewBinding(GTYW017 target, View source) {
    this.target = target;

    // This id comes from com.ixrirex.firstgrid_android.R while the rest come from
    // com.ixrirex.firstgrid.R. All of them must still resolve inside the same source view.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.viewCameraArea = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.view_cameraArea, "field 'viewCameraArea'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.imgCameraArea = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_cameraArea, "field 'imgCameraArea'", FGImageView.class);
    target.imgScanline = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_scanline, "field 'imgScanline'", FGImageView.class);
    target.btnChangeToHandMovement = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_changeToHandMovement, "field 'btnChangeToHandMovement'", FGButton.class);
    target.lyCameraSurface = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_cameraSurface, "field 'lyCameraSurface'", RelativeLayout.class);
    target.txtHandMovementTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.txt_handMovementTitle, "field 'txtHandMovementTitle'", FGTextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.edit_code, "field 'editCode'", FGEditText.class);
    target.btnChangeToScanCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_changeToScanCode, "field 'btnChangeToScanCode'", FGButton.class);
    target.lyCamera = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_camera, "field 'lyCamera'", RelativeLayout.class);
    target.lyHandMovement = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_handMovement, "field 'lyHandMovement'", RelativeLayout.class);
    target.lyBottomBg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_bottomBg, "field 'lyBottomBg'", RelativeLayout.class);
    target.pgbScanProgress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.pgb_scanProgress, "field 'pgbScanProgress'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    target.fontUniqueCodeScan = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_unique_code_scan, "field 'fontUniqueCodeScan'", FontIconView.class);
    target.tvUniqueCodeScan = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unique_code_scan, "field 'tvUniqueCodeScan'", FGTextView.class);
    // This binds a LinearLayout, not an FGButton, although the field acts as a button. Any click
    // handling on it must therefore work through the plain View API.
    target.btnUniqueCodeScan = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_unique_code_scan, "field 'btnUniqueCodeScan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any field is nulled. This
    // makes a second call to unbind reach the null check and throw instead of repeating the work.
    GTYW017 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind returns, the activity no longer holds references to its views. Code that runs
    // later, for example camera or scan callbacks, will see these fields as null.
    target.navigationView = null;
    target.viewCameraArea = null;
    target.viewfinderView = null;
    target.imgCameraArea = null;
    target.imgScanline = null;
    target.btnChangeToHandMovement = null;
    target.lyCameraSurface = null;
    target.txtHandMovementTitle = null;
    target.editCode = null;
    target.btnChangeToScanCode = null;
    target.lyCamera = null;
    target.lyHandMovement = null;
    target.lyBottomBg = null;
    target.pgbScanProgress = null;
    target.recyclerView = null;
    target.layoutTitle = null;
    target.lyBottom = null;
    target.fontUniqueCodeScan = null;
    target.tvUniqueCodeScan = null;
    target.btnUniqueCodeScan = null;
  }
}
