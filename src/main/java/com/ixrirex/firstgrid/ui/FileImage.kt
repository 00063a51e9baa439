/*
 * Maps a file to an icon resource. It first checks the name's extension without regard to case. It
 * then checks the suffix of fileType, in all-lower or all-upper case only. Anything else falls
 * back to an unknown-file icon, which isUnKnown detects.
 */
package com.ixrirex.firstgrid.ui

import com.ixrirex.firstgrid.R

class FileImage {
    companion object {
        fun getFileImageResouce(fileName:String,fileType:String=""): Int {
            return if ( fileName.toLowerCase().endsWith(".doc") || fileName.toLowerCase().endsWith(".docx")) { //word 类型
                R.mipmap.word
            } else if (fileName.toLowerCase().endsWith(".xls") || fileName.toLowerCase().endsWith(".xlsx") || fileName.toLowerCase().endsWith(".xl")) {//excel
                R.mipmap.excel
            }
            else if (fileName.toLowerCase().endsWith(".pdf")) {//PDF
                R.mipmap.pdf
            }
            else if (fileName.toLowerCase().endsWith(".ppt") || fileName.toLowerCase().endsWith(".pptx")) {//PPT
                R.mipmap.ppt
            }
            else if ( fileType.endsWith("docx")||fileType.endsWith("DOCX")|| fileType.endsWith("doc")||fileType.endsWith("DOC")) { //word 类型
                R.mipmap.word
            }
            else if (fileType.endsWith("xlsx")||fileType.endsWith("XLSX")|| fileType.endsWith("xls")||fileType.endsWith("XLS")|| fileType.endsWith("xl")||fileType.endsWith("XL")) {//excel
                R.mipmap.excel
            }
            else if (fileType.endsWith("pdf")||fileType.endsWith("PDF")) {//PDF
                R.mipmap.pdf
            }
            else if (fileType.endsWith("pptx")||fileType.endsWith("PPTX")|| fileType.endsWith("ppt")||fileType.endsWith("PPT")) {//PPT
                R.mipmap.ppt
            }
            else {//未知
                R.mipmap.icon_unknow_file
            }
        }

        /**
         * True only for the fallback resource, so callers can tell that no known type matched.
         */
        fun isUnKnown(imageRes:Int):Boolean{
            return imageRes==R.mipmap.icon_unknow_file
        }
    }


}
