/*
 * A Parcelable value holding date, title, time, desc, showMore and originTime, plus an attachment
 * that defaults to a newly constructed AttachmentBean.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlatformBean(
    val date: String,
    val title: String,
    val time: String,
    val desc: String,
    val showMore: Boolean,
    val attachment: AttachmentBean = AttachmentBean(),
    val originTime: String
) : Parcelable
