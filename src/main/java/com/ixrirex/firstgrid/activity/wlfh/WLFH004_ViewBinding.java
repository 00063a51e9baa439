/*
 * Binds WLFH004's four view fields from a root view and nulls them on unbind. The one-argument
 * constructor uses the activity window's decor view. Each lookup fails, naming the field, when the
 * id is missing or the view has another type. The navigation bar id comes from firstgrid_android.R
 * and the other three from firstgrid.R.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class WLFH004_ViewBinding implements Unbinder {
  private WLFH004 target;

  public WLFH004_ViewBinding(WLFH004 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WLFH004_ViewBinding(WLFH004 target, View source) {
    this.target = target;

    target.mUinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'mUinavigationView'", BaseNavigationViewNew.class);
    target.mTvDeliveryInfo = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_delivery_info, "field 'mTvDeliveryInfo'", FGTextView.class);
    target.mTvMoneyDetailInfo = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_money_detail_info, "field 'mTvMoneyDetailInfo'", FGTextView.class);
    target.mRLTotalMoney = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_total_money, "field 'mRLTotalMoney'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WLFH004 target = this.target;
    // Unbinding twice throws here; the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUinavigationView = null;
    target.mTvDeliveryInfo = null;
    target.mTvMoneyDetailInfo = null;
    target.mRLTotalMoney = null;
  }
}
