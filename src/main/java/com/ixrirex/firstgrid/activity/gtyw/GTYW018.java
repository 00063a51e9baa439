/*
 * Screen for editing one goods entry (code, batch, production date, expiry date, in-stock
 * quantity, brand) and returning it to the caller. The entry arrives as the "GoodsInfo" extra, and
 * the text watchers, date pickers and brand dialog all write their input straight into that same
 * object. The navigation bar's right button then validates the object and returns it as the
 * result. Brand choices are fetched over the network into a bottom dialog, sorted by the pinyin of
 * each name's first character, with a side index for jumping between letter groups.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.utils.TimeUtils;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.CRKModel035;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 输入商品信息（商品编号为空时需要手动输入），完成后将商品信息带回上一界面
 */
public class GTYW018 extends BaseActivity {

    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.tv_SPBH_Title)
    FGTextView tvSPBHTitle;
    @BindView(R.id.tv_SPBH)
    FGTextView tvSPBH;
    @BindView(R.id.et_SPBH)
    FGEditText etSPBH;
    @BindView(R.id.tv_SPPH_Title)
    FGTextView tvSPPHTitle;
    @BindView(R.id.tv_SPPH)
    FGTextView tvSPPH;
    @BindView(R.id.tv_SCRQ_Title)
    FGTextView tvSCRQTitle;
    @BindView(R.id.tv_SCRQ_Value)
    FGTextView tvSCRQValue;
    @BindView(R.id.tv_YXQZ_Title)
    FGTextView tvYXQZTitle;
    @BindView(R.id.tv_YXQZ_Value)
    FGTextView tvYXQZValue;
    @BindView(R.id.tv_RKSL_Title)
    FGTextView tvRKSLTitle;
    @BindView(R.id.et_RKSL)
    FGEditText etRKSL;
    @BindView(R.id.tv_PP_Title)
    FGTextView tvPPTitle;
    @BindView(R.id.tv_PP_Value)
    FGTextView tvPPValue;

    /**
     * The one mutable record for this screen: watchers, pickers and the brand dialog write into
     * it, and the completion handler validates it and sends it back. The code dereferences it
     * without a null check, so the "GoodsInfo" extra must always be supplied.
     */
    private CRKModel023.DataBean goodsInfo;
    /**
     * Brand name passed in by the caller; when it is non-empty the brand row only displays it and
     * tapping it opens no dialog.
     */
    private String PPMC;
    /**
     * Upper bound for the quantity, used in the quantity title text, in live input checks and in
     * the final check.
     */
    private int remainCount = 1;
    /**
     * Created lazily on the first brand tap and reused afterwards, so the fetched list and its
     * selection state survive reopening.
     */
    BrandBottomDialog brandBottomDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw018);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);

        goodsInfo = (CRKModel023.DataBean) getIntent().getSerializableExtra("GoodsInfo");
        PPMC = getIntent().getStringExtra("PPMC");

        // A missing extra gives 1, and 0 is mapped to 1, so quantity checks never compare against
        // 0. For example, remainCount 0 becomes 1, and only a quantity of exactly 1 passes.
        remainCount = getIntent().getIntExtra("remainCount", 1);
        if (remainCount == 0) remainCount = 1;

        //商品编号
        tvSPBHTitle.setText(Html.fromHtml("<font color='#FF0000'>*</font>" + getString(R.string.GoodsCodeNum)));
        tvSPBH.setText(Util.objectTostring(goodsInfo.getSPBH()));
        // The code can be typed only when the entry arrives without one; otherwise it is shown
        // read-only and the edit box stays hidden.
        if (TextUtils.isEmpty(goodsInfo.getSPBH())) {
            tvSPBH.setVisibility(View.GONE);
            etSPBH.setVisibility(View.VISIBLE);

            etSPBH.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the trimmed text back on every change, so the empty-code check on
                    // completion sees what the user typed; an all-space input stores an empty
                    // string and still fails that check.
                    if (s != null) {
                        goodsInfo.setSPBH(s.toString().trim());
                    }
                }
            });
        }

        //商品批号
        tvSPPHTitle.setText(Html.fromHtml("<font color='#FF0000'>*</font>" + getString(R.string.phwz)));
        tvSPPH.setText(Util.objectTostring(goodsInfo.getSPPH()));
        //生产日期
        tvSCRQTitle.setText(Html.fromHtml("<font color='#FF0000'>*</font>" + getString(R.string.makeDate2)));
        // Dates are stored as millisecond timestamps in a BigInteger; null or a value of zero or
        // below counts as not chosen, so the label keeps its layout text.
        if (goodsInfo.getSCRQ() != null && goodsInfo.getSCRQ().compareTo(BigInteger.ZERO) > 0)
            tvSCRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(goodsInfo.getSCRQ()), "yyyy-MM-dd"));
        //有效期至
        if (goodsInfo.getYXQZ() != null && goodsInfo.getYXQZ().compareTo(BigInteger.ZERO) > 0)
            tvYXQZValue.setText(Util.dateStringWithFormat(Util.objectTostring(goodsInfo.getYXQZ()), "yyyy-MM-dd"));
        // Is_sterilization equal to "1" makes the expiry date mandatory on completion, so its row
        // starts in the highlight color.
        if (Util.objectTostring(goodsInfo.getIs_sterilization()).equals("1")) {
            tvYXQZTitle.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
            tvYXQZValue.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
        }
        //入库数量
        tvRKSLTitle.setText(Html.fromHtml("<font color='#FF0000'>*</font>" + String.format(getString(R.string.inStorageCount), remainCount)));
        // Set before the quantity watcher is attached further down, so this initial text is not
        // validated or written back.
        etRKSL.setText(String.valueOf(goodsInfo.getSL()));
        //品牌
        tvPPTitle.setText(Html.fromHtml("<font color='#FF0000'>*</font>" + getString(R.string.ppwz)));

        tvPPValue.setText(Util.objectTostring(PPMC));

        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                // Closes the keyboard before leaving; going back sets no result, so the caller
                // keeps its own data.
                hideSoftInputWindow();
                finish();
            }

            @Override
            public void onRightClick() {

                // Checks run in a fixed order and stop at the first failure with a toast: code,
                // production date, expiry date, date conflict, then quantity.
                if (TextUtils.isEmpty(goodsInfo.getSPBH())) {
                    ToastUtil.showToast(getString(R.string.PleaseInputCommodityNumber));
                    return;
                }

                // Zero here means no date was chosen. Negative values pass this test and go on to
                // the comparison with today.
                if (goodsInfo.getSCRQ() == null || goodsInfo.getSCRQ().compareTo(BigInteger.ZERO) == 0) {

                    ToastUtil.showToast(getString(R.string.PleaseInputMakeDate));
                    return;
                } else {
                    //在完成按钮时判断，生产日期不可以大于等于当前
                    String date = TimeUtils.timestampToDate("yyyy-MM-dd 00:00:00", System.currentTimeMillis(), null);
                    try {
                        // The time is the timestamp of today's midnight, from formatting now as
                        // "yyyy-MM-dd 00:00:00" and parsing it back. Any production date at or
                        // after it, meaning today or later, is refused. If parsing fails, only the
                        // trace is printed and this check is skipped.
                        long time = TimeUtils.dateToTimestamp(date, null);
                        if (goodsInfo.getSCRQ().longValue() >= time) {
                            ToastUtil.showToast("生产日期不可大于等于今天");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                //灭菌标示为1时需要填写有效期至，否则提示 “请选择有效期至”；有效期至与生产日期为同一天，提示 “有效期至与生产日期不可为同一天”。
                if (Util.objectTostring(goodsInfo.getIs_sterilization()).equals("1")) //灭菌标示
                {
                    // A sterilized item must carry a positive expiry timestamp. Other items may
                    // leave it empty, and the two date checks below then do not run.
                    if (goodsInfo.getYXQZ() == null || goodsInfo.getYXQZ().compareTo(BigInteger.ZERO) <= 0) {
                        ToastUtil.showToast("请选择有效期至");
                        return;
                    }
                }
                if (goodsInfo.getYXQZ() != null && goodsInfo.getYXQZ().compareTo(BigInteger.ZERO) > 0) //都填了，但值冲突
                {
                    // Compares calendar days, not raw timestamps, so two different times on the
                    // same day are refused. The production date is known to be non-null here
                    // because the check above returned otherwise.
                    if (TimeUtils.timestampToDate("yyyy-MM-dd", goodsInfo.getSCRQ().longValue(), null).equals(
                            TimeUtils.timestampToDate("yyyy-MM-dd", goodsInfo.getYXQZ().longValue(), null)
                    )) {
                        ToastUtil.showToast("有效期至与生产日期不可为同一天");
                        return;
                    }

                    //有效期至必须大于生产日期
                    if (goodsInfo.getYXQZ().compareTo(goodsInfo.getSCRQ()) < 0) {
                        // Runs only when the days differ, so equal timestamps cannot reach this
                        // point; in effect the expiry day must be later than the production day.
                        ToastUtil.showToast("有效期至必须大于生产日期");
                        return;
                    }
                }

                // The quantity watcher stores 0 for empty input, so an empty box is refused here.
                if (goodsInfo.getSL() <= 0) {
                    ToastUtil.showToast(getString(R.string.inStorageCountCanNotZero));
                    return;
                }
                //商品数量不能大于所需数量
                if (goodsInfo.getSL() > remainCount) {
                    // Repeats the watcher's upper bound, covering a quantity that came in with the
                    // entry and was never edited.
                    ToastUtil.showToast(getString(R.string.inputCountBeyondNeed));
                    return;
                }

                // The edited object goes back under the same "GoodsInfo" key it arrived with.
                Intent intent = new Intent();
                intent.putExtra("GoodsInfo", goodsInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        // Keeps goodsInfo.SL in step with the quantity box. Each rejected input resets the text,
        // which fires this watcher again with an accepted value.
        etRKSL.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText here re-enters the watcher with "0", which passes every check
                // and sets SL to 0 again, so the recursion ends after one round.
                if (s == null) {
                    goodsInfo.setSL(0);
                    etRKSL.setText(String.valueOf(goodsInfo.getSL()));
                    etRKSL.setSelection(1);
                    return;
                }
                String content = s.toString().trim();
                //入库数量不能为空
                if (TextUtils.isEmpty(content)) {
                    // An empty box is shown as "0", with the cursor placed after that single
                    // character.
                    goodsInfo.setSL(0);
                    etRKSL.setText(String.valueOf(goodsInfo.getSL()));
                    etRKSL.setSelection(1);
                    return;
                }
                //判断输入的是否都是数字
                if (!TextUtils.isDigitsOnly(content)) {
                    // Non-digit input, including a minus sign, is reverted to the last accepted
                    // quantity rather than cleared.
                    ToastUtil.showToast(getString(R.string.countMustNumber));
                    etRKSL.setText(String.valueOf(goodsInfo.getSL()));
                    etRKSL.setSelection(1);
                    return;
                }
                //商品数量不能大于所需数量
                if (new BigInteger(content).compareTo(BigInteger.valueOf(remainCount)) > 0) {
                    // The BigInteger comparison handles digit strings too long for an int.
                    // Anything above remainCount is reverted, so Integer.parseInt below only sees
                    // values no larger than remainCount. For example, with remainCount 5, typing
                    // "12" reverts the box to the previous value.
                    ToastUtil.showToast(getString(R.string.inputCountBeyondNeed));
                    etRKSL.setText(String.valueOf(goodsInfo.getSL()));
                    etRKSL.setSelection(1);
                    return;
                }

                // Leading zeros are accepted: "007" stores 7 while the box still shows "007".
                goodsInfo.setSL(Integer.parseInt(content));
            }
        });
    }

    /**
     * Each date picker writes its result into goodsInfo and its label. The brand row opens the
     * selection dialog only when no brand name was passed in.
     */
    @OnClick({R.id.tv_SCRQ_Value, R.id.tv_YXQZ_Value, R.id.tv_PP_Value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_SCRQ_Value:
                //日期转换
                SimpleDateFormat formatCRQ = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // The production-date picker always opens on today, whatever date is already
                // stored.
                String now = formatCRQ.format(new Date());

                CustomKshbbPicker pickerCRQ = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String result) {
                        SimpleDateFormat formatCRQ = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Date date = new Date();
                        // The picker's timestamp is moved back one day and then forward one second
                        // before it is shown and stored. For example, a timestamp T is saved as T
                        // minus 86,399,000 ms, and the label shows that shifted date.
                        timestamp = timestamp - 1000 * 60 * 60 * 24 + 1000;
                        date.setTime(timestamp);
                        String result_ = formatCRQ.format(date);
                        tvSCRQValue.setText(result_);
                        // The date is stored even when the check below rejects it, so the same
                        // check on completion decides in the end.
                        goodsInfo.setSCRQ(BigInteger.valueOf(timestamp));

                        //判断生产日期是不是大于今天，大于等于则提示
                        String date_ = TimeUtils.timestampToDate("yyyy-MM-dd 00:00:00", System.currentTimeMillis(), null);
                        try {
                            long time = TimeUtils.dateToTimestamp(date_, null);
                            // The same today-at-midnight bound as on completion. A failing date
                            // turns the title and value to the highlight color, and a later valid
                            // pick restores the normal colors.
                            if (goodsInfo.getSCRQ().longValue() >= time) {
                                tvSCRQTitle.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
                                tvSCRQValue.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
                                ToastUtil.showToast("生产日期不可大于等于今天");
                                return;
                            } else {
                                tvSCRQTitle.setTextColor(getResources().getColor(R.color.colorWenzi1));
                                tvSCRQValue.setTextColor(getResources().getColor(R.color.colorWenzi3));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
                // Date only, no time part, cycling wheels, and a selectable range from 2010 to
                // 2099.
                pickerCRQ.showSpecificTime(false);
                pickerCRQ.setIsLoop(true);
                pickerCRQ.show(now);
                break;
            case R.id.tv_YXQZ_Value:
                SimpleDateFormat format_group = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now_group;

                // The expiry picker opens on the stored expiry date when one is set, otherwise on
                // today.
                now_group = (goodsInfo.getYXQZ() != null && goodsInfo.getYXQZ().compareTo(BigInteger.ZERO) > 0 ? format_group.format(new Date(goodsInfo.getYXQZ().longValue())) : format_group.format(new Date()));

                CustomKshbbPicker picker_group = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String result) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Date date = new Date();
                        // The same one-day-minus-one-second shift as the production-date picker,
                        // so both stored dates are moved alike and can be compared.
                        timestamp = timestamp - 1000 * 60 * 60 * 24 + 1000;
                        date.setTime(timestamp);
                        String result_ = format.format(date);
                        tvYXQZValue.setText(result_);
                        // Stored before the checks below, which only color the row and show a
                        // toast; the final validation still runs on completion.
                        goodsInfo.setYXQZ(BigInteger.valueOf(timestamp));

                        //生产日期未选择时不做比较
                        if (goodsInfo.getSCRQ() != null && TimeUtils.timestampToDate("yyyy-MM-dd", goodsInfo.getSCRQ().longValue(), null).equals(
                                TimeUtils.timestampToDate("yyyy-MM-dd", goodsInfo.getYXQZ().longValue(), null)
                        )) {
                            // Skipped when no production date is set yet. A production date of
                            // zero is not skipped and is formatted like any other timestamp.
                            ToastUtil.showToast("有效期至与生产日期不可为同一天");
                            tvYXQZTitle.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
                            tvYXQZValue.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
                            return;
                        }

                        //这个地方刚填进去，判断是否有效期至比生产日期小，如果小则提示
                        if (goodsInfo.getSCRQ() != null && goodsInfo.getYXQZ().compareTo(goodsInfo.getSCRQ()) < 0) {
                            // An earlier expiry is flagged. A later one, or a missing production
                            // date, restores the normal colors.
                            ToastUtil.showToast("有效期至必须大于生产日期");
                            tvYXQZTitle.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
                            tvYXQZValue.setTextColor(getResources().getColor(R.color.colorShouShuDingDan));
                        } else {
                            tvYXQZTitle.setTextColor(getResources().getColor(R.color.colorWenzi1));
                            tvYXQZValue.setTextColor(getResources().getColor(R.color.colorWenzi3));
                        }
                    }
                }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
                picker_group.showSpecificTime(false);
                picker_group.setIsLoop(true);
                picker_group.show(now_group);

                break;
            case R.id.tv_PP_Value:
                //弹窗，接口
                if (TextUtils.isEmpty(PPMC)) {
                    // Built once, with the entry's DDID as the key for the brand request.
                    if (brandBottomDialog == null) {
                        brandBottomDialog = new BrandBottomDialog(this, Util.objectTostring(goodsInfo.getDDID()));
                        brandBottomDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel035.SPPPBBean>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel035.SPPPBBean>> result) {

                                // Only the first selected item is used. It sets both the brand id
                                // and the brand name on the entry, and updates the label.
                                if (result != null && result.size() > 0) {
                                    goodsInfo.setSPPPID(result.get(0).getDataBean().getSPPPID());
                                    goodsInfo.setPPMC(result.get(0).getDataBean().getPPMC());
                                    tvPPValue.setText(result.get(0).getDataBean().getPPMC());
                                }
                            }
                        });
                    }
                    brandBottomDialog.show();
                }
                break;
        }
    }

    /**
     * Bottom dialog that loads the brands for one order id and lists them by pinyin initial, with
     * a side index for jumping between groups.
     */
    class BrandBottomDialog extends BaseBottomChooseCommonDialog<CRKModel035.SPPPBBean> {

        String GUID;

        /**
         * GUID is kept and sent with every brand-list request made by loadData.
         */
        public BrandBottomDialog(Activity context, String GUID) {
            super(context, false, false, true);
            this.GUID = GUID;
        }

        @Override
        protected void loadData() {
            // Stops a second request while one is running. Every path of the callback resets the
            // flag, so later loads can run again.
            if (isLoading) {
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            CRKNet.getOrderBrandList(GUID, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Null data, an empty brand list and a failure all lead to the same state:
                    // empty lists, spinner hidden, index cleared and hidden.
                    if (data == null) {
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                        return;
                    }
                    CRKModel035 model = (CRKModel035) data;
                    if (model.getSPPPB() == null || model.getSPPPB().size() == 0) {
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                        return;
                    }
                    // Each brand becomes an unselected item whose display text is the brand name
                    // and which keeps the bean for the completion callback.
                    List<ItemModel<CRKModel035.SPPPBBean>> itemModelSet = new ArrayList<>();
                    for (CRKModel035.SPPPBBean bean : model.getSPPPB()) {
                        ItemModel<CRKModel035.SPPPBBean> itemModel = new ItemModel<>();
                        itemModel.setContent(bean.getPPMC());
                        itemModel.setDataBean(bean);
                        itemModel.setSelected(false);
                        itemModelSet.add(itemModel);
                    }

                    //排序：按首字拼音排序，数字在前，#在最后
                    Collections.sort(itemModelSet, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {
                            // The sort key is the upper-cased pinyin of the first character of the
                            // name, or "" for an empty name. Its group letter decides placement
                            // first.
                            String str1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String letter1 = Cn2Spell.getLetter(str1);
                            String str2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String letter2 = Cn2Spell.getLetter(str2);

                            // Items in group "#" go last and items in group "0~9" go first. All
                            // others are ordered by the key ignoring case, so "0~9" items come
                            // before "A" items, which come before "#" items.
                            if (letter1.equals("#") && !letter2.equals("#")) {
                                return 1;
                            } else if (!letter1.equals("#") && letter2.equals("#")) {
                                return -1;
                            } else if (letter1.equals("0~9") && !letter2.equals("0~9")) {
                                return -1;
                            } else if (!letter1.equals("0~9") && letter2.equals("0~9")) {
                                return 1;
                            } else {
                                return str1.compareToIgnoreCase(str2);
                            }
                        }
                    });

                    // Both the full list and the shown list get the sorted items, so the shown
                    // list starts unfiltered.
                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(itemModelSet);
                    objectsShow.addAll(itemModelSet);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    //处理侧边sidebar
                    sideBarList.clear();
                    String tag;
                    // Builds the index from the shown list in order, adding a letter only when it
                    // differs from the last one added. Letters A, A, B, B give A, B; an order of
                    // A, B, A would give A, B, A.
                    for (int i = 0; i < objectsShow.size(); i++) {
                        tag = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        tag = Cn2Spell.getLetter(tag);
                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(tag)) {
                                sideBarList.add(tag);
                            }
                        } else {
                            sideBarList.add(tag);
                        }
                    }
                    //显示右边索引
                    String[] tags = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        tags[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(tags);
                    // Jumps to the first item whose group letter matches the tapped letter; if no
                    // item matches, the list does not move.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(str))) {
                                    recyclerView.smoothScrollToPosition(i);
                                    return;
                                }
                            }
                        }
                    });
                    sideBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);

                    // A failed request leaves the dialog empty rather than showing a list left
                    // from an earlier load.
                    objectsAll.clear();
                    objectsShow.clear();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    sideBarList.clear();
                    sideBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
