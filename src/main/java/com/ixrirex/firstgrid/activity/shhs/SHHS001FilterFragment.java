/*
 * Builds a four-row filter panel for overdue status, purchaser, hospital and doctor, and hands the
 * chosen values to the host activity. Rows are FilterItemBean entries in the inherited
 * itemBeanList at fixed positions 0 to 3, and each tappable row opens a lazily created bottom
 * dialog whose completion listener writes content and a data bean back into that row. The hospital
 * choice depends on the purchaser: picking a purchaser clears the hospital row, and the hospital
 * dialog requests its list with that purchaser's id. Confirm reads the rows and calls
 * onFilterComplete, while reset restores the defaults.
 */
package com.ixrirex.firstgrid.activity.shhs;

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
 * 筛选条件界面
 */
public class SHHS001FilterFragment extends BaseFilterFragment implements View.OnClickListener {
    /**
     * Created on the first tap of row 0, reused on later taps, and dismissed and nulled in
     * onDestroyView.
     */
    private YQZTBottomChooseDialog yqztBottomChooseDialog = null;
    /**
     * Created on the first tap of row 1; reset clears its data so a reopened list shows no earlier
     * selection.
     */
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;
    /**
     * Created on the first tap of row 2; before each show its organization id is matched to the
     * current purchaser.
     */
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;

    /**
     * Adds the rows in the order the click handlers index them (0 status, 1 purchaser, 2 hospital,
     * 3 doctor), so inserting or reordering rows means updating every get(n) below.
     */
    @Override
    protected void initUI() {
        //逾期状态
        FilterItemBean<String> filterItemBean = new FilterItemBean<>();
        filterItemBean.setTitle(getString(R.string.overdue_status));
        filterItemBean.setShowTitle(true);
        // The status row starts with the same text and empty data bean that reset restores and
        // that the status dialog's first option carries.
        filterItemBean.setContent(getString(R.string.qbwz));
        filterItemBean.setHint("");
        filterItemBean.setDataBean("");
        // Only this row gets an initial data bean; the purchaser and hospital rows start with
        // none, which the confirm branch reads as null ids.
        itemBeanList.add(filterItemBean);


        //采购方
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> filterItemBean1 = new FilterItemBean<>();
        filterItemBean1.setTitle(getString(R.string.purchaser));
        filterItemBean1.setShowTitle(true);
        filterItemBean1.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(filterItemBean1);


        //医院
        FilterItemBean<SSDDsupplierMode001.Authorized_Organizations> filterItemBean2 = new FilterItemBean<>();
        filterItemBean2.setTitle(getString(R.string.hospital));
        filterItemBean2.setShowTitle(true);
        filterItemBean2.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(filterItemBean2);

        //医生
        FilterItemBean<String> filterItemBean3 = new FilterItemBean<>();
        filterItemBean3.setTitle(getString(R.string.doctor));
        filterItemBean3.setShowTitle(true);
        filterItemBean3.setHint(getString(R.string.PleaseInputDoctorName));
        // Marked as an edit row, so its value is typed in and later read from getContent rather
        // than from a data bean.
        filterItemBean3.setEditItem(true);
        itemBeanList.add(filterItemBean3);

        // One full refresh after all four rows are added, instead of an insert notification per
        // row.
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hides the keyboard first, since the doctor row may still hold focus when a
                // dialog opens over it.
                hideSoftInputWindow();

                if (position == 0) {
                    if (yqztBottomChooseDialog == null) {
                        yqztBottomChooseDialog = new YQZTBottomChooseDialog(getActivity());
                        yqztBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<String>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<String>> list) {
                                if (list == null)
                                    return;
                                // Updates the row only when the picked text differs from what it
                                // shows, so choosing the current status again triggers no redraw;
                                // only the first list entry is read.
                                if (!Util.objectTostring(list.get(0).getContent()).equals(itemBeanList.get(0).getContent())) {
                                    itemBeanList.get(0).setContent(list.get(0).getContent());
                                    itemBeanList.get(0).setDataBean(list.get(0).getDataBean());

                                    adapter.notifyItemChanged(0);
                                }
                            }
                        });

                    }

                    // Shown on every tap, whether just created or reused.
                    yqztBottomChooseDialog.show();
                }
//                采购方
                else if (position == 1) {
                    if (purchaserBottomChooseDialog == null) {
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> list) {
                                if (list == null)
                                    return;
                                // The selected flag decides between setting and clearing the
                                // purchaser; an unselected first entry empties row 1.
                                if (list.get(0).isSelected()) {
                                    itemBeanList.get(1).setContent(list.get(0).getContent());
                                    itemBeanList.get(1).setDataBean(list.get(0).getDataBean());

                                    // A new purchaser invalidates any hospital chosen under the
                                    // old one, so row 2 is emptied here.
                                    itemBeanList.get(2).setContent("");
                                    itemBeanList.get(2).setDataBean(null);
                                } else {
                                    // Clearing the purchaser leaves row 2 unchanged; the next
                                    // hospital tap falls back to the preference organization id.
                                    itemBeanList.get(1).setContent("");
                                    itemBeanList.get(1).setDataBean(null);
                                }

                                // Both rows are refreshed because either branch may have changed
                                // row 2 as well as row 1.
                                adapter.notifyItemChanged(1);
                                adapter.notifyItemChanged(2);

                            }
                        });

                    }

                    purchaserBottomChooseDialog.show();
                }
//                医院
                else if (position == 2) {
                    if (hospoitalBottomChooseDialog == null) {
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<SSDDsupplierMode001.Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<SSDDsupplierMode001.Authorized_Organizations>> list) {
                                if (list == null)
                                    return;
                                // Same rule as the purchaser row: a selected first entry sets the
                                // hospital, otherwise the row is emptied.
                                if (list.get(0).isSelected()) {
                                    itemBeanList.get(2).setContent(list.get(0).getContent());
                                    itemBeanList.get(2).setDataBean(list.get(0).getDataBean());
                                } else {
                                    itemBeanList.get(2).setContent("");
                                    itemBeanList.get(2).setDataBean(null);
                                }

                                adapter.notifyItemChanged(2);

                            }
                        });

                    }

                    // Syncs the dialog's organization id with row 1 before showing it; loadData
                    // sends this id, so a stale value would list hospitals of the wrong purchaser.
                    if (itemBeanList.get(1).getDataBean() == null) {
                        // With no purchaser, data is cleared only if an id was set earlier, which
                        // keeps an already loaded default list.
                        if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    } else {
                        String authorizeOrganizationId = Util.objectTostring(((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean()).getId());
                        // Both sides go through objectTostring, so a null dialog id compares as a
                        // string. Data is cleared only when the id actually changed, for example
                        // when the purchaser switches from id 12 to 15.
                        if (!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId()).equals(authorizeOrganizationId)) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    }

                    // Called after the id sync so the dialog opens with the matching organization
                    // id.
                    hospoitalBottomChooseDialog.show();
                }
            }
        });

        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        // The root view is wired to onClick too; its id matches neither button, so tapping the
        // background only hides the keyboard.
        rootView.setOnClickListener(this);
    }

    /**
     * Hides the keyboard only when the manager exists, is active and some view has focus, since
     * the window token comes from that focused view.
     */
    private void hideSoftInputWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        if (inputMethodManager != null && inputMethodManager.isActive() && currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Handles reset, confirm and background taps, and always hides the keyboard first.
     */
    @Override
    public void onClick(View v) {
        hideSoftInputWindow();
        int id = v.getId();
        // Reset restores each row to its initial state and also clears the dialogs so their lists
        // no longer show the old choice.
        if (id == R.id.btn_reset) {
            itemBeanList.get(0).setContent(getString(R.string.qbwz));
            itemBeanList.get(0).setDataBean("");

            itemBeanList.get(1).setContent("");
            itemBeanList.get(1).setDataBean(null);
            if (purchaserBottomChooseDialog!=null){
                purchaserBottomChooseDialog.clearData();
            }

            itemBeanList.get(2).setContent("");
            itemBeanList.get(2).setDataBean(null);
            // The id is nulled along with the data so the next hospital tap sees no purchaser and
            // no earlier id.
            if (hospoitalBottomChooseDialog!=null){
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }
            // Clears the typed doctor text, which confirm reads from getContent.
            itemBeanList.get(3).setContent("");
            itemBeanList.get(3).setDataBean(null);

            // A full refresh because all four rows changed.
            adapter.notifyDataSetChanged();

        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            // The status bean is a String set by initUI, reset or the status dialog, so the cast
            // holds for those values.
            String yqzt = (String) itemBeanList.get(0).getDataBean();
            // Purchaser and hospital ids stay null when their rows have no data bean, so the
            // activity gets null for an unset organization.
            BigInteger cgfid = null;
            if (itemBeanList.get(1).getDataBean() != null){
                cgfid = ((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(1).getDataBean()).getId();
            }
            BigInteger yyid = null;
            if (itemBeanList.get(2).getDataBean() != null){
                yyid = ((SSDDsupplierMode001.Authorized_Organizations) itemBeanList.get(2).getDataBean()).getId();
            }
            // The doctor value is the row's text, which is empty after a reset.
            String ys = itemBeanList.get(3).getContent();


            ((SHHS001)getActivity()).onFilterComplete(yqzt,cgfid,yyid,ys);

        }
    }

    /**
     * Dismisses any open dialog and drops it, because each was built with the activity of the
     * destroyed view. The fields are recreated on the next tap.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        hideSoftInputWindow();
        if (yqztBottomChooseDialog!=null){
            yqztBottomChooseDialog.dismiss();
            yqztBottomChooseDialog=null;
        }
        if (purchaserBottomChooseDialog!=null){
            purchaserBottomChooseDialog.dismiss();
            purchaserBottomChooseDialog=null;
        }
        if (hospoitalBottomChooseDialog!=null){
            hospoitalBottomChooseDialog.dismiss();
            hospoitalBottomChooseDialog=null;
        }

    }
    // 采购方
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {

        /**
         * Turns on the side bar and the adapter's catalog display so the list can be grouped and
         * jumped through by index letter.
         */
        public PurchaserBottomChooseDialog(Activity activity) {
            super(activity, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        /**
         * Requests all purchaser organizations for the user's stored organization id, then sorts
         * them and builds side bar labels from the result.
         */
        @Override
        protected void loadData() {
            // Ignores repeat calls while a request is running. Every outcome below, success, empty
            // or failure, sets isLoading back to false so the list can load again.
            if (isLoading) {
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            Map<String, Object> params = new HashMap<>();

            // Always uses the stored organization id; unlike the hospital dialog, this request
            // does not depend on any earlier choice.
            params.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
            params.put("contractType", "2");
            params.put("delete", true);

            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    List<SSDDsupplierMode001.Authorized_Organizations> list = ((SSDDsupplierMode001) obj).getAuthorized_organizations();

                    // An empty or missing list shows a no-data toast and clears the shown rows and
                    // the side bar so no old entries remain.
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

                    // Wraps each organization with its name as display text (objectTostring
                    // handles a null name) and the organization itself as data bean. All start
                    // unselected.
                    List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> itemModelList = new ArrayList<>();
                    for (SSDDsupplierMode001.Authorized_Organizations item : list) {
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> itemModel = new ItemModel<>();
                        itemModel.setContent(Util.objectTostring(item.getName()));
                        itemModel.setDataBean(item);
                        itemModel.setSelected(false);
                        itemModelList.add(itemModel);
                    }
                    // Orders by the index label of the first character's pinyin: the "#" group
                    // goes last, "0~9" goes first, and the rest are compared by the pinyin of that
                    // one character, ignoring case. Collections.sort is stable, so names that
                    // share a first character keep their server order.
                    Collections.sort(itemModelList, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {
                            // Only the first character is converted to pinyin, and an empty name
                            // yields an empty string, which is still passed to getLetter.
                            String pinyin1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String index1 = Cn2Spell.getLetter(pinyin1);
                            String pinyin2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String index2 = Cn2Spell.getLetter(pinyin2);

                            // The "#" checks come before the "0~9" checks, so when one side is "#"
                            // the other side's digit group does not matter.
                            if (index1.equals("#") && !index2.equals("#")) {
                                return 1;
                            } else if (!index1.equals("#") && index2.equals("#")) {
                                return -1;
                            } else if (index1.equals("0~9") && !index2.equals("0~9")) {
                                return -1;
                            } else if (!index1.equals("0~9") && index2.equals("0~9")) {
                                return 1;
                            } else {
                                return pinyin1.compareToIgnoreCase(pinyin2);
                            }
                        }
                    });

                    // Both lists get the same sorted models; objectsAll and objectsShow start out
                    // identical after each load.
                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(itemModelList);
                    objectsShow.addAll(itemModelList);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    //准备侧边栏的数据
                    sideBarList.clear();
                    // Collapses runs of equal labels, so in a sorted list each run adds one entry.
                    // Labels A, A, B, #, # give [A, B, #].
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String index = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();

                        index = Cn2Spell.getLetter(index);
                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(index)) {
                                sideBarList.add(index);
                            }
                        } else {
                            sideBarList.add(index);
                        }
                    }
                    // Copies the labels into an array for setDataResource.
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
                            // Scrolls to the first row whose label matches the tapped one,
                            // ignoring case. If no row matches, nothing happens.
                            for (int i = 0; i < objectsShow.size(); i++) {
                                if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(i).getContent()) ? ""
                                        : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase()))) {
                                    recyclerView.smoothScrollToPosition(i);
                                    return;
                                }
                            }
                        }
                    });

                    sideBar.setVisibility(View.VISIBLE);


                }

                // On failure the list and side bar are emptied, so the dialog shows no rows
                // instead of data from an earlier load.
                @Override
                public void onFailure(long code, String msg) {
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
    //医院
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<SSDDsupplierMode001.Authorized_Organizations> {
        /**
         * The purchaser id that the fragment sets before showing the dialog. A null value makes
         * loadData fall back to the stored organization id.
         */
        private String authorizeOrganizationId;

        public String getAuthorizeOrganizationId() {
            return authorizeOrganizationId;
        }

        public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
            this.authorizeOrganizationId = authorizeOrganizationId;
        }

        /**
         * Same setup as the purchaser dialog: side bar and catalog display are on.
         */
        public HospoitalBottomChooseDialog(Activity activity) {
            super(activity, false, false, false);
            isShowSideBar = true;
            adapter.setShowCatalog(true);
        }

        /**
         * Follows the same flow as the purchaser dialog: guard, request, wrap, sort, fill both
         * lists, then build side bar labels. It differs in the organization id used and an extra
         * type parameter.
         */
        @Override
        protected void loadData() {
            if (isLoading) {
                return;
            }

            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);

            Map<String, Object> params = new HashMap<>();

            // Uses the chosen purchaser's id when one was set, otherwise the stored organization
            // id, so the request follows row 1 of the filter.
            params.put("authorizeOrganizationId", authorizeOrganizationId == null ? String.valueOf(PreferenceController.getPreferenceZZJGID()) : authorizeOrganizationId);
            params.put("authorizedOrganizationType", "Y");
            params.put("contractType", "2");
            params.put("delete", true);

            // The callback handles empty results, success and failure exactly as the purchaser
            // dialog does, including clearing isLoading in each path.
            SSDDNet.chooseSupplierAll(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    List<SSDDsupplierMode001.Authorized_Organizations> list = ((SSDDsupplierMode001) obj).getAuthorized_organizations();

                    // With no hospitals returned, a no-data toast shows and both lists and the
                    // side bar are cleared.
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

                    List<ItemModel<SSDDsupplierMode001.Authorized_Organizations>> itemModelList = new ArrayList<>();
                    for (SSDDsupplierMode001.Authorized_Organizations item : list) {
                        ItemModel<SSDDsupplierMode001.Authorized_Organizations> itemModel = new ItemModel<>();
                        itemModel.setContent(Util.objectTostring(item.getName()));
                        itemModel.setDataBean(item);
                        itemModel.setSelected(false);
                        itemModelList.add(itemModel);
                    }
                    // Same ordering as the purchaser list: "0~9" first, "#" last, then the first
                    // character's pinyin ignoring case, with ties kept in server order.
                    Collections.sort(itemModelList, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {
                            String pinyin1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String index1 = Cn2Spell.getLetter(pinyin1);
                            String pinyin2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String index2 = Cn2Spell.getLetter(pinyin2);

                            if (index1.equals("#") && !index2.equals("#")) {
                                return 1;
                            } else if (!index1.equals("#") && index2.equals("#")) {
                                return -1;
                            } else if (index1.equals("0~9") && !index2.equals("0~9")) {
                                return -1;
                            } else if (!index1.equals("0~9") && index2.equals("0~9")) {
                                return 1;
                            } else {
                                return pinyin1.compareToIgnoreCase(pinyin2);
                            }
                        }
                    });

                    // Replaces both lists with the sorted models before the side bar labels are
                    // built from objectsShow.
                    objectsAll.clear();
                    objectsShow.clear();
                    objectsAll.addAll(itemModelList);
                    objectsShow.addAll(itemModelList);
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    //准备侧边栏的数据
                    sideBarList.clear();
                    // Adds a label only when it differs from the previous one, giving one entry
                    // per run of equal labels.
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String index = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();

                        index = Cn2Spell.getLetter(index);
                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(index)) {
                                sideBarList.add(index);
                            }
                        } else {
                            sideBarList.add(index);
                        }
                    }
                    String[] sideBarData = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        sideBarData[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(sideBarData);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // Jumps to the first hospital whose label matches the tapped side bar
                            // entry, ignoring case.
                            for (int i = 0; i < objectsShow.size(); i++) {
                                if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(i).getContent()) ? ""
                                        : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase()))) {
                                    recyclerView.smoothScrollToPosition(i);
                                    return;
                                }
                            }
                        }
                    });

                    sideBar.setVisibility(View.VISIBLE);


                }

                // Clears the list and side bar on failure, so no hospitals from an earlier
                // purchaser remain visible.
                @Override
                public void onFailure(long code, String msg) {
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
     * Offers the three fixed overdue choices; no request is made, so there is no loading guard.
     */
    static class YQZTBottomChooseDialog extends BaseBottomChooseCommonDialog<String> {
        public YQZTBottomChooseDialog(Activity activity) {
            super(activity, false, false, false, false);
        }

        /**
         * Rebuilds the three options on each call, clearing both lists first so they never pile
         * up.
         */
        @Override
        protected void loadData() {
            objectsAll.clear();
            objectsShow.clear();

            // The qbwz option starts selected, and its empty data bean matches the status row's
            // initial and reset value.
            ItemModel<String> itemModel = new ItemModel<>();
            itemModel.setContent(getContext().getString(R.string.qbwz));
            // These data beans ("", "0", "1") are what confirm passes on as the status value.
            itemModel.setDataBean("");
            itemModel.setSelected(true);
            objectsAll.add(itemModel);
            objectsShow.add(itemModel);


            // Second option, with data bean "0".
            itemModel = new ItemModel<>();
            itemModel.setContent(getContext().getString(R.string.not_overdue));
            itemModel.setDataBean("0");
            itemModel.setSelected(false);
            objectsAll.add(itemModel);
            objectsShow.add(itemModel);


            // Third option, with data bean "1".
            itemModel = new ItemModel<>();
            itemModel.setContent(getContext().getString(R.string.done_overdue));
            itemModel.setDataBean("1");
            itemModel.setSelected(false);
            objectsAll.add(itemModel);
            objectsShow.add(itemModel);

            // One refresh after all three options are added to both lists.
            adapter.notifyDataSetChanged();

        }
    }
}
