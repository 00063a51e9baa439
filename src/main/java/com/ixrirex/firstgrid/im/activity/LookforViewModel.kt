/*
 * Holds the state the history-search pages share: the search key and the current page index, a
 * LookforType ordinal. The setters write the mutable fields, and the read-only properties expose
 * them to observers.
 */
package com.ixrirex.firstgrid.im.activity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * 类的作用：查找聊天记录的viewmodel
 */
class LookforViewModel : ViewModel() {
    val selected = MutableLiveData<String>()
    val itemIndex = MutableLiveData<Int>()

    fun setKey(key: String) {
        selected.value = key
    }

    val key: LiveData<String>
        get() = selected

    fun setCurrentItem(ordinal: Int) {
        // Assigning value must happen on the main thread; each active observer then receives the
        // new index.
        itemIndex.value = ordinal
    }

    val currentItem: LiveData<Int>
        get() = itemIndex
}
