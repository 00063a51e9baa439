/*
 * Request callback contract: a start hook plus success, coded-failure and message-only error
 * outcomes.
 */
package com.ixrirex.firstgrid.network;

public interface HttpCallback {

    /**
     * 开始请求
     */
    void onStart();

    /**
     * 成功
     */
    void onSuccess(Object response);

    void onFailure(long errCode, String errMsg);

    void onError(String errMsg);
}
