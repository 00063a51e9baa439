/*
 * A recall result callback whose success and error handlers both do nothing, so the outcome is
 * never reported.
 */
package com.ixrirex.firstgrid.im.activity

import io.rong.imlib.RongIMClient
import io.rong.message.RecallNotificationMessage

class RecallNotificationCallback : RongIMClient.ResultCallback<RecallNotificationMessage>() {

    override fun onSuccess(recallNotificationMessage: RecallNotificationMessage?) {
        // 撤回成功哦
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        // 撤回失败哦
    }

}
