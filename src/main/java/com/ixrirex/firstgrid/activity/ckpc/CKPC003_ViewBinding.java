/*
 * Wires CKPC003's view fields to views in its layout, following ButterKnife's Unbinder pattern,
 * and clears them again. The constructor looks up each id in the source view and casts the view to
 * the declared type. findRequiredViewAsType fails with an exception naming the field when the view
 * is missing or has another type. unbind sets every bound field back to null so the activity stops
 * holding the views, and it may run only once per binding. The ids come from two R classes: the
 * imported com.ixrirex.firstgrid_android.R and com.ixrirex.firstgrid.R, which is written out in
 * full.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 出库批次-003的界面
 */
public class CKPC003_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null marks the binding as
     * cleared.
     */
    private CKPC003 target;

    /**
     * Searches the window's decor view, so the activity's content must already be set when this
     * runs.
     */
    public CKPC003_ViewBinding(CKPC003 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains every id below, such as an inflated root layout.
     */
    public CKPC003_ViewBinding(CKPC003 target, View source) {
        this.target = target;

        // The fields cover the navigation bar, the camera scan area with its viewfinder and
        // progress bar, the manual code entry panel, the expandable list with its empty-state
        // text, and the type header.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
        target.viewCameraArea = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.view_cameraArea, "field 'viewCameraArea'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        target.imgCameraArea = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_cameraArea, "field 'imgCameraArea'", FGImageView.class);
        target.imgScanline = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_scanline, "field 'imgScanline'", FGImageView.class);
        target.pbScanProgress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.pb_scan_progress, "field 'pbScanProgress'", ProgressBar.class);
        target.btnChangeToHandMovement = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_changeToHandMovement, "field 'btnChangeToHandMovement'", FGButton.class);
        target.lyCameraSurface = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_cameraSurface, "field 'lyCameraSurface'", RelativeLayout.class);
        target.lyCamera = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_camera, "field 'lyCamera'", RelativeLayout.class);
        target.txtHandMovementTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.txt_handMovementTitle, "field 'txtHandMovementTitle'", FGTextView.class);
        target.editCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.edit_code, "field 'editCode'", FGEditText.class);
        target.btnChangeToScanCode = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_changeToScanCode, "field 'btnChangeToScanCode'", FGButton.class);
        target.lyHandMovement = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_handMovement, "field 'lyHandMovement'", RelativeLayout.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.lyContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ly_content, "field 'lyContent'", LinearLayout.class);
        target.iconviewType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iconview_type, "field 'iconviewType'", FontIconView.class);
        target.tvTpye = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_type, "field 'tvTpye'", FGTextView.class);
    }

    @Override
    public void unbind() {
        CKPC003 target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, in the same order.
        target.navigationView = null;
        target.viewCameraArea = null;
        target.viewfinderView = null;
        target.imgCameraArea = null;
        target.imgScanline = null;
        target.pbScanProgress = null;
        target.btnChangeToHandMovement = null;
        target.lyCameraSurface = null;
        target.lyCamera = null;
        target.txtHandMovementTitle = null;
        target.editCode = null;
        target.btnChangeToScanCode = null;
        target.lyHandMovement = null;
        target.expandableListView = null;
        target.tvNoData = null;
        target.lyContent = null;
        target.iconviewType = null;
        target.tvTpye = null;
    }
}
