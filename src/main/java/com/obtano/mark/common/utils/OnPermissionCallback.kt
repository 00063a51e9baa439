/*
 * A permission result observer that only narrows BaseRequestCallback's type, adding no behavior.
 */
package com.obtano.mark.common.utils

abstract class OnPermissionCallback<T> : BaseRequestCallback<T>()
