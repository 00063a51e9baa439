/*
 * Asks the user to consent to the user agreement and privacy policy, then reports the outcome
 * through an optional listener. A tappable box toggles a local consent flag, and each of the two
 * text links opens H5Activity with a page title and address. The left button always dismisses and
 * reports. The right button dismisses and reports only once the box is ticked; otherwise it shows
 * a toast and leaves the dialog open.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.H5Activity;
import com.ixrirex.firstgrid.ui.ToastUtil;

public class PrivacyPolicyAndUserAgreementDialog extends Dialog implements View.OnClickListener {

    private LinearLayout rootView;
    private TextView btnLeft;
    private TextView btnRight;

    private ImageView checkBox;
    private TextView tvUserAgreement;
    private TextView tvPrivacyPolicy;

    /**
     * Each new dialog starts unticked. Only taps on the check box flip this flag, and the box's
     * selected state is kept equal to it.
     */
    private boolean isChecked = false;

    public PrivacyPolicyAndUserAgreementDialog(Context context) {
        super(context);
        initView(context);
    }

    public PrivacyPolicyAndUserAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Passes theme 0 to the base constructor, then applies the cancel settings before the views
     * are built.
     */
    public PrivacyPolicyAndUserAgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, 0);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_privacy_policy_and_user_agreement);

        rootView = findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Three quarters of the screen width, computed multiply-first. For example, 1080 * 3 / 4 =
        // 810 pixels.
        layoutParams.width = DensityUtil.getScreenW(context) * 3 / 4;
        rootView.setLayoutParams(layoutParams);

        checkBox = findViewById(R.id.check_box);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        btnLeft = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        btnRight = findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);

        checkBox.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.check_box) {
            isChecked = !isChecked;
            // The selected state is what lets the box's drawable show the tick, since the flag
            // alone has no visible effect.
            checkBox.setSelected(isChecked);
        } else if (id == R.id.tv_user_agreement) {
            // The title and address go to H5Activity under the extra keys "Title" and "URL". The
            // dialog stays open behind the new activity.
            Intent intent = new Intent(getContext(), H5Activity.class);
            intent.putExtra("Title", getContext().getString(R.string.user_service_agreement));
            intent.putExtra("URL", "https://files.example/public/contract.html");
            getContext().startActivity(intent);
        } else if (id == R.id.tv_privacy_policy) {
            Intent intent = new Intent(getContext(), H5Activity.class);
            intent.putExtra("Title", getContext().getString(R.string.privacy_policy));
            intent.putExtra("URL", "https://files.example/public/privacy.html");
            getContext().startActivity(intent);
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_left) {
            // The dialog is closed before the callback, so the listener runs with the dialog
            // already dismissed. This happens whether or not the box is ticked.
            this.dismiss();
            if (null != onDialogClickListener) {
                onDialogClickListener.onButtonLeftClick();
            }
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_right) {
            // Without consent, the right button does nothing except show a toast. The toast asks
            // the user to read the full agreement and policy and tick to confirm.
            if (!isChecked) {
                ToastUtil.showToast("请阅读完整《用户协议》和《隐私政策》，并勾选确认。");
                return;
            }
            this.dismiss();
            if (null != onDialogClickListener) {
                onDialogClickListener.onButtonRightClick();
            }
        }
    }

    /**
     * Null by default. Both button branches check for null, so the dialog works without a
     * listener.
     */
    private OnDialogClickListener onDialogClickListener = null;

    /**
     * onButtonLeftClick follows every left-button tap. onButtonRightClick follows only a
     * right-button tap made while the box is ticked.
     */
    public interface OnDialogClickListener {
        void onButtonLeftClick();

        void onButtonRightClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

}
