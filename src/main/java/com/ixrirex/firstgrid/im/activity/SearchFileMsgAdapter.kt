/*
 * Shows file-message search results grouped into date sections: each SearchFileBean in the list
 * becomes one section, with a date header and one row per file in its inner list. Section and row
 * counts come straight from these lists, and there are no footers and no top header. Tapping a row
 * opens the downloaded copy in PlatformFileShowActivity if it already exists on disk. Otherwise it
 * downloads the file through FileDownLoadHelper and opens it once the download succeeds.
 */
package com.ixrirex.firstgrid.im.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.obtano.common.widget.sectionRecycler.FooterHolder
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.PlatformFileShowActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.utils.FileDownLoadHelper
import com.ixrirex.firstgrid.ui.FileImage

import java.io.File

class SearchFileMsgAdapter(val context: Context, val list: List<SearchFileBean>) :
    SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, SearchFileMsgSectionHeaderHolder, SearchFileMsgSectionBodyHolder, RecyclerView.ViewHolder, FooterHolder>() {

    /**
     * Created lazily from the adapter's context on first use, then shared by both view-holder
     * factories.
     */
    val mInflater by lazy { LayoutInflater.from(context) }

    override fun getSectionCount(): Int = list.size
    /**
     * The row count is the size of that group's inner list, so the bound positions always index it
     * directly.
     */
    override fun getItemCountForSection(section: Int): Int = list[section].list.size
    override fun hasFooterInSection(section: Int): Boolean = false
    override fun hasHeader(): Boolean = false


    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): SearchFileMsgSectionHeaderHolder {
        val view = mInflater.inflate(R.layout.item_section_header_search_photo, parent, false)
        return SearchFileMsgSectionHeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SearchFileMsgSectionBodyHolder {
        val view = mInflater.inflate(R.layout.item_section_body_search_file, parent, false)
        return SearchFileMsgSectionBodyHolder(view)
    }


    override fun onBindSectionHeaderViewHolder(holder: SearchFileMsgSectionHeaderHolder?, section: Int) {
        val bean = list[section]
        holder?.mTimeStamp?.text = bean.date
    }

    override fun onBindItemViewHolder(holder: SearchFileMsgSectionBodyHolder?, section: Int, position: Int) {
        val bean = list[section].list[position]
        // Both avatar views are set visible on every bind because holders are recycled between
        // rows.
        holder?.mIvHeadIcon?.visibility = View.VISIBLE
        holder?.mTvHeadIcon?.visibility = View.VISIBLE
        // The avatar text is the last two characters of the sender name, e.g. "Wang" gives "ng",
        // while a name of two characters or fewer, such as "Li", is shown whole.
        val item_head_icon = if (bean.name.length > 2) bean.name.substring(bean.name.length - 2, bean.name.length) else bean.name
        holder?.mTvHeadIcon?.text = item_head_icon
        holder?.mTvName?.text = bean.name
        holder?.mTvTimestamp?.text = bean.date
        holder?.mTvFileName?.text = bean.fileName
        holder?.mTvFileSize?.text = bean.fileSize
        // The icon resource is picked from the file name alone; the click handler reuses it to
        // skip files of unknown type.
        val resource = FileImage.getFileImageResouce(bean.fileName)
        Glide.with(context)
            .load(resource)
            .into(holder?.mIvFile!!)
        holder?.mViewContainer?.rxClick {
            // unknow 类型不处理
            if (FileImage.isUnKnown(resource)) return@rxClick
            // If a download for this URL is already running, the tap only shows the toast and
            // returns, so no second download starts.
            val invalid = FileDownLoadHelper.getInstance().isRunning(context, bean.fileUrl)
            ToastUtils.showShort(context, "opening")
            if (invalid) return@rxClick
            // The file path where the helper keeps a finished download for this URL; whether that
            // file exists decides between opening it now and downloading it first.
            val destFilePath = FileDownLoadHelper.getSuccessFilePath(context, bean.fileUrl)
            val file = File(destFilePath)
            if (file.exists()) {
                val intent = Intent(context, PlatformFileShowActivity::class.java)
                intent.putExtra(ExtraCode.FILE_PATH, destFilePath)
                context.startActivity(intent)
            } else {
                downloadAndOpen(bean)
            }
        }
    }

    /**
     * Starts a download through the shared helper and opens the viewer with the path that
     * onSuccess reports; progress and error callbacks do nothing here.
     */
    fun downloadAndOpen(fileBean: FileBean) {
        FileDownLoadHelper.getInstance().download(
            context,
            fileBean.fileUrl,
            true,
            object : FileDownLoadHelper.TaskCallback {
                override fun onSuccess(downloadFilePath: String) {
                    val intent = Intent(context, PlatformFileShowActivity::class.java)
                    intent.putExtra(ExtraCode.FILE_PATH, downloadFilePath)
                    context.startActivity(intent)
                }

                override fun onProgress(
                    tempFilePath: String,
                    fileSize: Long,
                    downSize: Long,
                    percent: Int
                ) {
                }

                override fun onError(errorCode: FileDownLoadHelper.ErrorCode, message: String) {
                }
            })
    }
}
