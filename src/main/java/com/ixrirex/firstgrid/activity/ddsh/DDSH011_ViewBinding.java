/*
 * Binds the four @BindView fields of DDSH011 to views found in the layout and clears them again on
 * unbind. Utils.findRequiredViewAsType fails if a view id is missing or has the wrong type.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDSH011_ViewBinding implements Unbinder {
  private DDSH011 target;

  @UiThread
  public DDSH011_ViewBinding(DDSH011 target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DDSH011_ViewBinding(DDSH011 target, View source) {
    this.target = target;

    target.tvDdhwz = Utils.findRequiredViewAsType(source, R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.jxsListView = Utils.findRequiredViewAsType(source, R.id.rvJXS, "field 'jxsListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DDSH011 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDdhwz = null;
    target.tvDdh = null;
    target.llContent = null;
    target.jxsListView = null;
  }
}
