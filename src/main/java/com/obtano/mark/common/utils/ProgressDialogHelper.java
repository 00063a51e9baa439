/*
 * Shows, hides and releases one lazily built indeterminate progress dialog, and shows long toasts,
 * for an Activity held only weakly. Each call returns without effect once that Activity has been
 * collected or after release clears the reference.
 */
package com.obtano.mark.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ProgressDialogHelper {
    private ProgressDialog progressDialog;
    private WeakReference<Activity> reference;

    public ProgressDialogHelper(Activity context) {
        reference = new WeakReference<>(context);
    }

    public void showProgress() {
        // Default message, no title, cancelable.
        showProgress("请稍等", null, true);
    }

    public void showProgress(CharSequence msg, CharSequence title, boolean cancelable) {
        Activity activity;
        if((activity = reference.get())==null){
            return;
        }
        // Message and title are applied only when the dialog is first built; later calls with
        // other text keep the first ones, and only cancelable is updated.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(msg);
            progressDialog.setTitle(title);
            progressDialog.setCancelable(cancelable);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setCancelable(cancelable);
        //如果Activity已经finish了，就不显示Dialog，以避免异常发生
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        Activity activity;
        if((activity = reference.get())==null){
            return;
        }
        // Dismiss is skipped while the Activity is finishing.
        if ((progressDialog != null) && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }


    public void showErrorMessage(CharSequence text) {
        Activity activity;
        if((activity = reference.get())==null){
            return;
        }
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public void toast(CharSequence text){
        Activity activity;
        if((activity = reference.get())==null){
            return;
        }
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
    public void release() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The reference is cleared only when a dialog was created, so a helper that never
            // showed one keeps working after release.
            reference.clear();
        }
    }
}
