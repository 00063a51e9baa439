/*
 * Displays a local document file inside a Tencent TBS reader view. newInstance stores the path in
 * the arguments, and onViewCreated reads it back, creates the reader view in fl_container and then
 * opens the file; this order is needed because displayFile uses the view. Missing arguments or a
 * missing file leave the container empty, and a failed preOpen shows a short toast. onDestroy
 * stops the reader.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obtano.mark.common.utils.ToastUtils
import com.tencent.smtt.sdk.TbsReaderView
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.commontools.ExtraCode
import kotlinx.android.synthetic.main.frag_container.*
import java.io.File

class PdfFragment : LocalBaseFragment(), TbsReaderView.ReaderCallback {

    override fun getLayoutId(): Int {
        return R.layout.frag_container
    }

    /**
     * This method is required by ReaderCallback; any action the reader reports is ignored.
     */
    override fun onCallBackAction(actionCode: Int?, data: Any?, extra: Any?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filePath = arguments?.getString(ExtraCode.FILE_PATH) ?: return
        initViews()
        initDoc(filePath)
    }

    private var mTbsReaderView: TbsReaderView? = null
    /**
     * A temp folder under the external storage root, which is handed to the reader as tempPath.
     */
    private val tbsReaderTemp: String = Environment.getExternalStorageDirectory().toString() + "/" + "TbsReaderTemp";

    private fun initViews() {
        mTbsReaderView = TbsReaderView(activity, this)
        fl_container.addView(mTbsReaderView, FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    private fun initDoc(absFilePath: String) {
        // The split keeps the slash on the file name, so concatenating the two parts rebuilds the
        // full path. For example, "/sdcard/doc/a.pdf" gives the path "/sdcard/doc" and the name
        // "/a.pdf".
        val start = absFilePath.lastIndexOf("/")
        val end = absFilePath.length
        val fileName = absFilePath.substring(start, end)
        val filePath = absFilePath.substring(0, start)

        if (File(filePath + fileName).exists()) {
            displayFile(filePath, fileName)
        }
    }

    private fun displayFile(filePath: String, fileName: String) {
        //增加下面一句解决没有TbsReaderTemp文件夹存在导致加载文件失败
        val dir = File(tbsReaderTemp)
        if (!dir.exists()) dir.mkdir()
        val bundle = Bundle()
        bundle.putString("filePath", filePath + fileName)
        bundle.putString("tempPath", tbsReaderTemp)
        // preOpen is given the file extension. If the view is null, the result is false and the
        // toast is shown.
        val result = mTbsReaderView?.preOpen(getFileType(fileName), false) ?: false
        if (result) {
            mTbsReaderView?.openFile(bundle)
        } else {
            ToastUtils.showShort(activity, "load failed" + "")
        }
    }

    /**
     * Returns the text after the last dot: "/a.pdf" gives "pdf" and "/a.tar.gz" gives "gz", while
     * an empty name or one with no dot gives "".
     */
    private fun getFileType(paramString: String): String {
        return when {
            TextUtils.isEmpty(paramString) -> ""
            paramString.lastIndexOf('.') <= -1 -> ""
            else -> paramString.substring(paramString.lastIndexOf('.') + 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTbsReaderView?.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance(filePath: String): Fragment {
            val fragment = PdfFragment()
            val bundle = Bundle()
            bundle.putString(ExtraCode.FILE_PATH, filePath)
            fragment.arguments = bundle
            return fragment
        }
    }
}
