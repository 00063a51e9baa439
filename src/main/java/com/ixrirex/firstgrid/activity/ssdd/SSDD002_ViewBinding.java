/*
 * Binds the views of an SSDD002 screen to its fields, wires 31 of those views to its single
 * onClick handler, and undoes both on unbind. The constructor looks up each id under the source
 * view and checks the found view against the field's declared class. It stores the view on the
 * target and, for clickable views, also keeps it in a private field of this class. Those private
 * references exist so unbind can detach the listeners after the target's own fields are nulled.
 * Binding must happen once the layout is in place, and unbind may run only once; a second call
 * throws.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid_android.R;

/**
 * One instance serves one SSDD002 target. Between construction and unbind it holds that target
 * plus the clickable views, and nothing else.
 */
public class SSDD002_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind clears it first, and that null is what makes a
   * later unbind throw rather than touch the target again.
   */
  private SSDD002 target;

  /**
   * Each of these 31 fields holds the same View that got a click listener in the constructor. It
   * is typed as plain View so unbind can still remove the listener after the target's typed field
   * for that view has been set to null.
   */
  private View saleClickView;
  private View distributionClickView;
  private View hospitalClickView;
  private View tradeClickView;
  private View brandClickView;
  private View productTypeClickView;
  private View operationNameClickView;
  private View operationModelClickView;
  private View operationPartClickView;
  private View insideClickView;
  private View operationDateClickView;
  private View receiveClickView;
  private View representClickView;
  private View assistantClickView;
  private View deliverTimeClickView;
  private View orderMarkClickView;
  private View addDoctorClickView;
  private View sickNameClickView;
  private View sexClickView;
  private View sickAgeClickView;
  private View hospitalNumberClickView;
  private View bedNumberClickView;
  private View atWhoClickView;
  private View signMsgClickView;
  private View loadGoodClickView;
  private View addGoodClickView;
  private View saveModelClickView;
  private View syncToolOrderClickView;
  private View toolDealerClickView;
  private View sanitizeBeginClickView;
  private View sanitizeEndClickView;

  /**
   * Binds against the activity window's decor view, which holds the content set by setContentView.
   * This form therefore only finds the ids once the layout has been put into the window; called
   * earlier, the first required lookup throws.
   */
  public SSDD002_ViewBinding(SSDD002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls back into it, and
   * that capture is why unbind must remove the listeners. source is the root searched for each id,
   * so every bound view must sit beneath it.
   */
  public SSDD002_ViewBinding(final SSDD002 target, View source) {
    // Stored before any lookup. If a later lookup throws, the constructor never completes, so no
    // binder exists to unbind the fields and listeners already set on the target.
    this.target = target;

    // This id and a few others come from the imported R class, while most come from
    // com.ixrirex.firstgrid.R. Either way, the id must name a view inside the source hierarchy, or
    // the lookup throws.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    // findRequiredViewAsType finds the view and casts it to the given class. It fails with
    // IllegalStateException when the id is absent or the view has another type, and the quoted
    // description is used only to build that error message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sale, "field 'tvSale'", TextView.class);
    // One local is reused for every clickable view. It keeps the untyped lookup result so the same
    // instance can be cast into the target field, saved in a click field here, and given a
    // listener.
    View view;
    // The description names both the field and onClick because this view serves both, so an error
    // for a missing id reports both users.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sale, "field 'rlSale' and method 'onClick'");
    // castView only checks the type of the view already found, so a layout view that is not a
    // RelativeLayout fails here at binding time rather than at first use.
    target.rlSale = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    // Keeping this reference is what lets unbind clear the listener on this view after
    // target.rlSale has already been nulled.
    saleClickView = view;
    // DebouncingOnClickListener calls doClick only while a gate shared by all such listeners is
    // open. It then closes the gate and posts a reopen to the view's thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls this same method with the clicked view, so any
        // difference in behaviour between rows has to be chosen inside onClick from the view it
        // receives.
        target.onClick(p0);
      }
    });
    // Each of these rows pairs a TextView for the value with a RelativeLayout that takes the tap.
    // The order of lookups changes only which missing id is reported first, since each lookup
    // reads nothing but the source hierarchy.
    target.tvDistribution = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_distribution, "field 'rlDistribution' and method 'onClick'");
    target.rlDistribution = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_distribution, "field 'rlDistribution'", RelativeLayout.class);
    distributionClickView = view;
    // Worked case: taps on rlSale and then rlDistribution before the posted reopen runs. The first
    // closes the gate and reaches onClick; the second finds the gate closed and is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_hospital, "field 'rlHospital' and method 'onClick'");
    target.rlHospital = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    hospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_trade, "field 'tvTrade'", TextView.class);
    // If rl_trade is absent from the source, this call throws after the sale, distribution and
    // hospital rows already carry listeners that point at target. Because the constructor then
    // never returns, no binder exists to remove them.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_trade, "field 'rlTrade' and method 'onClick'");
    target.rlTrade = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_trade, "field 'rlTrade'", RelativeLayout.class);
    tradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    brandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType' and method 'onClick'");
    target.rlProductType = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_product_type, "field 'rlProductType'", RelativeLayout.class);
    productTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOperationName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName' and method 'onClick'");
    target.rlOperationName = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_name, "field 'rlOperationName'", RelativeLayout.class);
    operationNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvOperation is only assigned here. No row and no listener go with it, and unbind just nulls
    // the field.
    target.tvOperation = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvOperationModel = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_model, "field 'tvOperationModel'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_model, "field 'rlOperationModel' and method 'onClick'");
    target.rlOperationModel = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_model, "field 'rlOperationModel'", RelativeLayout.class);
    operationModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOperationPart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_part, "field 'tvOperationPart'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_part, "field 'rlOperationPart' and method 'onClick'");
    target.rlOperationPart = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_part, "field 'rlOperationPart'", RelativeLayout.class);
    operationPartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInside = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_inside, "field 'tvInside'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_inside, "field 'rlInside' and method 'onClick'");
    target.rlInside = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_inside, "field 'rlInside'", RelativeLayout.class);
    insideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The operation-date row's text is bound as tvDate from the imported R, while the row itself
    // is rlOperationDate, so the two are not found under one name.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_operation_date, "field 'rlOperationDate' and method 'onClick'");
    target.rlOperationDate = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_operation_date, "field 'rlOperationDate'", RelativeLayout.class);
    operationDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through rlPhone, views are only assigned. Taps on the recycle-days,
    // recycle-end-date, receiver and phone rows produce no onClick call through this binding.
    target.etOperationRecycleDays = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_operation_recycle_days, "field 'etOperationRecycleDays'", EditText.class);
    target.rlOperationRecycle_days = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_operation_recycle_days, "field 'rlOperationRecycle_days'", RelativeLayout.class);
    target.tvOperationRecycleEndDate = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_recycle_end_date, "field 'tvOperationRecycleEndDate'", TextView.class);
    target.rlOperationRecycleEndDate = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_operation_recycle_end_date, "field 'rlOperationRecycleEndDate'", RelativeLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.rlReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_receiver, "field 'rlReceiver'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // tvName comes from the imported R and goes with the clickable rlReceive row. rlReceiver above
    // is a separate id, rl_receiver, that has no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive' and method 'onClick'");
    target.rlReceive = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);
    receiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlAddress, like rlReceiver and rlPhone, is only assigned. No click view is kept for it, and
    // unbind clears only the target field.
    target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvRepresent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_represent, "field 'tvRepresent'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_represent, "field 'rlRepresent' and method 'onClick'");
    target.rlRepresent = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_represent, "field 'rlRepresent'", RelativeLayout.class);
    representClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssistant = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_assistant, "field 'tvAssistant'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_assistant, "field 'rlAssistant' and method 'onClick'");
    target.rlAssistant = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_assistant, "field 'rlAssistant'", RelativeLayout.class);
    assistantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime' and method 'onClick'");
    target.rlDeliverTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime'", RelativeLayout.class);
    deliverTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderMark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark' and method 'onClick'");
    target.rlOrderMark = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark'", RelativeLayout.class);
    orderMarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDoctor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_add_doctor, "field 'rlAddDoctor' and method 'onClick'");
    target.rlAddDoctor = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_add_doctor, "field 'rlAddDoctor'", RelativeLayout.class);
    addDoctorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etSickName, etSickAge and etBedNumber are checked as EditText, so each layout view behind
    // those ids must be an EditText or a subclass, or binding throws.
    target.etSickName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sick_name, "field 'etSickName'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sick_name, "field 'rlSickName' and method 'onClick'");
    target.rlSickName = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sick_name, "field 'rlSickName'", RelativeLayout.class);
    sickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etSex is checked only as a TextView, so the view behind et_sex may be any TextView, an
    // EditText included.
    target.etSex = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sex, "field 'etSex'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSickAge = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_sick_age, "field 'etSickAge'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sick_age, "field 'rlSickAge' and method 'onClick'");
    target.rlSickAge = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sick_age, "field 'rlSickAge'", RelativeLayout.class);
    sickAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvHospitalNumber is checked as an EditText despite its prefix. The view behind
    // tv_hospital_number must therefore be an EditText or a subclass, or binding throws.
    target.tvHospitalNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospital_number, "field 'tvHospitalNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_hospital_number, "field 'rlHospitalNumber' and method 'onClick'");
    target.rlHospitalNumber = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_hospital_number, "field 'rlHospitalNumber'", RelativeLayout.class);
    hospitalNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBedNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_bed_number, "field 'etBedNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_bed_number, "field 'rlBedNumber' and method 'onClick'");
    target.rlBedNumber = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_bed_number, "field 'rlBedNumber'", RelativeLayout.class);
    bedNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate ids, at_whom and tv_at_who, feed atWhom and tvAtWho. Only the rl_at_who row
    // carries a listener.
    target.atWhom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.at_whom, "field 'atWhom'", TextView.class);
    target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
    target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);
    atWhoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg' and method 'onClick'");
    target.rlSignMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg'", RelativeLayout.class);
    signMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etSearch, llAddGood, llContent, slContent and tvKindGood are assigned without listeners.
    // slContent must be a ScrollView and the two ll views LinearLayouts for the casts to pass.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llAddGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_good, "field 'llAddGood'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sl_content, "field 'slContent'", ScrollView.class);
    target.tvKindGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kind_good, "field 'tvKindGood'", TextView.class);
    // Both goods buttons must be FGButton or a subclass. They report to the same onClick as the
    // rows, so the button view passed in is what tells them apart from a row tap.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_load_good, "field 'btLoadGood' and method 'onClick'");
    target.btLoadGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_load_good, "field 'btLoadGood'", FGButton.class);
    loadGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    addGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // llSaveModel is the only LinearLayout that gets a listener. Its click field holds a
    // LinearLayout, while the other click fields hold rows or buttons.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_save_model, "field 'llSaveModel' and method 'onClick'");
    target.llSaveModel = Utils.castView(view, com.ixrirex.firstgrid.R.id.ll_save_model, "field 'llSaveModel'", LinearLayout.class);
    saveModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContentDoctor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content_doctor, "field 'llContentDoctor'", LinearLayout.class);
    target.tv_black = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_black, "field 'tv_black'", TextView.class);
    target.tv_under_below = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_under_below, "field 'tv_under_below'", TextView.class);
    // The sync row is clickable, but the iv_sync_tool_order image bound after it gets no listener
    // of its own.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sync_tool_order, "field 'rlSyncToolOrder' and method 'onClick'");
    target.rlSyncToolOrder = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sync_tool_order, "field 'rlSyncToolOrder'", RelativeLayout.class);
    syncToolOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sync_tool_order = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_sync_tool_order, "field 'iv_sync_tool_order'", ImageView.class);
    // rl_tool_dealer keeps an underscore field name, but its listener is tracked in
    // toolDealerClickView like the others, so unbind clears both.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_tool_dealer, "field 'rl_tool_dealer' and method 'onClick'");
    target.rl_tool_dealer = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_tool_dealer, "field 'rl_tool_dealer'", RelativeLayout.class);
    toolDealerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tool_dealer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tool_dealer, "field 'tv_tool_dealer'", TextView.class);
    // The sanitize begin and end rows use the underscore fields rl_sanitize_begin_below and
    // rl_sanitize_end_below, while their texts are tvSanitizeBegin and tvSanitizeEnd. The
    // listeners are tracked in sanitizeBeginClickView and sanitizeEndClickView.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sanitize_begin_below, "field 'rl_sanitize_begin_below' and method 'onClick'");
    target.rl_sanitize_begin_below = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sanitize_begin_below, "field 'rl_sanitize_begin_below'", RelativeLayout.class);
    sanitizeBeginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSanitizeBegin = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sanitize_begin_below, "field 'tvSanitizeBegin'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sanitize_end_below, "field 'rl_sanitize_end_below' and method 'onClick'");
    target.rl_sanitize_end_below = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sanitize_end_below, "field 'rl_sanitize_end_below'", RelativeLayout.class);
    sanitizeEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSanitizeEnd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sanitize_end_below, "field 'tvSanitizeEnd'", TextView.class);
    // etRelationOrder is the last required view. Reaching the end of this constructor means every
    // id above was found with a matching type and all 31 listeners are in place.
    target.etRelationOrder = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_relation_order, "field 'etRelationOrder'", EditText.class);
  }

  /**
   * Releases the target in three steps: it marks the binding as cleared, nulls every view field on
   * the target, and then removes the 31 listeners. Those anonymous listeners hold the target and
   * would otherwise keep it reachable through the views.
   */
  @Override
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after this.target is nulled.
    SSDD002 target = this.target;
    // A second unbind finds null here and throws IllegalStateException instead of clearing the
    // fields and listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared. An exception later in this method therefore leaves the
    // binding unable to run again, and the remaining listeners stay attached.
    this.target = null;

    // This nulls 83 target fields, including those without listeners. A field added to the
    // constructor needs a matching line here, or the target keeps that view after unbind.
    target.uinavigationView = null;
    target.rlTitle = null;
    target.tvSale = null;
    target.rlSale = null;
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
    target.tvOperation = null;
    target.tvOperationModel = null;
    target.rlOperationModel = null;
    target.tvOperationPart = null;
    target.rlOperationPart = null;
    target.tvInside = null;
    target.rlInside = null;
    target.tvDate = null;
    target.rlOperationDate = null;
    target.etOperationRecycleDays = null;
    target.rlOperationRecycle_days = null;
    target.tvOperationRecycleEndDate = null;
    target.rlOperationRecycleEndDate = null;
    target.tvReceiver = null;
    target.rlReceiver = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvName = null;
    target.rlReceive = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvRepresent = null;
    target.rlRepresent = null;
    target.tvAssistant = null;
    target.rlAssistant = null;
    target.tvDeliverTime = null;
    target.rlDeliverTime = null;
    target.tvOrderMark = null;
    target.rlOrderMark = null;
    target.tvDoctor = null;
    target.rlAddDoctor = null;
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
    target.tvSignMsg = null;
    target.rlSignMsg = null;
    target.etSearch = null;
    target.llAddGood = null;
    target.llContent = null;
    target.slContent = null;
    target.tvKindGood = null;
    target.btLoadGood = null;
    target.btAddGood = null;
    target.rlBottom = null;
    target.llSaveModel = null;
    target.llContentDoctor = null;
    target.tv_black = null;
    target.tv_under_below = null;
    target.rlSyncToolOrder = null;
    target.iv_sync_tool_order = null;
    target.rl_tool_dealer = null;
    target.tv_tool_dealer = null;
    target.rl_sanitize_begin_below = null;
    target.tvSanitizeBegin = null;
    target.rl_sanitize_end_below = null;
    target.tvSanitizeEnd = null;
    target.etRelationOrder = null;

    // Listeners are removed through the stored click views because the target fields are already
    // null. A null listener drops the view's reference to the anonymous listener and, through it,
    // to the target.
    saleClickView.setOnClickListener(null);
    saleClickView = null;
    distributionClickView.setOnClickListener(null);
    distributionClickView = null;
    hospitalClickView.setOnClickListener(null);
    hospitalClickView = null;
    tradeClickView.setOnClickListener(null);
    tradeClickView = null;
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    productTypeClickView.setOnClickListener(null);
    productTypeClickView = null;
    operationNameClickView.setOnClickListener(null);
    operationNameClickView = null;
    operationModelClickView.setOnClickListener(null);
    operationModelClickView = null;
    operationPartClickView.setOnClickListener(null);
    operationPartClickView = null;
    insideClickView.setOnClickListener(null);
    insideClickView = null;
    operationDateClickView.setOnClickListener(null);
    operationDateClickView = null;
    receiveClickView.setOnClickListener(null);
    receiveClickView = null;
    representClickView.setOnClickListener(null);
    representClickView = null;
    assistantClickView.setOnClickListener(null);
    assistantClickView = null;
    deliverTimeClickView.setOnClickListener(null);
    deliverTimeClickView = null;
    orderMarkClickView.setOnClickListener(null);
    orderMarkClickView = null;
    addDoctorClickView.setOnClickListener(null);
    addDoctorClickView = null;
    sickNameClickView.setOnClickListener(null);
    sickNameClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    sickAgeClickView.setOnClickListener(null);
    sickAgeClickView = null;
    hospitalNumberClickView.setOnClickListener(null);
    hospitalNumberClickView = null;
    bedNumberClickView.setOnClickListener(null);
    bedNumberClickView = null;
    atWhoClickView.setOnClickListener(null);
    atWhoClickView = null;
    signMsgClickView.setOnClickListener(null);
    signMsgClickView = null;
    loadGoodClickView.setOnClickListener(null);
    loadGoodClickView = null;
    addGoodClickView.setOnClickListener(null);
    addGoodClickView = null;
    saveModelClickView.setOnClickListener(null);
    saveModelClickView = null;
    syncToolOrderClickView.setOnClickListener(null);
    syncToolOrderClickView = null;
    toolDealerClickView.setOnClickListener(null);
    toolDealerClickView = null;
    sanitizeBeginClickView.setOnClickListener(null);
    sanitizeBeginClickView = null;
    // Each click field is nulled right after its listener is cleared, so once this last pair runs
    // the binder holds neither the target nor any view.
    sanitizeEndClickView.setOnClickListener(null);
    sanitizeEndClickView = null;
  }
}
