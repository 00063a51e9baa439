/*
 * Binds a GTYW014 instance's layout views to its fields, and routes clicks on eight of them to its
 * onViewClicked method through debouncing listeners. The constructor looks up every id under a
 * source view, casts each view to its field's type and stores it on the target. It also keeps each
 * clickable view in a field of its own, so that unbind can later detach the listener. unbind nulls
 * the target's view fields and those listeners, and it may run only once per binding. Any view
 * bound here may be used only between construction and unbind.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GTYW014_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind. A null value marks the binding as
   * cleared, so a second unbind call throws instead of clearing fields twice.
   */
  private GTYW014 target;

  /**
   * Each of these fields holds the exact view that received a click listener, so unbind can remove
   * that listener. Views bound only as fields need no such reference.
   */
  private View rootViewClick;
  private View itemPatientSexClick;
  private View itemDoctorClick;
  private View ivOperationAssistantAnchorClick;
  private View itemOperationDateClick;
  private View itemSaleRepresentativeClick;
  private View itemSaleAssistantClick;
  private View itemOrderRemarkClick;

  /**
   * Searches the activity window's decor view. The activity's content view must already be set, or
   * the first required lookup throws because no view with that id exists.
   */
  public GTYW014_ViewBinding(GTYW014 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are searched only under source. findRequiredView throws if an id is absent, and castView
   * or findRequiredViewAsType throws if the view has another class, so layout and field types must
   * stay in step. The quoted field name with each id only labels that error.
   */
  public GTYW014_ViewBinding(final GTYW014 target, View source) {
    this.target = target;

    View view;
    // rootView and navigationView resolve through the imported R class, while every other id goes
    // through com.ixrirex.firstgrid.R. A layout id must stay reachable from the class it is
    // referenced through.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The same instance that was just cast into target.rootView is kept, so unbind detaches the
    // listener from the view that got it.
    rootViewClick = view;
    // All eight clickable views call the same target.onViewClicked, which receives the clicked
    // view and has to tell the views apart by id. ButterKnife's debouncing listener ignores
    // further clicks until the main thread has handled the one already accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navigationView and etPatientName are bound as plain fields and get no click handler.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.etPatientName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_patient_name, "field 'etPatientName'", FGEditText.class);
    // Each clickable view is looked up once and then cast, so the field and the listener refer to
    // the same object. Removing the id from the layout fails here, in the constructor, not on a
    // later click.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_patient_sex, "field 'itemPatientSex' and method 'onViewClicked'");
    target.itemPatientSex = Utils.castView(view, com.ixrirex.firstgrid.R.id.item_patient_sex, "field 'itemPatientSex'", RelativeLayout.class);
    itemPatientSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientSexTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_patient_sex_title, "field 'tvPatientSexTitle'", FGTextView.class);
    target.ivPatientSexAnchor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_patient_sex_anchor, "field 'ivPatientSexAnchor'", FGImageView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_patient_sex, "field 'tvPatientSex'", FGTextView.class);
    target.tvPatientAgeTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_patient_age_title, "field 'tvPatientAgeTitle'", FGTextView.class);
    target.etPatientAge = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_patient_age, "field 'etPatientAge'", FGEditText.class);
    target.tvIllDescTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ill_desc_title, "field 'tvIllDescTitle'", FGTextView.class);
    target.etIllDesc = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_ill_desc, "field 'etIllDesc'", FGEditText.class);
    target.tvHospitalizationNumTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_hospitalization_num_title, "field 'tvHospitalizationNumTitle'", FGTextView.class);
    target.etHospitalizationNum = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_hospitalization_num, "field 'etHospitalizationNum'", FGEditText.class);
    target.tvBedNumTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_bed_num_title, "field 'tvBedNumTitle'", FGTextView.class);
    target.etBedNum = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_bed_num, "field 'etBedNum'", FGEditText.class);
    // The doctor row is clickable as a whole, and its title, anchor image and value text are then
    // bound as plain fields.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_doctor, "field 'itemDoctor' and method 'onViewClicked'");
    target.itemDoctor = Utils.castView(view, com.ixrirex.firstgrid.R.id.item_doctor, "field 'itemDoctor'", RelativeLayout.class);
    itemDoctorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_doctor_title, "field 'tvDoctorTitle'", FGTextView.class);
    target.ivDoctorAnchor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_doctor_anchor, "field 'ivDoctorAnchor'", FGImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_doctor, "field 'tvDoctor'", FGTextView.class);
    // The operation assistant row itself gets no click handler. Only its anchor image, bound next,
    // is clickable, unlike the sex, doctor, date, sales and remark rows, where the whole
    // RelativeLayout takes the click.
    target.itemOperationAssistant = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.item_operation_assistant, "field 'itemOperationAssistant'", RelativeLayout.class);
    target.tvOperationAssistantTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_assistant_title, "field 'tvOperationAssistantTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.iv_operation_assistant_anchor, "field 'ivOperationAssistantAnchor' and method 'onViewClicked'");
    target.ivOperationAssistantAnchor = Utils.castView(view, com.ixrirex.firstgrid.R.id.iv_operation_assistant_anchor, "field 'ivOperationAssistantAnchor'", FGImageView.class);
    ivOperationAssistantAnchorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etOperationAssistant is an edit field inside the same row, bound with no handler, so typing
    // into it does not reach onViewClicked.
    target.etOperationAssistant = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_operation_assistant, "field 'etOperationAssistant'", FGEditText.class);
    // The operation date row is clickable as a whole. Its title, anchor image and value text
    // follow as plain fields.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_operation_date, "field 'itemOperationDate' and method 'onViewClicked'");
    target.itemOperationDate = Utils.castView(view, com.ixrirex.firstgrid.R.id.item_operation_date, "field 'itemOperationDate'", RelativeLayout.class);
    itemOperationDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOperationDateTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_date_title, "field 'tvOperationDateTitle'", FGTextView.class);
    target.ivOperationDateAnchor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_operation_date_anchor, "field 'ivOperationDateAnchor'", FGImageView.class);
    target.tvOperationDate = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_operation_date, "field 'tvOperationDate'", FGTextView.class);
    // The two sales rows, and the order remark row after them, repeat the clickable-row pattern:
    // the row gets the listener, and its three children are plain fields.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_sale_representative, "field 'itemSaleRepresentative' and method 'onViewClicked'");
    target.itemSaleRepresentative = Utils.castView(view, com.ixrirex.firstgrid.R.id.item_sale_representative, "field 'itemSaleRepresentative'", RelativeLayout.class);
    itemSaleRepresentativeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleRepresentativeTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sale_representative_title, "field 'tvSaleRepresentativeTitle'", FGTextView.class);
    target.ivSaleRepresentativeAnchor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_sale_representative_anchor, "field 'ivSaleRepresentativeAnchor'", FGImageView.class);
    target.tvSaleRepresentative = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sale_representative, "field 'tvSaleRepresentative'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_sale_assistant, "field 'itemSaleAssistant' and method 'onViewClicked'");
    target.itemSaleAssistant = Utils.castView(view, com.ixrirex.firstgrid.R.id.item_sale_assistant, "field 'itemSaleAssistant'", RelativeLayout.class);
    itemSaleAssistantClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleAssistantTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sale_assistant_title, "field 'tvSaleAssistantTitle'", FGTextView.class);
    target.ivSaleAssistantAnchor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_sale_assistant_anchor, "field 'ivSaleAssistantAnchor'", FGImageView.class);
    target.tvSaleAssistant = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sale_assistant, "field 'tvSaleAssistant'", FGTextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_order_remark, "field 'itemOrderRemark' and method 'onViewClicked'");
    target.itemOrderRemark = Utils.castView(view, com.ixrirex.firstgrid.R.id.item_order_remark, "field 'itemOrderRemark'", RelativeLayout.class);
    itemOrderRemarkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRemarkTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_remark_title, "field 'tvOrderRemarkTitle'", FGTextView.class);
    target.ivOrderRemarkAnchor = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_order_remark_anchor, "field 'ivOrderRemarkAnchor'", FGImageView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_remark, "field 'tvOrderRemark'", FGTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view is touched. A second
    // call therefore fails at once with IllegalStateException.
    GTYW014 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the destroyed layout. Activity
    // code that reads these fields after unbind sees null.
    target.rootView = null;
    target.navigationView = null;
    target.etPatientName = null;
    target.itemPatientSex = null;
    target.tvPatientSexTitle = null;
    target.ivPatientSexAnchor = null;
    target.tvPatientSex = null;
    target.tvPatientAgeTitle = null;
    target.etPatientAge = null;
    target.tvIllDescTitle = null;
    target.etIllDesc = null;
    target.tvHospitalizationNumTitle = null;
    target.etHospitalizationNum = null;
    target.tvBedNumTitle = null;
    target.etBedNum = null;
    target.itemDoctor = null;
    target.tvDoctorTitle = null;
    target.ivDoctorAnchor = null;
    target.tvDoctor = null;
    target.itemOperationAssistant = null;
    target.tvOperationAssistantTitle = null;
    target.ivOperationAssistantAnchor = null;
    target.etOperationAssistant = null;
    target.itemOperationDate = null;
    target.tvOperationDateTitle = null;
    target.ivOperationDateAnchor = null;
    target.tvOperationDate = null;
    target.itemSaleRepresentative = null;
    target.tvSaleRepresentativeTitle = null;
    target.ivSaleRepresentativeAnchor = null;
    target.tvSaleRepresentative = null;
    target.itemSaleAssistant = null;
    target.tvSaleAssistantTitle = null;
    target.ivSaleAssistantAnchor = null;
    target.tvSaleAssistant = null;
    target.itemOrderRemark = null;
    target.tvOrderRemarkTitle = null;
    target.ivOrderRemarkAnchor = null;
    target.tvOrderRemark = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity. These fields are non-null here, because the constructor either sets
    // all eight or throws before returning.
    rootViewClick.setOnClickListener(null);
    rootViewClick = null;
    itemPatientSexClick.setOnClickListener(null);
    itemPatientSexClick = null;
    itemDoctorClick.setOnClickListener(null);
    itemDoctorClick = null;
    ivOperationAssistantAnchorClick.setOnClickListener(null);
    ivOperationAssistantAnchorClick = null;
    itemOperationDateClick.setOnClickListener(null);
    itemOperationDateClick = null;
    itemSaleRepresentativeClick.setOnClickListener(null);
    itemSaleRepresentativeClick = null;
    itemSaleAssistantClick.setOnClickListener(null);
    itemSaleAssistantClick = null;
    itemOrderRemarkClick.setOnClickListener(null);
    itemOrderRemarkClick = null;
  }
}
