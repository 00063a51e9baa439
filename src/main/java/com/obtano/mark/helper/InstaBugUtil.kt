/*
 * Exposes a bug-reporting setup API whose public methods all have empty bodies, so each call has
 * no effect and its arguments are ignored.
 */
package com.obtano.mark.helper

import android.app.Application
import com.obtano.common.instabug.UserInfo
import java.util.Locale

/**
 * getTypeTag returns the same tag whatever type value is passed.
 */
@Suppress("unused")
object InstaBugUtil {

    /**
     * 类型
     */
    private fun getTypeTag(type: Int) = "Air-Sale"

    @JvmStatic
    fun init(application: Application, type: Int) {
    }

    fun setCustomText() {
    }

    @JvmStatic
    fun setUserAttributeUserInfo(userInfo: UserInfo) {
    }

    @JvmStatic
    fun setUserAttributeEnvironment(baseUrl: String) {
    }

    @JvmStatic
    fun showBugReport() {
    }

    @JvmStatic
    fun setUIBySwitch(isEnable: Boolean) {
    }

    @JvmStatic
    fun setShakingThreshold(shakingThreshold: Int) {
    }


    @JvmStatic
    fun setEnable(isEnable: Boolean) {
    }

    @JvmStatic
    fun setLocale(locale: Locale) {
    }
}
