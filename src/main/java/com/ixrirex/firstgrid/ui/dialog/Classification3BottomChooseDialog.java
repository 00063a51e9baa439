/*
 * Fetches spclass entries for a business line, brand, first class id and second class id chosen by
 * the caller, and lists their class names in a bottom choice dialog. All four ids must be
 * non-empty and no request may be pending before loadData sends them with the stored ZZJGID. A
 * non-empty reply becomes one ItemModel per class on a ThreadPoolManager thread. Those rows and
 * the class list go to setData on the UI thread, followed by the selection check. The isLoading
 * flag shared with the base class is set before sending and cleared in each callback branch.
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

public class Classification3BottomChooseDialog extends BaseBottomChooseDialog<spclass> {

    /**
     * Read from PreferenceController only while it is 0, then reused for later loads.
     */
    private long ZZJGID = 0;
    private String businessLineId = "";
    private String brandId = "";
    private String firstClassId = "";
    /**
     * The fourth required id. While it is empty, loadData returns early.
     */
    private String secondClassId = "";

    public Classification3BottomChooseDialog(Activity activity) {
        super(activity);
    }

    public void setBusinessLineId(String businessLineId) {
        this.businessLineId = businessLineId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    /**
     * Stores the id without starting a load. The next loadData call uses it.
     */
    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    @Override
    protected void loadData(final boolean isSelectedPosition) {
        if (ZZJGID == 0) {
            ZZJGID = PreferenceController.getPreferenceZZJGID();
        }
        // One empty id is enough to skip the request. For example, with three ids set and
        // secondClassId empty, nothing is sent and isLoading stays false.
        if (isLoading || TextUtils.isEmpty(businessLineId) || TextUtils.isEmpty(brandId) || TextUtils.isEmpty(firstClassId) || TextUtils.isEmpty(secondClassId)) {
            return;
        }
        // Set before sending so that a repeat call returns at the guard until a callback branch
        // clears it.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("authorized_organization_id", (ZZJGID + ""));
        map.put("business_line_id", businessLineId);
        map.put("brand_id", brandId);
        map.put("first_class_id", firstClassId);
        // Five parameters go out in total: the stored ZZJGID and the four ids set by the caller.
        map.put("second_class_id", secondClassId);
        SQNet.jinXiaoShangNengXuanZeSanJiFenLeiWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply ends the load without changing the rows on screen.
                if (null == data) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                final SQModel008 sqModel008 = (SQModel008) data;
                // A missing or empty class list also keeps the previous rows rather than clearing
                // them.
                if (null == sqModel008.getSpclass() || sqModel008.getSpclass().size() == 0) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // The rows are built off the calling thread. The lists and adapter are updated on
                // the UI thread below.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<ItemModel> items = new ArrayList<>();
                        for (int i = 0; i < sqModel008.getSpclass().size(); i++) {
                            ItemModel itemModel = new ItemModel();
                            // Row i keeps index i, matching class i in the list passed to setData.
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
                                    // The previous selection is kept only if it still fits
                                    // objectsShow after setData. With 2 items, index 1 stays
                                    // selected and is scrolled to, while index 2 is reset to -1.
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
                                // Cleared last, after the adapter refresh, so a new load cannot
                                // overlap this one.
                                isLoading = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(long errorNo, String errorMsg) {
                // Failure resets the flag and the spinner. The lists and the selection stay as they were.
                super.onFailure(errorNo, errorMsg);
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
