/*
 * Shows a file whose path arrives as an intent extra: creation puts a PdfFragment for that path
 * into the pdfView container and adds a right navigation button that hands the same file to
 * another app through ACTION_VIEW. The MIME type for that intent comes from the file extension via
 * OpenFileActivity.MIME_MapTable. A null or empty path only shows a toast, so neither the fragment
 * nor the button is set up.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.activity.OpenFileActivity
import kotlinx.android.synthetic.main.activity_platform_file_show.*
import java.io.File

class PlatformFileShowActivity : WhiteStatusBaseActivity() {

    /**
     * Read from the intent on first use, which is the emptiness check in onActivityCreate.
     */
    val filePath by lazy { intent.getStringExtra(ExtraCode.FILE_PATH) }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort(this, "file is not exist")
            return
        }
        addPdfFragment()
        setNavRight()
    }

    private fun setNavRight() {
        uinavigationView.strBtnRight = getString(R.string.other_app_open)
        uinavigationView.btnRight.rxClick {
            openAndroidFileForce(filePath)
        }
    }

    /**
     * 使用其他的应用打开文件
     */
    private fun openAndroidFileForce(filepath: String) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= 24) {
            val builder =
                StrictMode.VmPolicy.Builder() // 构建新的VmPolicy.
            StrictMode.setVmPolicy(builder.build()) // 对VM进行配置.
        }
        val file = File(filepath)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.action = Intent.ACTION_VIEW
        Log.e(">>>>>", getMIMEType(file))
        intent.setDataAndType(
            Uri.fromFile(file),
            getMIMEType(file)
        )
        startActivity(intent)
    }

    private fun getMIMEType(file: File): String {
        var type = "*/*"
        val fName = file.name

        /* 取得扩展名 */
        val i = fName.lastIndexOf(".")
        if (i < 0) {
            return type
        }

        // The extension keeps its dot and is lowercased, so "Report.PDF" gives ".pdf" for the
        // table lookup.
        val end = fName.substring(i, fName.length).toLowerCase()
        if (end == "") {
            return type
        }

        /* 依扩展名的类型决定MimeType */
        for (i_Table in OpenFileActivity.MIME_MapTable.indices) {
            if (end == OpenFileActivity.MIME_MapTable[i_Table][0]) {
                type = OpenFileActivity.MIME_MapTable[i_Table][1]
            }
        }
        return type
    }

    private fun addPdfFragment() {
        val pdfFragment = PdfFragment.newInstance(filePath)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.pdfView, pdfFragment)
        ft.commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_file_show
    }
}
