/*
 * Wires the DDZX003 activity's view fields to views in its layout and releases them again, through
 * ButterKnife's Unbinder contract. The two-argument constructor looks up nineteen views by id and
 * assigns them straight into the target's fields, so those fields cannot be private to DDZX003.
 * unbind clears the same fields exactly once, and a second call throws. Whoever holds this
 * Unbinder calls unbind when the views are no longer needed.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class DDZX003_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind. A null value afterwards marks the binding as cleared.
   */
  private DDZX003 target;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set, or the required lookups throw.
   */
  public DDZX003_ViewBinding(DDZX003 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDZX003_ViewBinding(DDZX003 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, and names the field
    // in the message. navigationView's id comes from the imported R class while the rest come from
    // com.ixrirex.firstgrid.R, so changing the import changes only this lookup.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseTitleBarView.class);
    target.imgPt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_pt, "field 'imgPt'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdbhTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh_tag, "field 'tvDdbhTag'", FGTextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh, "field 'tvDdbh'", FGTextView.class);
    target.tvXdrqTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_tag, "field 'tvXdrqTag'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDealTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deal_tag, "field 'tvDealTag'", FGTextView.class);
    target.tvJxs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jxs, "field 'tvJxs'", FGTextView.class);
    target.topllPt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.topll_pt, "field 'topllPt'", LinearLayout.class);
    // The layout must declare toubu as shouShuDingDanTouBu or a subclass of it, or the type check
    // in the lookup fails.
    target.toubu = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.toubu, "field 'toubu'", shouShuDingDanTouBu.class);
    target.tvDdztTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt_tag, "field 'tvDdztTag'", FGTextView.class);
    target.tvDdztFGTextView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt_FGTextView, "field 'tvDdztFGTextView'", FGTextView.class);
    target.top = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.top, "field 'top'", RelativeLayout.class);
    // listView and sectionContainer are looked up separately. A layout change that moves either id
    // out of the window's hierarchy breaks the binding at construction rather than at first use.
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DDZX003 target = this.target;
    // Reading the target into a local and then nulling the field makes any second unbind fail fast
    // with this exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. The list mirrors the
    // constructor, so a field added there must also be cleared here.
    target.navigationView = null;
    target.imgPt = null;
    target.tvDdlx = null;
    target.tvDdbhTag = null;
    target.tvDdbh = null;
    target.tvXdrqTag = null;
    target.tvXdrq = null;
    target.tvDealTag = null;
    target.tvJxs = null;
    target.topllPt = null;
    target.toubu = null;
    target.tvDdztTag = null;
    target.tvDdztFGTextView = null;
    target.top = null;
    target.listView = null;
    target.sectionContainer = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;
  }
}
