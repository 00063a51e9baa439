/*
 * Holds REQUEST_SCAN_CODE, value 1, read through the interface's companion.
 */
package com.ixrirex.firstgrid.commontools

interface RequestCode {
    companion object {

        val REQUEST_SCAN_CODE = 1

    }
}
