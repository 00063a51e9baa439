/*
 * GroupBean is one node of a tree of groups and contacts that is built from a flat list of records
 * and then used for selection. refreshThisGroup and loopQueue build the tree from a queue.
 * initUpGroup must run next: it sets parent links and company, and it fills childCount. sortPinYin
 * orders the tree. checked pushes a selection state down the tree, and checkedParentState
 * recomputes ancestor states by comparing getChildSelectCount with childCount, so it gives wrong
 * states until initUpGroup has run. The node parcels itself recursively, and a flag bit stops
 * children from writing their parent back.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell
import com.ixrirex.firstgrid.model.GJModel008Modification
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

/**
 * Parcel order is id, groupName, a 1/0 flag with size and items for groupBeans, the same for
 * contacts, then a flag and upGroup. currentState, company, parentId, realLevel, childCount and
 * show are not written, so they come back with their defaults. A group written in its upGroup's
 * groupBeans writes flag 0 for upGroup, and reading sets it back to the group that holds it.
 */
data class GroupBean(var id: String, var groupName: String,var groupBeans: MutableList<GroupBean>?, var contacts: MutableList<ContactsBean>?, var upGroup: GroupBean? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBean> = GroupBean.Creator()

        /**
         * Flag bit passed to each child's writeToParcel so the child skips writing upGroup;
         * without it, child and parent would write each other endlessly.
         */
        private const val WRITE_IN_UP_GROUP = 0x10000
    }

    class Creator : Parcelable.Creator<GroupBean> {
        override fun createFromParcel(parcel: Parcel): GroupBean {
            // Reads fields in exactly the order writeToParcel writes them, recursing for nested
            // groups; children come back with upGroup null and are relinked to this instance
            // afterwards.
            return GroupBean(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<GroupBean>(size).apply {
                        repeat(size) {
                            add(GroupBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ContactsBean>(size).apply {
                        repeat(size) {
                            add(ContactsBean.CREATOR.createFromParcel(parcel) as ContactsBean)
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    // A top-level upGroup is read as a full parent, whose own groupBeans hold a
                    // separate copy of this group rather than this instance.
                    GroupBean.CREATOR.createFromParcel(parcel)
                } else null
            ).apply { groupBeans?.forEach { it.upGroup = this } }
        }

        override fun newArray(size: Int): Array<GroupBean?> {
            return arrayOfNulls(size)
        }
    }

    //未选中/部分选中/全选中
    var currentState = 1 //1/16/256

    /**
     * Set to the root record's name by refreshThisGroup and copied down to every descendant by
     * initUpGroup.
     */
    var company: String =""

    /**
     * "0" marks the root record in refreshThisGroup.
     */
    var parentId: String = "0"

    /**
     * Depth from loopQueue: 0 for the root's direct subgroups, 1 below them, and so on.
     */
    var realLevel = 0

    /**
     * Total contacts in the whole subtree, not counting groups; for example, 2 own contacts plus a
     * subgroup with 3 gives 5.
     */
    var childCount = 0

    var show = true

    fun isUnSelect() = currentState == 1

    fun isPartSelect() = currentState == 16

    fun isAllSelect() = currentState == 256

    /**
     * Depth first, it returns the subtree's contact count, which each parent adds to its own.
     */
    fun initUpGroup():Int{
        var number = 0
        groupBeans?.forEach {
            it.upGroup = this
            it.company = company
            number += it.initUpGroup()
        }
        contacts?.forEach {
            it.upGroup = this
            it.company = company
        }
        number += contacts?.size ?: 0
        childCount = number
        Logger.e("groupName:$groupName number:$number")
        return number
    }

    /**
     * 将子集的数据映射到一级中(自身)
     */
    fun calculateChildToTop(){
        // Descendant contacts are appended, not moved: they stay in their subgroups too, and a
        // second call appends them again. Contacts nested deeper in each subgroup come before that
        // subgroup's own contacts.
        val chileList = arrayListOf<ContactsBean>()
        chileList.addAll(loopGroupBean(groupBeans))
        if (contacts == null) {
            contacts = arrayListOf()
        }
        contacts?.addAll(chileList)
    }

    private fun loopGroupBean(pGroupBeans: List<GroupBean>?):List<ContactsBean>{
        val chileList = arrayListOf<ContactsBean>()
        pGroupBeans?.forEach {
            chileList.addAll(loopGroupBean(it.groupBeans))
            it.contacts?.let { contactsBeans ->
                chileList.addAll(contactsBeans)
            }
        }
        return  chileList
    }

    /**
     * Builds the path from the root, for example "Root(5) > Sales(2)"; the counts are zero unless
     * initUpGroup has run.
     */
    fun getAllGroupName(): CharSequence = StringBuilder().apply {
        upGroup?.let {
            append(String.format("%s", it.getAllGroupName()))
            append(" > ")
        }
        append(String.format("%s(%s)", groupName, childCount.toString()))
    }.toString()

    /**
     * 以父ID为0的节点作为自身，再由剩余数据构建下级
     */
    fun refreshThisGroup(bmyhb:List<GJModel008Modification.BMYHBEntity>){
        // Takes the first record whose parent is "0" as this node and removes it from the queue;
        // other records are rotated to the tail. If none is found within one pass, id stays
        // unchanged.
        val llQueue = LinkedList<GJModel008Modification.BMYHBEntity>()
        bmyhb.forEach {
            llQueue.offer(it)
        }
        val size =  llQueue.size
        var count = 0
        // Bounding by the starting size stops the search after one full pass.
        while (llQueue.peekFirst() != null && count < size){
            count ++
            val peekFirst = llQueue.pollFirst()
            //父ID不是0的对象放回队尾
            if (peekFirst.parent != "0"){
                llQueue.offer(peekFirst)
            }else{
                groupName = peekFirst.name
                company = peekFirst.name
                id = peekFirst.id.toString()
                parentId = peekFirst.parent
                break
            }
        }
        // Builds the rest of the tree under this node from whatever records remain.
        loopQueue(llQueue,id,this,0)
    }

    /**
     * 取出父ID为matchId的对象挂到upGroup下，id含"@"的作为分组并递归构建，其余作为联系人
     */
    private fun loopQueue(queue: LinkedList<GJModel008Modification.BMYHBEntity>, matchId: String, upGroup: GroupBean, level: Int){
        // Records whose parent is matchId are removed from the shared queue. Ids containing "@"
        // become groups, and the recursive call removes their descendants before this pass goes
        // on. Records that never match any parent stay in the queue and are attached nowhere.
        val size = queue.size
        var count = 0
        val pGBL = arrayListOf<GroupBean>()
        val cBL = arrayListOf<ContactsBean>()
        // The count is bounded by the starting size even though recursion shrinks the queue; any
        // extra polls only re-queue records that don't match.
        while (queue.peek() != null && count < size){
            count ++
            val third = queue.poll()
            //父ID与matchId匹配的对象
            if (third.parent == matchId){
                if (third.id.toString().contains("@")){
                    GroupBean(third.id.toString(),third.name,null,null).apply {
                        parentId = third.parent
                        realLevel = level
                        pGBL.add(this)
                        loopQueue(queue,third.id.toString(),this,level+1)
                    }
                }else{
                    // A null zw becomes an empty string, and a null sjhm gives an empty phone.
                    ContactsBean(third.id.toString(),null,third.name,third.zw?.toString() ?: "").apply {
                        parentId = third.parent
                        phone = third.sjhm ?: ""
                        cBL.add(this)
                    }
                }
            }else{
                //父亲的key是别的
                queue.add(third)
            }
        }
        // Replaces the lists with new ones, empty rather than null when nothing matched; upGroup
        // links are left for initUpGroup.
        upGroup.groupBeans = pGBL
        upGroup.contacts = cBL
    }

    /**
     * 按拼音排序(自身及下级分组)
     * 先排数字，再排拼音，#符号排最后。
     */
    fun sortPinYin(){
        // Compares only the uppercased pinyin of each name's first character. A "#" category from
        // getLetter sorts last, and a "0~9" category sorts first. Anything else compares
        // case-insensitively, so names whose first characters give the same pinyin compare equal
        // and keep their order, because Collections.sort is stable.
        groupBeans?.apply {
            Collections.sort(this, object : Comparator<GroupBean>{
                override fun compare(o1: GroupBean, o2: GroupBean): Int {
                    var str1 = ""
                    if (!TextUtils.isEmpty(o1.groupName)) {
                        str1 = Cn2Spell.getPinYin(o1.groupName.substring(0, 1)).uppercase(Locale.getDefault())
                    }
                    val letter1 = Cn2Spell.getLetter(str1)
                    var str2 = ""
                    if (!TextUtils.isEmpty(o2.groupName)) {
                        str2 = Cn2Spell.getPinYin(o2.groupName.substring(0, 1)).uppercase(Locale.getDefault())
                    }
                    val letter2 = Cn2Spell.getLetter(str2)
                    return when {
                        letter1 == "#" && letter2 != "#" -> {
                            1
                        }
                        letter1 != "#" && letter2 == "#" -> {
                            -1
                        }
                        letter1 == "0~9" && letter2 != "0~9" -> {
                            -1
                        }
                        letter1 != "0~9" && letter2 == "0~9" -> {
                            1
                        }
                        else -> {
                            //注意ABDC的情况，只要不一样就排序 相等的情况 比较不相等字符来获选是否排序 起始坐标保持一致
                            str1.compareTo(str2, true)
                        }
                    }
                }
            })
        }

        // Same ordering rules, applied to contact names.
        contacts?.apply {
            Collections.sort(this,object : Comparator<ContactsBean>{
                override fun compare(o1: ContactsBean, o2: ContactsBean): Int {
                    var str1 = ""
                    if (!TextUtils.isEmpty(o1.name)) {
                        str1 = Cn2Spell.getPinYin(o1.name.substring(0, 1)).uppercase(Locale.getDefault())
                    }
                    val letter1 = Cn2Spell.getLetter(str1)
                    var str2 = ""
                    if (!TextUtils.isEmpty(o2.name)) {
                        str2 = Cn2Spell.getPinYin(o2.name.substring(0, 1)).uppercase(Locale.getDefault())
                    }
                    val letter2 = Cn2Spell.getLetter(str2)
                    return when {
                        letter1 == "#" && letter2 != "#" -> {
                            1
                        }
                        letter1 != "#" && letter2 == "#" -> {
                            -1
                        }
                        letter1 == "0~9" && letter2 != "0~9" -> {
                            -1
                        }
                        letter1 != "0~9" && letter2 == "0~9" -> {
                            1
                        }
                        else -> {
                            //注意ABDC的情况，只要不一样就排序 相等的情况 比较不相等字符来获选是否排序 起始坐标保持一致
                            str1.compareTo(str2, true)
                        }
                    }
                }

            })
        }
        // Subgroups are sorted after this level, so the whole subtree ends up ordered.
        groupBeans?.forEach {
            it.sortPinYin()
        }
    }

    /**
     * 设置选中状态，并同步到所有下级
     */
    fun checked(checked:Boolean){
        // Changes only this subtree; ancestors stay stale until checkedParentState is called with
        // this node's upGroup.
        currentState = if (checked){
            256
        }else{
            1
        }
        groupBeans?.forEach {
            it.checked(checked)
        }
        contacts?.forEach {
            it.checked(checked)
        }
    }

    /**
     * 通过往上的递归来进行数量的比较
     */
    fun checkedParentState(upGroup:GroupBean?,checked: Boolean){
        // With childCount 5, 0 selected gives 1, 5 gives 256 and 2 gives 16; it then repeats for
        // each ancestor up to the root.
        if (upGroup == null) return
        if (upGroup.getChildSelectCount() == 0){
            upGroup.currentState = 1
        }else{
            if (upGroup.getChildSelectCount() == upGroup.childCount){
                upGroup.currentState = 256
            }else{
                upGroup.currentState = 16
            }
        }
        checkedParentState(upGroup.upGroup,checked)
    }

    /**
     * 下级子状态寻找数量
     */
    fun getChildSelectCount():Int{
        // Only contacts in state 256 are counted; a group's own state adds nothing.
        var count = 0
        groupBeans?.forEach {
            count += it.getChildSelectCount()
        }
        contacts?.forEach {
            if (it.currentState == 256) {
                count++
            }
        }
        return count
    }

    /**
     * 下级子状态寻找选中数据集合
     */
    fun getChildSelectList():Set<String>{
        // Ids are collected into a set, so a contact id found in two subgroups appears once here
        // but adds two to getChildSelectCount.
        val selectList  = mutableSetOf<String>()
        groupBeans?.apply {
            forEach {
                selectList.addAll(it.getChildSelectList())
            }
        }
        contacts?.apply {
            forEach {
                if (it.currentState == 256){
                    selectList.add(it.id)
                }
            }
        }
        return selectList
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * upGroup is compared by id only, since comparing it in full would recurse back through its
     * groupBeans into this node. Children are compared by list equality, which recurses downward.
     * Selection and layout fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupBean) return false

        if (id != other.id) return false
        if (groupName != other.groupName) return false
        if (groupBeans != other.groupBeans) return false
        if (contacts != other.contacts) return false
        if (upGroup?.id != other.upGroup?.id) return false

        return true
    }

    /**
     * Uses the same fields as equals, with upGroup again reduced to its id.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + (groupBeans?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + (upGroup?.id?.hashCode() ?: 0)
        return result
    }

    /**
     * Child groups get WRITE_IN_UP_GROUP; contacts get flag 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(groupName)
        if (groupBeans != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupBeans!!.size)
            groupBeans!!.forEach {
                it.writeToParcel(parcel, WRITE_IN_UP_GROUP)
            }
        } else {
            parcel.writeInt(0)
        }

        if (contacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(contacts!!.size)
            contacts!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // Written only when this call did not come from the parent's loop. The parent is written
        // with flags 0, so its own ancestors, and its groupBeans including this group, are written
        // too.
        if (upGroup != null && (flags and WRITE_IN_UP_GROUP) == 0) {
            parcel.writeInt(1)
            upGroup!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

}
