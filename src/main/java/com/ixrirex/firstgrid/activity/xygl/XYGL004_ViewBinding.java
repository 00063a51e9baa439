/*
 * Binds the views of an XYGL004 screen to that activity's fields and routes clicks on five of
 * those views to its onClick method, then reverses all of it in unbind. The constructor searches a
 * source view tree for each id and casts the match to the field's declared type. Butterknife's
 * required lookups throw when an id is missing or the view has the wrong type, and the error names
 * the field from the description string. The five clickable views are also kept in this binder's
 * own fields so unbind can detach their listeners. unbind works once: it clears target, so a
 * second call throws.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class XYGL004_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null. That null then marks the binding
   * as already cleared.
   */
  private XYGL004 target;

  /**
   * These five fields keep the same View objects that received click listeners. unbind can then
   * remove those listeners directly, without searching the tree again.
   */
  private View llContentLeftView;
  private View llContentRightView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvSureView;

  /**
   * Uses the window's decor view as the search root. The layout must already be set on the window
   * when this runs, or the first required lookup finds nothing and throws.
   */
  public XYGL004_ViewBinding(XYGL004 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same bindings can be resolved against a tree other than the
   * window. Lookups run in the order written, and the first failure aborts the constructor. Fields
   * assigned before that failure stay set.
   */
  public XYGL004_ViewBinding(final XYGL004 target, View source) {
    this.target = target;

    View view;
    // This id comes from the com.ixrirex.firstgrid_android R class, while most others use
    // com.ixrirex.firstgrid.R. Keep each id with the R class it is declared in. The same name in the
    // other class can be a different integer.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.tvTagLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tag_left, "field 'tvTagLeft'", TextView.class);
    // The raw View is fetched first and cast in a second step. The same object has to be stored in
    // llContentLeftView and given a listener. The description names both the field and the method,
    // so a lookup failure reports both uses of this id.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_content_left, "field 'llContentLeft' and method 'onClick'");
    target.llContentLeft = Utils.castView(view, com.ixrirex.firstgrid.R.id.ll_content_left, "field 'llContentLeft'", LinearLayout.class);
    llContentLeftView = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main loop, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click listeners call the same target.onClick and pass the tapped view as p0.
        // onClick has to tell the sources apart by that view. Each anonymous listener also holds a
        // reference to target, which unbind releases.
        target.onClick(p0);
      }
    });
    target.tvTagRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tag_right, "field 'tvTagRight'", TextView.class);
    // Same two-step pattern as the left container: look up, cast, keep the view for unbind, attach
    // the listener.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_content_right, "field 'llContentRight' and method 'onClick'");
    target.llContentRight = Utils.castView(view, com.ixrirex.firstgrid.R.id.ll_content_right, "field 'llContentRight'", LinearLayout.class);
    llContentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitleTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_title_tag, "field 'tvTitleTag'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_right, "field 'ivRight'", ImageView.class);
    // mRoundChart must be an MPAndroidChart PieChart, or a subclass, in the layout, since the cast
    // checks against PieChart.class.
    target.mRoundChart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.mRoundChart, "field 'mRoundChart'", PieChart.class);
    target.tvTotalData = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
    target.tvEdlxTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_edlx_tag, "field 'tvEdlxTag'", TextView.class);
    // The cast checks the class passed here, FrameLayout, not the field name. The element with
    // this id must be a FrameLayout or a subclass.
    target.rlCenterContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_center_content, "field 'rlCenterContent'", FrameLayout.class);
    target.tvUsedPercent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_used_percent, "field 'tvUsedPercent'", TextView.class);
    target.tvUsedCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_used_count, "field 'tvUsedCount'", TextView.class);
    target.tvUsePercent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_use_percent, "field 'tvUsePercent'", TextView.class);
    target.tvUseAccount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_use_account, "field 'tvUseAccount'", TextView.class);
    target.ivIconTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_icon_tag, "field 'ivIconTag'", ImageView.class);
    target.tvIconWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_icon_word, "field 'tvIconWord'", TextView.class);
    target.tvOneItemLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_one_item_left, "field 'tvOneItemLeft'", TextView.class);
    target.tvOneItemRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_one_item_right, "field 'tvOneItemRight'", TextView.class);
    target.tvTwoItemLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_two_item_left, "field 'tvTwoItemLeft'", TextView.class);
    target.tvTwoItemRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_two_item_right, "field 'tvTwoItemRight'", TextView.class);
    target.tvThreeItemLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_three_item_left, "field 'tvThreeItemLeft'", TextView.class);
    target.tvThreeItemRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_three_item_right, "field 'tvThreeItemRight'", TextView.class);
    target.llRevokeScuess = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_revoke_scuess, "field 'llRevokeScuess'", LinearLayout.class);
    target.tvTagWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_tag_word, "field 'tvTagWord'", TextView.class);
    target.ivCreditTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_credit_tag, "field 'ivCreditTag'", ImageView.class);
    target.tvCreditTagWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_credit_tag_word, "field 'tvCreditTagWord'", TextView.class);
    // etCreditAccount and etCircle are the only EditText bindings. The cast fails if either id
    // refers to a plain TextView.
    target.etCreditAccount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_credit_account, "field 'etCreditAccount'", EditText.class);
    target.ivCreditCircle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_credit_circle, "field 'ivCreditCircle'", ImageView.class);
    target.tvCreditCircle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_credit_circle, "field 'tvCreditCircle'", TextView.class);
    target.etCircle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_circle, "field 'etCircle'", EditText.class);
    target.ivDay = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_day, "field 'ivDay'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivMonth = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_month, "field 'ivMonth'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rlCreditCircle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_credit_circle, "field 'rlCreditCircle'", RelativeLayout.class);
    target.ivCalendarTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_calendar_tag, "field 'ivCalendarTag'", ImageView.class);
    target.tvCalendarTagWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_calendar_tag_word, "field 'tvCalendarTagWord'", TextView.class);
    // tvStartTime is bound as a clickable view the same way as the two containers. A tap goes to
    // onClick rather than to a listener of its own.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvEndTime follows the same pattern, so its clicks also reach the shared onClick.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRevokeFail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_revoke_fail, "field 'llRevokeFail'", LinearLayout.class);
    target.ivTempCredit = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_temp_credit, "field 'ivTempCredit'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.llTempFail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_temp_fail, "field 'llTempFail'", LinearLayout.class);
    // lvTemp is bound only as a ListView. Its adapter and item clicks are not set here.
    target.lvTemp = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_temp, "field 'lvTemp'", ListView.class);
    target.llTempSucess = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_temp_sucess, "field 'llTempSucess'", LinearLayout.class);
    // tvSure is the fifth and last view given a click listener. It is kept in tvSureView so unbind
    // can clear it.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGD = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_gd, "field 'ivGD'", ImageView.class);
    target.ivLS = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_ls, "field 'ivLS'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // rlTitle is also looked up through the com.ixrirex.firstgrid_android R class, like
    // uinavigationView.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The remaining lookups are plain typed bindings with no listeners. A missing id here still
    // throws after all the listeners above are attached.
    target.tvItemNumber = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
    target.ivDrop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_drop, "field 'ivDrop'", ImageView.class);
    target.rlLongHide = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_long_hide, "field 'rlLongHide'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local variable and clears the field before doing any work. A repeated
    // call then fails at the check below instead of running against a half-cleared activity.
    XYGL004 target = this.target;
    // A second unbind, or one on a binder whose target is already null, ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity stops holding views after unbind.
    // Any later use of these fields in XYGL004 meets null.
    target.uinavigationView = null;
    target.tvTagLeft = null;
    target.llContentLeft = null;
    target.tvTagRight = null;
    target.llContentRight = null;
    target.ivLeft = null;
    target.tvTitleTag = null;
    target.ivRight = null;
    target.mRoundChart = null;
    target.tvTotalData = null;
    target.tvEdlxTag = null;
    target.rlCenterContent = null;
    target.tvUsedPercent = null;
    target.tvUsedCount = null;
    target.tvUsePercent = null;
    target.tvUseAccount = null;
    target.ivIconTag = null;
    target.tvIconWord = null;
    target.tvOneItemLeft = null;
    target.tvOneItemRight = null;
    target.tvTwoItemLeft = null;
    target.tvTwoItemRight = null;
    target.tvThreeItemLeft = null;
    target.tvThreeItemRight = null;
    target.llRevokeScuess = null;
    target.tvTagWord = null;
    target.ivCreditTag = null;
    target.tvCreditTagWord = null;
    target.etCreditAccount = null;
    target.ivCreditCircle = null;
    target.tvCreditCircle = null;
    target.etCircle = null;
    target.ivDay = null;
    target.tvDay = null;
    target.ivMonth = null;
    target.tvMonth = null;
    target.rlCreditCircle = null;
    target.ivCalendarTag = null;
    target.tvCalendarTagWord = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llRevokeFail = null;
    target.ivTempCredit = null;
    target.rlNoData = null;
    target.llTempFail = null;
    target.lvTemp = null;
    target.llTempSucess = null;
    target.tvSure = null;
    target.ivGD = null;
    target.ivLS = null;
    target.ivTag = null;
    target.rlTitle = null;
    target.tvItemNumber = null;
    target.ivDrop = null;
    target.rlLongHide = null;

    // Each stored view has its listener removed before the reference is dropped. The listeners
    // capture target, so leaving them in place would keep a path from the views back to the
    // activity. These fields are non-null only if the constructor finished, and unbind assumes it
    // did.
    llContentLeftView.setOnClickListener(null);
    llContentLeftView = null;
    llContentRightView.setOnClickListener(null);
    llContentRightView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    // tvSureView is the last of the five views cleared here, matching the order in which the
    // listeners were attached.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
