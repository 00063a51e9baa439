/*
 * Caches the views of one file search-result row. They are looked up once when the holder is
 * built, so binding does not search the view tree again. SearchFileMsgAdapter fills them on bind
 * and attaches its tap handler to the container view.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixrirex.firstgrid_android.R

class SearchFileMsgSectionBodyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mIvHeadIcon = itemView.findViewById<ImageView>(R.id.iv_head_icon) // 头像
    /**
     * Text shown next to the avatar; the adapter puts the last two characters of the sender name
     * here.
     */
    val mTvHeadIcon = itemView.findViewById<TextView>(R.id.tv_head_icon)
    val mTvName = itemView.findViewById<TextView>(R.id.tv_name) // 名字
    val mTvTimestamp = itemView.findViewById<TextView>(com.ixrirex.firstgrid.R.id.tv_timestamp) // 时间
    val mTvFileName = itemView.findViewById<TextView>(R.id.tv_file_name) // 文件名字
    val mTvFileSize = itemView.findViewById<TextView>(R.id.tv_file_size) // 文件大小
    val mIvFile = itemView.findViewById<ImageView>(R.id.iv_file) // 文件
    val mViewContainer = itemView.findViewById<View>(com.ixrirex.firstgrid.R.id.view_container) // 点击整体事件view
}
