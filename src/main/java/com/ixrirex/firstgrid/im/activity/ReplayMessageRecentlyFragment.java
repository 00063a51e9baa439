/*
 * Shows the user's recent single and group conversations so that targets can be picked, with local
 * title search and a selection that can be merged with one made elsewhere. onCreateView binds the
 * views, resets the selection, builds the adapter over showList and the fragment's own selected
 * list and map, then calls refresh. refresh loads conversations through IMNet into
 * recentlyConversationList and copies them into showList, and search filters that cached list into
 * showList. updateSelected keeps only the selected items that also appear in another list and
 * recomputes the adapter's counters. isFragmentAlive stops network results from touching views
 * after they are destroyed, and isLoading blocks overlapping loads.
 */
package com.ixrirex.firstgrid.im.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplayMessageRecentlyFragment extends Fragment {
    RecyclerView recyclerView;
    FGTextView tvNoData;

    /**
     * The full server result, kept so that search can filter from it without another request.
     */
    private List<ConversationModel.Conversation> recentlyConversationList = new ArrayList<>();
    /**
     * The list the adapter displays; refresh and search refill it in place from
     * recentlyConversationList.
     */
    private List<ConversationModel.Conversation> showList = new ArrayList<>();
    /**
     * This list and selectedMap are shared with the adapter and only changed in place, so the
     * adapter's references stay valid.
     */
    private List<ConversationModel.Conversation> selectedConversationList = new ArrayList<>();
    private Map<String, ConversationModel.Conversation> selectedMap = new HashMap<>(64);
    private ReplayMessageRecentlyAdapter adapter = null;

    Unbinder unbinder = null;
    private boolean isFragmentAlive = false;
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replay_message_recently, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before refresh so that the network callback accepts its result.
        isFragmentAlive = true;
        // The selection is cleared each time the view is created, and the new adapter starts with
        // zero counts, so a recreated view begins with nothing selected.
        selectedConversationList.clear();
        selectedMap.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ReplayMessageRecentlyAdapter(getContext(), showList, selectedConversationList, selectedMap);
        // The cast assumes the host activity is ReplayMessageActivity; each checkbox change asks
        // it to update its selection summary.
        adapter.setOnItemSelectChangedListener(new ReplayMessageRecentlyAdapter.OnItemSelectChangedListener() {
            @Override
            public void OnItemSelectChanged(int position, boolean isSelected) {
                ((ReplayMessageActivity) getActivity()).updateSelectedInfo();
            }
        });
        recyclerView.setAdapter(adapter);
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding, so a late network callback returns before it can touch views
        // that have been set to null.
        isFragmentAlive = false;
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only one request runs at a time: a call made during a load shows a toast and returns. Every
     * callback path resets isLoading.
     */
    public void refresh() {
        if (isLoading) {
            ToastUtil.showToast("loading...");
            return;
        }
        isLoading = true;
        ArrayList<String> typeList = new ArrayList<>();
        // Only single-chat and group-chat types are requested, sent as their numeric values in
        // string form.
        typeList.add(ConversationType.SINGLE_CHAT.getTypeInt() + "");
        typeList.add(ConversationType.GROUP_CHAT.getTypeInt() + "");

        IMNet.getConversation(null, typeList, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // When the view is already gone, the result is dropped but the loading flag is
                // still released, so a later refresh can run.
                if (!isFragmentAlive) {
                    isLoading = false;
                    return;
                }
                if (result == null) {
                    isLoading = false;
                    return;
                }
                if (!isFragmentAlive) {
                    isLoading = false;
                    return;
                }
                ConversationModel conversationModel = (ConversationModel) result;

                // A null or empty result shows the no-data text, but the lists below are still
                // cleared so that stale rows disappear.
                if (conversationModel.getList() == null || conversationModel.getList().size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
                if (!isFragmentAlive) {
                    isLoading = false;
                    return;
                }
                // The cache and showList are both replaced, and no search text is reapplied, so
                // the full list shows after every refresh.
                recentlyConversationList.clear();
                if (conversationModel.getList() != null) {
                    recentlyConversationList.addAll(conversationModel.getList());
                }
                showList.clear();
                showList.addAll(recentlyConversationList);
                adapter.notifyDataSetChanged();
                isLoading = false;
                Log.e(">>>>", "Show Recently Chart.");
            }

            @Override
            public void onFailure(long errorCode, String errorInfo) {
                super.onFailure(errorCode, errorInfo);
                // On failure the previous lists and views are left as they were.
                isLoading = false;
            }
        });
    }

    /**
     * Returns the live list that the adapter also changes, not a copy.
     */
    public List<ConversationModel.Conversation> getSelectedConversationList() {
        return selectedConversationList;
    }

    /**
     * Returns 0 before onCreateView has created the adapter.
     */
    public int getSelectedPrivateChartCount() {
        return adapter == null ? 0 : adapter.getSelectedPrivateChartCount();
    }

    public void setSelectedPrivateChartCount(int selectedPrivateChartCount) {
        if (adapter != null) {
            adapter.setSelectedPrivateChartCount(selectedPrivateChartCount);
        }
    }

    public int getSelectedGroupChartCount() {
        return adapter == null ? 0 : adapter.getSelectedGroupChartCount();
    }

    public void setSelectedGroupChartCount(int selectedGroupChartCount) {
        if (adapter != null) {
            adapter.setSelectedGroupChartCount(selectedGroupChartCount);
        }
    }


    /**
     * Does nothing before the view exists or during a load. An empty query restores the full list;
     * otherwise a title matches on a case-sensitive substring, so "bank" matches "my bank" but not
     * "Bank".
     */
    public void search(String searchInfo) {
        if (!isFragmentAlive) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (adapter == null) {
            return;
        }
        showList.clear();
        if (TextUtils.isEmpty(searchInfo)) {
            showList.addAll(recentlyConversationList);
            adapter.notifyDataSetChanged();
            return;
        }
        for (ConversationModel.Conversation item : recentlyConversationList) {
            if (Util.objectTostring(item.getConversationTitle()).contains(searchInfo)) {
                showList.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void updateSelected(List<ConversationModel.Conversation> selectedChartBookConversationList) {
        if (selectedChartBookConversationList == null || selectedChartBookConversationList.size() == 0) {
            selectedConversationList.clear();
            selectedMap.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        //相互覆盖对方的信息，但是如果一方存在另一方有，另一方覆盖掉原始对象；例如：原始对象中有一个为selectedChartBookConversation对象：“中国建设银行”；
        //在recently 列表又存在一个这样的对象，这时候recently中的这个对象将覆盖掉“中国建设银行”。
        List<ConversationModel.Conversation> newSelectedList = new ArrayList<>();
        Map<String, ConversationModel.Conversation> newSelectedMap = new HashMap<>(64);

        int privateChartCount = 0;
        int groupChartCount = 0;
        // For each item in the other list, the first current selection that is the same object or
        // has the same id is kept, and the recently-list object is the one stored. Example: other
        // list [A(id 1), B(id 2)] and current [A'(id 1), C(id 3)] give [A']. C is dropped because
        // the other list lacks it, and the result follows the other list's order.
        for (ConversationModel.Conversation chartBookItem : selectedChartBookConversationList) {
            for (ConversationModel.Conversation recentlyItem : selectedConversationList) {
                if (chartBookItem != recentlyItem && !chartBookItem.getConversationId().equals(recentlyItem.getConversationId())) {
                    continue;
                }
                newSelectedList.add(recentlyItem);
                newSelectedMap.put(recentlyItem.getConversationId(), recentlyItem);
                if (recentlyItem.getConversationType().equals("1")) {
                    privateChartCount++;
                } else {
                    groupChartCount++;
                }
                break;
            }
        }
        // The shared list and map are refilled rather than replaced, because the adapter holds
        // references to these exact objects.
        selectedConversationList.clear();
        selectedMap.clear();
        selectedConversationList.addAll(newSelectedList);
        selectedMap.putAll(newSelectedMap);
        // The counts are rebuilt from the kept items, type "1" as private and any other type as
        // group, which replaces whatever the earlier taps had counted.
        adapter.setSelectedPrivateChartCount(privateChartCount);
        adapter.setSelectedGroupChartCount(groupChartCount);
        adapter.notifyDataSetChanged();
    }
}
