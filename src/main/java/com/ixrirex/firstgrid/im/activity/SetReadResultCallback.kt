/*
 * A callback for the read-status update that ignores both the success result and the error.
 */
package com.ixrirex.firstgrid.im.activity

import io.rong.imlib.RongIMClient

class SetReadResultCallback : RongIMClient.ResultCallback<Boolean>() {

    override fun onSuccess(result: Boolean?) {
        // 设置了已读，不需要处理
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        // 设置已读失败，不需要处理
    }

}
