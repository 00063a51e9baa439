/*
 * An immutable record of a file's display fields, in which only fileUrl may be null.
 */
package com.ixrirex.firstgrid.im.activity

data class FileBean (
        val fileUrl: String?,
        val name: String,
        val date: String,
        val fileName: String,
        val fileSize: String,
        val suffix: String
)
