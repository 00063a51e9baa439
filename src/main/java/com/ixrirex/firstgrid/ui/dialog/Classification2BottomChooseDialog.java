/*
 * Fetches spclass entries for a business line, a brand and a first class id chosen by the caller,
 * and shows their class names as dialog rows. loadData sends these three ids plus the stored
 * ZZJGID, but only when all three are non-empty and no request is pending. The reply's class list
 * is read once into a local, turned into ItemModel rows on a ThreadPoolManager thread, and handed
 * with those rows to setData on the UI thread. The selection is then kept if it still fits, or
 * reset to -1. isLoading and the progress bar are reset on every outcome.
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

public class Classification2BottomChooseDialog extends BaseBottomChooseDialog<spclass> {

    /**
     * Re-read from PreferenceController only while still 0; once non-zero it is kept for later
     * loads.
     */
    private long ZZJGID = 0;
    private String businessLineId = "";
    private String brandId = "";
    /**
     * The third required id. If it is empty, loadData sends no request.
     */
    private String firstClassId = "";

    public Classification2BottomChooseDialog(Activity activity) {
        super(activity);
    }

    public void setBusinessLineId(String businessLineId) {
        this.businessLineId = businessLineId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Storing the id alone does not reload the list.
     */
    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    @Override
    protected void loadData(final boolean isSelectedPosition) {
        if (ZZJGID == 0) {
            ZZJGID = PreferenceController.getPreferenceZZJGID();
        }
        // Each id is checked on every call. For example, a business line and brand set with
        // firstClassId still empty gives an early return with no spinner shown.
        if (isLoading || TextUtils.isEmpty(businessLineId) || TextUtils.isEmpty(brandId) || TextUtils.isEmpty(firstClassId)) {
            return;
        }
        // Set before the request so that overlapping calls return at the guard above.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("authorized_organization_id", (ZZJGID + ""));
        map.put("business_line_id", businessLineId);
        map.put("brand_id", brandId);
        map.put("first_class_id", firstClassId);
        SQNet.jinXiaoShangNengXuanZeErJiFenLeiWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply ends the load and keeps whatever rows were shown.
                if (null == data) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                final SQModel008 sqModel008 = (SQModel008) data;
                // An empty list likewise skips setData, leaving the earlier rows visible.
                if (null == sqModel008.getSpclass() || sqModel008.getSpclass().size() == 0) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // The rows are built off the calling thread. The lists are replaced and the adapter
                // notified only from the UI thread.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The list is read once into a local, so the loop and setData work on the
                        // same reference.
                        final List<spclass> classes = sqModel008.getSpclass();
                        final List<ItemModel> items = new ArrayList<>();
                        for (int i = 0; i < classes.size(); i++) {
                            ItemModel itemModel = new ItemModel();
                            itemModel.setPositionInAll(i);
                            itemModel.setContent(classes.get(i).getClass_name());
                            items.add(itemModel);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setData receives the same list object the rows were built from,
                                // so row i matches class i.
                                setData(classes, items);
                                if (isSelectedPosition) {
                                    int position = adapter.getSelectedPosition();
                                    // A selection outside objectsShow after setData is cleared.
                                    // With 5 items, index 5 becomes -1, while index 4 is kept and
                                    // scrolled into view.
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
                                // Cleared only after the rows are applied, so no second load
                                // overlaps this one.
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
                // A failed request leaves the lists and the selection as they were.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
