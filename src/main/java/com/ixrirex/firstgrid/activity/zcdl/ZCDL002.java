/*
 * Password-recovery screen: the user enters a phone number, asks for a verification code, then
 * submits the code with a new password typed twice. The phone field shows in-app keyboards instead
 * of the system one, and when the field would sit too low, the form container slides up by the
 * negative offset kept in point. A touch on the background slides it back and hides the keyboard.
 * The get-code button only opens a confirm dialog, and the SMS request is sent from
 * onBtnRightClicked when the right-hand button is confirmed. Submit calls YHNet and, on success,
 * passes ZCDL001.class to pop2SpecialActivity.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DXNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.Keyboard4DL;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.TimeCountUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.util.HashMap;
import java.util.Map;

public class ZCDL002 extends BaseActivity {
    private Context context = this;
    /**
     * Root layout whose touch listener undoes the slide and hides the keyboard.
     */
    private RelativeLayout activityZCDL;
    /**
     * Container moved with setTranslationY; point is negative while it is shifted up.
     */
    private RelativeLayout relativeLayout;
    private FGEditText editPhoneNum;
    private FGEditText editVerifyCode;
    private FGEditText editNewPwd;
    private FGEditText editAgain;
    private FGButton btnGetVerifyCode;
    private FGButton btnSubmit;
    //输手机号弹出键盘后防遮挡
    private int point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window feature requests after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zcdl002);
        // viewDidLoad fills the view fields that btnClickEvent and the touch listener below use,
        // so it has to run first.
        viewDidLoad();
        btnClickEvent();
        // Touching the background slides the form back from point to 0 and hides the keyboard.
        // point is then reset, so later touches do not replay the same slide.
        activityZCDL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (point < 0) {
                    ValueAnimator objectAnimator = ValueAnimator.ofFloat(point, 0);
                    point = 0;
                    objectAnimator.setTarget(relativeLayout);
                    objectAnimator.setDuration(100).start();
                    objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            relativeLayout
                                    .setTranslationY((Float) animation.getAnimatedValue());
                        }
                    });
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                // With no focused view there is no window token to hide the keyboard with, so the
                // touch is left unconsumed.
                if (focus == null) {
                    return false;
                }
                // Returns true only when a keyboard was actually hidden, and only then is the
                // touch consumed.
                return imm.hideSoftInputFromWindow(focus
                        .getWindowToken(), 0);
            }
        });
    }

    private void viewDidLoad() {
        BaseNavigationView uiNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uiNavigationView.setStrTitle(context.getResources().getString(R.string.findPwd));
        relativeLayout = findViewById(R.id.ly_yidong);
        activityZCDL = findViewById(R.id.activity_zcdl002);
        editPhoneNum = findViewById(R.id.edit_phoneNum);
        // Keeps the system keyboard from opening on focus, so only the keyboards shown in the
        // touch listener appear.
        editPhoneNum.setShowSoftInputOnFocus(false);
        editPhoneNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the keyboard and the slide, so the move and up events of
                // the same gesture do not repeat them; returning false lets the EditText still
                // take focus normally.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // Closes any system keyboard left open by another field before the in-app
                // keyboards are shown.
                hideSoftInputFromWindow();
                KeyboardUtil.getInstance().showKeyboard(editPhoneNum,
                        ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                new Keyboard4DL(ZCDL002.this, ZCDL002.this, ZCDL002.this)
                        .showKeyboard(editPhoneNum);

                //防输错键盘遮挡处理
                //手机号输入框的坐标
                int[] location = new int[2];
                editPhoneNum.getLocationOnScreen(location);
                int height = location[1];
                //自动往上移多高
                point = context.getResources().getDisplayMetrics().heightPixels - height - editPhoneNum.getHeight() - Util.dp2px(240.0f);
                if (point < 0) {
                    // Animates from 0, taking the form to be at rest at this point.
                    ValueAnimator objectAnimator = ValueAnimator.ofFloat(0, point);
                    objectAnimator.setTarget(relativeLayout);
                    objectAnimator.setDuration(100).start();
                    objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            relativeLayout
                                    .setTranslationY((Float) animation.getAnimatedValue());
                        }
                    });
                }
                return false;
            }
        });
        editVerifyCode = findViewById(R.id.edit_VerifyCode);
        editNewPwd = findViewById(R.id.edit_newPwd);
        editAgain = findViewById(R.id.edit_again);
        btnGetVerifyCode = findViewById(R.id.btn_getVerifyCode);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides nothing unless the input method is active and a focused view with a window token
        // exists; HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void btnClickEvent() {
        // Both buttons share this one listener, which hands each click to clickEvent to be sorted
        // by view id.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        };
        btnGetVerifyCode.setOnClickListener(noDoubleClickListener);
        btnSubmit.setOnClickListener(noDoubleClickListener);
    }

    public void clickEvent(View v) {
        switch (v.getId()) {
            // Checks run in order, empty phone and then phone format; only a phone that passes
            // both gets the confirm dialog, and the SMS itself waits for the right-hand button.
            case R.id.btn_getVerifyCode:
                if (Util.isNullAndEmptyWithString(Util
                        .objectTostring(editPhoneNum.getText()))) {
                    ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputMobilePhone));
                } else if (!Util.isSubmitPhoneNumber(Util
                        .objectTostring(editPhoneNum.getText()))) {
                    ToastUtil.showToast(context.getResources().getString(R.string.error_phoneNumFormatter));
                } else {
                    BasicDialogFragment basicDialogFragment = getDialog(1);
                    basicDialogFragment.setMessage(context.getResources().getString(R.string.willSendMsgToThisPhone) + ":" + "\n" +
                            Util.objectTostring(editPhoneNum.getText()));
                    basicDialogFragment.setBtnLeft(null);
                    basicDialogFragment.setBtnMiddle2(null);
                    basicDialogFragment.setBtnMiddleAttr(context.getResources().getString(R.string.cancle), View.VISIBLE);
                    basicDialogFragment.setBtnRightAttr(context.getResources().getString(R.string.sure), View.VISIBLE, 0xFF007AF2);
                    showDialog(basicDialogFragment, "1");
                }
                break;
            // Checks run in order: phone empty, phone format, code empty, then new password equal
            // to the repeat. The new password is checked only against its repeat.
            case R.id.btn_submit:
                if (Util.isNullAndEmptyWithString(Util
                        .objectTostring(editPhoneNum.getText()))) {
                    ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputMobilePhone));
                } else if (!Util.isSubmitPhoneNumber(Util
                        .objectTostring(editPhoneNum.getText()))) {
                    ToastUtil.showToast(context.getResources().getString(R.string.error_phoneNumFormatter));
                } else if (Util.isNullAndEmptyWithString(Util
                        .objectTostring(editVerifyCode.getText()))) {
                    ToastUtil.showToast(context.getResources().getString(R.string.verifyCode));
                } else if (!Util.objectTostring(editNewPwd.getText()).equals
                        (Util.objectTostring(editAgain.getText()))) {
                    ToastUtil.showToast(context.getResources().getString(R.string.twoPasswordNotEqual));
                } else {
                    // token carries the phone, new password and code. pathParams carries only the
                    // phone. The map keys are the request parameter names.
                    Map<String, String> token = new HashMap<>();
                    token.put("SJHM", Util.objectTostring(editPhoneNum.getText()));
                    token.put("MM", Util.objectTostring(editNewPwd.getText()));
                    token.put("YZM", Util.objectTostring(editVerifyCode.getText()));
                    Map<String, String> pathParams = new HashMap<>();
                    pathParams.put("SJHM", Util.objectTostring(editPhoneNum.getText()));
                    // Only success is overridden here, so other outcomes take ABSHttpCallback's
                    // own handling and the screen stays open.
                    YHNet.zhaoHuiMiMaWithParams(token, pathParams, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            ToastUtil.showToast(context.getResources().getString(R.string.modifyPasswordSuccess));
                            pop2SpecialActivity(ZCDL001.class);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBtnRightClicked(View view) {
        super.onBtnRightClicked(view);
        Map<String, String> token = new HashMap<>();
        token.put("JSSJH", Util.objectTostring(editPhoneNum.getText()));
        DXNet.chunChuDuanxinWithParams(token, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Starts only after the SMS request succeeds: 60000 ms in all with a tick every
                // 1000 ms, driving btnGetVerifyCode. A failed send leaves the button as it was.
                TimeCountUtil timeCountUtil = new TimeCountUtil(60000, 1000, btnGetVerifyCode, context);
                timeCountUtil.start();
                editVerifyCode.setFocusable(true);
            }
        });
    }
}
