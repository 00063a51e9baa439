/*
 * Builds a slide-in filter panel of five rows (order type, purchaser, overdue status, hospital,
 * doctor name) and returns the chosen values to the host DDSH001 activity. Every row bean lives
 * permanently in saveList, while the inherited itemBeanList holds the visible rows; both lists
 * share the same FilterItemBean objects, so an edit through either list shows in both. Tapping a
 * row opens a bottom choose dialog that is created on first use, and its completion listener
 * writes the choice into the row bean and refreshes the adapter. Choosing an order type resets the
 * dependent rows and can hide all but the first two rows. Before the purchaser and hospital
 * dialogs are shown, they are given the current order type or purchaser id and drop their cached
 * lists when that value has changed.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.base.BaseFilterFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDSH001FilterFragment extends BaseFilterFragment implements View.OnClickListener {

    /**
     * Each dialog is created on the first tap of its row and then kept, so its loaded list and
     * selection survive until onDestroyView dismisses it and nulls the field.
     */
    private DDLXBottomChooseDialog ddlxBottomChooseDialog = null;
    private YQZTBottomChooseDialog yqztBottomChooseDialog = null;
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;

    /**
     * Holds all five rows in a fixed order (0 order type, 1 purchaser, 2 overdue status, 3
     * hospital, 4 doctor). Code that resets rows or reads the final values indexes this list,
     * because rows 2 to 4 may be missing from itemBeanList.
     */
    private List<FilterItemBean> saveList = new ArrayList<>();

    @Override
    protected void initUI() {

        // The "" data bean matches the data bean of the preselected first option in
        // DDLXBottomChooseDialog, so the row starts out equal to that option.
        FilterItemBean<String> ddlxItem = new FilterItemBean<>();
        ddlxItem.setTitle(getString(R.string.orderType));
        ddlxItem.setShowTitle(true);
        ddlxItem.setContent(getString(R.string.qbwz));
        ddlxItem.setHint("");
        ddlxItem.setDataBean("");
        itemBeanList.add(ddlxItem);
        saveList.add(ddlxItem);

        // No content or data bean is set here, so the purchaser id starts as null and btn_sure
        // sends null until a purchaser is picked.
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserItem = new FilterItemBean<>();
        purchaserItem.setTitle(getString(R.string.purchaser));
        purchaserItem.setShowTitle(true);
        purchaserItem.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(purchaserItem);
        saveList.add(purchaserItem);

        // Starts with the same qbwz text and "" bean as the first YQZTBottomChooseDialog option.
        FilterItemBean<String> yqztItem = new FilterItemBean<>();
        yqztItem.setTitle(getString(R.string.overdue_status));
        yqztItem.setShowTitle(true);
        yqztItem.setContent(getString(R.string.qbwz));
        yqztItem.setHint("");
        yqztItem.setDataBean("");
        itemBeanList.add(yqztItem);
        saveList.add(yqztItem);

        // Its data bean also starts as null. The hospital list it opens is scoped by the purchaser
        // chosen in row 1.
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalItem = new FilterItemBean<>();
        hospoitalItem.setTitle(getString(R.string.hospital));
        hospoitalItem.setShowTitle(true);
        hospoitalItem.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(hospoitalItem);
        saveList.add(hospoitalItem);

        FilterItemBean<String> doctorItem = new FilterItemBean<>();
        doctorItem.setTitle(getString(R.string.doctor));
        doctorItem.setShowTitle(true);
        doctorItem.setHint(getString(R.string.PleaseInputDoctorName));

        // This is the only row marked as an edit item. btn_sure reads the doctor filter from this
        // row's content, not from its data bean.
        doctorItem.setEditItem(true);
        itemBeanList.add(doctorItem);
        saveList.add(doctorItem);

        // Fills the list with the five rows just added to itemBeanList.
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // item控件被点击的回调
                hideSoftInputWindow();
                // The position indexes itemBeanList. Rows 0 and 1 always sit first, so positions 2
                // and 3 can only be tapped while all five rows are visible. Position 4 (doctor)
                // has no branch here.
                if (position == 0) {// 单据类型
                    // The listener is attached only once, when the dialog is created, so the same
                    // callback handles every later completion.
                    if (ddlxBottomChooseDialog == null) {
                        ddlxBottomChooseDialog = new DDLXBottomChooseDialog(getActivity());

                        ddlxBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<String>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<String>> objects) {
                                // Nothing changes when the picked content equals the row's current
                                // content, so picking the same order type again keeps the
                                // dependent rows. The callback uses the first model in the list as
                                // the choice.
                                if (objects != null && !Util.objectTostring(objects.get(0).getContent()).equals(itemBeanList.get(0).getContent())) {
                                    FilterItemBean<String> ddlxItem = (FilterItemBean<String>) itemBeanList.get(0);
                                    ddlxItem.setContent(objects.get(0).getContent());
                                    ddlxItem.setDataBean(objects.get(0).getDataBean());

                                    // The dependent rows are reached through saveList because they
                                    // may not be in itemBeanList at the moment. Each is reset
                                    // whether it is visible or hidden.
                                    FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) saveList.get(1);
                                    purchaserItem.setContent("");
                                    purchaserItem.setDataBean(null);
                                    if (purchaserBottomChooseDialog != null) {
                                        // Clearing the stored contract type and list makes sure
                                        // the purchaser dialog reloads. Opening row 1 later
                                        // compares this value with row 0's bean again (see the
                                        // position 1 branch).
                                        purchaserBottomChooseDialog.setContractType(null);
                                        purchaserBottomChooseDialog.clearData();
                                    }

                                    FilterItemBean<String> yqztItem = (FilterItemBean<String>) saveList.get(2);
                                    yqztItem.setContent(getString(R.string.qbwz));
                                    yqztItem.setDataBean("");

                                    FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) saveList.get(3);
                                    hospoitalItem.setContent("");
                                    hospoitalItem.setDataBean(null);
                                    if (hospoitalBottomChooseDialog != null) {
                                        // The hospital dialog forgets the old purchaser scope.
                                        // With a null id its next load falls back to the
                                        // preference organization id.
                                        hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                                        hospoitalBottomChooseDialog.clearData();
                                    }

                                    FilterItemBean<String> doctorItem = (FilterItemBean<String>) saveList.get(4);
                                    doctorItem.setContent("");
                                    doctorItem.setDataBean(null);

                                    // Rebuilds the visible rows from saveList. Picking qbwz or ss
                                    // shows all five rows; any other option leaves only order type
                                    // and purchaser. For example, picking bh (bean "1") gives two
                                    // rows and picking ss (bean "2") gives five.
                                    itemBeanList.clear();

                                    if (Util.objectTostring(objects.get(0).getContent()).equals(getString(R.string.qbwz)) || Util.objectTostring(objects.get(0).getContent()).equals(getString(R.string.ss))) {
                                        itemBeanList.addAll(saveList);
                                    } else {
                                        itemBeanList.add(saveList.get(0));
                                        itemBeanList.add(saveList.get(1));
                                    }

                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    // The dialog is shown on every tap, whether it was created just now or kept
                    // from before.
                    ddlxBottomChooseDialog.show();
                } else if (position == 1) {// 采购方
                    if (purchaserBottomChooseDialog == null) {
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> objects) {
                                if (objects != null) {
                                    // A selected first model means a purchaser was chosen. An
                                    // unselected one is read as clearing the choice, which empties
                                    // the row.
                                    if (objects.get(0).isSelected()) {
                                        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) itemBeanList.get(1);
                                        purchaserItem.setContent(objects.get(0).getContent());
                                        purchaserItem.setDataBean(objects.get(0).getDataBean());
                                        // More than two visible rows means overdue status and
                                        // hospital are shown. A new purchaser resets both so no
                                        // hospital from the old purchaser remains. The hospital
                                        // dialog itself is cleared later, when row 3 is opened and
                                        // the purchaser id differs.
                                        if (itemBeanList.size() > 2) {
                                            FilterItemBean<String> zbzName = (FilterItemBean<String>) saveList.get(2);
                                            zbzName.setContent(getString(R.string.qbwz));
                                            zbzName.setDataBean("");
                                            FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> zbzlx = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) saveList.get(3);
                                            zbzlx.setContent("");
                                            zbzlx.setDataBean(null);
                                        }
                                    } else {
                                        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) itemBeanList.get(1);
                                        purchaserItem.setContent("");
                                        purchaserItem.setDataBean(null);
                                    }
                                    // Only the changed rows are refreshed. Rows 2 and 3 are
                                    // notified only when they exist in itemBeanList.
                                    adapter.notifyItemChanged(1);
                                    if (itemBeanList.size() > 2) {
                                        adapter.notifyItemChanged(2);
                                        adapter.notifyItemChanged(3);
                                    }
                                }
                            }
                        });
                    }
                    // Keeps the purchaser dialog's contract type in step with row 0. Row 0's bean
                    // is "" for qbwz, which is non-null, so this branch stores "" too. Whenever
                    // the stored value differs, the cached list is cleared so that the next load
                    // sends the new type.
                    if (itemBeanList.get(0).getDataBean() != null) {
                        String ddlx = (String) (itemBeanList.get(0).getDataBean());// 单据类型
                        if (!Util.objectTostring(purchaserBottomChooseDialog.getContractType()).equals(Util.objectTostring(ddlx))) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(ddlx);
                        }
                    } else {// 全部
                        // The clear and reset happen only when a type is still stored, which
                        // avoids a needless reload when both sides are already null.
                        if (purchaserBottomChooseDialog.getContractType() != null) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(null);
                        }
                    }
                    purchaserBottomChooseDialog.show();
                } else if (position == 2) {// 延期状态
                    if (yqztBottomChooseDialog == null) {
                        yqztBottomChooseDialog = new YQZTBottomChooseDialog(getActivity());


                        yqztBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<String>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<String>> objects) {
                                // As with the order type row, a choice identical to the current
                                // content causes no update.
                                if (objects != null && !Util.objectTostring(objects.get(0).getContent()).equals(itemBeanList.get(2).getContent())) {
                                    FilterItemBean<String> yqztItem = (FilterItemBean<String>) itemBeanList.get(2);
                                    yqztItem.setContent(objects.get(0).getContent());
                                    yqztItem.setDataBean(objects.get(0).getDataBean());

                                    adapter.notifyItemChanged(2);
                                }
                            }
                        });
                    }
                    yqztBottomChooseDialog.show();
                } else if (position == 3) {// 医院
                    if (hospoitalBottomChooseDialog == null) {
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());

                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> objects) {
                                if (objects != null) {
                                    if (objects.get(0).isSelected()) {
                                        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) itemBeanList.get(3);
                                        hospoitalItem.setContent(objects.get(0).getContent());
                                        hospoitalItem.setDataBean(objects.get(0).getDataBean());
                                    } else {
                                        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) itemBeanList.get(3);
                                        hospoitalItem.setContent("");
                                        hospoitalItem.setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(3);
                                }
                            }
                        });
                    }
                    // The hospital dialog is scoped to the chosen purchaser's id, turned into a
                    // string. A change of purchaser clears its cached list so that the next load
                    // asks for that purchaser's hospitals.
                    if (itemBeanList.get(1).getDataBean() != null) {
                        String authorizeOrganizationId = Util.objectTostring(((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean()).getId());
                        if (!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(authorizeOrganizationId)) {
                            // 上一次选中的采购方和当前选中的采购方不是同一个，则需要清除一下数据
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    } else {// 未选中的采购方
                        // With no purchaser chosen, a previously stored id is dropped, so the
                        // dialog falls back to the preference organization id.
                        if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null) {
                            // 上一次选中的采购方和当前选中的采购方不是同一个，则需要清除一下数据
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }
                    hospoitalBottomChooseDialog.show();


                }
            }
        });

        // Taps on rootView also pass through onClick, and its only effect for such a tap is to
        // hide the keyboard.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first for every click, including the reset and sure buttons.
        hideSoftInputWindow();
        switch (v.getId()) {
            case R.id.btn_reset:
                // Restores all five rows, so that indexes 0 to 4 of itemBeanList match saveList
                // again before the rows are reset by position.
                itemBeanList.clear();
                itemBeanList.addAll(saveList);

                FilterItemBean<String> ddlxbbItem = (FilterItemBean<String>) itemBeanList.get(0);
                ddlxbbItem.setContent(getString(R.string.qbwz));
                ddlxbbItem.setDataBean("");

                // Index 1 holds the purchaser row. Its dialog's list is cleared here, but its
                // stored contract type is kept; the position 1 branch brings it back in step on
                // the next open.
                FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalItem2 = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) itemBeanList.get(1);
                hospoitalItem2.setContent("");
                hospoitalItem2.setDataBean(null);
                if (purchaserBottomChooseDialog != null) {
                    purchaserBottomChooseDialog.clearData();
                }

                FilterItemBean<String> zbzNameItem2 = (FilterItemBean<String>) itemBeanList.get(2);
                zbzNameItem2.setContent(getString(R.string.qbwz));
                zbzNameItem2.setDataBean("");

                FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> zbzlxItem2 = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) itemBeanList.get(3);
                zbzlxItem2.setContent("");
                zbzlxItem2.setDataBean(null);
                // The hospital dialog also loses its purchaser scope, so its next load uses the
                // preference organization id.
                if (hospoitalBottomChooseDialog != null) {
                    hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                    hospoitalBottomChooseDialog.clearData();
                }
                FilterItemBean<String> doctorItem2 = (FilterItemBean<String>) itemBeanList.get(4);
                doctorItem2.setContent("");
                doctorItem2.setDataBean(null);
                // A full refresh is needed because the number of visible rows may have changed
                // from two to five.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_sure://数据的返回

                // Values are read from saveList so rows hidden by the order type still answer.
                // Those rows were reset when they were hidden, so they give "" for overdue status,
                // null for the hospital id and "" for the doctor.
                FilterItemBean<String> ddlxItem = (FilterItemBean<String>) saveList.get(0);// 单据类型
                FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) saveList.get(1);//采购方
                FilterItemBean<String> yqztItem = (FilterItemBean<String>) saveList.get(2);// 延期状态
                FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalItem = (FilterItemBean<SSDDsupplierMode001.Authorized_Organizations>) saveList.get(3);// 医院
                FilterItemBean<String> doctorItem = (FilterItemBean<String>) saveList.get(4);// 医生

                String ddlx = ddlxItem.getDataBean();
                // The purchaser and hospital filters are sent as ids from the
                // Authorized_Organizations beans, and as null when nothing is chosen.
                BigInteger purchaser = purchaserItem.getDataBean() == null ? null : purchaserItem.getDataBean().getId();
                String yqdb = yqztItem.getDataBean();
                BigInteger hospoital = hospoitalItem.getDataBean() == null ? null : hospoitalItem.getDataBean().getId();
                // The doctor filter is the row's typed content, not a data bean.
                String doctor = doctorItem.getContent();

                ((DDSH001) getActivity()).onFilterComplete(ddlx, purchaser, yqdb, hospoital, doctor);
                break;
        }
    }


    /**
     * Needs an attached activity. The keyboard is hidden only when the input method is active and
     * a view currently has focus, since that view supplies the window token.
     */
    private void hideSoftInputWindow() {// 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        if (imm != null && imm.isActive() && currentFocus != null) {//如果开启
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each dialog is dismissed and dropped so that none outlives the view. A new view creates
     * fresh dialogs, which reload their data.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftInputWindow();
        if (ddlxBottomChooseDialog != null) {
            ddlxBottomChooseDialog.dismiss();
            ddlxBottomChooseDialog = null;
        }

        if (yqztBottomChooseDialog != null) {
            yqztBottomChooseDialog.dismiss();
            yqztBottomChooseDialog = null;
        }
        if (purchaserBottomChooseDialog != null) {
            purchaserBottomChooseDialog.dismiss();
            purchaserBottomChooseDialog = null;
        }
        if (hospoitalBottomChooseDialog != null) {
            hospoitalBottomChooseDialog.dismiss();
            hospoitalBottomChooseDialog = null;
        }
    }

    /**
     * Offers four fixed order type options. The chosen option's bean becomes row 0's data bean and
     * later the purchaser dialog's contractType.
     */
    static class DDLXBottomChooseDialog extends BaseBottomChooseCommonDialog<String> {

        public DDLXBottomChooseDialog(Activity context) {
            super(context, false, false, false, false);

        }

        @Override
        protected void loadData() {
            // Both lists are cleared first, so calling loadData again rebuilds the options instead
            // of adding them a second time.
            objectsAll.clear();
            objectsShow.clear();
            ItemModel<String> qbdb = new ItemModel<>();
            qbdb.setContent(getContext().getString(R.string.qbwz));
            // The first option carries "" and starts selected. An empty contractType makes the
            // purchaser request leave out the contractType parameter.
            qbdb.setDataBean("");
            qbdb.setSelected(true);
            objectsAll.add(qbdb);
            objectsShow.add(qbdb);

            ItemModel<String> bh = new ItemModel<>();
            bh.setContent(getContext().getString(R.string.bh));
            // These bean codes ("1", "2", "5") are the values sent on as contractType. The
            // position 0 listener shows all rows only for the qbwz and ss options.
            bh.setDataBean("1");
            bh.setSelected(false);
            objectsAll.add(bh);
            objectsShow.add(bh);


            ItemModel<String> ss = new ItemModel<>();
            ss.setContent(getContext().getString(R.string.ss));
            ss.setDataBean("2");
            ss.setSelected(false);
            objectsAll.add(ss);
            objectsShow.add(ss);

            ItemModel<String> js = new ItemModel<>();
            js.setContent(getContext().getString(R.string.js));
            js.setDataBean("5");
            js.setSelected(false);
            objectsAll.add(js);
            objectsShow.add(js);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the purchaser list from the server for the current contract type, sorts it by
     * first-letter group and builds the side letter index shown next to it.
     */
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        /**
         * The value last given by the fragment: "" or an order type code, or null after a reset.
         * It is read on each load to build the request parameters.
         */
        private String contractType;// 单据类型

        public PurchaserBottomChooseDialog(Activity context) {
            super(context, false, false, false);

            // Turns on the side letter bar and the adapter's catalog headers for this list.
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        @Override
        protected void loadData() {
            // The flag stops a second request while one is in flight. Each callback branch resets
            // it, so later loads can run after a success, an empty result or a failure.
            if (isLoading) return;// 正在加载数据返回

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            Map<String, Object> parms = new HashMap<>();
            // The base organization id always comes from the stored preference and is sent as a
            // string.
            parms.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
            // An empty or null type sends no contractType at all. Any other type is sent, and
            // every type except "2" also adds authorizedOrganizationType "J". For example, "1"
            // gives contractType=1 and authorizedOrganizationType=J, while "2" gives only
            // contractType=2.
            if (!TextUtils.isEmpty(contractType)) {
                parms.put("contractType", contractType);
                if (!contractType.equals("2")) {
                    parms.put("authorizedOrganizationType", "J");
                }
            }
            parms.put("delete", true);
            // The request runs asynchronously, and the list, progress bar and side bar are all
            // updated in the callbacks.
            SSDDNet.chooseSupplierAll(parms, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    SSDDsupplierMode001 body = (SSDDsupplierMode001) data;
                    super.onSuccess(body);
                    // 获取到数据
                    List<SSDDsupplierMode001.Authorized_Organizations> authorized_organizationsList = body.getAuthorized_organizations();
                    // A null or empty list goes to the else branch, which shows the NoData toast
                    // and hides the side bar.
                    if (authorized_organizationsList != null && authorized_organizationsList.size() != 0) {
                        List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> objects = new ArrayList<>();

                        for (SSDDsupplierMode001.Authorized_Organizations authorized_organizations : authorized_organizationsList) {
                            BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations> itemModel = new BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>();
                            // The row text is the organization name passed through
                            // Util.objectTostring, and the whole organization bean is kept as the
                            // data bean for its id.
                            itemModel.setContent(Util.objectTostring(authorized_organizations.getName()));
                            itemModel.setDataBean(authorized_organizations);
                            itemModel.setSelected(false);
                            objects.add(itemModel);
                        }
                        // Sorts by the pinyin of each name's first character, upper-cased. Items
                        // whose letter group is "#" go last, items in "0~9" go first, and all
                        // others are ordered by pinyin. The "#" test runs first, so "#" against
                        // "0~9" returns 1 and "#" still sorts after it.
                        Collections.sort(objects, new Comparator<ItemModel>() {
                            @Override
                            public int compare(ItemModel a, ItemModel b) {
                                String pinyin1 = TextUtils.isEmpty(a.getContent()) ? "" : Cn2Spell.getPinYin(a.getContent().substring(0, 1)).toUpperCase();
                                String letter1 = Cn2Spell.getLetter(pinyin1);
                                String pinyin2 = TextUtils.isEmpty(b.getContent()) ? "" : Cn2Spell.getPinYin(b.getContent().substring(0, 1)).toUpperCase();
                                String letter2 = Cn2Spell.getLetter(pinyin2);

                                if (letter1.equals("#") && !letter2.equals("#")) {
                                    return 1;// 排在后
                                } else if (!letter1.equals("#") && letter2.equals("#")) {
                                    return -1;// 排在前
                                }

                                if (letter1.equals("0~9") && !letter2.equals("0~9")) {
                                    return -1;// 排在前
                                } else if (!letter1.equals("0~9") && letter2.equals("0~9")) {
                                    return 1;// 排在后
                                }

                                // Within the same group, the pinyin of the first characters
                                // decides, compared without regard to case. Equal pinyin returns
                                // 0, and Collections.sort is stable, so such items keep their
                                // server order.
                                return pinyin1.compareToIgnoreCase(pinyin2);
                            }
                        });

                        // Both lists receive the same sorted items and any previous entries are
                        // replaced.
                        objectsAll.clear();
                        objectsShow.clear();
                        objectsAll.addAll(objects);
                        objectsShow.addAll(objects);
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        // 侧边索引
                        sideBarList.clear();

                        // Builds one side bar label per run of items that share a letter group,
                        // dropping only neighbouring repeats. For example, items grouped A, A, B,
                        // B give the labels A, B.
                        for (int i = 0; i < objectsShow.size(); i++) {
                            String pinyin = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                            String letter = Cn2Spell.getLetter(pinyin);
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(letter)) {
                                    sideBarList.add(letter);
                                }
                            } else {
                                sideBarList.add(letter);
                            }
                        }

                        // The side bar takes a plain array, so the labels are copied in order.
                        String[] sidebarar = new String[sideBarList.size()];
                        for (int i = 0; i < sideBarList.size(); i++) {
                            sidebarar[i] = sideBarList.get(i);
                        }
                        sideBar.setDataResource(sidebarar);

                        // Choosing a label scrolls to the first shown item in that group, matched
                        // without regard to case. If no item matches, nothing scrolls.
                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {
                                for (int i = 0; i < objectsShow.size(); i++) {
                                    String pinyin = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                    String letter = Cn2Spell.getLetter(pinyin);
                                    if (selectStr.equalsIgnoreCase(letter)) {
                                        recyclerView.smoothScrollToPosition(i);
                                        return;
                                    }
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        // An empty result still clears the old entries, so no list from a previous
                        // contract type stays on screen.
                        ToastUtil.showToast(getContext().getString(R.string.NoData));
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        // 侧边索引
                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                    }
                }

                // On failure the list and side index are emptied and the loading flag is reset, so
                // opening the dialog can try the request again.
                @Override
                public void onFailure(long errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    objectsAll.clear();
                    objectsShow.clear();
                    adapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // 侧边索引
                    sideBarList.clear();
                    sideBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Offers three fixed overdue status options. The chosen bean ("", "0" or "1") is sent as the
     * overdue filter by btn_sure.
     */
    static class YQZTBottomChooseDialog extends BaseBottomChooseCommonDialog<String> {

        public YQZTBottomChooseDialog(Activity context) {
            super(context, false, false, false, false);

        }

        @Override
        protected void loadData() {
            // Clearing first keeps repeated loads from adding the options twice. The first option
            // carries "" and starts selected, like the order type dialog.
            objectsAll.clear();
            objectsShow.clear();
            ItemModel<String> qbdb = new ItemModel<>();
            qbdb.setContent(getContext().getString(R.string.qbwz));
            qbdb.setDataBean("");
            qbdb.setSelected(true);
            objectsAll.add(qbdb);
            objectsShow.add(qbdb);

            ItemModel<String> wyq = new ItemModel<>();
            wyq.setContent(getContext().getString(R.string.not_overdue));
            wyq.setDataBean("0");
            wyq.setSelected(false);
            objectsAll.add(wyq);
            objectsShow.add(wyq);


            ItemModel<String> yyq = new ItemModel<>();
            yyq.setContent(getContext().getString(R.string.done_overdue));
            yyq.setDataBean("1");
            yyq.setSelected(false);
            objectsAll.add(yyq);
            objectsShow.add(yyq);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the hospital list for the selected purchaser and builds the same sorted list and side
     * letter index as the purchaser dialog.
     */
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        /**
         * The purchaser id as a string, set by the fragment before showing. Null means no
         * purchaser is chosen.
         */
        private String authorizeOrganizationId;

        public HospoitalBottomChooseDialog(Activity context) {
            super(context, false, false, false);

            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        public String getAuthorizeOrganizationId() {
            return authorizeOrganizationId;
        }

        public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
            this.authorizeOrganizationId = authorizeOrganizationId;
        }

        @Override
        protected void loadData() {
            if (isLoading) return;// 正在加载数据

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            Map<String, Object> parms = new HashMap<>();
            // A stored purchaser id takes priority. For example, id "42" is sent as "42", and null
            // sends the preference organization id instead.
            parms.put("authorizeOrganizationId", authorizeOrganizationId != null ? authorizeOrganizationId : String.valueOf(PreferenceController.getPreferenceZZJGID()));
            // Unlike the purchaser request, the type "Y" and contractType "2" are fixed here and
            // do not depend on the order type row.
            parms.put("authorizedOrganizationType", "Y");
            parms.put("contractType", "2");
            parms.put("delete", true);

            SSDDNet.chooseSupplierAll(parms, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    SSDDsupplierMode001 body = (SSDDsupplierMode001) data;
                    super.onSuccess(body);

                    // 获取到数据
                    List<SSDDsupplierMode001.Authorized_Organizations> authorized_organizationsList = body.getAuthorized_organizations();
                    if (authorized_organizationsList != null && authorized_organizationsList.size() != 0) {
                        List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> objects = new ArrayList<>();
                        for (SSDDsupplierMode001.Authorized_Organizations authorized_organizations : authorized_organizationsList) {
                            BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations> itemModel = new BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>();
                            itemModel.setContent(Util.objectTostring(authorized_organizations.getName()));
                            itemModel.setDataBean(authorized_organizations);
                            itemModel.setSelected(false);
                            objects.add(itemModel);
                        }
                        // Uses the same group order as the purchaser dialog: "0~9" first, then
                        // letters, then "#".
                        Collections.sort(objects, new Comparator<ItemModel>() {
                            @Override
                            public int compare(ItemModel a, ItemModel b) {
                                // Here the pinyin of the whole name is computed and its first
                                // character taken, so pinyin1 and pinyin2 hold one character each.
                                // Names whose pinyin starts with the same letter compare equal,
                                // and the stable sort keeps their server order.
                                String pinyin1 = TextUtils.isEmpty(a.getContent()) ? "" : Cn2Spell.getPinYin(a.getContent()).substring(0, 1).toUpperCase();
                                String letter1 = Cn2Spell.getLetter(pinyin1);
                                String pinyin2 = TextUtils.isEmpty(b.getContent()) ? "" : Cn2Spell.getPinYin(b.getContent()).substring(0, 1).toUpperCase();
                                String letter2 = Cn2Spell.getLetter(pinyin2);

                                if (letter1.equals("#") && !letter2.equals("#")) {
                                    return 1;// 排在后
                                } else if (!letter1.equals("#") && letter2.equals("#")) {
                                    return -1;// 排在前
                                }

                                if (letter1.equals("0~9") && !letter2.equals("0~9")) {
                                    return -1;// 排在前
                                } else if (!letter1.equals("0~9") && letter2.equals("0~9")) {
                                    return 1;// 排在后
                                }

                                return pinyin1.compareToIgnoreCase(pinyin2);
                            }
                        });

                        objectsAll.clear();
                        objectsShow.clear();
                        objectsAll.addAll(objects);
                        objectsShow.addAll(objects);
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        // 侧边索引
                        sideBarList.clear();

                        for (int i = 0; i < objectsShow.size(); i++) {
                            // The side index takes the pinyin of the name's first character, as in
                            // the purchaser dialog, and keeps only labels that differ from the one
                            // before.
                            String pinyin = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                            String letter = Cn2Spell.getLetter(pinyin);
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(letter)) {
                                    sideBarList.add(letter);
                                }
                            } else {
                                sideBarList.add(letter);
                            }
                        }

                        String[] sidebarar = new String[sideBarList.size()];
                        for (int i = 0; i < sideBarList.size(); i++) {
                            sidebarar[i] = sideBarList.get(i);
                        }
                        sideBar.setDataResource(sidebarar);

                        // A label tap scrolls to the first item of its group and stops. A label
                        // with no matching item does nothing.
                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {
                                for (int i = 0; i < objectsShow.size(); i++) {
                                    String pinyin = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                    String letter = Cn2Spell.getLetter(pinyin);
                                    if (selectStr.equalsIgnoreCase(letter)) {
                                        recyclerView.smoothScrollToPosition(i);
                                        return;
                                    }
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        // An empty result clears the old list and hides the side bar, so hospitals
                        // from a previous purchaser are not left showing.
                        ToastUtil.showToast(getContext().getString(R.string.NoData));
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        isLoading = false;

                        // 侧边索引
                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(long errorCode, String msg) {
                    // A failure empties the list and resets the loading flag, so the next open can
                    // reload.
                    super.onFailure(errorCode, msg);
                    objectsAll.clear();
                    objectsShow.clear();
                    adapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // 侧边索引
                    sideBarList.clear();
                    sideBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
