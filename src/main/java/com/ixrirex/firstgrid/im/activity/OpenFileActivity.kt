/*
 * Shows a file's name and formatted size and drives one button through download and open. At
 * creation the expected local path is computed once from the url. Each tap re-checks that path: it
 * opens the file if present, or else starts a download whose callbacks show progress on the
 * button, restore the label on failure, or open the downloaded file. Opening fires an ACTION_VIEW
 * intent typed by mimeType. Leaving the screen cancels the download for this url.
 */
package com.ixrirex.firstgrid.im.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.utils.FileDownLoadHelper
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import java.io.File
import java.text.DecimalFormat

/**
 * Shows a chat file (extras "FileUrl", "FileName", "FileSize" in bytes, "FileType") and opens it with
 * another app, downloading it first when it is not on the device yet.
 */
class OpenFileActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback {

    /**
     * Kept as a field so that onDestroy can cancel the download for the same url.
     */
    private var fileUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_open_file
    override fun useGetLayoutId(): Boolean = true
    override fun useWhiteStatus(): Boolean = true

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        fileUrl = intent.getStringExtra("FileUrl")
        val fileName = Util.objectTostring(intent.getStringExtra("FileName"))
        val navigationView = findViewById<BaseNavigationViewNew>(R.id.navigationView)!!
        navigationView.setClickCallback(this)
        navigationView.strTitle = fileName
        findViewById<TextView>(R.id.tv_file_name)!!.text = fileName
        // A missing size extra defaults to 0 and shows as 0B.
        findViewById<TextView>(R.id.tv_file_size)!!.text = sizeText(intent.getLongExtra("FileSize", 0))
        val button = findViewById<Button>(R.id.btn_open)!!
        val path = FileDownLoadHelper.getSuccessFilePath(this, fileUrl)
        // The label reflects whether the file was already on disk when the screen opened.
        button.text = if (File(path).isFile) "打开" else "下载"
        button.setOnClickListener {
            // Taps are ignored when there is no url or while a download of this url is running, so
            // repeated taps don't start a second one.
            if (TextUtils.isEmpty(fileUrl) || FileDownLoadHelper.getInstance().isRunning(this, fileUrl)) {
                return@setOnClickListener
            }
            if (File(path).isFile) {
                open(File(path))
                return@setOnClickListener
            }
            // On success the file is opened from the path the helper reports, not from the path
            // computed at creation.
            FileDownLoadHelper.getInstance().download(this, fileUrl, true, object : FileDownLoadHelper.TaskCallback {
                override fun onSuccess(downloadFilePath: String) {
                    // post moves each update onto the button's UI thread, so these callbacks may
                    // arrive on any thread.
                    button.post {
                        button.text = "打开"
                        open(File(downloadFilePath))
                    }
                }

                override fun onProgress(tempFilePath: String, fileSize: Long, downSize: Long, percent: Int) {
                    // A negative percent shows the bytes received so far instead, for example 1536
                    // bytes as 1.5K.
                    button.post { button.text = if (percent >= 0) "$percent%" else sizeText(downSize) }
                }

                override fun onError(code: FileDownLoadHelper.ErrorCode, message: String?) {
                    button.post {
                        button.text = "下载"
                        ToastUtil.showToast("下载失败")
                    }
                }
            })
        }
    }

    private fun open(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the file:// uri through to the other app.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // Grants the receiving app read access to the uri. An ActivityNotFoundException below
        // means no installed app accepts this type.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(Uri.fromFile(file), mimeType(file.name))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast("没有可以打开该文件的应用")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (fileUrl != null) {
            // Guarded because without a url extra no download could have been started.
            FileDownLoadHelper.getInstance().cancel(this, fileUrl)
        }
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * The navigation bar's right action does nothing on this screen.
     */
    override fun onRightClick() {
    }

    companion object {
        /**
         * Extension (lower case, with its dot) to MIME type.
         */
        @JvmField
        val MIME_MapTable = arrayOf(
                arrayOf(".3gp", "video/3gpp"),
                arrayOf(".apk", "application/vnd.android.package-archive"),
                arrayOf(".avi", "video/x-msvideo"),
                arrayOf(".bmp", "image/bmp"),
                arrayOf(".doc", "application/msword"),
                arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
                arrayOf(".gif", "image/gif"),
                arrayOf(".htm", "text/html"),
                arrayOf(".html", "text/html"),
                arrayOf(".jpeg", "image/jpeg"),
                arrayOf(".jpg", "image/jpeg"),
                arrayOf(".m4a", "audio/mp4a-latm"),
                arrayOf(".mov", "video/quicktime"),
                arrayOf(".mp3", "audio/x-mpeg"),
                arrayOf(".mp4", "video/mp4"),
                arrayOf(".pdf", "application/pdf"),
                arrayOf(".png", "image/png"),
                arrayOf(".ppt", "application/vnd.ms-powerpoint"),
                arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
                arrayOf(".rar", "application/x-rar-compressed"),
                arrayOf(".txt", "text/plain"),
                arrayOf(".wav", "audio/x-wav"),
                arrayOf(".xls", "application/vnd.ms-excel"),
                arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
                arrayOf(".xml", "text/xml"),
                arrayOf(".zip", "application/zip")
        )

        private fun mimeType(name: String): String {
            val dot = name.lastIndexOf('.')
            if (dot < 0) return "*/*"
            val end = name.substring(dot).toLowerCase()
            return MIME_MapTable.firstOrNull { it[0] == end }?.get(1) ?: "*/*"
        }

        private fun sizeText(bytes: Long): String {
            val format = DecimalFormat("0.##")
            // The thresholds are strict, so exactly 1024 bytes prints 1024B and 1048576 prints
            // 1024K. Above a threshold at most two decimals are kept, for example 1500 bytes gives
            // 1.46K.
            return when {
                bytes > 1024L * 1024 * 1024 -> format.format(bytes / (1024.0 * 1024 * 1024)) + "G"
                bytes > 1024L * 1024 -> format.format(bytes / (1024.0 * 1024)) + "M"
                bytes > 1024L -> format.format(bytes / 1024.0) + "K"
                else -> bytes.toString() + "B"
            }
        }
    }
}
