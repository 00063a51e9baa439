/*
 * Holds shared constants: string codes grouped into families by name prefix, int step codes and
 * three small enums. The string codes must be compared with equals. Several families reuse the
 * same values, so a value alone doesn't tell which constant it came from unless the field's family
 * is known.
 */
package com.ixrirex.firstgrid.commontools.ucccode;

/**
 * 页面逻辑参数定义器
 * 
 */
public class ModelConstants {

	/** 卡片模块编号配置 */

	// 主页功能
	public static final String MODEL_ENTERPRISE_BASE_INFO_MANAGE = "10001";
	/**
	 * MODEL_ codes overlap the MKYWID_ range: "10004" is both MODEL_WAREHOUSE and
	 * MKYWID_SHOUSHU_DINGDAN_ZHUANXU. Keep the two families in separate lookups.
	 */
	public static final String MODEL_ORDER_MANAGE = "10002";
	public static final String MODEL_WAREHOUSE = "10004";
	public static final String MODEL_ZHILIANG_MANAGE = "10011";
	public static final String MODEL_RETURN_MANAGE = "10012";

	// 首页我的提醒功能
	public static final String MODEL_DISTRIBUTABLE_ORDER_REMIND = "50003";
	/**
	 * Reminder codes span 50000 to 50004 but are declared out of numeric order, so the value, not
	 * the position, identifies each one.
	 */
	public static final String MODEL_SAFETY_STOCK_WARN = "50002";
	public static final String MODEL_PARTNER_MANAGE = "50001";
	public static final String MODEL_TWICE_POWER_MANAGE = "50000";
	public static final String MODEL_OVERDUE_OPERATE_REMIND = "50004";

	/** API调用版本模式 */
	public static final String API_VERSION_MODE = "RELEASE";

	/** 键盘类型:有无小数点按钮 **/
	public enum KEYBOARD_POINT_TYPE {
		/**
		 * In every enum here, values() and ordinal() follow declaration order, so inserting or
		 * reordering constants changes the ordinals.
		 */
		HASPOINT, NOPOINT
	}

	/** 对话框按钮类型 **/
	public enum DIALOG_PRESSBTN_TYPE {
		/**
		 * MIDDLE2 is declared before MIDDLE, so its ordinal is 1 and MIDDLE's is 2.
		 */
		LEFT,
		MIDDLE2,
		MIDDLE,
		RIGHT
	}

	/** TextView样式类型：默认、多行不加“...”以及跑马灯 */
	public enum TEXTSTYLE {
		DEFAULT, MULTILINE_NO_PPP, MARQUEE
	}


	
	/** 订单审核通用状态 **/
	// 代审核
	public static final String SHZT_DAISHENG = "0";
	// 审核通过
	public static final String SHZT_TONGGUO = "1";
	// 退回
	public static final String SHZT_TUIHUI = "2";
	// 转需
	public static final String SHZT_ZHUANXU = "3";
	
	// 待审核
	public static final String BHCG_SHENHE = "1";
	// 已提交
	public static final String BHCG_TIJIAO = "0";
	// 已退回
	public static final String BHCG_TUIHUI = "2";
	/**
	 * ZERO, ONE and TWO equal BHCG_TIJIAO, BHCG_SHENHE and BHCG_TUIHUI. Two constants with the
	 * same value can't both be case labels in one string switch.
	 */
	public static final String BHCG_ZERO = "0";
	public static final String BHCG_ONE = "1";
	public static final String BHCG_TWO = "2";
	public static final String BHCG_THREE = "3";
	public static final String BHCG_FOUR = "4";
	public static final String BHCG_FIVE = "5";

	/** 审核人员状态校验 */
	// 已审核
	public static final String TBSHZT_YISHENHE = "1";
	// 待审核
	public static final String TBSHZT_DAISHENHE = "0";
	// 已退回
	public static final String TBSHZT_YITUIHUI = "2";
	// 已完成审核
	public static final String TBSHZT_YIWANCHENG ="4";


	/** 订单审核状态 */
	// 待审核
	public static final String CRKSHZT_DAISHENHE = "0";
	// 审核通过
	public static final String CRKSHZT_TONGGUO = "1";
	// 部分通过
	public static final String CRKSHZT_BUFEN_TONGGUO = "3";
	// 转需
	public static final String CRKSHZT_ZHUANXU = "3";
	// 退回
	public static final String CRKSHZT_TUIHUI = "2";

	/** 回收入库状态 */
	// 待回收
	public static final String HSRKZT_DAIHUISHOU = "0";
	// 部分回收
	public static final String HSRKZT_BUFEN_HUISHOU = "1";
	// 完全回收
	public static final String HSRKZT_WANQUAN_HUISHOU = "2";

	/** 出库订单审核状态 */
	// 待审核
	public static final String CKSHZT_DAISHENG = "0";
	// 审核通过
	public static final String CKSHZT_TONGGUO = "1";
	// 部分通过
	public static final String CKSHZT_BUFEN_FUHETONGGUO = "3";
	// 退回
	public static final String CKSHZT_TUIHUI = "2";

	/** 出库状态 */
	// 未出库
	public static final String CKZT_WEICHUKU = "0";
	// 部分出库
	public static final String CKZT_BUFEN_CHUKU = "1";
	// 完成出库
	public static final String CKZT_WANCHENG_CHUKU = "2";

	/** 出库订单发货状态 */
	// 待发货
	public static final String FHZT_DAIFAHUO = "0";
	// 部分发货
	public static final String FHZT_BUFEN_FAHUO = "1";
	// 已发货
	public static final String FHZT_YIFAHUO = "2";

	/**
	 * Order type codes are single characters: the digits 0 to 9, then letters.
	 */
	public static final String DDLX_PUHUO = "0";
	public static final String DDLX_BEIHUO = "1";
	public static final String DDLX_SHOUSHU = "2";
	public static final String DDLX_JIEHUO = "3";
	public static final String DDLX_TIAOHUO = "4";
	/**
	 * DDLX_JISHOU_CAIGOU and DDLX_PUHUO_BUHUO are both "5", so a stored "5" matches either
	 * constant.
	 */
	public static final String DDLX_JISHOU_CAIGOU = "5";
	public static final String DDLX_PUHUO_BUHUO = "5";
	public static final String DDLX_PUHUO_XIAOSHOU = "6";
	public static final String DDLX_DIAOBO_SHENQING = "7";
	public static final String DDLX_DIAOBO_ZHILING = "8";
	public static final String DDLX_DIAOBO_JIESUAN = "9";

	/**
	 * The letters are declared A, D, B, not alphabetically; C is not used.
	 */
	public static final String DDLX_ORDER_TRANSFER = "A";
	public static final String DDLX_SHOUSHU_BAOTAI = "D";
	public static final String DDLX_TUIHUO = "B";

	/**
	 * XB_ values are letters. XB_NAN shares "B" with DDLX_TUIHUO, so only the field's context
	 * tells them apart.
	 */
	public static final String XB_NAN = "B";
	public static final String XB_NV = "G";
	
	/**
	 * 客户基本信息管理
	 */
	// 客户基本信息管理
	public static final String MKYWID_ENTERPRISE_INFO_MANAGE = "10117";
	
	/**
	 * 订单管理
	 */

	public static final String MKYWID_BEIHUO_CHUKU = "10013";
	
	/**
	 * MKYWID_ IDs are five-digit strings not declared in numeric order, so look them up by name.
	 */
	public static final String MKYWID_CWDDSH = "10288";

	public static final String MKYWID_JISHOU_CAIGOU = "10124";
	/**
	 * "10001" here is also the value of MODEL_ENTERPRISE_BASE_INFO_MANAGE.
	 */
	public static final String MKYWID_BEIHUO_CAIGOU = "10001";
	public static final String MKYWID_BEIHUO_RUKU = "10020";
	public static final String MKYWID_BEIHUO_XIAOSHOU = "10178";
	public static final String MKYWID_CAIGOU_FUHE = "10007";
	public static final String MKYWID_CHUJIE_CHUKU = "10015";
	public static final String MKYWID_DINGDAN_SHENHE = "10008";
	public static final String MKYWID_YICHANG_DINGDAN_CHULI = "10010";
	public static final String MKYWID_PUHUO_BUHUO_CAIGOU = "10005";
	public static final String MKYWID_PUHUO_JISHOU_CAIGOU = "10002";
	public static final String MKYWID_PUHUO_JISHOU_CHUKU = "10014";
	public static final String MKYWID_PUHUO_JISHOU_RUKU = "10021";
	public static final String MKYWID_DDFP = "10212";
	public static final String MKYWID_CHUKU_FUHE = "10018";
	public static final String MKYWID_JIEHUO_DINGDAN = "10006";
	public static final String MKYWID_JIEHUO_RUKU = "10022";
	public static final String MKYWID_JIEHUO_SHENHE = "10009";
	public static final String MKYWID_SHOUSHU_PEIHUO_CHUKU = "10016";
	public static final String MKYWID_SHOUSHU_DINGDAN_ZHUANXU = "10004";
	public static final String MKYWID_SHOUSHU_ORDER_REPORT = "10186";
	public static final String MKYWID_SHOUSHU_FUHE = "10011";
	public static final String MKYWID_SHOUSHU_DINGDAN = "10003";
	public static final String MKYWID_SHOUSHU_HUISHOU = "10023";
	public static final String MKYWID_SHOUHU_HUISHOU_FUHE = "10024";
	public static final String MKYWID_SHOUHU_HUISHOU_ZHUANXU = "10025";
	public static final String MKYWID_SHOUHU_HUISHOU_RUKU = "10026";
	public static final String MKYWID_WULIU_FAHUO = "10019";
	public static final String MKYWID_ORDER_RETURN = "10155";	
	public static final String MKYWID_ORDER_RETURN_FUHE = "10159";
	public static final String MKYWID_ORDER_RETURN_FAHUO = "10160";
	public static final String MKYWID_ORDER_RETURN_TUIHUI_RUKU = "10162";
	public static final String MKYWID_ORDER_RETURN_SHOUHUO_RUKU = "10165";
	public static final String MKYWID_ORDER_RETURN_SHENHE = "10163";
	public static final String MKYWID_ORDER_RETURN_TUIHUO_FAHUO = "10166";
	public static final String MKYWID_HUISHOUSHENQING = "10258";
	// 订单商品发货跟踪
	public static final String MKYWID_ORDER_GOODS_DELIVERY_TRACKING = "10176";
	// 工具租借
	public static final String MKYWID_TOOL_RENT  = "10233";
	// 工具借用
	public static final String MKYWID_TOOL_BORROW = "10234";
	// 工具租赁验收
	public static final String MKYWID_TOOL_ZUYONYANSHOU = "10257";
	public static final String MKYWID_WULIUPEISONG = "10207";


	/**
	 * 仓库管理
	 */
	public static final String MKYWID_CANGCHU_GAIKUANG = "10012";
	// 库位整理
	public static final String MKYWID_KUWEI_ZHENGLI = "10030";
	// 发票开票记录查询
	public static final String MKYWID_KAIPIAO_JILU_CHAXUN = "10031"; 
	// 折扣单查询
	public static final String MKYWID_ZHEKOU_DINGDAN_CHAXUN = "10032";
	// 收款单查询
	public static final String MKYWID_SHOUKUAN_DINGDAN_CHAXUN = "10033";
	// 付款订单查询
	public static final String MKYWID_FUKUAN_DINGDAN_CHAXUN = "10034";
	// 坏账订单查询
	public static final String MKYWID_HUAIZHANG_DINGDAN_CHAXUN = "10035";
	// 当前库存查询
	public static final String MKYWID_KUCUN_CHAKAN = "10036"; 
	// 收款查询
	public static final String MKYWID_SHOUKUAN_CHAXUN = "10033"; 
	
	/**
	 * 调拨管理
	 */
	public static final String MKYWID_DIAOBO_CHUKU = "10193";
	/**
	 * These IDs mix the 10193 to 10215 block with 10028 and 10100 to 10102.
	 */
	public static final String MKYWID_DIAOBO_FAHUO = "10196";
	public static final String MKYWID_DIAOBO_FUHE = "10195";
	public static final String MKYWID_DIAOBO_RUKU = "10194";
	public static final String MKYWID_DIAOBO_FENPEI = "10215";
	public static final String MKYWID_DIAOBO_SHENFQIN = "10028";
	public static final String MKYWID_DIAOBO_CANGKU_PANCUN = "10100";
	public static final String MKYWID_DIAOBO_KUCUN_SUNYI = "10101";
	public static final String MKYWID_DIAOBO_SHENHE = "10102";
	
	/** 物流类型 */
	// 自有物流
	public static final String WULX_ZIYOUWULIU = "1";
	// 第三方物流
	public static final String WULX_DISANFANWULIU = "0";

	/**
	 * Unlike the string states above, these are ints, compared with ==: TIJIAO 0, FUHE 1, SHENHE
	 * 2, YISHENGHE 3.
	 */
	public final static int SHENHE = 2;
	public final static int FUHE = 1;
	public final static int TIJIAO = 0;
	public final static int YISHENGHE = 3;
	
	public static final String TINGYUN_APP_KEY = "YOUR_TINGYUN_APP_KEY";
	/**
	 * CONTRACT_TYPE_ values 0 to 4 equal the DDLX_ codes with the same suffix. Value 5 differs:
	 * here it is SHOUSHU_MOBAN, while in DDLX_ it is JISHOU_CAIGOU and PUHUO_BUHUO.
	 */
	public static final String CONTRACT_TYPE_PUHUO = "0";
	public static final String CONTRACT_TYPE_BEIHUO = "1";
	public static final String CONTRACT_TYPE_SHOUSHU = "2";
	public static final String CONTRACT_TYPE_JIEHUO = "3";
	public static final String CONTRACT_TYPE_TIAOHUO = "4";
	public static final String CONTRACT_TYPE_SHOUSHU_MOBAN = "5";
	
	/**
	 * ZZJG_SHZT_ 0 to 2 match SHZT_DAISHENG, SHZT_TONGGUO and SHZT_TUIHUI. Value 3 is WEIJIHUO
	 * here but ZHUANXU in SHZT_.
	 */
	public static final String ZZJG_SHZT_DAISHENG = "0";
	public static final String ZZJG_SHZT_TONGGUO = "1";
	public static final String ZZJG_SHZT_TUIHUI = "2";
	public static final String ZZJG_SHZT_WEIJIHUO = "3";
	
	/**
	 * DD_FZD and DD_FX are both "0", and DD_SZD and DD_ZX are both "1": two flag pairs that share
	 * values.
	 */
	public static final String DD_FZD = "0";
	public static final String DD_SZD = "1";
	public static final String DD_FX = "0";
	public static final String DD_ZX = "1";
}
