/*
 * Screen where the user types a message and returns it to the caller, optionally with quick-input
 * templates stored on a server for an order type. onCreate reads the extras, viewDidLoad finds the
 * views and sets their visibility, and initView wires the listeners and fills the editor; both
 * depend on the extras read first. Templates are fetched by loadRemarkModel into ddkjbzList, which
 * remark_list_view displays. Saving a template triggers a reload, while deleting removes the item
 * locally. isNetwork allows only one template request at a time, and isActivityAlive makes
 * callbacks that arrive after onDestroy return without touching views.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BZNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.DDKJBZModel;
import com.ixrirex.firstgrid.model.tablemodel.DDKJBZ;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.label.BaseRemarkListView;
import com.ixrirex.firstgrid.ui.label.RemarkListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入留言界面
 */
public class GTYW003 extends BaseActivity implements View.OnClickListener {

    private Context context = this;

    private LinearLayout ll_content;
    private FGEditText tianxieLiuyan;
    private RemarkListView remark_list_view;
    private FGTextView btn_current_edit;
    private FGTextView btn_model_edit_save;
    private RelativeLayout rl_model_edit_save;

    /**
     * Initial editor text; it is kept non-null because initView calls length() on it.
     */
    private String dataLiuYan = "";
    private String titleStr = null;
    private String hint = null;
    /**
     * Order type sent as DDLX in template requests; the template views and loading need it to be
     * non-empty.
     */
    private String ddlx = "";
    boolean isRemarkAndNeedQuickInput = false; // 是否启用快捷留言模板
    /**
     * Set true in onCreate and false in onDestroy; every network callback checks it before
     * touching views.
     */
    private boolean isActivityAlive = false;
    /**
     * True while a template request is pending; each request method returns early when it is set,
     * and the callbacks reset it.
     */
    private boolean isNetwork = false;

    /**
     * Backing list for remark_list_view; positions passed to the list's click callbacks index into
     * it.
     */
    private List<DDKJBZ> ddkjbzList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw003);

        StatusBarUtils.setStatusBarStyle(getWindow(), false, getResources().getColor(R.color.colorZhuse));

        isActivityAlive = true;

        Intent intent = this.getIntent();
        titleStr = intent.getStringExtra("titleStr");
        hint = intent.getStringExtra("hint");
        if (intent.hasExtra("dataLiuYan")) {
            dataLiuYan = intent.getStringExtra("dataLiuYan");
            // The extra can be present but null; falling back to "" keeps
            // setSelection(dataLiuYan.length()) in initView from failing.
            if (dataLiuYan == null) dataLiuYan = "";
        }

        if (intent.hasExtra("isRemarkAndNeedQuickInput")) {
            isRemarkAndNeedQuickInput = intent.getBooleanExtra("isRemarkAndNeedQuickInput", false);
            if (isRemarkAndNeedQuickInput) {
                // DDLX is read only when quick input is on, so without that flag ddlx stays "" and
                // templates stay off.
                if (intent.hasExtra("DDLX")) {
                    ddlx = intent.getStringExtra("DDLX");
                    if (ddlx == null) ddlx = "";
                }
            }
        }

        // viewDidLoad must run before initView, because initView uses the fields found there.
        this.viewDidLoad();
        this.initView();

        // Asks for the keyboard once, 200 ms after onCreate, from the Timer's own thread; cancel
        // ends that thread after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(tianxieLiuyan, 0);
            }
        }, 200);

        // Same condition as the visibility check in viewDidLoad, so templates load only when their
        // views are shown.
        if (isRemarkAndNeedQuickInput && !StringUtils.isEmpty(ddlx)) {
            loadRemarkModel();
        }
    }

    private void viewDidLoad() {
        this.ll_content = (LinearLayout) this.findViewById(R.id.ll_content);
        this.tianxieLiuyan = (FGEditText) this.findViewById(R.id.tianxieLy);
        tianxieLiuyan.setHint(TextUtils.isEmpty(hint) ? this.getString(R.string.pleaseInputLeaveWords) : hint);

        this.btn_current_edit = (FGTextView) this.findViewById(R.id.btn_current_edit);
        this.rl_model_edit_save = (RelativeLayout) this.findViewById(R.id.rl_model_edit_save);
        this.btn_model_edit_save = (FGTextView) this.findViewById(R.id.btn_model_edit_save);

        this.remark_list_view = (RemarkListView) this.findViewById(R.id.remark_list_view);

        // All three template views share one condition; for example, with quick input on but no
        // DDLX extra, all three are GONE.
        this.btn_current_edit.setVisibility((isRemarkAndNeedQuickInput && !StringUtils.isEmpty(ddlx)) ? View.VISIBLE : View.GONE);
        this.rl_model_edit_save.setVisibility((isRemarkAndNeedQuickInput && !StringUtils.isEmpty(ddlx)) ? View.VISIBLE : View.GONE);
        this.remark_list_view.setVisibility((isRemarkAndNeedQuickInput && !StringUtils.isEmpty(ddlx)) ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        final BaseNavigationView baseNavigationView = (BaseNavigationView) this.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setStrTitle(TextUtils.isEmpty(titleStr) ? this.getString(R.string.liuyan) : titleStr);
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        baseNavigationView.getBtnRight().setTextSize(16);
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Returns the editor text under "data" with result code 2; the keyboard is hidden
                // after finish() because finish does not stop this method.
                String strData = tianxieLiuyan.getText().toString();
                Intent intentResult = new Intent();
                intentResult.putExtra("data", strData);
                setResult(2, intentResult);
                finish();
                KeyboardUtil keyboardUtil = new KeyboardUtil();
                keyboardUtil.hideKeyboard(baseNavigationView);
            }
        });

        this.ll_content.setOnClickListener(this);
        this.btn_current_edit.setOnClickListener(this);
        this.btn_model_edit_save.setOnClickListener(this);

        // Unselected means the list is not in edit mode; onClick toggles this state.
        this.btn_model_edit_save.setSelected(false);

        tianxieLiuyan.setText(dataLiuYan);
        tianxieLiuyan.setFocusable(true);
        tianxieLiuyan.setFocusableInTouchMode(true);
        tianxieLiuyan.requestFocus();
        // Places the cursor after the prefilled text.
        tianxieLiuyan.setSelection(dataLiuYan.length());

        remark_list_view.setOnItemClickListener(new BaseRemarkListView.IOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Outside edit mode, a tap appends the template text; editor "Hi " plus BZ "call
                // first" gives "Hi call first", with the cursor moved to the end.
                if (!remark_list_view.isEdit()) {
                    String strData = tianxieLiuyan.getText().toString() + Util.objectTostring(ddkjbzList.get(position).getBZ());
                    tianxieLiuyan.setText(strData);
                    tianxieLiuyan.setSelection(strData.length());
                }
            }
        });

        remark_list_view.setOnDeleteClickListener(new RemarkListView.OnDeleteClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Deletes only in edit mode, with no request pending and a GUID present; the item
                // leaves the local list at once, without waiting for the server reply.
                if (remark_list_view.isEdit() && !isNetwork && ddkjbzList.get(position).getGUID() != null) {
                    deleteRemarkModel(ddkjbzList.get(position).getGUID());
                    ddkjbzList.remove(position);
                    remark_list_view.notifyDataChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so callbacks that arrive later skip their view updates.
        isActivityAlive = false;

        this.releaseInputMethodManager();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_current_edit) {
            this.hideSoftInputWindow();
            // An empty editor shows a toast instead of saving a blank template.
            if (TextUtils.isEmpty(this.tianxieLiuyan.getText().toString())) {
                ToastUtil.showToast(this.getString(R.string.inputOrderRemarkContent));
            } else {
                saveAsRemarkModel(this.tianxieLiuyan.getText().toString());
            }
        } else if (id == R.id.btn_model_edit_save) {
            this.hideSoftInputWindow();

            // Selected means edit mode is on. From off: the label becomes save, the color turns
            // 0xFF00A0FF, and the list enters edit mode; the next press reverts to edit and grey.
            boolean isEdit = this.btn_model_edit_save.isSelected();

            this.btn_model_edit_save.setText(this.getString(isEdit ? R.string.edit : R.string.save));

            this.btn_model_edit_save.setTextColor(isEdit ? 0xFF999999 : 0xFF00A0FF);

            this.btn_model_edit_save.setSelected(!isEdit);
            this.remark_list_view.setEdit(!isEdit);
        } else if (id == R.id.ll_content) {
            this.hideSoftInputWindow();
        }
    }

    /**
     * 加载模板数据
     */
    private void loadRemarkModel() {
        // Skips the load while another request is pending; otherwise it shows the progress bar
        // until a callback closes it.
        if (isNetwork) return;
        isNetwork = true;
        setProgressBar("");

        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("DDLX", this.ddlx);

        BZNet.queryRemarkModel(paramMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // If the screen is gone, it returns before resetting isNetwork or closing the
                // progress bar.
                if (!isActivityAlive) return;

                DDKJBZModel model = (DDKJBZModel) data;
                // A non-empty result replaces the list; a null model or an empty list clears it.
                // Both branches close the progress bar and reset isNetwork.
                if (model != null && model.getDDKJBZ() != null && model.getDDKJBZ().size() != 0) {
                    ddkjbzList.clear();
                    ddkjbzList.addAll(model.getDDKJBZ());

                    remark_list_view.setData(ddkjbzList);

                    closeProgress();
                    isNetwork = false;
                } else {
                    closeProgress();
                    isNetwork = false;

                    ddkjbzList.clear();

                    remark_list_view.setData(ddkjbzList);
                }
            }

            @Override
            public void onFailure(long errNo, String errMsg) {
                super.onFailure(errNo, errMsg);

                if (!isActivityAlive) return;

                closeProgress();
                isNetwork = false;
            }
        });
    }

    /**
     * 将输入框中的文字作为模板存储起来
     */
    private void saveAsRemarkModel(String bz) {
        // Empty text returns before any request or progress bar.
        if (StringUtils.isEmpty(bz)) return;
        if (isNetwork) return;
        isNetwork = true;
        setProgressBar("");

        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("DDLX", this.ddlx);
        paramMap.put("BZ", bz);

        BZNet.saveRemarkModel(paramMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                // isNetwork is reset before reloading, so the guard in loadRemarkModel passes; the
                // progress bar stays open until that load's callback closes it.
                isNetwork = false;

                loadRemarkModel();
            }

            @Override
            public void onFailure(long errNo, String errMsg) {
                super.onFailure(errNo, errMsg);

                if (!isActivityAlive) return;

                closeProgress();
                isNetwork = false;
            }
        });
    }

    /**
     * 删除模板
     */
    private void deleteRemarkModel(BigInteger guid) {
        // A null id returns before setting isNetwork, so later requests are not blocked.
        if (guid == null) return;
        if (isNetwork) return;
        isNetwork = true;
        setProgressBar("");

        Map<String, String> paramMap = new HashMap<String, String>();

        // The id is sent as its decimal string form.
        paramMap.put("ID", guid.toString());

        BZNet.deleteRemarkModel(null, paramMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;

                closeProgress();
                isNetwork = false;
            }

            @Override
            public void onFailure(long errNo, String errMsg) {
                super.onFailure(errNo, errMsg);

                if (!isActivityAlive) return;

                closeProgress();
                isNetwork = false;
            }
        });
    }
}
