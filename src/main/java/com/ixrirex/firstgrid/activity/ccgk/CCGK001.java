/*
 * Shows one level of the warehouse tree in a two-column grid: the sub-warehouses of the warehouse
 * whose ID arrives in the intent or, when it has none, its storage locations. loadData first asks
 * for sub-warehouses and asks for locations only when that answer is empty, so the grid shows
 * either a sub-warehouse adapter or a location adapter. Tapping a sub-warehouse starts this same
 * screen for that child, and tapping a location opens CCGK002. Edit and create screens are started
 * with request code 1024, so a successful return reloads the list. Every network callback checks
 * isActivityAlive first and skips the rest of its work once the screen is destroyed.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CCGKNet;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 仓储概况：展示子仓库或库位列表    -->CCGK001
* */

public class CCGK001 extends BaseActivity {

    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;                              //导航栏
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set in onCreate and cleared in onDestroy; the network callbacks read it to skip work once
     * the screen is gone.
     */
    private boolean isActivityAlive = false;
    /**
     * "0" marks the top level, which has no parent warehouse; the right navigation button does
     * nothing there.
     */
    private String cangkuID = "0";
    private String cangkuName = "";
    private CCGK001CKAdapter ckAdapter;
    private CCGK001KWAdapter kwAdapter;
    /**
     * loadData fills ckbList when sub-warehouses come back and kwbList when locations come back;
     * the item listeners index into these lists by adapter position.
     */
    private List<CKB> ckbList = null;
    private List<KWB> kwbList = null;
    /**
     * Becomes true once a load finishes, except when the first query fails; until then the right
     * button is ignored.
     */
    private boolean isLoadData = false;
    /**
     * Created the first time the right button needs it and reused after that; dismissed in
     * onDestroy so the dialog window does not outlive the activity.
     */
    private CreateNewDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置界面
        setContentView(R.layout.ccgk001);

        ButterKnife.bind(this);
        isActivityAlive = true;

        // Intent values must be read before initUI, which uses cangkuName as the title, and before
        // loadData, which sends cangkuID.
        getIntentValues(getIntent());
        initUI();
        loadData();
        StatusBarUtils.setStatusBarColor(getWindow(),getResources().getColor(R.color.colorZhuse), false);
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    private void getIntentValues(Intent intent) {
        // A missing or empty ID means the top level: the ID becomes "0" and the title falls back
        // to the StorageSurvey string. A given ID without a name also gets that title.
        cangkuID = intent.getStringExtra("CangKuID");
        if(TextUtils.isEmpty(cangkuID)) {
            cangkuID = "0";
            cangkuName = getString(R.string.StorageSurvey);
        } else {
            cangkuName = intent.getStringExtra("CangKuName");
            if(TextUtils.isEmpty(cangkuName)) {
                cangkuName = getString(R.string.StorageSurvey);
            }
        }
    }

    private void initUI(){
        navigationView.setStrTitle(cangkuName);
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Ignored until the first load completes, and also at the top level.
                if(!isLoadData){
                    return;
                }
                if(cangkuID.equals("0")) {
                    return;
                }
                // When locations are listed, or when neither sub-warehouses nor locations exist,
                // the dialog is shown after hideBtnZCK and showBtnKW. When sub-warehouses are
                // listed, the button does nothing.
                if(kwbList != null && kwbList.size() > 0) {
                    //新建库位  createKuWei
                    if(dialog == null) {
                        dialog = new CreateNewDialog(CCGK001.this);
                        dialog.setOnDialogClickListener(onDialogClickListener);
                    }
                    dialog.hideBtnZCK();
                    dialog.showBtnKW();
                    dialog.show();
                } else if(ckbList == null || ckbList.size() == 0) {
                    if(dialog == null) {
                        dialog = new CreateNewDialog(CCGK001.this);
                        dialog.setOnDialogClickListener(onDialogClickListener);
                    }
                    dialog.hideBtnZCK();
                    dialog.showBtnKW();
                    dialog.show();
                }
            }
        });

        // Two columns; CCGK001CKAdapter sizes each cell to half the screen width to match this
        // grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));//表格式布局
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置默认动画
    }

    //region 加载数据
    private void loadData() {

        // The progress bar stays up across both requests and is closed by whichever callback ends
        // the chain.
        setProgressBar("");
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("ID", cangkuID);
        // The same urlParams map, holding this warehouse's ID, is reused below for the location
        // query.
        CKNet.chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if(!isActivityAlive) {
                    return;
                }
                CKModel002 model = (CKModel002)obj;
                // An empty or missing sub-warehouse list falls through to the location query for
                // the same warehouse.
                if(model == null || model.getCKB() == null || model.getCKB().size() == 0) {
                    //查询是否有库位
                    CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(null, urlParams, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            if(!isActivityAlive) {
                                return;
                            }
                            CKModel003 locationModel = (CKModel003) obj;
                            if(locationModel == null || locationModel.getKWB() == null || locationModel.getKWB().size() == 0) {
                                // With neither sub-warehouses nor locations, only a toast is shown
                                // and no adapter is set.
                                ToastUtil.showToast(getString(R.string.noSubWarehouseLocation));
                                closeProgress();
                                isLoadData = true;
                            } else {
                                // Each load builds a new adapter rather than updating the old one,
                                // so the item listener has to be attached again every time.
                                kwbList = locationModel.getKWB();
                                kwAdapter = new CCGK001KWAdapter(CCGK001.this, kwbList);
                                kwAdapter.setOnItemViewClickListener(kwItemViewClickListener);
                                recyclerView.setAdapter(kwAdapter);
                                closeProgress();
                                isLoadData = true;
                            }
                        }

                        @Override
                        public void onFailure(long errno, String errmsg) {
                            super.onFailure(errno, errmsg);
                            if(!isActivityAlive) {
                                return;
                            }
                            closeProgress();
                            ToastUtil.showToast(Util.objectTostring(errmsg));
                            isLoadData = true;
                        }
                    });
                } else {
                    ckbList = model.getCKB();
                    ckAdapter = new CCGK001CKAdapter(CCGK001.this, ckbList);
                    ckAdapter.setOnItemViewClickListener(ckItemViewClickListener);
                    recyclerView.setAdapter(ckAdapter);
                    closeProgress();
                    isLoadData = true;
                }
            }

            @Override
            public void onFailure(long errno, String errmsg) {
                super.onFailure(errno, errmsg);
                if(!isActivityAlive) {
                    return;
                }
                // A failed first query leaves isLoadData false, so the right button stays
                // inactive.
                closeProgress();
                ToastUtil.showToast(Util.objectTostring(errmsg));
            }
        });
    }
    //endregion

    //region 仓库Adapter Item Listener
    CCGK001CKAdapter.OnItemViewClickListener ckItemViewClickListener = new CCGK001CKAdapter.OnItemViewClickListener() {
        @Override
        public void onEditClick(int wzmc) {
            Intent intent = new Intent(CCGK001.this, CCGK003.class);
            // The whole record is passed to CCGK003 for editing; a RESULT_OK return reloads the
            // list through onActivityResult.
            intent.putExtra("CKB", (Serializable)ckbList.get(wzmc));
            startActivityForResult(intent, 1024);
        }

        @Override
        public void onUseEnable(int wzmc, boolean isEnable) {
            enableCK(wzmc, isEnable);
        }

        @Override
        public void onItemClick(int wzmc) {
            // Drilling down starts a new instance of this screen with the child's GUID and name,
            // which getIntentValues reads back.
            Intent intent = new Intent(CCGK001.this, CCGK001.class);
            intent.putExtra("CangKuID", ckbList.get(wzmc).getGUID().toString());
            intent.putExtra("CangKuName", ckbList.get(wzmc).getCKMC());
            startActivity(intent);
        }
    };

    //仓库启用禁用
    private void enableCK(final int index, final boolean enable) {
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        params.put("SFJY", enable ? 0 : 1);
        Map<String, Object> urlParamsMap = new HashMap<>();
        urlParamsMap.put("ID", ckbList.get(index).getGUID().toString());
        CCGKNet.CKUseEnable(params, urlParamsMap, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                if(!isActivityAlive) {
                    return;
                }
                // A ZTBS of D is what CCGK001CKAdapter treats as disabled; E falls into its
                // enabled branch.
                ckbList.get(index).setZTBS(enable ? "E" : "D");
                ckAdapter.notifyItemChanged(index);
                closeProgress();
            }

            @Override
            public void onFailure(long errno, String errmsg) {
                super.onFailure(errno, errmsg);
                if(!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(Util.objectTostring(errmsg));
            }
        });
    }
    //endregion

    //region 库位 Adapter Item Listener
    CCGK001KWAdapter.OnItemViewClickListener kwItemViewClickListener = new CCGK001KWAdapter.OnItemViewClickListener() {
        @Override
        public void onEditClick(int wzmc) {
            Intent intent = new Intent(CCGK001.this, CCGK003.class);
            intent.putExtra("KWB", (Serializable)kwbList.get(wzmc));
            startActivityForResult(intent, 1024);
        }

        @Override
        public void onUseEnable(int wzmc, boolean isEnable) {
            enableKW(wzmc, isEnable);
        }

        @Override
        public void onItemClick(int wzmc) {
            Intent intent = new Intent(CCGK001.this, CCGK002.class);
            // CCGK002's path starts with this warehouse.
            intent.putStringArrayListExtra("sectionList", new ArrayList<String>(Collections.singletonList(cangkuName)));
            intent.putExtra("KuWeiID", kwbList.get(wzmc).getGUID().toString());
            intent.putExtra("KuWeiMC", kwbList.get(wzmc).getKWMC());
            startActivity(intent);
        }
    };

    //库位启用禁用
    private void enableKW(final int index, final boolean enable) {
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        params.put("SFJY", enable ? 0 : 1);
        Map<String, Object> urlParamsMap = new HashMap<>();
        urlParamsMap.put("ID", kwbList.get(index).getGUID());
        CCGKNet.KWUseEnable(params, urlParamsMap, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                if(!isActivityAlive) {
                    return;
                }
                kwbList.get(index).setZTBS(enable ? "E" : "D");
                kwAdapter.notifyItemChanged(index);
                closeProgress();
            }

            @Override
            public void onFailure(long errno, String errmsg) {
                super.onFailure(errno, errmsg);
                if(!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(Util.objectTostring(errmsg));
            }
        });
    }
    //endregion

    //region 弹窗 Listener
    private CreateNewDialog.OnDialogClickListener onDialogClickListener = new CreateNewDialog.OnDialogClickListener() {
        @Override
        public void onZCK() {
            //新建子仓库
            Intent intent = new Intent(CCGK001.this, CCGK004.class);
            intent.putExtra("CangKuID", cangkuID);
            intent.putExtra("isKuWei", false);
            startActivityForResult(intent, 1024);
        }

        @Override
        public void onKW() {
            //新建库位
            Intent intent = new Intent(CCGK001.this, CCGK004.class);
            intent.putExtra("CangKuID", cangkuID);
            intent.putExtra("isKuWei", true);
            startActivityForResult(intent, 1024);
        }

        @Override
        public void onCancel() {

        }
    };
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1024 is shared by the edit and create screens, so any of them returning
        // RESULT_OK reloads the current level; other results go to the base class.
        if(requestCode == 1024 && resultCode == RESULT_OK) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
