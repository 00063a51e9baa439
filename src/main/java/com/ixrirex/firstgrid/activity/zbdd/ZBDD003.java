/*
 * Builds and submits a new tool order. onCreate starts an automatic chain (checkAddress, then
 * checkGYS, checkYWX and checkPP), in which each step fills its field only when the server returns
 * exactly one option and then moves on. The user picks the remaining values in child activities,
 * whose results come back through onActivityResult and are told apart by request code and, for
 * code 1, by a "tag" extra. The selected templates and tools live in two lists shared with
 * ZBDD003Adapter. The navigation bar's right button validates the form and calls doFinish, which
 * posts the order, sends the @ message and returns to ZBDD001.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.GJModel008;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 页面名称：新建工具订单页面
 */
public class ZBDD003 extends BaseActivity {
    //Views
    RecyclerView recyclerView;

    BaseNavigationView navigationView;

    FGTextView tvAtwhoTitle, tvAtwhoValue;
    FGImageView tvAtwhoEnterIcon;
    RelativeLayout layoutAtwho;

    FGTextView tvGysTitle, tvGysValue;
    FGImageView tvGysEnterIcon;
    RelativeLayout layoutGys;

    FGTextView tvYwxTitle, tvYwxValue;
    FGImageView tvYwxEnterIcon;
    RelativeLayout layoutYwx;


    FGTextView tvPpTitle, tvPpValue;
    FGImageView tvPpEnterIcon;
    RelativeLayout layoutPp;

    FGTextView tvShdzTitle, tvShdzValue;
    RelativeLayout layoutShdz;

    FGTextView tvShrTitle, tvShrValue;
    RelativeLayout layoutShr;

    FGTextView tvLxdhTitle, tvLxdhValue;
    RelativeLayout layoutLxdh;

    FGTextView tvLiuyanTitle, tvLiuyanValue;
    FGImageView tvLiuyanEnterIcon;
    RelativeLayout layoutLiuyan;

    FGTextView tvTz, tvSj;
    TextView tvNoData;
    FGTextView btnAddStandardList, btnAddScatteredParts;//添加标准清单  添加零散工具

    FGTextView tvRemarkTitle, tvRemarkValue;
    FGImageView tvRemarkEnterIcon;
    RelativeLayout layoutRemark;

    FGTextView tvYqsdrqTitle, tvYqsdrqValue;
    FGImageView tvYqsdrqEnterIcon;
    RelativeLayout layoutYqsdrq;

    LinearLayout layoutBottom;

    //Variables

    private ZBDD003Adapter zbdd003Adapter;
    /**
     * Set together with tvGysValue on every path that writes either one: the supplier picker
     * result and checkGYS. The click handlers test the text and then call toString on this id, so
     * the two must stay in step.
     */
    private BigInteger gysid = null;//供应商ID
    /**
     * Set together with tvYwxValue, by the business-line picker result or by checkYWX. A supplier
     * change sets it back to null.
     */
    private BigInteger ywxid = null;//业务线ID
    /**
     * Set together with tvPpValue, by the brand picker result or by checkPP. A supplier or
     * business-line change sets it back to null.
     */
    private BigInteger ppid = null;//品牌ID
    /**
     * Filled from the brand picker's "contact_id" extra or by the contract match in checkPP, and
     * cleared when the supplier or business line changes. The standard-list button requires it;
     * doFinish sends null when it is empty.
     */
    private String contact_id = null;//合同ID
    /**
     * Filled by checkAddress only when exactly one address comes back, or by the address picker.
     * Nothing clears it again. The submit button refuses to continue while it is null, and
     * doFinish reads several fields from it.
     */
    private GJModel007.AddresssEntity addresss = null;//默认收货地址（唯一）

    /**
     * Epoch milliseconds from the date picker. It stays null until a date is picked, and doFinish
     * then leaves DHRQ unset.
     */
    private BigInteger yqsdrq = null;//要求收到日期
    private CustomDatePicker customDatePicker;

    /**
     * People returned by ZBDD004 (request 50). The list is passed back into the picker as the
     * preselection and provides the recipients in sendAtWhoMessage.
     */
    private ArrayList<GJModel008.BMYHBEntity> arrSelectData;

    /**
     * This class changes both lists only in place, with clear and addAll followed by
     * notifyDataSetChanged, and never reassigns them. That keeps them the same objects that initUI
     * hands to the adapter.
     */
    private ArrayList<TemplateSelectModel> templatesList = new ArrayList<>();//标准清单选择项
    private ArrayList<ToolSelectModel> toolsList = new ArrayList<>();//零散工具选择项

    /**
     * Network callbacks test this first and return at once when the activity has already been
     * destroyed.
     */
    private boolean isActivityAlive = false;

    //自动校验是否拿到收货地址(单个地址)、自动校验是否有且仅有一个供应商、自动校验是否有且仅有一个业务线、自动校验是否有且仅有一个品牌
    private boolean isAutoChecking = false;

    /**
     * Set while the order request is in flight. It stops every click in onViewClicked and a second
     * doFinish.
     */
    private boolean isDoFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zbdd003);

        ButterKnife.bind(this);

        // Set before checkAddress starts a request, otherwise its callbacks would return early and
        // the chain would never run.
        isActivityAlive = true;

        initUI();

        // Starts the automatic chain. The progress bar stays up until some step ends the chain.
        checkAddress();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that callbacks arriving later do nothing.
        isActivityAlive = false;
        releaseInputMethodManager();
        super.onDestroy();
    }

    private void initUI() {
        //导航栏
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                hideSoftInputWindow();
                finish();
            }

            @Override
            public void onRightClick() {
                hideSoftInputWindow();
                // The checks run in this order: supplier, business line, brand, address, then at
                // least one template or tool. The first one that fails shows its toast and stops
                // the submit. The three choices are tested through their displayed text, which is
                // only written together with the matching id.
                if (StringUtils.isEmpty(tvGysValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                if (StringUtils.isEmpty(tvYwxValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                if (StringUtils.isEmpty(tvPpValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
                    return;
                }
                if (addresss == null) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseReceiveAddress));
                    return;
                }
                if (templatesList.size() == 0 && toolsList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.noChooseGoods));
                    return;
                }

                doFinish();
            }
        });

        //@列表
        tvAtwhoValue.setOnLongClickListener(new View.OnLongClickListener() {

            // Belongs to this one listener. The first long press switches the @ text to marquee,
            // and each later press toggles between marquee and the default style.
            private boolean isMarqueeRepeat = false;

            @Override
            public boolean onLongClick(View v) {
                tvAtwhoValue.setAutoPPP(isMarqueeRepeat ? ModelConstants.TEXTSTYLE.DEFAULT : ModelConstants.TEXTSTYLE.MARQUEE);
                isMarqueeRepeat = !isMarqueeRepeat;
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(ZBDD003.this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same two list objects this activity later clears and refills.
        zbdd003Adapter = new ZBDD003Adapter(ZBDD003.this, templatesList, toolsList);
        zbdd003Adapter.setOnItemChangedListener(new ZBDD003Adapter.OnItemChangedListener() {
            @Override
            public void onItemChanged() {
                // Runs after the adapter reports a change. The empty hint is shown only when both
                // lists are empty, and the totals are recounted.
                tvNoData.setVisibility((toolsList.size() == 0 && templatesList.size() == 0) ? View.VISIBLE : View.GONE);
                showTotalSelect();
            }
        });
        recyclerView.setAdapter(zbdd003Adapter);

        // With both lists still empty, this shows zero kinds and zero pieces for each row.
        showTotalSelect();
    }


    /**
     * 按钮点击事件
     */
    public void onViewClicked(View view) {
        hideSoftInputWindow();

        // While an order is being submitted, every click here is ignored.
        if (isDoFinish) return;

        Intent yjfk006;
        switch (view.getId()) {
            case R.id.layout_atwho:
                // A supplier is required because its id goes to the picker as "strJigou".
                if (StringUtils.isEmpty(tvGysValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseSalerOrg));
                    break;
                }
                // Passes the earlier selection, or an empty list, so the picker opens with the
                // current choice.
                ArrayList<GJModel008.BMYHBEntity> arrayList = arrSelectData == null ? new ArrayList<GJModel008.BMYHBEntity>() : arrSelectData;
                Intent intent = new Intent().setClass(ZBDD003.this, ZBDD004.class);
                intent.putExtra("strTitleValue", getString(R.string.chooseAtSelect));
                intent.putExtra("isOnlyBengongsi", false);
                intent.putExtra("isOneSelect", false);
                intent.putExtra("strJigou", gysid.toString());
                intent.putExtra("strTag", getString(R.string.salerOrg));
                intent.putExtra("arrSelectData", arrayList);
                startActivityForResult(intent, 50);
                break;
            case R.id.layout_gys:
                // All ZBBHCK002 pickers share request code 1, and onActivityResult tells them
                // apart by the "tag" extra read from the returned data.
                if (isAutoChecking) break;
                Intent select_gys = new Intent();
                select_gys.setClass(ZBDD003.this, ZBBHCK002.class);
                select_gys.putExtra("tag", "tool_supplier");
                startActivityForResult(select_gys, 1);
                break;
            case R.id.layout_ywx:
                if (isAutoChecking) break;
                if (StringUtils.isEmpty(tvGysValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseSalerOrg));
                    break;
                }
                Intent select_ywx = new Intent();
                select_ywx.setClass(ZBDD003.this, ZBBHCK002.class);
                select_ywx.putExtra("tag", "tool_business_line");
                // The business-line list is filtered by the chosen supplier.
                select_ywx.putExtra("supplierId", gysid.toString());
                startActivityForResult(select_ywx, 1);
                break;
            case R.id.layout_pp:
                if (isAutoChecking) break;
                // Only the business-line text is tested before gysid.toString is called. A
                // business line can only be set after a supplier: through the picker, which needs
                // the supplier text, or through checkYWX, which needs gysid.
                if (StringUtils.isEmpty(tvYwxValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
                    break;
                }
                Intent select_pp = new Intent();
                select_pp.setClass(ZBDD003.this, ZBBHCK002.class);
                select_pp.putExtra("tag", "tool_brand");
                select_pp.putExtra("supplierId", gysid.toString());
                select_pp.putExtra("tradeId", ywxid.toString());
                startActivityForResult(select_pp, 1);
                break;
            case R.id.layout_shdz:
            // The address, contact and phone rows all open the same address picker, scoped to the
            // organisation id kept in preferences.
            case R.id.layout_shr:
            case R.id.layout_lxdh:
                if (isAutoChecking) break;
                Intent select_shdz = new Intent();
                select_shdz.setClass(ZBDD003.this, ZBBHCK002.class);
                select_shdz.putExtra("tag", "tool_receive_address");
                select_shdz.putExtra("JXSID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                startActivityForResult(select_shdz, 1);
                break;
            case R.id.layout_liuyan:
                yjfk006 = new Intent(ZBDD003.this, GTYW003.class);
                // Request 60 opens GTYW003 with the current note text. Its result is accepted only
                // with result code 2.
                yjfk006.putExtra("dataLiuYan", tvLiuyanValue.getText().toString()); // 要传递的数据
                startActivityForResult(yjfk006, 60);
                break;
            case R.id.layout_yqsdrq:
                // The picker range runs from the current minute to the fixed end date, and both
                // use this same pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                final String now = sdf.format(new Date());
                customDatePicker = new CustomDatePicker(ZBDD003.this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long time, String select) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        Date d = new Date();
                        d.setTime(time);
                        // The chosen time is shown with minutes, while yqsdrq keeps the raw
                        // millisecond value that doFinish sends.
                        String date = sdf.format(d);
                        tvYqsdrqValue.setText(date);
                        yqsdrq = BigInteger.valueOf(time);
                    }
                }, now, "2099-01-01 00:00");
                customDatePicker.showSpecificTime(true);
                customDatePicker.setIsLoop(true);
                customDatePicker.setCompareAble(true);
                customDatePicker.show(now);
                break;
            case R.id.layout_remark:
                // Request 40 reuses the same editor with a remark title and hint. Its result is
                // also accepted only with result code 2.
                yjfk006 = new Intent(ZBDD003.this, GTYW003.class);
                yjfk006.putExtra("dataLiuYan", tvRemarkValue.getText().toString());// 要传递的数据
                yjfk006.putExtra("titleStr", getString(R.string.remark2));
                yjfk006.putExtra("hint", getString(R.string.pleseInputRemarkContent));
                startActivityForResult(yjfk006, 40);
                break;
            case R.id.btn_add_standard_list:
                if (isAutoChecking) break;
                if (StringUtils.isEmpty(tvGysValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseSalerOrg));
                    break;
                }
                if (StringUtils.isEmpty(tvYwxValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
                    break;
                }
                if (StringUtils.isEmpty(tvPpValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
                    break;
                }
                // Unlike the scattered-tools button, this one also needs a contract id, which is
                // sent as "HTID".
                if (TextUtils.isEmpty(contact_id)) {
                    ToastUtil.showToast(getString(R.string.ContactIdIsEmpty));
                    break;
                }

                Intent addStandardList = new Intent(ZBDD003.this, ZBDD006.class);
                addStandardList.putExtra("YWXID", ywxid.toString());
                addStandardList.putExtra("PPID", ppid.toString());
                addStandardList.putExtra("HTID", contact_id);
                // The current template selection is passed in. The result (request 80) replaces
                // the whole list.
                addStandardList.putExtra("TemplateList", templatesList);
                startActivityForResult(addStandardList, 80);
                break;
            case R.id.btn_add_scattered_parts:
                if (isAutoChecking) break;
                if (StringUtils.isEmpty(tvGysValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseSalerOrg));
                    break;
                }
                if (StringUtils.isEmpty(tvYwxValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
                    break;
                }
                if (StringUtils.isEmpty(tvPpValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
                    break;
                }

                Intent addScatteredParts = new Intent(ZBDD003.this, ZBDD005.class);
                addScatteredParts.putExtra("YWXID", ywxid.toString());
                addScatteredParts.putExtra("PPID", ppid.toString());
                // The current tool selection is passed in. The result (request 70) replaces the
                // whole list.
                addScatteredParts.putExtra("ToolList", toolsList);
                startActivityForResult(addScatteredParts, 70);
                break;
        }
    }

    /**
     * 展示共选择多少件
     */
    private void showTotalSelect() {

        // For each list, t counts the entries (kinds) and ts adds up each entry's SL (pieces). For
        // example, two templates with SL 3 and 5 give t = 2 and ts = 8, which are formatted into
        // KindAndPiece as "2" and "8".
        BigInteger t = new BigInteger("0"), ts = new BigInteger("0");
        for (TemplateSelectModel model : templatesList) {
            t = t.add(BigInteger.ONE);
            ts = ts.add(model.getSL());
        }
        tvTz.setText(getString(R.string.Suit) + String.format(getString(R.string.KindAndPiece), t.toString(), ts.toString()));

        t = new BigInteger("0");
        ts = new BigInteger("0");
        for (ToolSelectModel model : toolsList) {
            t = t.add(BigInteger.ONE);
            ts = ts.add(model.getSL());
        }
        tvSj.setText(getString(R.string.ScatteredParts) + String.format(getString(R.string.KindAndPiece), t.toString(), ts.toString()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //0,CANCEL -1,OK
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            // A new supplier is applied only when its name differs from the one shown, so choosing
            // the same name again keeps everything. A change clears the business line, brand,
            // contract and both item lists, then checkYWX tries to fill the business line
            // automatically. isAutoChecking is false here, so checkYWX shows the progress bar
            // itself.
            if (tag.equals("tool_supplier")) {
                if (!name.equals(tvGysValue.getText().toString())) {
                    gysid = new BigInteger(id);
                    tvGysValue.setText(name);
                    ywxid = null;
                    tvYwxValue.setText("");
                    ppid = null;
                    tvPpValue.setText("");
                    contact_id = null;
                    templatesList.clear();
                    toolsList.clear();
                    zbdd003Adapter.notifyDataSetChanged();
                    showTotalSelect();
                    checkYWX();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else if (tag.equals("tool_business_line")) {
                // A business-line change clears the brand and contract and lets checkPP try to
                // fill the brand. Unlike a supplier change, the item lists are kept.
                if (!name.equals(tvYwxValue.getText().toString())) {
                    ywxid = new BigInteger(id);
                    tvYwxValue.setText(name);
                    ppid = null;
                    tvPpValue.setText("");
                    contact_id = null;
                    checkPP();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else if (tag.equals("tool_brand")) {
                if (!name.equals(tvPpValue.getText().toString())) {
                    ppid = new BigInteger(id);
                    tvPpValue.setText(name);
                    // When a brand is picked, the contract id comes from the picker instead of the
                    // matching done in checkPP.
                    contact_id = data.getStringExtra("contact_id");
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else if (tag.equals("tool_receive_address")) {
                GJModel007.AddresssEntity selectEntity = (GJModel007.AddresssEntity) data.getExtras().getSerializable("data");
                if (selectEntity != null) {
                    // The address is replaced only when its GUID differs from the current one.
                    if (addresss == null || !addresss.getGUID().equals(selectEntity.getGUID())) {
                        addresss = selectEntity;
                        tvShdzValue.setText(Util.objectTostring(addresss.getDZ()));
                        tvShrValue.setText(Util.objectTostring(addresss.getLXR()));
                        tvLxdhValue.setText(Util.objectTostring(addresss.getLXDH()));
                    }
                }
            }
        } else if (requestCode == 40 && resultCode == 2) {
            String backDate = data.getStringExtra("data");
            // A missing text becomes an empty string.
            backDate = (backDate != null) ? backDate : "";
            tvRemarkValue.setText(Util.objectTostring(backDate));
        } else if (requestCode == 50 && resultCode == RESULT_OK) {//at
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                arrSelectData = (ArrayList<GJModel008.BMYHBEntity>) bundle.getSerializable("data");
            } else {
                arrSelectData = null;
            }

            // 被@人姓名Show
            StringBuffer atNames = new StringBuffer("");
            if (arrSelectData != null) {
                for (GJModel008.BMYHBEntity bmyhbConfig : arrSelectData) {
                    atNames.append("@" + bmyhbConfig.getName());
                }
            }
            tvAtwhoValue.setText(atNames.toString());
        } else if (requestCode == 60 && resultCode == 2) {
            String backDate = data.getStringExtra("data");
            backDate = (backDate != null) ? backDate : "";
            tvLiuyanValue.setText(Util.objectTostring(backDate));
        } else if (requestCode == 70 && resultCode == RESULT_OK) {//返回零散工具的选择列表
            ArrayList<ToolSelectModel> result = (ArrayList<ToolSelectModel>) data.getSerializableExtra("result");
            // The returned list replaces the old selection completely. A null result leaves the
            // list empty.
            toolsList.clear();
            if (result != null) {
                toolsList.addAll(result);
            }
            zbdd003Adapter.notifyDataSetChanged();

            tvNoData.setVisibility((toolsList.size() == 0 && templatesList.size() == 0) ? View.VISIBLE : View.GONE);
            showTotalSelect();
        } else if (requestCode == 80 && resultCode == RESULT_OK) {//返回标准清单的选择列表
            ArrayList<TemplateSelectModel> result = (ArrayList<TemplateSelectModel>) data.getSerializableExtra("result");
            // Same replacement as for tools, applied to the template list.
            templatesList.clear();
            if (result != null) {
                templatesList.addAll(result);
            }
            zbdd003Adapter.notifyDataSetChanged();

            tvNoData.setVisibility((toolsList.size() == 0 && templatesList.size() == 0) ? View.VISIBLE : View.GONE);
            showTotalSelect();
        }
    }


    /**
     * First step of the chain. It raises the flag and the progress bar, which the later steps
     * inherit. A single returned address is filled in; zero or several leave the fields for the
     * user. The chain goes on to checkGYS whether this request succeeds or fails.
     */
    private void checkAddress() {
        isAutoChecking = true;
        setProgressBar("");
        Map<String, String> arrS = new HashMap<>();
        arrS.put("SSJGID", "" + PreferenceController.getPreferenceZZJGID());
        arrS.put("SFLX", "1");
        GJDDNet.GetToolsOrderAddress(arrS, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) return;
                GJModel007 model007 = (GJModel007) obj;
                if (model007 != null && model007.getAddresss() != null && model007.getAddresss().size() == 1) {
                    addresss = model007.getAddresss().get(0);
                    tvShdzValue.setText(Util.objectTostring(model007.getAddresss().get(0).getDZ()));
                    tvShrValue.setText(Util.objectTostring(model007.getAddresss().get(0).getLXR()));
                    tvLxdhValue.setText(Util.objectTostring(model007.getAddresss().get(0).getLXDH()));
                }
                checkGYS();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                checkGYS();
            }
        });
    }

    /**
     * Called only from checkAddress, so the flag is normally already set and the progress bar is
     * not shown twice. A single supplier is filled in and the chain moves on to checkYWX. Any
     * other count, or a failure, ends the chain by closing the progress bar and clearing the flag.
     */
    private void checkGYS() {
        if (!isAutoChecking) {
            isAutoChecking = true;
            setProgressBar("");
        }
        Map<String, String> arrS = new HashMap<>();
        arrS.put("HTLX", "0");
        arrS.put("identity", "lower");
        GJDDNet.GetToolsOrderCondition(arrS, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) return;
                GJModel006 model = (GJModel006) obj;
                if (model != null && model.getSupplier() != null && model.getSupplier().size() == 1) {
                    //如果有且仅有一个供应商
                    gysid = model.getSupplier().get(0).getId();
                    tvGysValue.setText(Util.objectTostring(model.getSupplier().get(0).getName()));
                    checkYWX();
                } else {
                    closeProgress();
                    isAutoChecking = false;
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
                isAutoChecking = false;
            }
        });
    }

    /**
     * Runs as part of the chain or after a manual supplier change, in which case it raises the
     * flag and progress bar itself. Without a supplier id it ends at once. A single business line
     * is filled in and the chain moves on to checkPP; any other result ends it.
     */
    private void checkYWX() {
        if (gysid == null) {
            closeProgress();
            isAutoChecking = false;
            return;
        }
        if (!isAutoChecking) {
            isAutoChecking = true;
            setProgressBar("");
        }
        Map<String, String> arrS = new HashMap<>();
        arrS.put("HTLX", "0");
        arrS.put("identity", "lower");
        arrS.put("JFID", gysid.toString());
        GJDDNet.GetToolsOrderCondition(arrS, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) return;
                GJModel006 model = (GJModel006) obj;
                if (model != null && model.getBusiness_lines() != null && model.getBusiness_lines().size() == 1) {
                    //如果有且仅有一个业务线
                    ywxid = model.getBusiness_lines().get(0).getId();
                    tvYwxValue.setText(Util.objectTostring(model.getBusiness_lines().get(0).getName()));
                    checkPP();
                } else {
                    closeProgress();
                    isAutoChecking = false;
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
                isAutoChecking = false;
            }
        });
    }

    /**
     * Last step of the chain. It needs both the supplier and business-line ids, otherwise it ends
     * at once. A single brand is filled in, and then the first contract whose YWXID and PPID match
     * the chosen ids, compared as strings, supplies contact_id. If none matches, contact_id keeps
     * its current value, which both callers have left null. Every outcome ends the chain.
     */
    private void checkPP() {
        if (gysid == null) {
            closeProgress();
            isAutoChecking = false;
            return;
        }
        if (ywxid == null) {
            closeProgress();
            isAutoChecking = false;
            return;
        }
        if (!isAutoChecking) {
            isAutoChecking = true;
            setProgressBar("");
        }
        Map<String, String> arrS = new HashMap<>();
        arrS.put("HTLX", "0");
        arrS.put("identity", "lower");
        arrS.put("JFID", gysid.toString());
        arrS.put("YWXID", ywxid.toString());
        GJDDNet.GetToolsOrderCondition(arrS, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) return;
                GJModel006 model = (GJModel006) obj;
                if (model != null && model.getBrands() != null && model.getBrands().size() == 1) {
                    //如果有且仅有一个品牌
                    ppid = model.getBrands().get(0).getId();
                    tvPpValue.setText(Util.objectTostring(model.getBrands().get(0).getName()));

                    //都对得上的合同，拿第一个
                    if (model.getContracts() != null && model.getContracts().size() > 0) {
                        for (GJModel006.ContractsEntity entity : model.getContracts()) {
                            if (entity.getYWXID().toString().equals(ywxid.toString()) && entity.getPPID().toString().equals(ppid.toString())) {
                                contact_id = entity.getId().toString();
                                break;
                            }
                        }
                    }

                }
                closeProgress();
                isAutoChecking = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                closeProgress();
                isAutoChecking = false;
            }
        });
    }

    //提交订单
    private void doFinish() {
        // Guards against a second submit before the first one finishes. The right button's checks
        // ensure addresss is not null here.
        if (isDoFinish) return;
        isDoFinish = true;
        setProgressBar("");

        order order = new order();
        order.setDDLX("G");
        order.setDDMS(tvRemarkValue.getText().toString());
        if (yqsdrq != null)
            order.setDHRQ(yqsdrq);
        // An empty contract id is sent as null instead of being parsed.
        order.setGJHTID(TextUtils.isEmpty(contact_id) ? null : new BigInteger(contact_id));
        order.setPPID(ppid);
        order.setPPMC(tvPpValue.getText().toString());
        order.setYWXID(ywxid);
        order.setYWXMC(tvYwxValue.getText().toString());
        order.setRKCKID(addresss.getGLCKID());
        // The delivery address and the value from getCKMC are joined by a newline into one text.
        order.setSHDZ(addresss.getDZ() + "\n" + addresss.getCKMC());
        order.setSHDZID(addresss.getGUID());
        order.setSHJXSID(gysid);
        order.setSHJXSMC(tvGysValue.getText().toString());
        order.setSHJXSJGZT("1");
        order.setSHLXR(addresss.getLXR());
        order.setSHLXRDH(addresss.getLXDH());
        order.setSHLXRID(addresss.getLXRID());

        // These local lists shadow the fields of the same name, which is why the loops below read
        // the fields through this.
        List<templates> templatesList = new ArrayList<>();
        List<tools> toolsList = new ArrayList<>();

        for (TemplateSelectModel model : this.templatesList) {
            templates t = new templates();
            t.setMBID(model.getTemplatesEntity().getGUID());
            t.setMBBH(model.getTemplatesEntity().getMBBH());
            // Quantities are narrowed from BigInteger to long with longValue.
            t.setSL(model.getSL().longValue());
            templatesList.add(t);
        }

        for (ToolSelectModel model : this.toolsList) {
            tools t = new tools();
            t.setGJID(model.getToolsEntity().getGUID());
            t.setGJBH(model.getToolsEntity().getGJBH());
            t.setSL(model.getSL().longValue());
            toolsList.add(t);
        }

        // An empty list is put under "templates" or "tools" so the request still carries that key.
        // A non-empty list is merged in through the same Util conversion used for the order.
        Map<String, Object> map = Util.modelToDictionaryWithModelName(order, true);
        if (templatesList.size() == 0) {
            map.put("templates", templatesList);
        } else {
            map.putAll(Util.modelToDictionaryWithModelName(templatesList, true));
        }
        if (toolsList.size() == 0) {
            map.put("tools", toolsList);
        } else {
            map.putAll(Util.modelToDictionaryWithModelName(toolsList, true));
        }
        GJDDNet.beFinishCreateOrder(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) return;
                // The order id is taken from the NULLModel result, or null when no result object
                // came back.
                sendAtWhoMessage(obj == null ? null : ((NULLModel) obj).getOrderId());
                Intent intent = new Intent(ZBDD003.this, ZBDD001.class);
                // CLEAR_TOP together with SINGLE_TOP brings an existing ZBDD001 to the top and
                // closes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();

                closeProgress();
                isDoFinish = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                // Shows the server's message and re-enables submitting, so the user can try again.
                ToastUtil.showToast(msg);
                closeProgress();
                isDoFinish = false;
            }
        });

    }

    /**
     * Sends the note to the @-selected people, keyed on the new order's id. Nothing is sent when no
     * one is selected, and the result is not waited for.
     */
    private void sendAtWhoMessage(BigInteger objectId) {
        if (arrSelectData != null && arrSelectData.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10002"));
            atWhoModel.setBusinessId(new BigInteger("10232"));
            // May be null when the order response carried no object.
            atWhoModel.setObjectId(objectId);
            atWhoModel.setContent(tvLiuyanValue.getText().toString());
            atWhoModel.setObjectType("1");
            ArrayList<BigInteger> toUsers = new ArrayList<>();
            for (GJModel008.BMYHBEntity entity : arrSelectData) {
                // Each person's id is turned into a BigInteger through its string form.
                toUsers.add(new BigInteger("" + entity.getId()));
            }
            atWhoModel.setToUsers(toUsers);
            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
            });
        }
    }

    /**
     * Plain holder that doFinish fills from the form and the chosen address and then passes to
     * Util.modelToDictionaryWithModelName to build the request map. As an inner class, each
     * instance is tied to this activity.
     */
    public class order {

        /**
         * 订单类型
         */
        private String DDLX;
        /**
         * 工具合同ID
         */
        private BigInteger GJHTID;
        /**
         * 品牌名称
         */
        private String PPMC;
        /**
         * 品牌ID
         */
        private BigInteger PPID;
        /**
         * 业务线名称
         */
        private String YWXMC;
        /**
         * 业务线id
         */
        private BigInteger YWXID;
        /**
         * 订单描述（备注）
         */
        private String DDMS;


        /**
         * 要求到货日期
         */
        private BigInteger DHRQ;
        /**
         * 收货地址
         */
        private String SHDZ;
        /**
         * 收货地址ID
         */
        private BigInteger SHDZID;

        private BigInteger SHXZQHID;

        /**
         * 收货机构ID
         */
        private BigInteger SHJXSID;

        /**
         * 收货机构名称
         */
        private String SHJXSMC;

        /**
         * 收货机构状态
         */
        private String SHJXSJGZT;
        /**
         * 收货联系人
         */
        private String SHLXR;

        /**
         * 收货联系人电话
         */
        private String SHLXRDH;

        /**
         * 收货联系人ID
         */
        private BigInteger SHLXRID;
        /**
         * 入库仓库ID
         */
        private BigInteger RKCKID;

        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public BigInteger getGJHTID() {
            return GJHTID;
        }

        public void setGJHTID(BigInteger GJHTID) {
            this.GJHTID = GJHTID;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public BigInteger getYWXID() {
            return YWXID;
        }

        public void setYWXID(BigInteger YWXID) {
            this.YWXID = YWXID;
        }

        public String getYWXMC() {
            return YWXMC;
        }

        public void setYWXMC(String YWXMC) {
            this.YWXMC = YWXMC;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public BigInteger getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(BigInteger SHDZID) {
            this.SHDZID = SHDZID;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
        }

        public String getSHJXSJGZT() {
            return SHJXSJGZT;
        }

        public void setSHJXSJGZT(String SHJXSJGZT) {
            this.SHJXSJGZT = SHJXSJGZT;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getSHLXRDH() {
            return SHLXRDH;
        }

        public void setSHLXRDH(String SHLXRDH) {
            this.SHLXRDH = SHLXRDH;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public BigInteger getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(BigInteger SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }
    }

    /**
     * One entry per selected standard list. doFinish copies the template GUID, number and quantity
     * into it before the list is converted for the request.
     */
    public class templates {

        /**
         * 标准清单编号
         */
        String MBBH;
        /**
         * 标准清单ID
         */
        BigInteger MBID;
        /**
         * 数量
         */
        long SL;

        public String getMBBH() {
            return MBBH;
        }

        public void setMBBH(String MBBH) {
            this.MBBH = MBBH;
        }

        public BigInteger getMBID() {
            return MBID;
        }

        public void setMBID(BigInteger MBID) {
            this.MBID = MBID;
        }

        public long getSL() {
            return SL;
        }

        public void setSL(long SL) {
            this.SL = SL;
        }
    }

    /**
     * One entry per selected scattered tool. doFinish copies the tool GUID, number and quantity
     * into it before the list is converted for the request.
     */
    public class tools {

        /**
         * 工具编号
         */
        String GJBH;
        /**
         * 工具ID
         */
        BigInteger GJID;
        /**
         * 数量
         */
        long SL;

        public String getGJBH() {
            return GJBH;
        }

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public BigInteger getGJID() {
            return GJID;
        }

        public void setGJID(BigInteger GJID) {
            this.GJID = GJID;
        }

        public long getSL() {
            return SL;
        }

        public void setSL(long SL) {
            this.SL = SL;
        }
    }


}
