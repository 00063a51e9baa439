/*
 * Fills DDFP002's view fields by looking each required view up by id under a root view and casting
 * it to its declared type. unbind sets those fields and the stored target back to null. Calling
 * unbind a second time throws IllegalStateException, because the target is already gone.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid_android.R;

public class DDFP002_ViewBinding implements Unbinder {
  private DDFP002 target;

  public DDFP002_ViewBinding(DDFP002 target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DDFP002_ViewBinding(DDFP002 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type.
    // navigationView's id comes from the firstgrid_android R class, and the other fields take
    // theirs from com.ixrirex.firstgrid.R.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseTitleBarView.class);
    target.layoutTopBeihuo = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_top_beihuo, "field 'layoutTopBeihuo'", BeiHuoOrderHeadView.class);
    target.layoutTopShoushu = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_top_shoushu, "field 'layoutTopShoushu'", ShouShuOrderHeadView.class);
    target.sectionListView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_ListView, "field 'sectionListView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DDFP002 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.layoutTopBeihuo = null;
    target.layoutTopShoushu = null;
    target.sectionListView = null;
    target.sectionContainer = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;
  }
}
