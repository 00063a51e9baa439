/*
 * Lets the user pick a first-, second- and third-level category in a bottom sheet, one level at a
 * time, then hands the three picks to a listener on confirm. Three tab buttons switch which level
 * a single RecyclerView shows, and the view's names live in objects. A tab reuses its cached list
 * when that list has entries; otherwise it fetches the level through BHCGNet. Picking an item
 * stores the choice, writes its name on the tab, drops every lower level's pick and cache, and
 * empties the list. A lower tab opens only once the level above has a pick. setParamsValues must
 * supply four non-empty ids before any fetch runs.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeClassificationDialog extends Dialog implements View.OnClickListener {

    /**
     * Bound in init. The active tab is drawn in the highlight colour and the others in the plain
     * colour; after a pick, a tab's text shows the picked name.
     */
    FGTextView btnSure;
    FGTextView btnFirstClassification;
    FGTextView btnSecondClassification;
    FGTextView btnThirdClassification;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Display names for the current tab, handed to the adapter in init. The code here only clears
     * and refills this list, and each change is followed by notifyDataSetChanged.
     */
    private List<String> objects = new ArrayList<>();
    private ThreeClassificationItemAdapter adapter;
    /**
     * 0, 1 or 2 for the first, second or third level. It decides which cached list an item click
     * reads from. The second- and third-level fetches also use it to skip filling names once the
     * user has moved to another tab.
     */
    private int currentTabPosition = 0;
    /**
     * Set only by setParamsValues. Each fetch requires it to be non-empty, though no request
     * carries it.
     */
    private String supplierId;
    private String authorize_organization_id;
    private String tradeId;
    private String brandId;
    /**
     * Once a fetch returns a non-empty list, reopening the tab rebuilds names from it without
     * another request, until a pick on a higher level drops the lower lists.
     */
    private List<BHCGclassMode001.Class> firstClassList;
    private List<BHCGclassMode001.Class> secondClassList;
    private List<BHCGclassMode001.Class> thirdClassList;

    /**
     * Current picks, each null until chosen and reset to null when a level above is picked again.
     * They are passed to onComplete as they stand, so any of them may be null.
     */
    private BHCGclassMode001.Class firstClass;
    private BHCGclassMode001.Class secondClass;
    private BHCGclassMode001.Class thirdClass;

    /**
     * Shared by all three fetches. It is set before a request and cleared on success, on null data
     * and on failure. While it is set, another tab tap starts no second request.
     */
    private boolean isLoading = false;


    public ThreeClassificationDialog(Context context) {
        super(context, R.style.BaseBottomDialog);
        init();
    }

    private void init() {
        // -1 equals MATCH_PARENT, so the sheet spans the full width while its height wraps its
        // content at the bottom of the screen.
        getWindow().setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_three_classification);
        btnSure = findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure);
        btnFirstClassification = findViewById(R.id.btn_first_classification);
        btnSecondClassification = findViewById(R.id.btn_second_classification);
        btnThirdClassification = findViewById(R.id.btn_third_classification);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        adapter = new ThreeClassificationItemAdapter(getContext(), objects);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ThreeClassificationItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (currentTabPosition == 0) {
                    firstClass = firstClassList.get(position);
                    // Lower levels belonged to the previous first pick, so their caches and picks
                    // are dropped. The next visit to those tabs then fetches afresh.
                    secondClassList = null;
                    thirdClassList = null;
                    secondClass = null;
                    thirdClass = null;
                    btnFirstClassification.setText(objects.get(position));
                    // After a pick the list stays empty until a tab is tapped again.
                    objects.clear();
                    adapter.notifyDataSetChanged();
                } else if (currentTabPosition == 1) {
                    secondClass = secondClassList.get(position);
                    // Only the third level depends on the second pick, so only its cache and pick
                    // are cleared.
                    thirdClassList = null;
                    thirdClass = null;
                    btnSecondClassification.setText(objects.get(position));
                    objects.clear();
                    adapter.notifyDataSetChanged();
                } else if (currentTabPosition == 2) {
                    thirdClass = thirdClassList.get(position);
                    btnThirdClassification.setText(objects.get(position));
                    objects.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btnSure.setOnClickListener(this);
        btnFirstClassification.setOnClickListener(this);
        btnSecondClassification.setOnClickListener(this);
        btnThirdClassification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                // Dismisses first, then reports whatever picks exist. Confirming with no pick at
                // all passes three nulls.
                this.dismiss();
                if (null != onDialogDoneListener) {
                    onDialogDoneListener.onComplete(firstClass, secondClass, thirdClass);
                }
                break;
            case R.id.btn_first_classification:
                currentTabPosition = 0;
                btnFirstClassification.setTextColor(getContext().getResources().getColor(R.color.return_color));
                btnSecondClassification.setTextColor(getContext().getResources().getColor(R.color.colorWenzi1));
                btnThirdClassification.setTextColor(getContext().getResources().getColor(R.color.colorWenzi1));
                // The list is cleared before either branch so names from the previous tab are not
                // left behind.
                objects.clear();
                // An empty cached list counts as missing, so every tap on a tab whose last fetch
                // returned nothing requests it again.
                if (firstClassList != null && firstClassList.size() > 0) {
                    for (BHCGclassMode001.Class aClass : firstClassList) {
                        objects.add(Util.objectTostring(aClass.getClass_name()));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Notifying before the request empties the view while the progress bar shows.
                    // The fetch appends names to objects when it returns.
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    showFirst();
                }
                break;
            case R.id.btn_second_classification:
                // The second level is fetched under the first pick's id, so it cannot open without
                // one.
                if (firstClass == null) {
                    ToastUtil.showToast(getContext().getString(R.string.pleaseChooseFirstClassification));
                    return;
                }
                currentTabPosition = 1;
                btnSecondClassification.setTextColor(getContext().getResources().getColor(R.color.return_color));
                btnFirstClassification.setTextColor(getContext().getResources().getColor(R.color.colorWenzi1));
                btnThirdClassification.setTextColor(getContext().getResources().getColor(R.color.colorWenzi1));
                objects.clear();
                if (secondClassList != null && secondClassList.size() > 0) {
                    for (BHCGclassMode001.Class aClass : secondClassList) {
                        objects.add(Util.objectTostring(aClass.getClass_name()));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    showSecond();
                }
                break;
            case R.id.btn_third_classification:
                // The third level needs the second pick's id, and a second pick can only exist
                // after a first pick.
                if (secondClass == null) {
                    ToastUtil.showToast(getContext().getString(R.string.pleaseChooseSecondClassification));
                    return;
                }
                currentTabPosition = 2;
                btnThirdClassification.setTextColor(getContext().getResources().getColor(R.color.return_color));
                btnFirstClassification.setTextColor(getContext().getResources().getColor(R.color.colorWenzi1));
                btnSecondClassification.setTextColor(getContext().getResources().getColor(R.color.colorWenzi1));
                objects.clear();
                if (thirdClassList != null && thirdClassList.size() > 0) {
                    for (BHCGclassMode001.Class aClass : thirdClassList) {
                        objects.add(Util.objectTostring(aClass.getClass_name()));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    showThird();
                }
                break;
            default:
                break;
        }
    }

    private OnDialogDoneListener onDialogDoneListener = null;

    public interface OnDialogDoneListener {
        void onComplete(BHCGclassMode001.Class firstClass, BHCGclassMode001.Class secondClass, BHCGclassMode001.Class thirdClass);
    }

    /**
     * Must be called before the first tab tap. If any value is empty, each fetch just hides the
     * progress bar and returns.
     */
    public void setParamsValues(String supplierId, String authorize_organization_id,
                                String tradeId, String brandId) {
        this.supplierId = supplierId;
        this.authorize_organization_id = authorize_organization_id;
        this.tradeId = tradeId;
        this.brandId = brandId;
    }

    public void setOnDialogDoneListener(OnDialogDoneListener listener) {
        this.onDialogDoneListener = listener;
    }

    /**
     * Requests the first level using the stored ids, the organization id from preferences,
     * contract type "1" and class type "1". On success, the response list becomes the cache and
     * its names are appended to objects.
     */
    private void showFirst() {
        if (TextUtils.isEmpty(supplierId) || TextUtils.isEmpty(authorize_organization_id) ||
                TextUtils.isEmpty(tradeId) || TextUtils.isEmpty(brandId)) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        // If a request is already running, the progress bar that the caller just showed stays
        // visible until that request ends and hides it.
        if (isLoading) {
            return;
        }

        isLoading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorizeOrganizationId", authorize_organization_id);
        params.put("businessLineId", tradeId);
        params.put("brandId", brandId);
        // String.valueOf turns the stored preference value into the text form the parameter map
        // needs.
        params.put("authorizedOrganizationId",  String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("contractType", "1");
        params.put("classType", "1");
        BHCGNet.chooseFristCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // With no data, the cache is left as it was and the list stays empty.
                if (data == null) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    return;
                }
                BHCGclassMode001 bhCGclassMode001 = (BHCGclassMode001) data;
                // The cache is replaced even when the response list is empty or null. In that case
                // no names are added, and the next tab tap fetches again.
                firstClassList = bhCGclassMode001.getClassList();
                if (firstClassList != null && firstClassList.size() > 0) {
                    for (BHCGclassMode001.Class aClass : firstClassList) {
                        objects.add(Util.objectTostring(aClass.getClass_name()));
                    }
                }
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                // On failure, only the progress bar and the loading flag are reset, and the list
                // stays empty.
                super.onFailure(code, msg);
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }

    /**
     * Relies on firstClass being set, which the second tab's guard ensures. Its class id is sent
     * both as firstClassId and as topClassId, with class type "2".
     */
    private void showSecond() {
        if (TextUtils.isEmpty(supplierId) || TextUtils.isEmpty(authorize_organization_id) ||
                TextUtils.isEmpty(tradeId) || TextUtils.isEmpty(brandId)) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("firstClassId", firstClass.getClass_id().toString());
        params.put("authorizeOrganizationId", authorize_organization_id);
        params.put("businessLineId", tradeId);
        params.put("brandId", brandId);
        params.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("contractType", "1");
        params.put("classType", "2");
        params.put("topClassId", firstClass.getClass_id().toString());
        BHCGNet.chooseSecondCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    return;
                }
                BHCGclassMode001 bhCGclassMode001 = (BHCGclassMode001) data;
                secondClassList = bhCGclassMode001.getClassList();
                // If the user switched tabs while this request ran, the names are not added, so
                // another level's view stays intact. The fetched list is still cached for the next
                // visit to this tab.
                if (currentTabPosition == 1 && secondClassList != null && secondClassList.size() > 0) {
                    for (BHCGclassMode001.Class aClass : secondClassList) {
                        objects.add(Util.objectTostring(aClass.getClass_name()));
                    }
                }
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                // On failure, only the progress bar and the loading flag are reset, and
                // secondClassList keeps its previous value.
                super.onFailure(code, msg);
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }

    /**
     * Relies on both firstClass and secondClass being set. Both ids are sent, with the second pick
     * repeated as topClassId and class type "3".
     */
    private void showThird() {
        if (TextUtils.isEmpty(supplierId) || TextUtils.isEmpty(authorize_organization_id) ||
                TextUtils.isEmpty(tradeId) || TextUtils.isEmpty(brandId)) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("firstClassId", firstClass.getClass_id().toString());
        params.put("secondClassId", secondClass.getClass_id().toString());
        params.put("authorizeOrganizationId", authorize_organization_id);
        params.put("businessLineId", tradeId);
        params.put("brandId", brandId);
        params.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("contractType", "1");
        params.put("classType", "3");
        params.put("topClassId", secondClass.getClass_id().toString());

        BHCGNet.chooseThirdCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    return;
                }
                BHCGclassMode001 bhCGclassMode001 = (BHCGclassMode001) data;
                thirdClassList = bhCGclassMode001.getClassList();
                // As with the second level, names are added only while the third tab is still the
                // current one, but the result is cached either way.
                if (currentTabPosition == 2 && thirdClassList != null && thirdClassList.size() > 0) {
                    for (BHCGclassMode001.Class aClass : thirdClassList) {
                        objects.add(Util.objectTostring(aClass.getClass_name()));
                    }
                }
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                // On failure, only the progress bar and the loading flag are reset. The next tap
                // on the third tab requests the level again.
                super.onFailure(code, msg);
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }


}
