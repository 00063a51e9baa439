/*
 * Connects the filter fragment's views from an inflated layout to its fields and routes their
 * clicks. The constructor looks up every view by id in source and assigns it to the matching field
 * of target. For the twenty clickable views it also installs a listener that calls
 * target.onViewClicked with the clicked view. It keeps its own reference to each clickable view,
 * so unbind can still remove the listeners after clearing the target's fields. The binding holds
 * target until unbind, which may run only once.
 */
package com.ixrirex.firstgrid.activity.main.message;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Binds the views of fragment_business_message_filter to BusinessMessageFilterFragment and sends
 * the clicks named in its @OnClick to onViewClicked.
 */
public class BusinessMessageFilterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind treats a null here as a sign that the bindings were already
   * cleared.
   */
  private BusinessMessageFilterFragment target;

  /**
   * Clickable views are kept apart from the target's fields, because unbind nulls those fields
   * first and still needs these references to detach the listeners.
   */
  private View layoutStartTimeView;
  private View layoutEndTimeView;
  private View btnOrderManagementView;
  private View btnStockManagementView;
  private View btnReturnManagementView;
  private View btnEnterpriseQualityManagementView;
  private View btnEnterpriseBaseInfoManagementView;
  private View btnTwicePowerManageView;
  private View btnPartnerManagementView;
  private View btnSafetyStockWarnView;
  private View btnDistributableOrderRemindView;
  private View btnOverdueOperateRemindView;
  private View btnEmptyView;
  private View btnTodayView;
  private View btnYesterdayView;
  private View btnThisWeekView;
  private View btnThisMonthView;
  private View btnCustomerDefineView;
  private View btnResetView;
  private View btnSureView;

  /**
   * source is the root in which the views are looked up. Every lookup is required, so a layout
   * lacking any of these ids makes the constructor throw, with the quoted field description in the
   * message.
   */
  public BusinessMessageFilterFragment_ViewBinding(final BusinessMessageFilterFragment target, View source) {
    this.target = target;

    View view;
    // Views that take no clicks are found and cast in one call, and no listener is set on them.
    target.fontStartTime = Utils.findRequiredViewAsType(source, R.id.font_start_time, "field 'fontStartTime'", FontIconView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", FGTextView.class);
    // Clickable views are first found as a plain View and kept in the local view for the listener
    // and the unbind reference, then cast to the field's type; a view of another type makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onViewClicked'");
    target.layoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'layoutStartTime'", RelativeLayout.class);
    layoutStartTimeView = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself, so onViewClicked has to tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.fontEndTime = Utils.findRequiredViewAsType(source, R.id.font_end_time, "field 'fontEndTime'", FontIconView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", FGTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onViewClicked'");
    target.layoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'layoutEndTime'", RelativeLayout.class);
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buttons from here to btnOverdueOperateRemind are bound like the two time layouts, each
    // as an FGTextView with the shared click route.
    view = Utils.findRequiredView(source, R.id.btn_order_management, "field 'btnOrderManagement' and method 'onViewClicked'");
    target.btnOrderManagement = Utils.castView(view, R.id.btn_order_management, "field 'btnOrderManagement'", FGTextView.class);
    btnOrderManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stock_management, "field 'btnStockManagement' and method 'onViewClicked'");
    target.btnStockManagement = Utils.castView(view, R.id.btn_stock_management, "field 'btnStockManagement'", FGTextView.class);
    btnStockManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_management, "field 'btnReturnManagement' and method 'onViewClicked'");
    target.btnReturnManagement = Utils.castView(view, R.id.btn_return_management, "field 'btnReturnManagement'", FGTextView.class);
    btnReturnManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enterprise_quality_management, "field 'btnEnterpriseQualityManagement' and method 'onViewClicked'");
    target.btnEnterpriseQualityManagement = Utils.castView(view, R.id.btn_enterprise_quality_management, "field 'btnEnterpriseQualityManagement'", FGTextView.class);
    btnEnterpriseQualityManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enterprise_base_info_management, "field 'btnEnterpriseBaseInfoManagement' and method 'onViewClicked'");
    target.btnEnterpriseBaseInfoManagement = Utils.castView(view, R.id.btn_enterprise_base_info_management, "field 'btnEnterpriseBaseInfoManagement'", FGTextView.class);
    btnEnterpriseBaseInfoManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twice_power_manage, "field 'btnTwicePowerManage' and method 'onViewClicked'");
    target.btnTwicePowerManage = Utils.castView(view, R.id.btn_twice_power_manage, "field 'btnTwicePowerManage'", FGTextView.class);
    btnTwicePowerManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_management, "field 'btnPartnerManagement' and method 'onViewClicked'");
    target.btnPartnerManagement = Utils.castView(view, R.id.btn_partner_management, "field 'btnPartnerManagement'", FGTextView.class);
    btnPartnerManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safety_stock_warn, "field 'btnSafetyStockWarn' and method 'onViewClicked'");
    target.btnSafetyStockWarn = Utils.castView(view, R.id.btn_safety_stock_warn, "field 'btnSafetyStockWarn'", FGTextView.class);
    btnSafetyStockWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_distributable_order_remind, "field 'btnDistributableOrderRemind' and method 'onViewClicked'");
    target.btnDistributableOrderRemind = Utils.castView(view, R.id.btn_distributable_order_remind, "field 'btnDistributableOrderRemind'", FGTextView.class);
    btnDistributableOrderRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_overdue_operate_remind, "field 'btnOverdueOperateRemind' and method 'onViewClicked'");
    target.btnOverdueOperateRemind = Utils.castView(view, R.id.btn_overdue_operate_remind, "field 'btnOverdueOperateRemind'", FGTextView.class);
    btnOverdueOperateRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnEmpty through btnCustomerDefine follow the same pattern, and each one reaches the
    // fragment's handler identified only by its id.
    view = Utils.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'onViewClicked'");
    target.btnEmpty = Utils.castView(view, R.id.btn_empty, "field 'btnEmpty'", FGTextView.class);
    btnEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", FGTextView.class);
    btnTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yesterday, "field 'btnYesterday' and method 'onViewClicked'");
    target.btnYesterday = Utils.castView(view, R.id.btn_yesterday, "field 'btnYesterday'", FGTextView.class);
    btnYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_this_week, "field 'btnThisWeek' and method 'onViewClicked'");
    target.btnThisWeek = Utils.castView(view, R.id.btn_this_week, "field 'btnThisWeek'", FGTextView.class);
    btnThisWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_this_month, "field 'btnThisMonth' and method 'onViewClicked'");
    target.btnThisMonth = Utils.castView(view, R.id.btn_this_month, "field 'btnThisMonth'", FGTextView.class);
    btnThisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_define, "field 'btnCustomerDefine' and method 'onViewClicked'");
    target.btnCustomerDefine = Utils.castView(view, R.id.btn_customer_define, "field 'btnCustomerDefine'", FGTextView.class);
    btnCustomerDefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutBottom gets no listener. btnReset and btnSure below are typed as TextView rather than
    // FGTextView, so their fields in the fragment must accept that type.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutSelectDate is bound last and takes no clicks; the fragment's fields are all filled
    // only once this constructor returns.
    target.layoutSelectDate = Utils.findRequiredViewAsType(source, R.id.layout_select_date, "field 'layoutSelectDate'", LinearLayout.class);
  }

  /**
   * After this returns, every bound field of the fragment is null and none of the twenty views
   * keeps a click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusinessMessageFilterFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so a later call throws instead of running the
    // clearing again.
    this.target = null;

    // The fragment's fields are nulled so it no longer holds views from a layout it is done with.
    target.fontStartTime = null;
    target.tvStartTime = null;
    target.layoutStartTime = null;
    target.fontEndTime = null;
    target.tvEndTime = null;
    target.layoutEndTime = null;
    target.btnOrderManagement = null;
    target.btnStockManagement = null;
    target.btnReturnManagement = null;
    target.btnEnterpriseQualityManagement = null;
    target.btnEnterpriseBaseInfoManagement = null;
    target.btnTwicePowerManage = null;
    target.btnPartnerManagement = null;
    target.btnSafetyStockWarn = null;
    target.btnDistributableOrderRemind = null;
    target.btnOverdueOperateRemind = null;
    target.btnEmpty = null;
    target.btnToday = null;
    target.btnYesterday = null;
    target.btnThisWeek = null;
    target.btnThisMonth = null;
    target.btnCustomerDefine = null;
    target.layoutBottom = null;
    target.btnReset = null;
    target.btnSure = null;
    target.layoutSelectDate = null;

    // Listeners are removed through the binding's own references, since the target fields were
    // just cleared, and each reference is then dropped as well.
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    btnOrderManagementView.setOnClickListener(null);
    btnOrderManagementView = null;
    btnStockManagementView.setOnClickListener(null);
    btnStockManagementView = null;
    btnReturnManagementView.setOnClickListener(null);
    btnReturnManagementView = null;
    btnEnterpriseQualityManagementView.setOnClickListener(null);
    btnEnterpriseQualityManagementView = null;
    btnEnterpriseBaseInfoManagementView.setOnClickListener(null);
    btnEnterpriseBaseInfoManagementView = null;
    btnTwicePowerManageView.setOnClickListener(null);
    btnTwicePowerManageView = null;
    btnPartnerManagementView.setOnClickListener(null);
    btnPartnerManagementView = null;
    btnSafetyStockWarnView.setOnClickListener(null);
    btnSafetyStockWarnView = null;
    btnDistributableOrderRemindView.setOnClickListener(null);
    btnDistributableOrderRemindView = null;
    btnOverdueOperateRemindView.setOnClickListener(null);
    btnOverdueOperateRemindView = null;
    btnEmptyView.setOnClickListener(null);
    btnEmptyView = null;
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
    btnYesterdayView.setOnClickListener(null);
    btnYesterdayView = null;
    btnThisWeekView.setOnClickListener(null);
    btnThisWeekView = null;
    btnThisMonthView.setOnClickListener(null);
    btnThisMonthView = null;
    btnCustomerDefineView.setOnClickListener(null);
    btnCustomerDefineView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
