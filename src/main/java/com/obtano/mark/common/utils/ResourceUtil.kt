/*
 * Gives static access to app resources, colors, drawables, dimensions, strings, screen size and
 * asset text through one shared application context. appContext must be assigned before any helper
 * runs, since every helper that is not given an explicit Context reads it.
 */
package com.obtano.mark.common.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

@Suppress("unused")
class ResourceUtil private constructor() {

    companion object {

        /**
         * Assigned from outside this class; reading it while it is unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
            @JvmStatic
            private fun getContext() = appContext

        @JvmStatic
        fun getResource(): Resources = getContext().resources

        @JvmStatic
        fun getColor(resId: Int, context: Context = getContext()) = ContextCompat.getColor(context, resId)

        @JvmStatic
        fun getDrawable(resId: Int, context: Context = getContext()) = ContextCompat.getDrawable(context, resId)

        /**
         * Returns the dimension converted to pixels for the current display metrics, as a float.
         */
        @JvmStatic
        fun getDimen(dimen: Int) = getResource().getDimension(dimen)

        @JvmStatic
        fun getString(resId: Int): String = getResource().getString(resId)

        @JvmStatic
        fun getStringArray(resId: Int) = getResource().getStringArray(resId)

        @JvmStatic
        fun getJson(fileName: String): String {
            // Lines are appended without separators, so a two-line asset holding "{" and "}"
            // yields "{}".
            val stringBuilder = StringBuilder()

            try {
                val assetinteral = getContext().assets
                val bufferedReader = BufferedReader(InputStreamReader(assetinteral.open(fileName)))
                var readLine: String? = bufferedReader.readLine()
                while (readLine != null) {
                    stringBuilder.append(readLine)
                    readLine = bufferedReader.readLine()
                }
                bufferedReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }

        /**
         * A call that passes only resId resolves to this overload rather than to the one with a
         * default context.
         */
        @JvmStatic
        fun getColor(resId: Int): Int {
            return ContextCompat.getColor(getContext(), resId)
        }

        @JvmStatic
        fun getDrawable(resId: Int): Drawable? {
            return ContextCompat.getDrawable(getContext(), resId)
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return ContextCompat.getDrawable(context, resId)
        }

        @JvmStatic
        fun getHeightPixels() = getResource().displayMetrics.heightPixels

        @JvmStatic
        fun getWidthPixels() = getResource().displayMetrics.widthPixels
    }
}
