/*
 * Shows a finished stock count for review and submits it once the user confirms. The header
 * record, the detail rows and the range labels all come from the launching Intent. The rows are
 * shown through CKPC004Adapter. On confirmation, done() turns each row into a map and sends it
 * with SPPCNet.finishPanCun, then returns to MainActivity on success. Two flags link the lifecycle
 * callbacks with the network callback: isActivityAlive stops callbacks from touching the UI after
 * onDestroy, and isLoading blocks repeat taps and suppresses the onPause toast when the screen is
 * left on purpose.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.api.SPPCNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SPPCModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKPC004 extends BaseActivity {

  /**
   * These view fields are filled by CKPC004_ViewBinding when ButterKnife.bind runs in onCreate, so
   * they are null before that call.
   */
  BaseNavigationViewNew navigationView;
  TextView tvPCMC;
  TextView tvPCCK;
  TextView tvPCFW;
  TextView tvSPFW;
  TextView tvCZR;
  RecyclerView recyclerView;

  private String type = "";
  private String typeContent = "";
  private String SPFW = "";
  /**
   * Read from the "KCPDB" extra; onCreate and done() dereference it directly, so the launching
   * screen must supply it.
   */
  private SPPCModel002.KCPDBBean kcpdb = null;
  /**
   * May be null when the "KCPDMXB" extra is absent; the adapter then shows zero rows and done()
   * sends a null detail map.
   */
  private ArrayList<SPPCModel002.KCPDMXBBean> kcpdmxbList = null;
  private CKPC004Adapter adapter = null;
  private boolean isActivityAlive = false; //防止activity已经关闭但依然回调交互UI
  private boolean isLoading = false;//防止重复点击（请求网络时，防止重复点击），以及返回时加载进度条已关闭但点击依然有效果

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must run before ButterKnife.bind, because the binder searches the window's
    // decor view for these ids.
    setContentView(R.layout.ckpc004);
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
    StatusBarUtils.setStatusBarLightMode(getWindow(), true);
    isActivityAlive = true;
    type = getIntent().getStringExtra("Type");
    typeContent = getIntent().getStringExtra("TypeContent");
    kcpdb = (SPPCModel002.KCPDBBean) getIntent().getSerializableExtra("KCPDB");
    kcpdmxbList = (ArrayList<SPPCModel002.KCPDMXBBean>) getIntent().getSerializableExtra("KCPDMXB");
    SPFW = getIntent().getStringExtra("SPFW");
    tvPCMC.setText(Util.objectTostring(kcpdb.getPDMC()));
    tvPCCK.setText(getString(R.string.take_inventory_cangku2) + Util.objectTostring(kcpdb.getCKLJ()));
    // The range label prefers typeContent and falls back to type only when typeContent is null or
    // empty; for example, typeContent "" with type "A" shows the label followed by "A".
    tvPCFW.setText(getString(R.string.take_inventory_range2) + (TextUtils.isEmpty(typeContent) ? Util.objectTostring(type) : typeContent));
    tvSPFW.setText(getString(R.string.goods_range2) + Util.objectTostring(SPFW));
    // The operator shown is the current user name stored in preferences, not a value passed in the
    // Intent.
    tvCZR.setText(getString(R.string.operatePerson2) + PreferenceController.getPreferenceYHXM());

    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new CKPC004Adapter(this, kcpdmxbList);
    recyclerView.setAdapter(adapter);

    navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
      @Override
      public void onBackClick() {
        if (isLoading) {
          return;
        }
        // Setting isLoading before finish() makes onPause skip its reminder toast on a deliberate
        // exit.
        isLoading = true;
        finish();
      }

      @Override
      public void onRightClick() {
        if (isLoading) {
          return;
        }
        // Submission happens only through this confirmation dialog; the left button does nothing
        // and only the right button calls done().
        BaseDialog dialog = new BaseDialog(CKPC004.this);
        dialog.getTvTitle().setVisibility(View.GONE);
        dialog.getTopLine().setVisibility(View.GONE);
        dialog.getTvMessage().setGravity(Gravity.CENTER);
        dialog.setMessage(getString(R.string.isDoneThisPanCun));
        dialog.setLeftText(getString(R.string.cancel));
        dialog.setRightText(getString(R.string.sure));
        dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
          @Override
          public void onButtonLeftClick() {
          }

          @Override
          public void onButtonRightClick() {
            done();
          }
        });
        dialog.show();
      }
    });

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hardware back press also sets isLoading, so the onPause toast is skipped when
    // super.onKeyDown closes the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      isLoading = true;
    }
    return super.onKeyDown(keyCode, event);

  }

  @Override
  protected void onPause() {
    super.onPause();
    // The notice_pacncun toast appears only when the screen is paused without a back action or a
    // submission in progress, for example when the app is sent to the background.
    if (!isLoading) {
      ToastUtil.showToast(getString(R.string.notice_pacncun), Toast.LENGTH_LONG);
    }
  }

  @Override
  protected void onDestroy() {
    // Cleared before super.onDestroy so that a network reply arriving after the screen closes
    // returns early in done()'s callbacks.
    isActivityAlive = false;
    super.onDestroy();
  }

  /**
   * 盘存完成
   */
  private void done() {
    if (isLoading) {
      return;
    }
    isLoading = true;
    setProgressBar("");
    // Stays null when the row list is null or empty, so finishPanCun then receives null instead of
    // an empty HDMX list.
    Map<String, Object> hdmx = null;
    if (kcpdmxbList != null && kcpdmxbList.size() > 0) {
      List<Map<String, Object>> mapList = new ArrayList<>();
      for (SPPCModel002.KCPDMXBBean kcpdmxbBean : kcpdmxbList) {
        Map<String, Object> map = new HashMap<>();
        map.put("SPPHID", kcpdmxbBean.getSPPHID());
        // The submitted quantity HDSL is the counted quantity PCSL, the same value the adapter
        // shows as the count.
        map.put("HDSL", kcpdmxbBean.getPCSL());
        map.put("KWID", kcpdmxbBean.getKWID());
        mapList.add(map);
      }
      hdmx = new HashMap<>();
      hdmx.put("HDMX", mapList);
    }
    // The count is identified to the server by the header's GUID converted to a string.
    SPPCNet.finishPanCun(hdmx, kcpdb.getGUID().toString(), new ABSHttpCallback() {
      @Override
      public void onSuccess(Object t) {
        super.onSuccess(t);
        if (!isActivityAlive) {
          return;
        }
        // With CLEAR_TOP, the existing MainActivity is brought forward and the screens above it
        // are removed; isLoading stays true, so this screen's onPause shows no toast.
        Intent intent = new Intent(CKPC004.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        closeProgress();
      }

      @Override
      public void onFailure(long errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        if (!isActivityAlive) {
          return;
        }
        closeProgress();
        // Reset only on failure, so the user can confirm again and retry the submission.
        isLoading = false;
      }
    });

  }
}
