/*
 * Declares a single back-press callback that returns a Boolean result.
 */
package com.cyvirel.base

interface IActivityBackPressed {
    fun onActivityBackPressed(): Boolean
}
