/*
 * Looks up the views of a ZBDD003 screen's layout, stores them in the activity's fields, and
 * routes clicks on thirteen of them to the activity's single onViewClicked(View) method. The
 * constructor runs once per binding and fills the target's fields in layout order; it also keeps a
 * private reference to each clickable view. unbind() later clears the same fields and listeners,
 * and the target reference doubles as the "still bound" flag. Calls must go construct, then unbind
 * once; a second unbind throws.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class ZBDD003_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and nulled by unbind(), whose null check
   * relies on it to reject a repeated unbind.
   */
  private ZBDD003 target;

  /**
   * Each of these View fields keeps a clickable view only so unbind() can remove its listener
   * later; the activity's own fields are nulled first and cannot be used for that.
   */
  private View btnAddScatteredPartsView;

  private View btnAddStandardListView;

  private View layoutGysView;

  private View layoutYwxView;

  private View layoutPpView;

  private View layoutShrView;

  private View layoutLxdhView;

  private View layoutShdzView;

  private View layoutYqsdrqView;

  private View layoutRemarkView;

  private View layoutAtwhoView;

  private View layoutLiuyanView;

  /**
   * Unlike the other clickable views, this one has no matching field on the activity; it is kept
   * here only to carry a click listener.
   */
  private View rootView;

  /**
   * Binds against the activity window's decor view, so the layout must already be set on the
   * window; otherwise every required lookup below fails.
   */
  public ZBDD003_ViewBinding(ZBDD003 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches the subtree under source. Utils.findRequiredView and
   * findRequiredViewAsType throw IllegalStateException when an id is absent or the view has the
   * wrong type, and the message carries the quoted description. A throw part way through leaves
   * the earlier target fields assigned and the later ones untouched.
   */
  public ZBDD003_ViewBinding(final ZBDD003 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, cast for the field, then stored
    // and given a listener.
    View view;
    // navigationView and rootView take their ids from the imported R, while every other id is the
    // fully qualified com.ixrirex.firstgrid.R. Changing the qualifier or the import makes the lookup
    // use another id table.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.tvTz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tz, "field 'tvTz'", FGTextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sj, "field 'tvSj'", FGTextView.class);
    // The view is found with a description naming both the field and the click method, then cast
    // separately so a type mismatch reports just the field.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_add_scattered_parts, "field 'btnAddScatteredParts' and method 'onViewClicked'");
    target.btnAddScatteredParts = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_add_scattered_parts, "field 'btnAddScatteredParts'", FGTextView.class);
    // Kept so unbind() can detach this listener even after target.btnAddScatteredParts has been
    // nulled.
    btnAddScatteredPartsView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on a
    // later main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured target is the final constructor parameter, not the field, so this listener
        // keeps the activity reachable until unbind() removes it from the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_add_standard_list, "field 'btnAddStandardList' and method 'onViewClicked'");
    target.btnAddStandardList = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_add_standard_list, "field 'btnAddStandardList'", FGTextView.class);
    btnAddStandardListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType and no listener, such as this one, only need their
    // field cleared in unbind().
    target.layoutBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvGysTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_gys_title, "field 'tvGysTitle'", FGTextView.class);
    target.tvGysEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_gys_enter_Icon, "field 'tvGysEnterIcon'", FGImageView.class);
    target.tvGysValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_gys_value, "field 'tvGysValue'", FGTextView.class);
    // Each row repeats one pattern: title, optional enter icon and value are bound as plain
    // fields, then the enclosing RelativeLayout is made clickable. Tapping anywhere in the row
    // reaches onViewClicked with the layout, not its children, as the argument.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_gys, "field 'layoutGys' and method 'onViewClicked'");
    target.layoutGys = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_gys, "field 'layoutGys'", RelativeLayout.class);
    layoutGysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYwxTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ywx_title, "field 'tvYwxTitle'", FGTextView.class);
    target.tvYwxEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ywx_enter_Icon, "field 'tvYwxEnterIcon'", FGImageView.class);
    target.tvYwxValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ywx_value, "field 'tvYwxValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_ywx, "field 'layoutYwx' and method 'onViewClicked'");
    target.layoutYwx = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_ywx, "field 'layoutYwx'", RelativeLayout.class);
    layoutYwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPpTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_pp_title, "field 'tvPpTitle'", FGTextView.class);
    target.tvPpEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_pp_enter_Icon, "field 'tvPpEnterIcon'", FGImageView.class);
    target.tvPpValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_pp_value, "field 'tvPpValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_pp, "field 'layoutPp' and method 'onViewClicked'");
    target.layoutPp = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_pp, "field 'layoutPp'", RelativeLayout.class);
    layoutPpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shr, lxdh and shdz rows bind only a title and a value; they have no enter icon lookup,
    // so there is no icon field to set or clear for them.
    target.tvShrTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_shr_title, "field 'tvShrTitle'", FGTextView.class);
    target.tvShrValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_shr_value, "field 'tvShrValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_shr, "field 'layoutShr' and method 'onViewClicked'");
    target.layoutShr = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_shr, "field 'layoutShr'", RelativeLayout.class);
    layoutShrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLxdhTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_lxdh_title, "field 'tvLxdhTitle'", FGTextView.class);
    target.tvLxdhValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_lxdh_value, "field 'tvLxdhValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_lxdh, "field 'layoutLxdh' and method 'onViewClicked'");
    target.layoutLxdh = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_lxdh, "field 'layoutLxdh'", RelativeLayout.class);
    layoutLxdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShdzTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_shdz_title, "field 'tvShdzTitle'", FGTextView.class);
    target.tvShdzValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_shdz_value, "field 'tvShdzValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_shdz, "field 'layoutShdz' and method 'onViewClicked'");
    target.layoutShdz = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_shdz, "field 'layoutShdz'", RelativeLayout.class);
    layoutShdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYqsdrqTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yqsdrq_title, "field 'tvYqsdrqTitle'", FGTextView.class);
    target.tvYqsdrqEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yqsdrq_enter_Icon, "field 'tvYqsdrqEnterIcon'", FGImageView.class);
    target.tvYqsdrqValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yqsdrq_value, "field 'tvYqsdrqValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_yqsdrq, "field 'layoutYqsdrq' and method 'onViewClicked'");
    target.layoutYqsdrq = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_yqsdrq, "field 'layoutYqsdrq'", RelativeLayout.class);
    layoutYqsdrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_title, "field 'tvRemarkTitle'", FGTextView.class);
    target.tvRemarkEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_enter_Icon, "field 'tvRemarkEnterIcon'", FGImageView.class);
    target.tvRemarkValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_value, "field 'tvRemarkValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_remark, "field 'layoutRemark' and method 'onViewClicked'");
    target.layoutRemark = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_remark, "field 'layoutRemark'", RelativeLayout.class);
    layoutRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAtwhoTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_atwho_title, "field 'tvAtwhoTitle'", FGTextView.class);
    target.tvAtwhoEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_atwho_enter_Icon, "field 'tvAtwhoEnterIcon'", FGImageView.class);
    target.tvAtwhoValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_atwho_value, "field 'tvAtwhoValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_atwho, "field 'layoutAtwho' and method 'onViewClicked'");
    target.layoutAtwho = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_atwho, "field 'layoutAtwho'", RelativeLayout.class);
    layoutAtwhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiuyanTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_liuyan_title, "field 'tvLiuyanTitle'", FGTextView.class);
    target.tvLiuyanEnterIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_liuyan_enter_Icon, "field 'tvLiuyanEnterIcon'", FGImageView.class);
    target.tvLiuyanValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_liuyan_value, "field 'tvLiuyanValue'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_liuyan, "field 'layoutLiuyan' and method 'onViewClicked'");
    target.layoutLiuyan = Utils.castView(view, com.ixrirex.firstgrid.R.id.layout_liuyan, "field 'layoutLiuyan'", RelativeLayout.class);
    layoutLiuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and tvNoData have no click handling and are not stored in this class, so
    // unbind() only nulls their activity fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_noData, "field 'tvNoData'", TextView.class);
    // The description names only the method because no field receives this view; no castView call
    // follows, so any View type is accepted here.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootView = view;
    // Same handler as the other twelve clickable views; onViewClicked gets the view that was
    // tapped and has to tell the thirteen sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work while the
    // activity's fields can still be reached.
    ZBDD003 target = this.target;
    // unbind() is valid exactly once per binding; after the first call target is null and any
    // further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so an exception further down still leaves the binding marked
    // as unbound.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, in the same order, so the
    // activity keeps no view references after unbinding; a field added to the constructor needs a
    // matching line here.
    target.navigationView = null;
    target.tvTz = null;
    target.tvSj = null;
    target.btnAddScatteredParts = null;
    target.btnAddStandardList = null;
    target.layoutBottom = null;
    target.tvGysTitle = null;
    target.tvGysEnterIcon = null;
    target.tvGysValue = null;
    target.layoutGys = null;
    target.tvYwxTitle = null;
    target.tvYwxEnterIcon = null;
    target.tvYwxValue = null;
    target.layoutYwx = null;
    target.tvPpTitle = null;
    target.tvPpEnterIcon = null;
    target.tvPpValue = null;
    target.layoutPp = null;
    target.tvShrTitle = null;
    target.tvShrValue = null;
    target.layoutShr = null;
    target.tvLxdhTitle = null;
    target.tvLxdhValue = null;
    target.layoutLxdh = null;
    target.tvShdzTitle = null;
    target.tvShdzValue = null;
    target.layoutShdz = null;
    target.tvYqsdrqTitle = null;
    target.tvYqsdrqEnterIcon = null;
    target.tvYqsdrqValue = null;
    target.layoutYqsdrq = null;
    target.tvRemarkTitle = null;
    target.tvRemarkEnterIcon = null;
    target.tvRemarkValue = null;
    target.layoutRemark = null;
    target.tvAtwhoTitle = null;
    target.tvAtwhoEnterIcon = null;
    target.tvAtwhoValue = null;
    target.layoutAtwho = null;
    target.tvLiuyanTitle = null;
    target.tvLiuyanEnterIcon = null;
    target.tvLiuyanValue = null;
    target.layoutLiuyan = null;
    target.recyclerView = null;
    target.tvNoData = null;

    // Removing each listener lets go of the anonymous listener and the activity it captured;
    // nulling the kept view afterwards drops this binding's own reference to it.
    btnAddScatteredPartsView.setOnClickListener(null);
    btnAddScatteredPartsView = null;
    btnAddStandardListView.setOnClickListener(null);
    btnAddStandardListView = null;
    layoutGysView.setOnClickListener(null);
    layoutGysView = null;
    layoutYwxView.setOnClickListener(null);
    layoutYwxView = null;
    layoutPpView.setOnClickListener(null);
    layoutPpView = null;
    layoutShrView.setOnClickListener(null);
    layoutShrView = null;
    layoutLxdhView.setOnClickListener(null);
    layoutLxdhView = null;
    layoutShdzView.setOnClickListener(null);
    layoutShdzView = null;
    layoutYqsdrqView.setOnClickListener(null);
    layoutYqsdrqView = null;
    layoutRemarkView.setOnClickListener(null);
    layoutRemarkView = null;
    layoutAtwhoView.setOnClickListener(null);
    layoutAtwhoView = null;
    layoutLiuyanView.setOnClickListener(null);
    layoutLiuyanView = null;
    // rootView comes last, as it does in the constructor. Each clickable view added to the
    // constructor needs its own kept field and a matching clear-and-null pair in this list.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
