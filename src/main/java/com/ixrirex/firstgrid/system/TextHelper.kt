/*
 * StringBuilder and String extensions that build newline-separated "label：value" text from string
 * resources, showing "-" for blank values.
 */
package com.ixrirex.firstgrid.system

import android.content.Context
import android.text.TextUtils
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.NumberFormatUtils

fun StringBuilder.appendString(context: Context, resId: Int, content: String, isTime: Boolean = false, useYMD: Boolean = false) {
    // Empty content adds nothing, not even a newline, so skipped fields leave no blank lines.
    if (content.isNotEmpty()) {
        if (this.isNotEmpty()) {
            this.append("\n")
        }
        if (isTime) {
            var time: String
            // "0" or non-numeric content shows "-"; for example, content "abc" gives "Label：-".
            if (content != "0" && NumberFormatUtils.isNumber(content)) {
                time = if (useYMD) DateUtils.formatDate(content.toLong()) else DateUtils.formatDataTime(content.toLong())
            } else {
                time = "-"
            }
            // Full-width colons are removed from the resource label so exactly one separator
            // appears.
            append(String.format("%s：%s", context.getString(resId).replace("：", ""),time))
        } else {
            append(String.format("%s：%s", context.getString(resId).replace("：", ""), if (content == "null") "" else content))
        }
    }
}

fun String.getValue(): String {
    return if (TextUtils.isEmpty(this)) "-" else this
}
