/*
 * Shows a letter-indexed, searchable list of operation templates for the brand, product type and
 * hospital passed in the Intent, and lets the user pick several of them. doModelHttpClient asks
 * the server for templates; onSuccess tags each name with its visibility label, and initTemplets
 * drops incomplete entries. initTemplets then builds sorted User rows into list and listBak and
 * marks preselected ids in templetUp. The row click listeners, the delete button and
 * onReceiveEvent change templetUp, and showFinishData keeps the count label and the confirm button
 * in step with it. The brand and product-type rows open bottom dialogs that write the chosen code
 * back into the Intent extras, clear the lists and, for a product type, reload templates. The
 * selection returns to the caller as a Serializable "data" extra. The VersionUtil.isFlavorNormal
 * branches pick between map-based SSDDNet/BHCGNet requests and SQParamBFF-based FWSNet requests.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.activity.zbbhck.User;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.FWSNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.model.SSDD006Model002;
import com.ixrirex.firstgrid.model.tablemodel.SQParamBFF;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.IFDialogCilckDelegate;
import com.ixrirex.firstgrid.system.VersionUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.OperationTemplateChooseDialog;
import com.ixrirex.firstgrid.ui.OperationTemplateChooseName;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_REFRESH_BRAND;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_REFRESH_PRODUCT_TYPE;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_REFRESH_OPERATION_TEMPLATE_SELECT;

/**
 * Implements IFDialogCilckDelegate and overrides onBtnRightClicked, which returns templetUp as the
 * activity result; the views below are bound by ButterKnife in onCreate, so they are null until
 * that call.
 */
public class SSDD007 extends BaseActivity implements IFDialogCilckDelegate {

    /**
     * initView hides this list of chosen templates; its adapter still follows templetUp.
     */
    @BindView(R.id.listView_Up)
    ListView listViewUp;
    /**
     * Shows the sorted, possibly filtered rows held in list; tapping a row toggles that template
     * in templetUp.
     */
    @BindView(R.id.listView_below)
    ListView listViewBelow;
    @BindView(R.id.modelBar)
    BaseNavigationViewNew baseNavigationView;
    @BindView(R.id.ll_list_up)
    LinearLayout ll_list_up;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_hospitalName)
    TextView tvHospitalName;

    @BindView(R.id.ll_list_below)
    LinearLayout ll_list_below;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    /**
     * Search box; each text change re-filters list through mTextWatacher, and its clear button
     * empties it through mClearOnclickListener.
     */
    @BindView(R.id.et_wlh)
    ClearEditText etWlh;

    /**
     * Displays the number of chosen templates; tapping it opens SSDD009 with the current
     * selection.
     */
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;

    /**
     * Letter index beside the list; hidden while a search filter is active because its letters are
     * computed for the unfiltered order.
     */
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;

    @BindView(R.id.rl_brand)
    RelativeLayout mRlBrand;

    /**
     * showFinishData enables this button only when at least one template is chosen.
     */
    @BindView(R.id.tv_confirm)
    FGTextView mTvConfirm;

    @BindView(R.id.rl_type_list)
    RelativeLayout mRlTypeList;

    @BindView(R.id.tv_type_list)
    TextView mTvTypeList;

    /**
     * Screen title, read from the "title" extra in initView.
     */
    private String title;

    private String catalogTitle;

    private FGButton btnRight;

    /**
     * Adapter for the chosen list, created lazily by initSelectedBundleList or refreshUpListView.
     */
    private SSDD006UpAdaper ssdd006UpAdaper;
    /**
     * Created on the first non-empty load and bound to the list object itself, so list must be
     * changed in place (clear/addAll) and never reassigned, or the adapter would keep showing the
     * old rows.
     */
    private SortNewAdapter ssdd006BelowAdapter;
    /**
     * Rows are User objects whose getPosition() is an index into templetBelow, not into list.
     */
    private ArrayList<User> list;// 搜索框有值切换为此
    private ArrayList<User> listBak;// 数据备份 搜索框没值时为此

    /**
     * Filtering runs from onTextChanged, so every keystroke rebuilds list from listBak.
     */
    private TextWatcher mTextWatacher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            afterTextChangedChoose(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private List<String> nameList = new ArrayList<>();// 侧边栏索引字母
    /**
     * Positions stored in each User index this list, so it must not be reordered or trimmed after
     * initTemplets builds the rows.
     */
    private List<SSDD006Model002.Templets> templetBelow = new ArrayList<>();// 模板
    /**
     * Entries are the same Templets objects found in templetBelow, or ones received through
     * onReceiveEvent; removal by object relies on that identity.
     */
    private List<SSDD006Model002.Templets> templetUp = new ArrayList<>();// 已选模板
    /**
     * Template ids the caller passed as already chosen; stays null when the "selectedList" extra
     * is absent or holds only empty strings.
     */
    private ArrayList<BigInteger> selectedBundleList = null;
    /**
     * Empties the search box, and the watcher then restores the full list.
     */
    private ClearEditText.ClickCallback mClearOnclickListener = new ClearEditText.ClickCallback() {
        @Override
        public void onClearClick() {
            doClearTextChange();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // list and listBak are created before the views are bound, because initView registers the
        // watcher that reads them; initBundleData must have filled selectedBundleList before
        // initTemplets runs for preselection to take effect.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd007);
        list = new ArrayList<>();
        listBak = new ArrayList<>();
        receiveEvent();
        ButterKnife.bind(this);
        initView();
        doModelHttpClient();
        initBundleData();
        initTemplesEvent();
    }

    private String mark = "";

    @Override
    protected void onReceiveEvent(int eventCode, BaseEvent<?> baseEvent) {
        super.onReceiveEvent(eventCode, baseEvent);
        if (eventCode == EVENT_REFRESH_OPERATION_TEMPLATE_SELECT) {
            this.templetUp = (List<SSDD006Model002.Templets>) baseEvent.getData();
            ssdd006BelowAdapter.notifyDataSetChanged();
            showFinishData();
        }
    }

    /**
     * Checks the EditText's own text for emptiness but filters with s. Empty text restores every
     * row from listBak and shows the side bar. Otherwise list is rebuilt from listBak and each row
     * whose name lacks s as a case-sensitive substring is removed. Names already carry the
     * bracketed label prefix added in onSuccess, so a search can also match that prefix; for
     * example, searching "Hip" over "[x]Knee" and "[x]Hip" keeps only the second row.
     */
    private void afterTextChangedChoose(CharSequence s) {
        if (StringUtils.isEmpty(etWlh.getText().toString())) {
            list.clear();
            list.addAll(listBak);
            ssdd006BelowAdapter.notifyDataSetChanged();
            sideBar.setVisibility(View.VISIBLE);
        } else {
            list.clear();
            list.addAll(listBak);
            String str = String.valueOf(s);
            Iterator<User> it = list.iterator();
            while (it.hasNext()) {
                User user = it.next();
                // Iterator.remove is used so rows can be dropped while walking the list without a
                // ConcurrentModificationException.
                if (!user.getName().contains(str)) {
                    it.remove();
                }
            }
            ssdd006BelowAdapter.notifyDataSetChanged();
            sideBar.setVisibility(View.GONE);
        }
    }

    private void initBundleData() {
        // This local list hides the field of the same name; it is only the raw id strings from the
        // Intent.
        ArrayList<String> list = getIntent().getStringArrayListExtra("selectedList");
        if (list != null && list.size() > 0) {
            for (String id : list) {
                // Blank ids are skipped; any other text must be a decimal integer, or new
                // BigInteger throws NumberFormatException and onCreate fails.
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                if (selectedBundleList == null) {
                    selectedBundleList = new ArrayList<>();
                }
                selectedBundleList.add(new BigInteger(id));
            }
        }
    }

    private void doClearTextChange() {
        // Setting "" fires the text watcher, which puts the full list back and shows the side bar
        // again.
        etWlh.setText("");
    }

    private void initView() {
        // The watcher is attached here, after ButterKnife.bind, because etWlh is null before
        // binding.
        etWlh.setClickCallback(mClearOnclickListener);
        etWlh.addTextChangedListener(mTextWatacher);

        btnRight = baseNavigationView.getBtnRight();
        baseNavigationView.getTvTitle().setGravity(Gravity.CENTER);
        baseNavigationView.getTvTitle().setTextSize(18);
        title = getIntent().getStringExtra("title");
        baseNavigationView.setStrTitle(title);
        baseNavigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorZhuse));
        tvTag.setText(getString(R.string.choosedModel));
        tvTag.setVisibility(View.GONE);
        tvHospitalName.setText(getString(R.string.waitChooseModel));
        tvHospitalName.setVisibility(View.GONE);
        tvHospitalName.setTextColor(mContext.getResources().getColor(R.color.black));
        listViewUp.setVisibility(View.GONE);

        String brandName = getIntent().getStringExtra("brandName");
        // The brand and type labels are replaced only when the extras are non-empty; otherwise the
        // layout's default text stays.
        if (!TextUtils.isEmpty(brandName)) {
            mTvBrand.setText(brandName);
        }

        String productTypeName = getIntent().getStringExtra("productTypeName");

        if (!TextUtils.isEmpty(productTypeName)) {
            mTvTypeList.setText(productTypeName);
        }

        mTvSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SSDD007.this, SSDD009.class);
                // Sends the current selection under "list"; the cast passes templetUp as it is,
                // without copying it.
                intent.putExtra("list", (ArrayList) templetUp);
                startActivity(intent);
            }
        });

        mRlBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flavor check picks the request style: map parameters for the normal flavor,
                // SQParamBFF through FWSNet for the other.
                if (VersionUtil.isFlavorNormal()) {
                    initSSDDBrand();
                } else {
                    initSSDDBrandService();
                }
            }
        });

        mRlTypeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VersionUtil.isFlavorNormal()) {
                    showProductType();
                } else {
                    showProductTypeService();
                }
            }
        });
    }

    /**
     * Builds the FWSNet request for product types under contract type "2". For part selling, the
     * distributor ("jingxiaoshangID") becomes the authorizing and distributor organization, and
     * the receiver ("bfwfID") becomes the top organization. Otherwise the receiver is the
     * authorizing organization. A non-empty type list opens the chooser; an empty or missing one
     * shows the NoData toast.
     */
    private void showProductTypeService() {
        String tradeID = getIntent().getStringExtra("tradeID");
        String json = getIntent().getStringExtra("brandID");
        String hospital_id = getIntent().getStringExtra("yiyuanID");
        Util.objectTostring(getIntent().getStringExtra("wtfID"));
        String service_receiver_id = Util.objectTostring(getIntent().getStringExtra("bfwfID"));
        String serviceContract_id = Util.objectTostring(getIntent().getStringExtra("serviceContractID"));
        SQParamBFF mParam = new SQParamBFF();
        mParam.setContractType("2");
        mParam.setBusinessLineId(tradeID);
        mParam.setBrandId(json);
        mParam.setAuthorizedOrganizationId(hospital_id);
        mParam.setServiceContract_id(serviceContract_id);
        mParam.setHospital_id(hospital_id);
        mParam.setSp_business(true);

        // Part selling is read from the "isPartSelling" extra, defaulting to false when it is
        // missing.
        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            String distributorId = getIntent().getStringExtra("jingxiaoshangID");
            mParam.setAuthorizeOrganizationId(distributorId);
            mParam.setDistributorId(distributorId);
            mParam.setTopOrganizationId(service_receiver_id);
        } else {
            mParam.setAuthorizeOrganizationId(service_receiver_id);
        }

        FWSNet.chooseProductDescription(mParam, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {

                ProductDescription001 mModel = (ProductDescription001) data;
                if (mModel != null && mModel.getTypes() != null && mModel.getTypes().size() != 0) {
                    showProductTypeDialog(mModel.getTypes());
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    super.onSuccess(data);
                }
            }
        });
    }

    private void showProductType() {
        // Normal-flavor variant. The authorized organization is the hospital id ("yiyuanID"), and
        // topOrganizationId is added only for part selling, taken from the stored preference and
        // not from an extra.
        Map<String, String> params = new HashMap<>();
        params.put("authorizedOrganizationId", getIntent().getStringExtra("yiyuanID"));
        params.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            params.put("topOrganizationId", String.valueOf(String.valueOf(PreferenceController.getPreferenceZZJGID())));
        }
        params.put("businessLineId", getIntent().getStringExtra("tradeID"));
        params.put("brandId", getIntent().getStringExtra("brandID"));
        params.put("contractType", "2");

        SSDDNet.chooseProductDescription(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ProductDescription001 mModel = (ProductDescription001) data;
                if (mModel != null && mModel.getTypes() != null && mModel.getTypes().size() != 0) {
                    showProductTypeDialog(mModel.getTypes());
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    super.onSuccess(data);
                }
            }
        });
    }

    /**
     * Opens the chooser with the current "typeID" extra as the preset. Only the first selected
     * item is used, and only if its text is non-empty. The new code is written into the Intent
     * before clearData and doModelHttpClient, because the template request reads "typeID" from the
     * Intent; reversing that order would reload templates for the old type.
     */
    private void showProductTypeDialog(List<ProductDescription001.TYPE> types) {
        OperationTemplateChooseDialog mDialog = new OperationTemplateChooseDialog(this, types, getIntent().getStringExtra("typeID"));
        mDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<OperationTemplateChooseName>() {
            @Override
            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<OperationTemplateChooseName>> selectedItems) {
                if (selectedItems != null && selectedItems.size() > 0 && !TextUtils.isEmpty(selectedItems.get(0).getContent())) {
                    mTvTypeList.setText(selectedItems.get(0).getContent());
                    // Publishes the chosen type on the event bus so that other subscribers can
                    // follow the change.
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_REFRESH_PRODUCT_TYPE, selectedItems.get(0).getDataBean()));
                    getIntent().putExtra("typeID", selectedItems.get(0).getDataBean().getCode());
                    clearData();
                    doModelHttpClient();
                }
            }
        });

        mDialog.show();
    }

    /**
     * Empties all four lists in place so the adapters keep their references; showFinishData then
     * shows a count of 0 and disables confirm. The adapter null check covers a reset that happens
     * before any template load has built it.
     */
    private void clearData() {
        list.clear();
        listBak.clear();
        templetUp.clear();
        templetBelow.clear();
        showFinishData();
        if (ssdd006BelowAdapter != null) {
            ssdd006BelowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Normal-flavor brand request: the "authorizeOrganizationId" key takes the "jingxiaoshangID"
     * extra and "authorizedOrganizationId" takes "yiyuanID", with contract type "2";
     * topOrganizationId comes from the stored preference and is added only for part selling.
     */
    private void initSSDDBrand() {
        Map<String, String> mParams = new HashMap<>();
        String authorizedOrganizationId = getIntent().getStringExtra("jingxiaoshangID");
        String authorizeOrganizationId = getIntent().getStringExtra("yiyuanID");
        String tradeID = getIntent().getStringExtra("tradeID");
        mParams.put("authorizeOrganizationId", authorizedOrganizationId);
        mParams.put("businessLineId", tradeID);
        mParams.put("authorizedOrganizationId", authorizeOrganizationId);
        mParams.put("contractType", "2");

        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            mParams.put("topOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        }
        BHCGNet.chooseBrandLine(mParams, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BHCGBrandlineMode001 mModel = (BHCGBrandlineMode001) data;
                List<BHCGBrandlineMode001.Brand> list = mModel.getBrands();
                if (list != null && list.size() != 0) {
                    showBrandDialog(list);
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }
            }
        });
    }

    /**
     * Opens the brand chooser preset to the current "brandID". After a choice, the new brand code
     * is stored in the Intent, the type label goes back to its prompt text and the lists are
     * cleared. No templates are requested here; the list stays empty until a product type is
     * chosen, and that choice triggers the reload.
     */
    private void showBrandDialog(List<BHCGBrandlineMode001.Brand> list) {
        OperationTemplateChooseDialog mDialog = new OperationTemplateChooseDialog(this, list, getIntent().getStringExtra("brandID"));
        mDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<OperationTemplateChooseName>() {
            @Override
            public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<OperationTemplateChooseName>> selectedItems) {
                if (selectedItems != null && selectedItems.size() > 0 && !TextUtils.isEmpty(selectedItems.get(0).getContent())) {
                    mTvBrand.setText(selectedItems.get(0).getContent());
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_REFRESH_BRAND, selectedItems.get(0).getDataBean()));
                    getIntent().putExtra("brandID", selectedItems.get(0).getDataBean().getCode());
                    mTvTypeList.setText("请选择产品类型");
                    clearData();
                }
            }
        });

        mDialog.show();
    }

    /**
     * Other-flavor brand request. With an empty "service_type" the SQParamBFF is sent with no
     * fields set here. Type "3" makes the supplier the authorizing organization and the receiver
     * the authorized one; "isJiShou" then picks contract "5" with the consignment flag, or
     * contract "1" with the regular flag. Any other type uses contract "2" with the hospital as
     * the authorized organization, and the same part-selling split as the product-type request.
     */
    private void initSSDDBrandService() {
        SQParamBFF mParam = new SQParamBFF();

        String service_type = getIntent().getStringExtra("service_type");
        if (!StringUtils.isEmpty(service_type)) {
            String tradeID = getIntent().getStringExtra("tradeID");
            String initiator_id = Util.objectTostring(getIntent().getStringExtra("wtfID"));
            String service_receiver_id = Util.objectTostring(getIntent().getStringExtra("bfwfID"));

            if ("3".equals(service_type)) {
                String supplier_id = getIntent().getStringExtra("supplierId");
                mParam.setAuthorizeOrganizationId(supplier_id);
                mParam.setAuthorizedOrganizationId(service_receiver_id);

                if (getIntent().getBooleanExtra("isJiShou", false)) {
                    mParam.setContractType("5");
                    mParam.setConsignment_sales_PO(true);
                } else {
                    mParam.setContractType("1");
                    mParam.setRegular_PO(true);
                }


            } else {
                mParam.setContractType("2");
                String json = getIntent().getStringExtra("yiyuanID");
                mParam.setHospital_id(json);
                mParam.setAuthorizedOrganizationId(json);

                if (getIntent().getBooleanExtra("isPartSelling", false)) {
                    String distributorId = getIntent().getStringExtra("jingxiaoshangID");
                    mParam.setAuthorizeOrganizationId(distributorId);
                    mParam.setDistributorId(distributorId);
                    mParam.setTopOrganizationId(service_receiver_id);
                } else {
                    mParam.setAuthorizeOrganizationId(service_receiver_id);
                }
            }

            // These fields are set in both service-type branches, after the branch-specific
            // organization fields.
            mParam.setBusinessLineId(tradeID);
            mParam.setInitiator_id(initiator_id);
            mParam.setService_receiver_id(service_receiver_id);
            mParam.setService_type(service_type);
            mParam.setSp_business(true);
        }

        FWSNet.chooseBrandLine(mParam, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BHCGBrandlineMode001 mModel = (BHCGBrandlineMode001) data;
                List<BHCGBrandlineMode001.Brand> list = mModel.getBrands();
                if (list != null && list.size() != 0) {
                    showBrandDialog(list);
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }
            }
        });
    }

    /**
     * 获取模板
     */
    private void doModelHttpClient() {
        // Both branches send contract type "2" with the type, brand, business line and hospital
        // ids read from the Intent at call time, so changes made by the dialogs take effect on the
        // next call. In the normal branch, topOrganizationId is added only when the
        // "top_organization_id" extra is non-empty, but its value comes from the stored
        // preference.
        if (VersionUtil.isFlavorNormal()) {
            HashMap<String, String> mParams = new HashMap<>();
            mParams.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));

            if (!TextUtils.isEmpty(getIntent().getStringExtra("top_organization_id"))) {
                mParams.put("topOrganizationId", String.valueOf(String.valueOf(PreferenceController.getPreferenceZZJGID())));
            }
            mParams.put("typeId", getIntent().getStringExtra("typeID"));
            mParams.put("contractType", "2");
            mParams.put("authorizedOrganizationId", getIntent().getStringExtra("yiyuanID"));
            mParams.put("businessLineId", getIntent().getStringExtra("tradeID"));
            mParams.put("brandId", getIntent().getStringExtra("brandID"));

            SSDDNet.shoushuModel(mParams, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Qualified with SSDD007.this because an unqualified onSuccess inside this
                    // anonymous callback would call the callback's own method again instead of the
                    // activity's handler.
                    SSDD007.this.onSuccess(data);
                    super.onSuccess(data);
                }
            });
        } else {
            String service_receiver_id = Util.objectTostring(getIntent().getStringExtra("bfwfID"));
            SQParamBFF mParam = new SQParamBFF();
            mParam.setContractType("2");
            mParam.setBusinessLineId(getIntent().getStringExtra("tradeID"));
            mParam.setBrandId(getIntent().getStringExtra("brandID"));
            mParam.setTypeId(getIntent().getStringExtra("typeID"));
            mParam.setAuthorizedOrganizationId(getIntent().getStringExtra("yiyuanID"));

            if (getIntent().getBooleanExtra("isPartSelling", false)) {
                String distributorId = getIntent().getStringExtra("jingxiaoshangID");
                mParam.setAuthorizeOrganizationId(distributorId);
                mParam.setDistributorId(distributorId);
                mParam.setTopOrganizationId(service_receiver_id);
            } else {
                mParam.setAuthorizeOrganizationId(service_receiver_id);
            }

            FWSNet.shoushuModel(mParam, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    SSDD007.this.onSuccess(data);
                    super.onSuccess(data);
                }
            });
        }

    }

    /**
     * Handles a template response. An empty response leaves templetBelow and the rows unchanged.
     * Each name is prefixed with a bracketed label picked by GKCD: "0" takes the publish string,
     * "1" the company string, and anything else the personal string. For example, GKCD "1" and
     * name "Knee" become "[" + company + "]Knee". The prefix goes on the fresh response objects,
     * so a reload does not stack prefixes.
     */
    private void onSuccess(Object data) {
        SSDD006Model002 mModel = (SSDD006Model002) data;
        if (mModel != null && mModel.getTemplets().size() != 0) {
            SSDD007.this.templetBelow = mModel.getTemplets();
            new ArrayList<SSDD006Model002.Templets>();

            if (templetBelow != null && templetBelow.size() != 0) {

                for (SSDD006Model002.Templets templets : templetBelow) {
                    if (templets.getGKCD().equals("0")) {
                        templets.setTemplet_name("[" + mContext.getResources().getString(R.string.publish) + "]" + templets.getTemplet_name());
                    } else if (templets.getGKCD().equals("1")) {
                        templets.setTemplet_name("[" + mContext.getResources().getString(R.string.company) + "]" + templets.getTemplet_name());
                    } else {
                        templets.setTemplet_name("[" + mContext.getResources().getString(R.string.personal) + "]" + templets.getTemplet_name());
                    }
                }
                initTemplets();
            }
        }
    }

    /**
     * 模板设置点击事件
     */
    private void initTemplesEvent() {
        // Wires the confirm button and the navigation bar. With nothing chosen, confirm returns
        // the empty list at once; otherwise it shows a two-button dialog with the
        // isCoverChoosedGoods message instead of finishing.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templetUp.size() == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) templetUp);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {

                    // Casts mContext to this activity to reach getDialog and showDialog, so
                    // mContext must be this SSDD007 instance.
                    BasicDialogFragment dialog = ((SSDD007) mContext).getDialog(1);
                    dialog.setMessageAndSize(getString(R.string.isCoverChoosedGoods), 20);
                    dialog.setBtnLeftAttr(getString(R.string.cancel), 0);
                    dialog.setBtnRightAttr(getString(R.string.sure), 0, mContext.getResources().getColor(R.color.blue));
                    ((SSDD007) mContext).showDialog(dialog, "exit");
                }
            }
        });


        baseNavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                // Finishing without setResult gives the caller RESULT_CANCELED, so back discards
                // the selection.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void onBtnRightClicked(View view) {
        super.onBtnRightClicked(view);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) templetUp);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Rebuilds the rows from templetBelow. A template without a name or spelling is removed, and
     * i-- keeps the loop on the element that moved into its slot. Each kept template becomes a
     * User with its name, the first character of its spelling, and its final index. For [A, B (no
     * spelling), C], B is removed at i=1; C then sits at index 1, giving User(A, 0) and User(C,
     * 1). Earlier Users keep valid indexes because removal only shifts later elements.
     */
    private void initTemplets() {
        list.clear();
        listBak.clear();
        if (templetBelow != null && templetBelow.size() != 0) {
            for (int i = 0; i < templetBelow.size(); i++) {
                if (StringUtils.isEmpty(templetBelow.get(i).getTemplet_name()) || StringUtils.isEmpty(templetBelow.get(i).getTemplet_spell())) {
                    templetBelow.remove(i);
                    // the next element has moved to index i
                    i--;
                } else {
                    list.add(new User(templetBelow.get(i).getTemplet_name(), templetBelow.get(i).getTemplet_spell().substring(0, 1), i));
                }
            }

        }

        // Preselection runs before sorting because it works on templetBelow and not on row order.
        // listBak is filled after sorting so that a cleared search restores the sorted order.
        if (list != null && list.size() != 0) {
            initSelectedBundleList();
            Collections.sort(list);
            listBak.addAll(list);
            if (ssdd006BelowAdapter == null) {
                ssdd006BelowAdapter = new SortNewAdapter(SSDD007.this, list, sideBar);
                listViewBelow.setAdapter(ssdd006BelowAdapter);
            } else {
                ssdd006BelowAdapter.notifyDataSetChanged();
            }

            // The click listener reads list at tap time, so it stays correct after the list is
            // filtered.
            listViewBelow.setOnItemClickListener(onChooseItemListener);

            nameList.clear();
            // A letter is added only at the first row carrying it, compared without case and
            // stored in upper case; sorted letters a, a, b give positions 0 and 2 and the index
            // "A", "B".
            for (int i = 0; i < list.size(); i++) {
                if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                    nameList.add(list.get(i).getFirstLetter().toUpperCase());
                }
            }
            String[] nameArray = new String[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                nameArray[i] = nameList.get(i);
            }
            sideBar.setDataResource(nameArray);
            // Jumps to the first row whose letter matches the tapped one, ignoring case; no match
            // leaves the scroll position as it is.
            sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    for (int i = 0; i < list.size(); i++) {
                        if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                            listViewBelow.setSelection(i);
                            break;
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(getString(R.string.NoData));
        }
    }

    /**
     * Returns the first index in list whose first letter equals catalog, ignoring case, or -1 when
     * none does; initTemplets uses it to spot the first row of each letter.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < list.size(); i++) {
            if (catalog.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds templetUp from the preselected ids. For each id, it takes the first template in
     * templetBelow whose id equals it. It adds that template unless templetUp already holds an
     * entry with the same id reference, so a repeated id that resolves to the same template is
     * added once. The chosen-list adapter is built or refreshed, and the count is updated only
     * when at least one id matched.
     */
    private void initSelectedBundleList() {
        templetUp.clear();
        if (selectedBundleList != null && selectedBundleList.size() > 0) {
            for (BigInteger id : selectedBundleList) {
                for (SSDD006Model002.Templets templets : templetBelow) {
                    if (id.equals(templets.getTemplet_id())) {
                        if (templetUp.size() != 0) {
                            boolean mark = true;
                            for (SSDD006Model002.Templets tempOne : templetUp) {
                                if (tempOne.getTemplet_id() == templets.getTemplet_id()) {
                                    mark = false;
                                    break;
                                }
                            }

                            if (mark) {
                                templetUp.add(templets);
                            }
                        } else {
                            templetUp.add(templets);
                        }
                        break;
                    }
                }
            }

            if (templetUp.size() > 0) {
                if (ssdd006UpAdaper == null) {
                    ssdd006UpAdaper = new SSDD006UpAdaper(mContext);
                    listViewUp.setAdapter(ssdd006UpAdaper);
                    // Tapping a chosen row that is slid open scrolls it back from 300 to 0.
                    listViewUp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            View scroll = view.findViewById(R.id.ly_item);
                            if (scroll.getScrollX() != 0) new ScrollThread(scroll, 300, 0).start();
                        }
                    });
                } else {
                    ssdd006UpAdaper.notifyDataSetChanged();
                }

                showFinishData();
            }
        }
    }

    /**
     * Adds or removes the given object in templetUp and refreshes the chosen list, creating its
     * adapter on first use; the caller updates the count through showFinishData.
     */
    private void refreshUpListView(SSDD006Model002.Templets model, boolean isPlus) {
        if (isPlus) {
            templetUp.add(model);
        } else {
            templetUp.remove(model);
        }
        if (ssdd006UpAdaper == null) {
            ssdd006UpAdaper = new SSDD006UpAdaper(mContext);
            listViewUp.setAdapter(ssdd006UpAdaper);
            listViewUp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    View scroll = view.findViewById(R.id.ly_item);
                    if (scroll.getScrollX() != 0) new ScrollThread(scroll, 300, 0).start();
                }
            });
        } else {
            ssdd006UpAdaper.notifyDataSetChanged();
        }
    }

    /**
     * Single place that keeps the count label and the confirm button in step with templetUp; it
     * runs after every change to the selection.
     */
    private void showFinishData() {
        mTvSelectCount.setText("已选择: " + templetUp.size());
        mTvConfirm.setEnabled(templetUp.size() > 0);
    }

    /**
     * 每个item的ImageView点击监听，滑动显示或收起删除按钮
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row's ly_item view, set in SSDD006UpAdaper.getView. A row at scroll 0
            // slides open to 300; any other offset slides back to 0.
            View scrollView = (View) v.getTag();
            if (scrollView.getScrollX() == 0) {
                Thread thread = new ScrollThread(scrollView, 0, 300);
                thread.start();
            } else {
                Thread thread = new ScrollThread(scrollView, 300, 0);
                thread.start();
            }

        }
    };

    private AdapterView.OnItemClickListener onChooseItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageView ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            ImageView ivChoose1 = (ImageView) view.findViewById(R.id.iv_choose1);
            int num = list.get(position).getPosition();

            boolean isAdd = true;
            SSDD006Model002.Templets selected = null;
            if (templetUp.size() != 0) {
                for (SSDD006Model002.Templets templets : templetUp) {
                    if (num < templetBelow.size()) {
                        if (templetBelow.get(num).getTemplet_id().equals(templets.getTemplet_id())) {
                            isAdd = false;
                            selected = templets;
                            break;
                        }
                    }
                }
            }

            if (isAdd) {
                ivChoose.setImageResource(R.drawable.btn_dlzc_ygx);
                ivChoose1.setImageResource(R.mipmap.icon_selected1);
            } else {
                ivChoose.setImageResource(R.drawable.btn_dlzc_wgx);
                ivChoose1.setImageResource(R.mipmap.icon_unselect1);
            }
            refreshUpListView(isAdd ? templetBelow.get(num) : selected, isAdd);
            showFinishData();
        }

    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Templets object set in SSDD006UpAdaper.getView. Both adapters are
            // notified so the removed template's check icon also clears in the sorted list.
            SSDD006Model002.Templets temp = (SSDD006Model002.Templets) v.getTag();
            templetUp.remove(temp);
            ssdd006UpAdaper.notifyDataSetChanged();
            ssdd006BelowAdapter.notifyDataSetChanged();
            showFinishData();
        }
    };

    /**
     * Slides a row horizontally from xStart to xEnd in 6-pixel steps, one every 4 ms, off the UI
     * thread, and posts each scrollTo back with runOnUiThread. Going 0 to 300 takes 50 steps,
     * about 200 ms plus scheduling. The last step is clamped so the row ends exactly at xEnd.
     */
    class ScrollThread extends Thread {

        private int xStart = 0;
        private int xEnd = 0;
        private int xStep = 6;
        private View scrollView;
        /**
         * Current offset, starting at xStart and moved by xStep on each loop.
         */
        private int xScroll = 0;

        public ScrollThread(View scrollView, int xStart, int xEnd) {
            this.scrollView = scrollView;
            this.xStart = xStart;
            this.xEnd = xEnd;
            xScroll = xStart;
        }

        public void run() {
            super.run();
            // When xStart equals xEnd the else branch runs a single step, which clamps straight to
            // xEnd.
            if (xStart < xEnd) {
                do {
                    SystemClock.sleep(4);

                    xScroll += xStep;
                    if (xScroll > xEnd) {
                        xScroll = xEnd;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(xScroll, 0);
                        }
                    });
                } while (xScroll < xEnd);
            } else {
                do {
                    SystemClock.sleep(4);
                    xScroll -= xStep;
                    if (xScroll < xEnd) {
                        xScroll = xEnd;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(xScroll, 0);
                        }
                    });
                } while (xScroll > xEnd);
            }
        }

    }


    /**
     * Adapter for the chosen list. It reads the templetUp field on every call, so a reassignment
     * in onReceiveEvent is picked up on the next redraw.
     */
    private class SSDD006UpAdaper extends BaseAdapter {
        private LayoutInflater mInflater;

        public SSDD006UpAdaper(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return templetUp.size();
        }

        public Object getItem(int position) {
            return templetUp.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The "select again" button is tagged with its Templets for deleteClickListener. The
         * delete icon is tagged with the row's ly_item view for imageClickListener. A recycled row
         * left slid open is scrolled back to 0.
         */
        public View getView(final int postion, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ssdd006_up_item, null);
            }
            FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tv_phone = (FGTextView) convertView.findViewById(R.id.tv_phone);
            ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

            tv_name.setText(templetUp.get(postion).getTemplet_name());
            tv_phone.setVisibility(View.GONE);
            FGTextView btnselectAgain = (FGTextView) convertView.findViewById(R.id.btn_anotherSelect);
            btnselectAgain.setTag(templetUp.get(postion));
            btnselectAgain.setOnClickListener(deleteClickListener);

            iv_delete.setTag(convertView.findViewById(R.id.ly_item));
            iv_delete.setOnClickListener(imageClickListener);

            if (convertView.findViewById(R.id.ly_item).getScrollX() != 0)
                new ScrollThread(convertView.findViewById(R.id.ly_item), 300, 0).start();

            return convertView;
        }

    }

    /**
     * Adapter for the sorted template list. It holds the same list object the activity filters, so
     * filtering shows up after notifyDataSetChanged. The sideBar argument is not stored.
     */
    public class SortNewAdapter extends BaseAdapter {

        private Context mContext;
        private List<User> list = null;

        public SortNewAdapter(Context mContext, List<User> list, SideBar sideBar) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {

            final User mContent = list.get(position);

            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.ssdd006001_item, null);
                viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
                viewHolder.tv_name = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                viewHolder.tv_name_cangku = (TextView) view.findViewById(R.id.tv_name_cangku);
                viewHolder.iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
                viewHolder.iv_choose1 = (ImageView) view.findViewById(R.id.iv_choose1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // A letter header shows on the first row and wherever the letter differs from the row
            // above; letters A, A, B show headers on rows 0 and 2 only.
            if (position == 0) {
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(mContent.getFirstLetter());
            } else {
                if (list.get(position - 1).getFirstLetter().equals(mContent.getFirstLetter())) {
                    viewHolder.catalog.setVisibility(View.GONE);
                } else {
                    viewHolder.catalog.setVisibility(View.VISIBLE);
                    viewHolder.catalog.setText(mContent.getFirstLetter());
                }
            }
            viewHolder.tv_name.setText(this.list.get(position).getName());
            viewHolder.tv_name.setVisibility(View.VISIBLE);
            viewHolder.tv_name_cangku.setVisibility(View.GONE);

            viewHolder.iv_choose.setVisibility(View.GONE);
            viewHolder.iv_choose1.setVisibility(View.VISIBLE);

            // The icon is reset to unselected first because views are recycled, and it is then set
            // to selected if the row's template id, found through getPosition() in templetBelow,
            // equals any chosen id.
            viewHolder.iv_choose1.setImageResource(R.mipmap.icon_unselect1);
            if (templetUp.size() != 0) {
                for (SSDD006Model002.Templets templets : templetUp) {
                    if (templetBelow.get(list.get(position).getPosition()).getTemplet_id().equals(templets.getTemplet_id())) {
                        viewHolder.iv_choose1.setImageResource(R.mipmap.icon_selected1);
                        break;
                    }

                }
            }

            return view;
        }

        /**
         * Caches the row's child views in the view tag so recycled rows skip findViewById.
         */
        final class ViewHolder {
            TextView catalog;
            TextView tv_name;
            TextView tv_name_cangku;
            ImageView iv_choose;
            ImageView iv_choose1;
        }

        /**
         * Same lookup as the activity's getPositionForSection, but over this adapter's list
         * reference; returns -1 when no row has the letter.
         */
        public int getPositionForSection(String catalog) {
            int len = getCount();
            for (int i = 0; i < len; i++) {
                if (catalog.equalsIgnoreCase(this.list.get(i).getFirstLetter())) {
                    return i;
                }
            }
            return -1;
        }

    }


}
