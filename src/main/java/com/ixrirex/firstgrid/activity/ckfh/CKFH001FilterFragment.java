/*
 * Builds a four-row filter panel (order type, purchaser, hospital, doctor) and hands the chosen
 * values to the hosting CKFH001 activity when the confirm button is pressed. The same
 * FilterItemBean objects sit in both itemBeanList, which the adapter displays, and saveList, which
 * always keeps all four rows even when the display is trimmed. Tapping row 0, 1 or 2 creates its
 * bottom-sheet dialog on first use and reuses it afterwards. The order-type choice clears the
 * later rows and decides whether the hospital and doctor rows are shown, and the purchaser choice
 * scopes the hospital dialog's query. The purchaser and hospital dialogs fetch organizations
 * through SSDDNet.chooseSupplierAll, sort them by the pinyin of each name's first character and
 * add a letter side bar for jumping through the list.
 */
package com.ixrirex.firstgrid.activity.ckfh;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The confirm button casts getActivity() to CKFH001, so this fragment is meant to be hosted only
 * by that activity. Rows, the reset button, the confirm button and the root view are all wired up
 * in initUI.
 */
public class CKFH001FilterFragment extends BaseFilterFragment implements View.OnClickListener {

    /**
     * Each dialog field stays null until its row is first tapped, is reused on later taps and is
     * dismissed and nulled again in onDestroyView.
     */
    private DDLXBottomChooseDialog ddlxBottomChooseDialog = null;//订单类型选择窗口
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;//采购方选择窗口
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;//医院选择窗口
    /**
     * Holds the same four FilterItemBean objects as itemBeanList, in the fixed order 0 order type,
     * 1 purchaser, 2 hospital, 3 doctor. itemBeanList can be cut down to its first two rows, but
     * saveList is never changed structurally, so it is the source both for rebuilding the display
     * and for reading the final filter values.
     */
    private List<FilterItemBean> saveList = new ArrayList<>();

    @Override
    protected void initUI() {
        // The order-type row starts on the qbwz label with a null data bean. Later its data bean
        // is the one-element code list of the chosen dialog entry, and onFilterComplete receives
        // it as statusList.
        FilterItemBean<List<String>> itemBean1 = new FilterItemBean<>();
        itemBean1.setTitle(getString(R.string.orderType));
        itemBean1.setShowTitle(true);
        itemBean1.setContent(getString(R.string.qbwz));
        itemBean1.setHint("");
        itemBean1.setDataBean(null);
        itemBeanList.add(itemBean1);
        saveList.add(itemBean1);

        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> itemBean2 = new FilterItemBean<>();
        itemBean2.setTitle(getString(R.string.purchaser));
        itemBean2.setShowTitle(true);
        itemBean2.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(itemBean2);
        saveList.add(itemBean2);

        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> itemBean3 = new FilterItemBean<>();
        itemBean3.setTitle(getString(R.string.hospital));
        itemBean3.setShowTitle(true);
        itemBean3.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(itemBean3);
        saveList.add(itemBean3);

        // The doctor row is the only edit item and has no dialog branch in the click listener.
        // Whatever content it holds at confirm time is passed on as the doctor string.
        FilterItemBean<String> itemBean4 = new FilterItemBean<>();
        itemBean4.setTitle(getString(R.string.doctor));
        itemBean4.setShowTitle(true);
        itemBean4.setHint(getString(R.string.PleaseInputDoctorName));
        itemBean4.setEditItem(true);
        itemBeanList.add(itemBean4);
        saveList.add(itemBean4);

        // The rows were added to a list the adapter already holds, so a full refresh is needed
        // before they appear.
        adapter.notifyDataSetChanged();

        // Positions equal saveList indexes because a trimmed list still starts with rows 0 and 1.
        // Position 3, the doctor row, falls through without opening anything.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hides the keyboard first so it does not stay open over the bottom dialog after
                // the doctor row was being edited.
                hideSoftInputWindow();
                //订单类型
                if (position == 0) {
                    if (ddlxBottomChooseDialog == null) {
                        ddlxBottomChooseDialog = new DDLXBottomChooseDialog(getActivity());
                        ddlxBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<List<String>>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<List<String>>> result) {
                                if (result != null) {
                                    // Acts only when the picked label differs from the current
                                    // one. Picking the same order type again leaves the purchaser,
                                    // hospital and doctor rows as they were.
                                    if (!Util.objectTostring(result.get(0).getContent()).equals(itemBeanList.get(0).getContent())) {
                                        // Writes into itemBeanList, but the object is the same as
                                        // saveList.get(0), so the confirm branch sees the new
                                        // status list.
                                        itemBeanList.get(0).setContent(result.get(0).getContent());
                                        itemBeanList.get(0).setDataBean(result.get(0).getDataBean());

                                        //重置根据订单类型搜索的参数
                                        //采购方
                                        saveList.get(1).setContent("");
                                        saveList.get(1).setDataBean(null);

                                        // Resets the purchaser dialog's contract type and drops
                                        // its list. The row 1 tap handler sets the contract type
                                        // again from the new order-type bean before showing the
                                        // dialog.
                                        if (purchaserBottomChooseDialog != null) {
                                            purchaserBottomChooseDialog.setContractType(null);
                                            purchaserBottomChooseDialog.clearData();
                                        }
                                        //医院
                                        saveList.get(2).setContent("");
                                        saveList.get(2).setDataBean(null);

                                        // Setting the organization id to null makes the hospital
                                        // dialog's next query fall back to the stored preference
                                        // id, matching the now-empty purchaser row.
                                        if (hospoitalBottomChooseDialog != null) {
                                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                                            hospoitalBottomChooseDialog.clearData();
                                        }
                                        //医生
                                        saveList.get(3).setContent("");
                                        saveList.get(3).setDataBean(null);

                                        // Rebuilds the visible rows from saveList. The qbwz and ss
                                        // entries keep all four rows, and any other order type
                                        // shows only order type and purchaser. Example: choosing
                                        // the bh entry leaves itemBeanList with two items, so the
                                        // hospital and doctor rows are hidden, already emptied
                                        // above, and later index-2 accesses are guarded by size
                                        // checks.
                                        itemBeanList.clear();
                                        if (Util.objectTostring(result.get(0).getContent()).equals(getString(R.string.qbwz)) || Util.objectTostring(result.get(0).getContent()).equals(getString(R.string.ss))) {
                                            itemBeanList.addAll(saveList);
                                        } else {
                                            itemBeanList.add(saveList.get(0));
                                            itemBeanList.add(saveList.get(1));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                    // Shown on every tap of row 0, whether the dialog was just created or reused.
                    ddlxBottomChooseDialog.show();
                    //采购方
                } else if (position == 1) {
                    if (purchaserBottomChooseDialog == null) {
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> result) {
                                if (result != null) {
                                    // A selected first item is taken as the new purchaser.
                                    // Otherwise the purchaser row is cleared.
                                    if (result.get(0).isSelected()) {
                                        itemBeanList.get(1).setContent(result.get(0).getContent());
                                        itemBeanList.get(1).setDataBean(result.get(0).getDataBean());

                                        //重置医院的选择
                                        if (itemBeanList.size() > 2) {
                                            itemBeanList.get(2).setContent("");
                                            itemBeanList.get(2).setDataBean(null);
                                        }
                                    } else {
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }
                                    // Refreshes only the affected rows instead of the whole list.
                                    adapter.notifyItemChanged(1);
                                    if (itemBeanList.size() > 2) {
                                        adapter.notifyItemChanged(2);
                                    }
                                }
                            }
                        });
                    }
                    // Syncs the dialog's contract type with row 0's status list before showing it,
                    // and clears the dialog's list only when the type actually changes, so an
                    // unchanged type keeps the already loaded entries. Example: a bean of ["2"]
                    // sets contract type "2"; a list with more than one code, or a null bean,
                    // resets it to null; an empty list changes nothing.
                    if (itemBeanList.get(0).getDataBean() != null) {
                        List productNames = (List) itemBeanList.get(0).getDataBean();
                        if (productNames != null && productNames.size() > 0) {
                            if (productNames.size() == 1) {
                                if(!Util.objectTostring(purchaserBottomChooseDialog.getContractType()).equals(Util.objectTostring(productNames.get(0)))) {
                                    purchaserBottomChooseDialog.clearData();
                                    purchaserBottomChooseDialog.setContractType((String) productNames.get(0));
                                }
                            } else {
                                if(!TextUtils.isEmpty(purchaserBottomChooseDialog.getContractType())) {
                                    purchaserBottomChooseDialog.clearData();
                                    purchaserBottomChooseDialog.setContractType(null);
                                }
                            }
                        }
                    } else {
                        // When both the order-type bean and the dialog's type are already null,
                        // the loaded list is left alone.
                        if(purchaserBottomChooseDialog.getContractType()!=null) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(null);
                        }
                    }
                    purchaserBottomChooseDialog.show();
                    //医院
                } else if (position == 2) {
                    if (hospoitalBottomChooseDialog == null) {
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> result) {
                                if (result != null) {
                                    // Same rule as the purchaser dialog: a selected first item is
                                    // the new hospital, otherwise the hospital row is cleared.
                                    if (result.get(0).isSelected()) {
                                        itemBeanList.get(2).setContent(result.get(0).getContent());
                                        itemBeanList.get(2).setDataBean(result.get(0).getDataBean());
                                    } else {
                                        itemBeanList.get(2).setContent("");
                                        itemBeanList.get(2).setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(2);
                                }
                            }
                        });
                    }
                    // Passes the selected purchaser's id, as a string, to the hospital dialog and
                    // clears its list only when that id differs from the one it last used.
                    // Example: a purchaser with id 1024 gives "1024", and opening the dialog again
                    // with that same purchaser reuses the loaded hospitals. With no purchaser, the
                    // id goes back to null.
                    if (itemBeanList.get(1).getDataBean() != null) {
                        SSDDsupplierMode001.Authorized_Organizations bean = (SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean();
                        String authorizeOrganizationId = Util.objectTostring(bean.getId());
                        if(!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(authorizeOrganizationId)) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    } else {
                        if(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()!=null) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }
                    hospoitalBottomChooseDialog.show();
                }
            }
        });

        // onClick has branches only for the reset and confirm ids, so a tap on the root view just
        // hides the keyboard.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click hides the keyboard first, including the reset and confirm buttons.
        hideSoftInputWindow();
        int id = v.getId();
        if (id == R.id.btn_reset) {
            // Restores all four rows to the display before clearing them. This undoes any trim
            // made by an earlier order-type choice, and the index-2 and index-3 accesses below
            // rely on it.
            itemBeanList.clear();
            itemBeanList.addAll(saveList);

            //订单类型
            itemBeanList.get(0).setContent(getString(R.string.qbwz));
            itemBeanList.get(0).setDataBean(null);

            //采购方
            itemBeanList.get(1).setContent("");
            itemBeanList.get(1).setDataBean(null);
            // Only the purchaser dialog's list is dropped; its contract type is left as it was.
            // The row 1 tap handler resets that type because the order-type bean is now null.
            if (purchaserBottomChooseDialog != null) {
                purchaserBottomChooseDialog.clearData();
            }
            //医院
            itemBeanList.get(2).setContent("");
            itemBeanList.get(2).setDataBean(null);
            if (hospoitalBottomChooseDialog != null) {
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }
            //医生
            itemBeanList.get(3).setContent("");
            itemBeanList.get(3).setDataBean(null);

            // A full refresh is needed because the number of rows may have changed from two back
            // to four.
            adapter.notifyDataSetChanged();
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            //订单类型
            List statusList = (List) saveList.get(0).getDataBean();
            //采购方id
            BigInteger purchaserOrganizationId = saveList.get(1).getDataBean() == null ? null : ((SSDDsupplierMode001.Authorized_Organizations) saveList.get(1).getDataBean()).getId();
            //医院id
            BigInteger hospitalOrganizationId = saveList.get(2).getDataBean() == null ? null : ((SSDDsupplierMode001.Authorized_Organizations) saveList.get(2).getDataBean()).getId();

            // Values are read from saveList, so the hidden hospital and doctor rows still supply
            // their cleared values after the display is trimmed. Because both lists share the same
            // objects, choices made through itemBeanList are seen here. Each id is null when its
            // row has no data bean.
            String doctorStr = saveList.get(3).getContent();

            // Any host other than CKFH001 makes this cast throw ClassCastException.
            CKFH001 act = (CKFH001) getActivity();
            act.onFilterComplete(statusList, purchaserOrganizationId, hospitalOrganizationId, doctorStr);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputWindow() {
        // Dereferences getActivity(), so this expects the fragment to be attached. The window
        // token comes from the focused view, which is why nothing is hidden when no view has focus
        // or the input method is inactive.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (imm != null && imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses and nulls each dialog that was created so none outlives the view. Later taps
        // on the rows create fresh dialogs.
        super.onDestroyView();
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
     * A fixed list of order types, built locally with no network request. Each entry's data bean
     * is the status-code list that the fragment stores in row 0.
     */
    static class DDLXBottomChooseDialog extends BaseBottomChooseCommonDialog<List<String>> {
        public DDLXBottomChooseDialog(Activity context) {
            super(context, false, false, false, false);
        }

        @Override
        protected void loadData() {
            // Both lists are cleared before refilling, so repeated loads do not duplicate entries.
            // Four entries are added: the first, qbwz, has a null bean and is preselected, and
            // each of the other three carries a one-element code list.
            objectsAll.clear();
            objectsShow.clear();
            ItemModel itemModel1 = new ItemModel();
            itemModel1.setContent(getContext().getString(R.string.qbwz));
            itemModel1.setDataBean(null);
            itemModel1.setSelected(true);
            objectsAll.add(itemModel1);
            objectsShow.add(itemModel1);

            ItemModel itemModel2 = new ItemModel();
            itemModel2.setContent(getContext().getString(R.string.bh));
            itemModel2.setDataBean(Arrays.asList(new String[]{"1"}));
            itemModel2.setSelected(false);
            objectsAll.add(itemModel2);
            objectsShow.add(itemModel2);

            ItemModel itemModel3 = new ItemModel();
            itemModel3.setContent(getContext().getString(R.string.ss));
            itemModel3.setDataBean(Arrays.asList(new String[]{"2"}));
            itemModel3.setSelected(false);
            objectsAll.add(itemModel3);
            objectsShow.add(itemModel3);

            ItemModel itemModel4 = new ItemModel();
            itemModel4.setContent(getContext().getString(R.string.js));
            itemModel4.setDataBean(Arrays.asList(new String[]{"5"}));
            itemModel4.setSelected(false);
            objectsAll.add(itemModel4);
            objectsShow.add(itemModel4);

            adapter.notifyDataSetChanged();

        }
    }


    //采购方选择窗口
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {

        /**
         * Null or empty means no contract filter is added to the query. The fragment sets it from
         * row 0 just before showing the dialog.
         */
        private String contractType;

        /**
         * Turns on the letter side bar and the adapter's catalog headers, which loadData fills
         * after sorting.
         */
        public PurchaserBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            this.isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        public String getContractType(){
            return contractType;
        }

        public void setContractType(String contractType){
            this.contractType = contractType;
        }

        @Override
        protected void loadData() {
            // Ignores calls while a request is outstanding. Both callbacks reset isLoading on
            // every branch, so an empty or failed response does not block later loads.
            if (isLoading) {
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            final Map<String, Object> mapWhere = new HashMap<>();
            // The query is always scoped to the stored organization id. A non-empty contract type
            // adds contractType and, for any value except "2", also adds
            // authorizedOrganizationType "J". Example: contractType "1" sends both keys, and "2"
            // sends only contractType.
            mapWhere.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
            if (!TextUtils.isEmpty(contractType)) {
                mapWhere.put("contractType", contractType);
                if(!contractType.equals("2")){
                    mapWhere.put("authorizedOrganizationType", "J");
                }
            }
            mapWhere.put("delete", true);

            SSDDNet.chooseSupplierAll(mapWhere, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // The callback receives an untyped object that is cast to SSDDsupplierMode001
                    // to reach its organization list.
                    List<SSDDsupplierMode001.Authorized_Organizations> list = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                    // A null or empty result shows the NoData toast, empties the dialog, hides the
                    // side bar and returns before any sorting.
                    if (list == null || list.size() == 0) {
                        ToastUtil.showToast(getContext().getString(R.string.NoData));
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                        return;
                    }
                    // Each organization becomes an unselected item whose content is its name as a
                    // string and whose data bean is the organization itself. The fragment later
                    // reads getId() from that bean.
                    List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> mList = new ArrayList<>();
                    for (SSDDsupplierMode001.Authorized_Organizations bean : list) {
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> item = new ItemModel<>();
                        item.setContent(Util.objectTostring(bean.getName()));
                        item.setDataBean(bean);
                        item.setSelected(false);
                        mList.add(item);
                    }

                    // Sorts by the pinyin of each name's first character. Items whose letter key
                    // is "#" go after all others, items whose key is "0~9" go before all others,
                    // and the rest are ordered by their pinyin. An empty name uses "" as its
                    // pinyin before getLetter.
                    Collections.sort(mList, new Comparator<ItemModel<SSDDsupplierMode001.Authorized_Organizations>>() {
                        @Override
                        public int compare(ItemModel<SSDDsupplierMode001.Authorized_Organizations> o1, ItemModel<SSDDsupplierMode001.Authorized_Organizations> o2) {
                            String py1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();

                            String s1 = Cn2Spell.getLetter(py1);

                            String py2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();

                            String s2 = Cn2Spell.getLetter(py2);

                            if (s1.equals("#") && !s2.equals("#")) return 1;
                            else if (!s1.equals("#") && s2.equals("#")) return -1;
                            if (s1.equals("0~9") && !s2.equals("0~9")) return -1;
                            else if (!s1.equals("0~9") && s2.equals("0~9")) return 1;

                            // Only the first character's pinyin is compared, so two names starting
                            // with the same character compare as equal. Collections.sort is
                            // stable, so such names keep the order the server sent.
                            return py1.compareToIgnoreCase(py2);

                        }
                    });

                    // Both lists are replaced with the sorted items, so the same order is shown in
                    // the list and used for the side bar.
                    objectsAll.clear();
                    objectsShow.clear();

                    objectsAll.addAll(mList);
                    objectsShow.addAll(mList);

                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // Adds a key only when it differs from the last key added, so consecutive
                    // repeats collapse into one. Example: sorted keys A, A, B, # give the side bar
                    // A, B, #.
                    sideBarList.clear();

                    for (int i = 0; i < objectsShow.size(); i++) {
                        String s = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        s = Cn2Spell.getLetter(s);

                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(s)) {
                                sideBarList.add(s);
                            }
                        } else {
                            sideBarList.add(s);
                        }
                    }
                    String[] resouce = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        resouce[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(resouce);
                    // A tapped letter scrolls to the first row whose key matches it, ignoring
                    // case. A letter with no matching row does nothing. Keys are recomputed from
                    // each row's name on every tap.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String s = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                s = Cn2Spell.getLetter(s);
                                if (selectStr.equalsIgnoreCase(s)) {
                                    recyclerView.smoothScrollToPosition(i);
                                    return;
                                }
                            }
                        }
                    });
                    // The side bar is shown only after a non-empty load; the empty and failure
                    // paths hide it.
                    sideBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(long code, String msg) {
                    // A failed request leaves the dialog empty with the side bar hidden, so stale
                    // entries from an earlier query are not shown.
                    super.onFailure(code, msg);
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

    //医院选择窗口
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {

        /**
         * Null means the query falls back to the stored organization id; otherwise this is the
         * selected purchaser's id as a string, set by the fragment before each show.
         */
        private String authorizeOrganizationId;

        /**
         * Turns on the side bar and catalog headers, the same as in the purchaser dialog.
         */
        public HospoitalBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            this.isShowSideBar = true;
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
            // The same in-flight guard as in the purchaser dialog; every callback branch clears
            // isLoading.
            if (isLoading) {
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            final Map<String, Object> mapWhere = new HashMap<>();
            // Hospitals are always requested with authorizedOrganizationType "Y" and contractType
            // "2". Only the scoping id varies: the selected purchaser's id when one is set,
            // otherwise the stored preference id.
            mapWhere.put("authorizeOrganizationId", authorizeOrganizationId==null?String.valueOf(PreferenceController.getPreferenceZZJGID()):authorizeOrganizationId);
            mapWhere.put("authorizedOrganizationType", "Y");
            mapWhere.put("contractType", "2");

            mapWhere.put("delete", true);

            SSDDNet.chooseSupplierAll(mapWhere, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    List<SSDDsupplierMode001.Authorized_Organizations> list = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                    // An empty result shows the NoData toast, clears both lists and hides the side
                    // bar before returning.
                    if (list == null || list.size() == 0) {
                        ToastUtil.showToast(getContext().getString(R.string.NoData));
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                        return;
                    }
                    // Wraps each organization the same way as the purchaser dialog, so the
                    // fragment can read getId() from the chosen item's data bean.
                    List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> mList = new ArrayList<>();
                    for (SSDDsupplierMode001.Authorized_Organizations bean : list) {
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> item = new ItemModel<>();
                        item.setContent(Util.objectTostring(bean.getName()));
                        item.setDataBean(bean);
                        item.setSelected(false);
                        mList.add(item);
                    }

                    // Applies the same ordering as the purchaser list: "0~9" keys first, "#" keys
                    // last, the rest by first-character pinyin, with equal keys keeping server
                    // order.
                    Collections.sort(mList, new Comparator<ItemModel<SSDDsupplierMode001.Authorized_Organizations>>() {
                        @Override
                        public int compare(ItemModel<SSDDsupplierMode001.Authorized_Organizations> o1, ItemModel<SSDDsupplierMode001.Authorized_Organizations> o2) {
                            String py1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();

                            String s1 = Cn2Spell.getLetter(py1);

                            String py2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();

                            String s2 = Cn2Spell.getLetter(py2);

                            if (s1.equals("#") && !s2.equals("#")) return 1;
                            else if (!s1.equals("#") && s2.equals("#")) return -1;
                            if (s1.equals("0~9") && !s2.equals("0~9")) return -1;
                            else if (!s1.equals("0~9") && s2.equals("0~9")) return 1;

                            return py1.compareToIgnoreCase(py2);

                        }
                    });

                    objectsAll.clear();
                    objectsShow.clear();

                    objectsAll.addAll(mList);
                    objectsShow.addAll(mList);

                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // Builds the side-bar keys from the sorted rows, adding a key only when it
                    // differs from the previous one.
                    sideBarList.clear();

                    for (int i = 0; i < objectsShow.size(); i++) {
                        String s = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        s = Cn2Spell.getLetter(s);

                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(s)) {
                                sideBarList.add(s);
                            }
                        } else {
                            sideBarList.add(s);
                        }
                    }
                    String[] resouce = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        resouce[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(resouce);
                    // Scrolls to the first row whose first-character key matches the tapped
                    // letter, ignoring case.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String s = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                s = Cn2Spell.getLetter(s);
                                if (selectStr.equalsIgnoreCase(s)) {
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
                    // On failure both lists are emptied and the side bar is hidden, so an earlier
                    // purchaser's hospitals are not left on screen.
                    super.onFailure(code, msg);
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
