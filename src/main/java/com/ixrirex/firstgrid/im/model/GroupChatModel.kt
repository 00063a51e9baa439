/*
 * Holds a group chat's id, type, title, icon and member count, all as strings.
 */
package com.ixrirex.firstgrid.im.model

import com.ixrirex.firstgrid.model.BaseModel

data class GroupChatModel(
    val id: String,
    val type: String,
    val title: String,
    val icon: String,
    val memberCount: String
) : BaseModel<GroupChatModel>()
