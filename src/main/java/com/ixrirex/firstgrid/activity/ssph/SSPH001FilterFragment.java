/*
 * Builds a filter panel of three rows (purchaser, hospital and doctor name) and passes the chosen
 * values to the hosting SSPH001 activity. The purchaser and hospital rows each open a bottom
 * dialog. Each dialog loads organizations through SSDDNet.chooseSupplierAll, sorts them into
 * letter buckets and feeds a side bar that jumps between buckets. The rows sit in itemBeanList at
 * fixed positions 0, 1 and 2, and every handler addresses them by those indices. The hospital
 * query depends on the purchaser chosen in row 0, so choosing a purchaser clears the hospital row,
 * and the hospital dialog's data is reset before it is shown for a different purchaser.
 */
package com.ixrirex.firstgrid.activity.ssph;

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

/**
 * Handles the reset button, the confirm button and the root view through the single onClick below;
 * the two dialog fields stay null until their row is first tapped and go back to null in
 * onDestroyView.
 */
public class SSPH001FilterFragment extends BaseFilterFragment implements View.OnClickListener {

    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;//选择采购商弹出框
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;//选择就诊医院弹出框

    @Override
    protected void initUI() {
        // Rows are added in the order purchaser, hospital, doctor, and the indices 0, 1 and 2 used
        // in the click handlers and in onClick rely on exactly this order.
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserFilterItemBean = new FilterItemBean<>();
        purchaserFilterItemBean.setTitle(getString(R.string.purchaser));
        purchaserFilterItemBean.setShowTitle(true);
        purchaserFilterItemBean.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(purchaserFilterItemBean);

        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hostipalFilterItemBean = new FilterItemBean<>();
        hostipalFilterItemBean.setTitle(getString(R.string.hospital));
        hostipalFilterItemBean.setShowTitle(true);
        hostipalFilterItemBean.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(hostipalFilterItemBean);

        FilterItemBean<Object> doctorFilterItemBean = new FilterItemBean<>();
        doctorFilterItemBean.setTitle(getString(R.string.doctor));
        doctorFilterItemBean.setShowTitle(true);
        doctorFilterItemBean.setHint(getString(R.string.PleaseInputDoctorName));
        // Unlike the two chooser rows, the doctor row never gets a data bean; onClick reads it
        // back only through getContent.
        doctorFilterItemBean.setEditItem(true);
        itemBeanList.add(doctorFilterItemBean);

        // Notified once, after all three rows are in the list.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dismisses any keyboard the doctor field opened before a dialog is laid over the
                // panel.
                hideSoftInputWindow();
                if (position == 0) {//选择采购商
                    // The dialog is built on the first tap and then reused, so its done listener
                    // is attached only once.
                    if (purchaserBottomChooseDialog == null) {
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> data) {
                                if (data != null){
                                    // The listener looks only at the first returned item. When it
                                    // is selected, its name and bean go into row 0 and row 1 is
                                    // emptied, because a hospital picked under the old purchaser
                                    // no longer matches the query; when it is not selected, row 0
                                    // is emptied and row 1 is kept.
                                    if (data.get(0).isSelected()){
                                        itemBeanList.get(0).setContent(data.get(0).getContent());
                                        itemBeanList.get(0).setDataBean(data.get(0).getDataBean());

                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }else {
                                        itemBeanList.get(0).setContent("");
                                        itemBeanList.get(0).setDataBean(null);
                                    }
                                    // Both rows are refreshed because either branch above may have
                                    // changed row 1 as well as row 0.
                                    adapter.notifyItemChanged(0);
                                    adapter.notifyItemChanged(1);
                                }
                            }
                        });
                    }
                    purchaserBottomChooseDialog.show();
                }else if (position == 1){
                    if (hospoitalBottomChooseDialog == null){
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> data) {
                                if (data != null){
                                    // Only row 1 changes here; the purchaser in row 0 is left as
                                    // it is.
                                    if (data.get(0).isSelected()){
                                        itemBeanList.get(1).setContent(data.get(0).getContent());
                                        itemBeanList.get(1).setDataBean(data.get(0).getDataBean());
                                    }else {
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(1);
                                }
                            }
                        });
                    }
                    // Keeps the dialog's stored purchaser id in step with row 0. For example, if
                    // row 0 now holds purchaser 15 and the dialog was last loaded for "12", the
                    // strings differ, so the old list is cleared and "15" is stored for the next
                    // load; if both are "15", the loaded list is kept.
                    if (itemBeanList.get(0).getDataBean() != null){
                        String authorizeOrganizationId = Util.objectTostring(((SSDDsupplierMode001.Authorized_Organizations)itemBeanList.get(0).getDataBean()).getId());//采购商id
                        String oldAuthorizeOrganizationId = Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId());//采购商id
                        if (!oldAuthorizeOrganizationId.equals(authorizeOrganizationId)){
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    }else {
                        // With no purchaser chosen, a dialog still tied to an earlier purchaser is
                        // cleared and its id set to null, which makes its loadData fall back to
                        // the preference id.
                        if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null){
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }
                    hospoitalBottomChooseDialog.show();
                }
            }
        });
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        hideSoftInputWindow();
        // Reset empties all three rows and also clears both dialogs, so reopening them does not
        // show stale lists or selections.
        if (v.getId() == R.id.btn_reset) {
            itemBeanList.get(0).setContent("");
            itemBeanList.get(0).setDataBean(null);
            if (purchaserBottomChooseDialog != null){
                purchaserBottomChooseDialog.clearData();
            }

            itemBeanList.get(1).setContent("");
            itemBeanList.get(1).setDataBean(null);
            if (hospoitalBottomChooseDialog != null){
                // The hospital dialog's id is dropped before clearData, so its next load queries
                // with the preference id rather than the last purchaser.
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }

            itemBeanList.get(2).setContent("");
            itemBeanList.get(2).setDataBean(null);
            adapter.notifyDataSetChanged();
        } else if (v.getId() == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            // Each id is null when its row has no bean. The doctor name is the row's raw text,
            // passed on as it is; the cast below needs the hosting activity to be SSPH001.
            BigInteger purchaserId = itemBeanList.get(0).getDataBean() == null ? null : ((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(0).getDataBean()).getId();//采购商id
            BigInteger hospitalId = itemBeanList.get(1).getDataBean() == null ? null : ((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean()).getId();//医院id
            String doctorName = itemBeanList.get(2).getContent();//医生名字

            ((SSPH001) getActivity()).onFilterComplete(purchaserId, hospitalId, doctorName);
        }
    }

    /**
     * The keyboard is hidden only when the input method service is present and active and a view
     * has focus.
     */
    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (imm != null && imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard as the view goes away, so it does not stay on screen over the
        // activity.
        hideSoftInputWindow();

        // Dialogs are dismissed and dropped so they do not outlive the view; the next view builds
        // new ones on first tap.
        if (purchaserBottomChooseDialog != null){
            purchaserBottomChooseDialog.dismiss();
            purchaserBottomChooseDialog = null;
        }
        if (hospoitalBottomChooseDialog != null){
            hospoitalBottomChooseDialog.dismiss();
            hospoitalBottomChooseDialog = null;
        }
    }

    /**
     *选择采购商dialog
     */
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations>{

        public PurchaserBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            // Turns on the letter side bar and the catalog headers in the list for this dialog.
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        @Override
        protected void loadData() {
            // Ignores a new call while a request is still running; every completion path below
            // (empty result, success, failure) sets isLoading back to false.
            if (isLoading)
                return;

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<>();
            // The purchaser list is always requested for the id kept in PreferenceController, not
            // for anything chosen in this panel.
            params.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));//采购商（进货方）
            params.put("contractType", "2");
            params.put("delete",true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object bean) {
                    super.onSuccess(bean);
                    List<SSDDsupplierMode001.Authorized_Organizations> data = ((SSDDsupplierMode001) bean).getAuthorized_organizations();
                    // An empty or missing list shows a toast, empties both item lists, hides the
                    // side bar and returns before the sorting and side bar code below.
                    if (data == null || data.size() == 0) {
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

                    // Each organization is wrapped in an unselected ItemModel whose display text
                    // is its name and whose bean is the organization itself.
                    List tempData = new ArrayList<>();
                    for (SSDDsupplierMode001.Authorized_Organizations item :
                            data) {
                        BaseBottomChooseCommonDialog.ItemModel itemModel = new BaseBottomChooseCommonDialog.ItemModel<>();
                        itemModel.setContent(Util.objectTostring(item.getName()));
                        itemModel.setDataBean(item);
                        itemModel.setSelected(false);
                        tempData.add(itemModel);

                    }

                    // Orders items by the bucket that Cn2Spell.getLetter returns for the
                    // upper-cased Cn2Spell.getPinYin of the first character. The "0~9" bucket goes
                    // first and "#" goes last; for example, a "#" item against an item in bucket
                    // "A" returns 1, so the "A" item comes first. An empty name is converted from
                    // "" before it is compared.
                    Collections.sort(tempData, new Comparator<BaseBottomChooseCommonDialog.ItemModel>() {
                        @Override
                        public int compare(BaseBottomChooseCommonDialog.ItemModel o1, BaseBottomChooseCommonDialog.ItemModel o2) {
                            String a = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String letterA = Cn2Spell.getLetter(a);

                            String b = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String letterB = Cn2Spell.getLetter(b);
                            if (letterA.equals("#") && !letterB.equals("#")) {
                                return 1;
                            }
                            if (!letterA.equals("#") && letterB.equals("#")) {
                                return -1;
                            }
                            if (letterA.equals("0~9") && !letterB.equals("0~9")) {
                                return -1;
                            }
                            if (!letterA.equals("0~9") && letterB.equals("0~9")) {
                                return 1;
                            }
                            // Items in the same kind of bucket, and any two letter buckets, fall
                            // through to a case-insensitive comparison of the converted strings a
                            // and b, not of the bucket strings.
                            return a.compareToIgnoreCase(b);
                        }
                    });
                    // Both lists are emptied and refilled with the same sorted items, and the side
                    // bar code below reads objectsShow.
                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(tempData);
                    objectsShow.addAll(tempData);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    sideBarList.clear();
                    // A bucket is appended only when it differs from the last one appended, so a
                    // run of equal buckets in the sorted list gives one side bar entry. For
                    // example, buckets 0~9, A, A, B, # give 0~9, A, B, #.
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String a = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        a = Cn2Spell.getLetter(a);
                        if (sideBarList.size() > 0 ){
                            if (!sideBarList.get(sideBarList.size() - 1).equals(a)){
                                sideBarList.add(a);
                            }
                        }else{
                            sideBarList.add(a);
                        }
                    }

                    // SideBar.setDataResource takes an array, so the list is copied into one of
                    // the same size.
                    String[] sideBarData = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        sideBarData[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(sideBarData);
                    // The callback is set again on every successful load, so it always scans the
                    // current objectsShow.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // Scrolls to the first item whose bucket equals the chosen side bar
                            // string, ignoring case; if no item matches, nothing scrolls.
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String a = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                a = Cn2Spell.getLetter(a);
                                if (selectStr.equalsIgnoreCase(a)) {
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
                    // A failed request leaves the dialog empty with the side bar hidden, the same
                    // as an empty result but without the toast.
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

    /**
     *选择就诊医院dialog
     */
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations>{

        /**
         * Purchaser id used for the hospital query; null means the query falls back to the id kept
         * in PreferenceController. The fragment sets it before each show.
         */
        private String _authorizeOrganizationId;//采购商id

        public HospoitalBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        public String getAuthorizeOrganizationId() {
            return _authorizeOrganizationId;
        }

        public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
            _authorizeOrganizationId = authorizeOrganizationId;
        }


        @Override
        protected void loadData() {
            if (isLoading)
                return;

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<>();
            // Queries hospitals under the purchaser chosen in the fragment, or under the
            // preference id when none is set.
            params.put("authorizeOrganizationId", _authorizeOrganizationId == null ? String.valueOf(PreferenceController.getPreferenceZZJGID()) : _authorizeOrganizationId);//采购商（进货方）
            // Adds an organization type filter on top of the purchaser dialog's parameters, and
            // its value is the one the code's own comment marks as hospital.
            params.put("authorizedOrganizationType", "Y");//Y（医院）
            params.put("contractType","2");
            params.put("delete",true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object bean) {
                    super.onSuccess(bean);
                    List<SSDDsupplierMode001.Authorized_Organizations> data = ((SSDDsupplierMode001) bean).getAuthorized_organizations();
                    // Same empty handling as the purchaser dialog: toast, cleared lists, hidden
                    // side bar, loading flag reset.
                    if (data == null || data.size() == 0) {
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

                    List tempData = new ArrayList<>();
                    for (SSDDsupplierMode001.Authorized_Organizations item :
                            data) {
                        BaseBottomChooseCommonDialog.ItemModel itemModel = new BaseBottomChooseCommonDialog.ItemModel<>();
                        itemModel.setContent(Util.objectTostring(item.getName()));
                        itemModel.setDataBean(item);
                        itemModel.setSelected(false);
                        tempData.add(itemModel);

                    }

                    // Uses the same ordering as the purchaser dialog: the "0~9" bucket first, the
                    // "#" bucket last, and otherwise a case-insensitive comparison of the
                    // converted first characters.
                    Collections.sort(tempData, new Comparator<BaseBottomChooseCommonDialog.ItemModel>() {
                        @Override
                        public int compare(BaseBottomChooseCommonDialog.ItemModel o1, BaseBottomChooseCommonDialog.ItemModel o2) {
                            String a = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String letterA = Cn2Spell.getLetter(a);

                            String b = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String letterB = Cn2Spell.getLetter(b);
                            if (letterA.equals("#") && !letterB.equals("#")) {
                                return 1;
                            }
                            if (!letterA.equals("#") && letterB.equals("#")) {
                                return -1;
                            }
                            if (letterA.equals("0~9") && !letterB.equals("0~9")) {
                                return -1;
                            }
                            if (!letterA.equals("0~9") && letterB.equals("0~9")) {
                                return 1;
                            }
                            return a.compareToIgnoreCase(b);
                        }
                    });
                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(tempData);
                    objectsShow.addAll(tempData);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    sideBarList.clear();
                    // Builds the side bar entries from the sorted list and collapses consecutive
                    // equal buckets into one.
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String a = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        a = Cn2Spell.getLetter(a);
                        if (sideBarList.size() > 0 ){
                            if (!sideBarList.get(sideBarList.size() - 1).equals(a)){
                                sideBarList.add(a);
                            }
                        }else{
                            sideBarList.add(a);
                        }
                    }

                    String[] sideBarData = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        sideBarData[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(sideBarData);
                    // Jumps to the first hospital in the chosen bucket and stops; an unmatched
                    // string scrolls nothing.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String a = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                                a = Cn2Spell.getLetter(a);
                                if (selectStr.equalsIgnoreCase(a)) {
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
                    // On failure the hospital list is emptied, so a later show after clearData
                    // calls loadData afresh.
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
