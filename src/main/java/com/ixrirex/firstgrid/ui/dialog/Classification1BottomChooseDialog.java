/*
 * Fetches spclass entries for a business line and brand chosen by the caller, and lists their
 * class names in a bottom choice dialog. setBusinessLineId and setBrandId must both supply
 * non-empty ids before loadData sends anything. Together with the stored ZZJGID, those ids form
 * the three request parameters. A non-empty spclass reply becomes ItemModel rows on a
 * ThreadPoolManager thread, and setData plus the selection check run back on the UI thread. The
 * isLoading flag and the progress bar are reset in every branch of the callback.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.SQModel008;
import com.ixrirex.firstgrid.model.tablemodel.spclass;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Classification1BottomChooseDialog extends BaseBottomChooseDialog<spclass> {

    /**
     * Cached once a non-zero value is read from PreferenceController. While it is 0, each loadData
     * reads it again.
     */
    private long ZZJGID = 0;
    /**
     * Stays empty until set. While it is empty, loadData returns without a request.
     */
    private String businessLineId = "";
    /**
     * Also required. An empty brand id blocks the load just as an empty business line id does.
     */
    private String brandId = "";

    public Classification1BottomChooseDialog(Activity activity) {
        super(activity);
    }

    public void setBusinessLineId(String businessLineId) {
        this.businessLineId = businessLineId;
    }

    /**
     * Changing the brand does not reload. The next loadData call uses the new value.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    protected void loadData(final boolean isSelectedPosition) {
        if (ZZJGID == 0) {
            ZZJGID = PreferenceController.getPreferenceZZJGID();
        }
        // All three conditions are checked on each call. For example, with a business line set but
        // the brand id still empty, nothing is sent and the spinner stays hidden.
        if (isLoading || TextUtils.isEmpty(businessLineId) || TextUtils.isEmpty(brandId)) {
            return;
        }
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("authorized_organization_id", ZZJGID + "");
        map.put("business_line_id", businessLineId);
        map.put("brand_id", brandId);
        SQNet.jinXiaoShangNengXuanZeYiJiFenLeiWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply ends the load without touching the rows already shown.
                if (null == data) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // The reply is cast to SQModel008, the same model read by the other class choosers
                // in this package.
                final SQModel008 sqModel008 = (SQModel008) data;
                // An empty class list leaves the previous rows in place instead of clearing them.
                if (null == sqModel008.getSpclass() || sqModel008.getSpclass().size() == 0) {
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
                        for (int i = 0; i < sqModel008.getSpclass().size(); i++) {
                            ItemModel itemModel = new ItemModel();
                            // The row index equals the class's index in the reply, so row i maps
                            // to class i.
                            itemModel.setPositionInAll(i);
                            itemModel.setContent(sqModel008.getSpclass().get(i).getClass_name());
                            items.add(itemModel);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(sqModel008.getSpclass(), items);
                                if (isSelectedPosition) {
                                    int position = adapter.getSelectedPosition();
                                    // The old selection survives only if it fits objectsShow after
                                    // setData. With 3 items, a selection of 2 is kept and scrolled
                                    // to, and a selection of 3 becomes -1.
                                    if (position < 0 || position >= objectsShow.size()) {
                                        adapter.setSelectedPosition(-1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.setSelectedPosition(position);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(position);
                                    }
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // Cleared last, so a second load cannot start while the rows are
                                // being applied.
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
                // After a failure, the rows from the previous successful load stay as they were.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
