/*
 * Supplies a factory that returns a new, empty, mutable list of PlatformBean entries.
 */
@file:JvmName("PlatformMessageActivityKt")

package com.ixrirex.firstgrid.activity.main.message

fun create(): List<PlatformBean> {
    return ArrayList()
}
