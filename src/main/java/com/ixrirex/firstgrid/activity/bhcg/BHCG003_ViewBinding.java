/*
 * Binds the BHCG003 activity to its layout. The constructor finds each required view by id and
 * stores it on the activity. It also attaches a forwarding click listener to eight views and keeps
 * those eight in private fields. All eight listeners call the activity's one onClick method.
 * unbind clears the activity's 28 view fields, detaches the eight listeners, and throws if called
 * a second time.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class BHCG003_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a later call detects that null and
   * throws.
   */
  private BHCG003 target;

  /**
   * The views that received listeners, kept so unbind can detach them after the activity's fields
   * are cleared.
   */
  private View rlWqView;
  private View rlBzView;
  private View rlSpflView;
  private View btAddGoodView;
  private View tvShowAnimView;
  private View tvShowTopView;
  private View llDeleteView;
  private View tvSearchView;

  public BHCG003_ViewBinding(BHCG003 target) {
    // Searches from the window's decor view, so the content view has to be set first. Otherwise
    // the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids are taken from both com.ixrirex.firstgrid_android.R and com.ixrirex.firstgrid.R. Each one must
   * resolve in the inflated layout.
   */
  public BHCG003_ViewBinding(final BHCG003 target, View source) {
    // Assigned before the lookups. An exception partway through leaves the earlier fields and
    // listeners in place.
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The label and icon fields are typed FGTextView and FGImageView, so the layout must use those
    // classes or their subclasses for these ids.
    target.tvWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wq, "field 'tvWq'", FGTextView.class);
    target.ivWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_wq, "field 'ivWq'", FGImageView.class);
    // The view is looked up untyped first so it can be saved in rlWqView for unbind, then cast for
    // the activity's typed field.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq' and method 'onClick'");
    target.rlWq = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq'", RelativeLayout.class);
    rlWqView = view;
    // The anonymous listener holds target, keeping the activity reachable from this view until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views route here, so onClick must distinguish them by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.tvBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_bz, "field 'tvBz'", FGTextView.class);
    target.ivBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_bz, "field 'ivBz'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz' and method 'onClick'");
    target.rlBz = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    rlBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl, "field 'tvSpfl'", FGTextView.class);
    target.ivSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl, "field 'ivSpfl'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl, "field 'rlSpfl' and method 'onClick'");
    target.rlSpfl = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl, "field 'rlSpfl'", RelativeLayout.class);
    rlSpflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    btAddGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llRemind = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivRlBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_rl_bottom, "field 'ivRlBottom'", ImageView.class);
    // The field tvShowAnim is bound to id tv_show_anim_bottom, and tvShowTop below is bound to
    // tv_show_anim_top. The field names do not match the ids.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim' and method 'onClick'");
    target.tvShowAnim = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim'", TextView.class);
    tvShowAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop' and method 'onClick'");
    target.tvShowTop = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop'", TextView.class);
    tvShowTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChooseDelete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_choose_delete, "field 'llChooseDelete'", LinearLayout.class);
    target.ivDownAnim = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_down_anim, "field 'ivDownAnim'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // llDelete is clickable, but llChooseDelete above is bound without a listener.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three fields and the two after them use snake_case names, and unbind clears them under
    // the same names.
    target.ll_head_content = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_head_content, "field 'll_head_content'", LinearLayout.class);
    target.ll_add_view = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view, "field 'll_add_view'", LinearLayout.class);
    target.ll_add_view_delete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view_delete, "field 'll_add_view_delete'", LinearLayout.class);
    // Fails unless the view under this id is a ClearWithOutSearchEditText or a subclass of it.
    target.et_clearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'et_clearSearchEditText'", ClearWithOutSearchEditText.class);
    // The activity field is tv_search, while the saved copy for unbind is tvSearchView.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy so the activity's fields can be cleared after this.target is already
    // null.
    BHCG003 target = this.target;
    // The first call has already nulled this.target, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set. Any activity code that still uses them
    // afterwards will hit a NullPointerException.
    target.uinavigationView = null;
    target.rlTop = null;
    target.tvWq = null;
    target.ivWq = null;
    target.rlWq = null;
    target.tvBz = null;
    target.ivBz = null;
    target.rlBz = null;
    target.tvSpfl = null;
    target.ivSpfl = null;
    target.rlSpfl = null;
    target.llContent = null;
    target.btAddGood = null;
    target.rlBottom = null;
    target.llRemind = null;
    target.tvTotal = null;
    target.ivRlBottom = null;
    target.tvShowAnim = null;
    target.tvShowTop = null;
    target.llChooseDelete = null;
    target.ivDownAnim = null;
    target.rlContent = null;
    target.llDelete = null;
    target.ll_head_content = null;
    target.ll_add_view = null;
    target.ll_add_view_delete = null;
    target.et_clearSearchEditText = null;
    target.tv_search = null;

    // Clearing each listener removes the view's reference to the activity. This works because the
    // views were saved separately from the fields nulled above.
    rlWqView.setOnClickListener(null);
    rlWqView = null;
    rlBzView.setOnClickListener(null);
    rlBzView = null;
    rlSpflView.setOnClickListener(null);
    rlSpflView = null;
    btAddGoodView.setOnClickListener(null);
    btAddGoodView = null;
    tvShowAnimView.setOnClickListener(null);
    tvShowAnimView = null;
    tvShowTopView.setOnClickListener(null);
    tvShowTopView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
