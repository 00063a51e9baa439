/*
 * Shows one platform message passed in the intent, with its title, formatted time and description,
 * plus an attachment shown either as a PDF row that can be downloaded and opened, or as an image
 * loaded with Glide. The bean is read lazily from the intent extra keyed by BEAN, and
 * onActivityCreate checks its originTime before filling any view. For a PDF, tv_file_size shows
 * whether the file is already on disk. A click then opens PlatformFileShowActivity or starts a
 * FileDownLoadHelper download, whose callbacks post label updates. onDestroy cancels any download
 * for the attachment URL.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.FileUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.utils.FileDownLoadHelper
import kotlinx.android.synthetic.main.activity_platform_message_detail.*
import java.io.File

class PlatformMessageDetailActivity : WhiteStatusBaseActivity() {

    val bean: PlatformBean by lazy { intent.getParcelableExtra<PlatformBean>(BEAN) }

    /**
     * Assigned only in the "pdf" branch and replaced by onSuccess, so for any other attachment
     * type reading it throws UninitializedPropertyAccessException.
     */
    lateinit var successFilePath: String

    companion object {
        /**
         * Extra key under which callers put the PlatformBean. The private setter lets other
         * classes read it but not change it.
         */
        var BEAN = "bean"
            private set
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // A message whose originTime is "0" or empty is rejected before any view is filled.
        if (bean.originTime == "0" || bean.originTime.isEmpty()) {
            ToastUtils.showShort(this, "msg not correct")
            finish()
            return
        }
        tv_title1.text = bean.title
        // originTime is parsed as a Long, so any non-numeric value that passes the check above
        // throws NumberFormatException here.
        tv_time.text = DateUtils.formatDateSlash2(bean.originTime.toLong())
        tv_content.text = bean.desc
        val context: Context = this@PlatformMessageDetailActivity
        // A download already running for this URL is cancelled, so the label below reflects only
        // what is on disk.
        if (FileDownLoadHelper.getInstance().isRunning(context, bean.attachment?.url)) {
            FileDownLoadHelper.getInstance().cancel(context, bean.attachment?.url)
        }
        // The extension is matched exactly and case-sensitively. A null or unlisted extension
        // leaves both attachment views hidden.
        when (bean.attachment?.extension) {
            "pdf" -> {
                view.visibility = View.VISIBLE
                tv_file_name.text = bean.attachment?.fileName
                successFilePath =
                        FileDownLoadHelper.getSuccessFilePath(context, bean.attachment?.url)
                // This File is fixed to the path computed here. Each click re-checks it, but the
                // Intent carries successFilePath, which onSuccess may replace.
                val file = File(successFilePath)
                if (file.exists()) {
                    tv_file_size.text = getString(R.string.open)
                } else {
                    tv_file_size.text = getString(R.string.download)
                }
                iv_file.setImageResource(R.mipmap.ppt)
                view.setOnClickListener {
                    // Clicks while this URL is downloading are ignored, so one tap cannot start a
                    // second download.
                    if (FileDownLoadHelper.getInstance().isRunning(this@PlatformMessageDetailActivity, bean.attachment?.url)) {
                        return@setOnClickListener
                    }
                    if (file.exists()) {
                        mContext.startActivity(Intent(mContext, PlatformFileShowActivity::class.java).also {
                            it.putExtra(ExtraCode.FILE_PATH, successFilePath)
                        })
                    } else {
                        FileDownLoadHelper.getInstance().download(this@PlatformMessageDetailActivity, bean.attachment?.url, true, object : FileDownLoadHelper.TaskCallback {
                            override fun onProgress(tempFilePath: String?, fileSize: Long, downSize: Long, percent: Int) {
                                val fileSizeWithName = FileUtils.getFileSizeFullName(fileSize)
                                // post runs the update on the view's UI thread. The label becomes
                                // the formatted total size followed by the accepted string.
                                tv_file_size.post { tv_file_size.text = "$fileSizeWithName/${getString(R.string.accepted)}" }
                            }

                            override fun onError(code: FileDownLoadHelper.ErrorCode?, message: String?) {
                                tv_file_size.post {
                                    tv_file_size.text = getString(R.string.download)
                                    // A null error message falls back to download_failed, and the
                                    // label returns to the download text.
                                    ToastUtils.showShort(this@PlatformMessageDetailActivity, message ?: getString(R.string.download_failed))
                                }
                            }

                            override fun onSuccess(downloadFilePath: String) {
                                tv_file_size.post { tv_file_size.text = getString(R.string.open) }
                                successFilePath = downloadFilePath
                            }
                        })
                    }
                }
            }
            "jpg", "jpeg", "png", "gif", "webp", "bmp" -> {
                // The placeholder shows until Glide finishes loading the URL.
                iv_image.visibility = View.VISIBLE
                Glide.with(this)
                        .load(bean.attachment?.url)
                        .placeholder(R.mipmap.duoke_default)
                        .into(iv_image)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cancel runs only when the attachment and its URL are non-null.
        if (bean.attachment?.url != null) {
            FileDownLoadHelper.getInstance().cancel(this, bean.attachment?.url!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_message_detail
    }
}
