/*
 * Shows a navigable tree, built from two network lists, from which the user ticks YHB entries
 * (leaves) and whole BMB entries (branches) as forward targets, alongside a list of conversations
 * chosen in a separate picker. onCreateView sets up a breadcrumb bar and the item list, then calls
 * refresh, which chains to loadYHB and then sortData; sortData builds the tree on a pool thread
 * and posts the first level to the UI thread. Opening a BMB item pushes a level onto the
 * breadcrumb lists, and search filters the current level's items into the shown list. Ticking
 * cascades down through addItemAllYHB or removeItemAllYHB and up through changeParentState. The
 * host, which the code casts to ReplayMessageActivity, reads selectedYHBList and
 * selectedGroupList.
 */
package com.ixrirex.firstgrid.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.model.ZZJGBMBModel;
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息转发 通讯录界面
 */
public class ReplayMessageChartBookFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    FontIconView fontEnterSearchMessage;
    FGTextView tvNoData;
    RecyclerView pathRecyclerView;
    RecyclerView recyclerView;
    RelativeLayout layoutSelectGroup;
    LinearLayout layoutPath;

    /**
     * 已经选择的群组列表
     */
    private ArrayList<ConversationModel.Conversation> selectedGroupList = new ArrayList<>();

    /**
     * Breadcrumb labels shown by pathAdapter; entry i belongs with pathDataList entry i, so both
     * lists are always grown and trimmed together.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Tree node for each breadcrumb level; entry 0 is a root node whose data is the string "0" and
     * whose child list is hierarchyTree.
     */
    private List<GroupChartMemberAddMemberAdapter.ItemModel<?>> pathDataList = new ArrayList<>();
    private CCGK001PathAdapter pathAdapter = null;
    /**
     * BMB rows from the first request; stays null when that request returns no result or an empty
     * list.
     */
    private List<ZZJGBMBModel.ZZJGBMBBean> bmbList = null;
    /**
     * YHB rows from the second request; stays null when it fails or returns none.
     */
    private List<ZZJGYHBModel.YHBBean> yhbList = null;
    /**
     * Maps a BMB GUID string to its tree node, plus key "0" for the root node; sortData uses it to
     * attach children, and changeParentState uses it to walk up to parents.
     */
    private Map<String, GroupChartMemberAddMemberAdapter.ItemModel> bmbMap = new HashMap<>();
    /**
     * Top-level nodes: BMB rows with a null or zero FJBMID, and YHB rows with a null or zero SSBM.
     * The same list object is the root node's child list, so filling it in sortData also fills the
     * root breadcrumb level.
     */
    private List<GroupChartMemberAddMemberAdapter.ItemModel> hierarchyTree = new ArrayList<>();

    /**
     * Children of the level currently open; search filters this into showList.
     */
    private List<GroupChartMemberAddMemberAdapter.ItemModel> allList = new ArrayList<>();
    /**
     * The adapter holds this list object, so it is always cleared and refilled in place, never
     * replaced.
     */
    private List<GroupChartMemberAddMemberAdapter.ItemModel> showList = new ArrayList<>();
    private GroupChartMemberAddMemberAdapter adapter = null;

    /**
     * Every ticked YHB node; addItemAllYHB keeps it free of duplicates, and the host reads it
     * through getSelectedYHBList.
     */
    private List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> selectedYHBList = new ArrayList<>();

    /**
     * Checked by network and thread callbacks that may arrive after onDestroyView, so they return
     * instead of touching released views.
     */
    private boolean isFragmentAlive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_replay_message_chart_book, container, false);
        unbinder = ButterKnife.bind(this, root);
        isFragmentAlive = true;

        // Root breadcrumb label; it pairs with the root node added to pathDataList below.
        pathList.add(PreferenceController.getPreferenceJGMC());
        GroupChartMemberAddMemberAdapter.ItemModel model = new GroupChartMemberAddMemberAdapter.ItemModel<>();
        model.setData("0");
        model.setChildList(hierarchyTree);
        bmbMap.put("0", model);
        pathDataList.add(model);
        pathRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pathAdapter = new CCGK001PathAdapter(getContext(), pathList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                ((ReplayMessageActivity) getActivity()).hideSoftInputWindow();
                // Tapping the last crumb, the level already open, does nothing. Example: with path
                // [root, A, B], tapping index 1 trims the lists to [root, A] and reloads A's
                // children.
                if (index != pathList.size() - 1) {
                    // 截断到点击的层级
                    while (pathList.size() > index + 1) {
                        pathList.remove(pathList.size() - 1);
                        pathDataList.remove(pathDataList.size() - 1);
                    }
                    pathAdapter.notifyDataSetChanged();
                    pathRecyclerView.scrollToPosition(pathList.size() - 1);

                    allList.clear();
                    showList.clear();
                    // Reloads the tapped level's children and reapplies the host's current search
                    // key, so the filter carries across navigation.
                    allList.addAll(((GroupChartMemberAddMemberAdapter.ItemModel) pathDataList.get(index)).getChildList());
                    search(((ReplayMessageActivity) getActivity()).getSearchKey());
                }
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GroupChartMemberAddMemberAdapter(showList);
        adapter.setOnItemClickListener(new GroupChartMemberAddMemberAdapter.OnItemClickListener() {

            @Override
            public void onItemSelectStateChanged(GroupChartMemberAddMemberAdapter.ItemModel item, GroupChartMemberAddMemberAdapter.SelectType state) {
                ((ReplayMessageActivity) getActivity()).hideSoftInputWindow();
                // Items without data are ignored.
                if (item.getData() == null) {
                    return;
                }
                // NONE clears the item and its whole subtree, and any other state selects the
                // whole subtree; in both cases the ancestors are then recomputed before the host
                // refreshes its summary.
                if (state == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                    removeItemAllYHB(item);
                    changeParentState(item, state);
                } else {
                    addItemAllYHB(item);
                    changeParentState(item, state);
                }
                ((ReplayMessageActivity) getActivity()).updateSelectedInfo();
            }

            @Override
            public void onItemClick(View view, GroupChartMemberAddMemberAdapter.ItemModel item) {
                ((ReplayMessageActivity) getActivity()).hideSoftInputWindow();
                // Only BMB items open a new level; YHB items and items without data stop here.
                if (item == null || item.getData() == null || !(item.getData() instanceof ZZJGBMBModel.ZZJGBMBBean)) {
                    return;
                }
                ZZJGBMBModel.ZZJGBMBBean temp = (ZZJGBMBModel.ZZJGBMBBean) item.getData();
                // The new crumb will sit at this index, so the bar scrolls there after the lists
                // grow.
                int index = pathList.size();
                pathDataList.add(item);
                pathList.add(temp.getBMMC());
                pathAdapter.notifyDataSetChanged();
                pathRecyclerView.scrollToPosition(index);

                allList.clear();
                showList.clear();
                // A BMB node without a child list opens as an empty level.
                if (item.getChildList() != null) {
                    allList.addAll(item.getChildList());
                    search(((ReplayMessageActivity) getActivity()).getSearchKey());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        layoutSelectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the host is sending, the group picker does not open.
                if (getActivity() instanceof ReplayMessageActivity) {
                    if (((ReplayMessageActivity) getActivity()).isSending()) {
                        ((ReplayMessageActivity) getActivity()).hideSoftInputWindow();
                        return;
                    }
                }
                Intent intent = new Intent(getContext(), ReplayMessageSelectGroupActivity.class);
                // Passes the current choice so the picker can start from it; the picker's answer
                // comes back in onActivityResult under the same request code.
                intent.putExtra("GroupList", selectedGroupList);
                startActivityForResult(intent, 427);
            }
        });

        // Starts the load chain refresh, then loadYHB, then sortData.
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the views are unbound, so late callbacks see it and return.
        isFragmentAlive = false;
        super.onDestroyView();
        unbinder.unbind();
    }

    private void refresh() {
        // Every success outcome moves on to loadYHB, so YHB rows load even when no BMB rows came
        // back. A failure only shows the no-data text and ends the chain.
        YHNet.getZZJGBMB(PreferenceController.getPreferenceZZJGID() + "", new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isFragmentAlive) {
                    return;
                }
                if (result == null) {
                    loadYHB();
                    return;
                }
                ZZJGBMBModel model = (ZZJGBMBModel) result;
                if (model.getZZJGBMB() == null || model.getZZJGBMB().size() == 0) {
                    loadYHB();
                } else {
                    bmbList = model.getZZJGBMB();
                    loadYHB();
                }
            }

            @Override
            public void onFailure(long statusCode, String msg) {
                super.onFailure(statusCode, msg);
                if (!isFragmentAlive) {
                    return;
                }
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadYHB() {
        // Requests every YHB row for the stored organisation id as page 1 of one very large page.
        String orgId = PreferenceController.getPreferenceZZJGID() + "";
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("PageSize", "500000");
        parameterMap.put("Page", "1");
        parameterMap.put("SortBy", "default");
        parameterMap.put("SortOrder", "desc");
        YHNet.getZZJGAllYHB(orgId, parameterMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isFragmentAlive) {
                    return;
                }
                if (result == null) {
                    sortData();
                    return;
                }
                ZZJGYHBModel model = (ZZJGYHBModel) result;
                yhbList = model.getYHB();
                if (yhbList == null) {
                    sortData();
                    return;
                }

                // Drops the YHB row whose GUID equals the stored YHID preference and lowers by one
                // the ZSL of the BMB row named in its SSBM. Example: if that row's SSBM is 12 and
                // BMB row 12 has ZSL 5, it becomes 4. The break right after the remove keeps the
                // for-each from stepping its iterator over the changed list.
                boolean isInBMB = false;
                BigInteger bmid = BigInteger.ZERO;
                for (ZZJGYHBModel.YHBBean bean : yhbList) {
                    // 将认证人从列表中去除 并且其所在部门扣除一个数量
                    if (bean.getGUID().compareTo(new BigInteger(PreferenceController.getPreferenceYHID().toString())) == 0) {
                        yhbList.remove(bean);
                        bmid = bean.getSSBM();
                        isInBMB = true;
                        break;
                    }
                }
                // The count is only adjusted when that row was found and BMB rows exist.
                if (isInBMB && bmbList != null) {
                    for (ZZJGBMBModel.ZZJGBMBBean currentBean : bmbList) {
                        if (currentBean.getGUID().compareTo(bmid) == 0) {
                            currentBean.setZSL(currentBean.getZSL() - 1);
                            break;
                        }
                    }
                }

                sortData();
            }

            @Override
            public void onFailure(long statusCode, String msg) {
                super.onFailure(statusCode, msg);
                if (!isFragmentAlive) {
                    return;
                }
                // On failure the tree is still built from whatever BMB rows were loaded.
                sortData();
            }
        });
    }

    private void sortData() {
        // The tree is built on a pool thread, and the result is posted back to the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The first pass registers root BMB rows. The second pass links each other row to
                // the node registered under its FJBMID, so a row is linked only when its parent is
                // a root or came earlier in bmbList.
                if (bmbList != null) {
                    for (ZZJGBMBModel.ZZJGBMBBean bean : bmbList) {
                        if (bean.getFJBMID() == null || bean.getFJBMID().compareTo(BigInteger.ZERO) == 0) {
                            GroupChartMemberAddMemberAdapter.ItemModel item = new GroupChartMemberAddMemberAdapter.ItemModel();
                            item.setData(bean);
                            hierarchyTree.add(item);
                            bmbMap.put(bean.getGUID().toString(), item);
                        }
                    }
                    for (ZZJGBMBModel.ZZJGBMBBean bean : bmbList) {
                        if (bean.getFJBMID() == null || bean.getFJBMID().compareTo(BigInteger.ZERO) == 0) {
                            continue;
                        }
                        String fjbmid = Util.objectTostring(bean.getFJBMID());
                        GroupChartMemberAddMemberAdapter.ItemModel child = bmbMap.get(fjbmid);
                        if (child != null) {
                            if (child.getChildList() == null) {
                                child.setChildList(new ArrayList<GroupChartMemberAddMemberAdapter.ItemModel>());
                            }
                            GroupChartMemberAddMemberAdapter.ItemModel item = new GroupChartMemberAddMemberAdapter.ItemModel();
                            item.setData(bean);
                            child.getChildList().add(item);
                            bmbMap.put(bean.getGUID().toString(), item);
                        } else {
                            // A row with no registered parent is still registered under its own
                            // GUID, so later rows and YHB rows can attach to it even though it
                            // sits in no child list.
                            GroupChartMemberAddMemberAdapter.ItemModel item = new GroupChartMemberAddMemberAdapter.ItemModel();
                            item.setData(bean);
                            bmbMap.put(bean.getGUID().toString(), item);
                        }
                    }
                }

                // YHB rows with a null or zero SSBM go to the top level, others join the child
                // list of their BMB node, and a row whose SSBM matches no node is left out.
                if (yhbList != null) {
                    for (ZZJGYHBModel.YHBBean bean : yhbList) {
                        if (bean.getSSBM() == null || bean.getSSBM().compareTo(BigInteger.ZERO) == 0) {
                            GroupChartMemberAddMemberAdapter.ItemModel item = new GroupChartMemberAddMemberAdapter.ItemModel();
                            item.setData(bean);
                            hierarchyTree.add(item);
                        } else {
                            String ssbm = Util.objectTostring(bean.getSSBM());
                            GroupChartMemberAddMemberAdapter.ItemModel child = bmbMap.get(ssbm);
                            if (child != null) {
                                if (child.getChildList() == null) {
                                    child.setChildList(new ArrayList<GroupChartMemberAddMemberAdapter.ItemModel>());
                                }
                                GroupChartMemberAddMemberAdapter.ItemModel item = new GroupChartMemberAddMemberAdapter.ItemModel();
                                item.setData(bean);
                                child.getChildList().add(item);
                            }
                        }
                    }
                }

                // getActivity returns null once the fragment is detached; nothing is posted then.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A non-empty tree fills both lists and hides the no-data text, and an empty tree
                // clears them and shows it.
                if (hierarchyTree.size() > 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFragmentAlive) {
                                return;
                            }
                            // Both lists are rebuilt from hierarchyTree, so the first view shows the
                            // top-level departments and the users without a department.
                            allList.clear();
                            showList.clear();
                            allList.addAll(hierarchyTree);
                            showList.addAll(hierarchyTree);
                            adapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFragmentAlive) {
                                return;
                            }
                            allList.clear();
                            showList.clear();
                            adapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 搜索
     */
    public void search(String searchKey) {
        // With nothing loaded, or an empty level, showList is left as it is.
        if (allList.size() == 0) {
            return;
        }
        List<GroupChartMemberAddMemberAdapter.ItemModel> result = new ArrayList<>();
        // YHB items match when YHXM or LXDH contains the key, and every other item is cast to a
        // BMB bean and matched on BMMC. Example: the key "12" keeps a YHB item whose LXDH contains
        // "12".
        for (GroupChartMemberAddMemberAdapter.ItemModel item : allList) {
            if (item.getData() instanceof ZZJGYHBModel.YHBBean) {
                ZZJGYHBModel.YHBBean temp = (ZZJGYHBModel.YHBBean) item.getData();
                if (Util.objectTostring(temp.getYHXM()).contains(Util.objectTostring(searchKey)) ||
                        Util.objectTostring(temp.getLXDH()).contains(Util.objectTostring(searchKey))) {
                    result.add(item);
                }
            } else {
                ZZJGBMBModel.ZZJGBMBBean temp = (ZZJGBMBModel.ZZJGBMBBean) item.getData();
                if (Util.objectTostring(temp.getBMMC()).contains(Util.objectTostring(searchKey))) {
                    result.add(item);
                }
            }
        }

        // Refilled in place because the adapter holds this list object.
        showList.clear();
        showList.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * 移除一个成员后，从selectedYHBList中剔除
     */
    private void removeItemAllYHB(GroupChartMemberAddMemberAdapter.ItemModel item) {
        // A YHB item is dropped from the selection and set to NONE. A BMB item clears each child
        // recursively, then ends NONE when every child ended NONE, and PART otherwise.
        if (item == null) {
            return;
        }
        if (item.getData() instanceof ZZJGYHBModel.YHBBean) {
            selectedYHBList.remove(item);
            item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.NONE);
        } else {
            boolean remove = true;
            if (item.getChildList() != null) {
                for (GroupChartMemberAddMemberAdapter.ItemModel child : (List<GroupChartMemberAddMemberAdapter.ItemModel>) item.getChildList()) {
                    removeItemAllYHB(child);
                    if (child.getSelectType() != GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                        remove = false;
                    }
                }
            }
            if (remove) {
                item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.NONE);
            } else {
                item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.PART);
            }
        }
    }

    /**
     * 增加一个人员后，选择所有人员到selectedYHBList
     */
    private void addItemAllYHB(GroupChartMemberAddMemberAdapter.ItemModel item) {
        // Mirrors removeItemAllYHB: the contains check stops a YHB item being listed twice, and a
        // BMB item ends ALL only when every child ends ALL, so a BMB item without children ends
        // ALL.
        if (item == null) {
            return;
        }
        if (item.getData() instanceof ZZJGYHBModel.YHBBean) {
            if (!selectedYHBList.contains(item)) {
                selectedYHBList.add(item);
            }
            item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.ALL);
        } else {
            boolean addChild = true;
            if (item.getChildList() != null) {
                for (GroupChartMemberAddMemberAdapter.ItemModel child : (List<GroupChartMemberAddMemberAdapter.ItemModel>) item.getChildList()) {
                    addItemAllYHB(child);
                    if (child.getSelectType() != GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                        addChild = false;
                    }
                }
            }
            if (addChild) {
                item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.ALL);
            } else {
                item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.PART);
            }
        }
    }

    /**
     * 改变上级部门状态
     */
    private void changeParentState(GroupChartMemberAddMemberAdapter.ItemModel item, GroupChartMemberAddMemberAdapter.SelectType state) {
        // Walks upward from the changed item, recomputing each ancestor from its children.
        if (item == null) {
            return;
        }
        // A YHB item takes the state, and the walk goes on to the BMB node named in its SSBM.
        if (item.getData() instanceof ZZJGYHBModel.YHBBean) {
            item.setSelectType(state);
            ZZJGYHBModel.YHBBean bean = (ZZJGYHBModel.YHBBean) item.getData();
            GroupChartMemberAddMemberAdapter.ItemModel ytem = bmbMap.get(Util.objectTostring(bean.getSSBM()));
            if (ytem != null) {
                changeParentState(ytem, state);
            }
        } else {
            // When clearing, the node is NONE only if all its children are NONE; when selecting,
            // it is ALL only if all its children are ALL; any mix gives PART. Example: with two
            // leaves under a node, ticking one gives PART, and ticking the second gives ALL.
            if (item.getChildList() != null) {
                if (state == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                    boolean isNone = true;
                    for (GroupChartMemberAddMemberAdapter.ItemModel child : (List<GroupChartMemberAddMemberAdapter.ItemModel>) item.getChildList()) {
                        if (child.getSelectType() != GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                            isNone = false;
                            break;
                        }
                    }
                    if (isNone) {
                        item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.NONE);
                    } else {
                        item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.PART);
                    }
                } else {
                    boolean isAll = true;
                    for (GroupChartMemberAddMemberAdapter.ItemModel child : (List<GroupChartMemberAddMemberAdapter.ItemModel>) item.getChildList()) {
                        if (child.getSelectType() != GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                            isAll = false;
                            break;
                        }
                    }
                    if (isAll) {
                        item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.ALL);
                    } else {
                        item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.PART);
                    }
                }
            } else {
                if (state == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                    item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.NONE);
                } else {
                    item.setSelectType(GroupChartMemberAddMemberAdapter.SelectType.ALL);
                }
            }
            // The root node holds a String rather than a BMB bean, so the upward walk ends once it
            // reaches the root.
            if (item.getData() instanceof ZZJGBMBModel.ZZJGBMBBean) {
                ZZJGBMBModel.ZZJGBMBBean bean = (ZZJGBMBModel.ZZJGBMBBean) item.getData();
                GroupChartMemberAddMemberAdapter.ItemModel ytem = bmbMap.get(Util.objectTostring(bean.getFJBMID()));
                if (ytem != null) {
                    changeParentState(ytem, state);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the group picker's request code is handled here; a result that is not OK, or that
        // has no data, keeps the current choice.
        if (requestCode == 427) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedGroupList.clear();
                // A missing extra leaves the group choice empty.
                ArrayList<ConversationModel.Conversation> dataList = (ArrayList<ConversationModel.Conversation>) data.getSerializableExtra("GroupList");
                if (dataList != null) {
                    selectedGroupList.addAll(dataList);
                }
                ((ReplayMessageActivity) getActivity()).updateSelectedInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the fragment's own list, so the caller sees later changes.
     */
    public List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> getSelectedYHBList() {
        return selectedYHBList;
    }

    public ArrayList<ConversationModel.Conversation> getSelectedGroupList() {
        return selectedGroupList;
    }

    /**
     * 通过群聊重新选择后，需要同步更新选择的人员数量
     */
    public void updateSelected(List<ConversationModel.Conversation> currentList, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> modelList) {
        // Replaces the group choice with currentList; a null or empty list clears it.
        selectedGroupList.clear();
        if (currentList != null && currentList.size() > 0) {
            selectedGroupList.addAll(currentList);
        }

        // Selected YHB items whose GUID string is missing from modelList are collected first and
        // cleared afterwards, because removeItemAllYHB removes from selectedYHBList and so cannot
        // run inside the loop over it. Example: selected GUIDs {1, 2, 3} with modelList {1, 3}
        // clears only item 2.
        List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> needRemove = new ArrayList<>();
        for (GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean> item1 : selectedYHBList) {
            boolean hasSelected = false;
            for (GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean> item2 : modelList) {
                if (Util.objectTostring(item2.getData().getGUID()).equals(Util.objectTostring(item1.getData().getGUID()))) {
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                needRemove.add(item1);
            }
        }
        if (needRemove.size() > 0) {
            // 和移除成员处理方法一致
            for (GroupChartMemberAddMemberAdapter.ItemModel item : needRemove) {
                removeItemAllYHB(item);
                changeParentState(item, GroupChartMemberAddMemberAdapter.SelectType.NONE);
            }
        }
        // Redraws the visible rows so the changed ticks show.
        adapter.notifyDataSetChanged();
    }
}
