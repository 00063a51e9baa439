/*
 * Lets the user name an operation template, enter its total amount and choose between the two GKCD
 * values, then saves it together with the goods passed in the "data" extra. doHttpClient validates
 * the input, copies the intent's ids into an SSMBB and each goods entry into an SSMBSPGLB, and
 * sends both through SSDDNet.addOperationModel. updateTemplet runs from that request's success
 * callback. The sure view starts this chain. The two choice rows only flip GKCD and their check
 * images, and cancel closes without setting a result.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.MixtureGood;
import com.ixrirex.firstgrid.model.SSDDoperationMode001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.VersionUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the passed goods list as a named template. The first request creates the template. The
 * second is sent with the new template's id (the GUID of the first response's SSMBB), and only
 * then is a result returned.
 */
public class AnotherOperation extends BaseActivity {

    ImageView ivCompany;
    LinearLayout llCompany;
    ImageView ivPrivate;
    LinearLayout llPrivate;
    EditText etCustomerModel;
    EditText etModelMoney;
    FGTextView tvCancel;
    FGTextView tvSure;
    RelativeLayout lyBackground;
    /**
     * Starts as "1", matching the company row. onClick sets it to "1" or "2", and doHttpClient
     * copies it into SSMBB at send time.
     */
    private String GKCD = "1"; //1公用模板,2其他
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_operation_model);
        ButterKnife.bind(this);
        mContext = this;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_company:
                // Each row sets its own image to the checked drawable and the other row's to the
                // unchecked one, so exactly one shows as selected, in step with GKCD.
                ivCompany.setImageResource(R.drawable.btn_dlzc_ygx);
                ivPrivate.setImageResource(R.drawable.btn_dlzc_wgx);
                GKCD = "1";
                break;
            case R.id.ll_private:
                ivPrivate.setImageResource(R.drawable.btn_dlzc_ygx);
                ivCompany.setImageResource(R.drawable.btn_dlzc_wgx);
                GKCD = "2";
                break;
            // Cancel sets no result, so the caller receives Android's default RESULT_CANCELED
            // rather than an isSuccess extra.
            case com.ixrirex.firstgrid_android.R.id.tv_cancel:
                overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
                finish();
                break;
            case R.id.tv_sure:
                doHttpClient();
                break;
        }
    }

    private void doHttpClient() {
        // An empty name or amount shows a toast and sends nothing.
        String customModel = etCustomerModel.getText().toString();
        if (StringUtils.isEmpty(customModel)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.inputCustomOperationTemplteName));
            return;
        }
        String modelMoney = etModelMoney.getText().toString();
        if (StringUtils.isEmpty(modelMoney)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.ModelTotalCanNotBeEmpty));
            return;
        }

        // a decimal amount needs exactly one dot, not in front, and digits elsewhere
        if (!StringUtils.isNumeric(modelMoney)) {
            // Trace: "12.5" passes the dot checks and is then tested as "1205". "12." also passes
            // (tested as "120"), and BigDecimal later reads it as 12. ".5" and "1.2.3" fail. A
            // failed check returns without a toast, so the user sees no response.
            if ((modelMoney.indexOf(".") < 0) || (modelMoney.indexOf(".") == 0) || (modelMoney.indexOf(".") != modelMoney.lastIndexOf("."))) {
                return;
            }
            if (!StringUtils.isNumeric(modelMoney.replace(".", "0"))) {
                return;
            }
        }

        // The SSYWXID and SSSSLXID extras must be decimal strings within long range. Long.valueOf
        // throws NumberFormatException on a missing or non-numeric value.
        BigInteger SSYWXID = BigInteger.valueOf(Long.valueOf(getIntent().getStringExtra("SSYWXID")));
        BigInteger SSSSLXID = BigInteger.valueOf(Long.valueOf(getIntent().getStringExtra("SSSSLXID")));
        Map<String, Object> bodyMap = new HashMap<>();
        SSMBB ssMBBNet = new SSMBB();
        ssMBBNet.setGKCD(GKCD);
        ssMBBNet.setSSMBMC(customModel);
        ssMBBNet.setZJE(new BigDecimal(modelMoney));
        ssMBBNet.setSSYWXID(SSYWXID);
        ssMBBNet.setSSSSLXID(SSSSLXID);
        // SSJXSID is read and set only for the service flavor; otherwise it stays null in SSMBB.
        if (VersionUtil.isFlavorService()) {
            BigInteger SSJXSID = BigInteger.valueOf(Long.valueOf(getIntent().getStringExtra("SSJXSID")));
            ssMBBNet.setSSJXSID(SSJXSID);
        }
        bodyMap.put("SSMBB", ssMBBNet);

        // The "data" extra must be a List of MixtureGood, because a missing list makes the loop
        // throw. Null entries, and entries without a good, are skipped, so a list holding only
        // such entries sends an empty SSMBSPGLB.
        List<MixtureGood> mixtureGoods = (List<MixtureGood>) this.getIntent().getSerializableExtra("data");
        List<SSMBSPGLB> ssmbspglbNetList = new ArrayList<>();
        for (MixtureGood mixtureGood : mixtureGoods) {
            if (mixtureGood != null && mixtureGood.getGood() != null) {
                SSMBSPGLB ssmbspglbNet = new SSMBSPGLB();
                ssmbspglbNet.setSPID(mixtureGood.getGood().getId());
                ssmbspglbNet.setSPBH(mixtureGood.getGood().getNo());
                ssmbspglbNet.setSPMC(mixtureGood.getGood().getName());
                ssmbspglbNet.setSPMS(mixtureGood.getGood().getDesc());
                ssmbspglbNet.setSL(mixtureGood.getConut());
                ssmbspglbNetList.add(ssmbspglbNet);
            }
        }
        bodyMap.put("SSMBSPGLB", ssmbspglbNetList);

        // No id is passed for a new template. The success value is cast to SSDDoperationMode001.
        // If that value or its SSMBB is null, nothing follows and the screen stays open with no
        // result.
        SSDDNet.addOperationModel(bodyMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                SSDDoperationMode001 ssDDoperationMode001 = (SSDDoperationMode001) o;
                if (ssDDoperationMode001 != null && ssDDoperationMode001.getSSMBB() != null) {
                    updateTemplet(ssDDoperationMode001.getSSMBB().getGUID() + "");
                }
            }
        });
    }

    /**
     * Sends no body, only the id. In this class, this callback is the only place that sets a
     * result for a save, and the transition is set just before finish.
     */
    private void updateTemplet(String ssmbid) {
        SSDDNet.updateOperationModel(null, ssmbid, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The value is the answer's code, a Long. 0 is reported as success and anything
                // else as failure, both under RESULT_OK.
                long isSuccess = (long) o;
                Intent intent = new Intent();
                if (isSuccess == 0) {
                    intent.putExtra("isSuccess", true);
                } else {
                    intent.putExtra("isSuccess", false);
                }
                setResult(RESULT_OK, intent);
                overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
                finish();
            }
        });
    }

    /**
     * Request header put under "SSMBB". The name and amount come from the two text fields, GKCD
     * from the chosen row, and the ids from intent extras.
     */
    public class SSMBB {
        private BigInteger SSYWXID;
        private String SSMBMC; // 模板名字
        private String GKCD; // 公开程序 1.公司 2.个人
        private BigDecimal ZJE; // 总价额
        private BigInteger SSSSLXID;
        private BigInteger SSJXSID;

        public BigInteger getSSYWXID() {
            return SSYWXID;
        }

        public void setSSYWXID(BigInteger SSYWXID) {
            this.SSYWXID = SSYWXID;
        }

        public String getSSMBMC() {
            return SSMBMC;
        }

        public void setSSMBMC(String SSMBMC) {
            this.SSMBMC = SSMBMC;
        }

        public String getGKCD() {
            return GKCD;
        }

        public void setGKCD(String GKCD) {
            this.GKCD = GKCD;
        }

        public BigDecimal getZJE() {
            return ZJE;
        }

        public void setZJE(BigDecimal ZJE) {
            this.ZJE = ZJE;
        }

        public BigInteger getSSSSLXID() {
            return SSSSLXID;
        }

        public void setSSSSLXID(BigInteger SSSSLXID) {
            this.SSSSLXID = SSSSLXID;
        }

        public BigInteger getSSJXSID() {
            return SSJXSID;
        }

        public void setSSJXSID(BigInteger SSJXSID) {
            this.SSJXSID = SSJXSID;
        }
    }

    /**
     * One entry per goods item. SPID, SPBH, SPMC and SPMS copy the good's id, no, name and desc,
     * and SL takes the count from getConut.
     */
    public class SSMBSPGLB {
        private BigInteger SPID;
        private String SPBH;
        private String SPMC;
        private String SPMS;
        private int SL;

        public String getSPMS() {
            return SPMS;
        }

        public void setSPMS(String SPMS) {
            this.SPMS = SPMS;
        }

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public String getSPMC() {
            return SPMC;
        }

        public void setSPMC(String SPMC) {
            this.SPMC = SPMC;
        }
    }
}
