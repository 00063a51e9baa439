package com.ixrirex.firstgrid.activity.main.message

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The file attached to a platform message, as the message content JSON carries it: its download
 * url, the file name shown to the user and the extension that decides how it is shown ("pdf" opens
 * as a document, image extensions are shown inline). All are null when there is no attachment.
 */
@Parcelize
data class AttachmentBean(
    val url: String? = null,
    val fileName: String? = null,
    val extension: String? = null
) : Parcelable
