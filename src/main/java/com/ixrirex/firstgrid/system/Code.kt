/*
 * Holds the push-service app id and key as compile-time string constants.
 */
package com.ixrirex.firstgrid.system

const val PUSH_APP_ID = "YOUR_PUSH_APP_ID"
const val PUSH_APP_KEY = "YOUR_PUSH_APP_KEY"
