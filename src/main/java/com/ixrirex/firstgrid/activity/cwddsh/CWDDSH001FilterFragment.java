/*
 * Drives a filter panel for an order list with four rows: order type, purchaser, hospital and
 * doctor. saveList always holds all four rows, while the base class's itemBeanList holds the rows
 * currently shown, and both lists share the same row objects. Tapping a row opens a bottom dialog
 * that is built on first use. Choosing a new order type clears the later rows, and choosing a
 * purchaser clears the hospital. The purchaser and hospital dialogs fetch organisation lists
 * through SSDDNet, sort them by the pinyin of each name's first character and build a side index.
 * Confirming reads every row from saveList and passes the values to the hosting CWDDSH001
 * activity.
 */
package com.ixrirex.firstgrid.activity.cwddsh;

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

public class CWDDSH001FilterFragment extends BaseFilterFragment implements View.OnClickListener {
    /**
     * The three dialogs start as null and are built the first time their row is tapped. Each keeps
     * its own query key and loaded list between openings, and onDestroyView dismisses them and
     * sets them back to null.
     */
    private DDLXBottomChooseDialog ddlxBottomChooseDialog = null;
    private PurchaserBottomChooseDialog purchaserBottomChooseDialog = null;
    private HospoitalBottomChooseDialog hospoitalBottomChooseDialog = null;

    /**
     * Holds all four rows in a fixed order: 0 order type, 1 purchaser, 2 hospital, 3 doctor.
     * itemBeanList may show only the first two, so code that needs hidden rows, such as the
     * confirm button, reads them from here by index.
     */
    private List<FilterItemBean> saveList = new ArrayList<>();

    @Override
    protected void initUI() {
        // The order type row starts with the qbwz text and an empty-string data bean, which
        // matches the first, preselected option of DDLXBottomChooseDialog.
        FilterItemBean<String> itemBean1 = new FilterItemBean<>();
        itemBean1.setTitle(getString(R.string.orderType));
        itemBean1.setShowTitle(true);
        itemBean1.setContent(getString(R.string.qbwz));
        itemBean1.setHint("");
        itemBean1.setDataBean("");
        itemBeanList.add(itemBean1);
        saveList.add(itemBean1);

        // The purchaser and hospital rows carry the chosen Authorized_Organizations as their data
        // bean. The dialogs read its id from there to build their queries, and the confirm button
        // reads it to build the result.
        FilterItemBean<Authorized_Organizations> itemBean2 = new FilterItemBean<>();
        itemBean2.setTitle(getString(R.string.purchaser));
        itemBean2.setShowTitle(true);
        itemBean2.setHint(getString(R.string.pleaseChoosePurchaser));
        itemBeanList.add(itemBean2);
        saveList.add(itemBean2);

        FilterItemBean<Authorized_Organizations> itemBean3 = new FilterItemBean<>();
        itemBean3.setTitle(getString(R.string.hospital));
        itemBean3.setShowTitle(true);
        itemBean3.setHint(getString(R.string.pleaseChooseHospital));
        itemBeanList.add(itemBean3);
        saveList.add(itemBean3);

        // The doctor row is a free-text field rather than a dialog row, so it never reaches the
        // click handler's branches; its typed text is read back through getContent when the user
        // confirms.
        FilterItemBean<String> itemBean4 = new FilterItemBean<>();
        itemBean4.setTitle(getString(R.string.doctor));
        itemBean4.setShowTitle(true);
        itemBean4.setHint(getString(R.string.PleaseInputDoctorName));
        itemBean4.setEditItem(true);
        itemBeanList.add(itemBean4);
        saveList.add(itemBean4);

        adapter.notifyDataSetChanged();

        // The position here is an index into itemBeanList, which is the shown list. Positions 0 to
        // 2 line up with saveList because the first three rows are always shown in the same order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hides the keyboard before opening a dialog, so the doctor field's keyboard does
                // not stay on screen over the bottom sheet.
                hideSoftInputWindow();
                if (position == 0) {
                    if (ddlxBottomChooseDialog == null) {
                        ddlxBottomChooseDialog = new DDLXBottomChooseDialog(getActivity());
                        ddlxBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<String>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<String>> listSelect) {
                                if (listSelect != null) {
                                    // Picking the type already shown returns early, so the
                                    // purchaser, hospital and doctor values survive a no-op
                                    // selection. Only the first element of the selection list is
                                    // read.
                                    if (Util.objectTostring(listSelect.get(0).getContent())
                                            .equals(itemBeanList.get(0).getContent())) {
                                        return;
                                    }
                                    itemBeanList.get(0).setContent(listSelect.get(0).getContent());
                                    itemBeanList.get(0).setDataBean(listSelect.get(0).getDataBean());

                                    // A new order type changes which purchasers are valid, so the
                                    // later rows are cleared through saveList, which reaches them
                                    // even while they are hidden. The open dialogs drop their key
                                    // and loaded data so they query again on the next opening.
                                    saveList.get(1).setContent("");
                                    saveList.get(1).setDataBean(null);
                                    if (purchaserBottomChooseDialog != null) {
                                        purchaserBottomChooseDialog.setContractType(null);
                                        purchaserBottomChooseDialog.clearData();
                                    }
                                    saveList.get(2).setContent("");
                                    saveList.get(2).setDataBean(null);
                                    if (hospoitalBottomChooseDialog != null) {
                                        hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                                        hospoitalBottomChooseDialog.clearData();
                                    }
                                    saveList.get(3).setContent("");
                                    saveList.get(3).setDataBean(null);

                                    // Rebuilds the shown list from saveList. The qbwz and ss types
                                    // show all four rows. The one remaining type from
                                    // DDLXBottomChooseDialog, bh, shows only the order type and
                                    // purchaser rows.
                                    itemBeanList.clear();
                                    if (Util.objectTostring(listSelect.get(0).getContent()).equals(getString(R.string.qbwz))
                                            || Util.objectTostring(listSelect.get(0).getContent()).equals(getString(R.string.ss))) {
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
                    ddlxBottomChooseDialog.show();
                } else if (position == 1) {
                    if (purchaserBottomChooseDialog == null) {
                        purchaserBottomChooseDialog = new PurchaserBottomChooseDialog(getActivity());
                        purchaserBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<Authorized_Organizations>> listSelect) {
                                if (listSelect != null) {
                                    // The dialog reports a selection whose first item may be
                                    // unselected, which is taken as clearing the purchaser. A real
                                    // choice also clears the hospital, because the hospital list
                                    // is queried by the purchaser's id.
                                    if (listSelect.get(0).isSelected()) {
                                        itemBeanList.get(1).setContent(listSelect.get(0).getContent());
                                        itemBeanList.get(1).setDataBean(listSelect.get(0).getDataBean());

                                        // The size check is needed because the hospital row is not
                                        // in itemBeanList when only two rows are shown; writing to
                                        // index 2 then would be out of range.
                                        if (itemBeanList.size() > 2) {
                                            itemBeanList.get(2).setContent("");
                                            itemBeanList.get(2).setDataBean(null);
                                        }
                                    } else {
                                        itemBeanList.get(1).setContent("");
                                        itemBeanList.get(1).setDataBean(null);
                                    }

                                    adapter.notifyItemChanged(1);
                                    if (itemBeanList.size() > 2) {
                                        adapter.notifyItemChanged(2);
                                    }
                                }
                            }
                        });
                    }
                    // Passes the order type's data bean to the dialog as its contract type, before
                    // show. The dialog's cached list is cleared only when the key changes, so
                    // reopening with the same type keeps the list already loaded.
                    if (itemBeanList.get(0).getDataBean() != null) {
                        String contractType = (String) itemBeanList.get(0).getDataBean();
                        if (!Util.objectTostring(purchaserBottomChooseDialog.getContractType())
                                .equals(Util.objectTostring(contractType))) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(contractType);
                        }
                    } else {
                        // After a reset the order type's data bean is null. A dialog that still
                        // holds an older type is cleared so it queries again without a contract
                        // type.
                        if (purchaserBottomChooseDialog.getContractType() != null) {
                            purchaserBottomChooseDialog.clearData();
                            purchaserBottomChooseDialog.setContractType(null);
                        }
                    }
                    purchaserBottomChooseDialog.show();
                } else if (position == 2) {
                    if (hospoitalBottomChooseDialog == null) {
                        hospoitalBottomChooseDialog = new HospoitalBottomChooseDialog(getActivity());
                        hospoitalBottomChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<Authorized_Organizations>() {
                            @Override
                            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<Authorized_Organizations>> listSelect) {
                                if (listSelect != null) {
                                    if (listSelect.get(0).isSelected()) {
                                        itemBeanList.get(2).setContent(listSelect.get(0).getContent());
                                        itemBeanList.get(2).setDataBean(listSelect.get(0).getDataBean());
                                    } else {
                                        itemBeanList.get(2).setContent("");
                                        itemBeanList.get(2).setDataBean(null);
                                    }

                                    adapter.notifyItemChanged(2);
                                }
                            }
                        });
                    }
                    // Keys the hospital dialog on the chosen purchaser's id, compared as strings.
                    // With no purchaser the key is set back to null, and the dialog's query then
                    // falls back to the stored organisation id.
                    if (itemBeanList.get(1).getDataBean() != null) {
                        String authorizeOrganizationId = Util.objectTostring(((Authorized_Organizations) itemBeanList.get(1).getDataBean()).getId());
                        if (!Util.objectTostring(hospoitalBottomChooseDialog.getAuthorizeOrganizationId())
                                .equals(authorizeOrganizationId)) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(authorizeOrganizationId);
                        }
                    } else {
                        if (hospoitalBottomChooseDialog.getAuthorizeOrganizationId() != null) {
                            hospoitalBottomChooseDialog.clearData();
                            hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                        }
                    }
                    hospoitalBottomChooseDialog.show();
                }
            }
        });

        // rootView is also routed to onClick; its id matches neither button, so a tap on it only
        // hides the keyboard.
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        hideSoftInputWindow();
        int id = v.getId();
        if (R.id.btn_reset == id) {
            // Reset shows all four rows again and clears each one. The order type goes back to the
            // qbwz text with a null data bean, so the next purchaser opening takes the null-type
            // path at the contract type check.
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
            if (hospoitalBottomChooseDialog != null) {
                hospoitalBottomChooseDialog.setAuthorizeOrganizationId(null);
                hospoitalBottomChooseDialog.clearData();
            }

            itemBeanList.get(3).setContent("");
            itemBeanList.get(3).setDataBean(null);

            adapter.notifyDataSetChanged();
        } else if (R.id.btn_sure == id) {
            // Reads from saveList rather than itemBeanList, so rows that are hidden still report
            // values. Those values were cleared when the type changed, so they come out as null or
            // empty. An empty-string contract type comes from the initial row setup, and null
            // comes after a reset.
            String contractType = (String) saveList.get(0).getDataBean();

            BigInteger buyerId = null;
            if (saveList.get(1).getDataBean() != null) {
                buyerId = (((Authorized_Organizations) saveList.get(1).getDataBean()).getId());
            }
            BigInteger hospitalId = null;
            if (saveList.get(2).getDataBean() != null) {
                hospitalId = ((Authorized_Organizations) saveList.get(2).getDataBean()).getId();
            }
            // The doctor value is the raw typed text. The cast of getActivity() assumes the
            // fragment is hosted by CWDDSH001, which receives the four values through
            // onFilterComplete.
            String doctor = saveList.get(3).getContent();

            ((CWDDSH001) getActivity()).onFilterComplete(contractType, buyerId, hospitalId, doctor);
        }
    }

    /**
     * Closes the keyboard using the window token of whichever view currently has focus. When
     * nothing has focus, or the input manager is missing or inactive, it does nothing.
     */
    private void hideSoftInputWindow() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null && manager.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                manager.hideSoftInputFromWindow(focusView
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Dismisses each dialog and drops its reference, so none outlives the view it was created for.
     * A later tap builds fresh dialogs, which lose the keys and lists they had cached.
     */
    @Override
    public void onDestroyView() {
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
     * Offers three fixed order types with data beans "", "1" and "2". The first is marked
     * selected. The fragment compares the chosen text with the qbwz and ss strings to decide which
     * rows to show, and the purchaser dialog treats "2" specially when building its query.
     */
    static class DDLXBottomChooseDialog extends BaseBottomChooseCommonDialog<String> {
        public DDLXBottomChooseDialog(Activity context) {
            super(context, false, false, false, false);
        }

        @Override
        protected void loadData() {
            // Both backing lists are cleared first, so calling loadData again rebuilds the three
            // options instead of adding them a second time.
            objectsAll.clear();
            objectsShow.clear();

            ItemModel<String> itemModel1 = new ItemModel<>();
            itemModel1.setContent(getContext().getString(R.string.qbwz));
            itemModel1.setDataBean("");
            itemModel1.setSelected(true);
            objectsAll.add(itemModel1);
            objectsShow.add(itemModel1);

            ItemModel<String> itemModel2 = new ItemModel<>();
            itemModel2.setContent(getContext().getString(R.string.bh));
            itemModel2.setDataBean("1");
            itemModel2.setSelected(false);
            objectsAll.add(itemModel2);
            objectsShow.add(itemModel2);

            ItemModel<String> itemModel3 = new ItemModel<>();
            itemModel3.setContent(getContext().getString(R.string.ss));
            itemModel3.setDataBean("2");
            itemModel3.setSelected(false);
            objectsAll.add(itemModel3);
            objectsShow.add(itemModel3);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the purchasers for the current contract type and shows them with a letter side bar.
     * The fragment sets contractType and calls clearData before show when the order type changes,
     * so the next load uses the new key.
     */
    static class PurchaserBottomChooseDialog extends BaseBottomChooseCommonDialog<Authorized_Organizations> {

        /**
         * Holds the order type's data bean. It is null or empty for the all-types choice, "1" or
         * "2" otherwise.
         */
        private String contractType;

        public PurchaserBottomChooseDialog(Activity context) {
            super(context, false, false, false);
            // Turns on the side bar and catalog headers, which the sorted list and the index
            // letters built in loadData feed.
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
            // isLoading blocks a second request while one is in flight. Every success and failure
            // path sets it back to false, or the dialog could never load again.
            if (isLoading) return;
            isLoading = true;

            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> contentMap = new HashMap<>();
            // The request is always scoped to the organisation id stored in preferences, given as
            // a string.
            contentMap.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));

            // An empty or null contract type sends no type filter. Any other value is sent, and
            // unless it is "2" the query is also limited to organisation type "J". For example "1"
            // sends both keys, while "2" sends only contractType.
            if (!TextUtils.isEmpty(contractType)) {
                contentMap.put("contractType", contractType);
                if (!contractType.equals("2")) {
                    contentMap.put("authorizedOrganizationType", "J");
                }
            }

            contentMap.put("delete", Boolean.TRUE);
            SSDDNet.chooseSupplierAll(contentMap, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // The callback's data is cast to SSDDsupplierMode001, so the request is
                    // assumed to deliver that model on success.
                    List<Authorized_Organizations> authorized_organizationsList = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                    // A null or empty result shows a no-data toast, empties both lists and hides
                    // the side bar, so results from an earlier key do not stay on screen.
                    if (authorized_organizationsList == null || authorized_organizationsList.size() == 0) {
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
                    // Each organisation becomes an unselected item whose text is its name, through
                    // Util.objectTostring, and whose data bean is the organisation itself for the
                    // fragment to read.
                    List<ItemModel<Authorized_Organizations>> resLists = new ArrayList<>();
                    for (Authorized_Organizations authorized_organizations : authorized_organizationsList) {
                        ItemModel<Authorized_Organizations> model = new ItemModel<>();
                        model.setContent(Util.objectTostring(authorized_organizations.getName()));
                        model.setDataBean(authorized_organizations);
                        model.setSelected(false);
                        resLists.add(model);
                    }
                    // Sorts by the upper-cased pinyin of the first character of each name. Names
                    // whose index letter is "#" go last and those under "0~9" go first. Otherwise
                    // the pinyin strings are compared ignoring case, and an empty name compares as
                    // "".
                    Collections.sort(resLists, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {
                            String a = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String ad = Cn2Spell.getLetter(a);
                            String i = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String di = Cn2Spell.getLetter(i);
                            if (ad.equals("#") && !di.equals("#")) {
                                return 1;
                            } else if (!ad.equals("#") && di.equals("#")) {
                                return -1;
                            } else if (ad.equals("0~9") && !di.equals("0~9")) {
                                return -1;
                            } else if (!ad.equals("0~9") && di.equals("0~9")) {
                                return 1;
                            }
                            return a.compareToIgnoreCase(i);
                        }
                    });

                    // The sorted result replaces the previous contents of both lists. objectsShow
                    // is what the adapter and the side bar index work from.
                    objectsAll.clear();
                    objectsShow.clear();

                    objectsAll.addAll(resLists);
                    objectsShow.addAll(resLists);

                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // Builds the index by adding each item's letter only when it differs from the
                    // last entry. It relies on the sort having placed equal letters next to each
                    // other: keys X, X, Y give [X, Y].
                    sideBarList.clear();
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String indexName = Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase());
                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(indexName)) {
                                sideBarList.add(indexName);
                            }
                        } else {
                            sideBarList.add(indexName);
                        }
                    }

                    // Copies the index into an array for SideBar.setDataResource. The entries stay
                    // in the same order as the list.
                    String[] sideBarStr = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        sideBarStr[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(sideBarStr);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // Scrolls to the first item whose index letter matches the chosen one,
                            // ignoring case. If no item matches, the list does not move.
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String indexName = objectsShow.get(i).getContent();
                                indexName = TextUtils.isEmpty(indexName) ? "" : Cn2Spell.getPinYin(indexName.substring(0, 1)).toUpperCase();
                                if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(indexName))) {
                                    recyclerView.smoothScrollToPosition(i);
                                    return;
                                }
                            }
                        }
                    });
                    sideBar.setVisibility(View.VISIBLE);
                }

                // A failed request empties the list and hides the side bar, like the no-data case
                // but without the toast.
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
     * Loads the hospitals under one purchaser and shows them with a letter side bar. The fragment
     * sets the purchaser's id and calls clearData before show when the purchaser changes. The
     * sorting and index work the same way as in PurchaserBottomChooseDialog.
     */
    static class HospoitalBottomChooseDialog extends BaseBottomChooseCommonDialog<Authorized_Organizations> {

        /**
         * Holds the chosen purchaser's id as a string, or null when no purchaser is chosen.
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
            if (isLoading) return;
            isLoading = true;

            progressBar.setVisibility(View.VISIBLE);
            Map<String, Object> contentMap = new HashMap<>();
            // A null id falls back to the organisation id stored in preferences, so the dialog
            // still loads when no purchaser is chosen.
            contentMap.put("authorizeOrganizationId", authorizeOrganizationId == null ? String.valueOf(PreferenceController.getPreferenceZZJGID()) : authorizeOrganizationId);
            // The query is fixed to organisation type "Y" and contract type "2", whatever order
            // type the fragment has chosen.
            contentMap.put("authorizedOrganizationType", "Y");
            contentMap.put("contractType", "2");
            contentMap.put("delete", Boolean.TRUE);
            SSDDNet.chooseSupplierAll(contentMap, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    List<Authorized_Organizations> authorized_organizationsList = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                    // An empty result clears the earlier list and hides the side bar, so hospitals
                    // of an earlier purchaser are not shown under a new one.
                    if (authorized_organizationsList == null || authorized_organizationsList.size() == 0) {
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
                    List<ItemModel<Authorized_Organizations>> resLists = new ArrayList<>();
                    for (Authorized_Organizations authorized_organizations : authorized_organizationsList) {
                        ItemModel<Authorized_Organizations> model = new ItemModel<>();
                        model.setContent(Util.objectTostring(authorized_organizations.getName()));
                        model.setDataBean(authorized_organizations);
                        model.setSelected(false);
                        resLists.add(model);
                    }
                    // Same ordering as the purchaser dialog: "0~9" groups first, "#" groups last,
                    // and otherwise case-insensitive pinyin of the first character.
                    Collections.sort(resLists, new Comparator<ItemModel>() {
                        @Override
                        public int compare(ItemModel o1, ItemModel o2) {
                            String a = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                            String ad = Cn2Spell.getLetter(a);
                            String i = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                            String di = Cn2Spell.getLetter(i);
                            if (ad.equals("#") && !di.equals("#")) {
                                return 1;
                            } else if (!ad.equals("#") && di.equals("#")) {
                                return -1;
                            } else if (ad.equals("0~9") && !di.equals("0~9")) {
                                return -1;
                            } else if (!ad.equals("0~9") && di.equals("0~9")) {
                                return 1;
                            }
                            return a.compareToIgnoreCase(i);
                        }
                    });

                    objectsAll.clear();
                    objectsShow.clear();

                    objectsAll.addAll(resLists);
                    objectsShow.addAll(resLists);

                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // The side bar entries are grouped by comparing only with the last entry
                    // added, so they follow the sorted order of objectsShow.
                    sideBarList.clear();
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String indexName = Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase());
                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(indexName)) {
                                sideBarList.add(indexName);
                            }
                        } else {
                            sideBarList.add(indexName);
                        }
                    }

                    String[] sideBarStr = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        sideBarStr[i] = sideBarList.get(i);
                    }
                    sideBar.setDataResource(sideBarStr);
                    // Tapping an index letter scrolls to the first hospital under that letter. A
                    // letter with no items leaves the list where it is.
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < objectsShow.size(); i++) {
                                String indexName = objectsShow.get(i).getContent();
                                indexName = TextUtils.isEmpty(indexName) ? "" : Cn2Spell.getPinYin(indexName.substring(0, 1)).toUpperCase();
                                if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(indexName))) {
                                    recyclerView.smoothScrollToPosition(i);
                                    return;
                                }
                            }
                        }
                    });
                    sideBar.setVisibility(View.VISIBLE);
                }

                // On failure isLoading is set back to false so the next opening can retry, and the
                // list and side bar are emptied.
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
}
