/*
 * Contact entry that can be sent through a Parcel and that holds a selection state inside a group
 * tree. currentState uses 1 for unselected and 256 for selected. Only the four constructor fields
 * are written to the Parcel, so upGroup, parentId, company, currentState, show and phone come back
 * with their defaults.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.os.Parcel
import android.os.Parcelable

/**
 * 类ContactsBean的实现描述：联系人javabean
 */
data class ContactsBean(
    val id: String,
    val icon: String?,
    val name: String,
    val desc:String
    ) : Parcelable  {
    var upGroup: GroupBean? = null
    var parentId: String = "0"
    var company: String = ""
    var currentState: Int = 1
    var show: Boolean = true
    var phone : String = ""
    fun isUnSelect(): Boolean {
        return currentState == 1
    }

    fun isAllSelect(): Boolean {
        return currentState == 256
    }

    fun checked(checked: Boolean) {
        if (checked){
            currentState = 256
        }else{
            currentState = 1
        }
    }

    /**
     * Recomputes each ancestor group, from the nearest up to the root, from its child counts: 1
     * when none are selected, 256 when all are, 16 otherwise. Example: 2 of 3 children selected
     * gives 16. It stops at a null upGroup.
     */
    fun checkedParentState(upGroup: GroupBean?, checked: Boolean) {
        if (upGroup == null){
            return
        }
        if (upGroup.getChildSelectCount() == 0){
            upGroup.currentState = 1
        }else if (upGroup.getChildSelectCount() == upGroup.childCount){
            upGroup.currentState = 256
        }else{
            upGroup.currentState = 16
        }
        checkedParentState(upGroup.upGroup,checked)
    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(desc)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactsBean> = object
        : Parcelable.Creator<ContactsBean> {
            override fun createFromParcel(parcel: Parcel): ContactsBean {
                // Reads in the same order writeToParcel writes. Only icon may come back null.
                return ContactsBean(parcel.readString()!!,parcel.readString(),
                    parcel.readString()!!,parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContactsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
