/*
 * Shows a web page whose address comes from the launching Intent under VIEW_URL. On creation it
 * builds a web configuration with that address and refresh enabled, then places a WebFragment into
 * the R.id.pdfView container of the activity_platform_file_show layout.
 */
package com.ixrirex.firstgrid.activity.main.web

import android.os.Bundle
import android.text.TextUtils
import com.obtano.mark.common.utils.ToastUtils
import com.obtano.mark.ui.web.WebConfigBuilder
import com.obtano.mark.ui.web.WebFragment
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity

class WebActivity : WhiteStatusBaseActivity() {
    lateinit var webFragment: WebFragment

    val url by lazy {
        intent.getStringExtra(VIEW_URL)
    }

    val entry: Int by lazy {
        intent.getIntExtra("entryType1", 0)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // An empty or absent URL shows a toast and returns before any fragment is added, so
        // webFragment stays uninitialized and reading it afterwards throws.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(mContext, "url is null :$url")
            return
        }
        val config = WebConfigBuilder.Builder()
            .url(url)
            .refreshEnable(true)
            .build()
        webFragment = WebFragment.newInstance(config)
        supportFragmentManager.beginTransaction().add(R.id.pdfView, webFragment).commitAllowingStateLoss()
        // Runs the add at once, so the fragment is attached before onActivityCreate returns.
        supportFragmentManager.executePendingTransactions()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_file_show
    }

    companion object {
        const val VIEW_URL = "view_url"
        const val TITLE = "title"

        const val CURRENT_VIEW_SWITCH = 1

    }
}
