/*
 * Hooks into URL overriding and page start and finish on a Tencent SDK WebView; overrideUrlLoading
 * may also return null.
 */
package com.obtano.mark.ui.web

import android.graphics.Bitmap
import com.tencent.smtt.sdk.WebView

interface IWebViewListener {

    /**
     * 处理放回
     */
    fun overrideUrlLoading(webView: WebView, url: String): Boolean?

    /**
     * 请求开始
     */
    fun onPageStart(webView: WebView, url: String, favicon: Bitmap?)

    /**
     * 请求结束
     */
    fun onPageFinished(webView: WebView, url: String)
}
