/*
 * Collects one text value and submits it in one of two modes chosen by the boolean "moShi" extra,
 * which defaults to false. With the flag set, the field asks for a company code, the right
 * navigation button opens ZCDL010, and submit sends the entry with the stored user ID to
 * ZZJGNet.yuanGongJiaRuWithParams. On success, that mode starts this same screen again with the
 * flag cleared. With the flag clear, the field asks for the user's real name, submit sends it as a
 * YHB through ZZJGNet.yongHuXiuGaiWithParams, and success opens YWPT001. Touching the background
 * hides the soft keyboard.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ywpt.YWPT001;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.util.HashMap;
import java.util.Map;

public class ZCDL008 extends BaseActivity {

    private Context context;
    /**
     * Read once in onCreate; afterwards it decides the hint, whether the right button is shown,
     * and which request submit sends.
     */
    private Boolean moShi;
    private BaseNavigationView baseNavigationView;
    private FGEditText edContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无锁屏
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.zcdl008);
        context = this;
        // A launch without this extra gets false, so a plain start opens the real-name step.
        moShi = getIntent().getBooleanExtra("moShi", false);
        // Must run before navigationViewLoad and the hint setup below, because it assigns
        // baseNavigationView and edContent, which both of them use.
        shuRuViewLoad();
        navigationViewLoad();

        // Both branches set plain text input, so only the hint differs between the company-code
        // and real-name steps.
        if(moShi){
            edContent.setHint(context.getResources().getString(R.string.pleaseInputCompanyCode));
            edContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }else{
            edContent.setHint(context.getResources().getString(R.string.inputRealName));
            edContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 导航栏配置
     */
    private void navigationViewLoad() {
        baseNavigationView.setStrTitle(context.getResources().getString(R.string.EmployeeBoundEnterprise));
        // Only company-code mode makes the right button visible here; otherwise it keeps the
        // visibility it already has.
        if(moShi){
            baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
            baseNavigationView.getBtnRight().setText(context.getResources().getString(R.string.scanCode));
        }
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // Opens ZCDL010 on top of this screen without finishing it.
                Intent intent = new Intent(ZCDL008.this, ZCDL010.class);
                startActivity(intent);
            }
        });
    }

    private void shuRuViewLoad() {
        // This ID comes from the com.ixrirex.firstgrid_android R class, not this package's R.
        baseNavigationView = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        LinearLayout activiyzcdl008 = (LinearLayout)findViewById(R.id.activiyzcdl008);
        edContent = (FGEditText)findViewById(R.id.editContent);
        FGButton btnSubmit = (FGButton)findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An entry that Util.objectTostring turns into an empty string is rejected with a
                // toast and nothing is sent.
                if(moShi){
                    if("".equals(Util.objectTostring(edContent.getText()))){
                        ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputCompanyCode));
                    }else{

                     Map<String,Object> mapParams = new HashMap<String,Object>();
                     mapParams.put("YZMC",edContent.getText());

                     Map<String,String> pagingParams = new HashMap<String,String>();
                     // The user ID from preferences goes in a separate string map, and + "" turns
                     // it into text.
                     pagingParams.put("ID", PreferenceController.getPreferenceYHID() + "");

                     ZZJGNet.yuanGongJiaRuWithParams(mapParams, pagingParams, new ABSHttpCallback() {
                       @Override
                       public void onSuccess(Object data) {
                         super.onSuccess(data);
                         // Relaunches this activity in real-name mode without finishing the
                         // current instance, so binding a company is followed by the name step.
                         Intent intent = new Intent(ZCDL008.this, ZCDL008.class);
                         intent.putExtra("moShi",false);
                         startActivity(intent);
                       }

                       @Override
                       public void onFailure(long code, String message) {
                         // Hands the base callback a fixed message in place of the server's
                         // message.
                         super.onFailure(code, "没有找到匹配企业，无法完成绑定");
                       }
                     });
                    }

                }else{

                    if("".equals(Util.objectTostring(edContent.getText()))){
                        ToastUtil.showToast(context.getResources().getString(R.string.PleaseInputYourName));
                    }else{
                        // Only YHXM is filled on the new YHB, and the whole object is sent under
                        // the key "YHB".
                        YHB yhb = new YHB();
                        yhb.setYHXM(edContent.getText().toString());

                        Map<String,Object> mapParams = new HashMap<String,Object>();
                        mapParams.put("YHB", yhb);

                        Map<String,String> pagingParams = new HashMap<String,String>();
                        pagingParams.put("ID", PreferenceController.getPreferenceYHID() + "");

                        ZZJGNet.yongHuXiuGaiWithParams(mapParams, pagingParams, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                // After the name is saved the flow moves on to YWPT001; this
                                // screen is not finished here.
                                Intent intent = new Intent(ZCDL008.this, YWPT001.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(long code, String message) {
                                super.onFailure(code, "用户信息修改失败");
                            }
                        });



                    }
                }


            }
        });
        // Touches on the root layout, outside the input field, dismiss the keyboard.
        activiyzcdl008.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                //点击输入框以外的区域点击事件处理-键盘隐藏
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The boolean from hideSoftInputFromWindow becomes the return value, so true
                // consumes the touch and false lets it pass on to other handlers.
                result = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return result;
            }
        });
    }
}
