/*
 * Shows a small confirm dialog whose mode comes from the integer extra "tag": initData shapes the
 * title and remark box, and doHttpClient, run by the sure view, picks the request for that same
 * tag. Tag 1 sends a revoke through BHCGNet. Tags 8 and 9, and tags 3 and 4, send a DDSH record
 * through DDSHNet's ddshReturnBackRepeal. Tag 12 sends nothing. Every exit that sets a result uses
 * RESULT_OK with a boolean "isSuccess" extra, including cancel and the back key, so callers must
 * read that extra rather than the result code. finish is overridden so each close plays the same
 * animation pair.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.tablemodel.TZ;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnotherDialog extends BaseActivity {

    TextView tvTitle;
    EditText etRemark;
    FGTextView tvCancel;
    FGTextView tvSure;
    RelativeLayout lyBackground;
    /**
     * Read once in initData from the "tag" extra, with a default of 0. doHttpClient, doReturnBack
     * and doCheckMessage read it again. Any value other than 1, 3, 4, 8, 9 or 12 leaves the sure
     * view doing nothing.
     */
    private int tag;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revoke_order);
        // Binding must come before initData, which writes to tvTitle and etRemark.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String title = getIntent().getStringExtra("title");//接收传值
        tvTitle.setText(title);
        tag = getIntent().getIntExtra("tag", 0);
        // Only tags 1 and 9 show the remark box, matching the two branches of doHttpClient that
        // require a remark. Tags 3, 4, 8, 9 and 12 also set the title to 16sp, while tag 1 keeps
        // the layout's size.
        if (tag == 1) {
            etRemark.setVisibility(View.VISIBLE);
        } else if (tag == 8) {
            etRemark.setVisibility(View.GONE);
            tvTitle.setTextSize(16);
        } else if (tag == 3) {
            etRemark.setVisibility(View.GONE);
            tvTitle.setTextSize(16);
        } else if (tag == 4) {
            etRemark.setVisibility(View.GONE);
            tvTitle.setTextSize(16);
        } else if (tag == 9) { //审核退回
            etRemark.setVisibility(View.VISIBLE);
            tvTitle.setTextSize(16);
        } else if (tag == 12) {
            etRemark.setVisibility(View.GONE);
            tvTitle.setTextSize(16);
        }
    }

    public void onClick(View view) {
        // Cancel reports isSuccess false and closes without any request. Sure defers to
        // doHttpClient, which may return early and leave the dialog open.
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.tv_cancel:
                Intent intent = new Intent();
                intent.putExtra("isSuccess", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_sure:
                doHttpClient();
                break;
        }
    }

    private void doHttpClient() {
        // Tags 1 and 9 refuse an empty remark with a toast and stay open. Tags 3, 4 and 8 pass an
        // empty remark along.
        if (tag == 1) { //撤单申请

            String remark = etRemark.getText().toString();
            if (StringUtils.isEmpty(remark)) {
                ToastUtil.showToast(context.getResources().getString(R.string.InputInfoCanNotBeEmpty));
                return;
            }
            doRevoke(remark);

        } else if (tag == 8) { //退回订单
            doReturnBack("");

        } else if (tag == 3) {
            doCheckMessage("");

        } else if (tag == 4) {
            doCheckMessage("");

        } else if (tag == 9) {//审核退回
            String remark = etRemark.getText().toString();
            if (StringUtils.isEmpty(remark)) {
                ToastUtil.showToast(context.getResources().getString(R.string.InputInfoCanNotBeEmpty));
                return;
            }
            doReturnBack(remark);
        } else if (tag == 12) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The callback value is the answer's code, a Long. 0 is passed back as success and any other
     * value as failure.
     */
    private void doRevoke(String remark) {

        // CDYY carries the remark, and the intent's DDID names the record. Only onSuccess is
        // handled here, so on a failed request this method sets no result and does not close the
        // dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("CDYY", remark);
        getIntent().getStringExtra("element");
        BHCGNet.bhcgRepeal(map, getIntent().getStringExtra("DDID"), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                long isSuccess = (long) o;
                Intent intent = new Intent();
                if (isSuccess == 0) {
                    intent.putExtra("isSuccess", true);
                } else {
                    intent.putExtra("isSuccess", false);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Builds the body for tags 8 and 9. The CKCK list and the TZ object are taken from the
     * intent's extras and put into the map as they are, so getExtras() must not be null.
     */
    private void doReturnBack(String remark) {

        Map<String, Object> map = new HashMap<>();

        ArrayList mixtureGoodList = new ArrayList<>();

        mixtureGoodList = (ArrayList) this.getIntent().getExtras().getSerializable("CKCK");

        map.put("CKCK", mixtureGoodList);

        TZ tz = (TZ) this.getIntent().getExtras().getSerializable("TZ");

        map.put("TZ", tz);

        // Tag 9 sends SHZT "2" with the user's remark, and tag 8 sends SHZT "1" with an empty
        // SHYJ. Both use SHLX "1". Any other tag would send no DDSH entry.
        if (tag == 9) {
            DDSH ddsh = new DDSH();
            ddsh.setSHZT("2"); // ==2 退回
            ddsh.setSHYJ(remark);
            ddsh.setSHLX("1"); // 1 配货
            map.put("DDSH", ddsh);
        } else if (tag == 8) {
            DDSH ddsh = new DDSH();
            ddsh.setSHZT("1"); // ==1 同意
            ddsh.setSHYJ(""); // 审核意见
            ddsh.setSHLX("1"); // 1 配货
            map.put("DDSH", ddsh);
        }
        // Any success closes with isSuccess true, whatever the response object holds. Failures are
        // not handled here, so no result is set for them.
        DDSHNet.ddshReturnBackRepeal(map, this.getIntent().getStringExtra("DDID"), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Used by tags 3 and 4, whose callers always pass an empty remark. The body holds TZ from the
     * extras and a DDSH with SHLX "0": SHZT is "1" for tag 3 and "2" for tag 4. It goes to the
     * same endpoint as doReturnBack.
     */
    private void doCheckMessage(String remark) {
        Map<String, Object> map = new HashMap<>();

        TZ tz = (TZ) this.getIntent().getExtras().getSerializable("TZ");

        map.put("TZ", tz);

        if (tag == 4) {
            DDSH ddsh = new DDSH();
            ddsh.setSHZT("2");
            ddsh.setSHYJ(remark);
            ddsh.setSHLX("0");
            map.put("DDSH", ddsh);

        } else if (tag == 3) {
            DDSH ddsh = new DDSH();
            ddsh.setSHZT("1");
            ddsh.setSHYJ(remark);
            ddsh.setSHLX("0");
            map.put("DDSH", ddsh);
        }
        DDSHNet.ddshReturnBackRepeal(map, getIntent().getStringExtra("DDID"), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(long errno, String strMsg) {
                super.onFailure(errno, strMsg);
                // Error -80000 is ignored: no result is set and the dialog stays open. Any other
                // error closes it with isSuccess false.
                if (errno == -80000) {

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", false);
                    if (errno == -700) {
                        // For -700, the last entry of Constants.mainChain is asked to pop back to
                        // ZCDL001, so the chain must hold at least one entry. The msg is then a
                        // fixed login-expired string rather than strMsg.
                        Constants.mainChain.get(Constants.mainChain.size() - 1).pop2SpecialActivity(ZCDL001.class);
                        intent.putExtra("msg", context.getResources().getString(R.string.TheCurrentLoginStateHasFailedPleaseLogInAgain));
                    } else if (strMsg != null && strMsg.length() > 0) {
                        intent.putExtra("msg", strMsg);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish() to apply to this close. Because
        // every exit path ends here, cancel, back and each request result all get the same
        // transition.
        super.finish();
        overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated as cancel, giving isSuccess false under RESULT_OK. Returning true
        // consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner record put into the request map under "DDSH". Its three strings are set per tag in
     * doReturnBack and doCheckMessage; for example, tag 9 gives SHZT "2", SHYJ the remark and SHLX
     * "1".
     */
    public class DDSH {
        private String SHZT;
        private String SHYJ; //审核意见 退回同意时候传 “”
        private String SHLX; //审核类型 配货传1

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public String getSHYJ() {
            return SHYJ;
        }

        public void setSHYJ(String SHYJ) {
            this.SHYJ = SHYJ;
        }

        public String getSHLX() {
            return SHLX;
        }

        public void setSHLX(String SHLX) {
            this.SHLX = SHLX;
        }
    }
}
