/*
 * Shows the user-type choice that follows registration, under a title-only navigation bar whose
 * right button logs out. One button opens ZCDL010 directly. The other opens a yes/no dialog, and
 * both answers lead to ZCDL005, differing only in the boolean extra MultipleOrSingle. The answers
 * arrive through the base activity's right- and middle-button callbacks, which this class
 * overrides.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ZCDL004 extends BaseActivity {
    private Context context = this;

    private FGButton btnGuYuan;
    private FGButton btnQiYeZhu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zcdl004);
        viewDidLoad();
        btnClickEvent();

    }

    private void viewDidLoad() {
        BaseNavigationView naV = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);


        naV.setStrTitle(context.getResources().getString(R.string.chooseUserType));
        naV.setNoBackLayout4Title();//标题居中,左侧无按钮
        // The right button is shown and relabelled as log out, in white text.
        naV.getBtnRight().setVisibility(View.VISIBLE);
        naV.getBtnRight().setText(context.getResources().getString(R.string.logOut));
        naV.getBtnRight().setTextColor(Color.parseColor("#FFFFFF"));

        naV.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ZCDL004.this.finish();
            }

            @Override
            public void onRightClick() {
                // Logout sends no parameters. Stored user details are cleared and the start screen
                // ZCDL001 opened only after the server call succeeds, and this activity is not
                // finished.
                YHNet.yongHuTuiChuWithParams(null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        PreferenceController.setClearUserInfo();
                        Intent intent = new Intent(ZCDL004.this, ZCDL001.class);
                        startActivity(intent);
                    }
                });
            }
        });


        // Bound here because btnClickEvent, which runs next in onCreate, needs these fields
        // non-null.
        btnGuYuan =    (FGButton)  findViewById(R.id.btnGuYuan);
        btnQiYeZhu =   (FGButton)  findViewById(R.id.btnQiYeZhu);

        FGTextView textView6 =  (FGTextView)  findViewById(R.id.textView6);
        textView6.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
    }


    private void btnClickEvent() {

        // One shared NoDoubleClickListener filters repeated taps and routes both buttons to
        // clickEvent by view id.
        NoDoubleClickListener listener = new  NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        };

        btnGuYuan.setOnClickListener(listener);
        btnQiYeZhu.setOnClickListener(listener);
    }


    public void clickEvent(final  View v){
        switch (v.getId()){
            case R.id.btnGuYuan:
                Intent intent = new Intent(this,ZCDL010.class);
                startActivity(intent);

                break;
            case R.id.btnQiYeZhu:
                // The left and second middle buttons are hidden, leaving no as the middle button
                // and yes as the right one. The dialog is shown under the tag exit.
                BasicDialogFragment dialogFragment = getDialog();
                dialogFragment.setTitle(Util.objectTostring(context.getString(R.string.duihuakuangtital)));
                dialogFragment.setMessage(Util.objectTostring(context.getString(R.string.duihuakuangmessage)));
                dialogFragment.setBtnLeftAttr("",View.INVISIBLE);
                dialogFragment.setBtnMiddle2Attr("",View.INVISIBLE);
                dialogFragment.setBtnMiddleAttr(Util.objectTostring(context.getString(R.string.no)),View.VISIBLE,R.color.colorWenzi3);
                dialogFragment.setBtnRightAttr(Util.objectTostring(context.getString(R.string.yes)),View.VISIBLE,R.color.blue);

                showDialog(dialogFragment,"exit");
                break;
        }
    }

    /**
     * The right dialog button, labelled yes, opens ZCDL005 with MultipleOrSingle true.
     */
    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        Intent intent = new Intent(this, ZCDL005.class);
        intent.putExtra("MultipleOrSingle",true);
        startActivity(intent);
    }

    /**
     * The middle dialog button, labelled no, opens ZCDL005 with MultipleOrSingle false.
     */
    @Override
    public void onBtnMiddleClicked(View v) {
        super.onBtnRightClicked(v);
        Intent intent = new Intent(this, ZCDL005.class);
        intent.putExtra("MultipleOrSingle",false);
        startActivity(intent);
    }
}
