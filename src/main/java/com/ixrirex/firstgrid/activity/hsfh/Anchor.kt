/*
 * Pairs a nullable string tag with an integer position that defaults to zero.
 */
package com.ixrirex.firstgrid.activity.hsfh

class Anchor (){
    //首字母
    var anchor: String? = null
    var position: Int = 0
}
