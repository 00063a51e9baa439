/*
 * Fetches the brands for one business line and shows their names as rows in a bottom choice
 * dialog. loadData reads the stored ZZJGID and sends it with the business line id to SQNet. It
 * skips the request while another one is pending or while no business line id has been set. On a
 * non-empty reply it builds one ItemModel per brand on a ThreadPoolManager thread. Back on the UI
 * thread it passes brands and rows to setData, then keeps or clears the adapter's selection. The
 * shared isLoading flag and the progress bar are reset in each branch of the callback.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.SQModel002;
import com.ixrirex.firstgrid.model.tablemodel.brands;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandBottomChooseDialog extends BaseBottomChooseDialog<brands> {

    /**
     * Cached after the first non-zero read from PreferenceController. While the stored value is
     * still 0, every loadData call reads it again.
     */
    private long ZZJGID = 0;
    /**
     * Stays empty until setBusinessLineId is called, and while it is empty loadData sends nothing.
     */
    private String businessLineId = "";

    public BrandBottomChooseDialog(Activity activity) {
        super(activity);
    }

    /**
     * Only stores the id. No request is made until loadData runs again.
     */
    public void setBusinessLineId(String businessLineId) {
        this.businessLineId = businessLineId;
    }

    @Override
    protected void loadData(final boolean isSelectedPosition) {
        if (ZZJGID == 0) {
            ZZJGID = PreferenceController.getPreferenceZZJGID();
        }
        // The ZZJGID lookup above runs even when this guard skips the load.
        if (isLoading || TextUtils.isEmpty(businessLineId)) {
            return;
        }
        // Set before the request so that a repeat call returns at the guard until a callback
        // branch clears it.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // The long is sent as decimal text, so an id of 1024 becomes "1024".
        map.put("authorized_organization_id", ZZJGID + "");
        map.put("business_line_id", businessLineId);
        SQNet.jinXiaoShangNengXuanZheYePinPaiWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply ends the load without calling setData, so the rows shown before
                // stay untouched.
                if (null == data) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                final SQModel002 sqModel002 = (SQModel002) data;
                // An empty or missing brand list is handled the same way: the earlier rows remain
                // rather than being cleared.
                if (null == sqModel002.getBrands() || sqModel002.getBrands().size() == 0) {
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
                        for (int i = 0; i < sqModel002.getBrands().size(); i++) {
                            ItemModel itemModel = new ItemModel();
                            // Each row keeps its index i, so row i and brand i of the reply share
                            // one position.
                            itemModel.setPositionInAll(i);
                            itemModel.setContent(sqModel002.getBrands().get(i).getBrand_name());
                            items.add(itemModel);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(sqModel002.getBrands(), items);
                                if (isSelectedPosition) {
                                    int position = adapter.getSelectedPosition();
                                    // The previous selection is kept only if it still fits
                                    // objectsShow after setData. With three items shown, a
                                    // selected 1 is kept and scrolled to, while a selected 5 is
                                    // reset to -1.
                                    if (position < 0 || position >= objectsShow.size()) {
                                        adapter.setSelectedPosition(-1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.setSelectedPosition(position);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(position);
                                    }
                                } else {
                                    // Without isSelectedPosition the adapter's selection index is
                                    // left as it was.
                                    adapter.notifyDataSetChanged();
                                }
                                // Cleared only after setData and the adapter refresh, so a load
                                // requested in the meantime is still refused.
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
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
