/*
 * Reports an exception by toasting its message on the UI thread of the last activity in
 * Constants.mainChain, then logging its class, message, cause and stack trace.
 */
package com.ixrirex.firstgrid.system;

import android.util.Log;

import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.ui.ToastUtil;

public class ExceptionInfoUtil {
    private static ExceptionInfoUtil exceptionInfoUtil = null;
    private ExceptionInfoUtil() {
        exceptionInfoUtil = null;
    }
    public static synchronized ExceptionInfoUtil getInstance() {
        if (exceptionInfoUtil == null)
            exceptionInfoUtil = new ExceptionInfoUtil();
        return exceptionInfoUtil;
    }
    public void showException(final Exception e) {
        // Requires mainChain to hold at least one activity: with an empty list, size() - 1 is -1
        // and get throws.
        Constants.mainChain.get(Constants.mainChain.size() - 1).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(e.getMessage());
            }
        });
        Log.e("EXCEPTION", e.getClass() + "==" + e.getMessage() + "==" + e.getCause() + "==" + Log.getStackTraceString(e));
    }
}
