/*
 * Shows one marketing message in full: its title, its formatted date and its HTML body, which is
 * rendered in a WebView. bean is lazy, so it is read from the intent only when onActivityCreate
 * first uses it. If create_time or content is missing, the screen shows a toast and finishes.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings

import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.Util
import kotlinx.android.synthetic.main.activity_platform_marketing_message_detail.*

class PlatformMarketingMessageDetailActivity : WhiteStatusBaseActivity() {

    companion object {
        /**
         * This key is shared with the adapter's putExtra, so both sides must use it.
         */
        val BEAN = "bean"
    }
    val bean: PlatformMarketingBean by lazy {
        // If the extra is missing, the cast of null to a non-null type throws.
        intent.getSerializableExtra(BEAN) as PlatformMarketingBean
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_marketing_message_detail
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        if (bean.message.create_time != null && bean.content != null){
            tv_content_title.text = Util.objectTostring(bean.content!!.title)
            tv_content_time.text = DateUtils.formatDateSlash2(bean.message.create_time.toLong())
            val settings = web_view.settings
            settings.javaScriptEnabled = true
            settings.blockNetworkImage = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = false
            settings.setSupportMultipleWindows(true)
            settings.domStorageEnabled = true
            settings.defaultFontSize = 40
            // mixedContentMode is only available from Lollipop onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            web_view.setBackgroundColor(resources.getColor(R.color.transparent))
            // The body is passed as an HTML string, not a URL. With a null base URL, relative
            // resources in it resolve against about:blank.
            web_view.loadDataWithBaseURL(null, Util.objectTostring(bean.content!!.content), "text/html", "UTF-8", null)
        }else{
            ToastUtils.showShort(this, "msg not correct")
            finish()
        }
    }
}
