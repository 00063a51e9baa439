/*
 * Lets the user pick entries from an organisation's department and staff tree and returns the
 * selection to the calling screen. The screen reads its options and any earlier selection from the
 * launching intent, then fetches the list for the user's own organisation. It may chain a second
 * fetch for the organisation named by strJigou. Each fetched list is cut down to its third-level
 * entries by sortBMYHB, and its first two levels are recorded in sectionMap for the adapter.
 * initSelectNum then builds the row models, and the adapter's selection callback keeps
 * arrSelectData and the button count in step.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel008;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.LocaleUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is launched for a result. Tapping the right navigation button returns RESULT_OK
 * with the current selection under the "data" extra, but only once loading has finished.
 */
public class ZBDD004 extends BaseActivity {

    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The title, the second organisation ID, the adapter tag and the two flags below come from
     * intent extras. Each keeps its field default when its extra is absent.
     */
    private String strTitleValue;
    private String strJigou;
    private String strTag;
    /**
     * bmyhbList1 and bmyhbList2 hold the raw lists from the first and second fetch. bmyhbList1
     * stays null when the first fetch fails or returns nothing.
     */
    private ArrayList<GJModel008.BMYHBEntity> bmyhbList1 = null;
    private ArrayList<GJModel008.BMYHBEntity> bmyhbList2 = null;
    /**
     * Every displayable entry, in display order: the own-organisation entries first, then those of
     * the second organisation.
     */
    private ArrayList<GJModel008.BMYHBEntity> bmyhbList = new ArrayList<>();
    /**
     * The current selection. Incoming entries that match no loaded row are dropped by
     * initSelectNum.
     */
    private ArrayList<GJModel008.BMYHBEntity> arrSelectData;

    private ZBDD004Adapter adapter;
    private List<ZBDD004_ItemModel> itemModelList = new ArrayList<>();
    /**
     * The number of selected entries shown in the right button label. It is refreshed on each
     * selection change.
     */
    private int intxuanZHESHU = 0;//默认为0
    private boolean isOneSelect; //单选
    private boolean isOnlyBengongsi;//仅本公司
    /**
     * Cleared in onDestroy so that network callbacks arriving after the screen is gone return
     * without touching the views.
     */
    private boolean isActivityAlive = false;
    /**
     * Set on every path that ends loading, success or not, so the right button stays inert until
     * then.
     */
    private boolean isLoaded = false;

    public ZBDD004() {
    }

    /**------机构部门数据-------**/
    Map<String, GJModel008.BMYHBEntity> sectionMap = new HashMap<>();

    /**
     * The order matters. initValues must run before initUI, which reads the title, isOneSelect and
     * strTag. initUI must create the adapter before the fetch that later notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbdd004);
        ButterKnife.bind(this);
        isActivityAlive = true;

        initValues(getIntent());
        initUI();
        loadBMYHB1();
    }


    @Override
    protected void onDestroy() {
        // Cleared before the superclass call, so any callback that runs afterwards sees the screen
        // as gone.
        isActivityAlive = false;
        super.onDestroy();
    }

    private void initValues(Intent intent) {
        if (intent.hasExtra("strTitleValue")) {
            strTitleValue = intent.getStringExtra("strTitleValue");
        }
        if (intent.hasExtra("isOnlyBengongsi")) {
            isOnlyBengongsi = intent.getBooleanExtra("isOnlyBengongsi", true);
        }
        if (intent.hasExtra("isOneSelect")) {
            isOneSelect = intent.getBooleanExtra("isOneSelect", true);
        }
        if (intent.hasExtra("strJigou")) {
            strJigou = intent.getStringExtra("strJigou");
        }
        if (intent.hasExtra("strTag")) {
            strTag = intent.getStringExtra("strTag");
        }
        // The selection is read as a Serializable list of BMYHBEntity. Matching against loaded
        // rows happens later, by id and parent, in initSelectNum.
        if (intent.hasExtra("arrSelectData")) {
            arrSelectData = (ArrayList<GJModel008.BMYHBEntity>) getIntent().getExtras().getSerializable("arrSelectData");
        }

        // This keeps arrSelectData non-null, which the selection callback relies on when it calls
        // contains, add and remove without checks.
        if (arrSelectData == null) {
            arrSelectData = new ArrayList<>();
        }
    }

    private void initUI() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ZBDD004.this.finish();
            }

            @Override
            public void onRightClick() {
                // Returning before the fetch finishes avoids handing back a selection that
                // initSelectNum has not yet reconciled.
                if (!isLoaded) {
                    return;
                }
                Intent intent = new Intent();
                if (arrSelectData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", arrSelectData);
                    intent.putExtras(bundle);
                }
                setResult(RESULT_OK, intent);
                ZBDD004.this.finish();
            }
        });

        // With no title extra, a string resource is used.
        if (strTitleValue == null) {
            uinavigationView.setStrTitle(getString(R.string.datashei));
        } else {
            uinavigationView.setStrTitle(strTitleValue);
        }

        uinavigationView.getBtnLeft().setVisibility(View.VISIBLE);
        uinavigationView.getBtnRight().setVisibility(View.VISIBLE);

        uinavigationView.getBtnLeft().setTextSize(18);
        uinavigationView.getBtnRight().setTextSize(16);
        uinavigationView.getBtnRight().setTextColor(0xFF00FF00);
        // intxuanZHESHU is still 0 at this point, so the plain label is what shows. The counted
        // branch only matters if this code runs after a count exists. In Chinese the count uses
        // full-width brackets, for example "（3）", and elsewhere ASCII "(3)".
        if (intxuanZHESHU == 0 || isOneSelect) {
            uinavigationView.getBtnRight().setText(getString(R.string.done));
        } else {
            String RightStr = "";
            Locale locale = LocaleUtils.getUserLocale(this);
            if (locale != null && locale.equals(LocaleUtils.LOCALE_CHINESE)) {//中文
                RightStr = getString(R.string.done) + "（" + intxuanZHESHU + "）";
            } else {
                RightStr = getString(R.string.done) + "(" + intxuanZHESHU + ")";
            }
            uinavigationView.getBtnRight().setText(RightStr);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter shares itemModelList and sectionMap by reference. Filling them later and
        // calling notifyDataSetChanged is enough to show the data.
        adapter = new ZBDD004Adapter(this, itemModelList, sectionMap, strTag);
        adapter.setOnItemSelectChangeListener(new ZBDD004Adapter.OnItemSelectChangeListener() {

            // This is the row last picked in single-select mode, or -1 after a deselect. It starts
            // at -1 for each new listener.
            private int oneSelectPosition = -1;

            @Override
            public void onSelectChanged(int position, boolean isSelected) {
                if (isSelected) {
                    // In single-select mode, each other row whose entity is in the selection is
                    // unticked and redrawn before the selection is cleared. This leaves at most
                    // the newly picked entity.
                    if (isOneSelect) {
                        for (int i = 0; i < itemModelList.size(); i++) {
                            if (i != position && arrSelectData.contains(itemModelList.get(i).getBmyhbEntity())) {
                                itemModelList.get(i).setSelected(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                        arrSelectData.clear();
                    }
                    arrSelectData.add(itemModelList.get(position).getBmyhbEntity());
                    // The picked row is redrawn only when it differs from the previous single
                    // pick. The bounds check guards notifyItemChanged against a position outside
                    // the list.
                    if (isOneSelect && oneSelectPosition != position) {
                        oneSelectPosition = position;
                        if (position >= 0 && position < itemModelList.size()) {
                            adapter.notifyItemChanged(oneSelectPosition);
                        }
                    }
                } else {
                    // On deselect, the entity is removed from the selection. The size check skips
                    // the removal when the selection is already empty.
                    oneSelectPosition = -1;
                    if (arrSelectData.size() > 0) {
                        arrSelectData.remove(itemModelList.get(position).getBmyhbEntity());
                    }
                }
                // The label follows the selection size. For example, in multi-select mode with two
                // rows ticked, it reads the done text followed by "(2)". In single-select mode it
                // never shows a count.
                intxuanZHESHU = arrSelectData.size();
                if (intxuanZHESHU == 0 || isOneSelect) {
                    uinavigationView.getBtnRight().setText(getString(R.string.done));
                } else {
                    String RightStr = "";
                    Locale locale = LocaleUtils.getUserLocale(ZBDD004.this);
                    if (locale != null && locale.equals(LocaleUtils.LOCALE_CHINESE)) {//中文
                        RightStr = getString(R.string.done) + "（" + intxuanZHESHU + "）";
                    } else {
                        RightStr = getString(R.string.done) + "(" + intxuanZHESHU + ")";
                    }
                    uinavigationView.getBtnRight().setText(RightStr);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The first fetch always uses the user's own organisation ID, taken from preferences. A
     * progress indicator stays up until one of the branches below closes it.
     */
    private void loadBMYHB1() {
        setProgressBar("");
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("ID", PreferenceController.getPreferenceZZJGID() + "");
        ZZJGNet.tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams2(null, parameters, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) {
                    return;
                }
                GJModel008 data = (GJModel008) obj;
                // The second organisation is loaded only when "own company only" is off, strJigou
                // is non-empty, and it differs from the own ID as strings. In that case this fetch
                // only stores its raw list, and loadBMYHB2 sorts and shows both.
                if (isOnlyBengongsi == false && !TextUtils.isEmpty(strJigou) && !(PreferenceController.getPreferenceZZJGID() + "").equals(Util.objectTostring(strJigou))) {
                    if (data != null && data.getBMYHB() != null && data.getBMYHB().size() > 0) {
                        bmyhbList1 = new ArrayList<GJModel008.BMYHBEntity>();
                        bmyhbList1.addAll(data.getBMYHB());
                    }
                    loadBMYHB2();
                }
                //选择本公司
                else {
                    // On the own-organisation-only path, an empty response ends loading with a
                    // no-data toast. A response whose tree has no third-level entries ends the
                    // same way through the check below.
                    if (data != null && data.getBMYHB() != null && data.getBMYHB().size() != 0) {
                        bmyhbList1 = new ArrayList<GJModel008.BMYHBEntity>();
                        bmyhbList1.addAll(data.getBMYHB());
                        ArrayList<GJModel008.BMYHBEntity> listData1 = sortBMYHB(bmyhbList1);
                        if (listData1 != null) {
                            bmyhbList.addAll(listData1);
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.NoData));
                        closeProgress();
                        isLoaded = true;
                        return;
                    }

                    if (bmyhbList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.NoData));
                        closeProgress();
                        isLoaded = true;
                        return;
                    }
                    // The row models are built only after bmyhbList is final, so selected flags
                    // and the count cover the whole list.
                    initSelectNum();
                    adapter.notifyDataSetChanged();
                    closeProgress();
                    isLoaded = true;
                }

            }

            @Override
            public void onFailure(long code, String binResponse) {
                super.onFailure(code, binResponse);
                if (!isActivityAlive) {
                    return;
                }
                // If the own-organisation fetch fails, the second organisation is still tried.
                // bmyhbList1 is then null, so only the second list can fill the screen.
                if (isOnlyBengongsi == false && !TextUtils.isEmpty(strJigou) && !(PreferenceController.getPreferenceZZJGID() + "").equals(Util.objectTostring(strJigou))) {
                    loadBMYHB2();
                } else {
                    closeProgress();
                    isLoaded = true;
                }
            }
        });
    }

    /**
     * This runs only from the first fetch's callbacks, and the progress indicator opened there is
     * still showing.
     */
    private void loadBMYHB2() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("ID", strJigou);
        ZZJGNet.tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams2(null, parameters, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) {
                    return;
                }
                GJModel008 data = (GJModel008) obj;
                // An empty second response is fatal only when the first list is also missing.
                // Otherwise the first list is shown alone.
                if (data == null || data.getBMYHB() == null || data.getBMYHB().size() == 0) {
                    if (bmyhbList1 == null) {
                        ToastUtil.showToast(getString(R.string.NoData));
                        closeProgress();
                        isLoaded = true;
                        return;
                    }
                }
                // The first list is appended before the second, so own-organisation entries come
                // first.
                if (bmyhbList1 != null) {
                    ArrayList<GJModel008.BMYHBEntity> listData1 = sortBMYHB(bmyhbList1);
                    if (listData1 != null) {
                        bmyhbList.addAll(listData1);
                    }
                }

                // A non-null but empty second list gives an empty sorted result here. Only a
                // non-null result is appended.
                if (data != null && data.getBMYHB() != null) {
                    bmyhbList2 = new ArrayList<GJModel008.BMYHBEntity>();
                    bmyhbList2.addAll(data.getBMYHB());
                    ArrayList<GJModel008.BMYHBEntity> listData2 = sortBMYHB(bmyhbList2);
                    if (listData2 != null) {
                        bmyhbList.addAll(listData2);
                    }
                }

                // The screen can still end up empty when neither tree has third-level entries.
                if (bmyhbList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.NoData));
                    closeProgress();
                    isLoaded = true;
                    return;
                }
                initSelectNum();
                adapter.notifyDataSetChanged();
                closeProgress();
                isLoaded = true;
            }

            // If the second fetch fails, the first list is shown on its own when it exists.
            @Override
            public void onFailure(long code, String binResponse) {
                super.onFailure(code, binResponse);
                if (!isActivityAlive) {
                    return;
                }
                if (bmyhbList1 != null) {
                    ArrayList<GJModel008.BMYHBEntity> listData1 = sortBMYHB(bmyhbList1);
                    if (listData1 != null) {
                        bmyhbList.addAll(listData1);
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.NoData));
                    closeProgress();
                    isLoaded = true;
                    return;
                }

                if (bmyhbList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.NoData));
                    closeProgress();
                    isLoaded = true;
                    return;
                }
                initSelectNum();
                adapter.notifyDataSetChanged();
                closeProgress();
                isLoaded = true;
            }
        });
    }

    /**
     * Groups entries by parent, then walks two levels down from the roots, whose parent is "0". It
     * returns only third-level entries and records the first two levels in sectionMap by id. For
     * example, A(id 1, parent "0"), B(id 2, parent "1"), C(id 3, parent "2") and D(id 4, parent
     * "2") give [C, D], and sectionMap gets 1→A and 2→B. The method returns null when there is no
     * root, and entries deeper than three levels are left out.
     */
    private ArrayList<GJModel008.BMYHBEntity> sortBMYHB(List<GJModel008.BMYHBEntity> data) {
        if (data == null) {
            return null;
        }
        // This maps each parent key to its children, kept in input order.
        Map<String, List<GJModel008.BMYHBEntity>> map = new HashMap<String, List<GJModel008.BMYHBEntity>>();
        List<GJModel008.BMYHBEntity> listBMYHB;
        for (GJModel008.BMYHBEntity bmyhb : data) {
            listBMYHB = map.get(bmyhb.getParent());
            if (listBMYHB == null) {
                listBMYHB = new ArrayList<GJModel008.BMYHBEntity>();
                listBMYHB.add(bmyhb);
                map.put(bmyhb.getParent(), listBMYHB);
            } else {
                listBMYHB.add(bmyhb);
            }
        }

        ArrayList<GJModel008.BMYHBEntity> list = new ArrayList<GJModel008.BMYHBEntity>();
        ArrayList<GJModel008.BMYHBEntity> wList1 = (ArrayList<GJModel008.BMYHBEntity>) map.get("0");
        if (wList1 == null || wList1.size() == 0) {
            return null;
        }

        // Output order follows root order, then second-level order, then child order. For an id
        // already present, sectionMap keeps the first entry, which matters because both
        // organisations write into the same map.
        for (int i = 0; i < wList1.size(); i++) {
            if (sectionMap.get(wList1.get(i).getId().toString()) == null) {
                sectionMap.put(wList1.get(i).getId().toString(), wList1.get(i));
            }
            ArrayList<GJModel008.BMYHBEntity> wList2 = (ArrayList<GJModel008.BMYHBEntity>) map.get(wList1.get(i).getId().toString());
            if (wList2 != null) {
                for (int j = 0; j < wList2.size(); j++) {
                    if (sectionMap.get(wList2.get(j).getId().toString()) == null) {
                        sectionMap.put(wList2.get(j).getId().toString(), wList2.get(j));
                    }
                    ArrayList<GJModel008.BMYHBEntity> wList3 = (ArrayList<GJModel008.BMYHBEntity>) map.get(wList2.get(j).getId().toString());
                    if (wList3 != null) {
                        list.addAll(wList3);
                    }
                }
            }
        }
        return list;
    }

    //初始化已选择数量
    private void initSelectNum() {
        // A loaded entry counts as selected when both its id string and its parent equal those of
        // an entry in arrSelectData. Each loaded entry is counted at most once, thanks to the
        // break.
        ArrayList<GJModel008.BMYHBEntity> dtArrSelectData = new ArrayList<>();
        for (GJModel008.BMYHBEntity dataBMYHB : bmyhbList) {
            ZBDD004_ItemModel item = new ZBDD004_ItemModel();
            item.setBmyhbEntity(dataBMYHB);
            item.setSelected(false);
            if (arrSelectData != null) {
                for (int i = 0; i < arrSelectData.size(); i++) {
                    if (dataBMYHB.getId().toString().equals(arrSelectData.get(i).getId().toString()) && dataBMYHB.getParent().equals(arrSelectData.get(i).getParent())) {
                        // The count is added to, not reset, so it relies on intxuanZHESHU still
                        // being 0 from before loading.
                        intxuanZHESHU = intxuanZHESHU + 1;
                        dtArrSelectData.add(dataBMYHB);
                        item.setSelected(true);
                        break;
                    }
                }
            }
            itemModelList.add(item);
        }

        // The selection is replaced by the matched loaded entries. Entries passed in that are not
        // on the screen are dropped and will not be returned.
        arrSelectData = dtArrSelectData;
        // This repeats the label rule used in initUI and the selection callback, now with the
        // count from the reconciled selection.
        if (intxuanZHESHU == 0 || isOneSelect) {
            uinavigationView.getBtnRight().setText(getString(R.string.done));
        } else {
            String RightStr = "";
            Locale locale = LocaleUtils.getUserLocale(ZBDD004.this);
            if (locale != null && locale.equals(LocaleUtils.LOCALE_CHINESE)) {//中文
                RightStr = getString(R.string.done) + "（" + intxuanZHESHU + "）";
            } else {
                RightStr = getString(R.string.done) + "(" + intxuanZHESHU + ")";
            }
            uinavigationView.getBtnRight().setText(RightStr);
        }
    }

}
