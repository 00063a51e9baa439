/*
 * Starts a runtime permission request from either a support FragmentActivity or a support
 * Fragment, and sends the result to the given callback.
 */
package com.obtano.mark.common.utils

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

object RxPermissionUtil {

    fun requestPermission(context: Any, onPermissionCallback: OnPermissionCallback<Boolean>, vararg permissions: String) {
        if (context is FragmentActivity) {
            RxPermissions(context)
                    .request(*permissions)
                    .subscribe(onPermissionCallback)
            return
        }

        if (context is Fragment) {
            RxPermissions(context)
                    .request(*permissions)
                    .subscribe(onPermissionCallback)
            return
        }

        // Any other context type, including a plain Context, fails here before anything is
        // requested.
        throw RuntimeException("RxPermissionUtil >> requestPermission >> context error")
    }
}
