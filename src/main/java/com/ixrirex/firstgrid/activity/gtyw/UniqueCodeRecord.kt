/*
 * Serializable value holding one record's ids, codes and unique code bean. UniqueCodeActivity
 * reads it from and returns it in an ArrayList intent extra.
 */
package com.ixrirex.firstgrid.activity.gtyw

import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB

import java.io.Serializable
import java.math.BigInteger

class UniqueCodeRecord : Serializable {
    var KWID : BigInteger? = null
    var SPID : BigInteger? = null
    var SPBH : String? = null
    var SPPHID : BigInteger? = null
    var SPPH : String? = null
    var isZDPH : Boolean = false
    var uniqueCode : KWSPGLB.UniqueCodeBean? = null
}
