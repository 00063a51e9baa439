/*
 * Bundles a reassignable current company with mutable company and group chat lists and one fixed
 * group.
 */
package com.ixrirex.firstgrid.activity.main.contacts

data class ContactsPageBean(
        var currentCompanyBean: CompanyBean,
        val companyList: MutableList<CompanyBean>,
        val currentGroup: GroupBean,
        val groupChatBeans: MutableList<GroupChatBean>
        )
