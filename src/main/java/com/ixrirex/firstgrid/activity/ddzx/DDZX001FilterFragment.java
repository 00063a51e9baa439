/*
 * Builds a nine-row order filter panel, lets the user fill each row through bottom dialogs, date
 * pickers or typed text, and hands the chosen values to the host DDZX001 activity. saveList holds
 * the nine row beans in a fixed order, and itemBeanList, which the adapter redraws, holds either
 * all of those same objects or only the first four, depending on the chosen order type. Choosing a
 * different order type clears the purchaser, operation-date, hospital, doctor and patient rows,
 * and the chosen purchaser scopes the hospital dialog's query. The purchaser and hospital dialogs
 * each request organisations through SSDDNet.chooseSupplierAll, sort them by the pinyin of the
 * first character and build a letter side bar for jumping through the list.
 */
package com.ixrirex.firstgrid.activity.ddzx;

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
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Row clicks, reset and confirm all assume saveList indices 0 to 8 mean order type, purchaser,
 * order start date, order end date, operation start date, operation end date, hospital, doctor and
 * patient. Adding or reordering rows means updating every hard-coded index below.
 */
public class DDZX001FilterFragment extends BaseFilterFragment implements View.OnClickListener {
    /**
     * Each dialog is created on the first click of its row and then kept, so later clicks reuse
     * its loaded items until onDestroyView dismisses and drops it.
     */
    private DDLXBottomChooseDialog ddlxBottomChooseDialog = null;
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;
    /**
     * Master copy of all nine row beans. itemBeanList holds references to these same objects, so a
     * setter called through either list changes the row in both. Confirm reads from here because
     * rows hidden by a short order type are absent from itemBeanList.
     */
    private List<FilterItemBean> saveList = new ArrayList<>();

    @Override
    protected void initUI() {
        // Order type starts with the qbwz label and a null data bean; the null bean is what the
        // purchaser click and confirm treat as no order-type restriction.
        FilterItemBean<List<String>> orderTypeBean = new FilterItemBean<>();
        orderTypeBean.setTitle(getString(R.string.orderType));
        orderTypeBean.setShowTitle(true);
        orderTypeBean.setContent(getString(R.string.qbwz));
        orderTypeBean.setHint("");
        orderTypeBean.setDataBean(null);
        itemBeanList.add(orderTypeBean);
        saveList.add(orderTypeBean);

        // The purchaser and hospital rows carry the selected organisation object as their data
        // bean; confirm sends its id, not the label.
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserBean = new FilterItemBean<>();
        purchaserBean.setTitle(getString(R.string.purchaser));
        purchaserBean.setShowTitle(true);
        purchaserBean.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(purchaserBean);
        saveList.add(purchaserBean);

        FilterItemBean<String> orderStartTimeBean = new FilterItemBean<>();
        orderStartTimeBean.setTitle(getString(R.string.makeOrderDate));
        orderStartTimeBean.setShowTitle(true);
        orderStartTimeBean.setHint(getString(R.string.pleaseChooseStartDate));
        itemBeanList.add(orderStartTimeBean);
        saveList.add(orderStartTimeBean);

        // The end-date rows reuse the start row's title but hide it, so each start and end pair
        // reads as one group under a single heading.
        FilterItemBean<String> orderEndTimeBean = new FilterItemBean<>();
        orderEndTimeBean.setTitle(getString(R.string.makeOrderDate));
        orderEndTimeBean.setShowTitle(false);
        orderEndTimeBean.setHint(getString(R.string.pleaseChooseEndDate));
        itemBeanList.add(orderEndTimeBean);
        saveList.add(orderEndTimeBean);

        FilterItemBean<String> operationStartTimeBean = new FilterItemBean<>();
        operationStartTimeBean.setTitle(getString(R.string.OperationDate));
        operationStartTimeBean.setShowTitle(true);
        operationStartTimeBean.setHint(getString(R.string.pleaseChooseStartDate));
        itemBeanList.add(operationStartTimeBean);
        saveList.add(operationStartTimeBean);

        FilterItemBean<String> operationEndTimeBean = new FilterItemBean<>();
        operationEndTimeBean.setTitle(getString(R.string.OperationDate));
        operationEndTimeBean.setShowTitle(false);
        operationEndTimeBean.setHint(getString(R.string.pleaseChooseEndDate));
        itemBeanList.add(operationEndTimeBean);
        saveList.add(operationEndTimeBean);

        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospoitalBean = new FilterItemBean<>();
        hospoitalBean.setTitle(getString(R.string.hospital));
        hospoitalBean.setShowTitle(true);
        hospoitalBean.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(hospoitalBean);
        saveList.add(hospoitalBean);

        // The doctor and patient rows are typed in place; confirm reads their content directly and
        // never looks at a data bean for them.
        FilterItemBean<String> inputBean1 = new FilterItemBean<>();
        inputBean1.setTitle(getString(R.string.doctor));
        inputBean1.setShowTitle(true);
        inputBean1.setHint(getString(R.string.PleaseInputDoctorName));
        inputBean1.setEditItem(true);//这个表示可编辑
        itemBeanList.add(inputBean1);
        saveList.add(inputBean1);

        FilterItemBean<String> inputBean2 = new FilterItemBean<>();
        inputBean2.setTitle(getString(R.string.patient));
        inputBean2.setShowTitle(true);
        inputBean2.setHint(getString(R.string.PleaseInputSickName));
        inputBean2.setEditItem(true);//这个表示可编辑
        itemBeanList.add(inputBean2);
        saveList.add(inputBean2);
        // All nine rows are added before a single redraw, so while all rows show, a click position
        // equals the saveList index of that row.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The keyboard is closed first so a text row being edited does not stay open under
                // a dialog or picker. Positions index itemBeanList; the short four-row list keeps
                // the first four rows in their original order, so positions still match saveList
                // indices, and positions 4 to 8 cannot be clicked while only four rows show.
                hideSoftInputWindow();
                if (position == 0) {
                    if (ddlxBottomChooseDialog == null) {
                        // The order-type listener is registered once, when the dialog is created;
                        // it compares the picked label with the shown label on every completion.
                        ddlxBottomChooseDialog = new DDLXBottomChooseDialog(getActivity());
                        ddlxBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<List<String>>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<List<String>>> result) {
                                if (result != null) {
                                    // Only a change of label triggers the reset; picking the type
                                    // already shown leaves every row as it is.
                                    if (!Util.objectTostring(result.get(0).getContent()).equals(itemBeanList.get(0).getContent())) {
                                        itemBeanList.get(0).setContent(result.get(0).getContent());
                                        itemBeanList.get(0).setDataBean(result.get(0).getDataBean());
                                        //如果订单类型发生了变化那么其他的相关内容都需要变成初始状态不然数据就会发生混乱
                                        //那么这个地方就会有全部的都变成初始状态，那么我们就可以把采购单位
                                        //清空，医院一定会清空，医生姓名病人姓名看里面的数据处理

                                        //首先直接都重置
                                        saveList.get(1).setContent("");
                                        saveList.get(1).setDataBean(null);

                                        // The purchaser dialog drops its loaded items and its
                                        // contract type, so its next opening is resynced from the
                                        // new order type instead of showing a list fetched for the
                                        // old one.
                                        if (purchaserBottomChooseDialog != null) {
                                            purchaserBottomChooseDialog.setContractType(null);
                                            purchaserBottomChooseDialog.clearData();
                                        }

                                        // The operation dates are cleared here, while the order
                                        // dates at saveList indices 2 and 3 keep their values
                                        // across an order-type change.
                                        saveList.get(4).setContent("");
                                        saveList.get(4).setDataBean(null);
                                        saveList.get(5).setContent("");
                                        saveList.get(5).setDataBean(null);

                                        saveList.get(6).setContent("");
                                        saveList.get(6).setDataBean(null);
                                        // The hospital dialog likewise forgets the purchaser id it
                                        // was scoped to, since the purchaser row has just been
                                        // emptied.
                                        if (hospoitalBottomChooseDialog != null) {
                                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                                            hospoitalBottomChooseDialog.clearData();
                                        }

                                        saveList.get(7).setContent("");
                                        saveList.get(7).setDataBean(null);

                                        saveList.get(8).setContent("");
                                        saveList.get(8).setDataBean(null);
                                        // itemBeanList is rebuilt from saveList rather than
                                        // edited, so the same bean objects go back in. The qbwz
                                        // and ss labels show all nine rows; any other label shows
                                        // only order type, purchaser and the two order dates. For
                                        // example choosing bh leaves four rows, and the five
                                        // hidden rows stay empty because they were cleared above.
                                        itemBeanList.clear();
                                        if (Util.objectTostring(result.get(0).getContent()).equals(getString(R.string.qbwz)) || Util.objectTostring(result.get(0).getContent()).equals(getString(R.string.ss))) {
                                            itemBeanList.addAll(saveList);
                                        } else {
                                            itemBeanList.add(saveList.get(0));
                                            itemBeanList.add(saveList.get(1));
                                            itemBeanList.add(saveList.get(2));
                                            itemBeanList.add(saveList.get(3));
                                        }
                                        // A full redraw is needed because the row count may have
                                        // changed from nine to four or back.
                                        adapter.notifyDataSetChanged();//全部改变数据都需要进行改变。
                                    }
                                }
                            }
                        });
                    }
                    ddlxBottomChooseDialog.show();
                } else if (position == 1) {
                    if (purchaserBottomChooseDialog == null) {
                        // The purchaser listener is set once; the dialog's contract type is
                        // resynced separately before every show below.
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> result) {
                                //在刷新完成之后这个地方也是有点问题的，就是在刷新完成之后如果采购单位是空的
                                //医院也是空的，如果采购单位发生变化，那么这个医院也会发生改变
                                if (result != null) {
                                    // The result's first entry decides the row: when it is
                                    // selected its label and organisation are copied, otherwise
                                    // the purchaser row is emptied, as when the user deselects.
                                    if (result.get(0).isSelected()) {
                                        itemBeanList.get(1).setContent(result.get(0).getContent());
                                        itemBeanList.get(1).setDataBean(result.get(0).getDataBean());
                                        // A new purchaser invalidates the hospital choice, which
                                        // is scoped by purchaser id. Index 6 exists only when all
                                        // nine rows show, so the size check keeps the get within
                                        // range when only four rows are present.
                                        if(itemBeanList.size()>4){
                                            //医院一栏显示时才清空
                                            itemBeanList.get(6).setContent("");
                                            itemBeanList.get(6).setDataBean(null);
                                        }
                                    } else {
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(1);
                                    if(itemBeanList.size()>4){
                                        adapter.notifyItemChanged(6);
                                    }
                                }
                            }
                        });
                    }
                    //这个地方先检查一下订单类型这个地方，看订单类型是否被选择了，是否被选择了如果选择了的话再进行查询
                    if (itemBeanList.get(0).getDataBean() != null) {
                        // Before showing, the dialog's contract type is synced with the order
                        // type. A type holding one code, such as the bh entry's single code,
                        // becomes the contract type; the tb entry holds two codes and, like the
                        // null qbwz bean, leaves no contract type. Each branch clears the loaded
                        // items only when the type actually changes, so reopening with the same
                        // type keeps the earlier list.
                        List<String> orderTypeList = (List<String>) itemBeanList.get(0).getDataBean();
                        if (orderTypeList != null && orderTypeList.size() > 0) {
                            if (orderTypeList.size() == 1) {
                                if (!Util.objectTostring(purchaserBottomChooseDialog.getContractType()).equals(Util.objectTostring(orderTypeList.get(0)))) {
                                    //我们让它重新清空改变
                                    purchaserBottomChooseDialog.clearData();
                                    purchaserBottomChooseDialog.setContractType(orderTypeList.get(0));
                                }
                            } else {
                                // With a multi-code order type, the dialog is reset only if some
                                // contract type was set before; an already empty one is left
                                // alone.
                                if (!TextUtils.isEmpty(purchaserBottomChooseDialog.getContractType())) {
                                    purchaserBottomChooseDialog.clearData();
                                    purchaserBottomChooseDialog.setContractType(null);
                                }
                            }

                        }
                    } else {
                        // A null order-type bean, as for qbwz, removes any earlier contract type,
                        // again clearing the items only on an actual change.
                        if (purchaserBottomChooseDialog.getContractType() != null) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(null);
                        }
                    }
                    purchaserBottomChooseDialog.show();
                } else if (position == 2) {
                    // An empty date row opens the picker at today's date formatted yyyy-MM-dd;
                    // otherwise the picker opens at the stored date text. Positions 3, 4 and 5
                    // follow the same pattern with their own row and picker method.
                    if (TextUtils.isEmpty(itemBeanList.get(2).getContent())) {//说明第二个位置是空的
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String time = simpleDateFormat.format(new Date());
                        chooseStartOrderTime(time);
                    } else {
                        chooseStartOrderTime(itemBeanList.get(2).getContent());
                    }
                } else if (position == 3) {
                    if (TextUtils.isEmpty(itemBeanList.get(3).getContent())) {//说明这个位置是空的
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String time = simpleDateFormat.format(new Date());
                        chooseEndOrderTime(time);
                    } else {
                        chooseEndOrderTime(itemBeanList.get(3).getContent());
                    }
                } else if (position == 4) {
                    // The operation-date rows can only be clicked while all nine rows show, that
                    // is, with the qbwz or ss order type.
                    if (TextUtils.isEmpty(itemBeanList.get(4).getContent())) {//说明这个位置是空的
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String time = simpleDateFormat.format(new Date());
                        chooseStartOperationTime(time);
                    } else {
                        chooseStartOperationTime(itemBeanList.get(4).getContent());
                    }
                } else if (position == 5) {
                    if (TextUtils.isEmpty(itemBeanList.get(5).getContent())) {//说明这个位置是空的
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String time = simpleDateFormat.format(new Date());
                        chooseEndOperationTime(time);
                    } else {
                        chooseEndOperationTime(itemBeanList.get(5).getContent());
                    }
                } else if (position == 6) {
                    if (hospoitalBottomChooseDialog == null) {
                        // The hospital listener is set once; the purchaser scope is resynced
                        // separately before every show below.
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> result) {
                                // Same shape as the purchaser result: the first entry's selection
                                // either fills or empties the hospital row, and only row 6 is
                                // redrawn.
                                if (result != null) {
                                    //逻辑和采购单位选择的逻辑简直是超级像啊，也是相同的逻辑
                                    if (result.get(0).isSelected()) {
                                        itemBeanList.get(6).setContent(result.get(0).getContent());
                                        itemBeanList.get(6).setDataBean(result.get(0).getDataBean());
                                    } else {
                                        itemBeanList.get(6).setContent("");
                                        itemBeanList.get(6).setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(6);
                                }
                            }
                        });
                    }
                    //下面这块代码负责刷新指定部门的数据，这个地方的刷新的条件仅仅是依赖于它采购单位的条件
                    if (itemBeanList.get(1).getDataBean() != null) {
                        // The hospital list is scoped by the chosen purchaser's id as text. When
                        // it differs from the id the dialog last used, the old items are dropped
                        // and the new id is stored so the next load queries with it.
                        SSDDsupplierMode001.Authorized_Organizations dataBeanS = (SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean();
                        String authorizeOrganizationId = Util.objectTostring(dataBeanS.getId());
                        if (!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(authorizeOrganizationId)) {
                            //那么我们要重新刷新一波
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    } else {
                        // With no purchaser chosen, an id left from earlier is removed, so the
                        // dialog's load falls back to the stored preference organisation id.
                        if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }//当且仅当采购单位发生变化的时候我们才进行数据刷新
                    hospoitalBottomChooseDialog.show();
                }
            }
        });
        // The two buttons and the root view share onClick; a tap whose id matches neither button
        // only hides the keyboard.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the keyboard before any button handling, including taps on the root
        // view.
        hideSoftInputWindow();
        if (v.getId() == R.id.btn_reset) {
            // Reset restores all nine rows in their original order and empties them, with the
            // order type back to the qbwz label and null bean, matching the state initUI builds.
            // The purchaser dialog keeps its contract type here, but the next purchaser click
            // clears it because the order-type bean is null again.
            itemBeanList.clear();
            itemBeanList.addAll(saveList);
            itemBeanList.get(0).setContent(getString(R.string.qbwz));
            itemBeanList.get(0).setDataBean(null);
            itemBeanList.get(1).setContent("");
            itemBeanList.get(1).setDataBean(null);
            if (purchaserBottomChooseDialog != null) {
                purchaserBottomChooseDialog.clearData();
            }
            itemBeanList.get(2).setContent("");
            itemBeanList.get(2).setDataBean(null);
            itemBeanList.get(3).setContent("");
            itemBeanList.get(3).setDataBean(null);
            itemBeanList.get(4).setContent("");
            itemBeanList.get(4).setDataBean(null);
            itemBeanList.get(5).setContent("");
            itemBeanList.get(5).setDataBean(null);
            itemBeanList.get(6).setContent("");
            itemBeanList.get(6).setDataBean(null);
            // The hospital dialog loses both its purchaser scope and its items, so its next load
            // uses the preference organisation id.
            if (hospoitalBottomChooseDialog != null) {
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }

            itemBeanList.get(7).setContent("");
            itemBeanList.get(7).setDataBean(null);

            itemBeanList.get(8).setContent("");
            itemBeanList.get(8).setDataBean(null);
            // A full redraw is needed because reset may bring the row count back from four to
            // nine.
            adapter.notifyDataSetChanged();
        } else if (v.getId() == com.ixrirex.firstgrid_android.R.id.btn_sure) {//把这些参数直接丢给activity里面的方法去执行就可以了。
            // Values come from saveList, so rows hidden by a short order type still read as null
            // or empty. The date rows send their data bean, the picker's time value stored as
            // text, not the displayed date; purchaser and hospital send organisation ids; doctor
            // and patient send typed text. The host activity must be DDZX001, or the cast in the
            // call below throws ClassCastException.
            List<String> orderTypeStr = saveList.get(0).getDataBean() == null ? null : (List<String>) saveList.get(0).getDataBean();
            // An unset row gives null; the two text rows instead give whatever content they hold,
            // which an emptied row sets to an empty string.
            BigInteger purchaserBigInteger = saveList.get(1).getDataBean() == null ? null : ((SSDDsupplierMode001.Authorized_Organizations) saveList.get(1).getDataBean()).getId();
            String startOrderTime = saveList.get(2).getDataBean() == null ? null : (String) saveList.get(2).getDataBean();
            String endOrderTime = saveList.get(3).getDataBean() == null ? null : (String) saveList.get(3).getDataBean();
            String startOperationTime = saveList.get(4).getDataBean() == null ? null : (String) saveList.get(4).getDataBean();
            String endOperationTime = saveList.get(5).getDataBean() == null ? null : (String) saveList.get(5).getDataBean();
            BigInteger hospitalBigInteger = saveList.get(6).getDataBean() == null ? null : ((SSDDsupplierMode001.Authorized_Organizations) saveList.get(6).getDataBean()).getId();
            String doctorName = saveList.get(7).getContent();
            String patientName = saveList.get(8).getContent();
            ((DDZX001) getActivity()).onFilterComplete(orderTypeStr, purchaserBigInteger, startOrderTime, endOrderTime, startOperationTime, endOperationTime, hospitalBigInteger, doctorName, patientName);
        }
    }

    private void hideSoftInputWindow() {//是否需要释放焦点
        // The keyboard is hidden only when the input method is active and some view holds focus,
        // using that view's window token; otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive() && getActivity().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is closed and each existing dialog is dismissed and set to null, so clicks
        // after the view is rebuilt create new dialogs.
        hideSoftInputWindow();
        if (ddlxBottomChooseDialog != null) {
            ddlxBottomChooseDialog.dismiss();
            ddlxBottomChooseDialog = null;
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
     * These two picker fields are shared by the order and operation date rows; each opening builds
     * a new picker and overwrites the field.
     */
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;

    /**
     * Opens a date-only picker starting at content, a yyyy-MM-dd string. On a pick, the date part
     * before the first space is checked against the order end date; if the end is set and earlier,
     * a toast shows and nothing is stored. Otherwise the data bean gets the picked time as decimal
     * text, which confirm sends, and the content gets the date text, which is shown and used in
     * later comparisons.
     */
    private void chooseStartOrderTime(String content) {
        //开始的时间不能大于结束的时间，所以这个地方需要进行一下判断看开始时间是不是大于结束时间
        CustomKshbbPickerStart = new CustomKshbbPicker(getContext(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String startTime) {
                //判断当前的字符串是不是大于那么前面的时间不能大于余下的时间
                String endTimeStr = Util.objectTostring(saveList.get(3).getContent());
                if (!TextUtils.isEmpty(endTimeStr)) {//说明结束时间是有内容的，那么我们要判断结束时间能不能小于开始时间
                    // judeMentData returns true only when start is strictly later, so picking the
                    // same day as the end date is accepted.
                    boolean flage = judeMentData(startTime.split(" ")[0], endTimeStr);
                    if (flage) {//说明开始时间大于结束时间
                        ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                saveList.get(2).setDataBean(String.valueOf(time));//给经典设置成时间戳进行存储
                saveList.get(2).setContent(startTime.split(" ")[0]);
                adapter.notifyItemChanged(2);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        // The title is set and the hour and minute columns are hidden before show, which receives
        // the date to open at.
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true); // 允许循环滚动
        CustomKshbbPickerStart.show(content);
    }

    /**
     * Mirrors the start picker: the picked end date is passed as the second argument against the
     * stored order start date, so an end strictly before the start is refused with a toast while
     * an equal date is allowed.
     */
    private void chooseEndOrderTime(String content) {
        //这个时间如果小于开始时间的话，需要进行一下判断，那么我们要进行判断

        CustomKshbbPickerEnd = new CustomKshbbPicker(getContext(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String endTime) {
                //判断当前的字符串是不是大于那么前面的时间不能大于余下的时间
                String startTimeStr = Util.objectTostring(saveList.get(2).getContent());
                if (!TextUtils.isEmpty(startTimeStr)) {//说明开始时间是有内容的，那么我们要判断结束时间能不能小于开始时间
                    boolean sureFlage = judeMentData(startTimeStr, endTime.split(" ")[0]);
                    if (sureFlage) {//说明结束时间小于开始时间，我们进行弹窗提示
                        ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                saveList.get(3).setDataBean(String.valueOf(time));//给经典设置成时间戳进行存储
                saveList.get(3).setContent(endTime.split(" ")[0]);
                adapter.notifyItemChanged(3);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true); // 允许循环滚动
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(content);
    }

    /**
     * Same flow as the order start picker, but it checks against the operation end date at index 5
     * and writes its result to index 4.
     */
    private void chooseStartOperationTime(String content) {
        //开始的时间不能大于结束的时间，所以这个地方需要进行一下判断看开始时间是不是大于结束时间
        CustomKshbbPickerStart = new CustomKshbbPicker(getContext(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String startTime) {
                //判断当前的字符串是不是大于那么前面的时间不能大于余下的时间
                String endTimeStr = Util.objectTostring(saveList.get(5).getContent());
                if (!TextUtils.isEmpty(endTimeStr)) {//说明结束时间是有内容的，那么我们要判断结束时间能不能小于开始时间
                    boolean flage = judeMentData(startTime.split(" ")[0], endTimeStr);
                    if (flage) {//说明开始时间大于结束时间
                        ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                saveList.get(4).setDataBean(String.valueOf(time));//给经典设置成时间戳进行存储
                saveList.get(4).setContent(startTime.split(" ")[0]);
                adapter.notifyItemChanged(4);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true); // 允许循环滚动
        CustomKshbbPickerStart.show(content);
    }

    /**
     * Same flow as the order end picker, but it checks against the operation start date at index 4
     * and writes its result to index 5.
     */
    private void chooseEndOperationTime(String content) {
        //这个地方也会有一个问题，就是结束时间小于开始时间

        CustomKshbbPickerEnd = new CustomKshbbPicker(getContext(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String endTime) {
                //判断当前的字符串是不是大于那么前面的时间不能大于余下的时间
                String startTimeStr = Util.objectTostring(saveList.get(4).getContent());
                if (!TextUtils.isEmpty(startTimeStr)) {//说明开始时间是有内容的，那么我们要判断结束时间能不能小于开始时间
                    boolean sureFlage = judeMentData(startTimeStr, endTime.split(" ")[0]);
                    if (sureFlage) {//说明结束时间小于开始时间，我们进行弹窗提示
                        ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                saveList.get(5).setDataBean(String.valueOf(time));//给经典设置成时间戳进行存储
                saveList.get(5).setContent(endTime.split(" ")[0]);
                adapter.notifyItemChanged(5);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true); // 允许循环滚动
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(content);
    }

    /**
     * 返回true说明开始时间大于结束时间
     */
    private boolean judeMentData(String startTime, String endTime) {
        // Compares two yyyy-MM-dd strings as integers field by field, year then month then day,
        // and returns true only when start is strictly later; equal dates give false. With equal
        // years, start month 3 against end month 7 returns false at the month step without reading
        // days; equal year and month with days 12 and 9 returns true. Each string needs three
        // dash-separated numbers, or parseInt or the array index throws.
        Integer startYtime = Integer.parseInt(startTime.split("-")[0]);
        Integer endYtime = Integer.parseInt(endTime.split("-")[0]);
        if (startYtime > endYtime) {
            return true;
        } else if (startYtime < endYtime) {
            return false;
        } else {
            //重新选择序列,选择月的序列
            Integer startMtime = Integer.parseInt(startTime.split("-")[1]);
            Integer endMtime = Integer.parseInt(endTime.split("-")[1]);
            if (startMtime > endMtime) {
                return true;
            } else if (startMtime < endMtime) {
                return false;
            } else {
                //那么我们就看看日期的值
                Integer startDtime = Integer.parseInt(startTime.split("-")[2]);
                Integer endDtime = Integer.parseInt(endTime.split("-")[2]);
                if (startDtime > endDtime) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    //先默认订单类型是全部的，
    static class DDLXBottomChooseDialog extends BaseBottomChooseCommonDialog<List<String>> {
        /**
         * Order types are built locally, so loading needs no request and can rebuild the list at
         * any time.
         */
        public DDLXBottomChooseDialog(Activity context) {
            super(context, false, false, false, false);
        }

        @Override
        protected void loadData() {
            // Both lists are cleared first so repeated loads do not duplicate entries. Each
            // entry's label is what the fragment shows and compares, and its data bean is the list
            // of type codes: null for the qbwz entry, meaning no filter, one code for most types
            // and two codes for tb. Only the qbwz entry starts selected.
            objectsAll.clear();
            objectsShow.clear();
            ItemModel<List<String>> tempItemModel = new ItemModel<>();
            tempItemModel.setContent(getContext().getString(R.string.qbwz));
            tempItemModel.setDataBean(null);
            tempItemModel.setSelected(true);
            objectsAll.add(tempItemModel);
            objectsShow.add(tempItemModel);

            tempItemModel = new ItemModel<>();
            tempItemModel.setContent(getContext().getString(R.string.bh));
            // Arrays.asList gives a fixed-size list, which is enough because the fragment only
            // reads these codes.
            tempItemModel.setDataBean(Arrays.asList("1"));
            tempItemModel.setSelected(false);
            objectsAll.add(tempItemModel);
            objectsShow.add(tempItemModel);

            tempItemModel = new ItemModel<>();
            tempItemModel.setContent(getContext().getString(R.string.ss));
            tempItemModel.setDataBean(Arrays.asList("2"));
            tempItemModel.setSelected(false);
            objectsAll.add(tempItemModel);
            objectsShow.add(tempItemModel);

            tempItemModel = new ItemModel<>();
            tempItemModel.setContent(getContext().getString(R.string.js));
            tempItemModel.setDataBean(Arrays.asList("5"));
            tempItemModel.setSelected(false);
            objectsAll.add(tempItemModel);
            objectsShow.add(tempItemModel);

            tempItemModel = new ItemModel<>();
            tempItemModel.setContent(getContext().getString(R.string.return_good));
            tempItemModel.setDataBean(Arrays.asList("B"));
            tempItemModel.setSelected(false);
            objectsAll.add(tempItemModel);
            objectsShow.add(tempItemModel);

            tempItemModel = new ItemModel<>();
            tempItemModel.setContent(getContext().getString(R.string.tb));
            tempItemModel.setDataBean(Arrays.asList("7", "8"));
            tempItemModel.setSelected(false);
            objectsAll.add(tempItemModel);
            objectsShow.add(tempItemModel);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests organisations through SSDDNet.chooseSupplierAll, filtered by the contract type the
     * fragment sets, then shows them sorted by first-character pinyin with a letter side bar.
     */
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        /**
         * A single order-type code set by the fragment, or null for no restriction; changing it
         * affects only the next loadData call.
         */
        private String contractType;

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        /**
         * The side bar and catalog headers are switched on in the constructor so the first load
         * already shows letter groups.
         */
        public PurchaserBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        @Override
        protected void loadData() {
            // The isLoading flag drops a call made while a request is in flight; every callback
            // branch resets it, so a failed or empty load does not lock the dialog.
            if (isLoading) {//联网的时候也需要进行一下处理的。
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> netParamsMap = new HashMap<>();
            // The base organisation id always comes from the stored preference value, turned into
            // text with String.valueOf.
            netParamsMap.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
            // A null or empty type and the code B send no contractType at all, the same as no
            // restriction. Codes 1 and 5 also add organisation type J; code 2 and any other single
            // code send contractType alone.
            if (!TextUtils.isEmpty(contractType) && !contractType.equals("B")) {
                netParamsMap.put("contractType", contractType);
                if (contractType.equals("2")) {
                    //说明是寄售的他，也就是我们要搞得是直营的部分
                } else if (contractType.equals("1") || contractType.equals("5")) {
                    //说明是经销商或者借货，那么这个地方也需要进行一下处理
                    netParamsMap.put("authorizedOrganizationType", "J");
                }
            }
            netParamsMap.put("delete", true);
            SSDDNet.chooseSupplierAll(netParamsMap, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // The result is cast to SSDDsupplierMode001; a null or empty organisation list
                    // takes the no-data branch instead of building items.
                    SSDDsupplierMode001 supplier001 = (SSDDsupplierMode001) data;
                    if (supplier001.getAuthorized_organizations() != null && supplier001.getAuthorized_organizations().size() != 0) {
                        // Each organisation becomes an unselected item whose label is its name and
                        // whose data bean is the organisation itself, which the fragment later
                        // reads for its id.
                        List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> tempItemList = new ArrayList<>();
                        for (SSDDsupplierMode001.Authorized_Organizations supplier : supplier001.getAuthorized_organizations()) {
                            ItemModel<SSDDsupplierMode001.Authorized_Organizations> tempItemModel = new ItemModel<>();
                            tempItemModel.setContent(Util.objectTostring(supplier.getName()));
                            tempItemModel.setDataBean(supplier);
                            tempItemModel.setSelected(false);
                            tempItemList.add(tempItemModel);
                        }
                        // Sort keys are the uppercased pinyin of the first character, empty for an
                        // empty label, plus that key's catalog letter. Items under # go last,
                        // items under 0~9 go before everything else, and the rest compare by
                        // pinyin key ignoring case. A # item against a 0~9 item returns 1 at the
                        // first test, so # still lands last. Collections.sort is stable, so items
                        // with equal keys keep the order the server sent.
                        Collections.sort(tempItemList, new Comparator<ItemModel>() {
                            @Override
                            public int compare(ItemModel o1, ItemModel o2) {
                                String str1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                                String letter1= Cn2Spell.getLetter(str1);//首字母。
                                String str2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                                String letter2= Cn2Spell.getLetter(str2);//首字母。
                                if(letter1.equals("#") &&  !letter2.equals("#")){
                                    return 1;
                                }
                                if(!letter1.equals("#") &&  letter2.equals("#")){
                                    return -1;
                                }
                                if(letter1.equals("0~9") &&  !letter2.equals("0~9")){
                                    return -1;
                                }
                                if(!letter1.equals("0~9") &&  letter2.equals("0~9")){
                                    return 1;
                                }
                                return str1.compareToIgnoreCase(str2); // 可根据需要调整比较方法
                            }
                        });
                        // Both the full and the shown lists receive the same sorted items, so the
                        // list opens unfiltered.
                        objectsAll.clear();
                        objectsShow.clear();
                        objectsAll.addAll(tempItemList);
                        objectsShow.addAll(tempItemList);
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);//弹出效果可能要进行调整。

                        //构建左侧的头部字符
                        isLoading = false;
                        // Side-bar letters are rebuilt from the shown list, adding a letter only
                        // when it differs from the last one added; catalog letters A, A, B, #, #
                        // give A, B, #.
                        sideBarList.clear();
                        for (int i = 0; i < objectsShow.size(); i++) {
                            String firstLetterStr = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                            String catalogStr = Cn2Spell.getLetter(firstLetterStr);//首字母。
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(catalogStr)) {
                                    sideBarList.add(catalogStr);
                                }
                            } else {
                                sideBarList.add(catalogStr);
                            }
                        }
                        // The letters are copied into an array because setDataResource takes a
                        // String array.
                        String[] letters = new String[sideBarList.size()];
                        for (int i = 0; i < sideBarList.size(); i++) {
                            letters[i] = sideBarList.get(i);
                        }
                        sideBar.setDataResource(letters);
                        // 点击回调
                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {
                                // Tapping a letter scrolls to the first shown item whose catalog
                                // letter matches, ignoring case; a letter with no match does
                                // nothing. Letters are recomputed from objectsShow at tap time, so
                                // the jump follows whatever list is showing then.
                                for (int i = 0; i < objectsShow.size(); i++) {
                                    String firstOfCZName = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                    String catalogStr = Cn2Spell.getLetter(firstOfCZName);//首字母。
                                    if (selectStr.equalsIgnoreCase(catalogStr)) { //这个地方就理论上来将如果我的首拼音和传入的拼音相同的话那么就滚动到哪个位置。
                                        recyclerView.smoothScrollToPosition(i);//平滑滚动到该位置。
                                        return;
                                    }
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        // An empty result shows a no-data toast, empties both lists and hides the
                        // side bar so no stale letters remain.
                        ToastUtil.showToast(getContext().getString(R.string.NoData));

                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);//弹出效果可能要进行调整。

                        isLoading = false;
                        sideBarList.clear();
                        //没有数据了那么就直接影藏吧。
                        sideBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // A failed request empties the list and hides the side bar without a toast,
                    // leaving an empty dialog that can load again because isLoading is reset.
                    objectsAll.clear();
                    objectsShow.clear();
                    adapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);//弹出效果可能要进行调整。

                    isLoading = false;
                    sideBarList.clear();
                    //没有数据了那么就直接影藏吧。
                    sideBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Follows the purchaser dialog's loading, sorting and side-bar flow, but always queries
     * organisation type Y with contract type 2, scoped by authorizeOrganizationId.
     */
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        public String getAuthorizeOrganizationId() {
            return authorizeOrganizationId;
        }

        public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
            this.authorizeOrganizationId = authorizeOrganizationId;
        }

        /**
         * The chosen purchaser's id as text, or null to fall back to the stored preference
         * organisation id in loadData.
         */
        private String authorizeOrganizationId;

        public HospoitalBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        @Override
        protected void loadData() {
            if (isLoading) {//联网的时候也需要进行一下处理的。
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> netParamsMap = new HashMap<>();
            //经销商wz也可以选择管理医院，那么这个地方直接显示管理这些医院就OK了。
            netParamsMap.put("authorizeOrganizationId", authorizeOrganizationId != null ? authorizeOrganizationId : String.valueOf(PreferenceController.getPreferenceZZJGID()));
            netParamsMap.put("authorizedOrganizationType", "Y");//授权组织类型
            netParamsMap.put("contractType", "2");
            netParamsMap.put("delete", true);
            SSDDNet.chooseSupplierAll(netParamsMap, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    SSDDsupplierMode001 supplier001 = (SSDDsupplierMode001) data;
                    // As in the purchaser dialog, a null or empty organisation list takes the
                    // no-data branch.
                    if (supplier001.getAuthorized_organizations() != null && supplier001.getAuthorized_organizations().size() != 0) {
                        List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> tempItemList = new ArrayList<>();
                        for (SSDDsupplierMode001.Authorized_Organizations supplier : supplier001.getAuthorized_organizations()) {
                            ItemModel<SSDDsupplierMode001.Authorized_Organizations> tempItemModel = new ItemModel<>();
                            tempItemModel.setContent(Util.objectTostring(supplier.getName()));
                            tempItemModel.setDataBean(supplier);
                            tempItemModel.setSelected(false);
                            tempItemList.add(tempItemModel);
                        }
                        // Same ordering rules as the purchaser comparator: 0~9 first, # last, and
                        // otherwise the uppercased pinyin key compared ignoring case.
                        Collections.sort(tempItemList, new Comparator<ItemModel>() {
                            @Override
                            public int compare(ItemModel o1, ItemModel o2) {
                                String str1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                                String letter1= Cn2Spell.getLetter(str1);//首字母。
                                String str2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                                String letter2= Cn2Spell.getLetter(str2);//首字母。
                                if(letter1.equals("#") &&  !letter2.equals("#")){
                                    return 1;
                                }
                                if(!letter1.equals("#") &&  letter2.equals("#")){
                                    return -1;
                                }
                                if(letter1.equals("0~9") &&  !letter2.equals("0~9")){
                                    return -1;
                                }
                                if(!letter1.equals("0~9") &&  letter2.equals("0~9")){
                                    return 1;
                                }
                                return str1.compareToIgnoreCase(str2); // 可根据需要调整比较方法
                            }
                        });
                        objectsAll.clear();
                        objectsShow.clear();
                        objectsAll.addAll(tempItemList);
                        objectsShow.addAll(tempItemList);
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);//弹出效果可能要进行调整。

                        //构建左侧的头部字符
                        isLoading = false;
                        // The letter list again adds an entry only when it differs from the
                        // previous one, giving one side-bar entry per run of equal letters.
                        sideBarList.clear();
                        for (int i = 0; i < objectsShow.size(); i++) {
                            String firstLetterStr = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                            String catalogStr = Cn2Spell.getLetter(firstLetterStr);//首字母。
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(catalogStr)) {
                                    sideBarList.add(catalogStr);
                                }
                            } else {
                                sideBarList.add(catalogStr);
                            }
                        }
                        String[] letters = new String[sideBarList.size()];
                        for (int i = 0; i < sideBarList.size(); i++) {
                            letters[i] = sideBarList.get(i);
                        }
                        sideBar.setDataResource(letters);
                        // 点击回调
                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {
                                // A tapped letter scrolls to its first matching item in the shown
                                // list; with no match the list does not move.
                                for (int i = 0; i < objectsShow.size(); i++) {
                                    String firstOfCZName = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                    String catalogStr = Cn2Spell.getLetter(firstOfCZName);//首字母。
                                    if (selectStr.equalsIgnoreCase(catalogStr)) { //这个地方就理论上来将如果我的首拼音和传入的拼音相同的话那么就滚动到哪个位置。
                                        recyclerView.smoothScrollToPosition(i);//平滑滚动到该位置。
                                        return;
                                    }
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showToast(getContext().getString(R.string.NoData));

                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);//弹出效果可能要进行调整。

                        isLoading = false;
                        sideBarList.clear();
                        //没有数据了那么就直接影藏吧。
                        sideBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // On failure both lists are emptied, the side bar is hidden and isLoading is
                    // reset so a later show can retry.
                    objectsAll.clear();
                    objectsShow.clear();
                    adapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);//弹出效果可能要进行调整。

                    isLoading = false;
                    sideBarList.clear();
                    //没有数据了那么就直接影藏吧。
                    sideBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
