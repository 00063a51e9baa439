/*
 * Binds the views of a ZKCX003 activity into its fields by id and releases them again, following
 * ButterKnife's Unbinder contract. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws if the id is absent or the view has another type, so the layout must contain all sixteen
 * ids. unbind nulls every field and may run only once.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class ZKCX003_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ZKCX003 target;

  /**
   * Searches the whole window from its decor view, so call it only after the activity has set its
   * content view.
   */
  public ZKCX003_ViewBinding(ZKCX003 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZKCX003_ViewBinding(ZKCX003 target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.imgPt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_pt, "field 'imgPt'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdbhTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh_tag, "field 'tvDdbhTag'", FGTextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh, "field 'tvDdbh'", FGTextView.class);
    target.tvXdrqTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_tag, "field 'tvXdrqTag'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDealTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deal_tag, "field 'tvDealTag'", FGTextView.class);
    target.tvJxs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jxs, "field 'tvJxs'", FGTextView.class);
    target.topllPt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.topll_pt, "field 'topllPt'", LinearLayout.class);
    target.toubu = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.toubu, "field 'toubu'", shouShuDingDanTouBu.class);
    target.tvDdztTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt_tag, "field 'tvDdztTag'", FGTextView.class);
    target.tvDdztFGTextView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt_FGTextView, "field 'tvDdztFGTextView'", FGTextView.class);
    target.top = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.top, "field 'top'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZKCX003 target = this.target;
    // Clearing the target first makes a second call throw at once instead of nulling the fields of
    // an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to the bound views.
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
  }
}
