/*
 * Looks up the views of a ZYDD002 screen by resource id, stores each in the matching field of that
 * target, and routes clicks on twenty-two row layouts to the target's single onClick method.
 * Construction does all binding in one pass over a root view. Each clickable row is also kept in a
 * private field here so its listener can be detached later. unbind reverses the work: it nulls all
 * sixty target fields, then clears the twenty-two listeners. It can succeed only once per
 * instance, because the first call clears the target reference it relies on.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

/**
 * Holds the target between binding and unbinding, plus the clickable row views whose listeners
 * must be removed. The target's own view fields are never read back here, so if the target
 * reassigns a row field, unbind still clears the listener on the view that was originally bound.
 */
public class ZYDD002_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as the sign that
   * bindings were already cleared.
   */
  private ZYDD002 target;

  /**
   * Same view object as target.rlSuplier, kept separately because unbind nulls target.rlSuplier
   * before it detaches the listener. The other twenty-one fields below follow the same pattern,
   * one per row that forwards clicks.
   */
  private View rlSuplierView;
  private View rlHospitalView;
  private View rlTradeView;
  private View rlBrandView;
  private View rlProductTypeView;
  private View rlOperationNameView;
  private View rlOperationPartView;
  private View rlInsideView;
  private View rlOperationDateView;
  private View rlSanitizeBeginView;
  private View rlSanitizeEndView;
  private View rlReceiveView;
  private View rlDeliverTimeView;
  private View rlOrderMarkView;
  private View rlAddDoctorView;
  private View rlSickNameView;
  private View rlSexView;
  private View rlSickAgeView;
  private View rlHospitalNumberView;
  private View rlBedNumberView;
  private View rlAtWhoView;
  private View rlSignMsgView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window hierarchy. The target's layout must already be in place when this runs; otherwise the
   * first required lookup throws.
   */
  public ZYDD002_ViewBinding(ZYDD002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against whatever root view is passed in, so the same lookups can run on a hierarchy
   * other than the window's. Each required lookup throws IllegalStateException if the id is absent
   * or the view has the wrong class, and names the field in the message. A throw midway leaves the
   * fields and listeners bound so far on the target.
   */
  public ZYDD002_ViewBinding(final ZYDD002 target, View source) {
    this.target = target;

    // This id and the ones for rlTitle, tvDate and tvName come from the imported R class. All
    // other ids come from com.ixrirex.firstgrid.R. Changing either import changes which id values
    // these lookups use.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSuplier = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_suplier, "field 'tvSuplier'", TextView.class);
    // Reused for each clickable row, because the raw View is needed both for the cast into the
    // target field and for storing and wiring the listener.
    View view;
    // Looks up the row once as a plain View. The description names both the field and onClick, so
    // the error for a missing row reports that both bindings depend on it.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_suplier, "field 'rlSuplier' and method 'onClick'");
    // castView checks the type using the same id and field name, so a layout change that turns
    // this row into another view class fails here, before any listener is attached.
    target.rlSuplier = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_suplier, "field 'rlSuplier'", RelativeLayout.class);
    rlSuplierView = view;
    // Each listener is an anonymous class that captures target, so while it stays attached the row
    // keeps the target reachable. The debouncing base class drops clicks that arrive before it
    // re-enables itself, and this can include taps on other rows bound the same way, so onClick
    // may see fewer events than raw taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row calls this same onClick with the tapped view, so any row-specific
        // handling in ZYDD002 has to key off that argument.
        target.onClick(p0);
      }
    });
    target.tvDistribution = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    // This row is bound without a listener, unlike the rows around it, so taps on it never reach
    // onClick through this binding.
    target.rlDistribution = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_distribution, "field 'rlDistribution'", RelativeLayout.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_hospital, "field 'rlHospital' and method 'onClick'");
    target.rlHospital = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    rlHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_trade, "field 'tvTrade'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_trade, "field 'rlTrade' and method 'onClick'");
    target.rlTrade = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_trade, "field 'rlTrade'", RelativeLayout.class);
    rlTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType' and method 'onClick'");
    target.rlProductType = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType'", RelativeLayout.class);
    rlProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOperationName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName' and method 'onClick'");
    target.rlOperationName = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName'", RelativeLayout.class);
    rlOperationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOperationPart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_part, "field 'tvOperationPart'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_part, "field 'rlOperationPart' and method 'onClick'");
    target.rlOperationPart = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_part, "field 'rlOperationPart'", RelativeLayout.class);
    rlOperationPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInside = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_inside, "field 'tvInside'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_inside, "field 'rlInside' and method 'onClick'");
    target.rlInside = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_inside, "field 'rlInside'", RelativeLayout.class);
    rlInsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_date, "field 'rlOperationDate' and method 'onClick'");
    target.rlOperationDate = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_date, "field 'rlOperationDate'", RelativeLayout.class);
    rlOperationDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSanitizeBegin = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sanitize_begin, "field 'tvSanitizeBegin'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sanitize_begin, "field 'rlSanitizeBegin' and method 'onClick'");
    target.rlSanitizeBegin = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sanitize_begin, "field 'rlSanitizeBegin'", RelativeLayout.class);
    rlSanitizeBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSanitizeEnd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sanitize_end, "field 'tvSanitizeEnd'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sanitize_end, "field 'rlSanitizeEnd' and method 'onClick'");
    target.rlSanitizeEnd = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sanitize_end, "field 'rlSanitizeEnd'", RelativeLayout.class);
    rlSanitizeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    // The receiver and phone rows, like the address row further down, are bound only to fill their
    // fields. The clickable row is rl_receive below, a different id from rl_receiver.
    target.rlReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_receiver, "field 'rlReceiver'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive' and method 'onClick'");
    target.rlReceive = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);
    rlReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime' and method 'onClick'");
    target.rlDeliverTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime'", RelativeLayout.class);
    rlDeliverTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag label and the mark text are bound to separate fields and looked up independently;
    // only the enclosing rl_order_mark row forwards clicks.
    target.tvOrderMarkTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark_tag, "field 'tvOrderMarkTag'", TextView.class);
    target.tvOrderMark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark' and method 'onClick'");
    target.rlOrderMark = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark'", RelativeLayout.class);
    rlOrderMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDoctor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_add_doctor, "field 'rlAddDoctor' and method 'onClick'");
    target.rlAddDoctor = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_add_doctor, "field 'rlAddDoctor'", RelativeLayout.class);
    rlAddDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container bound right after the add-doctor row, with no listener of its own.
    target.llContentDoctor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content_doctor, "field 'llContentDoctor'", LinearLayout.class);
    // The class argument decides the cast, so the target field must accept an EditText and the
    // layout must put an EditText, or a subclass, at this id.
    target.etSickName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sick_name, "field 'etSickName'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sick_name, "field 'rlSickName' and method 'onClick'");
    target.rlSickName = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sick_name, "field 'rlSickName'", RelativeLayout.class);
    rlSickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast as TextView despite the et prefix. Because EditText extends TextView, the layout view
    // at this id may be either one and the cast still passes.
    target.etSex = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sex, "field 'etSex'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSickAge = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sick_age, "field 'etSickAge'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sick_age, "field 'rlSickAge' and method 'onClick'");
    target.rlSickAge = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sick_age, "field 'rlSickAge'", RelativeLayout.class);
    rlSickAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast as EditText despite the tv prefix, so the layout must use an EditText or a subclass at
    // this id. A plain TextView here fails at bind time.
    target.tvHospitalNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital_number, "field 'tvHospitalNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_hospital_number, "field 'rlHospitalNumber' and method 'onClick'");
    target.rlHospitalNumber = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_hospital_number, "field 'rlHospitalNumber'", RelativeLayout.class);
    rlHospitalNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBedNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_bed_number, "field 'etBedNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_bed_number, "field 'rlBedNumber' and method 'onClick'");
    target.rlBedNumber = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_bed_number, "field 'rlBedNumber'", RelativeLayout.class);
    rlBedNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // at_whom and tv_at_who are distinct ids bound to distinct fields before their row; neither
    // has a listener.
    target.atWhom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.at_whom, "field 'atWhom'", TextView.class);
    target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
    target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);
    rlAtWhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignMsgTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg_tag, "field 'tvSignMsgTag'", TextView.class);
    target.tvSignMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg' and method 'onClick'");
    target.rlSignMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg'", RelativeLayout.class);
    rlSignMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two content containers are bound last and have no listeners. If either is missing,
    // binding still aborts, after every row listener above has already been attached.
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sl_content, "field 'slContent'", ScrollView.class);
  }

  /**
   * Undoes the constructor in two phases: target fields first, then the stored row listeners.
   * Listener removal can come second because the row views stay reachable through the private
   * fields after the target's copies are nulled.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before any target field is touched.
    // The fields are then reached through the local.
    ZYDD002 target = this.target;
    // A second unbind throws instead of repeating the work, since the first call left the instance
    // field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field in ZYDD002 reads null, so target code that touches these
    // views after unbinding must check for null or it will throw.
    target.uinavigationView = null;
    target.rlTitle = null;
    target.tvSuplier = null;
    target.rlSuplier = null;
    target.tvDistribution = null;
    target.rlDistribution = null;
    target.tvHospital = null;
    target.rlHospital = null;
    target.tvTrade = null;
    target.rlTrade = null;
    target.tvBrand = null;
    target.rlBrand = null;
    target.tvProductType = null;
    target.rlProductType = null;
    target.tvOperationName = null;
    target.rlOperationName = null;
    target.tvOperationPart = null;
    target.rlOperationPart = null;
    target.tvInside = null;
    target.rlInside = null;
    target.tvDate = null;
    target.rlOperationDate = null;
    target.tvSanitizeBegin = null;
    target.rlSanitizeBegin = null;
    target.tvSanitizeEnd = null;
    target.rlSanitizeEnd = null;
    target.tvReceiver = null;
    target.rlReceiver = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvName = null;
    target.rlReceive = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvDeliverTime = null;
    target.rlDeliverTime = null;
    target.tvOrderMarkTag = null;
    target.tvOrderMark = null;
    target.rlOrderMark = null;
    target.tvDoctor = null;
    target.rlAddDoctor = null;
    target.llContentDoctor = null;
    target.etSickName = null;
    target.rlSickName = null;
    target.etSex = null;
    target.rlSex = null;
    target.etSickAge = null;
    target.rlSickAge = null;
    target.tvHospitalNumber = null;
    target.rlHospitalNumber = null;
    target.etBedNumber = null;
    target.rlBedNumber = null;
    target.atWhom = null;
    target.tvAtWho = null;
    target.rlAtWho = null;
    target.tvSignMsgTag = null;
    target.tvSignMsg = null;
    target.rlSignMsg = null;
    target.llContent = null;
    target.slContent = null;

    // Detaching each listener drops the row's reference to its anonymous class and, through it, to
    // target and to this binding; the stored field is then nulled. These views are non-null here
    // because every lookup in the constructor is required and construction completed.
    rlSuplierView.setOnClickListener(null);
    rlSuplierView = null;
    rlHospitalView.setOnClickListener(null);
    rlHospitalView = null;
    rlTradeView.setOnClickListener(null);
    rlTradeView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    rlProductTypeView.setOnClickListener(null);
    rlProductTypeView = null;
    rlOperationNameView.setOnClickListener(null);
    rlOperationNameView = null;
    rlOperationPartView.setOnClickListener(null);
    rlOperationPartView = null;
    rlInsideView.setOnClickListener(null);
    rlInsideView = null;
    rlOperationDateView.setOnClickListener(null);
    rlOperationDateView = null;
    rlSanitizeBeginView.setOnClickListener(null);
    rlSanitizeBeginView = null;
    rlSanitizeEndView.setOnClickListener(null);
    rlSanitizeEndView = null;
    rlReceiveView.setOnClickListener(null);
    rlReceiveView = null;
    rlDeliverTimeView.setOnClickListener(null);
    rlDeliverTimeView = null;
    rlOrderMarkView.setOnClickListener(null);
    rlOrderMarkView = null;
    rlAddDoctorView.setOnClickListener(null);
    rlAddDoctorView = null;
    rlSickNameView.setOnClickListener(null);
    rlSickNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlSickAgeView.setOnClickListener(null);
    rlSickAgeView = null;
    rlHospitalNumberView.setOnClickListener(null);
    rlHospitalNumberView = null;
    rlBedNumberView.setOnClickListener(null);
    rlBedNumberView = null;
    rlAtWhoView.setOnClickListener(null);
    rlAtWhoView = null;
    rlSignMsgView.setOnClickListener(null);
    rlSignMsgView = null;
  }
}
