/*
 * ButterKnife binding for TBSQ004 whose constructor finds fourteen views and stores them in the
 * activity's fields. It also routes clicks on seven views to the activity's onViewClicked through
 * debouncing listeners. btnAddGoods is both a field and a click target. The six layout_* rows are
 * only click targets, held in this class's own fields so unbind can detach them. unbind may run
 * only once: it nulls the activity fields, removes the seven listeners and drops the references.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class TBSQ004_ViewBinding implements Unbinder {
  private TBSQ004 target;

  /**
   * Views that hold click listeners, kept here only so unbind can clear them.
   */
  private View viewBtnAddGoods;
  private View viewLayoutDcck;
  private View viewLayoutDrck;
  private View viewLayoutYqsdrq;
  private View viewLayoutAtwho;
  private View viewLayoutLiuyan;
  private View viewLayoutRemark;

  public TBSQ004_ViewBinding(TBSQ004 target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners can call back into it.
   */
  public TBSQ004_ViewBinding(final TBSQ004 target, View source) {
    this.target = target;

    // navigationView and etSearch resolve through the imported R, while the other IDs here use the
    // fully qualified one.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    // IDs come from two R classes, the imported com.ixrirex.firstgrid_android.R and the fully
    // qualified com.ixrirex.firstgrid.R. Changing the qualifier changes which resource an ID resolves
    // to.
    target.tvDcckValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_dcck_value, "field 'tvDcckValue'", FGTextView.class);
    target.tvDrckValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_drck_value, "field 'tvDrckValue'", FGTextView.class);
    target.tvYqsdrqValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yqsdrq_value, "field 'tvYqsdrqValue'", FGTextView.class);
    target.tvAtwhoValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_atwho_value, "field 'tvAtwhoValue'", FGTextView.class);
    target.tvLiuyanValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_liuyan_value, "field 'tvLiuyanValue'", FGTextView.class);
    target.tv_remark_value = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_value, "field 'tv_remark_value'", FGTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // A view that is both a field and a click target is found first and cast afterwards. The
    // description string names both uses so that a failure message reports them.
    View view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_AddGoods, "field 'btnAddGoods' and method 'onViewClicked'");
    target.btnAddGoods = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_AddGoods, "field 'btnAddGoods'", FGTextView.class);
    viewBtnAddGoods = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap reaches onViewClicked once. onViewClicked receives the view and must tell the
    // seven sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the ID differ here, so search for tv_TotalGoods_Value when tracing this
    // view in the layout.
    target.tvKindGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_TotalGoods_Value, "field 'tvKindGood'", FGTextView.class);
    target.layoutAddGoods = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_add_goods, "field 'layoutAddGoods'", RelativeLayout.class);
    target.llAddGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_good, "field 'llAddGood'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // The remaining six rows have no field in TBSQ004. Only the local variable and the viewLayout*
    // fields hold them.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_dcck, "method 'onViewClicked'");
    viewLayoutDcck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_drck, "method 'onViewClicked'");
    viewLayoutDrck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_yqsdrq, "method 'onViewClicked'");
    viewLayoutYqsdrq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_atwho, "method 'onViewClicked'");
    viewLayoutAtwho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_liuyan, "method 'onViewClicked'");
    viewLayoutLiuyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_remark, "method 'onViewClicked'");
    viewLayoutRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TBSQ004 target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvDcckValue = null;
    target.tvDrckValue = null;
    target.tvYqsdrqValue = null;
    target.tvAtwhoValue = null;
    target.tvLiuyanValue = null;
    target.tv_remark_value = null;
    target.etSearch = null;
    target.nestedScrollView = null;
    target.btnAddGoods = null;
    target.tvKindGood = null;
    target.layoutAddGoods = null;
    target.llAddGood = null;
    target.llAdd = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which reference
    // the activity.
    viewBtnAddGoods.setOnClickListener(null);
    viewBtnAddGoods = null;
    viewLayoutDcck.setOnClickListener(null);
    viewLayoutDcck = null;
    viewLayoutDrck.setOnClickListener(null);
    viewLayoutDrck = null;
    viewLayoutYqsdrq.setOnClickListener(null);
    viewLayoutYqsdrq = null;
    viewLayoutAtwho.setOnClickListener(null);
    viewLayoutAtwho = null;
    viewLayoutLiuyan.setOnClickListener(null);
    viewLayoutLiuyan = null;
    viewLayoutRemark.setOnClickListener(null);
    viewLayoutRemark = null;
  }
}
