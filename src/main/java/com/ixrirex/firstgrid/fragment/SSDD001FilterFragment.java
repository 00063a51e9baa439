/*
 * Builds a three-row filter panel for an order list: a purchaser picker, a hospital picker and a
 * free-text doctor field. The rows are FilterItemBean entries in the inherited itemBeanList, drawn
 * by the inherited adapter, and their positions 0, 1 and 2 are used as fixed indexes throughout.
 * Tapping row 0 or 1 opens a lazily created bottom-sheet dialog that loads organisations over the
 * network, sorts them by the pinyin of each name's first character and indexes them with a side
 * bar; the picked organisation becomes the row's data bean. Picking a purchaser clears the
 * hospital row, and the hospital dialog reloads whenever the purchaser id it was loaded for
 * changes. Reset clears every row and dialog, and confirm hands both ids and the doctor text to
 * the hosting SSDD001 activity.
 */
package com.ixrirex.firstgrid.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssdd.SSDD001;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.base.BaseFilterFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001.Authorized_Organizations;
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

/**
 * 首页-首营订单-筛选界面
 */
public class SSDD001FilterFragment extends BaseFilterFragment implements View.OnClickListener {
    /**
     * Created on the first tap of row 0 and then reused, so its loaded list and selection persist
     * between openings until reset or onDestroyView.
     */
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;//采购方弹框选择框
    /**
     * Also remembers the purchaser id its list was loaded for, which initUI compares before each
     * opening to decide whether to reload.
     */
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;//医院弹框选择框

    /**
     * Adds the rows in a fixed order; row 0 is the purchaser, row 1 the hospital and row 2 the
     * doctor, and the click handlers and onClick rely on these indexes.
     */
    @Override
    protected void initUI() {
        // The data bean is typed Object; rows 0 and 1 later hold an Authorized_Organizations set
        // by the dialog callbacks and are cast back on read.
        FilterItemBean<Object> item = new FilterItemBean<>();
        item.setTitle(getString(R.string.purchaser));
        item.setShowTitle(true);
        item.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(item);

        item = new FilterItemBean<>();
        item.setTitle(getString(R.string.hospital));
        item.setShowTitle(true);
        item.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(item);

        item = new FilterItemBean<>();
        item.setTitle(getString(R.string.doctor));
        item.setShowTitle(true);
        item.setHint(getString(R.string.PleaseInputDoctorName));
        // The only editable row; its typed text is read straight from getContent when the filter
        // is confirmed.
        item.setEditItem(true);
        itemBeanList.add(item);

        // A single full refresh after all three rows are added.
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hides the keyboard first so one opened from the doctor field does not cover the
                // bottom sheet.
                hideSoftInputWindow();
                if (position==0){
                    //选择采购方
                    if (purchaserBottomChooseDialog==null){
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<Authorized_Organizations>> list) {
                                // Only the first entry of the returned list is checked: if it is
                                // selected its text and organisation are copied into the row,
                                // otherwise the row is emptied.
                                if (list!=null){
                                    if (list.get(0).isSelected()){
                                        itemBeanList.get(0).setContent(list.get(0).getContent());
                                        itemBeanList.get(0).setDataBean(list.get(0).getDataBean());
                                        // Any new purchaser clears the chosen hospital, because
                                        // the hospital list depends on the purchaser; this happens
                                        // even if the same purchaser is picked again.
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }else{
                                        itemBeanList.get(0).setContent("");
                                        itemBeanList.get(0).setDataBean(null);
                                    }
                                    // Both rows are refreshed since a purchaser pick can change
                                    // row 1 as well.
                                    adapter.notifyItemChanged(0);
                                    adapter.notifyItemChanged(1);
                                }
                            }
                        });
                    }
                    purchaserBottomChooseDialog.show();
                }else if(position==1){
                    //选择医院
                    if (hospoitalBottomChooseDialog==null){
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<Authorized_Organizations>> list) {
                                if (list!=null){
                                    // Same single-entry rule as the purchaser callback, but only
                                    // row 1 changes.
                                    if (list.get(0).isSelected()){
                                        itemBeanList.get(1).setContent(list.get(0).getContent());
                                        itemBeanList.get(1).setDataBean(list.get(0).getDataBean());
                                    }else{
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(1);
                                }
                            }
                        });
                    }
                    // Compares the current purchaser id with the one the dialog last used, both
                    // passed through Util.objectTostring; only a difference clears the list and
                    // stores the new id, so reopening with purchaser 15 after loading for "15"
                    // keeps the existing list.
                    if (itemBeanList.get(0).getDataBean()!=null){
                        String authorizeOrganizationId = Util.objectTostring(((Authorized_Organizations)itemBeanList.get(0).getDataBean()).getId());
                        if (!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(authorizeOrganizationId)){
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    }else{
                        // With no purchaser chosen, the dialog is cleared only if it had been
                        // loaded for a specific purchaser, so its next load falls back to the
                        // preference id.
                        if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId()!=null){
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }
                    hospoitalBottomChooseDialog.show();
                }
            }
        });


        // The fragment handles the two buttons and root-view taps; a root-view tap matches neither
        // button id in onClick and therefore only hides the keyboard.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        hideSoftInputWindow();
        // Reset empties each row's text and data bean and also clears the dialogs, so their stale
        // lists and selections do not reappear on the next opening.
        if (v.getId() == R.id.btn_reset) {
            itemBeanList.get(0).setContent("");
            itemBeanList.get(0).setDataBean(null);
            if (purchaserBottomChooseDialog!=null){
                purchaserBottomChooseDialog.clearData();
            }

            itemBeanList.get(1).setContent("");
            itemBeanList.get(1).setDataBean(null);
            if (hospoitalBottomChooseDialog!=null){
                // Dropping the stored id makes the hospital dialog treat its next load as the
                // default case with no purchaser.
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }

            itemBeanList.get(2).setContent("");
            itemBeanList.get(2).setDataBean(null);

            // Full refresh because all three rows changed.
            adapter.notifyDataSetChanged();

        } else if (v.getId() == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            // Each id is null when its row has no organisation, so an unset filter is passed on as
            // null rather than omitted.
            BigInteger purchaserId = (itemBeanList.get(0).getDataBean()==null?null:((Authorized_Organizations)itemBeanList.get(0).getDataBean()).getId());
            BigInteger hospitalId =  (itemBeanList.get(1).getDataBean()!=null?((Authorized_Organizations)itemBeanList.get(1).getDataBean()).getId():null);
            // The doctor name is forwarded exactly as typed, with no trimming or empty check.
            String name = itemBeanList.get(2).getContent();
            ((SSDD001)getActivity()).onFilterComplete(purchaserId,hospitalId,name);
        }
    }

    /**
     * Uses the focused view's window token, so it does nothing when no view has focus or the input
     * method is not active.
     */
    private void hideSoftInputWindow(){
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager!=null){
            // 没有获得焦点的控件时无需隐藏
            if (inputManager.isActive() && getActivity().getCurrentFocus()!=null){
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Dismisses both dialogs and drops the references so they do not outlive the view; if the view
     * is built again, initUI recreates them on first tap.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftInputWindow();
        if (purchaserBottomChooseDialog!=null){
            purchaserBottomChooseDialog.dismiss();
            purchaserBottomChooseDialog = null;
        }
        if (hospoitalBottomChooseDialog!=null){
            hospoitalBottomChooseDialog.dismiss();
            hospoitalBottomChooseDialog = null;
        }
    }

    //=======================内部类=====================================
    //采购方选择弹框
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<Authorized_Organizations>{
        /**
         * Enables the side bar and the catalog headers in the shared adapter, which the side-bar
         * index built in loadData expects.
         */
        public PurchaserBottomChooseDialog(Activity act) {
            super(act, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        /**
         * The isLoading flag blocks overlapping requests; every callback path (empty data, success
         * and failure) sets it back to false.
         */
        @Override
        protected void loadData() {
            if (isLoading){
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String,Object> params = new HashMap<String, Object>();
            // The purchaser list always uses the organisation id stored in preferences, converted
            // with String.valueOf.
            params.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
            params.put("contractType", "2");
            params.put("delete", true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    // The callback casts the response to SSDDsupplierMode001 and reads its
                    // organisation list.
                    List<Authorized_Organizations> dataList = ((SSDDsupplierMode001)data).getAuthorized_organizations();
                    // An empty or missing list shows a toast, empties both lists, hides the side
                    // bar and resets the loading state, returning before any sorting.
                    if (dataList==null || dataList.size()==0){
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
                    // Each organisation becomes an unselected ItemModel whose display text is its
                    // name passed through Util.objectTostring.
                    List<ItemModel<Authorized_Organizations>> dataNormList = new ArrayList<>();

                    if(dataList !=null && dataList.size()!=0){
                        for(Authorized_Organizations object : dataList) {
                            ItemModel<Authorized_Organizations> UI = new ItemModel<Authorized_Organizations>();
                            UI.setContent(Util.objectTostring(object.getName()));
                            UI.setDataBean(object);
                            UI.setSelected(false);
                            dataNormList.add(UI);
                        }
                    }

                    // Orders by the group letter of the upper-cased pinyin of the first character:
                    // "#" groups go last, "0~9" groups first, and anything else compares the
                    // pinyin ignoring case. For example, "0~9" against "B" returns -1, while "#"
                    // against "0~9" returns 1 because the "#" test runs first. Only the first
                    // character is compared, so names sharing it tie and keep their server order
                    // under the stable Collections.sort.
                    Collections.sort(dataNormList, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {

                            String py1 = TextUtils.isEmpty(o1.getContent())?"":Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String f1 = Cn2Spell.getLetter(py1);
                            String py2 = TextUtils.isEmpty(o2.getContent())?"":Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String f2 = Cn2Spell.getLetter(py2);

                            if (f1.equals("#") && !f2.equals("#")) {//排序逻辑：最后显示#
                                return 1;
                            } else if (!f1.equals("#") && f2.equals("#")) {
                                return -1;
                            } else if (f1.equals("0~9") && !f2.equals("0~9")) {//再跟0~9比较，0~9排在最前面
                                return -1;
                            } else if (!f1.equals("0~9") && f2.equals("0~9")) {
                                return 1;
                            } else {
                                return py1.compareToIgnoreCase(py2);
                            }
                        }
                    });

                    // objectsAll holds the full sorted list and objectsShow the displayed copy;
                    // both are replaced together so the adapter never shows a mix of old and new
                    // data.
                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(dataNormList);
                    objectsShow.addAll(objectsAll);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // Rebuilds the side-bar letters by appending each item's group only when it
                    // differs from the last one added, so groups 0~9, 0~9, A, A, B become [0~9, A,
                    // B]; this relies on the sort keeping each group together.
                    sideBarList.clear();
                    for(int i=0;i<objectsShow.size();i++){
                        String py = TextUtils.isEmpty(objectsShow.get(i).getContent())?"":Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        String cur = Cn2Spell.getLetter(py);
                        if (sideBarList.size()>0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(cur)) {
                                sideBarList.add(cur);
                            }
                        }else{
                            sideBarList.add(cur);
                        }
                    }
                    // The side bar takes a plain array, so the list is copied into one of equal
                    // size.
                    String[] sideArr = new String[sideBarList.size()];
                    for(int j=0;j<sideBarList.size();j++){
                        sideArr[j] = sideBarList.get(j);
                    }
                    sideBar.setDataResource(sideArr);
                    // Selecting a side-bar letter recomputes each shown item's group and
                    // smooth-scrolls to the first case-insensitive match; when nothing matches, no
                    // scroll happens.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int j=0;j<objectsShow.size();j++) {
                                String py = TextUtils.isEmpty(objectsShow.get(j).getContent())?"":Cn2Spell.getPinYin(objectsShow.get(j).getContent().substring(0, 1)).toUpperCase();
                                String cur = Cn2Spell.getLetter(py);
                                if (selectStr.equalsIgnoreCase(cur)) {
                                    recyclerView.smoothScrollToPosition(j);
                                    break;
                                }
                            }
                        }
                    });
                    // The side bar is shown only after a successful load with data; the empty and
                    // failure paths hide it.
                    sideBar.setVisibility(View.VISIBLE);
                }

                // A failed request leaves the dialog empty with the side bar hidden and loading
                // reset, so a later load can run.
                @Override
                public void onFailure(long errorNo, String msg) {
                    super.onFailure(errorNo, msg);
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

    //医院选择弹框
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<Authorized_Organizations>{
        /**
         * The purchaser id as a string, set by the fragment before showing; null means the request
         * falls back to the preference id.
         */
        private String authorizeOrganizationId;
        public HospoitalBottomChooseDialog(Activity act) {
            super(act, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        public String getAuthorizeOrganizationId() {
            return authorizeOrganizationId;
        }

        public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
            this.authorizeOrganizationId = authorizeOrganizationId;
        }

        /**
         * Follows the same guard, request, sort and side-bar steps as the purchaser dialog,
         * differing only in the request parameters.
         */
        @Override
        protected void loadData() {
            if (isLoading){
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String,Object> params = new HashMap<String, Object>();
            // Uses the chosen purchaser's id when one is set, otherwise the same preference id as
            // the purchaser dialog.
            params.put("authorizeOrganizationId",authorizeOrganizationId==null? String.valueOf(PreferenceController.getPreferenceZZJGID()):authorizeOrganizationId);
            // authorizedOrganizationType is the only parameter the purchaser request does not
            // send.
            params.put("authorizedOrganizationType","Y");
            params.put("contractType", "2");
            params.put("delete", true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    // Same cast and empty-list handling as the purchaser dialog: toast, clear both
                    // lists, hide the side bar, then return.
                    List<Authorized_Organizations> dataList = ((SSDDsupplierMode001)data).getAuthorized_organizations();
                    if (dataList==null || dataList.size()==0){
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
                    List<ItemModel<Authorized_Organizations>> dataNormList = new ArrayList<>();

                    if(dataList !=null && dataList.size()!=0){
                        for(Authorized_Organizations object : dataList) {
                            ItemModel<Authorized_Organizations> UI = new ItemModel<Authorized_Organizations>();
                            UI.setContent(Util.objectTostring(object.getName()));
                            UI.setDataBean(object);
                            UI.setSelected(false);
                            dataNormList.add(UI);
                        }
                    }

                    // Same ordering as the purchaser list: "0~9" groups first, "#" groups last,
                    // and the rest by the pinyin of the first character.
                    Collections.sort(dataNormList, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {

                            String py1 = TextUtils.isEmpty(o1.getContent())?"":Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String f1 = Cn2Spell.getLetter(py1);
                            String py2 = TextUtils.isEmpty(o2.getContent())?"":Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String f2 = Cn2Spell.getLetter(py2);

                            if (f1.equals("#") && !f2.equals("#")) {//排序逻辑：最后显示#
                                return 1;
                            } else if (!f1.equals("#") && f2.equals("#")) {
                                return -1;
                            } else if (f1.equals("0~9") && !f2.equals("0~9")) {//再跟0~9比较，0~9排在最前面
                                return -1;
                            } else if (!f1.equals("0~9") && f2.equals("0~9")) {
                                return 1;
                            } else {
                                return py1.compareToIgnoreCase(py2);
                            }
                        }
                    });

                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(dataNormList);
                    objectsShow.addAll(objectsAll);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // Consecutive duplicate group letters are skipped, giving one side-bar entry
                    // per contiguous group.
                    sideBarList.clear();
                    for(int i=0;i<objectsShow.size();i++){
                        String py = TextUtils.isEmpty(objectsShow.get(i).getContent())?"":Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        String cur = Cn2Spell.getLetter(py);
                        if (sideBarList.size()>0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(cur)) {
                                sideBarList.add(cur);
                            }
                        }else{
                            sideBarList.add(cur);
                        }
                    }
                    String[] sideArr = new String[sideBarList.size()];
                    for(int j=0;j<sideBarList.size();j++){
                        sideArr[j] = sideBarList.get(j);
                    }
                    sideBar.setDataResource(sideArr);
                    // Scrolls to the first shown item whose group matches the selected letter,
                    // ignoring case.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int j=0;j<objectsShow.size();j++) {
                                String py = TextUtils.isEmpty(objectsShow.get(j).getContent())?"":Cn2Spell.getPinYin(objectsShow.get(j).getContent().substring(0, 1)).toUpperCase();
                                String cur = Cn2Spell.getLetter(py);
                                if (selectStr.equalsIgnoreCase(cur)) {
                                    recyclerView.smoothScrollToPosition(j);
                                    break;
                                }
                            }
                        }
                    });
                    sideBar.setVisibility(View.VISIBLE);
                }

                // Resets the list, side bar and loading flag so a later opening can try again.
                @Override
                public void onFailure(long errorNo, String msg) {
                    super.onFailure(errorNo, msg);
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
