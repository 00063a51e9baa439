/*
 * Login screen that restores saved accounts, checks credentials with the server and moves the user
 * to the right next screen. onCreate deserializes the saved account list, fills in its first
 * entry, and wires click handlers plus two text watchers that switch the login button background;
 * the first onResume asks for runtime permissions. The first window focus builds a dropdown of
 * saved accounts whose adapter posts select and delete messages back to handleMessage. A login
 * sends phone and password through YHNet, stores the account list and user model, then opens a
 * profile or approval screen or fetches an IM token and connects before opening MainActivity, with
 * isLogin blocking overlapping requests.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.H5Activity;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.AppInnerDownLoder;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.DeviceUtil;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.model.TokenModel;
import com.ixrirex.firstgrid.im.model.TokenRecord;
import com.ixrirex.firstgrid.im.notification.NotificationHelper;
import com.ixrirex.firstgrid.model.YHModel004;
import com.ixrirex.firstgrid.model.tablemodel.LoginInfo;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */
public class ZCDL001 extends BaseActivity implements Handler.Callback {
    @BindView(R.id.iv_login)
    TextView ivLogin;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_user_service_agreement)
    TextView tvUserServiceAgreement;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.edit_user_name)
    FGEditText editUserName;
    @BindView(R.id.btn_xiala)
    FGButton btnXiala;
    @BindView(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.edit_pwd)
    FGEditText editPwd;
    @BindView(R.id.fl_down)
    FrameLayout flDown;
    @BindView(R.id.fl_eye)
    FrameLayout flEye;
    @BindView(R.id.btn_change)
    FGButton btnChange;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_turn_model)
    ImageView ivTurnModel;
    /**
     * The activity itself, used mainly for resource lookups inside the anonymous callbacks.
     */
    private Context context = ZCDL001.this;
    /**
     * Preference key holding the serialized ArrayList of LoginInfo; it is written on every
     * successful login and whenever an entry is deleted from the dropdown.
     */
    private static final String LOGIN_INFO_SAVE_KEY = "Login";//登录信息
    /**
     * Built once in initPopuWindow and shown by popupWindwShowing; it stays null until the window
     * first gains focus.
     */
    private PopupWindow selectPopupWindow = null;
    /**
     * Created in initWedget and handed to OptionsAdapter, so adapter events arrive in
     * handleMessage on the main thread.
     */
    private Handler handler;
    private OptionsAdapter optionsAdapter = null;
    /**
     * Popup width in pixels, taken from the user-name row width minus 20 (a 600 px row gives 580).
     */
    private int pwidth;
    private int point;
    /**
     * Saved accounts with the most recent login at index 0, as ordered by dengLuQingQiu; set to
     * null when deserialization fails.
     */
    private ArrayList<LoginInfo> datas = new ArrayList<>();
    /**
     * Request parameters built by buttonLoginTouchUpInside; dengLuQingQiu reads them, including
     * when the middle dialog button calls it again.
     */
    Map<String, String> map;
    /**
     * Becomes true after the first window focus so the popup is built only once; the dropdown
     * button ignores clicks until then.
     */
    private boolean flag = false;
    private boolean isOpenEye = false;
    /**
     * Ensures checkPermissions runs only on the first onResume of this activity instance, not each
     * time the screen returns to the foreground.
     */
    private boolean isChecked = false;
    /**
     * True while a login request chain is running; it is cleared on each failure or branch that
     * leaves this screen open, so repeated taps cannot start a second request.
     */
    boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zcdl001);
        // Binding must come before viewDidLoad and the listener setup, because those use the bound
        // views.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.back_login), true);
        // Runs before initEvent attaches the text watchers, so filling in the saved account does
        // not fire them; viewDidLoad sets the button background itself for that reason.
        viewDidLoad();
        btnClickEvent();
        // Finishes other activities still tracked in Constants.mainChain, so back from the login
        // screen does not return into a previous session.
        clearAllActivity();
        initEvent();
        NotificationHelper.clear(); //清除所有的通知栏消息
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isChecked) {
            isChecked = true;
            // The flag is set before the request so the permission dialog, which pauses and
            // resumes the activity, does not cause a second request.
            checkPermissions();
        }
    }

    /**
     * On Android 6.0 and later, collects every one of the six permissions not yet granted and
     * requests them together with code 500; on older versions it does nothing, because
     * install-time grants apply.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            // 权限校验
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            } else {
                // With phone-state access already granted the device token can be read and stored
                // under "DeviceToken" at once; otherwise onRequestPermissionsResult stores it
                // after a grant.
                PreferenceController.setPreference(Context.MODE_PRIVATE, "DeviceToken", DeviceUtil.getDeviceToken(this));
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Requesting an empty array is avoided, so a fully granted app shows no dialog.
            if (mPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 500);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                        && grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(getString(R.string.zcdl005sdwuquanxian));
                    return;
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "DeviceToken", DeviceUtil.getDeviceToken(this));
                }
            }
        }
    }

    /**
     * 功能：清除所有页面
     **/
    private void clearAllActivity() {
        // Walks the shared activity chain from the last entry to the first, finishing every
        // activity except instances of this login screen; the list itself is not changed here.
        if (Constants.mainChain != null && !Constants.mainChain.isEmpty()) {
            for (int i = Constants.mainChain.size() - 1; i >= 0; i--) {
                if (!(Constants.mainChain.get(i) instanceof ZCDL001)) {
                    Constants.mainChain.get(i).finish();
                }
            }
        }
    }

    private void initEvent() {
        // Both watchers recompute the login button background from the current contents of the two
        // fields.
        editUserName.addTextChangedListener(textEditUserNameWatcher);
        editPwd.addTextChangedListener(textEditPswWatcher);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        while (!flag) {
            initWedget();
            flag = true;
        }
    }

    //初始化控件 添加一些事件
    private void initWedget() {

        // The handler must exist before initPopuWindow, because the adapter is built with it.
        handler = new Handler(this);

        int width = rlUserName.getWidth();
        pwidth = width - 20;
        initPopuWindow();

        btnXiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the dropdown button do nothing until the popup has been built.
                if (flag) {
                    popupWindwShowing();
                }
            }
        });
    }

    //初始化popupwindow
    private void initPopuWindow() {
        // The dropdown lists datas through OptionsAdapter, which also gets the current user name
        // text; when datas is null no adapter is set and the list stays empty.
        View popView = getLayoutInflater().inflate(R.layout.zcdl_options, null);
        ListView list = (ListView) popView.findViewById(R.id.list);
        if (datas != null) {
            optionsAdapter = new OptionsAdapter(ZCDL001.this, handler, datas, editUserName.getText().toString());
            list.setAdapter(optionsAdapter);
        }

        // Fixed height of 99 dp, with width pwidth; the final true makes the window focusable so
        // it takes touches away from the screen below.
        selectPopupWindow = new PopupWindow(popView, pwidth, Util.dp2px(99), true);
        selectPopupWindow.setOutsideTouchable(true);

        // Color.alpha(0) is 0, a fully transparent color; giving the window a background drawable
        // lets touches outside it dismiss it.
        selectPopupWindow.setBackgroundDrawable(new PaintDrawable(Color.alpha(0)));
        selectPopupWindow.setFocusable(true);
        selectPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        selectPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //弹出popupWindow
    public void popupWindwShowing() {
        // Placed at the top center of the window, 343 dp down; editUserName is used only to supply
        // the window token.
        selectPopupWindow.showAtLocation(editUserName, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Util.dp2px(343));
    }

    //pop关闭
    public void dismiss() {
        selectPopupWindow.dismiss();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();

        switch (msg.what) {
            case 1:
                int selIndex = data.getInt("selIndex");
                //从数据源里取出相应的box
                LoginInfo info = datas.get(selIndex);

                // Setting the text fires the watchers, so the login button background updates to
                // match.
                editUserName.setText(info.getUserName());
                editPwd.setText(info.getUserPwd());

                dismiss();
                break;
            case 2:
                int delIndex = data.getInt("delIndex");
                //从datas里删除box
                datas.remove(delIndex);

                //更新较历史记录
                try {
                    // The list is serialized again so that the deletion survives a restart.
                    PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, LOGIN_INFO_SAVE_KEY, Util.serialize(datas));
                } catch (IOException e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
                //更新listview
                optionsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 界面一加载显示控件
     */
    private void viewDidLoad() {
        editUserName.setInputType(InputType.TYPE_CLASS_TEXT);
        datas = new ArrayList<>();

        try {
            datas = (ArrayList<LoginInfo>) Util.deSerialization(PreferenceController.getPreferenceLogin(Context.MODE_PRIVATE, LOGIN_INFO_SAVE_KEY));
        } catch (IOException | ClassNotFoundException e) {
            datas = null;
            ExceptionInfoUtil.getInstance().showException(e);
        }
        //如果登陆信息不为空处理数据显示
        if (datas != null && datas.size() > 0) {
            // Index 0 is the account of the most recent successful login, because dengLuQingQiu
            // stores that account first.
            editUserName.setText(datas.get(0).getUserName());
            editPwd.setText(datas.get(0).getUserPwd());
            // The watchers are not attached yet, so the active background is set here directly.
            ivLogin.setBackgroundResource(R.drawable.normal_login);
        }
    }

    /**
     * 按钮和textview的点击事件
     */
    private void btnClickEvent() {
        // 设置点击事件
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        };
        ivLogin.setOnClickListener(listener);
        flEye.setOnClickListener(listener);
        tvPrivacyPolicy.setOnClickListener(listener);
        tvUserServiceAgreement.setOnClickListener(listener);
        findViewById(R.id.tv_register).setOnClickListener(listener);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(listener);
    }

    /**
     * 按钮和textview的点击事件
     */
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_login:
                String psw = editPwd.getText().toString().trim();
                String userName = editUserName.getText().toString().trim();
                if (userName.length() != 0 && !StringUtils.isEmpty(psw)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(ZCDL001.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                            ActivityCompat
                                    .requestPermissions(
                                            ZCDL001.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            123);
                            return;
                        }
                    }
                    buttonLoginTouchUpInside();
                } else if (userName.length() == 0 && StringUtils.isEmpty(psw)) {
                    if (userName.length() == 0 && StringUtils.isEmpty(psw)) {
                        ToastUtil.showToast(context.getResources().getString(R.string.inputPswAndAccount));
                    }
                } else {
                    ToastUtil.showToast(context.getResources().getString(R.string.inputPswAndAccountTotal));
                }
                break;
            case R.id.tv_privacy_policy:
                // H5Activity reads the "Title" and "URL" extras to show the page.
                Intent intentPrivacy = new Intent(this, H5Activity.class);
                intentPrivacy.putExtra("Title", getString(R.string.privacy_policy));
                intentPrivacy.putExtra("URL", "https://files.portal.example/public/privacy.html");
                startActivity(intentPrivacy);
                break;
            case R.id.tv_user_service_agreement:
                Intent intentUserService = new Intent(this, H5Activity.class);
                intentUserService.putExtra("Title", getString(R.string.user_service_agreement));
                intentUserService.putExtra("URL", "https://files.portal.example/public/contract.html");
                startActivity(intentUserService);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, ZCDL003.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ZCDL002.class));
                break;
            //设置小眼睛
            case R.id.fl_eye:
                // Toggles between masked and plain password text and swaps the eye icon to match;
                // isOpenEye records which state is showing.
                if (isOpenEye) {
                    ivTurnModel.setImageResource(R.drawable.close_eye);
                    // 设置密码为不可见
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isOpenEye = false;
                } else {
                    ivTurnModel.setImageResource(R.drawable.open_eye);
                    // 设置密码为可见
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isOpenEye = true;
                }
                break;
            default:
                break;

        }
    }

    //点亮按钮
    private TextWatcher textEditUserNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The typed value comes from s, and the other field is read live, so either field's
            // watcher gives the same result.
            String psw = editPwd.getText().toString();
            //如果手机号和密码都有内容  改变登录按钮背景色
            if (s.length() != 0 && !StringUtils.isEmpty(psw)) {
                ivLogin.setBackgroundResource(R.drawable.normal_login);
            } else if (s.length() == 0 && StringUtils.isEmpty(psw)) {
                if (s.length() == 0 && StringUtils.isEmpty(psw)) {
                    ivLogin.setBackgroundResource(R.drawable.un_login);
                }
            } else {
                ivLogin.setBackgroundResource(R.drawable.un_login);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Mirror of the user-name watcher, with s taken from the password field and the user name read
     * live.
     */
    private TextWatcher textEditPswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 获取用户名
            String userName = editUserName.getText().toString();
            //如果手机号和密码都有内容  改变登录按钮背景色
            if (s.length() != 0 && !StringUtils.isEmpty(userName)) {
                ivLogin.setBackgroundResource(R.drawable.normal_login);
            } else if (s.length() == 0 && StringUtils.isEmpty(userName)) {
                if (s.length() == 0 && StringUtils.isEmpty(userName)) {
                    ivLogin.setBackgroundResource(R.drawable.un_login);
                }
            } else {
                ivLogin.setBackgroundResource(R.drawable.un_login);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 点击登录的方法
     */
    private void buttonLoginTouchUpInside() {
        //判断是否合法化
        if (Util.isNullAndEmptyWithString(Util.objectTostring(editUserName.getText()).trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.inputName));
            return;
        }
        if (Util.isNullAndEmptyWithString(Util.objectTostring(editPwd.getText()).trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputPsw));
            return;
        }
        if (isLogin) {
            return;
        } else {
            isLogin = true;
        }
        setProgressBar("");
        // SJHM holds the trimmed phone number and MM the trimmed password.
        map = new HashMap<String, String>();
        //手机号
        map.put("SJHM", Util.objectTostring(editUserName.getText()).trim());
        //密码
        map.put("MM", Util.objectTostring(editPwd.getText()).trim());
        dengLuQingQiu();
    }

    /**
     * 登录请求服务器
     */
    private void dengLuQingQiu() {
        // Collects the account list to save, newest first, and is filled only after the server
        // accepts the login.
        final List<LoginInfo> list = new ArrayList<LoginInfo>();
        YHNet.yongHuDengLuWithParams(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setUserName(Util.objectTostring(editUserName.getText()));
                loginInfo.setUserPwd(Util.objectTostring(editPwd.getText()));
                list.add(loginInfo);
                if (datas != null) {
                    for (LoginInfo info : datas) {
                        if (!info.getUserName().equals(Util.objectTostring(editUserName.getText()))) {
                            list.add(info);
                        }
                    }
                }
                try {
                    PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, LOGIN_INFO_SAVE_KEY, Util.serialize(list));
                } catch (IOException e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
                // The success payload is taken to be a YHModel004 and is persisted as the current
                // login info before routing.
                final YHModel004 yhModel004 = (YHModel004) object;
                PreferenceController.setPreference4LoginInfo(Context.MODE_PRIVATE, yhModel004);

                //去完善资料
                if (yhModel004.getZZJGB() == null || "2".equals(yhModel004.getZZJGB().getSHZT())) {
                    Intent inf = new Intent(ZCDL001.this, ZCDL004.class);
                    startActivity(inf);
                    isLogin = false;
                    ZCDL001.this.closeProgress();
                }
                //去审批页面
                else if ("0".equals(yhModel004.getZZJGB().getSHZT())
                        || "3".equals(yhModel004.getZZJGB().getSHZT())) {
                    Intent inf = new Intent(ZCDL001.this, ZCDL007.class);
                    startActivity(inf);
                    isLogin = false;
                    ZCDL001.this.closeProgress();
                } else {
                    ArrayList<TokenRecord> tokenRecordList = null;
                    try {
                        // Earlier IM token records are read from "RongYunToken"; a read failure
                        // leaves the list null, which connectRongYun treats as having no records.
                        tokenRecordList = (ArrayList<TokenRecord>) Util.deSerialization(PreferenceController.getPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken"));
                    } catch (IOException | ClassNotFoundException e) {
                        ExceptionInfoUtil.getInstance().showException(e);
                    }

                    TokenRecord tokenRecord = null;
                    if (tokenRecordList != null && tokenRecordList.size() != 0) {
                        for (TokenRecord record : tokenRecordList) {
                            if (record.getGuid().equals(new BigInteger(yhModel004.getYHYYCXZTB().getYHID() + ""))) {
                                tokenRecord = record;
                                break;
                            }
                        }
                    }
                    // A final copy so the nested callbacks can pass the stored records on to
                    // connectRongYun.
                    final ArrayList<TokenRecord> finalTokenRecordList = tokenRecordList;
                    //获取融云Token
                    IMNet.getToken(new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);

                            // Three checks each abort the login with a toast: no token object, a
                            // token user id that differs from the user's YHID once its first
                            // character is dropped (for example "U123" becomes "123", matching
                            // YHID 123), and an empty token string.
                            if (object == null) {
                                ToastUtil.showToast("缺失融云Token");
                                isLogin = false;
                                closeProgress();
                                return;
                            }
                            TokenModel tokenModel = (TokenModel) object;
                            if (!Util.objectTostring(tokenModel.getUserId().substring(1))
                                    .equals(yhModel004.getYHYYCXZTB().getYHID() + "")) {
                                ToastUtil.showToast("用户不一致");
                                isLogin = false;
                                closeProgress();
                                return;
                            }
                            if (TextUtils.isEmpty(tokenModel.getToken())) {
                                ToastUtil.showToast("缺失融云Token");
                                isLogin = false;
                                closeProgress();
                                return;
                            }
                            // When getFirstLogin is "1", conversations are set up on the server
                            // first and only then is the IM client connected; otherwise
                            // connectRongYunTemp opens the main screen at once without connecting
                            // here.
                            if (Util.objectTostring(tokenModel.getFirstLogin()).trim().equals("1")) {
                                IMNet.initUserConversation(new ABSHttpCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        super.onSuccess(object);
                                        connectRongYun(yhModel004, tokenModel, finalTokenRecordList);
                                        Log.e("zcdl001---", "connectRongYunTemp 1");
                                    }

                                    @Override
                                    public void onFailure(long err, String msg) {
                                        super.onFailure(err, msg);
                                        isLogin = false;
                                        closeProgress();
                                    }
                                });
                            } else {
                                Log.e("zcdl001---", "connectRongYunTemp 2");
                                connectRongYunTemp();
                            }
                        }

                        @Override
                        public void onFailure(long err, String msg) {
                            super.onFailure(err, msg);
                            isLogin = false;
                            closeProgress();
                        }
                    });
                }
            }

            @Override
            public void onFailure(long err, String msg) {
                if (err == -80000) {
                    super.onFailure(err, msg);
                    isLogin = false;
                    closeProgress();
                    return;
                }
                isLogin = false;
                closeProgress();
                if (-20006 == err || -20011 == err) {
                    super.onFailure(err, msg);
                } else if (-20003 == err) {
                    dialogFragment = getDialog(1);
                    dialogFragment.setTitle(context.getResources().getString(R.string.Remind));
                    dialogFragment.setMessage(context.getResources().getString(R.string.userHasNotRegister));
                    dialogFragment.setBtnLeft(null);
                    dialogFragment.setBtnMiddle2(null);
                    dialogFragment.setBtnMiddleAttr(context.getResources().getString(R.string.cancle), View.VISIBLE);
                    dialogFragment.setBtnRightAttr(context.getResources().getString(R.string.sure), View.VISIBLE, 0xff007af2);
                    showDialog(dialogFragment, "1");

                } else {
                    if (!TextUtils.isEmpty(msg)) {

                        ToastUtil.showToast(Util.objectTostring(msg));
                    }
                }
            }

        });
    }

    /**
     * Marks the session as logged in, starts location tracking, opens MainActivity and finishes
     * this screen; the isLogin field is not reset because the activity is closing.
     */
    private void connectRongYunTemp() {
        //改变登录状态
        PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", true);
        //获取当前位置坐标
        PrivateLocationManager.getInstance().init();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        NotificationHelper.clear(); //清除所有的通知栏消息
    }

    /**
     * Connects the IM client with the fetched token. On success it rebuilds the stored token
     * records without any record for this token's user id, appends a fresh record, saves the list
     * and then enters the app the same way connectRongYunTemp does. For example, stored [X for u1,
     * Y for u2] and a new token for u1 becomes [Y, new u1].
     */
    private void connectRongYun(final YHModel004 yhModel004, final TokenModel tokenModel
            , final ArrayList<TokenRecord> tokenRecordList) {
        RongClientManager.getInstance().connect(tokenModel.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                ArrayList<TokenRecord> tokenRecordArrayList = new ArrayList<>();
                if (tokenRecordList != null) {
                    for (TokenRecord record : tokenRecordList) {
                        if (!record.getUserId().equals(tokenModel.getUserId())) {
                            tokenRecordArrayList.add(record);
                        }
                    }
                }
                TokenRecord tokenRecord = new TokenRecord();
                tokenRecord.setGuid(new BigInteger("" + yhModel004.getYHYYCXZTB().getYHID()));
                tokenRecord.setUserId(tokenModel.getUserId());
                tokenRecord.setToken(tokenModel.getToken());
                tokenRecordArrayList.add(tokenRecord);
                try {
                    PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken", Util.serialize(tokenRecordArrayList));
                } catch (IOException e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
                //改变登录状态
                PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", true);
                //获取当前位置坐标
                PrivateLocationManager.getInstance().init();
                Intent intent = new Intent(ZCDL001.this, MainActivity.class);
                startActivity(intent);
                finish();
                NotificationHelper.clear(); //清除所有的通知栏消息
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.e(">>>>>>", "zcdl001 onError: " + errorCode.name() + ", " + errorCode.getValue());
                // An existing connection or a blocked or deleted app state is handled like
                // success: the record is saved and the main screen opens, and the return skips the
                // guard reset below.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)
                        || errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_APP_BLOCKED_OR_DELETED)
                ) {
                    ArrayList<TokenRecord> tokenRecordArrayList = new ArrayList<>();
                    if (tokenRecordList != null) {
                        for (TokenRecord record : tokenRecordList) {
                            if (!record.getUserId().equals(tokenModel.getUserId())) {
                                tokenRecordArrayList.add(record);
                            }
                        }
                    }
                    TokenRecord tokenRecord = new TokenRecord();
                    tokenRecord.setGuid(new BigInteger("" + yhModel004.getYHYYCXZTB().getYHID()));
                    tokenRecord.setUserId(tokenModel.getUserId());
                    tokenRecord.setToken(tokenModel.getToken());
                    tokenRecordArrayList.add(tokenRecord);
                    try {
                        PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken", Util.serialize(tokenRecordArrayList));
                    } catch (IOException e) {
                        ExceptionInfoUtil.getInstance().showException(e);
                    }
                    //改变登录状态
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isLogin", true);
                    //获取当前位置坐标
                    PrivateLocationManager.getInstance().init();
                    Intent intent = new Intent(ZCDL001.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    NotificationHelper.clear(); //清除所有的通知栏消息
                    return;
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)
                        && tokenRecordList != null) {
                    TokenRecord tokenRecord = null;
                    for (int i = 0; i < tokenRecordList.size(); i++) {
                        TokenRecord record = tokenRecordList.get(i);
                        if (record.getUserId().equals(tokenModel.getUserId())) {
                            tokenRecord = record;
                            tokenRecordList.remove(record);
                            break;
                        }
                    }
                    if (tokenRecord != null) {
                        try {
                            PreferenceController.setPreferenceLogin(Context.MODE_PRIVATE, "RongYunToken", Util.serialize(tokenRecordList));
                        } catch (IOException e) {
                            ExceptionInfoUtil.getInstance().showException(e);
                        }
                    }
                }
                // Any error that did not lead into the app clears the guard and hides progress, so
                // the user can try again.
                isLogin = false;
                closeProgress();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * 重写BaseActivity 里的dialog点击监听
     *
     * @param v
     */
    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        if ("1".equals(v.getTag())) {
            dialogFragment.dismiss();
        } else if ("11".equals(v.getTag()) || "10".equals(v.getTag())) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(ZCDL001.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    ActivityCompat
                            .requestPermissions(
                                    ZCDL001.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    123);
                }
            }
            AppInnerDownLoder.downLoadApk(ZCDL001.this, downLoad,
                    context.getResources().getString(R.string.app_name), null);
        }
    }

    @Override
    public void onBtnMiddleClicked(View v) {
        super.onBtnMiddleClicked(v);
        // Tag "11" sends the login request again using the parameters already in map.
        if ("11".equals(v.getTag())) {
            dengLuQingQiu();
        }
    }

    /**
     * Address given to AppInnerDownLoder when the right dialog button with tag "11" or "10" is
     * pressed.
     */
    private String downLoad;
    /**
     * Dialog made by getDialog(1) in the login failure path; onBtnRightClicked dismisses it for
     * tag "1".
     */
    private BasicDialogFragment dialogFragment;
}
