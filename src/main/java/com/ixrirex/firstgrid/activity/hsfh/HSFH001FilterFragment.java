/*
 * Builds a filter panel with three rows: a purchaser picked from one bottom dialog, a hospital
 * picked from a second dialog, and a doctor name typed in. The hospital list is fetched for the
 * chosen purchaser. Picking a purchaser clears the hospital, and the hospital dialog is re-pointed
 * whenever the purchaser id differs from the one it was last given. Reset empties all three rows.
 * Confirm reads the ids from the stored data beans and passes them, with the doctor text, to the
 * hosting HSFH001 activity. Both dialogs fetch organizations, sort them by the pinyin of the first
 * character and build a letter side bar that scrolls the list.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.app.Activity;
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

public class HSFH001FilterFragment extends BaseFilterFragment implements View.OnClickListener {

    /**
     * Created on the first tap of row 0 and reused on later taps, so the same dialog instance is
     * shown again; onDestroyView dismisses it and sets it back to null.
     */
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;
    /**
     * Created on the first tap of row 1 and reused afterwards; its authorize organization id is
     * kept in step with the purchaser row before each show.
     */
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;

    @Override
    protected void initUI() {
        // The order of the three rows matters: positions 0, 1 and 2 are read by fixed index in the
        // click listener, reset and confirm, so reordering or inserting rows breaks all three.
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> purchaserBean = new FilterItemBean<>();
        purchaserBean.setTitle(getString(R.string.purchaser));
        purchaserBean.setShowTitle(true);
        purchaserBean.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(purchaserBean);

        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> hospitalBean = new FilterItemBean<>();
        hospitalBean.setTitle(getString(R.string.hospital));
        hospitalBean.setShowTitle(true);
        hospitalBean.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(hospitalBean);

        FilterItemBean<Object> doctorBean = new FilterItemBean<>();
        doctorBean.setTitle(getString(R.string.doctor));
        doctorBean.setShowTitle(true);
        doctorBean.setHint(getString(R.string.PleaseInputDoctorName));
        // Marks the doctor row as typed input rather than a dialog pick; its content is read
        // directly as doctorName on confirm.
        doctorBean.setEditItem(true);
        itemBeanList.add(doctorBean);

        // Refreshes the list once, after all three rows have been added.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Closes any keyboard opened by the doctor field so it doesn't stay over the
                // bottom dialog.
                hideSoftInputWindow();
                if (position == 0) {
                    // The dialog and its done listener are built only once; later taps just show
                    // the existing instance again.
                    if (purchaserBottomChooseDialog == null) {
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> selectedList) {
                                // A null result leaves both rows untouched; otherwise only the
                                // first entry is read, so the dialog acts as a single choice.
                                if (selectedList != null) {
                                    if (selectedList.get(0).isSelected()) {
                                        ((FilterItemBean) itemBeanList.get(0)).setContent(selectedList.get(0).getContent());
                                        ((FilterItemBean) itemBeanList.get(0)).setDataBean(selectedList.get(0).getDataBean());

                                        // A new purchaser empties the hospital row, because the
                                        // hospital list depends on which purchaser is selected.
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    } else {
                                        // Deselecting clears only the purchaser row; the hospital
                                        // row keeps whatever it held.
                                        itemBeanList.get(0).setContent("");
                                        itemBeanList.get(0).setDataBean(null);
                                    }
                                    // Both rows are refreshed because row 1 may have been cleared
                                    // in the selected branch.
                                    adapter.notifyItemChanged(0);
                                    adapter.notifyItemChanged(1);
                                }
                            }
                        });
                    }
                    purchaserBottomChooseDialog.show();
                } else if (position == 1) {
                    if (hospoitalBottomChooseDialog == null) {
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> selectedList) {
                                // A null result changes nothing; otherwise the first entry's
                                // selected flag decides whether the hospital row is filled or
                                // cleared.
                                if (selectedList != null) {
                                    if (selectedList.get(0).isSelected()) {
                                        ((FilterItemBean) itemBeanList.get(1)).setContent(selectedList.get(0).getContent());
                                        ((FilterItemBean) itemBeanList.get(1)).setDataBean(selectedList.get(0).getDataBean());
                                    } else {
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }
                                    adapter.notifyItemChanged(1);
                                }
                            }
                        });
                    }


                    // Keeps the dialog tied to the current purchaser. For example, if the dialog
                    // last held id "12" and purchaser 15 is now chosen, "15" differs from "12", so
                    // the dialog is cleared and given "15". If 12 is still chosen, nothing changes
                    // and the earlier list is kept.
                    if (itemBeanList.get(0).getDataBean() != null) {
                        String id = Util.objectTostring(((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(0).getDataBean()).getId());
                        if (!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(id)) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(id);
                        }
                    } else if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null) {
                        hospoitalBottomChooseDialog.clearData();
                        hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                    }
                    // The organization id is settled before the dialog is shown.
                    hospoitalBottomChooseDialog.show();
                }
            }
        });

        // The root view also routes here; its id matches neither button, so a tap on it only hides
        // the keyboard.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any branch, so it also closes on taps that match no
        // button.
        hideSoftInputWindow();
        int i = v.getId();
        // The rows are cleared by their fixed positions 0, 1 and 2, matching the order set up in
        // initUI.
        if (i == R.id.btn_reset) {
            //重置
            itemBeanList.get(0).setContent("");
            itemBeanList.get(0).setDataBean(null);
            if (purchaserBottomChooseDialog != null) {
                purchaserBottomChooseDialog.clearData();
            }

            itemBeanList.get(1).setContent("");
            itemBeanList.get(1).setDataBean(null);
            if (hospoitalBottomChooseDialog != null) {
                // Unlinks the hospital dialog from the cleared purchaser, so its next load uses
                // the preference id instead.
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }

            itemBeanList.get(2).setContent("");
            itemBeanList.get(2).setDataBean(null);

            // A full refresh, because all three rows changed.
            adapter.notifyDataSetChanged();
        } else if (i == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            //确定
            BigInteger purchaserId = null;
            // Each value stays null when its row has nothing chosen, so the activity can tell an
            // unset filter apart.
            BigInteger hospitalId = null;
            String doctorName = null;

            // The ids come from the stored data beans, not from the displayed text, so a row
            // counts as set only if a bean was picked.
            if (itemBeanList.get(0).getDataBean() != null) {
                purchaserId = ((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(0).getDataBean()).getId();
            }
            if (itemBeanList.get(1).getDataBean() != null) {
                hospitalId = ((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean()).getId();
            }
            // After a reset this is the empty string rather than null; whatever the user typed is
            // passed on as is.
            doctorName = itemBeanList.get(2).getContent();

            ((HSFH001) getActivity()).onFilterComplete(purchaserId, hospitalId, doctorName);
        }
    }

    /**
     * Hides the keyboard through the focused view's window token. When nothing has focus, or the
     * input method is not active, it does nothing.
     */
    private void hideSoftInputWindow() {
        // HIDE_NOT_ALWAYS leaves a keyboard that was force-shown open and hides one that was shown
        // implicitly.
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            if (systemService.isActive() && getActivity().getCurrentFocus() != null) {
                //如果加载了imm，还要判断当前是否有editview在等待（即需要弹出键盘）
                systemService.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Dismisses both dialogs so their windows don't outlive the view, then nulls them so a
     * recreated view builds fresh ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        hideSoftInputWindow();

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
     * 采购人Dialog
     */
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {

        public PurchaserBottomChooseDialog(Activity context) {
            super(context, false, false, false);

            // Turns on the letter side bar and catalog headers in the list, which the sorted data
            // from loadData feeds.
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        /**
         * The isLoading flag blocks a second request while one is running. It is reset on every
         * exit path (empty result, filled result and failure), so the dialog can load again
         * afterwards.
         */
        @Override
        protected void loadData() {
            if (isLoading) {
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            Map<String, Object> map = new HashMap<>();
            // The purchaser query always uses the organization id stored in preferences; the other
            // two parameters are passed as fixed values.
            map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
            map.put("contractType", "2");
            map.put("delete", true);
            SSDDNet.chooseSupplierAll(map, null, new ABSHttpCallback() {

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    // Assumes the callback delivers a SSDDsupplierMode001; any other type would
                    // fail at this cast.
                    SSDDsupplierMode001 response = (SSDDsupplierMode001) obj;
                    List<SSDDsupplierMode001.Authorized_Organizations> requestList = response.getAuthorized_organizations();

                    // An empty or missing list shows a no-data toast, empties both lists and hides
                    // the side bar, so no stale rows remain.
                    if (requestList == null || requestList.size() == 0) {
                        ToastUtil.showToast(PurchaserBottomChooseDialog.this.getContext().getString(R.string.NoData));
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                    } else {
                        // Wraps each organization with its name as display text and starts every
                        // row unselected.
                        List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> newList = new ArrayList<>();
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> bean;
                        for (SSDDsupplierMode001.Authorized_Organizations value : requestList) {
                            bean = new ItemModel<>();
                            bean.setContent(Util.objectTostring(value.getName()));
                            bean.setDataBean(value);
                            bean.setSelected(false);
                            newList.add(bean);
                        }

                        //排序
                        Collections.sort(newList, new Comparator<ItemModel>() {
                            @Override
                            public int compare(ItemModel o1, ItemModel o2) {
                                String strName1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();//全拼
                                String first1 = Cn2Spell.getLetter(strName1);
                                String strName2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();//全拼
                                String first2 = Cn2Spell.getLetter(strName2);
                                if (first1.equals("#") && !first2.equals("#")) {
                                    return 1;
                                } else if (!first1.equals("#") && first2.equals("#")) {
                                    return -1;
                                } else if (first1.equals("0~9") && !first2.equals("0~9")) {
                                    return -1;
                                } else if (!first1.equals("0~9") && first2.equals("0~9")) {
                                    return 1;
                                } else {
                                    return strName1.compareToIgnoreCase(strName2);
                                }
                            }
                        });

                        // Both lists receive the same sorted rows; the side bar and the scroll
                        // lookup below read objectsShow.
                        objectsAll.clear();
                        objectsShow.clear();
                        objectsAll.addAll(newList);
                        objectsShow.addAll(newList);
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        sideBarList.clear();
                        String str;
                        //添加额外字母
                        for (int j = 0; j < objectsShow.size(); j++) {
                            str = Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(j).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(j).getContent().substring(0, 1)).toUpperCase());
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(str)) {
                                    sideBarList.add(str);
                                }
                            } else {
                                sideBarList.add(str);
                            }
                        }

                        // Copies the letters into an array for the side bar.
                        String[] strs = new String[sideBarList.size()];
                        for (int k = 0; k < sideBarList.size(); k++) {
                            strs[k] = sideBarList.get(k);
                        }
                        sideBar.setDataResource(strs);
                        // A tapped letter scrolls to the first row in that bucket by scanning from
                        // the top; a letter with no matching row does nothing.
                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {
                                for (int j = 0; j < objectsShow.size(); j++) {
                                    if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(j).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(j).getContent().substring(0, 1)).toUpperCase()))) {
                                        recyclerView.smoothScrollToPosition(j);
                                        return;
                                    }
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);
                    }
                }

                // A failed request empties the lists and hides the side bar, so earlier results
                // are not left on screen.
                @Override
                public void onFailure(long errorNo, String errorMsg) {
                    super.onFailure(errorNo, errorMsg);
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
     * 医院Dialog
     */
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {

        /**
         * Purchaser id used to filter hospitals, as a string; null means the preference
         * organization id is used instead.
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

        /**
         * Only stores the id; the caller must call clearData itself when the id changes, as the
         * fragment does before showing the dialog.
         */
        public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
            this.authorizeOrganizationId = authorizeOrganizationId;
        }

        /**
         * Mirrors the purchaser dialog's load, but adds an organization type filter and lets the
         * chosen purchaser replace the preference id.
         */
        @Override
        protected void loadData() {
            if (isLoading) {
                return;
            }
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            Map<String, Object> map = new HashMap<>();
            // Falls back to the id stored in preferences when no purchaser is linked, for example
            // after a reset.
            map.put("authorizeOrganizationId", authorizeOrganizationId == null ? String.valueOf(PreferenceController.getPreferenceZZJGID()) : authorizeOrganizationId);
            map.put("authorizedOrganizationType", "Y");
            map.put("contractType", "2");
            map.put("delete", true);
            SSDDNet.chooseSupplierAll(map, null, new ABSHttpCallback() {

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    SSDDsupplierMode001 response = (SSDDsupplierMode001) obj;
                    List<SSDDsupplierMode001.Authorized_Organizations> requestList = response.getAuthorized_organizations();

                    // An empty or missing result toasts no-data, clears both lists and hides the
                    // side bar.
                    if (requestList == null || requestList.size() == 0) {
                        ToastUtil.showToast(HospoitalBottomChooseDialog.this.getContext().getString(R.string.NoData));
                        objectsAll.clear();
                        objectsShow.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        sideBarList.clear();
                        sideBar.setVisibility(View.GONE);
                    } else {
                        // Every hospital row starts unselected, showing the organization name.
                        List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> newList = new ArrayList<>();
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> bean;
                        for (SSDDsupplierMode001.Authorized_Organizations value : requestList) {
                            bean = new ItemModel<>();
                            bean.setContent(Util.objectTostring(value.getName()));
                            bean.setDataBean(value);
                            bean.setSelected(false);
                            newList.add(bean);
                        }

                        //排序
                        Collections.sort(newList, new Comparator<ItemModel>() {
                            @Override
                            public int compare(ItemModel o1, ItemModel o2) {
                                String strName1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();//全拼
                                String first1 = Cn2Spell.getLetter(strName1);
                                String strName2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();//全拼
                                String first2 = Cn2Spell.getLetter(strName2);
                                if (first1.equals("#") && !first2.equals("#")) {
                                    return 1;
                                } else if (!first1.equals("#") && first2.equals("#")) {
                                    return -1;
                                } else if (first1.equals("0~9") && !first2.equals("0~9")) {
                                    return -1;
                                } else if (!first1.equals("0~9") && first2.equals("0~9")) {
                                    return 1;
                                } else {
                                    return strName1.compareToIgnoreCase(strName2);
                                }
                            }
                        });

                        // Replaces any previous hospital list entirely, so rows from a former
                        // purchaser never mix with new ones.
                        objectsAll.clear();
                        objectsShow.clear();
                        objectsAll.addAll(newList);
                        objectsShow.addAll(newList);
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        sideBarList.clear();
                        String str;
                        //添加额外字母
                        for (int j = 0; j < objectsShow.size(); j++) {
                            str = Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(j).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(j).getContent().substring(0, 1)).toUpperCase());
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(str)) {
                                    sideBarList.add(str);
                                }
                            } else {
                                sideBarList.add(str);
                            }
                        }

                        String[] strs = new String[sideBarList.size()];
                        for (int k = 0; k < sideBarList.size(); k++) {
                            strs[k] = sideBarList.get(k);
                        }
                        sideBar.setDataResource(strs);
                        // Letter taps scan objectsShow from the start and smooth-scroll to the
                        // first row in that bucket.
                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {
                                for (int j = 0; j < objectsShow.size(); j++) {
                                    if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(j).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(j).getContent().substring(0, 1)).toUpperCase()))) {
                                        recyclerView.smoothScrollToPosition(j);
                                        return;
                                    }
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);
                    }
                }

                // On failure the lists are emptied and isLoading is cleared, so the next loadData
                // call can retry.
                @Override
                public void onFailure(long errorNo, String errorMsg) {
                    super.onFailure(errorNo, errorMsg);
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
