/*
 * Shows the review status of the submitted registration. The organisation id appears right away; a
 * progress query then replaces the message with the server's text and hides the phone number. The
 * navigation bar's right button asks for confirmation, and on "sure" the user is logged out, the
 * local user data is cleared and ZCDL001 opens.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.ZZJGModel011;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.HashMap;
import java.util.Map;

/**
 *         作用：用户注册审核结果提醒页
 */

public class ZCDL007 extends BaseActivity {
    private Context context = this;
    private FGTextView tvPhoneNum, tvMessage, tvQYM;
    private FGButton btnReadMore;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zcdl007);
        // Views must be looked up first, since the click setup and the data load both use them.
        viewDidLoad();
        btnClickEvent();
        dataDidLoad();
    }

    /**
     * 作用：界面视图加载
     */
    private void viewDidLoad() {
        BaseNavigationView baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        tvQYM = (FGTextView) findViewById(R.id.tvQYM);
        tvMessage = (FGTextView) findViewById(R.id.tvMessages);
        tvPhoneNum = (FGTextView) findViewById(R.id.tvPhoneNum);
        btnReadMore = (FGButton) findViewById(R.id.btnReadMore);
        tvMessage.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
        tvMessage.setGravity(Gravity.CENTER);
        baseNavigationView.setStrTitle(context.getResources().getString(R.string.EnterpriseIdentityAudit));
        baseNavigationView.setNoBackLayout4Title();
        // The right navigation button is turned into a logout button.
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        baseNavigationView.getBtnRight().setText(context.getResources().getString(R.string.logOut));
        baseNavigationView.getBtnRight().setTextColor(Color.parseColor("#FFFFFF"));
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {//导航栏按钮点击回调
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Only the cancel (left) and sure (right) buttons are shown, and the dialog is
                // tagged "exit". Pressing sure comes back through onBtnRightClicked.
                BasicDialogFragment builderDialogLogOut = getDialog();
                builderDialogLogOut.setTitle("");
                builderDialogLogOut.setMessage(Util.objectTostring(context.getString(R.string.denchumessage)));
                builderDialogLogOut.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), View.VISIBLE, -1684404);
                builderDialogLogOut.setBtnMiddle2Attr("", View.INVISIBLE);
                builderDialogLogOut.setBtnMiddleAttr("", View.INVISIBLE);
                builderDialogLogOut.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), View.VISIBLE, -16745742);
                showDialog(builderDialogLogOut, "exit");
            }
        });
    }

    /**
     * 作用：控件点击事件
     */
    private void btnClickEvent() {
        btnReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("点击查看更多使用帮助", "");
            }
        });
    }

    /**
     * 作用：dialog点击确定调用此方法
     */
    @Override
    public void onBtnRightClicked(View button) {
        // Sends the logout with null params. Only success is handled: the user data is cleared and
        // ZCDL001 opens. On failure the user stays on this screen.
        super.onBtnRightClicked(button);
        YHNet.yongHuTuiChuWithParams(null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                UserInfoManager.getInstance().clear();
                Intent intent = new Intent(ZCDL007.this, ZCDL001.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 作用：加载审核进度数据
     */
    private void dataDidLoad() {
        // Shows the stored organisation id at once, before the query below returns.
        tvQYM.setText(String.valueOf(UserInfoManager.getInstance().zzjgId()));
        Map map = new HashMap<>();
        // The progress query looks up the organisation by "ID"; the first argument is passed as
        // null.
        map.put("ID", UserInfoManager.getInstance().zzjgId());
        ZZJGNet.chaXunZuZhiJiGouShenHeJinDuWithParams(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The SHXX text from the result replaces the layout's message. Without a success,
                // the initial message and phone number stay visible.
                String string = ((ZZJGModel011) data).getSHXX();
                tvMessage.setText(string);
                tvPhoneNum.setVisibility(View.GONE);
            }
        });

    }
}
