/*
 * Holds a search key in MutableLiveData: setKey sets it, which must happen on the main thread, and
 * observers read it through the read-only LiveData getter.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class CWDDSH001ViewModel: ViewModel() {
    val liveDataKey = MutableLiveData<String>()
    fun setKey(key: String) {
        liveDataKey.value = key
    }
    fun getLiveDataKeyReadOnly(): LiveData<String> {
        return liveDataKey
    }
}
