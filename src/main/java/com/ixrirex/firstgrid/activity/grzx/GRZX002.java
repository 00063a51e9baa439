/*
 * Lets the signed-in user edit their own profile. onActivityCreate first shows the phone and name
 * cached in preferences, then loadUser replaces them and fills the other fields from the server,
 * also keeping the returned time zone. save checks the name, sends the trimmed fields with that
 * time zone, and on success writes the new name back to preferences before closing the screen.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.os.Bundle;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：姓名、职位、联系电话、邮箱，读自 GET /YHB/{ID}，保存走 PUT /YHB/{ID}。
 * The login phone (SJHM) is shown but not editable.
 */
public class GRZX002 extends BaseActivity {
    private FGTextView tvSjhm;
    private FGEditText etYhxm;
    private FGEditText etZw;
    private FGEditText etLxdh;
    private FGEditText etDzyx;
    /** The user's own time zone from GET /YHB/{ID}, sent back with the profile. */
    private int TIMEZONE = -8 * 60;

    @Override
    public int getLayoutId() {
        return R.layout.grzx002;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        tvSjhm = findViewById(R.id.tv_sjhm);
        etYhxm = findViewById(R.id.et_yhxm);
        etZw = findViewById(R.id.et_zw);
        etLxdh = findViewById(R.id.et_lxdh);
        etDzyx = findViewById(R.id.et_dzyx);

        BaseNavigationViewNew navigationView = findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        navigationView.setStrBtnRight(getString(R.string.save));
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                save();
            }
        });

        // Cached values appear at once, before the server replies.
        tvSjhm.setText(Util.objectTostring(PreferenceController.getPreferenceSJHM()));
        etYhxm.setText(PreferenceController.getPreferenceYHXM());
        loadUser();
    }

    private void loadUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("ID", PreferenceController.getPreferenceYHID());
        // Only onSuccess is handled; if this reply has not arrived, or carries no user, the cached
        // values stay and save sends TIMEZONE's initial value.
        YHNet.yongHuChaXunWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                if (model == null) return;
                YHB yhb = ((YHModel003) model).getYHB();
                if (yhb == null) return;
                etYhxm.setText(Util.objectTostring(yhb.getYHXM()));
                etZw.setText(Util.objectTostring(yhb.getZW()));
                etLxdh.setText(Util.objectTostring(yhb.getLXDH()));
                etDzyx.setText(Util.objectTostring(yhb.getDZYX()));
                TIMEZONE = yhb.getTIMEZONE();
                // An empty phone from the server does not overwrite the cached one.
                if (!Util.isNullAndEmptyWithString(yhb.getSJHM())) {
                    tvSjhm.setText(yhb.getSJHM());
                }
            }
        });
    }

    private void save() {
        // Trimming first means a name of only spaces becomes "" and is rejected below.
        final String yhxm = etYhxm.getText().toString().trim();
        if ("".equals(yhxm)) {
            ToastUtil.showToast(getString(R.string.pleaseInputName));
            return;
        }
        // The phone is not set on the body, so this save cannot change it.
        YHB yhb = new YHB();
        yhb.setYHXM(yhxm);
        yhb.setZW(etZw.getText().toString().trim());
        yhb.setLXDH(etLxdh.getText().toString().trim());
        yhb.setDZYX(etDzyx.getText().toString().trim());
        yhb.setTIMEZONE(TIMEZONE);

        Map<String, Object> requestContentMap = new HashMap<>();
        requestContentMap.put("YHB", yhb);
        // The same map is passed as both arguments; it holds the body under YHB and the user id
        // under ID.
        requestContentMap.put("ID", PreferenceController.getPreferenceYHID());

        setProgressBar("");
        YHNet.yongHuXiuGaiWithParams(requestContentMap, requestContentMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                closeProgress();
                // The name is stored under the YHXM key so later reads of the cached name match
                // what was saved.
                PreferenceController.setPreference(MODE_PRIVATE, "YHXM", yhxm);
                ToastUtil.showToast(getString(R.string.saveSuccess));
                finish();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Only the bar is closed; the screen stays open with the typed values for another
                // try.
                closeProgress();
            }
        });
    }
}
