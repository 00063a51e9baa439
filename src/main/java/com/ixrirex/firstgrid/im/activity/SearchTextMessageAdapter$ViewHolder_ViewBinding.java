/*
 * Binds the views of one search result row to the fields of SearchTextMessageAdapter.ViewHolder
 * and later releases them. The constructor looks up each view in the row and assigns it straight
 * into the holder's package-visible fields; unbind nulls the same fields and may run only once.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SearchTextMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTextMessageAdapter.ViewHolder target;

  public SearchTextMessageAdapter$ViewHolder_ViewBinding(SearchTextMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, naming the field in its message. The ids come from two R classes, and each one must
    // exist in the row layout.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    target.layoutHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_head_icon, "field 'layoutHeadIcon'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_timestamp, "field 'tvTimestamp'", FGTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_message, "field 'tvMessage'", FGTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_line, "field 'vBottomLine'");
  }

  @Override
  public void unbind() {
    SearchTextMessageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.layoutHeadIcon = null;
    target.tvName = null;
    target.tvTimestamp = null;
    target.tvMessage = null;
    target.vBottomLine = null;
  }
}
