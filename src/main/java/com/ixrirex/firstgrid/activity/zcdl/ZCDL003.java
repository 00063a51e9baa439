/*
 * Runs the new-user registration screen. The user enters a phone number through the app's own
 * keypad (Keyboard4DL) and an SMS code through the system numeric keyboard, ticks an agreement
 * box, and submits. Requesting a code first validates the number and asks for confirmation in a
 * dialog; the dialog's right-button callback then sends the SMS request and starts a 60-second
 * countdown on the button. Touching either field slides the form block (zcll) and the button block
 * (btnrl) upward, and touching the root layout slides them back, with the offsets point, point2
 * and edPoint shared between these touch listeners. A successful registration stores the returned
 * state as login info and opens ZCDL004.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DXNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.YHModel001;
import com.ixrirex.firstgrid.model.YHModel004;
import com.ixrirex.firstgrid.model.YHYYCXZTB;
import com.ixrirex.firstgrid.model.tablemodel.YHYZMB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.Keyboard4DL;
import com.ixrirex.firstgrid.ui.TimeCountUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.util.HashMap;
import java.util.Map;

public class ZCDL003 extends BaseActivity {
    /**
     * Set when the instance is built, and used for resource strings and display metrics once the
     * activity is created.
     */
    private Context context = this;

    private FGEditText editPhoneNum;
    private FGEditText editVerifyCode;
    private FGButton btnGetVerifyCode;
    private FGButton btnZhuCe;
    private CheckBox checkBox;
    private RelativeLayout zcll;
    private RelativeLayout btnrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zcdl003);

        LinearLayout zcdlll= findViewById(R.id.zcdlll);
        zcdlll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // point stays 0 until one of the fields has been touched, so a root touch before
                // that skips the reset. After that it stays negative, and every root touch
                // animates both blocks back to a translation of 0 (ofFloat(0, 0) holds the value
                // at 0 for 400 ms).
                if(point < 0){
                    ValueAnimator va = ValueAnimator.ofFloat(0, 0);
                    va.setTarget(zcll);
                    va.setDuration(400).start();
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            zcll.setTranslationY((Float) animation.getAnimatedValue());
                            btnrl.setTranslationY((Float) animation.getAnimatedValue());
                        }
                    });
                }

                //隐藏软键盘,参数：1.以隐藏软键盘的view的windowToken 2.窗口标志
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                // With nothing focused there is no window token to hide against, so the touch is
                // left unhandled.
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return false;
                }
                // Returning the hide result marks the touch as consumed only when a keyboard was
                // actually hidden.
                return imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        });
        // viewDidLoad assigns the view fields, so it must run before btnClickEvent and the
        // checkbox listener below, which dereference them.
        viewDidLoad();
        btnClickEvent();

        // Copies the checkbox state into isChecked, which clickEvent reads as the last gate before
        // submitting.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ZCDL003.this.isChecked = true;
                }else {
                    ZCDL003.this.isChecked = false;
                }
            }
        });

    }

    /**
     * Binds the views, sets the title and back action, and installs the touch listeners that
     * switch keyboards and shift the layout for each field.
     */
    private void viewDidLoad() {
        // This id comes from the com.ixrirex.firstgrid_android R class, not the R used for the other
        // views.
        BaseNavigationView naV = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);

        editPhoneNum     = (FGEditText)findViewById(R.id.edit_phoneNum);
        editVerifyCode   = (FGEditText)findViewById(R.id.edit_VerifyCode);
        btnGetVerifyCode = (FGButton)findViewById(R.id.btnGetVerifyCode);
        btnZhuCe         = (FGButton)findViewById(R.id.btnZhuCe);
        checkBox         = (CheckBox)findViewById(R.id.checkBox);
        zcll             = (RelativeLayout)findViewById(R.id.zcll);
        btnrl            = (RelativeLayout)findViewById(R.id.btnrl);

        naV.setStrTitle(context.getResources().getString(R.string.newUserRegister));
        naV.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ZCDL003.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Stops the system keyboard from opening on focus, so only the Keyboard4DL keypad shown in
        // the touch listener below serves this field.
        editPhoneNum.setShowSoftInputOnFocus(false);
        // Acts only on the down event of each touch. That event builds a new Keyboard4DL and may
        // restart the animations. Returning false lets the
        // field still handle the touch itself.
        editPhoneNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // Any open system keyboard, for example one opened from the code field, is closed
                // before the custom keypad is shown.
                hideSoftInputFromWindow();
                Keyboard4DL keyboard4DL = new Keyboard4DL(ZCDL003.this, ZCDL003.this,ZCDL003.this);
                keyboard4DL.showKeyboard(editPhoneNum);
                    int[] location = new int[2];
                    editPhoneNum.getLocationOnScreen(location);
                    // edPoint is the field's top edge in screen pixels, and point is 230 dp as a
                    // negative pixel offset.
                    edPoint = location[1];
                    point = -Util.dp2px(230);
                    // Slides the form up only when the field sits lower than 230 dp from the top.
                    // For example, if dp2px(230) returns 690 and the field is at y 800, zcll
                    // animates from 0 to -690 over 400 ms, while a field at y 500 leaves it in
                    // place.
                    if(edPoint > -(point)){
                        ValueAnimator va = ValueAnimator.ofFloat(0, point);
                        va.setTarget(zcll);
                        va.setDuration(400).start();
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                zcll.setTranslationY((Float) animation.getAnimatedValue());
                            }
                        });
                    }

                    int[] location2 = new int[2];
                    btnZhuCe.getLocationOnScreen(location2);
                    int point3 = location2[1];
                    point2 = -Util.dp2px(240);
                    // The button block moves by 240 dp when the field is low enough or when the
                    // button is already above 240 dp on screen. In the second case a duration of 0
                    // applies the offset at once instead of animating.
                    if(edPoint > -(point2) || point3 < -(point2)){
                        ValueAnimator va = ValueAnimator.ofFloat(0, point2);
                        va.setTarget(btnrl);
                        if(point3 < -(point2)){
                            va.setDuration(0).start();
                        }else {
                            va.setDuration(400).start();
                        }
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                btnrl.setTranslationY((Float) animation.getAnimatedValue());
                            }
                        });
                    }

                return false;
            }
        });
        // The code field keeps the system keyboard, limited to digits, unlike the phone field.
        editVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        editVerifyCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // A new Keyboard4DL is created only to call hideKeyboard, which closes the custom
                // keypad opened from the phone field.
                Keyboard4DL keyboard4DL = new Keyboard4DL(ZCDL003.this, ZCDL003.this,ZCDL003.this);
                keyboard4DL.hideKeyboard();

                    int[] location = new int[2];
                    editVerifyCode.getLocationOnScreen(location);
                    edPoint = location[1];
                    point = -Util.dp2px(230);
                    if(edPoint > -(point)){
                        ValueAnimator va = ValueAnimator.ofFloat(0, point);
                        va.setTarget(zcll);
                        va.setDuration(400).start();
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                zcll.setTranslationY((Float) animation.getAnimatedValue());
                            }
                        });
                    }
                int[] location2 = new int[2];
                btnZhuCe.getLocationOnScreen(location2);
                int point3 = location2[1];
                // Unlike the phone field, the button offset here depends on screen height: half
                // the height, minus the button's height, plus 8 dp, all negated. With heightPixels
                // 1920, a 120 px button and dp2px(8) returning 24, point2 = -960 + 120 - 24 =
                // -864.
                point2 = -context.getResources().getDisplayMetrics().heightPixels/2 + btnZhuCe.getHeight() - Util.dp2px(8);
                if(edPoint > -(point2) || point3 < -(point2)){
                    ValueAnimator va = ValueAnimator.ofFloat(0, point2);
                    va.setTarget(btnrl);
                    if(point3 < -(point2)){
                        va.setDuration(0).start();
                    }else {
                        va.setDuration(400).start();
                    }
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            btnrl.setTranslationY((Float) animation.getAnimatedValue());
                        }
                    });
                }

                return false;
            }
        });

    }


    /**
     * Both buttons share one NoDoubleClickListener, so repeated taps are filtered before
     * clickEvent sees them, and clickEvent tells the buttons apart by view id.
     */
    private void btnClickEvent() {
        NoDoubleClickListener listener = new  NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        };

        btnGetVerifyCode.setOnClickListener(listener);
        btnZhuCe.setOnClickListener(listener);

    }


    public void clickEvent(final  View v){
        switch (v.getId()){
            // The checks run in order and stop at the first failure with a toast: empty phone, bad
            // phone format, empty code, then unticked agreement. The request is sent only when all
            // of them pass.
            case R.id.btnZhuCe:
                if (Util.isNullAndEmptyWithString(Util.objectTostring(editPhoneNum.getText()))){
                    ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputMobilePhone));
                }else if (!Util.isSubmitPhoneNumber(Util.objectTostring(editPhoneNum.getText()))){
                    ToastUtil.showToast(context.getResources().getString(R.string.error_phoneNumFormatter));
                }else if (Util.isNullAndEmptyWithString(Util.objectTostring(editVerifyCode.getText()))){
                    ToastUtil.showToast(context.getResources().getString(R.string.verifyCode));
                }else if (!isChecked){
                    ToastUtil.showToast(context.getResources().getString(R.string.pleseAgreeUsageLow));
                }else {
                    // The request carries the phone number and code, each trimmed, in a YHYZMB
                    // stored under the key YHYZMB.
                    YHYZMB params = new YHYZMB();
                    params.setSJHM(String.valueOf(editPhoneNum.getText()).trim());
                    params.setYZM(String.valueOf(editVerifyCode.getText()).trim());
                    Map<String, Object> httpParams = new HashMap<>();
                    httpParams.put("YHYZMB", params);

                    YHNet.yongHuZhuCeWithParams(httpParams, null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            // The success result is cast to YHModel001 and only its YHYYCXZTB is
                            // kept. The login record saved to preferences has YHB and ZZJGB set to
                            // null.
                            YHModel001 loginModel = (YHModel001)obj;
                            YHYYCXZTB yhycxztb = loginModel.getYHYYCXZTB();
                            YHModel004 doLogin = new YHModel004();
                            doLogin.setYHYYCXZTB(yhycxztb);
                            doLogin.setYHB(null);
                            doLogin.setZZJGB(null);
                            PreferenceController.setPreference4LoginInfo(Context.MODE_PRIVATE,doLogin);

                            // This activity is not finished, so it stays on the back stack behind
                            // ZCDL004.
                            Intent intent = new Intent(ZCDL003.this, ZCDL004.class);
                            startActivity(intent);
                        }
                    });

                }
                break;
            // Only the phone number is checked here. A valid number leads to a confirmation dialog
            // showing it, with cancel as the middle button and confirm as the right one, shown
            // under the tag "1".
            case R.id.btnGetVerifyCode:
                if (Util.isNullAndEmptyWithString(Util.objectTostring(editPhoneNum.getText()))){
                    ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputMobilePhone));
                }else if (!Util.isSubmitPhoneNumber(Util.objectTostring(editPhoneNum.getText()))){
                    ToastUtil.showToast(context.getResources().getString(R.string.error_phoneNumFormatter));
                }else{
                    BasicDialogFragment dialogFragment = getDialog(1);
                    dialogFragment.setMessage(context.getResources().getString(R.string.willSendMsgToThisPhone)+":\n"+Util.objectTostring(editPhoneNum.getText()));
                    dialogFragment.setBtnLeft(null);
                    dialogFragment.setBtnMiddle2(null);
                    dialogFragment.setBtnMiddleAttr(context.getResources().getString(R.string.cancle),View.VISIBLE);
                    dialogFragment.setBtnRightAttr(context.getResources().getString(R.string.sure),View.VISIBLE,0xFF007AF2);
                    showDialog(dialogFragment,"1");
                }
                break;
        }

    }

    /**
     * The send-code confirmation is the only dialog this screen shows with a right button. This
     * sends the SMS request for the current phone number under the key JSSJH.
     */
    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        Map<String, Object> httpParams = new HashMap<>();
        httpParams.put("JSSJH",Util.objectTostring(editPhoneNum.getText()));
        DXNet.chunChuDuanxinWithParams(httpParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // On success the get-code button counts down for 60000 ms in 1000 ms steps, and
                // the code field is made focusable.
                TimeCountUtil timeCountUtil = new TimeCountUtil(60000, 1000, btnGetVerifyCode, context);
                timeCountUtil.start();
                editVerifyCode.setFocusable(true);

            }
        });
    }


    /**
     * Written only by the checkbox listener, and false until the box is first ticked.
     */
    private boolean isChecked;

    /**
     * Vertical offsets in pixels, set by the field touch listeners: point for the form block,
     * point2 for the button block, and edPoint for the touched field's screen y.
     */
    private int point;
    private int point2;
    private int edPoint;
    /**
     * Hides the system keyboard only when the input method is active and a focused view with a
     * window token exists. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive()&&getCurrentFocus() !=null&&getCurrentFocus().getWindowToken() !=null){
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
