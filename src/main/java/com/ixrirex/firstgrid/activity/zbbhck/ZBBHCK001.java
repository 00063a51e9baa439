/*
 * Runs a lookup screen. The user picks a medical institution and a brand, each chosen in ZBBHCK002
 * and returned through onActivityResult, then enters a commodity number. Pressing the navigation
 * bar's right button validates the three inputs and sends YYID, PPID and SPBH through
 * ZBBHCKNET.getZBJK_check. Returned SPJGB rows go into spjgbDataList, which is shared by reference
 * with ZBBHCK001ListViewAdapter, so the list view refreshes after notifyDataSetChanged. The view
 * fields must be bound before initEvent runs.
 */
package com.ixrirex.firstgrid.activity.zbbhck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.ZBBHCKNET;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.ZBBHCKModel001;
import com.ixrirex.firstgrid.model.tablemodel.SPJGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBBHCK001 extends BaseActivity {
    private Context mContext;
    /**
     * The view fields are package-private because ZBBHCK001_ViewBinding assigns them directly.
     */
    BaseNavigationView uinavigationView;
    TextView tvHospital;
    RelativeLayout rlHospital;
    TextView tvBrand;
    RelativeLayout rlBrand;
    TextView tvNumble;
    EditText etNumble;
    RelativeLayout rlNumble;
    ListView lvZbbhck;
    TextView tvBack;
    /**
     * YYID and PPID are set only in onActivityResult. The confirm handler checks the displayed
     * names, not these fields, before calling toString() on them.
     */
    private BigInteger YYID;
    private BigInteger PPID;
    /**
     * This list instance is never replaced, only cleared and refilled, because the adapter holds
     * the same reference.
     */
    private List<SPJGB> spjgbDataList = new ArrayList<>();
    /**
     * Stays null until the first non-empty result arrives.
     */
    private ZBBHCK001ListViewAdapter zbbhck001ListViewAdapter = null;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zbbhck001);
        // Binding must happen before initEvent, which dereferences uinavigationView.
        ButterKnife.bind(this);
        mContext=this;
        initEvent();
        StatusBarUtils.setStatusBarColor(getWindow(),getResources().getColor(R.color.colorZhuse),false);
    }

    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ZBBHCK001.this.finish();
            }

            @Override
            public void onRightClick() {//确定
                // Checks hospital, then brand, then number. The first empty one shows its toast
                // and no request is sent.
                String hospital = tvHospital.getText().toString().trim();
                String brand = tvBrand.getText().toString().trim();
                String number = etNumble.getText().toString().trim();
                if (StringUtils.isEmpty(hospital)) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.MedicalInstitutionCanNotBeEmpty));
                    return;
                }
                if (StringUtils.isEmpty(brand)) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.BrandNotBeEmpty));
                    return;
                }
                if (StringUtils.isEmpty(number)) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.CommodityNumberCanNotBeEmpty));
                    return;
                }
                Map resqestJsonObject = new HashMap<>();
                // Ids are sent as decimal strings; SPBH carries the trimmed text the user entered.
                resqestJsonObject.put("YYID",YYID.toString());
                resqestJsonObject.put("PPID",PPID.toString());
                resqestJsonObject.put("SPBH",number);
                ZBBHCKNET.getZBJK_check(resqestJsonObject, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        ZBBHCKModel001 zbbhckModel001 = (ZBBHCKModel001) data;
                        List<SPJGB> spjgb = zbbhckModel001.getSPJGB();
                        // The list is cleared before the result is checked, so an empty result
                        // also empties the rows on screen.
                        spjgbDataList.clear();
                        if (spjgb == null || spjgb.size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.FailedToFindTheWinningMessage));
                            if (zbbhck001ListViewAdapter!=null) {
                                zbbhck001ListViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        }else if (spjgb.size() != 0) {
                            for (int i = 0; i < spjgb.size(); i++) {
                                spjgbDataList.add(spjgb.get(i));
                            }
                        }
                        // The first non-empty success creates the adapter and attaches it. Later
                        // successes reuse it and only notify it.
                        if (zbbhck001ListViewAdapter == null) {
                            zbbhck001ListViewAdapter = new ZBBHCK001ListViewAdapter(spjgbDataList, ZBBHCK001.this);
                            lvZbbhck.setAdapter(zbbhck001ListViewAdapter);
                        } else {
                            zbbhck001ListViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(long errCode, String errMessage) {
                        // Error code -700 pops back to ZCDL001 through the last entry of
                        // Constants.mainChain and shows the re-login toast. It returns without
                        // touching the list.
                        if (errCode==-700) {
                            Constants.mainChain.get(Constants.mainChain.size()-1).pop2SpecialActivity(ZCDL001.class);
                            ToastUtil.showToast(mContext.getResources().getString(R.string.TheCurrentLoginStateHasFailedPleaseLogInAgain));
                            return;
                        }
                        // Rows are cleared only when a non-empty error message arrives. Otherwise
                        // earlier results stay visible, though the failure toast still shows.
                        if (errMessage!=null&&errMessage.length()>0) {
                            spjgbDataList.clear();
                            if (zbbhck001ListViewAdapter!=null) {
                                zbbhck001ListViewAdapter.notifyDataSetChanged();
                            }
                        }
                        ToastUtil.showToast(mContext.getResources().getString(R.string.FailedToFindTheWinningMessage));
                    }
                });
            }
        });
    }

    /**
     * ZBBHCK001_ViewBinding wires this to rl_hospital and rl_brand. Both open ZBBHCK002 with
     * request code 1, and the "tag" extra tells ZBBHCK002 which list to show.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hospital:
                Intent intentHospital = new Intent();
                intentHospital.setClass(mContext, ZBBHCK002.class);
                intentHospital.putExtra("tag", "hospital");
                ((Activity) mContext).startActivityForResult(intentHospital, 1);
                break;
            case R.id.rl_brand:
                Intent intentBrand = new Intent();
                intentBrand.setClass(mContext, ZBBHCK002.class);
                intentBrand.putExtra("tag","brand");
                ((Activity) mContext).startActivityForResult(intentBrand, 1);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the data must carry "id", "name" and "tag", and "id" must parse
                    // as a long. Any tag other than "hospital" is treated as a brand.
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    String tag = data.getStringExtra("tag");
                    if (tag.equals("hospital")) {
                        YYID = BigInteger.valueOf(Long.parseLong(id));
                        tvHospital.setText(name);
                    }else{
                        PPID = BigInteger.valueOf(Long.parseLong(id));
                        tvBrand.setText(name);
                    }
                }
                break;
            default:
        }
    }
}
