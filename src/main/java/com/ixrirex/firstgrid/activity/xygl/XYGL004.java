/*
 * Shows and manages the credit that the signed-in organisation grants to one partner organisation,
 * whose IDs and name arrive as intent extras. onCreate binds the views, sets up the type popup and
 * the ring chart, and asks which operations need SMS verification. It then chains three requests:
 * checkCredit, then dealGDCreditDetail, then dealLSCreditDetail. The one-shot flags isFirstTime
 * and isSecondTime decide whether the fixed-type view or the temporary view is drawn once that
 * chain ends. The text of tvSure holds the screen's mode (grant, revoke or add temporary credit).
 * Dialog and verification screens report back through onActivityResult by request code, and each
 * path ends in a network call followed by a reload of the lists.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.XYGLNet;
import com.ixrirex.firstgrid.commontools.ExtraCode;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.XYGL002Model;
import com.ixrirex.firstgrid.model.XYGL004Model;
import com.ixrirex.firstgrid.model.YWLXBModel;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.AnotherDialog;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**临时    授信额度信息管理
 *长期    授信额度信息管理
 * */
public class XYGL004 extends BaseActivity  {
    /**
     * The views in this block are injected by ButterKnife.bind in onCreate, so they are null until
     * that call has run.
     */
    @BindView(R.id.tv_tag_right)
    TextView tvTagRight;
    @BindView(R.id.tv_one_item_left)
    TextView tvOneItemLeft;
    @BindView(R.id.tv_one_item_right)
    TextView tvOneItemRight;
    @BindView(R.id.tv_two_item_left)
    TextView tvTwoItemLeft;
    @BindView(R.id.tv_two_item_right)
    TextView tvTwoItemRight;
    @BindView(R.id.tv_three_item_left)
    TextView tvThreeItemLeft;
    @BindView(R.id.tv_three_item_right)
    TextView tvThreeItemRight;
    @BindView(R.id.ll_revoke_scuess)
    LinearLayout llRevokeScuess;
    @BindView(R.id.tv_title_tag)
    TextView tvTitleTag;
    @BindView(R.id.iv_drop)
    ImageView ivDrop;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    @BindView(R.id.tv_used_count)
    TextView tvUsedCount;
    @BindView(R.id.tv_use_account)
    TextView tvUseAccount;
    @BindView(R.id.tv_used_percent)
    TextView tvUsedPercent;
    @BindView(R.id.tv_calendar_tag_word)
    TextView tvCalendarTagWord;
    @BindView(R.id.tv_item_number)
    TextView tvItemNumber;
    @BindView(R.id.lv_temp)
    ListView lvTemp;
    @BindView(R.id.ll_temp_sucess)
    LinearLayout llTempSucess;
    @BindView(R.id.ll_temp_fail)
    LinearLayout llTempFail;
    @BindView(R.id.iv_calendar_tag)
    ImageView ivCalendarTag;
    @BindView(R.id.tv_credit_circle)
    TextView tvCreditCircle;
    @BindView(R.id.iv_credit_tag)
    ImageView ivCreditTag;
    @BindView(R.id.tv_credit_tag_word)
    TextView tvCreditTagWord;
    @BindView(R.id.rl_credit_circle)
    RelativeLayout rlCreditCircle;
    @BindView(R.id.tv_tag_left)
    TextView tvTagLeft;
    @BindView(R.id.tv_icon_word)
    TextView tvIconWord;
    @BindView(R.id.iv_icon_tag)
    ImageView ivIconTag;
    @BindView(R.id.ll_revoke_fail)
    LinearLayout llRevokeFail;
    @BindView(R.id.tv_use_percent)
    TextView tvUsePercent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_credit_account)
    EditText etCreditAccount;
    @BindView(R.id.et_circle)
    EditText etCircle;
    @BindView(R.id.iv_credit_circle)
    ImageView ivCreditCircle;
    @BindView(R.id.iv_day)
    ImageView ivDay;
    @BindView(R.id.iv_month)
    ImageView ivMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_tag_word)
    TextView tvTagWord;
    @BindView(R.id.ll_content_left)
    LinearLayout llContentLeft;
    @BindView(R.id.rl_center_content)
    FrameLayout rlCenterContent;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_edlx_tag)
    TextView tvEdlxTag;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_content_right)
    LinearLayout llContentRight;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rl_long_hide)
    RelativeLayout rlLongHide;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_ls)
    ImageView ivLS;
    @BindView(R.id.iv_gd)
    ImageView ivGD;
    @BindView(R.id.iv_temp_credit)
    ImageView ivTempCredit;
    @BindView(R.id.mRoundChart)
    PieChart mRoundChart;
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;

    /**
     * Filled from the reply to dealGDCreditDetail and stays null until that reply arrives;
     * showGDLongData picks the effective row from it.
     */
    private List<JXSXYMXB> gdJxsxymxbList;//固定额度 明细表
    private List<JXSXYMXB> lsJxsxymxbList;//临时额度 明细表
    /**
     * Holds only the temporary rows whose ZTBS is "E", in list order. The revoke buttons carry
     * indexes into this list as their tags, so `position` is only meaningful while the list is
     * unchanged.
     */
    private List<JXSXYMXB> jxsxymxbTransfer= new ArrayList<>();//中转站
    /**
     * Chooses the colour of the used slice in setRoundChartData. showTempTag sets it to "0", and
     * showGDLongData copies it from the effective row's EDLX.
     */
    private String gdEdlx="0";//默认显示临时额度 0:临时额度，1：长期限信用额度，2：滚动信用额度，3：必清信用额度
    private Xygl004PopupWindow morePopupWindow=null;
    /**
     * Index into jxsxymxbTransfer of the temporary row picked for revocation.
     * chexiaoOnclickListener sets it, and onActivityResult reads it for request codes 10 and 1013.
     */
    private int  position;
    /**
     * Credit type that credit() sends when a new fixed grant is made. The popup sets it to "1",
     * "2" or "3", and only "1" skips the settlement-days field.
     */
    private String EDLX="1";//长期
    private String BSQJXSID;//合作机构id
    private String SQJXSID;//授权机构id
    /**
     * Read and cleared at the end of dealLSCreditDetail: when true, the fixed view is redrawn. It
     * is set again after a grant or a revoke so that the reload shows that view.
     */
    private boolean isFirstTime=true;
    /**
     * Companion flag for the temporary view, set after temporary credit is added or revoked so
     * that dealLSCreditDetail ends in showTempData.
     */
    private boolean isSecondTime=false;
    private TempAdapter tempAdapter;
    private Context mContext;
    /**
     * The fixed row that showGDLongData found effective. Revocation uses its GUID, and credit()
     * reuses its organisation IDs when it is set.
     */
    private JXSXYMXB influenceJXSXYMXB;//有效的授信用明细信息
    private String jgmc;//机构名称
    private Typeface typeface;
    private XYGL002Model xygl002Model;
    /**
     * Milliseconds from the date picker, kept as a string because credit() parses it with
     * Long.parseLong into YXQS. The text view shows only the yyyy-MM-dd part.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;
    /**
     * Used only to format today's date as the picker's initial value.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    /**
     * These five flags start false and are only ever set to true, by checkVerifyCode. When a flag
     * is set, the matching action first opens VerifyCodeActivity and runs only after an OK result.
     */
    private boolean  isAddNormalByVerifyCode=false;
    private boolean  isEditNormalByVerifyCode=false;
    private boolean  isRemoveNormalByVerifyCode=false;
    private boolean  isAddTempByVerifyCode=false;
    private boolean  isRemoveTempByVerifyCode=false;
    /**
     * Beans stored alongside the flags above; their GUID is passed to VerifyCodeActivity or
     * XYGL005 as the business-type id.
     */
    YWLXBModel.YWLXBBean addNormalYwlxbBean=null;
    YWLXBModel.YWLXBBean editNormalYwlxbBean=null;
    YWLXBModel.YWLXBBean removeNormalYwlxbBean=null;
    YWLXBModel.YWLXBBean addTempYwlxbBean=null;
    YWLXBModel.YWLXBBean removeTempYwlxbBean=null;

    /**
     * The order matters: views must be bound before initIntent sets the title, and initPieChat
     * loads the typeface that setRoundChartData later applies. If the verification reply has not
     * yet set its flags when the user acts, the action takes the direct path with no verification.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xygl004);
        ButterKnife.bind(this);
        mContext=this;
        initIntent();
        initUI();
        initEvent();
        initPieChat();
        checkVerifyCode();
        checkCredit();
    }


    /**
     * Creates the popup that picks a fixed credit type. Each of its three choices resets the grant
     * form to empty, shows the "no credit yet" panel, sets EDLX and restyles the tab for that
     * type.
     */
    public void initUI() {
        morePopupWindow=new Xygl004PopupWindow(this);
        //设置点击回调
        morePopupWindow.setOnItemClickListener(new Xygl004PopupWindow.OnItemClickListener() {
            @Override
            public void onLong() {
                // Clearing the inputs here keeps values typed for another type from being
                // submitted under the new EDLX.
                EDLX="1";
                llRevokeFail.setVisibility(View.VISIBLE);
                tvEndTime.setText("");
                tvStartTime.setText("");
                etCircle.setText("");
                etCreditAccount.setText("");
                llRevokeScuess.setVisibility(View.GONE);
                showLongTag();
                morePopupWindow.dismiss();
            }
            @Override
            public void onRoll() {
                // Roll type: EDLX "2", which later makes credit() require a settlement-days value.
                EDLX="2";
                llRevokeFail.setVisibility(View.VISIBLE);
                tvEndTime.setText("");
                tvStartTime.setText("");
                etCircle.setText("");
                etCreditAccount.setText("");
                llRevokeScuess.setVisibility(View.GONE);
                showRollTag();
                morePopupWindow.dismiss();
            }

            @Override
            public void onMustClear() {
                // Must-clear type: EDLX "3", which also requires settlement days in credit().
                EDLX="3";
                llRevokeFail.setVisibility(View.VISIBLE);
                tvEndTime.setText("");
                tvStartTime.setText("");
                etCircle.setText("");
                etCreditAccount.setText("");
                llRevokeScuess.setVisibility(View.GONE);
                showMustClearTag();
                morePopupWindow.dismiss();
            }

            @Override
            public void onDismiss() {
                morePopupWindow.dismiss();
            }
        });
    }
    /**
     * Back closes the activity; the right-hand button is given an empty handler.
     */
    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });
    }

    /**
     *    长期  临时 圆形图的初始化设置
     */
    private void initPieChat() {
        // The font file must exist in assets, because Typeface.createFromAsset fails when it is
        // missing; this typeface is applied to the chart's value text.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
        Legend l = mRoundChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        // A hole at 85 percent of the radius turns the pie into a thin ring. The hole and the
        // background share one colour, so only the ring itself stands out.
        mRoundChart.setHoleRadius(85f);
        mRoundChart.setTransparentCircleRadius(12);
        mRoundChart.setCenterTextTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf"));
        mRoundChart.setDragDecelerationFrictionCoef(0.95f);
        mRoundChart.setDrawHoleEnabled(true);//设置饼状图是否是空心的
        mRoundChart.setHoleColor(mContext.getResources().getColor(R.color.color2C4669));//饼状图中间的圆的颜色
        mRoundChart.setTransparentCircleColor(Color.WHITE);
        mRoundChart.setTransparentCircleAlpha(110);
        mRoundChart.setDrawCenterText(true);//设置饼状图中间是否有文字
        mRoundChart.setRotationAngle(0);
        // 触摸旋转
        mRoundChart.setRotationEnabled(true);
        //设置旋转的时候点中的tab是哪个
        mRoundChart.setHighlightPerTapEnabled(true);
        mRoundChart.getLegend().setEnabled(false);
        mRoundChart.setEntryLabelTextSize(8);
        // Passing null removes the chart's description label.
        mRoundChart.setDescription(null);
        mRoundChart.setBackgroundColor(mContext.getResources().getColor(R.color.color2C4669));

    }
    /**
     * Reads the partner's name and the two organisation IDs. The ID strings are later parsed with
     * Long.parseLong, so they must be numeric whenever they are used.
     */
    private void initIntent() {
        jgmc=getIntent().getStringExtra("JGMC");  //机构名称
        BSQJXSID=getIntent().getStringExtra("BSQJXSID");  //被授权机构主键
        SQJXSID=getIntent().getStringExtra("SQJXSID");  //授权机构主键
        uinavigationView.setStrTitle(jgmc);
    }



    /**
     * 设置圆形图表的显示内容
     * 圆形图表内容分段
     */
    private void setRoundChartData(int count, ArrayList<Float> mult, ArrayList<String> mParties, boolean isWhite) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(mContext.getResources().getColor(R.color.gray));
        if(isWhite){
            entries.add(new PieEntry((float) 1.0,""));//0% 显示灰色
        }else{
            if(gdEdlx.equals("0"))
                colors.add(mContext.getResources().getColor(R.color.xygl_temp));
            else if(gdEdlx.equals("1"))
                colors.add(mContext.getResources().getColor(R.color.xygl_long));
            else if(gdEdlx.equals("2"))
                colors.add(mContext.getResources().getColor(R.color.xygl_roll));
            else if(gdEdlx.equals("3"))
                colors.add(mContext.getResources().getColor(R.color.xygl_must_clear));
            for (int i = 0; i < count; i++) {
                entries.add(new PieEntry((float) (mult.get(i)),mParties.get(i)));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);//两块之间的空隙
        dataSet.setSelectionShift(5f);//点中之后的伸长量 或者 收回量
        dataSet.setColors(colors);//每一块的颜色
        // Zero-length value lines, a transparent line colour and transparent value text keep the
        // slice labels from showing; only the ring's proportions are visible.
        dataSet.setValueLinePart1Length(0);
        dataSet.setValueLinePart2Length(0);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(mContext.getResources().getColor(R.color.transparent));

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatterTwoNumber());  //自定法百分小数位数的方法
        data.setValueTextSize(5f);
        data.setValueTextColor(mContext.getResources().getColor(R.color.transparent));
        data.setValueTypeface(typeface);
        mRoundChart.setData(data);
        // undo all highlights
        mRoundChart.highlightValues(null);
        mRoundChart.invalidate();
    }

    /**
     * Formats a raw chart value with grouping and two decimals and appends " %". The value is not
     * multiplied by 100, so a slice of 0.75 renders as "0.75 %".
     */
    public class PercentFormatterTwoNumber implements IValueFormatter, IAxisValueFormatter {
        protected DecimalFormat mFormat;
        public PercentFormatterTwoNumber() {
            // For example, 1234.5 becomes "1,234.50" and 0.25 becomes "0.25".
            mFormat = new DecimalFormat("###,###,##0.00");  //格式化两位小数
        }
        public PercentFormatterTwoNumber(DecimalFormat format) {
            this.mFormat = format;
        }
        // IValueFormatter
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
        // IAxisValueFormatter
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + " %";
        }
        public int getDecimalDigits() {
            return 1;
        }
    }

    /**
     * Fetches the business-type table and matches its rows by module name (MKM) against five
     * operations: add, edit and revoke normal credit, and add and revoke temporary credit. A
     * matching row is recorded only when its user list is nonempty. If a name appears twice, the
     * later row wins. This runs once from onCreate.
     */
    private void checkVerifyCode() {
        DDNet.againAuthBusinessTypeTables(10336, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply leaves every flag false, so each action then runs without
                // verification.
                if(data!=null ){
                    YWLXBModel ywlxbModel= (YWLXBModel)data;
                    for(YWLXBModel.YWLXBBean bean:ywlxbModel.getYWLXB()){
                        if(TextUtils.equals(bean.getMKM(),"新增普通信用") && bean.getUsers().size()>0){
                            addNormalYwlxbBean=bean;
                            isAddNormalByVerifyCode=true;
                        }
                        if(TextUtils.equals(bean.getMKM(),"编辑普通信用") &&  bean.getUsers().size()>0 ){
                            editNormalYwlxbBean=bean;
                            isEditNormalByVerifyCode=true;
                        }
                        if(TextUtils.equals(bean.getMKM(),"撤销普通信用") &&  bean.getUsers().size()>0 ){
                            removeNormalYwlxbBean=bean;
                            isRemoveNormalByVerifyCode=true;
                        }
                        if(TextUtils.equals(bean.getMKM(),"新增临时信用") && bean.getUsers().size()>0){
                            addTempYwlxbBean=bean;
                            isAddTempByVerifyCode=true;
                        }
                        if(TextUtils.equals(bean.getMKM(),"撤销临时信用") && bean.getUsers().size()>0){
                            removeTempYwlxbBean=bean;
                            isRemoveTempByVerifyCode=true;
                        }
                    }
                }
            }
        });
    }


    /**
     * 查询授信明细
     */
    private void checkCredit() {
        // Shows the progress bar; it is closed at the end of the chain, in dealLSCreditDetail's
        // success callback.
        if(mContext instanceof  BaseActivity){
            ((BaseActivity)mContext).setProgressBar();
        }
        JXSXYB jxsxyb=new JXSXYB();
        // The granting organisation is the one stored in preferences. The partner ID is added only
        // when the extra is nonempty, and a non-numeric value makes Long.parseLong throw.
        jxsxyb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));  //当前机构id
        if(!StringUtils.isEmpty(BSQJXSID))
            jxsxyb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));  //授权机构id
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("JXSXYB", jxsxyb);
        XYGLNet.checkCredit(mParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The next request starts only inside this callback, so the fixed list is always
                // requested after this reply and the temporary list after that.
                xygl002Model=(XYGL002Model)data;
                dealGDCreditDetail();
            }
        });
    }

    /**
     * 处理固定授信明细
     */
    private void dealGDCreditDetail() {
        // Queries the fixed-type detail rows with the same organisation pair, plus an EDLX filter
        // of "0"; the temporary query in dealLSCreditDetail carries no EDLX.
        JXSXYMXB jxsxymxb = new JXSXYMXB();
        jxsxymxb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));  //当前机构id
        if(!StringUtils.isEmpty(BSQJXSID))
            jxsxymxb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));      //授权机构id
        jxsxymxb.setEDLX("0");  //固定
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("JXSXYMXB", jxsxymxb);
        XYGLNet.dealGDCreditDetail(mParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                gdJxsxymxbList = ((XYGL004Model)data).getJXSXYMXB();
                dealLSCreditDetail();
            }
        });
    }

    /**
     * 临时授信明细
     */
    private void dealLSCreditDetail() {
        // Ends the load chain, and is also called alone after temporary credit is added or
        // revoked. It stores the temporary list, closes the progress bar and then redraws
        // according to the one-shot flags.
        JXSXYMXB jxsxymxb = new JXSXYMXB();
        jxsxymxb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));  //当前机构id
        if(!StringUtils.isEmpty(BSQJXSID))
            jxsxymxb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));       //授权机构id
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("JXSXYMXB", jxsxymxb);
        XYGLNet.dealLSCreditDetail(mParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                lsJxsxymxbList = ((XYGL004Model)data).getJXSXYMXB();
                if(mContext instanceof BaseActivity){
                    ((BaseActivity)mContext).closeProgress();
                }
                // If both flags are set, the fixed view is drawn first and the temporary view
                // last, so the temporary tab is what stays on screen.
                if(isFirstTime) {
                    showGDLongData();
                    isFirstTime=false;
                }
                if(isSecondTime){
                    showTempData();
                    isSecondTime=false;
                }
            }
        });


    }


    /** 切换长期  临时  tab  关闭临时 */
    private void closeTemp() {
        // Hides every temporary panel and shows the fixed icon. showCredit checks ivGD's
        // visibility to tell whether a fixed-credit action needs verification.
        llTempFail.setVisibility(View.GONE);  //临时登记失败
        llTempSucess.setVisibility(View.GONE);  //临时登记成功
        rlTitle.setVisibility(View.GONE);  //临时授信信息  展示的
        ivLS.setVisibility(View.GONE);
        ivGD.setVisibility(View.VISIBLE);
    }



    /** 切换长期  临时 tab   打开 临时 */
    private void showTempTag(){
        // Hides both fixed-credit panels, shows the temporary icon and sets gdEdlx to "0" so that
        // the chart uses the temporary colour. The button switches to add mode, which opens
        // XYGL005.
        llRevokeScuess.setVisibility(View.GONE);  //授信信息已经成功
        llRevokeFail.setVisibility(View.GONE);  //授信信息
        ivLS.setVisibility(View.VISIBLE);
        ivGD.setVisibility(View.GONE);
        gdEdlx="0";
        tvTitleTag.setBackgroundResource(R.drawable.bg_round_fourside_xygl_temp);
        tvTitleTag.setText(mContext.getResources().getString(R.string.tempCreditAccountAlreadlyGiveCredit));  //临时授信额度已授信
        ivLS.setImageResource(R.drawable.icon_temp_blue);
        ivDrop.setImageResource(R.drawable.icon_drop_temp);
        tvUsePercent.setTextColor(mContext.getResources().getColor(R.color.xygl_temp));
        tvEdlxTag.setText(mContext.getResources().getString(R.string.givetempCreditAccountAlreadlyGiveCredit)); //加入临时授信账户
        tvSure.setBackgroundResource(R.drawable.bg_round_fourside_blue);
        tvSure.setText(mContext.getResources().getString(R.string.addCredit));  //新增授信
    }


    /** 切换长期  临时 tab   关闭 临时 */
    private void showLongTag() {  //显示长期
        // Long-term credit has no settlement-days field, so the circle row is hidden; this matches
        // credit(), which skips that field when EDLX is "1".
        closeTemp();
        llContentLeft.setBackgroundColor(mContext.getResources().getColor(R.color.xygl_long));
        ivTag.setImageResource(R.drawable.icon_long_tag);
        ivIconTag.setImageResource(R.drawable.icon_long_tag);
        tvTagLeft.setText(mContext.getResources().getString(R.string.longCreditAccount));  //长期限额度
        ivGD.setImageResource(R.drawable.icon_long_credit);
        ivDrop.setImageResource(R.drawable.icon_drop_long);
        tvUsePercent.setTextColor(mContext.getResources().getColor(R.color.xygl_long));
        tvTagWord.setText(mContext.getResources().getString(R.string.creditLongCreditAccount)+jgmc);  //信用额度
        rlCreditCircle.setVisibility(View.GONE);

        tvTitleTag.setBackgroundResource(R.drawable.bg_round_fourside_xygl_long);
        tvTitleTag.setText(mContext.getResources().getString(R.string.longCreditAccountAlreadlyGiveCredit));  //长期授信额度已授信
        tvEdlxTag.setText(mContext.getResources().getString(R.string.givelongCreditAccountAlreadlyGiveCredit)); //加入长期授信账户
    }


    /** 切换长期  临时 tab   关闭 临时 */
    private void showRollTag() {  //显示滚动
        // Restyles the shared views in the roll colour and shows the settlement-days row, which
        // credit() requires for this type.
        closeTemp();
        llContentLeft.setBackgroundColor(mContext.getResources().getColor(R.color.xygl_roll));
        ivTag.setImageResource(R.drawable.icon_roll);
        ivIconTag.setImageResource(R.drawable.icon_roll);
        tvTagLeft.setText(mContext.getResources().getString(R.string.rollCreditAccount));  //滚动授信额度
        ivGD.setImageResource(R.drawable.icon_roll_credit);
        ivDrop.setImageResource(R.drawable.icon_drop_roll);
        tvUsePercent.setTextColor(mContext.getResources().getColor(R.color.xygl_roll));
        tvTitleTag.setBackgroundResource(R.drawable.bg_round_fourside_xygl_roll);
        tvTitleTag.setText(mContext.getResources().getString(R.string.rollCreditAccountAlreadlyGiveCredit));  //滚动授信已经有额度
        tvTitleTag.setText(mContext.getResources().getString(R.string.rollCreditAccountAlreadlyNoCredit));  //滚动授信暂时尚无额度
        tvIconWord.setText(mContext.getResources().getString(R.string.creditRollCreditAccount)+jgmc);  //滚动账户额度
        rlCreditCircle.setVisibility(View.VISIBLE);
        tvEdlxTag.setText(mContext.getResources().getString(R.string.giverollCreditAccountAlreadlyGiveCredit));  //加入滚动授信账户
        tvTagWord.setText(mContext.getResources().getString(R.string.creditRollCreditAccount)+jgmc);  //滚动账户额度
    }


    /** 切换长期  临时 tab   关闭 临时 */
    private void showMustClearTag() {  //必清信用额度
        // Same as the roll styling, but with the must-clear colour and icons; the settlement-days
        // row is shown here as well.
        closeTemp();
        llContentLeft.setBackgroundColor(mContext.getResources().getColor(R.color.xygl_must_clear));
        ivTag.setImageResource(R.drawable.icon_must_clear_tag);
        ivIconTag.setImageResource(R.drawable.icon_must_clear_tag);
        tvTagLeft.setText(mContext.getResources().getString(R.string.mustClearCreditAccount));  //必清授信额度
        ivGD.setImageResource(R.drawable.icon_must_clear_credit);
        ivDrop.setImageResource(R.drawable.icon_drop_must_clear);
        tvUsePercent.setTextColor(mContext.getResources().getColor(R.color.xygl_must_clear));
        tvTitleTag.setBackgroundResource(R.drawable.bg_round_fourside_xygl_must_clear);
        tvTitleTag.setText(mContext.getResources().getString(R.string.mustClearCreditAccountAlreadlyGiveCredit));  //必清授信额度已授信
        tvIconWord.setText(mContext.getResources().getString(R.string.creditMustClearCreditAccount)+jgmc);  //必清账户额度
        rlCreditCircle.setVisibility(View.VISIBLE);
        tvEdlxTag.setText(mContext.getResources().getString(R.string.givemustClearCreditAccountAlreadlyGiveCredit)); //加入必清授信账户
        tvTagWord.setText(mContext.getResources().getString(R.string.creditMustClearCreditAccount)+jgmc);  //必清账户额度
    }

    /***
     * 无数据的时候   圆形图下面的文字数据清空
     */
    private void clearRoundData() {

        // isWhite true makes the chart a single gray ring, so the null arguments are never read.
        setRoundChartData(1,null,null,true);
        tvTotalData.setText("￥0");
        tvUsedPercent.setText("0%");
        tvUsePercent.setText("0%");
        tvUsedCount.setText("￥0");
        tvUseAccount.setText("￥0");
    }



    /*
    * 长期授信 暂无数据
    * */
    private void  showNoGdLongData(){
        // Puts the button in grant mode. clickGDtab then opens the type popup on the next tap
        // instead of reloading the list.
        ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));  //暂无数据
        clearRoundData();
        tvTotalData.setText("￥0");  //信用额度
        tvSure.setText(mContext.getResources().getString(R.string.Credit));
        tvSure.setBackgroundResource(R.drawable.bg_round_fourside_blue);
        showLongTag();  //显示长期tab
    }





    /*
    * tab--长期  显示固定额度数据
    * */
    private void showGDLongData() {
        closeTemp();
        boolean isTypeChange=false;
        if(gdJxsxymxbList!=null && gdJxsxymxbList.size()!=0){
            for (JXSXYMXB jxsxymxb : gdJxsxymxbList) { //显示有效的 数据  固定额度数据
                if(jxsxymxb.getZTBS().equals("E")){
                    if(String.valueOf(jxsxymxb.getXYED()).length()>0){  //获取长期 授信金额
                        llRevokeScuess.setVisibility(View.VISIBLE);  //显示授信信息已经成功相关view
                        // Type "1" (long-term) hides the term row, and every other type shows it.
                        if(jxsxymxb.getEDLX().equals("1")){
                            rlLongHide.setVisibility(View.GONE);  //额度期限
                        }else{
                            rlLongHide.setVisibility(View.VISIBLE);  //额度期限
                        }
                        llRevokeFail.setVisibility(View.GONE);  //隐藏暂无 授信信息
                        // A shown grant can only be revoked, so the button moves to revoke mode;
                        // showCredit dispatches on this label.
                        tvSure.setText(mContext.getResources().getString(R.string.unMake));
                        tvSure.setBackgroundResource(R.drawable.bg_round_fourside_xygl_roll);
                        isTypeChange=true;
                        influenceJXSXYMXB=jxsxymxb;
                        // The chart colour follows the row's own type, so that setRoundChartData
                        // picks the matching colour.
                        gdEdlx=jxsxymxb.getEDLX();
                        // initCommonData restyles the tab and fills the chart; mixScuessData then
                        // fills the three detail rows from the same row.
                        initCommonData(jxsxymxb);  //公用设置数据部分
                        mixScuessData(jxsxymxb);
                        break;  //找到有效 的数据立刻跳出循环
                    }
                }
            }
            if(isTypeChange){  //上面循环匹配到 有效的固定额度授信 显示数据
                return ;
            }else{  //上面匹配 没有找到 有效的固定额度数据
                 // With no effective row, a new grant defaults to the long-term type until the
                 // popup changes it.
                 EDLX="1";
                 showLongTag();  //显示长期tab
                 showNoGdLongData();
                llRevokeScuess.setVisibility(View.GONE);  //隐藏授信信息已经成功相关view
                llRevokeFail.setVisibility(View.VISIBLE);
                tvEndTime.setText("");
                tvStartTime.setText("");
                etCircle.setText("");
                etCreditAccount.setText("");
                rlCreditCircle.setVisibility(View.GONE);
                tvSure.setText(mContext.getResources().getString(R.string.Credit));
                tvSure.setBackgroundResource(R.drawable.bg_round_fourside_blue);
            }


        }else{  //固定额度暂无数据
            // Reached on a null or empty list, for example when the reply had no rows.
            llRevokeFail.setVisibility(View.VISIBLE);
            tvEndTime.setText("");
            tvStartTime.setText("");
            etCircle.setText("");
            etCreditAccount.setText("");
            llRevokeScuess.setVisibility(View.GONE);  //隐藏授信信息已经成功相关view
            showNoGdLongData();
        }

    }

    /*
    * tab--临时  显示临时额度数据
    * */
    private void showTempData(){
        // Sums only the rows with ZTBS "E" into one synthetic row of type "0", draws its totals
        // and then lists each row. For example, three rows of which two are effective show the
        // count 2 and the sums of those two.
        showTempTag();
        if(lsJxsxymxbList!=null && lsJxsxymxbList.size()!=0){
            // The list is rebuilt on every call, which is why a revoke index must be used before
            // this method runs again.
            jxsxymxbTransfer.clear();
            for (JXSXYMXB jxsxymxb : lsJxsxymxbList) { //显示有效的 数据
                if(jxsxymxb.getZTBS().equals("E")){
                    jxsxymxbTransfer.add(jxsxymxb);
                }
            }
            if(jxsxymxbTransfer.size()==0){ //没有 有效数据
                llTempSucess.setVisibility(View.GONE);  //临时登记成功
                llTempFail.setVisibility(View.VISIBLE);  //临时登记失败
                clearRoundData();
                rlTitle.setVisibility(View.GONE);//控制 临时的总的信息   头部信息
            }else{ //有数据
                rlTitle.setVisibility(View.VISIBLE);//控制 临时的总的信息   头部信息
                llTempSucess.setVisibility(View.VISIBLE);  //临时登记成功
                llTempFail.setVisibility(View.GONE);  //临时登记失败
                JXSXYMXB jxsxymxb=new JXSXYMXB();
                // Totals are summed as BigDecimal, so amounts with a fraction are kept. For
                // example, entries of 5000/1200 and 3000/800 give 8000/2000.
                BigDecimal XYED=BigDecimal.ZERO;//信用额度 累加总和
                BigDecimal YXED=BigDecimal.ZERO;//已用额度 累加总和
                for (JXSXYMXB pJxsxymxb:jxsxymxbTransfer) {
                    XYED=XYED.add(new BigDecimal(String.valueOf(pJxsxymxb.getXYED())));
                    YXED=YXED.add(new BigDecimal(String.valueOf(pJxsxymxb.getYXED())));
                }
                jxsxymxb.setXYED(XYED);
                jxsxymxb.setYXED(YXED);
                // Type "0" makes initCommonData take the temporary styling path and the chart use
                // the temporary colour.
                jxsxymxb.setEDLX("0");
                gdEdlx="0";
                initCommonData(jxsxymxb);//公用设置数据部分
                tvItemNumber.setText(jxsxymxbTransfer.size()+mContext.getResources().getString(R.string.item));
                showTempCreditInfo();
            }
        }else{//可能是 网络问题  或者  账户没有相关数据
            // A null or empty list takes this path as well as a list with no effective rows, but
            // only here is the "no data" toast shown.
            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));  //暂无数据
            clearRoundData();
            llTempSucess.setVisibility(View.GONE);  //临时登记成功
            llTempFail.setVisibility(View.VISIBLE);  //临时登记失败
            rlTitle.setVisibility(View.GONE);//控制 临时的总的信息   头部信息
        }
    }

    /** 临时的总的数据 成功后显示item布局 */
    private void showTempCreditInfo() {
        // Old rows are removed first so that repeated calls do not stack duplicate items.
        llTempSucess.removeAllViews();
        for(int i=0;i<jxsxymxbTransfer.size();i++){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View s_view = inflater.inflate(R.layout.xygl004_item, null);
            // The date range is written only when both raw values are longer than 9 characters;
            // otherwise the item keeps its layout's default text.
            TextView tv_date = s_view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
            TextView tv_money = s_view.findViewById(R.id.tv_money);
            TextView btn_anotherSelect_ZDPH = s_view.findViewById(R.id.btn_anotherSelect_ZDPH);
            String yxqs=String.valueOf(jxsxymxbTransfer.get(i).getYXQS());
            String yxqz=String.valueOf(jxsxymxbTransfer.get(i).getYXQZ());
            if(!StringUtils.isEmpty(yxqs) && !StringUtils.isEmpty(yxqz)){
                if(yxqs.length()>9 && yxqz.length()>9){
                    yxqs=Util.dateStringWithFormat(yxqs,"yyyy/MM/dd");
                    yxqz=Util.dateStringWithFormat(yxqz,"yyyy/MM/dd");
                    tv_date.setText(yxqs+mContext.getResources().getString(R.string.to)+yxqz);  //到
                }
            }
            // Each item shows the credit amount (XYED) of its row.
            tv_money.setText(String.valueOf(jxsxymxbTransfer.get(i).getXYED()));
            // The tag holds the row index into jxsxymxbTransfer, which the revoke listener copies
            // into `position`.
            btn_anotherSelect_ZDPH.setTag(i);
            btn_anotherSelect_ZDPH.setOnClickListener(chexiaoOnclickListener);
            llTempSucess.addView(s_view);
        }
    }


    /** 公用设置数据部分 */
    private void initCommonData(JXSXYMXB jxsxymxb) {
        // Applies the tab styling for EDLX "0" to "3"; any other value leaves the current styling.
        // The fractional part of both amounts is cut before the ratios are computed.
        if(jxsxymxb.getEDLX().equals("0"))
            showTempTag();  //显示临时tab
        else if(jxsxymxb.getEDLX().equals("1"))
            showLongTag();
        else if(jxsxymxb.getEDLX().equals("2"))
            showRollTag();
        else if(jxsxymxb.getEDLX().equals("3"))
            showMustClearTag();
        // Set before parsing so that the total still shows when the chart is cleared below; on the
        // normal path it is overwritten later with the whole-number amount.
        tvTotalData.setText("￥"+Util.fmtMicrometer(String.valueOf(jxsxymxb.getXYED())));  //信用额度  授信额度
        String XYED = String.valueOf(jxsxymxb.getXYED());//信用额度
        String YXED = String.valueOf(jxsxymxb.getYXED());//已用额度
        // An XYED of "0" is sent to clearRoundData, as is one that is zero once its fraction is
        // cut off, so the ratios below never divide by zero. An empty amount takes the same path.
        if(!StringUtils.isEmpty(XYED) && !StringUtils.isEmpty(YXED) && !XYED.equals("0")){
                if(XYED.contains(".")){
                    XYED=XYED.substring(0,XYED.indexOf("."));
                }
                if(YXED.contains(".")){
                    YXED=YXED.substring(0,YXED.indexOf("."));
                }
                // Long.valueOf accepts only digits here, after the fraction is cut. For example,
                // "10000.50" becomes 10000.
                long xyed=Long.valueOf(XYED);
                long yxed=Long.valueOf(YXED);
                if(xyed==0){
                    clearRoundData();
                    return;
                }
            // If YXED exceeds XYED, the unused amount and its ratio come out negative.
            tvUsedCount.setText("￥"+Util.fmtMicrometer(String.valueOf(xyed-yxed)));  //未用额度
            tvUseAccount.setText("￥"+Util.fmtMicrometer(String.valueOf(yxed))); //已用额度
            // Worked case: xyed 10000 and yxed 2500 give 0.75 unused and 0.25 used. Rounding to
            // four places keeps 0.75, and the percent format with two fraction digits gives
            // "75.00%" and "25.00%" in a locale such as English.
            float RsimpleP=(xyed-yxed)/(float)xyed;
            float REdacImal=yxed/(float)xyed;
            DecimalFormat df = new DecimalFormat("0.0000");
            double RsimpleP2 = Double.parseDouble(df.format(RsimpleP));
            double RedacImal2 = Double.parseDouble(df.format(REdacImal));
            NumberFormat nf = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(2);
            String RsimpleP3 = nf.format(RsimpleP2);
            String RedacImal3= nf.format(RedacImal2);
            // Strings of up to six characters use size 20. "100.00%" has seven, so a fully used or
            // fully unused grant drops both labels to size 15.
            if(RsimpleP3.length()<7 && RedacImal3.length()<7){   //字数不是很多
                tvUsedPercent.setTextSize(20);
                tvUsePercent.setTextSize(20);
            }else{
                tvUsedPercent.setTextSize(15);
                tvUsePercent.setTextSize(15);
            }
            tvUsedPercent.setText(RsimpleP3);  //未用额度百分比
            tvUsePercent.setText(RedacImal3);  //已用额度
            ArrayList<Float> mults = new ArrayList<Float>();
            mults.add(RsimpleP);
            mults.add(REdacImal);
            ArrayList<String> mParties = new ArrayList<String>();
            // Empty labels, because the slices carry no text.
            mParties.add("");
            mParties.add("");
            tvTotalData.setText("￥"+Util.fmtMicrometer(String.valueOf(xyed)));//信用额度
            setRoundChartData(mults.size(), mults, mParties,false);
        }else{
            clearRoundData();
        }
    }


    /** 固定额度授信成功后显示的明细 */
    private void mixScuessData(JXSXYMXB jxsxymxb) {
        // Fills the detail rows of the effective fixed grant: the amount, the settlement days and
        // the validity range.
        tvOneItemLeft.setText(mContext.getResources().getString(R.string.usePositionWithColon));
        tvOneItemRight.setText("￥"+Util.fmtMicrometer(String.valueOf(jxsxymxb.getXYED())));  //信用额度
        tvTwoItemLeft.setText(mContext.getResources().getString(R.string.creditCircleWithColon));
        // An empty day count shows as zero days.
        if(StringUtils.isEmpty(String.valueOf(jxsxymxb.getZCJSTS()))){
            tvTwoItemRight.setText("0"+mContext.getResources().getString(R.string.day));
        }else{
            tvTwoItemRight.setText(jxsxymxb.getZCJSTS()+mContext.getResources().getString(R.string.day));
        }
        tvThreeItemLeft.setText(mContext.getResources().getString(R.string.yxqwz));
        String yxqs=String.valueOf(jxsxymxb.getYXQS());
        String yxqz=String.valueOf(jxsxymxb.getYXQZ());
        // Here the length check runs on the formatted strings; the range is written only when both
        // are longer than 9 characters.
        if(!StringUtils.isEmpty(yxqs) && !StringUtils.isEmpty(yxqz)){
            yxqs=Util.dateStringWithFormat(yxqs,"yyyy/MM/dd");
            yxqz=Util.dateStringWithFormat(yxqz,"yyyy/MM/dd");
            if(yxqs.length()>9 && yxqz.length()>9){
                tvThreeItemRight.setText(yxqs+mContext.getResources().getString(R.string.to)+yxqz);  //到
            }
        }
    }



    /**
     * 设置list
     */
    private class TempAdapter extends BaseAdapter implements Serializable {
        private  LayoutInflater mInflater;
        private Context context;

        public TempAdapter(Context context, List<JXSXYMXB> jxsxymxbTransfer) {
            this.mInflater =LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return jxsxymxbTransfer.size();//返回数组的长度
        }

        @Override
        public Object getItem(int position) {
            return jxsxymxbTransfer.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //在给View绑定显示的数据时，我们通常一般采用convertView来进行优化
            //如果缓存convertView为空，则需要创建View
            ViewHolder holder=null;
            if(convertView == null) {
                convertView=mInflater.inflate(R.layout.xygl004_item, null);
                holder=new ViewHolder();
                holder.tv_date=convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
                holder.tv_money=convertView.findViewById(R.id.tv_money);
                holder.btn_anotherSelect_ZDPH=convertView.findViewById(R.id.btn_anotherSelect_ZDPH);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }

            String yxqs=String.valueOf(jxsxymxbTransfer.get(position).getYXQS());
            String yxqz=String.valueOf(jxsxymxbTransfer.get(position).getYXQZ());
            if(!StringUtils.isEmpty(yxqs) && !StringUtils.isEmpty(yxqz)){
                if(yxqs.length()>9 && yxqz.length()>9){
                    yxqs=Util.dateStringWithFormat(yxqs,"yyyy/MM/dd");
                    yxqz=Util.dateStringWithFormat(yxqz,"yyyy/MM/dd");
                    holder.tv_date.setText(yxqs+mContext.getResources().getString(R.string.to)+yxqz);  //到
                }
            }
            String tv_money=String.valueOf(jxsxymxbTransfer.get(position).getYXED());
            holder.tv_money.setText(tv_money);
            holder.btn_anotherSelect_ZDPH.setTag(position);
            holder.btn_anotherSelect_ZDPH.setOnClickListener(chexiaoOnclickListener);
            return convertView;
        }
    }

    /**
     * Holds the three views of one xygl004_item row for reuse by TempAdapter.
     */
    public final class ViewHolder{
        private  TextView tv_date;
        private  TextView tv_money;
        private TextView btn_anotherSelect_ZDPH;
        public TextView getTv_date() {
            return tv_date;
        }
        public void setTv_date(TextView tv_date) {
            this.tv_date = tv_date;
        }
        public TextView getTv_money() {
            return tv_money;
        }
        public void setTv_money(TextView tv_money) {
            this.tv_money = tv_money;
        }
        public TextView getBtn_anotherSelect_ZDPH() {
            return btn_anotherSelect_ZDPH;
        }
        public void setBtn_anotherSelect_ZDPH(TextView btn_anotherSelect_ZDPH) {
            this.btn_anotherSelect_ZDPH = btn_anotherSelect_ZDPH;
        }

    }



    /**--------------------------------        撤销临时 弹窗 */
    private View.OnClickListener chexiaoOnclickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            position= (int) v.getTag();

            Intent intent = new Intent();
            intent.setClass(mContext, AnotherDialog.class);
            intent.putExtra("title",  mContext.getResources().getString(R.string.wantCancelTempCreditAccount));
            intent.putExtra("tag",12);  //撤销选择 临时 信息
            ((XYGL004)mContext).startActivityForResult(intent, 10);  //相应操作后的回调
            ((XYGL004)mContext).overridePendingTransition(R.anim.anotherselectin,R.anim.anotherselectout);
        }
    };


    @OnClick({R.id.ll_content_left, R.id.ll_content_right,R.id.tv_start_time ,R.id.tv_end_time , R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content_left:  // 点击 切换长期 临时  tab
                clickGDtab();
                break;
            case R.id.ll_content_right:  //点击切换临时 tab
                showTempData();
                break;
            case R.id.tv_start_time:  // 授信开始时间
                chooseStartTime();
                break;
            case R.id.tv_end_time:  // 授信结束时间
                chooseEndTime();
                break;
            case R.id.tv_sure:  // 确定 授信
                showCredit();
                break;

        }
    }




    /** 点击 切换长期 临时  tab */
    private void clickGDtab() {
        // The button label is the state here: in grant mode there is no effective fixed row, so
        // the type popup opens; otherwise the fixed view is redrawn from the cached list.
        if(tvSure.getText().toString().equals(mContext.getResources().getString(R.string.Credit))){  //授信
            morePopupWindow.showAsDown(llContentLeft);
        }else{
            showGDLongData();
        }
    }



    /*开始时间*/
    private void chooseStartTime() {
        // Offers dates from 2010 to 2099, starting at today. A start later than the end already
        // shown is rejected with a toast; an equal date is accepted.
        String s=sdf.format(new Date());  //当前时间
        CustomKshbbPickerStart=new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long milliseconds, String time) {
                if(!StringUtils.isEmpty(tvEndTime.getText().toString())){
                    if(judeMentData(time.split(" ")[0], tvEndTime.getText().toString())){
                        ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        return ;
                    }
                }
                // Keeps the picker's milliseconds for the request and shows only the date part of
                // the picked text.
                startTime=String.valueOf(milliseconds);
                tvStartTime.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        CustomKshbbPickerStart .setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));  //请选择开始时间
        CustomKshbbPickerStart.showSpecificTime(false);
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(s.split(" ")[0]);
    }

    /*结束时间*/
    private void chooseEndTime() {
        // Validates only after a start has been picked, by comparing the start text with the new
        // end. An end earlier than the start is rejected and the previous end is kept.
        String s=sdf.format(new Date());//获取当前时间
        CustomKshbbPickerEnd=new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long milliseconds, String time) {
                if(!StringUtils.isEmpty(startTime)){
                    if(judeMentData( tvStartTime.getText().toString(), time.split(" ")[0])){
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return ;
                    }
                }
                endTime=String.valueOf(milliseconds);
                tvEndTime.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false);
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(s.split(" ")[0]);  //默认时间
    }


    /** 判断开始时间是否晚于结束时间  晚于返回 true  */
    private boolean judeMentData(String startTime, String endTime) {   //参数 格式 yyyy-MM-dd
        // Compares year, then month, then day as integers and returns true only when the start is
        // strictly later. For example, with the same year and month, a start day of 10 and an end
        // day of 2 give true, and equal dates fall through and return false. Both strings need
        // three dash-separated numeric parts, or parseInt throws.
        boolean result=false;
        int year1=Integer.parseInt(startTime.split("-")[0]);
        int year2=Integer.parseInt(endTime.split("-")[0]);
        if(year1>year2)  //大于
            result=true;
        else if(year1<year2)  //小于
            result=false;
        else{
            int month1=Integer.parseInt(startTime.split("-")[1]);
            int month2=Integer.parseInt(endTime.split("-")[1]);
            if(month1>month2)
                result=true;
            else if(month1<month2)
                result=false;
            else{
                int day1=Integer.parseInt(startTime.split("-")[2]);
                int day2=Integer.parseInt(endTime.split("-")[2]);
                if(day1>day2)
                    result=true;
                else if(day1<day2)
                    result=false;
            }
        }
        return result;
    }

    /** 授信  新增授信  撤销  */
    private void showCredit() {
        // Dispatches on the button label set by the views above: grant, revoke or add temporary
        // credit. A label that matches none of them does nothing.
        String buttonTag=tvSure.getText().toString().trim();
        if(buttonTag.equals(mContext.getResources().getString(R.string.Credit))){//授信

            // These checks run before the verification screen opens; credit() repeats them because
            // an OK result from that screen calls it directly.
            String creditAccount=etCreditAccount.getText().toString().trim();   //授信金额
            if(StringUtils.isEmpty(creditAccount)){
                ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseInputCreditAccount));
                return ;
            }
            if(StringUtils.isEmpty(startTime)){
                ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseStartDate));
                return ;
            }
            if(StringUtils.isEmpty(endTime)){
                ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseEndDate));
                return ;
            }
            // A visible fixed icon means a fixed-type action. When that action needs verification,
            // VerifyCodeActivity is opened with request code 1010, and its OK result calls
            // credit().
            if(ivGD.getVisibility()==View.VISIBLE && isAddNormalByVerifyCode){
                long l = System.currentTimeMillis();
                // Builds a per-request object id by joining the current milliseconds, the hash of
                // a new Random and a random int below 1000.
                String objectId = ""+ l + (long) new Random().hashCode()+new Random(l).nextInt(1000);
                String ywlxid =String.valueOf(addNormalYwlxbBean.getGUID());
                Intent intent=new Intent(XYGL004.this, VerifyCodeActivity.class);
                intent.putExtra("objectId",objectId);
                intent.putExtra(ExtraCode.Companion.getYWLXID(),ywlxid);
                // The SMS_msg map carries the fields shown to the verifier: partner, operation,
                // type label, amount and validity.
                HashMap map = new HashMap();
                map.put("partnerName",jgmc);
                map.put("operateType","新增普通信用操作");
                map.put("creditType",tvTagLeft.getText().toString());
                map.put("creditAmount",creditAccount);
                map.put("creditValidity", Util.dateStringWithFormat(startTime,"yyyy-MM-dd")+"~"+Util.dateStringWithFormat(endTime,"yyyy-MM-dd"));
                intent.putExtra("SMS_msg", map);
                startActivityForResult(intent,1010);
            }else{
                credit();
            }
        }else if(buttonTag.equals(mContext.getResources().getString(R.string.unMake))){ //撤销
           // Revocation needs the effective row chosen by showGDLongData; without it, the tap is
           // ignored.
           if(influenceJXSXYMXB==null)
                return ;
            // An OK result from request code 1011 calls unMake.
            if(ivGD.getVisibility()==View.VISIBLE && isRemoveNormalByVerifyCode){
                long l = System.currentTimeMillis();
                String objectId = ""+ l + (long) new Random().hashCode()+new Random(l).nextInt(1000);
                String ywlxid =String.valueOf(removeNormalYwlxbBean.getGUID());
                Intent intent=new Intent(XYGL004.this, VerifyCodeActivity.class);
                intent.putExtra("objectId",objectId);
                intent.putExtra(ExtraCode.Companion.getYWLXID(),ywlxid);
                HashMap map = new HashMap();
                map.put("partnerName",jgmc);
                map.put("operateType","撤销普通信用操作");
                map.put("creditType",tvTagLeft.getText().toString());
                // The amount is read from the detail row, so it keeps the "￥" prefix and the
                // grouping that mixScuessData gave it.
                map.put("creditAmount",tvOneItemRight.getText().toString());
                String startDate= String.valueOf(influenceJXSXYMXB.getYXQS());
                String endDate= String.valueOf(influenceJXSXYMXB.getYXQZ());
                if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)){
                    startDate=Util.dateStringWithFormat(startDate,"yyyy-MM-dd");
                    endDate=Util.dateStringWithFormat(endDate,"yyyy-MM-dd");
                    if(startDate.length()>9 && endDate.length()>9){
                        map.put("creditValidity",startDate+"~"+endDate);
                    }
                }
                intent.putExtra("SMS_msg", map);
                startActivityForResult(intent,1011);
            }else{
                unMake();
            }

        }else if(buttonTag.equals(mContext.getResources().getString(R.string.addCredit))){ //新增授信 打开新界面
             addCredit();
        }
    }

    /** 授信过程  */
    private void credit() {
        // Sends a new fixed grant. Both XYED and YXED are set to the entered amount, which must be
        // a whole number, since Long.parseLong throws on a decimal point. A non-long-term type
        // also needs a whole number of settlement days.
        String creditAccount=etCreditAccount.getText().toString().trim();   //授信金额
        if(StringUtils.isEmpty(creditAccount)){
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseInputCreditAccount));
            return ;
        }
        if(StringUtils.isEmpty(startTime)){
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseStartDate));
            return ;
        }
        if(StringUtils.isEmpty(endTime)){
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseEndDate));
            return ;
        }
        HashMap<String, Object> mParams = new HashMap<>();
        JXSXYMXB jxsxymxb=new JXSXYMXB();
        jxsxymxb.setXYED(BigDecimal.valueOf(Long.parseLong(creditAccount))); //交易金额 就是 授信金额
        jxsxymxb.setYXED(BigDecimal.valueOf(Long.parseLong(creditAccount))); //交易金额 就是 授信金额
        jxsxymxb.setYXQS(BigInteger.valueOf(Long.parseLong(startTime)));  //开始时间
        jxsxymxb.setYXQZ(BigInteger.valueOf(Long.parseLong(endTime)));  //结束时间
        // With no effective row, the IDs come from preferences and the intent extra, and the
        // BSQJXSID extra must be numeric.
        if(influenceJXSXYMXB==null){
            jxsxymxb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));  //当前机构id
            jxsxymxb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));    //授权机构id
            jxsxymxb.setEDLX(EDLX);     //额度类型
            if(!EDLX.equals("1")){ //不是长期期限
                String creditCircle=etCircle.getText().toString();
                if(StringUtils.isEmpty(creditCircle)){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseInputCreditCircle));
                    return ;
                }
                jxsxymxb.setZCJSTS(BigInteger.valueOf(Long.parseLong(creditCircle)));
            }
        }else{
            if(influenceJXSXYMXB.getJXSXYID()!=null)
                jxsxymxb.setSQJXSID(influenceJXSXYMXB.getSQJXSID());  //当前机构id
            else
                jxsxymxb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));  //当前机构id
            // The row's partner ID is reused when present; otherwise the intent extra is parsed.
            if(influenceJXSXYMXB.getBSQJXSID()!=null)
                jxsxymxb.setBSQJXSID(influenceJXSXYMXB.getBSQJXSID());   //授权机构id
            else
                jxsxymxb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));   //授权机构id
            jxsxymxb.setEDLX(EDLX);     //额度类型
            if(!EDLX.equals("1")){ //不是长期期限
                String creditCircle=etCircle.getText().toString();
                if(StringUtils.isEmpty(creditCircle)){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseInputCreditCircle));
                    return ;
                }
                jxsxymxb.setZCJSTS(BigInteger.valueOf(Long.parseLong(creditCircle)));
            }
        }
        mParams.put("JXSXYMXB",jxsxymxb);
        XYGLNet.addCredit(mParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Setting the flag makes the reload started by checkCredit end in the fixed view.
                isFirstTime=true;
                checkCredit();
            }
        });
    }

    /** 撤销 */
    private void unMake() {
        // Cancels the effective fixed grant by its GUID, then reloads the whole chain and redraws
        // the fixed view.
        if(influenceJXSXYMXB==null)
            return ;
        XYGLNet.doCancelCredit(null, String.valueOf(influenceJXSXYMXB.getGUID()), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                isFirstTime=true;
                checkCredit();
            }
        });
    }


    /** 新增授信  点击进入新页面 */
    private void addCredit() {
        // Opens the add-temporary-credit screen with request code 100. The verification extras are
        // added only when that operation needs verification.
        Intent intent=new Intent(mContext,XYGL005.class);
        intent.putExtra("BSQJXSID",BSQJXSID);
        if(isAddTempByVerifyCode) {
            intent.putExtra("isAddTempByVerifyCode",isAddTempByVerifyCode);
            intent.putExtra("jgmc",jgmc);
            intent.putExtra("ywlxid",Util.objectTostring(addTempYwlxbBean.getGUID()));
        }
        startActivityForResult(intent,100);  //相应操作后的回调
    }

    /** 授信结果后的返回处理 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 100 after adding temporary credit, 10 after the revoke confirmation, 1010
        // and 1011 after verification for a fixed grant or revoke, and 1013 after verification for
        // a temporary revoke. Each path runs only when the result is RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100 && resultCode==RESULT_OK){  //新增授信后的结果回调
            // The add screen reports success with the extra "isScuess"; the temporary list alone
            // is then reloaded and redrawn.
            boolean isOk=data.getBooleanExtra("isScuess",false);
            if(isOk) {
                isSecondTime=true;
                dealLSCreditDetail();
            }
        }else if(requestCode==10 && resultCode==RESULT_OK){  //撤销结果后的结果回调
            // The confirmation dialog uses "isSuccess". The row at `position` is then revoked,
            // either directly or after verification.
            boolean isOk=data.getBooleanExtra("isSuccess",false);
            if(isOk) { //是否同意撤销选中的临时账单
                 if(isRemoveTempByVerifyCode){
                     long l = System.currentTimeMillis();
                     String objectId = ""+ l + (long) new Random().hashCode()+new Random(l).nextInt(1000);
                     String ywlxid =String.valueOf(removeTempYwlxbBean.getGUID());
                     Intent intent=new Intent(XYGL004.this, VerifyCodeActivity.class);
                     intent.putExtra("objectId",objectId);
                     intent.putExtra(ExtraCode.Companion.getYWLXID(),ywlxid);
                     HashMap map = new HashMap();
                     map.put("partnerName",jgmc);
                     map.put("operateType","撤销临时信用操作");
                     // Verification for a temporary revoke shows that row's used amount; its OK
                     // result arrives as request code 1013.
                     map.put("creditAmount",String.valueOf(jxsxymxbTransfer.get(position).getYXED()));
                     intent.putExtra("SMS_msg", map);
                     startActivityForResult(intent,1013);
                 }else{
                     // This path and the 1013 path both rely on `position` and jxsxymxbTransfer
                     // still describing the row tapped before the dialogs opened.
                     XYGLNet.doCancelCredit(null, String.valueOf(jxsxymxbTransfer.get(position).getGUID()), new ABSHttpCallback() {
                         @Override
                         public void onSuccess(Object data) {
                             super.onSuccess(data);
                             isSecondTime=true;
                             dealLSCreditDetail();
                         }
                     });
                 }
            }
        }else if(requestCode==1010 && resultCode==RESULT_OK) {
            // Verification has passed, so the grant is sent; credit() revalidates the form first.
            credit();
        }else if(requestCode==1011  && resultCode==RESULT_OK){
            unMake();
        }else if(requestCode==1013  && resultCode==RESULT_OK){
            // Cancels the temporary row picked before verification, then reloads and redraws the
            // temporary list.
            XYGLNet.doCancelCredit(null, String.valueOf(jxsxymxbTransfer.get(position).getGUID()), new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    isSecondTime=true;
                    dealLSCreditDetail();
                }
            });
        }

    }

}
