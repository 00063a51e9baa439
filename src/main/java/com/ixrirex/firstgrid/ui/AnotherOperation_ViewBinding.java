/*
 * Wires AnotherOperation's fields to the views found under a source view and routes clicks on the
 * two choice rows, cancel and sure to its onClick. The four clickable views are kept in fields so
 * that unbind can detach their listeners. unbind then clears every bound field on the target and
 * may run only once.
 */
package com.ixrirex.firstgrid.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class AnotherOperation_ViewBinding implements Unbinder {
  private AnotherOperation target;

  private View llCompanyView;

  private View llPrivateView;

  private View tvCancelView;

  private View tvSureView;

  public AnotherOperation_ViewBinding(AnotherOperation target) {
    // Uses the window's decor view as the source, so the content view must already be set;
    // onCreate does this before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AnotherOperation_ViewBinding(final AnotherOperation target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    // Views that also take a click listener are found first and cast second, so the plain View can
    // be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'llPrivate' and method 'onClick'");
    target.llPrivate = Utils.castView(view, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    llPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCustomerModel = Utils.findRequiredViewAsType(source, R.id.et_customer_model, "field 'etCustomerModel'", EditText.class);
    target.etModelMoney = Utils.findRequiredViewAsType(source, R.id.et_model_money, "field 'etModelMoney'", EditText.class);
    // The cancel id comes from com.ixrirex.firstgrid_android.R, not the imported R. onClick switches
    // on that same id, and changing only one of them leaves cancel matching no case.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, com.ixrirex.firstgrid_android.R.id.tv_cancel, "field 'tvCancel'", FGTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", FGTextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The background is bound as a field only, with no click listener.
    target.lyBackground = Utils.findRequiredViewAsType(source, R.id.ly_background, "field 'lyBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnotherOperation target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.llCompany = null;
    target.ivPrivate = null;
    target.llPrivate = null;
    target.etCustomerModel = null;
    target.etModelMoney = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.lyBackground = null;

    // Listeners are removed so the retained views no longer reach the target through them.
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
