/*
 * Base HttpCallback that gives subclasses default behaviour: onStart and onSuccess do nothing,
 * onError shows a short toast, and onFailure reacts to a few special codes. Those code paths treat
 * the last element of Constants.mainChain as the current activity. Any other failure code falls
 * back to toasting the message.
 */
package com.ixrirex.firstgrid.network;

import android.app.Activity;
import android.text.TextUtils;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.commontools.AppInnerDownLoder;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.DialogServeBusy;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_LOGOUT;

public abstract class ABSHttpCallback implements HttpCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(long errCode, String errMsg) {
        if(errCode == -700) {
            // Order matters here: the toast comes first, then the last activity in mainChain pops
            // back to MainActivity, and only then is EVENT_LOGOUT posted on RxBus.
            ToastUtil.showToast(Constants.mContext.getResources().getString(R.string.TheCurrentLoginStateHasFailedPleaseLogInAgain));
            Constants.mainChain.get(Constants.mainChain.size() - 1).pop2SpecialActivity(MainActivity.class);
            RxBus.getInstance().post(new BaseEvent(EVENT_LOGOUT));
        } else if(errCode == -80000) {
            // Here errMsg is not shown to the user but handed to downLoadApk together with the top
            // activity; an empty message or an empty chain does nothing.
            if(!TextUtils.isEmpty(errMsg) && Constants.mainChain != null && Constants.mainChain.size() > 0) {
                Activity activity = Constants.mainChain.get(Constants.mainChain.size() - 1);
                if(activity != null) {
                    AppInnerDownLoder.downLoadApk(activity, errMsg, activity.getString(R.string.app_name), null);
                }
            }
        } else if(errCode == -20000) {
            Activity activity = (Constants.mainChain != null && Constants.mainChain.size() > 0) ? Constants.mainChain.get(Constants.mainChain.size() - 1) : null;
            // The busy dialog needs a live window, so it is skipped when the top activity is
            // destroyed or finishing.
            if(activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                new DialogServeBusy(activity).show();
            }
        } else if(errMsg != null && errMsg.length() > 0) {
            ToastUtil.showToast(errMsg);
        }
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showShort(ContextUtil.context, errMsg);
    }

    @Override
    public void onSuccess(Object response) {
    }
}
