/*
 * Loads pick-code details for one KDGDDID over the network and shows them in a centred dialog, or
 * shows a failure state for one error code. showByloadData is the entry point, and its callback
 * fills the views and calls show() itself. The loaded KDGModel is kept in mKdgModel and handed to
 * the left button's listener. The right button reports a bare click, and the many setters and
 * getters let callers restyle the views.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.model.KDGModel001;
import com.ixrirex.firstgrid.model.tablemodel.KDGModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class PickCodeDialog extends Dialog {

    private LinearLayout rootView;
    private TextView tvTitle;
    private ImageView ivTag;
    private TextView tvAddr;
    private TextView tvPhone;
    private TextView tvPickCode;
    private View vBottomLine;
    private TextView btnLeft;
    private TextView btnRight;
    private View vLine;

    /**
     * This field is set only by a successful load. It stays null before the first reply, after a
     * failure, or when the reply has no result, and it is passed to onButtonLeftClick as it is.
     */
    private KDGModel mKdgModel;

    public PickCodeDialog(Context context) {
        super(context);
        initView(context);
    }

    public PickCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Theme 0 selects the default dialog theme. Cancelable and the cancel listener are applied
     * before initView builds the content.
     */
    public PickCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_pick_code);
        rootView = findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Integer arithmetic multiplies before dividing. A screen width of 1080 gives 1080*3/4 =
        // 810, and 1081 gives 3243/4 = 810 with the remainder dropped.
        layoutParams.width = DensityUtil.getScreenW(context) * 3/4;
        rootView.setLayoutParams(layoutParams);

        tvTitle = findViewById(R.id.tv_title);
        ivTag = findViewById(R.id.iv_tag);
        tvAddr = findViewById(R.id.tv_addr);
        tvPhone = findViewById(R.id.tv_phone);
        tvPickCode = findViewById(R.id.tv_pickcode);
        vBottomLine = findViewById(R.id.v_bottom_line);
        btnLeft = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        btnRight = findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);
        vLine = findViewById(R.id.v_line);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog before calling back. With no listener set, a
                // click just closes it.
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onButtonLeftClick(mKdgModel);
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onButtonRightClick();
                }
            }
        });
    }

    public void showByloadData(BigInteger KDGDDID) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("KDGDDID", KDGDDID);
        // The reply arrives in the callback, so the fields are filled and the dialog shown only
        // after the request completes. Nothing is shown at call time.
        DDNet.queryPickCodeByKDGDDID(null, params, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The success payload is expected to be a KDGModel001, since it is cast directly.
                KDGModel001 model001 = (KDGModel001) data;
                mKdgModel = model001.getKdgResult();
                ivTag.setImageResource(R.drawable.ddsh_kcbz);
                // The title and icon are set before the null check. A reply without a result still
                // shows the success title, and the address, phone and code views keep their
                // previous content.
                setTitle(getContext().getString(R.string.fetch_code_success));
                if (mKdgModel != null) {
                    // The address joins S, SS, QX and DZ with no separators and appends the name
                    // and code in brackets. For example, parts "A", "B", "C", "D" with KDGMC "N"
                    // and KDGDM "7" give "ABCD[N 7]".
                    String addr = mKdgModel.getS() + mKdgModel.getSS() + mKdgModel.getQX()
                            + mKdgModel.getDZ() + "[" + mKdgModel.getKDGMC() + " " + mKdgModel.getKDGDM() + "]";
                    setAddress(addr);
                    // The consignee string resource is used as a format pattern and filled with
                    // the SSQJRSJHM value.
                    String consignee = String.format(getContext().getString(R.string.consignee), mKdgModel.getSSQJRSJHM());
                    setTvPhone(consignee);
                    setPickCode(mKdgModel.getPickCode());
                }
                show();
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                // Only error code 22222 produces the failure view. The left button and its divider
                // are removed, and the three detail views are hidden but still take up space. Any
                // other code goes to the base callback, and the dialog is not shown.
                if (errorCode == 22222) {
                    ivTag.setImageResource(R.drawable.ic_kdg_erro);
                    setTitle(getContext().getString(R.string.fetch_code_failed));
                    setLeftVisibility(View.GONE);
                    tvAddr.setVisibility(View.INVISIBLE);
                    tvPhone.setVisibility(View.INVISIBLE);
                    tvPickCode.setVisibility(View.INVISIBLE);
                    show();
                } else {
                    super.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * This overloads Dialog.setTitle with a String parameter and writes to the layout's own title
     * view. Null or empty input becomes an empty string.
     */
    public void setTitle(String title) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setTitleTextColor(int textColor) {
        tvTitle.setTextColor(textColor);
    }

    public void setTitleTextSize(float textSize) {
        tvTitle.setTextSize(textSize);
    }

    public void setTitleBackground(int backgroundColor) {
        tvTitle.setBackgroundColor(backgroundColor);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvAddr() {
    	return tvAddr;
    }
    
    public void setAddress(String address) {
        tvAddr.setText(TextUtils.isEmpty(address) ? "" : address);
    }

    public void setTvAddrTextColor(int textColor) {
        tvAddr.setTextColor(textColor);
    }

    public void setTvAddrTextSize(float textSize) {
        tvAddr.setTextSize(textSize);
    }

    public void setTvAddrBackground(int backgroundColor) {
        tvAddr.setBackgroundColor(backgroundColor);
    }

    public TextView getTvPhone() {
        return tvPhone;
    }

    public void setTvPhone(String phone) {
        tvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    public TextView getTvPickCode() {
        return tvPickCode;
    }

    public void setPickCode(String pickCode) {
        tvPickCode.setText(TextUtils.isEmpty(pickCode) ? "" : pickCode);
    }

    public View getBottomLine() {
        return  vBottomLine;
    }

    public void setLeftText(String msg) {
        btnLeft.setText(TextUtils.isEmpty(msg) ? "" : msg);
    }

    public void setLeftTextColor(int textColor) {
        btnLeft.setTextColor(textColor);
    }

    public void setLeftTextSize(float textSize) {
        btnLeft.setTextSize(textSize);
    }

    public void setLeftBackground(int backgroundColor) {
        btnLeft.setBackgroundColor(backgroundColor);
    }

    /**
     * The shared divider is hidden only when GONE is passed, and setRightVisibility follows the
     * same rule. VISIBLE or INVISIBLE leaves the divider unchanged, so reshowing a button does not
     * bring the divider back.
     */
    public void setLeftVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
        if (visibility == View.GONE) {
            vLine.setVisibility(visibility);
        }
    }

    public void setRightText(String msg) {
        btnRight.setText(TextUtils.isEmpty(msg) ? "" : msg);
    }

    public void setRightTextColor(int textColor) {
        btnRight.setTextColor(textColor);
    }

    public void setRightTextSize(float textSize) {
        btnRight.setTextSize(textSize);
    }

    public void setRightBackground(int backgroundColor) {
        btnRight.setBackgroundColor(backgroundColor);
    }

    public void setRightVisibility(int visibility) {
        btnRight.setVisibility(visibility);
        if (visibility == View.GONE) {
            vLine.setVisibility(visibility);
        }
    }
    private OnDialogClickListener onDialogClickListener = null;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * A left click carries the loaded model, which may be null, and a right click carries nothing.
     */
    public interface OnDialogClickListener {
        public void onButtonLeftClick(KDGModel mKdgModel);
        public void onButtonRightClick();
    }
}
