/*
 * Abstract base that fixes the holder and bean type parameters of the item logic interface and
 * adds no members.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.support.v7.widget.RecyclerView

abstract class BusinessMessageItemLogicAbsImpl<T : RecyclerView.ViewHolder, E: BusinessMessageItemAbsBean>:BusinessMessageItemLogicI<T,E>
