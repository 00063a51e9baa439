/*
 * Drives a report filter form: it prefills the date range, the order type and a chain of dependent
 * selections (supplier, business line, brand, product type, operation name) from the launching
 * intent. Each value can be changed through an in-place picker or a chooser activity started for
 * result, and the right navigation button returns every chosen id plus its display label through
 * setResult. One Calendar is shared: initEndTime creates it at the end of the current month, and
 * initStartTime moves that same instance back to a month start, so the end must be initialised
 * first. Each selection in the chain clears the ones below it when its id changes, and choosing a
 * product type also fetches the operation names that the last picker offers.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SSDDoperationNameMode001;
import com.ixrirex.firstgrid.model.XSBBMoneyModel001;
import com.ixrirex.firstgrid.model.tablemodel.OperaName;
import com.ixrirex.firstgrid.model.tablemodel.SSLXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KSHBB002 extends BaseActivity {
    /**
     * Set to this activity in onCreate; it is used for resources and as the launcher cast to
     * Activity.
     */
    private Context mContext;
    @BindView(R.id.rl_order_type)
    RelativeLayout rlOrderType;
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    private CustomSlicePicker customSlicePicker;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_dealer_choose)
    TextView tvDealerChoose;
    @BindView(R.id.rl_dealer_choose)
    RelativeLayout rlDealerChoose;
    @BindView(R.id.rl_business_line)
    RelativeLayout rlBusinessLine;
    @BindView(R.id.rl_product_type)
    RelativeLayout rlProductType;
    @BindView(R.id.rl_operation_name)
    RelativeLayout rlOperationName;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.tv_business_line)
    TextView tvBusinessLine;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_operation_name)
    TextView tvOperationName;
    /**
     * Label of the currently chosen order type; it starts as the sale-order label and is the
     * initial selection of the order-type picker.
     */
    private String timeSlice = "";
    private List<String> listSaleType;
    /**
     * Shared by initEndTime, which creates it, and initStartTime, which mutates it; the confirm
     * handler reads its millisecond time right after calling either.
     */
    private Calendar calendar;
    private String supplierId;
    /**
     * The fields ending in 2 hold the id accepted by the previous pick of the same kind, and
     * onActivityResult compares against them to decide whether dependent selections must be
     * cleared. They start null, so the first pick of each kind in a session always clears.
     */
    private String supplierId2;
    private String tradeID;
    private String tradeID2;
    private String brandID;
    private String brandID2;
    private String productID;
    private String productID2;
    private String operationID;
    /**
     * The Tag fields are display texts returned by a previous run of this screen; a non-empty
     * start or end tag means that date was already set, so the defaults are skipped.
     */
    private String startTimeTag;
    private String endTimeTag;
    private String ddlxidTag;
    private String ghfTag;
    private String ywxidTag;
    private String ppidTag;
    private String productTypeTag;
    private String sslxidTag;
    /**
     * Set once the user confirms a date in the matching picker; the confirm handler then sends
     * start_time or end_time as is instead of recomputing a default.
     */
    private boolean isStart;
    private boolean isEnd;
    /**
     * Epoch milliseconds as a string, taken from the intent, a picker or the default month range.
     */
    private String start_time;
    private String end_time;
    /**
     * Order type code sent back as ddlxid; ddlx2 is the code of the previous order-type pick, used
     * to detect a change.
     */
    private String ddlx;
    private String ddlx2;
    /**
     * Handed to the supplier chooser and round-tripped through the result.
     */
    private List<XSBBMoneyModel001.DDMX> ghfList = new ArrayList<>();
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;
    /**
     * Names and ids offered by the operation-name picker; doOperationName fills it, and it is
     * emptied whenever a higher selection in the chain changes.
     */
    private List<OperaName> operationName = new ArrayList<>();
    private String supplierName;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kshbb002);
        ButterKnife.bind(this);
        mContext = this;
        timeSlice = getResources().getString(R.string.saleOrder);
        // initView must run first so the tag fields are read; initEndTime then creates the
        // calendar that initStartTime moves, and each returns early when its tag is set.
        initView();
        initEvent();
        initEndTime();
        initStartTime(mContext.getResources().getString(R.string.nearlyOneMonth));
    }

    /**
     * Computes the default end, the last day of the current month. The date part is shown only
     * when the end field is still empty. The calendar is then pushed to the last hour, minute and
     * second so its millis cover the whole day. When an end tag came in, it returns at once
     * without touching calendar.
     */
    private void initEndTime() { // 获取结束时间的默认值
        if (!StringUtils.isEmpty(endTimeTag)) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        calendar = Calendar.getInstance();
        // getActualMaximum accounts for month length, so a 30-day month gives 30 and February in a
        // leap year gives 29.
        int lastDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, lastDate);
        String endTime = sdf.format(calendar.getTime());
        if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
            tvEndTime.setText(endTime.split(" ")[0]);
        }
        // Done after formatting so the displayed text keeps only the date; the time of day matters
        // only for the millis read later.
        int HOUR_OF_DAY = calendar.getActualMaximum(Calendar.HOUR_OF_DAY);
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
        int MINUTE = calendar.getActualMaximum(Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, MINUTE);
        int SECOND = calendar.getActualMaximum(Calendar.SECOND);
        calendar.set(Calendar.SECOND, SECOND);
    }

    /**
     * Moves the shared calendar, already at the end of the current month from initEndTime, to
     * 00:00:00 on the first day of the range start chosen by the label. The offsets count the
     * current month as one. With the calendar in month 6: one month stays in month 6, two months
     * goes to 5, half a year (-5) goes to month 1, and one year (-1 year, +1 month) goes to month
     * 7 of the previous year, giving twelve months. A label matching none of the options keeps the
     * current month.
     */
    private void initStartTime(String time) {
        if (!StringUtils.isEmpty(startTimeTag)) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        if (time.equals(mContext.getResources().getString(R.string.nearlyOneMonth))) {
            // Adding zero months leaves the calendar in the current month, so the one-month range
            // covers the current month only.
            int Month = 0;
            calendar.add(Calendar.MONTH, Month);
        } else if (time.equals(mContext.getResources().getString(R.string.nearlyTwoMonth))) {
            int Month = -1;
            calendar.add(Calendar.MONTH, Month);
        } else if (time.equals(mContext.getResources().getString(R.string.nearlyHalfYear))) {
            int Month = -5;
            calendar.add(Calendar.MONTH, Month);
        } else if (time.equals(mContext.getResources().getString(R.string.nearlyOneYear))) {
            int Year = -1;
            int Month = 1;
            calendar.add(Calendar.YEAR, Year);
            calendar.add(Calendar.MONTH, Month);
        } else if (time.equals(mContext.getResources().getString(R.string.nearlyTwoYears))) {
            int YEAR = -2;
            int MONTH = 1;
            calendar.add(Calendar.YEAR, YEAR);
            calendar.add(Calendar.MONTH, MONTH);
        }
        // Calendar.add clamps the day when the target month is shorter (31 into a 30-day month
        // gives 30), which does not matter because the day is forced to the first here.
        int firstDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, firstDay);
        // Named endTime but holds the formatted start; only its date part is shown, and only when
        // the start field is still empty.
        String endTime = sdf.format(calendar.getTime());
        if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
            tvStartTime.setText(endTime.split(" ")[0]);
        }
        // The minimum hour, minute and second give 00:00:00, so the millis taken from calendar
        // mark the beginning of the first day.
        int HOUR_OF_DAY = calendar.getActualMinimum(Calendar.HOUR_OF_DAY);
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
        int MINUTE = calendar.getActualMinimum(Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, MINUTE);
        int SECOND = calendar.getActualMinimum(Calendar.SECOND);
        calendar.set(Calendar.SECOND, SECOND);
    }

    /**
     * Copies every extra of a previous run into fields. Ids and their Tag display strings travel
     * separately, so labels can be restored without a lookup. Date fields are set from the tags
     * first, then overwritten by the formatted millisecond values when those are present.
     */
    private void initView() {
        start_time = getIntent().getStringExtra("startTime");
        end_time = getIntent().getStringExtra("endTime");
        ddlx = getIntent().getStringExtra("ddlxid");
        tradeID = getIntent().getStringExtra("ywxid");
        brandID = getIntent().getStringExtra("ppid");
        productID = getIntent().getStringExtra("productID");
        operationID = getIntent().getStringExtra("sslxid");
        supplierId = getIntent().getStringExtra("ghf");
        startTimeTag = getIntent().getStringExtra("startTimeTag");
        endTimeTag = getIntent().getStringExtra("endTimeTag");
        ddlxidTag = getIntent().getStringExtra("ddlxidTag");
        ghfTag = getIntent().getStringExtra("ghfTag");
        ywxidTag = getIntent().getStringExtra("ywxidTag");
        ppidTag = getIntent().getStringExtra("ppidTag");
        productTypeTag = getIntent().getStringExtra("productTypeTag");
        sslxidTag = getIntent().getStringExtra("sslxidTag");
        supplierName = getIntent().getStringExtra("supplierName");
        // ghfList is null when the launching intent lacks the extra; operationName falls back to
        // an empty list.
        operationName =(List<OperaName>) getIntent().getSerializableExtra("operationName");
        if (operationName == null) {
            operationName = new ArrayList<>();
        }
        // Passed on unchanged to the supplier chooser and back in the result.
        ghfList = (List<XSBBMoneyModel001.DDMX>) getIntent().getSerializableExtra("ghfList");
        if (!StringUtils.isEmpty(startTimeTag)) {
            tvStartTime.setText(startTimeTag);
        }
        if (!StringUtils.isEmpty(endTimeTag)) {
            tvEndTime.setText(endTimeTag);
        }
        if (!StringUtils.isEmpty(start_time)) {
            // start_time holds milliseconds; it is rendered with the yyyy-MM-dd pattern for
            // display.
            tvStartTime.setText(Util.dateStringWithFormat(Util.objectTostring(start_time), "yyyy-MM-dd"));
        }
        if (!StringUtils.isEmpty(end_time)) {
            tvEndTime.setText(Util.dateStringWithFormat(Util.objectTostring(end_time), "yyyy-MM-dd"));
        }
        // The ghfTag assignment below then overwrites this dealer text, even when that tag is null
        // or empty.
        if (!StringUtils.isEmpty(supplierName)) {
            tvDealerChoose.setText(supplierName);
        }
        // Tags are set unconditionally; a missing extra gives null, which a TextView shows as
        // empty text.
        tvOrderType.setText(ddlxidTag);
        tvDealerChoose.setText(ghfTag);
        tvBusinessLine.setText(ywxidTag);
        tvBrand.setText(ppidTag);
        tvProductType.setText(productTypeTag);
        tvOperationName.setText(sslxidTag);
    }

    private void initEvent() {
        uinavigationView.getBtnRight().setClickable(false);
        uinavigationView.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uinavigationView.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to return when none of the eight ids or dates is set; labels alone do
                // not count.
                if (StringUtils.isEmpty(start_time) && StringUtils.isEmpty(end_time) &&
                        StringUtils.isEmpty(ddlx) && StringUtils.isEmpty(supplierId) && StringUtils.isEmpty(tradeID) &&
                        StringUtils.isEmpty(brandID) && StringUtils.isEmpty(productID) && StringUtils.isEmpty(operationID)) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.noChooseCondition));
                    return;
                }
                Intent intent = new Intent();
                // With a start tag, the start came from the caller and is sent as is. Otherwise an
                // unpicked start is replaced by the default: 00:00:00 on the first of the current
                // month in millis, computed by re-running initStartTime with the one-month label
                // on the shared calendar.
                if (!StringUtils.isEmpty(startTimeTag)) {
                    intent.putExtra("startTime", start_time);
                } else {
                    if (isStart) {
                        intent.putExtra("startTime", start_time);
                    } else {
                        initStartTime(mContext.getResources().getString(R.string.nearlyOneMonth));
                        start_time = String.valueOf(calendar.getTime().getTime());
                        intent.putExtra("startTime", start_time);
                    }
                }
                // The end default is 23:59:59 on the last day of the current month; initEndTime
                // builds a fresh calendar for it, so the start value computed above is unaffected.
                if (!StringUtils.isEmpty(endTimeTag)) {
                    intent.putExtra("endTime", end_time);
                } else {
                    if (isEnd) {
                        intent.putExtra("endTime", end_time);
                    } else {
                        initEndTime();
                        end_time = String.valueOf(calendar.getTime().getTime());
                        intent.putExtra("endTime", end_time);
                    }
                }
                intent.putExtra("ddlxid", ddlx);
                intent.putExtra("ywxid", tradeID);
                intent.putExtra("ppid", brandID);
                intent.putExtra("sslxid", operationID);
                intent.putExtra("productID", productID);
                intent.putExtra("ghf", supplierId);
                intent.putExtra("startTime", start_time);
                intent.putExtra("endTime", end_time);
                // The displayed texts are returned as Tag extras so the next launch of this screen
                // can restore the labels without looking ids up.
                intent.putExtra("startTimeTag", tvStartTime.getText().toString());
                intent.putExtra("endTimeTag", tvEndTime.getText().toString());
                intent.putExtra("ddlxidTag", tvOrderType.getText().toString());
                intent.putExtra("ghfTag", tvDealerChoose.getText().toString());
                intent.putExtra("ywxidTag", tvBusinessLine.getText().toString());
                intent.putExtra("ppidTag", tvBrand.getText().toString());
                intent.putExtra("productTypeTag", tvProductType.getText().toString());
                intent.putExtra("sslxidTag", tvOperationName.getText().toString());
                intent.putExtra("supplierName",supplierName);
                // Returning the supplier list and the loaded operation names lets the next launch
                // offer the same choices, because initView reads both back from the intent.
                Bundle bundle = new Bundle();
                bundle.putSerializable("operationName",(Serializable)operationName);
                bundle.putSerializable("ghfList",(Serializable)ghfList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Called when the order type changes. It empties every id and label below the order type,
     * including the supplier, and the loaded operation names. Dates, the order type itself and the
     * change markers ending in 2 are kept, so re-choosing the previous supplier afterwards is not
     * seen as a change.
     */
    private void clearData() {
        supplierId = "";
        tradeID = "";
        brandID = "";
        productID = "";
        operationID = "";
        operationName.clear();
        supplierName = "";
        tvDealerChoose.setText("");
        tvBusinessLine.setText("");
        tvBrand.setText("");
        tvProductType.setText("");
        tvOperationName.setText("");
    }

    /**
     * One handler for every row. The chooser rows open ZBBHCK002 with request code 1 and a tag
     * naming the list wanted, and the result comes back in onActivityResult. Rows further down the
     * chain first check that the row above has a label: brand needs a business line, business line
     * needs a dealer, product type needs a brand, and operation name needs a product type.
     */
    @OnClick({R.id.rl_order_type, R.id.tv_start_time, R.id.tv_end_time, R.id.rl_dealer_choose,
            R.id.rl_business_line, R.id.rl_brand, R.id.rl_product_type, R.id.rl_operation_name})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_brand:
                // The checks look at the visible labels rather than the ids, so a label restored
                // from a tag passes even when the matching id extra was missing.
                if (StringUtils.isEmpty(tvBusinessLine.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "rl_SSDDbrand");
                intent.putExtra("jingxiaoshangID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                intent.putExtra("yiyuanID", supplierId);
                intent.putExtra("tradeID", tradeID);
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
            case R.id.rl_business_line:
                if (StringUtils.isEmpty(tvDealerChoose.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerGoodOrg));
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "rl_trade");
                intent.putExtra("jingxiaoshangID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                intent.putExtra("yiyuanID", supplierId);
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
            // The dealer row has no prerequisite; it hands over the supplier list received at
            // launch, and onActivityResult treats a ghfList tag as a supplier pick.
            case R.id.rl_dealer_choose:
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("title", getString(R.string.pleaseChoosePurchaser));
                intent.putExtra("tag", "ghfList");
                Bundle bundle = new Bundle();
                bundle.putSerializable("ghfList", (Serializable) ghfList);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
            case R.id.rl_operation_name:
                if (StringUtils.isEmpty(tvProductType.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
                    return;
                }
                // The list is rebuilt from operationName on every open. An empty list means
                // doOperationName has not yet returned names for the chosen product type, and the
                // product-type prompt is shown instead.
                listSaleType = new ArrayList<>();
                if (operationName == null || operationName.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
                    return;
                }
                for (OperaName name : operationName) {
                    listSaleType.add(name.getName());
                }
                // The date bounds go to the constructor. The names are handed over through
                // setTimeSliceYear, and the first is set through setTimeSlice; get(0) cannot fail
                // because the empty case returned above.
                String timeSlice1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                customSlicePicker = new CustomSlicePicker(KSHBB002.this, new CustomSlicePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvOperationName.setText(time);
                        // The chosen label is mapped back to its id by the first entry with an
                        // equal name, so with duplicate names the earlier id wins; a label with no
                        // match leaves operationID unchanged.
                        for (OperaName name : operationName) {
                            if (time.equals(name.getName())) {
                                operationID = name.getId();
                                break;
                            }
                        }
                    }
                }, "2010-01-01 00:00:00", timeSlice1);
                customSlicePicker.showSpecificTime(false);
                customSlicePicker.setIsLoop(false);
                customSlicePicker.setTimeSlice(listSaleType.get(0));
                customSlicePicker.setTimeSliceYear((ArrayList<String>) listSaleType);
                customSlicePicker.show(timeSlice1.split(" ")[0]);
                break;
            case R.id.rl_order_type:
                String timeSlice2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                customSlicePicker = new CustomSlicePicker(KSHBB002.this, new CustomSlicePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Each label maps to a fixed code sent as ddlxid; for example, the
                        // sale-order label gives 5 and the return-order label gives B. A label
                        // matching none leaves ddlx as it was.
                        timeSlice = time;
                        tvOrderType.setText(time);
                        if (time.equals(mContext.getResources().getString(R.string.saleOrder))) {
                            ddlx = "5";
                        } else if (time.equals(mContext.getResources().getString(R.string.phdd))) {
                            ddlx = "0";
                        } else if (time.equals(mContext.getResources().getString(R.string.ckfh_bhdd))) {
                            ddlx = "1";
                        } else if (time.equals(mContext.getResources().getString(R.string.ssddwz))) {
                            ddlx = "2";
                        } else if (time.equals(mContext.getResources().getString(R.string.returnOrder))) {
                            ddlx = "B";
                        } else if (time.equals(mContext.getResources().getString(R.string.send_square))) {
                            ddlx = "9";
                        }
                        // ddlx2 is null until the first pick, so the first order-type choice in a
                        // session always clears the dependent selections, even ones restored from
                        // the intent; later picks clear only when the code differs.
                        if (!ddlx.equals(ddlx2)) {
                            clearData();
                        }
                        ddlx2 = ddlx;
                    }
                }, "2010-01-01 00:00:00", timeSlice2);
                customSlicePicker.showSpecificTime(false);
                customSlicePicker.setIsLoop(false);
                // The picker opens on the last chosen label, which starts as the sale-order label
                // set in onCreate.
                customSlicePicker.setTimeSlice(timeSlice);
                // The option order here matches the branch order in the handler, and adding a type
                // needs both a label here and a code there.
                ArrayList<String> arrStr = new ArrayList<>();
                arrStr.add(mContext.getResources().getString(R.string.saleOrder));
                arrStr.add(mContext.getResources().getString(R.string.phdd));
                arrStr.add(mContext.getResources().getString(R.string.ckfh_bhdd));
                arrStr.add(mContext.getResources().getString(R.string.ssddwz));
                arrStr.add(mContext.getResources().getString(R.string.returnOrder));
                arrStr.add(mContext.getResources().getString(R.string.send_square));
                customSlicePicker.setTimeSliceYear(arrStr);
                customSlicePicker.show(timeSlice2.split(" ")[0]);
                break;
            case R.id.tv_start_time:
                chooseStartTime();
                break;
            case R.id.tv_end_time:
                chooseEndTime();
                break;
            case R.id.rl_product_type:
                if (StringUtils.isEmpty(tvBrand.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBrand));
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "rl_product_type");
                intent.putExtra("jingxiaoshangID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                intent.putExtra("yiyuanID", supplierId);
                intent.putExtra("tradeID", tradeID);
                intent.putExtra("brandID", brandID);
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Loads the operation names for the current productID asynchronously. On success, a non-null
     * reply replaces operationName with one entry per SSMCB item, using its GUID as the id text
     * and SSMC as the name. An empty or null item list leaves it empty, and a null reply leaves it
     * untouched. Until the callback runs, the operation-name row shows its prompt instead of a
     * picker.
     */
    private void doOperationName() {
        SSDDNet.operationName(null, productID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDDoperationNameMode001 mode = (SSDDoperationNameMode001) data;
                if (mode != null) {
                    operationName.clear();
                    if (mode.getSSLXB().getSSMCB() != null && mode.getSSLXB().getSSMCB().size() != 0) {
                        for (SSLXB.SSMCB ssmcb : mode.getSSLXB().getSSMCB()) {
                            OperaName operaName = new OperaName();
                            operaName.setId(String.valueOf(ssmcb.getGUID()));
                            operaName.setName(ssmcb.getSSMC());
                            operationName.add(operaName);
                        }
                    }
                }
                super.onSuccess(data);
            }
        });
    }

    /**
     * Opens the start picker from a fixed lower bound up to today, positioned on the shown start
     * date. A pick after the shown end date is rejected with a toast and changes nothing.
     * Otherwise start_time takes the picker's millisecond value, and isStart stops the confirm
     * handler from replacing it.
     */
    private void chooseStartTime() {
        String timeSlice_start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(KSHBB002.this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String timeSlice) {
                if (judeMentData(timeSlice.split(" ")[0], tvEndTime.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                    return;
                }
                isStart = true;
                start_time = String.valueOf(time);
                tvStartTime.setText(timeSlice.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", timeSlice_start, false);
        CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(tvStartTime.getText().toString());
    }

    /**
     * Works like the start picker, but it is passed the shown end date where the start picker gets
     * today, and a pick before the shown start is rejected. An accepted pick sets end_time and
     * isEnd.
     */
    private void chooseEndTime() {
        CustomKshbbPickerEnd = new CustomKshbbPicker(KSHBB002.this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String timeSlice) {
                if (judeMentData(tvStartTime.getText().toString(), timeSlice.split(" ")[0])) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                    return;
                }
                isEnd = true;
                end_time = String.valueOf(time);
                tvEndTime.setText(timeSlice.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", tvEndTime.getText().toString(), true);
        CustomKshbbPickerEnd.showSpecificTime(false);
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(tvEndTime.getText().toString());
    }

    /**
     * Returns true when start falls strictly after end, comparing year, then month, then day as
     * integers from yyyy-MM-dd text; equal dates return false. A smaller start year returns false
     * at once even if its month is larger, and in the same year and month, day 15 against day 14
     * returns true. Both strings need three dash-separated numeric parts: an empty field makes
     * parseInt throw NumberFormatException, and a shorter string gives
     * ArrayIndexOutOfBoundsException.
     */
    private boolean judeMentData(String start, String end) {
        String startYear = start.split("-")[0];
        String endYear = end.split("-")[0];
        if (Integer.parseInt(startYear) > Integer.parseInt(endYear)) {
            return true;
        } else if (Integer.parseInt(startYear) < Integer.parseInt(endYear)) {
            return false;
        }

        String startMonth = start.split("-")[1];
        String endMonth = end.split("-")[1];
        if (Integer.parseInt(startMonth) > Integer.parseInt(endMonth)) {
            return true;
        } else if (Integer.parseInt(startMonth) < Integer.parseInt(endMonth)) {
            return false;
        }

        String startDay = start.split("-")[2];
        String endDay = end.split("-")[2];
        if (Integer.parseInt(startDay) > Integer.parseInt(endDay)) {
            return true;
        }
        return false;
    }

    /**
     * Every chooser uses request code 1, so the tag extra tells which selection came back. Each
     * branch stores the id and label, and when the id differs from the previous pick of that kind
     * it clears every selection below it. A supplier change clears business line, brand, product
     * type and operation; a business line change clears brand downward; a brand change clears
     * product type and operation; a product type change clears operation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns something other than RESULT_OK and leaves all selections as
        // they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            // The result must carry tag, and every branch also needs id, since both are
            // dereferenced directly.
            if (tag.equals("rl_hospital")) {
                tvDealerChoose.setText(name);
                supplierId = id;
                if (!id.equals(supplierId2)) {
                    tradeID = "";
                    brandID = "";
                    productID = "";
                    operationID = "";
                    operationName.clear();
                    tvBusinessLine.setText("");
                    tvBrand.setText("");
                    tvProductType.setText("");
                    tvOperationName.setText("");
                }
                // Recorded after the comparison so the next pick is compared with this one.
                supplierId2 = supplierId;
            } else if (tag.equals("rl_trade_line")) {
                tvBusinessLine.setText(name);
                tradeID = id;
                if (!id.equals(tradeID2)) {
                    brandID = "";
                    productID = "";
                    operationID = "";
                    operationName.clear();
                    tvBrand.setText("");
                    tvProductType.setText("");
                    tvOperationName.setText("");
                }
                tradeID2 = tradeID;
            } else if (tag.equals("rl_Brand_line")) {
                tvBrand.setText(name);
                brandID = id;
                if (!id.equals(brandID2)) {
                    productID = "";
                    operationID = "";
                    operationName.clear();
                    tvProductType.setText("");
                    tvOperationName.setText("");
                }
                brandID2 = brandID;
            } else if (tag.equals("rl_product_type")) {
                tvProductType.setText(name);
                productID = id;
                if (!id.equals(productID2)) {
                    operationID = "";
                    operationName.clear();
                    tvOperationName.setText("");
                }
                productID2 = productID;
                // Called on every product-type result, even when the id is unchanged, so the
                // operation names are fetched again each time.
                doOperationName();
            } else if (tag.equals("ghfList")) {
                supplierName = name;
                tvDealerChoose.setText(name);
                supplierId = id;
                if (!id.equals(supplierId2)) {
                    tradeID = "";
                    brandID = "";
                    productID = "";
                    operationID = "";
                    operationName.clear();
                    tvBusinessLine.setText("");
                    tvBrand.setText("");
                    tvProductType.setText("");
                    tvOperationName.setText("");
                }
                supplierId2 = supplierId;
            }
        }
    }
}
