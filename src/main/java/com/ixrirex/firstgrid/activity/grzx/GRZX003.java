/*
 * Runs a form for setting a new password, typed twice, with a verification code requested for the
 * phone number stored in PreferenceController. The get-code button opens a confirmation dialog
 * tagged "100". Confirming it calls DXNet and, on success, starts a 60-second countdown on that
 * button. Submit validates the fields in updateFinish and sends them through YHNet, and success
 * opens a second dialog tagged "101". onBtnRightClicked uses the tag to tell the two dialogs
 * apart.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.DXNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.TimeCountUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.util.HashMap;
import java.util.Map;

public class GRZX003 extends BaseActivity {

    //输入新密码
    private FGEditText etNewPwd;
    //验证码
    private FGEditText etVerifyCode;
    //获取验证码
    private FGButton btGetVerifyCode;
    //提交
    private FGButton btSubmit;

    /**
     * Repeat entry of the new password; updateFinish only compares it with etNewPwd and never
     * checks it for emptiness on its own.
     */
    private FGEditText etNewPwd2;

    private Context mContext;

    private LinearLayout llAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx003);
        mContext = this;
        // viewDidLoad must run first: btnClickEvent and the touch listener below dereference the
        // fields it assigns and would throw NullPointerException otherwise.
        viewDidLoad();
        btnClickEvent();
        initView();
        llAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns whether the keyboard was actually hidden, so the touch is consumed only
                // in that case and otherwise falls through to the layout.
                InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏键盘
                return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }
    private void initView() {
        BaseNavigationView n = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        n.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void viewDidLoad() {
        llAll= (LinearLayout) findViewById(R.id.ll_all);
        etNewPwd2= (FGEditText) findViewById(R.id.et_newPwd2);

        etNewPwd= (FGEditText) findViewById(R.id.et_newPwd);
        etVerifyCode= (FGEditText) findViewById(R.id.et_VerifyCode);
        btGetVerifyCode= (FGButton) findViewById(R.id.bt_getVerifyCode);
        btSubmit= (FGButton) findViewById(R.id.bt_submit);
    }

    /**
     * A single NoDoubleClickListener serves both buttons and routes each accepted click to
     * clickEvent, which branches on the view id.
     */
    private void btnClickEvent() {
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                clickEvent(view);
            }
        };
        btGetVerifyCode.setOnClickListener(listener);
        btSubmit.setOnClickListener(listener);
    }

    public void clickEvent(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.bt_getVerifyCode:
                // Shows the stored number with only cancel (middle) and confirm (right) buttons;
                // the tag "100" lets onBtnRightClicked recognise the confirmation.
                BasicDialogFragment dialogFragment = getDialog();
                dialogFragment.setTitle(getString(R.string.VerificationCodeSend));
                String sjhm = Util.objectTostring(PreferenceController.getPreferenceSJHM());
                dialogFragment.setMessage(getString(R.string.willSendMsgToThisPhone)+": "+sjhm);
                dialogFragment.setBtnLeft(null);
                dialogFragment.setBtnMiddle2(null);
                dialogFragment.setBtnMiddleAttr(getString(R.string.cancel),0);
                dialogFragment.setBtnRightAttr(getString(R.string.sure),0,0xff007AF2);
                showDialog(dialogFragment,"100");
                break;
            //完成
            case R.id.bt_submit:
                updateFinish();
                break;
        }
    }

    /**
     * Right-button handler for both dialogs: tag "100" requests the code, and any other tag,
     * including "101" or a null tag, opens ZCDL001.
     */
    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        if ("100".equals(v.getTag())){
            Map<String,Object> params = new HashMap<>();
            params.put("JSSJH",Util.objectTostring(PreferenceController.getPreferenceSJHM()));
            DXNet.chunChuDuanxinWithParams(params, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    super.onSuccess(responseObj);
                    // 60000 ms total with 1000 ms ticks gives 60 one-second steps on
                    // btGetVerifyCode; no countdown starts unless onSuccess is called.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(60000, 1000, btGetVerifyCode,mContext);//构造CountDownTimer对象
                    timeCountUtil.start();
                    etVerifyCode.setFocusable(true);
                }
            });
        }else {
            startActivity(new Intent(this, ZCDL001.class));
        }
    }

    /**
     * Checks stop at the first failure: empty new password, then empty code, then mismatch. Values
     * are not trimmed, so a single space counts as filled. Example: "abc" with an empty repeat and
     * a code entered fails the equality test and shows twoPasswordNotEqual.
     */
    private void updateFinish(){
        if ("".equals(etNewPwd.getText().toString())){
            ToastUtil.showToast(getString(R.string.pleseInputNewPassword));
            return;
        }
        if ("".equals(etVerifyCode.getText().toString())){
            ToastUtil.showToast(getString(R.string.verifyCode));
            return;
        }
        if (!etNewPwd.getText().toString().equals(etNewPwd2.getText().toString())){
            ToastUtil.showToast(getString(R.string.twoPasswordNotEqual));
            return;
        }
        // SJHM is the stored number, MM the new password and YZM the entered code; the same map is
        // passed as both arguments of the call below.
        Map<String,Object> params = new HashMap<>();
        params.put("SJHM", Util.objectTostring(PreferenceController.getPreferenceSJHM()));
        params.put("MM",etNewPwd.getText().toString());
        params.put("YZM",etVerifyCode.getText().toString());

        YHNet.zhaoHuiMiMaWithParams(params, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                super.onSuccess(responseObj);
                // Tag "101" sends this dialog's confirm button to the else branch of
                // onBtnRightClicked, which starts ZCDL001.
                BasicDialogFragment dialogFragment = getDialog();
                dialogFragment.setTitle(getString(R.string.modifyPasswordSuccess));
                dialogFragment.setMessage(getString(R.string.passwordResetSuccessPleaseToLogin));
                dialogFragment.setBtnLeft(null);
                dialogFragment.setBtnMiddle2(null);
                dialogFragment.setBtnMiddleAttr(getString(R.string.cancel),0);
                dialogFragment.setBtnRightAttr(getString(R.string.sure),0,0xff007AF2);
                showDialog(dialogFragment,"101");

            }
        });
    }
}
