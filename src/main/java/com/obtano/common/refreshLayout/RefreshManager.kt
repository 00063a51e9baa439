/*
 * Keeps one process-wide AppType, null until setAppType runs, for later reads through getAppType.
 */
package com.obtano.common.refreshLayout

import com.obtano.common.AppType

object RefreshManager {

    private var appType: AppType? = null


    fun setAppType(appType: AppType) {
        this.appType = appType
    }

    fun getAppType(): AppType? {
        return appType
    }
}
