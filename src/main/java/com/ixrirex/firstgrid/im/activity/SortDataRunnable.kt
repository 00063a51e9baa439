package com.ixrirex.firstgrid.im.activity

import android.text.TextUtils

import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.ZZJGBMBModel
import com.ixrirex.firstgrid.model.ZZJGYHBModel

import java.math.BigInteger

/**
 * Builds the department tree and merges users into it, then posts the view update through
 * runOnUiThread.
 */
class SortDataRunnable(val activity: GroupChartMemberAddMemberActivity) : Runnable {

    override fun run() {
        // 整理成树状
        if(activity.bmbList != null) {
            activity.bmbList!!.forEach {
                // A null or zero parent id marks a root department. Roots are mapped by guid first
                // so the second pass can find them.
                if(it.fjbmid == null || it.fjbmid.compareTo(BigInteger.ZERO) == 0) {// 没有上级部门的是根部门
                    // 创建根部门
                    val itemBm = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>()
                    itemBm.data = it
                    activity.hierarchyTree.add(itemBm)
                    activity.bmbMap[it.guid.toString()] = itemBm
                }
            }

            activity.bmbList!!.forEach {
                if(it.fjbmid != null && it.fjbmid.compareTo(BigInteger.ZERO) != 0) {// 不是根部门，有上级部门
                    // The parent is found only if it was mapped earlier: as a root, or as a child
                    // seen before it in list order.
                    val superBm = activity.bmbMap[Util.objectTostring(it.fjbmid)]
                    if(superBm != null) {
                        if(superBm.childList == null) {
                            superBm.childList = ArrayList()
                        }

                        val itemBm = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>()
                        itemBm.data = it
                        superBm.childList.add(itemBm)

                        activity.bmbMap[it.guid.toString()] = itemBm
                    } else {// 上级部门尚未建立，只记录到映射中
                        val itemBm = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>()
                        itemBm.data = it

                        activity.bmbMap[it.guid.toString()] = itemBm
                    }
                }
            }
        }

        if(activity.yhbList != null) {
            // 整理成树状，合并到树状中
            activity.yhbList!!.forEach {
                // Reset for each user; true means the user is already a group member and is not
                // offered again.
                var isInActivity = false

                // A user with a null or zero department is treated as belonging to the root level.
                if(it.ssbm != null && it.ssbm.compareTo(BigInteger.ZERO) != 0) {
                    val model = activity.bmbMap[Util.objectTostring(it.ssbm)]

                    // A user whose department is not in the map is dropped.
                    if(model != null) {// 部门已存在
                        // 判断用户是否已在群成员中
                        if(activity.membersList != null && activity.membersList.size > 0) {
                            for (memberItem in activity.membersList) {
                                var s = Util.objectTostring(memberItem.getUserId())
                                // Member ids that are not all digits lose their first character
                                // before the guid compare, so "u123" matches guid 123.
                                if(!TextUtils.isDigitsOnly(s)) {
                                    s = s.substring(1)
                                }

                                if(s.equals(Util.objectTostring(it.guid))) {
                                    isInActivity = true
                                    break
                                }
                            }
                        }

                        if (!isInActivity) {// 判断用户不在群成员中
                            if(model.childList == null) {
                                model.childList = ArrayList()
                            }

                            val itemBm = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>()
                            itemBm.data = it

                            model.childList.add(itemBm)
                        } else {// 在群中
                            // 部门计数减一
                            val baseBeanTemp = model.data as ZZJGBMBModel.ZZJGBMBBean
                            if(baseBeanTemp.zsl > 0) {
                                baseBeanTemp.zsl -= 1
                            }
                        }
                    }
                } else {// 所属部门是根部门，直接判断否在群中

                    // 判断用户是否已在群成员中
                    if(activity.membersList != null && activity.membersList.size > 0) {
                        for (memberItem in activity.membersList) {
                            var s = Util.objectTostring(memberItem.getUserId())
                            if(!TextUtils.isDigitsOnly(s)) {
                                s = s.substring(1)
                            }

                            if(s.equals(Util.objectTostring(it.guid))) {
                                isInActivity = true
                                break
                            }
                        }
                    }

                    if(!isInActivity) {
                        val itemBm = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>()
                        itemBm.data = it

                        activity.allList.add(itemBm)
                    }
                }
            }
        }

        activity.allList.clear()
        activity.showList.clear()

        // Only the department tree is shown; each list gets the same root items.
        if(activity.hierarchyTree.size > 0) {
            activity.allList.addAll(activity.hierarchyTree)
            activity.showList.addAll(activity.hierarchyTree)

            activity.runOnUiThread(SortDataHideEmptyRunnable(this))
        } else {
            activity.runOnUiThread(SortDataShowEmptyRunnable(this))
        }
    }

}
