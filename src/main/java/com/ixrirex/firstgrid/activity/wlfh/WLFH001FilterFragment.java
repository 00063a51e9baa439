/*
 * Builds a four-row filter panel (order type, purchaser, hospital, doctor name) whose rows open
 * bottom-sheet pickers, and passes the chosen values to the hosting WLFH001 activity when the
 * confirm button is pressed. saveList holds all four row objects for the fragment's life.
 * itemBeanList, which the adapter shows, holds either all four rows or only the first two,
 * depending on the order type, and both lists share the same row objects, so an edit through one
 * is seen through the other. Picking a new order type clears the purchaser, hospital and doctor
 * rows, and selecting a purchaser clears the hospital row. Before each picker opens, the row above
 * it sets the picker's query: the order type gives the purchaser picker its contract type, and the
 * chosen purchaser's id gives the hospital picker its organization id. The two server-backed
 * pickers sort the fetched organizations by the pinyin of each name's first character and build a
 * letter side bar from that order.
 */
package com.ixrirex.firstgrid.activity.wlfh;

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
 * Clicks on the reset button, the confirm button and rootView all arrive at the onClick method
 * this class implements.
 */
public class WLFH001FilterFragment extends BaseFilterFragment implements View.OnClickListener {

    /**
     * Each picker is created on the first tap of its row and then kept, so its loaded list and
     * query setting carry over between openings until onDestroyView dismisses it and sets the
     * field back to null.
     */
    private DDLXBottomChooseDialog ddlxBottomChooseDialog = null;
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;

    /**
     * Holds all four rows in a fixed order: 0 order type, 1 purchaser, 2 hospital, 3 doctor. The
     * rest of the class reads rows by these indexes, so the order set up in initUI must not
     * change.
     */
    private List<FilterItemBean> saveList = new ArrayList<>();

    /**
     * Adds the four rows to both lists in the order that the index-based code relies on. It then
     * connects row taps to the pickers, and connects the buttons and rootView to onClick. The
     * order-type row starts with the qbwz text and null data, and the confirm button passes that
     * null on as "no type list".
     */
    protected void initUI() {

        FilterItemBean itemBean01 = new FilterItemBean();
        itemBean01.setTitle(getString(R.string.orderType));
        itemBean01.setShowTitle(true);
        itemBean01.setContent(getString(R.string.qbwz));
        itemBean01.setHint("");
        itemBean01.setDataBean(null);
        itemBeanList.add(itemBean01);
        saveList.add(itemBean01);

        FilterItemBean itemBean02 = new FilterItemBean();
        itemBean02.setTitle(getString(R.string.purchaser));
        itemBean02.setShowTitle(true);
        itemBean02.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(itemBean02);
        saveList.add(itemBean02);

        FilterItemBean itemBean03 = new FilterItemBean();
        itemBean03.setTitle(getString(R.string.hospital));
        itemBean03.setShowTitle(true);
        itemBean03.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(itemBean03);
        saveList.add(itemBean03);

        FilterItemBean itemBean04 = new FilterItemBean();
        itemBean04.setTitle(getString(R.string.doctor));
        itemBean04.setShowTitle(true);
        itemBean04.setHint(getString(R.string.PleaseInputDoctorName));
        itemBean04.setEditItem(true);
        itemBeanList.add(itemBean04);
        saveList.add(itemBean04);

        // The rows were added straight into the list, so the adapter has to be notified before it
        // can show them.
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Closes any keyboard opened by the doctor-name edit row before a sheet appears on
                // top of it.
                hideSoftInputWindow();

                // Positions are adapter positions in itemBeanList. Rows 0 and 1 are always shown,
                // and row 2 is present only when all four rows are shown, so each position matches
                // the same index in saveList.
                if (position == 0) {
                    if(ddlxBottomChooseDialog == null){
                        ddlxBottomChooseDialog = new DDLXBottomChooseDialog(getActivity());
                        ddlxBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<List<String>>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<List<String>>> result) {
                                // Acts only when the picked text differs from the row's current
                                // text, so picking the same order type again keeps the other rows
                                // as they are. Only the first entry of result is read.
                                if(result != null && !Util.objectTostring(result.get(0).getContent()).equals(itemBeanList.get(0).getContent())){
                                    itemBeanList.get(0).setContent(result.get(0).getContent());
                                    itemBeanList.get(0).setDataBean(result.get(0).getDataBean());

                                    // The later rows are cleared through saveList because they may
                                    // not be in itemBeanList at this moment: other order types
                                    // hide the hospital and doctor rows.
                                    saveList.get(1).setContent("");
                                    saveList.get(1).setDataBean(null);

                                    // Resets the purchaser picker's contract type and clears its
                                    // data, so the next opening sets the contract type again from
                                    // the new order type.
                                    if(purchaserBottomChooseDialog != null){
                                        purchaserBottomChooseDialog.setContractType(null);
                                        purchaserBottomChooseDialog.clearData();
                                    }

                                    saveList.get(2).setContent("");
                                    saveList.get(2).setDataBean(null);

                                    // The hospital picker loses its purchaser id in the same way,
                                    // because the purchaser row has just been emptied.
                                    if(hospoitalBottomChooseDialog != null){
                                        hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                                        hospoitalBottomChooseDialog.clearData();
                                    }

                                    saveList.get(3).setContent("");
                                    saveList.get(3).setDataBean(null);

                                    // Rebuilds the visible list. qbwz and ss show all four rows,
                                    // and any other option, such as bh or js, shows only the
                                    // order-type and purchaser rows. For example, picking js
                                    // leaves itemBeanList with two rows, so the hospital and
                                    // doctor rows are no longer on screen.
                                    itemBeanList.clear();
                                    if(Util.objectTostring(result.get(0).getContent()).equals(getString(R.string.qbwz)) || Util.objectTostring(result.get(0).getContent()).equals(getString(R.string.ss))){
                                        itemBeanList.addAll(saveList);
                                    }else{
                                        itemBeanList.add(saveList.get(0));
                                        itemBeanList.add(saveList.get(1));
                                    }


                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    ddlxBottomChooseDialog.show();
                } else if (position == 1) {
                    if(purchaserBottomChooseDialog == null){
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> result) {
                                // A selected first entry fills the purchaser row, and a deselected
                                // one clears it. A newly chosen purchaser also clears the hospital
                                // row, but only when that row is shown. When it is hidden, the
                                // order-type change has already cleared it.
                                if(result != null){
                                    if(result.get(0).isSelected()){
                                        itemBeanList.get(1).setContent(result.get(0).getContent());
                                        itemBeanList.get(1).setDataBean(result.get(0).getDataBean());

                                        if(itemBeanList.size() > 2){
                                            itemBeanList.get(2).setContent("");
                                            itemBeanList.get(2).setDataBean(null);
                                        }
                                    }else{
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }

                                    // Row 2 is refreshed only when it exists in the displayed
                                    // list.
                                    adapter.notifyItemChanged(1);
                                    if(itemBeanList.size() > 2){
                                        adapter.notifyItemChanged(2);
                                    }
                                }
                            }
                        });
                    }

                    // Sets the purchaser picker's contract type from the order-type row before
                    // opening it. For example, ss stores the list ["2"], which has one entry, so
                    // the contract type becomes "2". qbwz stores null, which leads to the outer
                    // else branch and a null contract type. clearData is called only when the
                    // contract type actually changes.
                    if(itemBeanList.get(0).getDataBean() != null) {
                        // The order-type row's data is only ever set from the order-type picker,
                        // which stores either null or a List of String codes.
                        List<String> typeList = (List<String>) itemBeanList.get(0).getDataBean();
                        if(typeList != null && typeList.size() > 0) {
                            if(typeList.size() == 1) {
                                if(!Util.objectTostring(purchaserBottomChooseDialog.getContractType()).equals(Util.objectTostring(typeList.get(0)))) {
                                    purchaserBottomChooseDialog.clearData();
                                    purchaserBottomChooseDialog.setContractType(typeList.get(0));
                                }
                            }else{
                                // With more than one type code, the picker is opened with no
                                // contract type.
                                if(!TextUtils.isEmpty(purchaserBottomChooseDialog.getContractType())) {
                                    purchaserBottomChooseDialog.clearData();
                                    purchaserBottomChooseDialog.setContractType(null);
                                }
                            }
                        }
                    }else{
                        if(purchaserBottomChooseDialog.getContractType() != null) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(null);
                        }
                    }

                    // Opens the picker, whose loadData (overridden below) builds the query from
                    // the contract type set just above.
                    purchaserBottomChooseDialog.show();
                } else if (position == 2) {
                    if(hospoitalBottomChooseDialog == null){
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> result) {
                                if(result != null){
                                    // A selected entry fills the hospital row, and a deselected
                                    // one empties it. No other row depends on the hospital choice,
                                    // so only position 2 is refreshed.
                                    if(result.get(0).isSelected()){
                                        itemBeanList.get(2).setContent(result.get(0).getContent());
                                        itemBeanList.get(2).setDataBean(result.get(0).getDataBean());
                                    }else{
                                        itemBeanList.get(2).setContent("");
                                        itemBeanList.get(2).setDataBean(null);
                                    }

                                    adapter.notifyItemChanged(2);
                                }
                            }
                        });
                    }
                    // Limits the hospital picker to the chosen purchaser's id, converted to a
                    // string. With no purchaser, the id goes back to null, and loadData then falls
                    // back to the organization id stored in preferences. As with the purchaser
                    // picker, data is cleared only when the id changes.
                    if(itemBeanList.get(1).getDataBean() != null) {
                        String authorized_organizations = Util.objectTostring((((SSDDsupplierMode001.Authorized_Organizations)itemBeanList.get(1).getDataBean()).getId()));
                        if(!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(authorized_organizations)) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorized_organizations);
                        }
                    }else{
                        if(hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }

                    hospoitalBottomChooseDialog.show();
                }
            }
        });

        // The reset and confirm buttons and rootView share onClick. A tap on rootView always hides
        // the keyboard there, and does anything more only if its id matches one of the cases.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        hideSoftInputWindow();

        switch (v.getId()) {
            case R.id.btn_reset:
                // Reset puts all four rows back on screen, even if the order type had hidden two
                // of them, and restores their defaults. The hospital picker also loses its
                // organization id. The purchaser picker only has its data cleared, and its
                // contract type is brought back in line with the order-type row the next time it
                // opens.
                itemBeanList.clear();
                itemBeanList.addAll(saveList);
                itemBeanList.get(0).setContent(getString(R.string.qbwz));
                itemBeanList.get(0).setDataBean(null);
                itemBeanList.get(1).setContent("");
                itemBeanList.get(1).setDataBean(null);
                if(purchaserBottomChooseDialog != null){
                    purchaserBottomChooseDialog.clearData();
                }
                itemBeanList.get(2).setContent("");
                itemBeanList.get(2).setDataBean(null);
                if(hospoitalBottomChooseDialog != null){
                    hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                    hospoitalBottomChooseDialog.clearData();
                }
                itemBeanList.get(3).setContent("");
                itemBeanList.get(3).setDataBean(null);
                adapter.notifyDataSetChanged();

                break;

            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                // Values are read from saveList, so rows hidden by the order type still report
                // their already-cleared values. The type list is null for qbwz, each id stays null
                // when no purchaser or hospital is chosen, and the doctor value is row 3's content
                // as it stands.
                List<String> ltfs = (List<String>) saveList.get(0).getDataBean();
                BigInteger SupplierID = null;
                if(saveList.get(1).getDataBean() != null) {
                    SupplierID = ((SSDDsupplierMode001.Authorized_Organizations)saveList.get(1).getDataBean()).getId();
                }
                BigInteger HospitalID = null;
                if(saveList.get(2).getDataBean() != null) {
                    HospitalID = ((SSDDsupplierMode001.Authorized_Organizations)saveList.get(2).getDataBean()).getId();
                }

                String zbys = saveList.get(3).getContent();
                ((WLFH001) getActivity()).onFilterComplete(ltfs, SupplierID, HospitalID, zbys);
                break;
        }
    }

    /**
     * Hides the soft keyboard through the focused view's window token. It runs before each picker
     * opens, on every click, and when the view is destroyed.
     */
    private void hideSoftInputWindow(){
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // no focused view means there is no window token to hide the keyboard from
        if (inputMethodManager != null && inputMethodManager.isActive() && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        hideSoftInputWindow();
        if(ddlxBottomChooseDialog != null) {
            ddlxBottomChooseDialog.dismiss();
            ddlxBottomChooseDialog = null;
        }
        if(purchaserBottomChooseDialog != null) {
            purchaserBottomChooseDialog.dismiss();
            purchaserBottomChooseDialog = null;
        }
        if(hospoitalBottomChooseDialog != null) {
            hospoitalBottomChooseDialog.dismiss();
            hospoitalBottomChooseDialog = null;
        }
    }

    /**
     * Picker of purchasers fetched from the server, filtered by contractType, and shown with a
     * catalog header and a letter side bar.
     */
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        /**
         * Null or empty means no contract-type filter. The fragment sets it before each opening.
         */
        private String contractType;

        public PurchaserBottomChooseDialog(Activity activity) {
            super(activity, false, false, false);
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
        protected void loadData(){
            // Blocks a second request while one is still in progress. isLoading is cleared again
            // on success, on an empty result and on failure.
            if(isLoading){
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<String, Object>();
            // The request always uses the organization id stored in preferences.
            params.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));

            // With a contract type set, "2" is sent alone, and any other value also sends
            // authorizedOrganizationType J. For example, order type bh sends contractType "1" plus
            // type J, while ss sends contractType "2" only.
            if(!TextUtils.isEmpty(contractType)) {
                params.put("contractType", contractType);
                if(!contractType.equals("2")){
                    params.put("authorizedOrganizationType", "J");
                }
            }

            params.put("delete", true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);

                    List<SSDDsupplierMode001.Authorized_Organizations> authorized_organizations = ((SSDDsupplierMode001)o).getAuthorized_organizations();

                    // A missing or empty list shows the NoData toast, empties both lists and hides
                    // the side bar, so results from an earlier query are not left on screen.
                    if(authorized_organizations == null || authorized_organizations.size() == 0){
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

                    // Each organization becomes an unselected item whose text is its name. The
                    // organization object is kept as the item's data bean, so the fragment can
                    // read its id after a selection.
                    List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> items = new ArrayList<>();

                    for(SSDDsupplierMode001.Authorized_Organizations authorized_organizations2 : authorized_organizations){
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> item = new ItemModel<>();
                        item.setContent(Util.objectTostring(authorized_organizations2.getName()));
                        item.setDataBean(authorized_organizations2);
                        item.setSelected(false);
                        items.add(item);
                    }

                    // Sorts by the upper-cased pinyin of each name's first character. Items that
                    // Cn2Spell.getLetter places in "0~9" come first, items in "#" come last, and
                    // all others are ordered by pinyin ignoring case. An empty name gives an empty
                    // string before getLetter is called. For example, letters B, #, 0~9, A end up
                    // ordered 0~9, A, B, #.
                    Collections.sort(items, new Comparator<ItemModel<SSDDsupplierMode001.Authorized_Organizations>>() {
                        @Override
                        public int compare(ItemModel<SSDDsupplierMode001.Authorized_Organizations> o1, ItemModel<SSDDsupplierMode001.Authorized_Organizations> o2) {
                            String o1Pinyin = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String o1Letter = Cn2Spell.getLetter(o1Pinyin);
                            String o2Pinyin = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String o2Letter = Cn2Spell.getLetter(o2Pinyin);
                            if(o1Letter.equals("#") && !o2Letter.equals("#")) {
                                return 1;
                            }else if(!o1Letter.equals("#") && o2Letter.equals("#")) {
                                return -1;
                            }else if(o1Letter.equals("0~9") && !o2Letter.equals("0~9")) {
                                return -1;
                            }else if(!o1Letter.equals("0~9") && o2Letter.equals("0~9")) {
                                return 1;
                            }

                            return o1Pinyin.compareToIgnoreCase(o2Pinyin);
                        }
                    });

                    // Both lists receive the full sorted result. The side bar's scroll search
                    // walks objectsShow.
                    objectsAll.clear();
                    objectsShow.clear();

                    objectsAll.addAll(items);
                    objectsShow.addAll(items);

                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // Adds a letter only when it differs from the last letter added, so
                    // consecutive items with the same letter give one entry. For example, sorted
                    // letters 0~9, A, A, B, # give the side bar 0~9, A, B, #.
                    sideBarList.clear();

                    for(int i = 0; i < objectsShow.size(); i++){
                        String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        String letter = Cn2Spell.getLetter(str);

                        if(sideBarList.size() > 0){
                            if(!sideBarList.get(sideBarList.size() - 1).equals(letter)){
                                sideBarList.add(letter);
                            }
                        }else{
                            sideBarList.add(letter);
                        }
                    }

                    // Copies the letters into an array for setDataResource.
                    String[] items2 = new String[sideBarList.size()];
                    for(int i = 0; i < sideBarList.size(); i++) {
                        items2[i] = sideBarList.get(i);
                    }

                    sideBar.setDataResource(items2);
                    // Scrolls to the first item in objectsShow whose letter matches the tapped
                    // entry, ignoring case. Each item's letter is worked out again on every tap,
                    // and if nothing matches, the list does not scroll.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for(int i = 0; i < objectsShow.size(); i++){
                                String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                String letter = Cn2Spell.getLetter(str);

                                if(selectStr.equalsIgnoreCase(letter)){


                                    recyclerView.smoothScrollToPosition(i);

                                    break;
                                }
                            }
                        }
                    });
                    // The side bar is shown only after a non-empty result; the empty-result and
                    // failure paths hide it.
                    sideBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);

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

    /**
     * Picker of hospitals for the chosen purchaser, with the same catalog header and letter side
     * bar as the purchaser picker.
     */
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        /**
         * Id of the chosen purchaser. Null makes loadData use the organization id stored in
         * preferences instead.
         */
        private String authorizeOrganizationId;

        public HospoitalBottomChooseDialog(Activity activity) {
            super(activity, false, false, false);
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
        protected void loadData(){
            if(isLoading){
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("authorizeOrganizationId", authorizeOrganizationId == null ? String.valueOf(PreferenceController.getPreferenceZZJGID()) : authorizeOrganizationId);

            // Unlike the purchaser query, the organization type and contract type are fixed here:
            // Y and "2".
            params.put("authorizedOrganizationType", "Y");
            params.put("contractType", "2");

            params.put("delete", true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);

                    List<SSDDsupplierMode001.Authorized_Organizations> authorized_organizations = ((SSDDsupplierMode001)o).getAuthorized_organizations();

                    // From here on, the empty-result handling, item building, sort, side bar and
                    // failure handling follow the purchaser picker step by step.
                    if(authorized_organizations == null || authorized_organizations.size() == 0){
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

                    List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> items = new ArrayList<>();

                    for(SSDDsupplierMode001.Authorized_Organizations authorized_organizations2 : authorized_organizations){
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> item = new ItemModel<>();
                        item.setContent(Util.objectTostring(authorized_organizations2.getName()));
                        item.setDataBean(authorized_organizations2);
                        item.setSelected(false);
                        items.add(item);
                    }

                    Collections.sort(items, new Comparator<ItemModel<SSDDsupplierMode001.Authorized_Organizations>>() {
                        @Override
                        public int compare(ItemModel<SSDDsupplierMode001.Authorized_Organizations> o1, ItemModel<SSDDsupplierMode001.Authorized_Organizations> o2) {
                            String o1Pinyin = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String o1Letter = Cn2Spell.getLetter(o1Pinyin);
                            String o2Pinyin = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String o2Letter = Cn2Spell.getLetter(o2Pinyin);
                            if(o1Letter.equals("#") && !o2Letter.equals("#")) {
                                return 1;
                            }else if(!o1Letter.equals("#") && o2Letter.equals("#")) {
                                return -1;
                            }else if(o1Letter.equals("0~9") && !o2Letter.equals("0~9")) {
                                return -1;
                            }else if(!o1Letter.equals("0~9") && o2Letter.equals("0~9")) {
                                return 1;
                            }

                            return o1Pinyin.compareToIgnoreCase(o2Pinyin);
                        }
                    });

                    objectsAll.clear();
                    objectsShow.clear();

                    objectsAll.addAll(items);
                    objectsShow.addAll(items);

                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    sideBarList.clear();

                    for(int i = 0; i < objectsShow.size(); i++){
                        String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        String letter = Cn2Spell.getLetter(str);

                        if(sideBarList.size() > 0){
                            if(!sideBarList.get(sideBarList.size() - 1).equals(letter)){
                                sideBarList.add(letter);
                            }
                        }else{
                            sideBarList.add(letter);
                        }
                    }

                    String[] items2 = new String[sideBarList.size()];
                    for(int i = 0; i < sideBarList.size(); i++) {
                        items2[i] = sideBarList.get(i);
                    }

                    sideBar.setDataResource(items2);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for(int i = 0; i < objectsShow.size(); i++){
                                String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                String letter = Cn2Spell.getLetter(str);

                                if(selectStr.equalsIgnoreCase(letter)){


                                    recyclerView.smoothScrollToPosition(i);

                                    break;
                                }
                            }
                        }
                    });
                    sideBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);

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

    /**
     * Order-type picker with a fixed list of options and no server request.
     */
    static class DDLXBottomChooseDialog extends BaseBottomChooseCommonDialog<List<String>> {
        public DDLXBottomChooseDialog(Activity activity) {
            // Uses the five-argument parent constructor and does not turn on the side bar or the
            // catalog header.
            super(activity, false, false, false, false);
        }

        @Override
        protected void loadData(){
            // The options are rebuilt on every load. Clearing the lists first keeps repeated loads
            // from adding duplicate options.
            objectsAll.clear();
            objectsShow.clear();

            // The qbwz option carries null data, which the fragment treats as no type filter. Each
            // other option carries a one-entry code list (bh 1, ss 2, js 5), which becomes the
            // purchaser picker's contract type.
            ItemModel<List<String>> item01 = new ItemModel<>();
            item01.setContent(getContext().getString(R.string.qbwz));
            item01.setDataBean(null);
            // Only this option starts selected, whatever order type the fragment currently shows.
            item01.setSelected(true);

            objectsAll.add(item01);
            objectsShow.add(item01);

            ItemModel<List<String>> item02 = new ItemModel<>();
            item02.setContent(getContext().getString(R.string.bh));
            item02.setDataBean(Arrays.asList("1"));
            item02.setSelected(false);
            objectsAll.add(item02);
            objectsShow.add(item02);

            ItemModel<List<String>> item03 = new ItemModel<>();
            item03.setContent(getContext().getString(R.string.ss));
            item03.setDataBean(Arrays.asList("2"));
            item03.setSelected(false);
            objectsAll.add(item03);
            objectsShow.add(item03);

            ItemModel<List<String>> item04 = new ItemModel<>();
            item04.setContent(getContext().getString(R.string.js));
            item04.setDataBean(Arrays.asList("5"));
            item04.setSelected(false);
            objectsAll.add(item04);
            objectsShow.add(item04);

            adapter.notifyDataSetChanged();
        }
    }
}
