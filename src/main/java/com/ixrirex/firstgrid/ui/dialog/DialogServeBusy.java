/*
 * Shows a centred dialog on a transparent window background, with a message layout and a single
 * confirm button that closes it. After the content view is set, the root layout is widened to a
 * fixed share of the screen width.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;

public class DialogServeBusy extends Dialog {

    private LinearLayout rootView;
    private ImageView ivIcon;
    private TextView tvMessage;
    private TextView btnConfirm;

    public DialogServeBusy(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The layout must be set before any findViewById call below, or the lookups find no views.
        setContentView(R.layout.dialog_serve_busy);
        // Dialog width is 3/5 of the screen width
        rootView = findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Multiplying before dividing keeps integer division from truncating 3 / 5 to 0. For
        // example, a 1080-pixel screen gives 1080 * 3 / 5 = 648.
        layoutParams.width = DensityUtil.getScreenW(context) * 3 / 5;
        rootView.setLayoutParams(layoutParams);
        ivIcon = findViewById(R.id.iv_icon);
        tvMessage = findViewById(R.id.tv_message);
        btnConfirm = findViewById(com.ixrirex.firstgrid_android.R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the button's only effect, and no listener is told about the tap.
                DialogServeBusy.this.dismiss();
            }
        });
    }

}
