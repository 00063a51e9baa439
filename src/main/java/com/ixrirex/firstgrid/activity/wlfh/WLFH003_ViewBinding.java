/*
 * Binds the delivery-form views of a WLFH003 activity into its fields, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * one searches any given root view. Each lookup uses Butterknife's findRequiredViewAsType, which
 * fails with the quoted field name when the id is missing or the view has another type. The
 * navigation bar id comes from firstgrid_android.R and every other id from firstgrid.R.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class WLFH003_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; once it is null, the bindings count as cleared.
   */
  private WLFH003 target;

  public WLFH003_ViewBinding(WLFH003 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WLFH003_ViewBinding(WLFH003 target, View source) {
    this.target = target;

    target.baseNavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'baseNavigationView'", BaseNavigationViewNew.class);
    target.whoLL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_who, "field 'whoLL'", LinearLayout.class);
    target.mDeliveryInfoList = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.delivery_info_list, "field 'mDeliveryInfoList'", FrameLayout.class);
    target.mLogisticsType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_logistics_type, "field 'mLogisticsType'", LinearLayout.class);
    target.liuYanLL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_liuyan, "field 'liuYanLL'", LinearLayout.class);
    target.tvCKDH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tvCKDH_value, "field 'tvCKDH'", FGTextView.class);
    target.edShouHuoRenPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.edShouHuoRenPhone_value, "field 'edShouHuoRenPhone'", FGEditText.class);
    target.mTvLogisticsTypeValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_logistics_type_value, "field 'mTvLogisticsTypeValue'", FGTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rlWLFH, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WLFH003 target = this.target;
    // A second unbind throws here. The target reference is dropped before the fields are nulled,
    // so the binding keeps no hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to these views after unbind.
    target.baseNavigationView = null;
    target.whoLL = null;
    target.mDeliveryInfoList = null;
    target.mLogisticsType = null;
    target.liuYanLL = null;
    target.tvCKDH = null;
    target.edShouHuoRenPhone = null;
    target.mTvLogisticsTypeValue = null;
    target.relativeLayout = null;
  }
}
