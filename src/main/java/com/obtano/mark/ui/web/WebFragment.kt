/*
 * A fragment that builds its whole view in code and reads its settings from the arguments Bundle
 * that newInstance fills. onCreateView sets up the WebView and routes its page callbacks to the
 * config's listener. It wraps the view in pull-to-refresh when asked, lays a progress bar over the
 * top and loads the url. The clients update the progress bar and refresh layout kept in fields,
 * and onDestroyView releases the WebView.
 */
package com.obtano.mark.ui.web

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Shows one web page in a Tencent X5 WebView, set up from a [WebConfigBuilder]: the url with its
 * arguments, JavaScript, cache, hardware acceleration, a progress bar while loading, pull to
 * reload, and the page callbacks of [IWebViewListener].
 */
class WebFragment : Fragment() {

    private var config: WebConfigBuilder? = null
    /**
     * Readable so a host can drive the page; it is null before onCreateView and after
     * onDestroyView.
     */
    var webView: WebView? = null
        private set
    private var progressBar: ProgressBar? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments, as with a fragment made by its empty constructor, the builder's
        // defaults apply.
        val config = arguments?.getParcelable<WebConfigBuilder>(CONFIG) ?: WebConfigBuilder.Builder().build()
        this.config = config
        val context = inflater.context
        val webView = WebView(context)
        this.webView = webView
        val settings = webView.settings
        settings.javaScriptEnabled = config.mJavaScriptEnable
        // LOAD_NO_CACHE always fetches from the network, while LOAD_DEFAULT follows the page's
        // cache headers.
        settings.cacheMode = if (config.mCacheEnable) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        if (config.mHardwareAccelerateEnable) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // True means the listener has handled the url and the WebView does not load it.
                // With no listener, false lets the page load as usual.
                return config.mWebListener?.overrideUrlLoading(view, url) ?: false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                config.mWebListener?.onPageStart(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Stops the pull-to-refresh spinner once the reload has finished; the field is
                // null when refresh is off.
                refreshLayout?.isRefreshing = false
                config.mWebListener?.onPageFinished(view, url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.progress = newProgress
                // The bar hides at 100 and shows again when the next load reports less than 100,
                // so it also appears on every reload.
                progressBar?.visibility = if (config.mProgressEnable && newProgress < 100) View.VISIBLE else View.GONE
            }
        }

        val root = FrameLayout(context)
        if (config.mRefreshEnable) {
            val refresh = SwipeRefreshLayout(context)
            // The refresh layout holds the WebView as its only child, and a swipe reloads the
            // current page.
            refresh.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            refresh.setOnRefreshListener { webView.reload() }
            refreshLayout = refresh
            root.addView(refresh, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            root.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        // Added after the content, so it is drawn on top along the FrameLayout's top edge.
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        bar.max = 100
        bar.visibility = if (config.mProgressEnable) View.VISIBLE else View.GONE
        progressBar = bar
        root.addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        // When no url is set, the page stays blank.
        config.mUrl?.let { webView.loadUrl(fullUrl(it, config.mUrlArgs)) }
        return root
    }

    /** The url with the arguments added to its query. */
    private fun fullUrl(url: String, args: HashMap<String, String>?): String {
        if (args.isNullOrEmpty()) {
            return url
        }
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in args) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    override fun onDestroyView() {
        // destroy frees the WebView's native resources. The field is then cleared so later callers
        // see null rather than a destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the config and onCreateView reads it back.
         */
        private const val CONFIG = "web_config"

        fun newInstance(config: WebConfigBuilder): WebFragment {
            val fragment = WebFragment()
            val arguments = Bundle()
            // Stored as a Parcelable in the arguments, so the config is still there when the
            // system recreates the fragment.
            arguments.putParcelable(CONFIG, config)
            fragment.arguments = arguments
            return fragment
        }
    }
}
