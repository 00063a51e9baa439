/*
 * Binds the views of a JSCG004 screen to its fields and routes clicks on eight of them to its
 * onClick method. The constructor looks up each id under a source view and assigns the result to
 * the matching target field. For each clickable view it also keeps the view in a private field and
 * attaches a listener that passes the clicked view on to target.onClick. unbind clears the target,
 * nulls every bound field and removes the eight listeners; it works once and throws on a second
 * call.
 */
package com.ixrirex.firstgrid.activity.jscg;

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

public class JSCG004_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how a repeated
   * unbind call is detected.
   */
  private JSCG004 target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can still detach
   * the listener after the target's own fields have been set to null.
   */
  private View rlWqClickView;

  private View rlBzClickView;

  private View rlSpflClickView;

  private View btAddGoodClickView;

  private View tvShowAnimClickView;

  private View tvShowTopClickView;

  private View llDeleteClickView;

  private View tvSearchClickView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window, and the activity's content must already be set when this runs.
   */
  public JSCG004_ViewBinding(JSCG004 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the quoted
   * field when an id is missing or the view has another type. The first failing lookup stops the
   * binding and leaves the later fields unset.
   */
  public JSCG004_ViewBinding(final JSCG004 target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view just long enough to cast it into
    // the target field, remember it for unbind and attach its listener.
    View view;
    // Ids come from two R classes: the imported one for this view and rl_bottom, and
    // com.ixrirex.firstgrid.R for the rest.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_value, "field 'tvValue'", FGTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wq, "field 'tvWq'", FGTextView.class);
    target.ivWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_wq, "field 'ivWq'", FGImageView.class);
    // For a clickable view the plain lookup comes first and the cast second, so the uncast view
    // can be kept for unbind; the description names both the field and onClick, and it appears in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq' and method 'onClick'");
    target.rlWq = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq'", RelativeLayout.class);
    rlWqClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks and only then calls doClick,
    // which hands the clicked view to the target's shared onClick; the other seven clickable views
    // below are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_bz, "field 'tvBz'", FGTextView.class);
    target.ivBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_bz, "field 'ivBz'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz' and method 'onClick'");
    target.rlBz = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    rlBzClickView = view;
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
    rlSpflClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    btAddGoodClickView = view;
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
    // The field name differs from the id here: tvShowAnim is bound to tv_show_anim_bottom, and
    // tvShowTop below is bound to tv_show_anim_top.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim' and method 'onClick'");
    target.tvShowAnim = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim'", TextView.class);
    tvShowAnimClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop' and method 'onClick'");
    target.tvShowTop = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop'", TextView.class);
    tvShowTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChooseDelete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_choose_delete, "field 'llChooseDelete'", LinearLayout.class);
    target.ivDownAnim = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_down_anim, "field 'ivDownAnim'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_head_content = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_head_content, "field 'll_head_content'", LinearLayout.class);
    target.ll_add_view = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view, "field 'll_add_view'", LinearLayout.class);
    target.ll_add_view_delete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view_delete, "field 'll_add_view_delete'", LinearLayout.class);
    target.et_clearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'et_clearSearchEditText'", ClearWithOutSearchEditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before anything else, so a repeated call throws
   * at once instead of clearing the views a second time. The bound fields are nulled before the
   * listeners are removed, which works only because the click views were kept in their own fields.
   */
  @Override
  public void unbind() {
    JSCG004 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.tvValue = null;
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

    // Setting each listener to null detaches the anonymous listener, which holds a reference to
    // the target, from a view that may outlive the target.
    rlWqClickView.setOnClickListener(null);
    rlWqClickView = null;
    rlBzClickView.setOnClickListener(null);
    rlBzClickView = null;
    rlSpflClickView.setOnClickListener(null);
    rlSpflClickView = null;
    btAddGoodClickView.setOnClickListener(null);
    btAddGoodClickView = null;
    tvShowAnimClickView.setOnClickListener(null);
    tvShowAnimClickView = null;
    tvShowTopClickView.setOnClickListener(null);
    tvShowTopClickView = null;
    llDeleteClickView.setOnClickListener(null);
    llDeleteClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
