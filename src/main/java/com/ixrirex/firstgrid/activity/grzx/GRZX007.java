/*
 * Runs the password-change form. A TextWatcher regrades the new password after every edit, and
 * showGrade paints a three-bar meter and a label from strengthGrade's result, while loadTimeZone
 * fetches the user's time zone in the background. submit checks the inputs in a fixed order and
 * sends the old and new password together with that time zone; on success it posts the logout
 * event and closes.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.util.HashMap;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_LOGOUT;

/**
 * 修改密码：原密码 + 两次新密码，显示新密码强度。
 * The server takes the old password as YSMM and the new one as MM on PUT /YHB/{ID}. After a
 * change the session is ended (RxBus event 1), so the user logs in again with the new password.
 */
public class GRZX007 extends BaseActivity {
    /**
     * All these view fields are assigned by findViewById in onActivityCreate, before any listener
     * can fire.
     */
    BaseNavigationViewNew navigationView;
    TextView tvOldPasswordTag;
    FGEditText etOldPassword;
    RelativeLayout layoutOldPassword;
    TextView tvNewPasswordTag;
    FGEditText etNewPassword;
    TextView tvNewPassword;
    RelativeLayout layoutNewPassword;
    TextView tvNewPasswordAginTag;
    FGEditText etNewPasswordAgain;
    TextView tvNewPasswordAgain;
    RelativeLayout layoutNewPasswordConfirm;
    TextView tvStrengthGrade;
    View vGrade1;
    View vGrade2;
    View vGrade3;
    LinearLayout layoutStrengthGrade;
    /** The user's own time zone from GET /YHB/{ID}, sent back with the new password. */
    private int TIMEZONE = -8 * 60;

    @Override
    public int getLayoutId() {
        return R.layout.grzx007;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        navigationView = findViewById(com.ixrirex.firstgrid_android.R.id.navigationView);
        tvOldPasswordTag = findViewById(R.id.tv_old_password_tag);
        etOldPassword = findViewById(R.id.et_old_password);
        layoutOldPassword = findViewById(R.id.layout_old_password);
        tvNewPasswordTag = findViewById(R.id.tv_new_password_tag);
        etNewPassword = findViewById(R.id.et_new_password);
        tvNewPassword = findViewById(R.id.tv_new_password);
        layoutNewPassword = findViewById(R.id.layout_new_password);
        tvNewPasswordAginTag = findViewById(R.id.tv_new_password_agin_tag);
        etNewPasswordAgain = findViewById(R.id.et_new_password_again);
        tvNewPasswordAgain = findViewById(R.id.tv_new_password_again);
        layoutNewPasswordConfirm = findViewById(R.id.layout_new_password_confirm);
        tvStrengthGrade = findViewById(R.id.tv_strength_grade);
        vGrade1 = findViewById(R.id.v_grade1);
        vGrade2 = findViewById(R.id.v_grade2);
        vGrade3 = findViewById(R.id.v_grade3);
        layoutStrengthGrade = findViewById(R.id.layout_strength_grade);

        navigationView.setStrTitle(getString(R.string.modifyPassword));
        navigationView.setStrBtnRight(getString(R.string.sure));
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                submit();
            }
        });

        // Grading "" first hides the meter until something is typed.
        showGrade("");
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showGrade(s.toString());
            }
        });
        loadTimeZone();
    }

    private void loadTimeZone() {
        Map<String, Object> params = new HashMap<>();
        params.put("ID", PreferenceController.getPreferenceYHID());
        // Only onSuccess is handled; without a reply submit sends TIMEZONE's initial value.
        YHNet.yongHuChaXunWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                if (model == null) return;
                YHB yhb = ((YHModel003) model).getYHB();
                if (yhb == null) return;
                TIMEZONE = yhb.getTIMEZONE();
            }
        });
    }

    /**
     * 0 for an empty password. Weak (1) follows the weak-password rule of the work platform: shorter
     * than 8, the default password, or only one kind of character. Two kinds give 2, three or
     * more give 3.
     */
    static int strengthGrade(String pwd) {
        if (pwd.isEmpty()) {
            return 0;
        }
        // Each character class counts once however often it appears; anything other than an ASCII
        // letter or digit, such as a space or "#", counts as the fourth kind.
        int kinds = 0;
        if (pwd.matches(".*[0-9].*")) kinds++;
        if (pwd.matches(".*[a-z].*")) kinds++;
        if (pwd.matches(".*[A-Z].*")) kinds++;
        if (pwd.matches(".*[^0-9a-zA-Z].*")) kinds++;
        // Worked cases: "abc1234" is 1 for length, "abcdefgh" is 1 for one kind, "fg123456" is 1
        // although it has 8 characters and two kinds, "abcd1234" is 2, "Abcd1234" is 3, and
        // "Abc1234#" has four kinds but is capped at 3.
        if (pwd.length() < 8 || pwd.equals("fg123456") || kinds < 2) {
            return 1;
        }
        return Math.min(kinds, 3);
    }

    private void showGrade(String pwd) {
        int grade = strengthGrade(pwd);
        // Grade 0 hides the whole meter, and the weak hint below shows only for grade 1.
        layoutStrengthGrade.setVisibility(grade == 0 ? View.GONE : View.VISIBLE);
        tvNewPassword.setVisibility(grade == 1 ? View.VISIBLE : View.GONE);
        // One color per grade; grade 0 also falls to the last color, but nothing of it shows since
        // the meter is hidden.
        int color = grade == 1 ? Color.parseColor("#F5533D") : grade == 2 ? Color.parseColor("#EEA853") : Color.parseColor("#35B85F");
        int off = Color.parseColor("#E2E2E2");
        // Bars light up to the grade, e.g. grade 2 colors the first two and gives the third the
        // off color.
        vGrade1.setBackgroundColor(grade >= 1 ? color : off);
        vGrade2.setBackgroundColor(grade >= 2 ? color : off);
        vGrade3.setBackgroundColor(grade >= 3 ? color : off);
        // For grade 0 the label is left as it was; it is hidden with the meter.
        if (grade == 1) {
            tvStrengthGrade.setText(R.string.passwordStrengthWeak);
        } else if (grade == 2) {
            tvStrengthGrade.setText(R.string.passwordStrengthMedium);
        } else if (grade == 3) {
            tvStrengthGrade.setText(R.string.passwordStrengthStrong);
        }
        tvStrengthGrade.setTextColor(color);
    }

    private void submit() {
        // Passwords are taken untrimmed, so leading or trailing spaces are part of what is sent.
        String oldPwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        String newPwdAgain = etNewPasswordAgain.getText().toString();
        // The mismatch hint from an earlier attempt is cleared before the checks run again.
        tvNewPasswordAgain.setVisibility(View.GONE);
        if ("".equals(oldPwd)) {
            ToastUtil.showToast(getString(R.string.pleaseInputOldPassword));
            return;
        }
        if ("".equals(newPwd)) {
            ToastUtil.showToast(getString(R.string.pleseInputNewPassword));
            return;
        }
        // The weak check comes before the match check, so a weak new password is refused even when
        // both entries agree; grade 0 cannot reach here since an empty entry was refused above.
        if (strengthGrade(newPwd) == 1) {
            ToastUtil.showToast(getString(R.string.weakPasswordNotice));
            return;
        }
        // Only a mismatch shows the inline hint in addition to the toast.
        if (!newPwd.equals(newPwdAgain)) {
            tvNewPasswordAgain.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getString(R.string.twoPasswordNotEqual));
            return;
        }

        // Only the old and new password and the time zone are set on the body.
        YHB yhb = new YHB();
        yhb.setYSMM(oldPwd);
        yhb.setMM(newPwd);
        yhb.setTIMEZONE(TIMEZONE);
        Map<String, Object> requestContentMap = new HashMap<>();
        requestContentMap.put("YHB", yhb);
        // The same map serves as both arguments, with the user id under ID.
        requestContentMap.put("ID", PreferenceController.getPreferenceYHID());

        setProgressBar("");
        YHNet.yongHuXiuGaiWithParams(requestContentMap, requestContentMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                closeProgress();
                ToastUtil.showToast(getString(R.string.modifyPasswordSuccess));
                // The saved login holds the old password, so the user signs in again.
                RxBus.getInstance().post(new BaseEvent(EVENT_LOGOUT));
                finish();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // A failure keeps the typed passwords and stays on the screen.
                closeProgress();
            }
        });
    }
}
