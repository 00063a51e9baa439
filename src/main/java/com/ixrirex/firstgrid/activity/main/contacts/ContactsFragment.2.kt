package com.ixrirex.firstgrid.activity.main.contacts

fun currentPageData(): ContactsPageBean {
    // This one instance is passed to the page and also heads the company list, so a change to it
    // shows in both.
    val currentCompanyBean = CompanyBean(true, CompanyType.SERVICE, "杭州医疗机械平台有限公司", 102)
    return ContactsPageBean(
            currentCompanyBean,
            createCompanyListData(currentCompanyBean),
            createContactPageItembean(),
            mutableListOf(GroupChatBean(3, "", "群聊4"))
    )
}

fun createContactPageItembean(): GroupBean {
    val children = java.util.ArrayList<GroupChatBean>()
    // The group starts with an empty children list.
    return (GroupBean("0", "杭州医疗机械有限平台公司", children, null))
}

fun createCompanyListData(currentCompanyBean: CompanyBean): MutableList<CompanyBean> {
    val list = java.util.ArrayList<CompanyBean>()
    // The current company always comes first, and it is the only entry created with true.
    list.add(currentCompanyBean)
    list.add(CompanyBean(false, CompanyType.NONE, "杭州1", 1))
    list.add(CompanyBean(false, CompanyType.SERVICE, "杭州2", 2))
    list.add(CompanyBean(false, CompanyType.COMMON, "杭州3", 3))
    list.add(CompanyBean(false, CompanyType.COMMON, "杭州4", 4))
    return list
}

// 未选中
const val UNSELECT = 0x0001

// 部分群聊选中
const val PART_SELECT = 0x0010

// 全部群聊选中
const val ALL_SELECT = 0x0100
