/*
 * Shows a menu screen with a styled status bar, a title bar and two tappable rows. ButterKnife
 * binding fills the view fields and routes row clicks to onClick, which opens XYGL002 or XYGL003.
 * The bar's back button closes the screen.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;

public class XYGL001 extends BaseActivity {

    BaseNavigationViewNew uinavigationView;
    RelativeLayout rlMyCredit;
    RelativeLayout rlGiveCredit;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(getWindow(),getResources().getColor(R.color.color_main_title),false);
        StatusBarUtils.setStatusBarLightMode(getWindow(),true);

        setContentView(R.layout.activity_xygl001);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and must precede initEvent, which uses uinavigationView.
        ButterKnife.bind(this);

        mContext = this;
        initEvent();
    }

    private void initEvent() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.creditManagement));
        uinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback(){

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    /**
     * Reached through the listeners attached in XYGL001_ViewBinding; any other id falls through
     * the switch and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_credit:// 打开指定的页面（我的信用）
                navigateTo(XYGL002.class);
                break;
            case R.id.rl_give_credit:// 打开指定的页面（信用赋予）
                navigateTo(XYGL003.class);
                break;
        }
    }
}
