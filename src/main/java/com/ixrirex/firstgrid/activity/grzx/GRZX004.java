/*
 * Lets the user pick Chinese or English, and applies the choice only when the navigation bar's
 * right action is tapped. GRZX004_ViewBinding binds the views. Tapping a label sets tag and
 * recolours both labels. The right action writes the chosen locale through LocaleUtils only if it
 * differs from the current one. Each exit goes through returnBack, which finishes with RESULT_OK.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.system.LocaleUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.Locale;

public class GRZX004 extends BaseActivity {
    BaseNavigationView uinavigationView;
    TextView tvEnglish;
    TextView tvChinses;
    LinearLayout llAll;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx004);
        // Binding must come before initView, which dereferences uinavigationView and both text
        // views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * 0 selects Chinese and 1 English; only the right-action handler reads it.
     */
    private int tag=0;

    private void initView() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.languageTransfer));
        Locale userLocale = LocaleUtils.getUserLocale(mContext);
        // With no stored user locale, Chinese is treated as current; a locale equal to neither
        // constant leaves tag at 0 and the default text colours.
        if (userLocale == null) {
            userLocale = LocaleUtils.LOCALE_CHINESE;
        }
        if(userLocale.equals(LocaleUtils.LOCALE_ENGLISH)){
            tag=1;
            tvEnglish.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvChinses.setTextColor(mContext.getResources().getColor(R.color.gray));
        }else if(userLocale.equals(LocaleUtils.LOCALE_CHINESE)){
            tag=0;
            tvEnglish.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvChinses.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                returnBack();
            }

            @Override
            public void onRightClick() {
                if(tag==0){
                    // When the chosen locale is already in effect nothing happens: the screen
                    // stays open and no toast appears.
                    if(LocaleUtils.needUpdateLocale(mContext,LocaleUtils.LOCALE_CHINESE)){
                        LocaleUtils.updateLocale(mContext,LocaleUtils.LOCALE_CHINESE);
                        restartAct();
                    }
                }else{
                    if(LocaleUtils.needUpdateLocale(mContext,LocaleUtils.LOCALE_ENGLISH)){
                        LocaleUtils.updateLocale(mContext,LocaleUtils.LOCALE_ENGLISH);
                        restartAct();
                    }
                }
            }
        });
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_english:
                tag=1;
                tvEnglish.setTextColor(mContext.getResources().getColor(R.color.blue));
                tvChinses.setTextColor(mContext.getResources().getColor(R.color.gray));

                break;
            case R.id.tv_chinses:
                tag=0;
                tvEnglish.setTextColor(mContext.getResources().getColor(R.color.gray));
                tvChinses.setTextColor(mContext.getResources().getColor(R.color.blue));
                break;
        }
    }


    /**
     * 语言设置成功
     */
    private void restartAct() {
        // Nothing restarts here: the activity finishes with RESULT_OK and a success toast is
        // shown.
        returnBack();
        ToastUtil.showToast(getString(R.string.languageSettingSuccess));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_OK, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void returnBack(){
        setResult(Activity.RESULT_OK);
        finish();
    }
}
