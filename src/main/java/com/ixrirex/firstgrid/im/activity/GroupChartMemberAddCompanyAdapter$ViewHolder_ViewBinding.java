/*
 * Looks up the six views of one company row under the given root view and stores them in the
 * holder's fields. It throws if any id is missing or any view has the wrong type. The binding
 * keeps the holder only until unbind clears those fields again, and unbind can run once per
 * binding.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class GroupChartMemberAddCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupChartMemberAddCompanyAdapter.ViewHolder target;

  public GroupChartMemberAddCompanyAdapter$ViewHolder_ViewBinding(
      GroupChartMemberAddCompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so the row layout must contain
    // every id listed here; the string names the field in that error.
    target.vLeftSpace = Utils.findRequiredView(source, R.id.v_left_space, "field 'vLeftSpace'");
    target.tvServiceTag = Utils.findRequiredViewAsType(source, R.id.tv_service_tag, "field 'tvServiceTag'", FGTextView.class);
    target.tvCommpany = Utils.findRequiredViewAsType(source, R.id.tv_commpany, "field 'tvCommpany'", FGTextView.class);
    target.fontEnter = Utils.findRequiredViewAsType(source, R.id.font_enter, "field 'fontEnter'", FontIconView.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupChartMemberAddCompanyAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeftSpace = null;
    target.tvServiceTag = null;
    target.tvCommpany = null;
    target.fontEnter = null;
    target.vBottomDivider = null;
    target.layoutItem = null;
  }
}
