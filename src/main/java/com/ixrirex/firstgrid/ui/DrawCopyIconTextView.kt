/*
 * Text view that, after its text is drawn, finds the first laid-out line starting with the
 * logistics-number label. It stores the text after that line's first colon in logisticNum and
 * draws a copy icon just past the line's measured width. The show field records whether such a
 * line was found on the last draw. Callers should read show and logisticNum only after the view
 * has drawn.
 */
package com.ixrirex.firstgrid.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class DrawCopyIconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : FGTextView(context, attrs, def) {

    val mPaint = Paint()

    var mIcon: Drawable? = null
    var show = false
    var logisticNum = ""

    init {
        mIcon = ContextCompat.getDrawable(context, R.mipmap.icon_copy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = this.layout

        /**
         * 得到该String 有多少行可显示
         */
        val count = layout.lineCount


        val textString = layout.text.toString()

        for (i in 0 until count) {
            val start = layout.getLineStart(i)
            val end = layout.getLineEnd(i)
            val line = textString.substring(start, end)
            if (line.startsWith(context.getString(R.string.logisticsNum))) {
                // This takes the trimmed text after the first ASCII colon; with no colon, indexOf
                // is -1 and the whole line is kept.
                logisticNum = line.substring(line.indexOf(':') + 1, line.length).trim()
                val bounds = Rect()
                layout.getLineBounds(i, bounds)

                mPaint.textSize = textSize
                val measureText = mPaint.measureText(line)
                // The icon's left edge is clamped to the line's right bound, so it starts inside
                // the layout even when the measured text is wider.
                val end = kotlin.math.min(measureText, bounds.right.toFloat())
                mIcon?.setBounds(end.toInt(), bounds.top, end.toInt() + (mIcon?.minimumWidth
                        ?: 0), bounds.top + (mIcon?.minimumHeight ?: 0))
                mIcon?.draw(canvas)
                show = true
                // Only the first matching line gets an icon, and show stays true.
                return
            }
        }
        show = false
    }
}
