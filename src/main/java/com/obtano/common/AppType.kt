/*
 * Lists the three app variants, with no data or behavior.
 */
package com.obtano.common

enum class AppType {
    AIR_READ,
    AIR_BLACK,
    PRO
}
