/*
 * Handles the success of a first request by starting a second one, chosen by the from value of the
 * SPHK001 screen. Every branch sends the screen's paramMap2 and passes this callback on to the
 * next one, so that callback can reach the screen through sphk. onFailure is not overridden, and
 * onSuccess does not call super.
 */
package com.ixrirex.firstgrid.activity.sphk

import com.orhanobut.logger.Logger
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.network.ABSHttpCallback

class RightClickCallback(val sphk: SPHK001, val ddid: String) : ABSHttpCallback() {
    val host: SPHK001 get() = sphk
    override fun onSuccess(data: Any?) {
        Logger.d(data)
        // A from value that matches none of the five constants starts no request, so nothing more
        // happens.
        when (sphk.from) {
            SPHK001.CKFH002_1 -> {
                CRKNet.churukufuhe(sphk.paramMap2, null, CkfhShouShuBackCallback(this))
            }
            SPHK001.CKFH002_2 -> {
                CRKNet.churukufuhe(sphk.paramMap2, null, CkfhPuTongBackCallback(this))
            }
            SPHK001.WLFH003 -> {
                WLNet.xinJianWuLiuDanWithParams(sphk.paramMap2, null, WlfhBackCallback(this))
            }
            SPHK001.BHCK002 -> {
                CRKNet.shengchengChukuDan(sphk.paramMap2, null, BhckBackCallback(this))
            }
            SPHK001.SSPH002 -> {
                CRKNet.shengchengChukuDan(sphk.paramMap2, null, SsphBackCallback(this))
            }
        }
    }
}
