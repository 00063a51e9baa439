/*
 * Named string keys, read through the interface's companion as ExtraCode.X. Each value equals its
 * constant's own name, except EXTRA_SCAN_CODE, which maps to the lowercase "scan_code".
 */
package com.ixrirex.firstgrid.commontools

interface ExtraCode {
    companion object {
        val TYPE = "TYPE"

        val EXTRA_SCAN_CODE = "scan_code"

        val FILE_PATH = "FILE_PATH"

        val GROUP_NAME = "GROUP_NAME"

        val CODE = "CODE"

        val ORDER_NUMBER = "ORDER_NUMBER"

        val CONVERSATION_ID = "CONVERSATION_ID"

        val ORDER_ID = "ORDER_ID"

        val DISTRIBUTION_ORDER_ID = "DISTRIBUTION_ORDER_ID"

        val ACTION = "ACTION"

        val CREATE_TIME = "CREATE_TIME"

        val ID = "ID"

        val MARK = "MARK"

        val READ = "READ"

        val MAP = "MAP"

        val PHONE = "PHONE"

        val NAME = "NAME"

        val DDBID = "DDBID"

        val YWLXID = "YWLXID"

        val ORDER_TYPE = "ORDER_TYPE"
    }

}
