/*
 * Shows one employee passed in from the list screen and lets the user edit the name and ZW, then
 * sends the changes to the server. initView unpacks the YHB and fills the views. The right button
 * runs beUpdate, which closes without a result when nothing changed and otherwise sends an update
 * keyed by the employee's GUID. A reply of 0 returns result code 100 with tag true, so the list
 * screen reloads.
 */
package com.ixrirex.firstgrid.activity.yggl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YGGLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.HashMap;
import java.util.Map;

public class YGGL002 extends BaseActivity {

    @BindView(R.id.btn_left)
    FGButton btnLeft;
    @BindView(R.id.rl_base_left)
    RelativeLayout rlBaseLeft;
    @BindView(R.id.tv_title)
    FGTextView tvTitle;
    @BindView(R.id.btn_right)
    FGButton btnRight;
    @BindView(R.id.iv_headPortrait)
    RoundImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    FGTextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_gs)
    FGTextView tvGs;
    @BindView(R.id.et_name_below)
    FGEditText etNameBelow;
    @BindView(R.id.et_nick_below)
    FGEditText etNickBelow;
    @BindView(R.id.iv_email)
    FGImageView ivEmail;
    @BindView(R.id.tv_email)
    FGTextView tvEmail;
    @BindView(R.id.tv_mobile)
    FGTextView tvMobile;

    private Context mContext;
    /**
     * Employee read from the intent; beUpdate compares the edits against it and takes its GUID
     * from it.
     */
    private YHB yhb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yggl002);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getResources().getString(R.string.staffDetail));
        Intent intent = getIntent();
        Bundle  bundle=intent.getExtras();
        // Expects a Bundle under "bundle" holding the YHB under "yhb", as the list screen packs
        // it; if the outer extra is absent, this line throws.
        yhb= (YHB) ((Bundle) bundle.get("bundle")).getSerializable("yhb");
        tvName.setText(yhb.getYHXM());
        tvGs.setText( PreferenceController.getPreferenceJGMC());
        etNameBelow.setText(yhb.getYHXM());
        etNickBelow.setText(yhb.getZW());
        tvEmail.setText(yhb.getDZYX());
        tvMobile.setText(yhb.getSJHM());
        // Only an XB of exactly "B" shows the boy image; any other value shows the girl image.
        if (Util.objectTostring(yhb.getXB()).equals("B")){
            ivHead.setImageResource(R.drawable.boy);
        }else {
            ivHead.setImageResource(R.drawable.girl);
        }
    }

    @OnClick({com.ixrirex.firstgrid_android.R.id.btn_left, com.ixrirex.firstgrid_android.R.id.btn_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ixrirex.firstgrid_android.R.id.btn_left) {
            finish();
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_right) {
            beUpdate();
        }
    }


    /**
     * 职位提交
     */
    public void beUpdate() {
        String nameBelow = etNameBelow.getText().toString().trim();
        String nickBelow = etNickBelow.getText().toString().trim();
        // An empty ZW is set to "" so the unchanged check can compare it with the trimmed edit
        // text.
        if (StringUtils.isEmpty(yhb.getZW())) {
            yhb.setZW("");
        }
        // When nothing changed, the screen closes with no result, so the list does not reload.
        if (nameBelow.equals(yhb.getYHXM()) && nickBelow.equals(yhb.getZW())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.infoNoChange));
            finish();
            return;
        }
        Map<String, Object> mapParma = new HashMap<>();
        // GUID is read before the local yhb below shadows the field; from there on, yhb is the new
        // request object holding only the edited name and ZW.
        String guid=String.valueOf(yhb.getGUID());
        YHB yhb=new YHB();
        yhb.setYHXM(nameBelow);
        yhb.setZW(nickBelow);
        mapParma.put("YHB",yhb);
        // The reply is cast to int. 0 counts as success and returns result 100 with tag true; any
        // other value shows a toast and keeps the screen open. The field yhb keeps its old values
        // either way.
        YGGLNet.updateEmployeeInfo(guid, mapParma, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if ((int) data == 0) {
                    Intent intent=new Intent();
                    intent.putExtra("tag",true);
                    setResult(100,intent);
                    finish();
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.updateFaile));
                }
            }
        });
    }
}
