/*
 * Binds WLPS002's view fields in the same way. The two-argument constructor finds each required
 * view by id under source, checks its type and assigns it to the activity's non-private fields,
 * including two order-top views from this package and a section list with its container. The
 * one-argument form searches the window's decor view. unbind clears every field and its own
 * target, and a second call throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid_android.R;

public class WLPS002_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WLPS002 target;

  @UiThread
  public WLPS002_ViewBinding(WLPS002 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WLPS002_ViewBinding(WLPS002 target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // all eight ids.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseTitleBarView.class);
    target.topBeihuo = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.top_beihuo, "field 'topBeihuo'", BeiHuoOrderTopView.class);
    target.topShoushu = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.top_shoushu, "field 'topShoushu'", ShouShuOrderTopView.class);
    target.sectionListView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sectionListView, "field 'sectionListView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WLPS002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held by the activity once the bindings are cleared.
    target.navigationView = null;
    target.topBeihuo = null;
    target.topShoushu = null;
    target.sectionListView = null;
    target.sectionContainer = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;
  }
}
