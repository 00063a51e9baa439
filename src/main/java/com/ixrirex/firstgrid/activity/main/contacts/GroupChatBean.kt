/*
 * Immutable row model for one group chat: its id, icon and name.
 */
package com.ixrirex.firstgrid.activity.main.contacts

data class GroupChatBean(val id: Int, val icon: String, val name: String)
