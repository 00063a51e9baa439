/*
 * Reports which product flavor the build was made with by comparing BuildConfig.FLAVOR to fixed
 * names. @JvmStatic lets Java call these statically.
 */
package com.ixrirex.firstgrid.system

import com.ixrirex.firstgrid.BuildConfig

class VersionUtil {
    companion object {
        @JvmStatic
        fun isFlavorNormal(): Boolean {
            return BuildConfig.FLAVOR == "normal"
        }
        @JvmStatic
        fun isFlavorService(): Boolean {
            return BuildConfig.FLAVOR == "service"
        }

    }
}
