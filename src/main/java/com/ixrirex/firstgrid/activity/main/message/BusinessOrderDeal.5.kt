package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.model.tablemodel.YWPTB
import com.ixrirex.firstgrid.ui.BaseActivity

class BusinessOrderDeal {
	companion object {
		/**
		 * The caller shows a progress indicator first. Every path below closes it, except the two
		 * searches, which leave it open and pass baseActivity to their callbacks.
		 */
		fun DDZDComplete(baseActivity: BaseActivity,
						 orderStatus: String, ddb: DDB) {
			//判断一下这个订单是不是当前执行单位的订单，
			// 如果是则判断是不是有行业的权限，如果有提供审核接口
			// 如果没有行业权限提示，您没有权限处理该订单
			val userOrgID: String = "" + PreferenceController.getPreferenceZZJGID()
			val shjxID = Util.objectTostring(ddb.shjxsid)
			val isCurrentOrg: Boolean = shjxID.equals(userOrgID)
			val isDDTG = Util.objectTostring(ddb.sftg)
			val isDDXYSTG = Util.objectTostring(ddb.xysftg)
			val isForRecycle = ddb.ddlx.equals("2") //是否是为可回收物

			// Approval is checked before xysftg. Recycle orders (ddlx "2") skip both checks and
			// fall to the last branch whatever their status.
			if (!isForRecycle && isDDTG.equals("1")) { //订单已审核通过
				// An approved order that belongs to the user's own organization just closes the
				// progress, with no message.
				if (!isCurrentOrg) {
					ToastUtils.showShort(
						baseActivity,
						baseActivity.getString(R.string.order_not_your_or_done)
					)
				}
				baseActivity.closeProgress()
			} else if (!isForRecycle && isDDXYSTG.equals("1")) {
				if (isCurrentOrg) {
					// Only type "1" is searched here. Type "5" closes quietly, and any other type
					// is reported as not the user's.
					if (ddb.ddlx.equals("1")) { //对订单进行审核
						// Permissions come from YWPT003Fragment's shared list, so while that list
						// is empty every user gets the no-permission message.
						val ywptDetailCategoryAllList: List<YWPTB> =
							YWPT003Fragment.ywptDetailCategoryAllList
						var havePermission = false
						if (ywptDetailCategoryAllList.size == 0) {
							ToastUtils.showShort(
								baseActivity,
								baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
							)
							baseActivity.closeProgress()
							return
						} else {
							//查询是否有订单审核权限
							for (ywptb in ywptDetailCategoryAllList) {
								val itemCode = Util.objectTostring(ywptb.code)
								if (itemCode.equals("10008")) {//有订单审核的权限
									havePermission = true
									break
								}
							}
							if (!havePermission) {
								ToastUtils.showShort(
									baseActivity,
									baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
								)
								baseActivity.closeProgress()
								return
							} else {
								//查询对应的订单，然后在回调逻辑中对订单进行审核。
								val pageInfo: MutableMap<String, String> = HashMap<String, String>()
								// One row on one page is enough, since the search filters by this
								// order's DDID.
								pageInfo.put("PageSize", "" + 1)
								pageInfo.put("Page", "" + 1)
								pageInfo.put("SortBy", "default")
								pageInfo.put("SortOrder", "desc")

								val condition_map = HashMap<String, Any>()
								condition_map.put("state", "0")
								val ddlxList = ArrayList<String>()
								val ddlxValue = ddb.ddlx
								ddlxList.add(ddlxValue)
								val ddItemMap = HashMap<String, Any>()
								ddItemMap.put("DDLX", ddlxList)
								val ddID = ddb.guid
								ddItemMap.put("DDID", ddID.toString())
								condition_map.put("dd_condition", ddItemMap)
								val otherCondition = Any()
								condition_map.put("other_condition", otherCondition)

								BHCGNet.SearchNeedPageItem(
									condition_map,
									null,
									pageInfo,
									true,
									DDZDCompleteCallbackOne(baseActivity)
								)
								return;//请求将会在其他的地方中关闭，而不在此地进行关闭
							}
						}
					} else if (ddb.ddlx.equals("5")) {
						baseActivity.closeProgress() //关闭在外部开启的进度条
					} else {
						ToastUtils.showShort(
							baseActivity,
							baseActivity.getString(R.string.order_not_your_or_done)
						)
						baseActivity.closeProgress()
					}
					return
				} else {
					ToastUtils.showShort(
						baseActivity,
						baseActivity.getString(R.string.order_not_your_or_done)
					)
					baseActivity.closeProgress()
					return
				}
			} else { //可回收物，或订单未审核通过，只处理当前组织的订单
				// Reached by recycle orders of any status and by non-recycle orders with neither
				// flag set to "1". The permission check and search match the branch above, but the
				// result goes to DDZDCompleteCallbackTwo.
				if (isCurrentOrg) {
					val ywptDetailCategoryAllList: List<YWPTB> =
						YWPT003Fragment.ywptDetailCategoryAllList
					var havePermission = false
					if (ywptDetailCategoryAllList.size == 0) {
						ToastUtils.showShort(
							baseActivity,
							baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
						)
						baseActivity.closeProgress()
						return
					} else {
						//查询是否有订单审核权限
						for (ywptb in ywptDetailCategoryAllList) {
							val itemCode = Util.objectTostring(ywptb.code)
							if (itemCode.equals("10008")) {
								havePermission = true
								break
							}
						}
						if (!havePermission) {
							ToastUtils.showShort(
								baseActivity,
								baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
							)
							baseActivity.closeProgress()
							return
						} else {
							//查询对应的订单，然后在回调逻辑中对订单进行审核。
							val pageInfo: MutableMap<String, String> = HashMap<String, String>()
							pageInfo.put("PageSize", "" + 1)
							pageInfo.put("Page", "" + 1)
							pageInfo.put("SortBy", "default")
							pageInfo.put("SortOrder", "desc")

							val condition_map = HashMap<String, Any>()
							condition_map.put("state", "0")
							val ddlxList = ArrayList<String>()
							val ddlxValue = ddb.ddlx
							ddlxList.add(ddlxValue)
							val ddItemMap = HashMap<String, Any>()
							ddItemMap.put("DDLX", ddlxList)
							val ddID = ddb.guid
							ddItemMap.put("DDID", ddID.toString())
							condition_map.put("dd_condition", ddItemMap)
							val otherCondition = Any()
							condition_map.put("other_condition", otherCondition)

							BHCGNet.SearchNeedPageItem(
								condition_map,
								null,
								pageInfo,
								true,
								DDZDCompleteCallbackTwo(baseActivity)
							)
							return;//请求将会在其他的地方中关闭，而不在此地进行关闭
						}
					}
				} else {
					ToastUtils.showShort(
						baseActivity,
						baseActivity.getString(R.string.order_not_your_or_done)
					)
					baseActivity.closeProgress()
					return
				}
			}
		}
	}
}
