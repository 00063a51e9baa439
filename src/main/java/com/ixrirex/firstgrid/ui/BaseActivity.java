/*
 * Base for the app's screens: it keeps a shared stack of live activities in Constants.mainChain
 * and builds navigation, back-key exit, dialogs and a loading indicator on that stack. Each
 * instance appends itself in beforeSetContentView and leaves the list in finish or onDestroy. That
 * lets pop2SpecialActivity find a target by class and trim the list before relaunching it, and
 * lets popView finish every entry after a double back press. Dialog fragments get this activity as
 * their delegate, so their button presses land in the empty onBtn* hooks that subclasses override.
 * The scanner and hardware-key methods are empty defaults for subclasses.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.zxing.Result;
import com.cyvirel.base.DuokeBaseActivity;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhck.BHCK001;
import com.ixrirex.firstgrid.activity.bhrk.BHRK001;
import com.ixrirex.firstgrid.activity.bhrk.BHRK003;
import com.ixrirex.firstgrid.activity.ckfh.CKFH001;
import com.ixrirex.firstgrid.activity.hsfh.HSFH001;
import com.ixrirex.firstgrid.activity.shhs.SHHS001;
import com.ixrirex.firstgrid.activity.ssph.SSPH001;
import com.ixrirex.firstgrid.activity.tbfahuo.TBFAHUO001;
import com.ixrirex.firstgrid.activity.tbfuhe.TBFUHE001;
import com.ixrirex.firstgrid.activity.wlfh.WLFH001;
import com.ixrirex.firstgrid.activity.xxzx.XXZX001;
import com.ixrirex.firstgrid.activity.ywpt.YWPT003;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentReplenish;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.network.IFDialogCilckDelegate;
import com.ixrirex.firstgrid.network.IFKeyBoard;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends DuokeBaseActivity implements IFDialogCilckDelegate, IFKeyBoard {

    private Dialog progressBar;
    /**
     * Gate read by setProgressBar: while false, requests to create the loading dialog are ignored.
     * setProgressBarBeHide and setProgressBarBeShow toggle it.
     */
    private boolean isProgress = true;//默认进度条显示
    /**
     * Time in milliseconds of the last back press that showed the exit hint in popView; 0 means
     * none yet.
     */
    private long exitTime = 0;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Subclasses return true to get a color_main_title status bar with light-mode icons instead of
     * the colorZhuse bar.
     */
    protected boolean useWhiteStatus() {
        return false;
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        if (useWhiteStatus()) {
            StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
            StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        } else {
            StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
        }


        // The shared list is created lazily by the first activity, and every later one appends
        // itself. Entries leave only through finish, onDestroy or the trimming in
        // pop2SpecialActivity and popView.
        if (Constants.mainChain == null) {
            Constants.mainChain = new ArrayList<>();
        }

        Constants.mainChain.add(this);
        // Debug dump of the current stack, oldest first, under tag "fly", followed by a blank log
        // line as a separator.
        for (int i = 0; i < Constants.mainChain.size(); i++) {
            Log.d("fly", Constants.mainChain.get(i).getClass().getSimpleName());
            if (i == Constants.mainChain.size() - 1) {
                Log.d("fly", " ");
            }
        }
    }

    //单独的消息通知
    public static void getNotification(Context mContext, String notMess) {
        // Always posts with id 1, so each new message replaces the one still shown rather than
        // stacking. Tapping it opens XXZX001 through getDefaultIntent, and auto-cancel then
        // removes it.
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentIntent(getDefaultIntent(Notification.FLAG_AUTO_CANCEL)).setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false);
        builder.setTicker(notMess).setSmallIcon(R.drawable.notification);
        builder.setAutoCancel(true).setContentTitle(mContext.getString(R.string.app_name)) //设置通知栏标题
                .setContentText(notMess)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.notification));
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        manager.notify(1, builder.build());
    }

    private static PendingIntent getDefaultIntent(int flags) {
        // The intent is built on the static Constants.mContext, not on the caller's context, so
        // that field must be set before any notification is posted. SINGLE_TOP reuses an XXZX001
        // already on top instead of stacking another.
        Intent intent = new Intent(Constants.mContext, XXZX001.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(Constants.mContext, 1, intent, flags);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ToastUtil.closeToast();
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("dispatchTouchEvent", "IllegalArgumentException");
            e.printStackTrace();
        }
        return false;
    }

    public void navigateTo(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
    }

    public void navigateTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 回退到指定activity
     */
    public void pop2SpecialActivity(Class<?> clz) {
        pop2SpecialActivity(clz, null);
    }

    /**
     * 回退到指定activity
     */
    public void pop2SpecialActivity(Class<?> clz, Bundle bundle) {
        // Finds the live instance by simple class name. It is null when the target is not in the
        // stack; then nothing is trimmed and only the relaunch below happens.
        BaseActivity baseActivity = getActivity(clz);
        // Only the isHZ screens and BHRK003 get the stack trimmed. Example: chain [A, B, C, D]
        // with target C at index 2 becomes [A, B] for an isHZ screen, or [A, B, C] when C is
        // BHRK003. Entries above the target are dropped from the list here, while CLEAR_TOP
        // finishes their activities.
        if (isHZ(baseActivity) || baseActivity instanceof BHRK003) {
            if (Constants.mainChain.contains(baseActivity)) {
                int index = Constants.mainChain.indexOf(baseActivity);
                List<BaseActivity> list = new ArrayList<>();
                for (int i = 0; i < index; i++) {
                    list.add(Constants.mainChain.get(i));
                }
                // BHRK003 stays in the list because with SINGLE_TOP its existing instance is
                // reused, so it will not append itself again. The other targets are recreated
                // under CLEAR_TOP and re-add themselves when the new instance starts.
                if (baseActivity instanceof BHRK003) {
                    list.add(Constants.mainChain.get(index));
                }
                Constants.mainChain.clear();
                Constants.mainChain = list;
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setFlags replaces all flags, so SINGLE_TOP has to be added after this call, not before.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (baseActivity instanceof BHRK003) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
    }

    private BaseActivity getActivity(Class<?> clz) {
        // Returns the first match, scanning from the oldest entry. Matching is by simple name, so
        // classes with the same simple name in different packages match each other.
        for (BaseActivity baseActivity : Constants.mainChain) {
            if (baseActivity.getClass().getSimpleName().equals(clz.getSimpleName())) {
                return baseActivity;
            }
        }
        return null;
    }

    private boolean isHZ(BaseActivity baseActivity) {
        return baseActivity instanceof BHCK001 || baseActivity instanceof CKFH001 || baseActivity instanceof WLFH001 || baseActivity instanceof BHRK001 || baseActivity instanceof SSPH001 || baseActivity instanceof SHHS001 || baseActivity instanceof HSFH001 || baseActivity instanceof TBFUHE001 || baseActivity instanceof TBFAHUO001;
    }

    private void popView() {
        // Only on YWPT003 and ZCDL001 does back need two presses within 2000 ms to exit. Example:
        // a press at 10000 ms with exitTime 0 shows the hint and stores 10000. A press at 11500 is
        // 1500 ms later and exits; one at 12500 shows the hint again.
        if (this instanceof YWPT003 || this instanceof ZCDL001) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.pushAgainApplicationExit));
                exitTime = System.currentTimeMillis();
            } else {
                if (Constants.mainChain != null && !Constants.mainChain.isEmpty()) {
                    // Walks from the newest entry down because each finish call removes that entry
                    // from the list; going backwards keeps the lower indices valid.
                    for (int i = Constants.mainChain.size() - 1; i >= 0; i--) {
                        Constants.mainChain.get(i).finish();
                    }
                    Constants.mainChain.clear();
                }
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Removing the entry here takes an activity out of mainChain. onDestroy also removes it.
     */
    public void finish() {
        if (Constants.mainChain != null) {
            if (Constants.mainChain.contains(this)) {
                Constants.mainChain.remove(this);
            }
        }
        super.finish();
    }

    /**
     * 创建dialog并显示
     */
    public void showDialog(BasicDialogFragment dialog, String tag) {

        // Uses the support fragment manager. Any fragment already under the same tag is removed in
        // the same transaction that shows the new dialog, so repeated calls never leave two
        // dialogs with one tag.
        android.support.v4.app.FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.Fragment fragDlg = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragDlg != null) {
            fragTrans.remove(fragDlg);
        }
        // Button presses in the dialog come back to this activity's onBtn* callbacks.
        dialog.setDelegate(this);

        dialog.show(fragTrans, tag);
    }

    /**
     * 创建dialog并显示
     */
    public void showCustomDialog(BasicDialogFragmentSubmit dialog, String tag) {
        // Same replace-by-tag pattern as showDialog, but on the framework FragmentManager, so a
        // tag used here is not found by showDialog and the reverse.
        FragmentTransaction fragTrans = getFragmentManager().beginTransaction();
        Fragment fragDlg = (Fragment) getFragmentManager().findFragmentByTag(tag);
        if (fragDlg != null) {
            fragTrans.remove(fragDlg);
        }
        dialog.setDelegate(this);
        dialog.show(fragTrans, tag);
    }

    /**
     * 创建dialog并显示
     */
    public void showReplenishDialog(BasicDialogFragmentReplenish dialog, String tag) {
        // Also uses the framework FragmentManager, so it shares its tag space with
        // showCustomDialog.
        FragmentTransaction fragTrans = getFragmentManager().beginTransaction();
        Fragment fragDlg = (Fragment) getFragmentManager().findFragmentByTag(tag);
        if (fragDlg != null) {
            fragTrans.remove(fragDlg);
        }
        dialog.setDelegate(this);
        dialog.show(fragTrans, tag);
    }

    /**
     * 回调函数
     */
    @Override
    public void onBtnRightClicked(View v) {
    }

    @Override
    public void onBtnMiddleClicked(View v) {
    }

    @Override
    public void onBtnMiddle2Clicked(View v) {
    }

    @Override
    public void onBtnLeftClicked(View v) {
    }

    @Override
    public void onBtnClicked(ModelConstants.DIALOG_PRESSBTN_TYPE index, Object pathCache) {
    }

    public BasicDialogFragment getDialog() {
        return getDialog(0);
    }

    public BasicDialogFragment getDialog(int textResId) {
        return BasicDialogFragment.newInstance(textResId);
    }

    public Dialog getProgressBar() {
        return progressBar;
    }

    public void setProgressBarBeHide() {
        isProgress = false;
    }

    /**
     * 在子界面，请求隐藏掉进度条后如果再次需要显示，调用一下此方法
     */
    public void setProgressBarBeShow() {
        isProgress = true;
    }

    public void setProgressBar() {
        setProgressBar(null);
    }

    public void setProgressBar(String taskId) {
        // At most one loading dialog is held: while progressBar is set, further calls are ignored
        // until closeProgress clears it. When isProgress is false nothing is created and
        // progressBar stays null.
        if (progressBar != null) {
            return;
        }
        if (isProgress) {
            progressBar = ProgressUtil.createLoadingDialog(this, taskId);
        }
    }

    /**
     * @param flag:是否需要可取消，true可以用返回键取消，false不可取消
     */
    public void setProgressBar(String taskId, boolean flag) {
        if (progressBar != null) {
            return;
        }
        if (isProgress) {
            progressBar = ProgressUtil.createLoadingDialog(this, taskId, flag);
        }
    }

    public void closeProgress() {
        // Does nothing when no dialog is held. Clearing the field lets the next setProgressBar
        // create a new dialog.
        if (progressBar != null) {
            ProgressUtil.closeDialog(progressBar);
            progressBar = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. The back key goes to popView instead of the default
        // handling, and every other key falls through to the superclass.
        if (4 == keyCode) {
            popView();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog still held so it does not outlive the window. It then drops
        // this entry from the shared stack for the case where the activity is destroyed without
        // finish being called.
        closeProgress();
        if (Constants.mainChain != null) {
            Constants.mainChain.remove(this);
        }
        super.onDestroy();
    }

    //隐藏软键盘
    public void hideSoftInputWindow() {
        // hideSoftInputFromWindow needs the window token of a view, so nothing happens when no
        // view has focus.
        InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != im) {
            View v = this.getCurrentFocus();
            if (im.isActive() && null != v) {
                im.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //释放键盘内存
    public void releaseInputMethodManager() {
        hideSoftInputWindow();//处理前的隐藏输入法
        releaseInputMethodManagerLeak(this);//处理后
    }

    public void releaseInputMethodManagerLeak(Context destContext) {
        // Uses reflection to clear private InputMethodManager fields that still hold a View whose
        // context is destContext, so the manager stops referencing it. Fields are checked in the
        // listed order. A field missing on the running platform only throws into the catch and the
        // loop goes on. A field holding a View from another context ends the loop.
        if (destContext == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        //如果官方源码修改 这里也需要随之变化。

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = inputMethodManager.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(inputMethodManager);
                if (obj_get != null && obj_get instanceof View) {
                    View view = (View) obj_get;
                    if (view.getContext() == destContext) {//被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(inputMethodManager, null);//置空，破坏掉path to gc节点
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

	/* =========================================================================
     * 竖屏狂扫camera
     * =========================================================================
     */

    /**
     * Called when a barcode is found.
     *
     * @param rawResult The barcode content.
     * @param barcode   A greyscale bitmap of the camera data which was decoded.
     */
    public void handleDecode(Result rawResult, Bitmap barcode,
                             float scaleFactor) {
    }

    /**
     * The scanner hooks return null or do nothing by default; scanning screens override them.
     */
    public CameraManager getCameraManager() {
        return null;
    }

    public Handler getHandler() {
        return null;
    }

    public void drawViewfinder() {
    }

    public ViewfinderView getViewfinderView() {
        return null;
    }

    /*
     * =========================================================================
     * 硬件键盘
     * =========================================================================
     */

    public void keyPressed(int keyCode) {

    }

}
