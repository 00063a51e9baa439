/*
 * Binds six views from the inflated layout onto fields of ReplayMessageChartBookFragment, then
 * releases them again. The constructor looks up each view by id through Butter Knife's Utils,
 * which throws if a required view is missing or has the wrong type. unbind clears the same fields
 * and may run only once per binding.
 */
package com.ixrirex.firstgrid.im.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class ReplayMessageChartBookFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private ReplayMessageChartBookFragment target;

  public ReplayMessageChartBookFragment_ViewBinding(ReplayMessageChartBookFragment target,
      View source) {
    this.target = target;

    // The ids come from two different R classes, so a layout id moved between modules must also be
    // changed here.
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.layoutPath = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_path, "field 'layoutPath'", LinearLayout.class);
    target.fontEnterSearchMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_enter_search_message, "field 'fontEnterSearchMessage'", FontIconView.class);
    target.layoutSelectGroup = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_select_group, "field 'layoutSelectGroup'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    ReplayMessageChartBookFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathRecyclerView = null;
    target.layoutPath = null;
    target.fontEnterSearchMessage = null;
    target.layoutSelectGroup = null;
    target.recyclerView = null;
    target.tvNoData = null;
  }
}
