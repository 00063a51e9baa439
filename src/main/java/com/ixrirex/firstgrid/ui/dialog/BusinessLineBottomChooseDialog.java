/*
 * Fetches the business lines for the stored ZZJGID, sent as authorized_organization_id, and lists
 * their names in a bottom choice dialog. Unlike the brand and class choosers here, it needs no id
 * from the caller, so only a pending request blocks loadData. The reply's business_lines list
 * becomes ItemModel rows on a ThreadPoolManager thread. setData, the selection check and the
 * adapter refresh then run on the UI thread. isLoading and the progress bar are set before the
 * request and reset in every callback branch.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.SQModel001;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessLineBottomChooseDialog extends BaseBottomChooseDialog<business_lines> {

    /**
     * Read from PreferenceController on the first loadData where it is still 0, then kept. A
     * stored 0 causes a re-read on each call.
     */
    private long ZZJGID = 0;

    public BusinessLineBottomChooseDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void loadData(final boolean isSelectedPosition) {
        if (ZZJGID == 0) {
            ZZJGID = PreferenceController.getPreferenceZZJGID();
        }
        // Only a pending request stops this load; there is no id precondition here.
        if (isLoading) {
            return;
        }
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // If the preference also gave 0, the request is still sent, with "0".
        map.put("authorized_organization_id", (ZZJGID + ""));
        SQNet.jinXiaoShangNengXuanZheYeWuXianWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply ends the load and leaves any earlier rows in place.
                if (null == data) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                final SQModel001 sqModel001 = (SQModel001) data;
                // A missing or empty list also ends the load without calling setData, so the
                // earlier rows stay visible.
                if (null == sqModel001.getBusiness_lines() || sqModel001.getBusiness_lines().size() == 0) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // The rows are built off the calling thread. The lists are replaced and the adapter
                // notified only on the UI thread.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<ItemModel> items = new ArrayList<>();
                        for (int i = 0; i < sqModel001.getBusiness_lines().size(); i++) {
                            ItemModel itemModel = new ItemModel();
                            itemModel.setPositionInAll(i);
                            // Row i carries index i and the name of business line i, which keeps
                            // rows and objects aligned for setData.
                            itemModel.setContent(sqModel001.getBusiness_lines().get(i).getBusiness_line_name());
                            items.add(itemModel);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(sqModel001.getBusiness_lines(), items);
                                if (isSelectedPosition) {
                                    int position = adapter.getSelectedPosition();
                                    // A stale selection is dropped. If objectsShow holds 4 items
                                    // after setData, a selection of 4 falls outside 0..3 and
                                    // becomes -1, while a selection of 2 is kept and scrolled into
                                    // view.
                                    if (position < 0 || position >= objectsShow.size()) {
                                        adapter.setSelectedPosition(-1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.setSelectedPosition(position);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(position);
                                    }
                                } else {
                                    // When no selection is to be restored, only a refresh is
                                    // needed.
                                    adapter.notifyDataSetChanged();
                                }
                                isLoading = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(long errorNo, String errorMsg) {
                super.onFailure(errorNo, errorMsg);
                // The flag and the spinner are reset on failure. The lists keep their previous contents.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
