/*
 * Holds app-wide static values: backend host roots, path fragments and format templates, request
 * and intent key names, date patterns, and a few pieces of shared runtime state. The host roots
 * are non-final fields read at run time, while nearly all paths are compile-time constants. Each
 * path starts with a slash, so it is written to follow a host root, with any %s slots filled
 * through String.format or, for fragments ending in a slash, by appending an id and a following
 * fragment. Many names share one value, but each is its own constant, so editing one leaves the
 * others unchanged. The typefaces, activity list and context are process-wide shared state that
 * start empty or null and hold whatever code later assigns to them.
 */
package com.ixrirex.firstgrid.commontools;

import android.content.Context;
import android.graphics.Typeface;

import com.ixrirex.firstgrid.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * javac inlines a static final String or number with a constant initializer into each class that
 * reads it, so changing one of those values needs the reading classes rebuilt too; the non-final
 * statics here are looked up at run time instead.
 */
public class Constants {

    private Constants() {
        // util class cannot be instantiated.
    }

    /**
     * Not final, unlike SIGNATURE_VERSION, so it can be reassigned while the app runs and every
     * later read sees the new text; the two start with equal text but are independent fields.
     */
    public static String CLIENT_VERSION = "1.0";
    /**
     * Integer division truncates, so 2500 milliseconds divided by this gives 2, not 2.5. Going the
     * other way, an int seconds value times 1000 overflows once it passes 2147483 seconds, unless
     * it is widened to long first.
     */
    public static final int MILLIS2SECOND = 1000;
    /**
     * Negative, so it can never equal a zero or positive count or id held in a long; an int -999
     * compared with it widens to long and compares equal.
     */
    public static final long LONG_DEFAULT_VALUE = -999;

    /**
     * Typed long, so putting it in an int needs an explicit cast; it has the same magnitude as
     * LONG_DEFAULT_VALUE but the opposite sign, so the two never compare equal.
     */
    public static final long INTENT_PARAM_API_ERROR_CODE = 999;
    public static final String SIGNATURE_VERSION = "1.0";
    public static final String APPLICATION_ID = "YOUR_APPLICATION_ID";
    public static final String API_FORMAT = "JSON";
    /**
     * A String, not a number, so check it with equals: == compares references. Integer.parseInt on
     * it gives -700.
     */
    public static final String API_ERROR_CD_0002 = "-700";
    public static final String SECRETKEY = "YOUR_SECRET_KEY";

    /**
     * Pattern letters as read by SimpleDateFormat: yyyy is the year, MM the month (lower-case mm
     * would mean minutes) and dd the day of month. The two patterns differ only in separator, so
     * text formatted with one fails to parse with the other.
     */
    public static final String FORMAT_DATE_YYYYMMDD_SLASH = "yyyy/MM/dd";
    public static final String FORMAT_DATE_YYYYMMDD_HYPHEN = "yyyy-MM-dd";

    /**
     * Both start null and are shared across the whole process; whatever code assigns them decides
     * the face that every later reader gets.
     */
    public static Typeface fontNormal;
    public static Typeface fontRegular;

    //测试环境
    public static String SAAS_DOMAIN = "https://api-test.saas.example";
    /**
     * Like SAAS_DOMAIN above, these roots are non-final, so reassigning one changes the host seen
     * by every later read. None ends with a slash while every path starts with one, so plain
     * concatenation of root and path yields a single separator.
     */
    public static String SMS_DOMAIN = "https://sms-test.saas.example";
    public static String FILE_DOMAIN = "https://fs-test.saas.example";
    public static String AUTHORIZATION_DOMAIN = "https://ra-test.saas.example";
    public static String SAAS_TOOL = "https://tools-test.saas.example";
    public static String TZMXB_DOMAIN = "https://notify-test.api.saas.example";
    /**
     * Unlike the bare host roots beside it, this one already carries a path segment, so anything
     * appended lands under that segment.
     */
    public static String WEBSOCKET_DOMAIN = "https://websocket-test.saas.example/saas";
    public static String PDB_DOMAIN = "https://pdb-test.saas.example";
    public static String PRICE_DOMAIN = "https://price-test.api.saas.example";
    public static String REPORT_DOMAIN = "https://report-test.api.saas.example";

    /**
     * No %s slot, so it is used as is; the templates below carry one slot per %s, filled in order
     * by String.format.
     */
    public static final String URL_DANGQIAN_BANBEN = "/version";
    /**
     * Two slots, filled left to right: String.format(URL_SMS_CODE, "a", "b") gives
     * "/sms/code/a/b". Too few arguments throws MissingFormatArgumentException, and any extra
     * arguments are ignored.
     */
    public static final String URL_SMS_CODE = "/sms/code/%s/%s";
    /**
     * A null argument is formatted as the text "null", so String.format with a null id gives
     * "/YHB/null" rather than failing.
     */
    public static final String URL_YONGHU_CHAXUN = "/YHB/%s";
    public static final String URL_ZHUCE_CHAXUN = "/YHB/SJHM/%s";
    public static final String URL_YONGHU_ZHUCE = "/YHB";
    /**
     * Holds the same text as URL_YONGHU_DENGLU below; the two names reach one path.
     */
    public static final String URL_YONGHU_TUICHU = "/YHYYCXZTB";
    public static final String URL_YONGHU_DENGLU = "/YHYYCXZTB";
    public static final String URL_ZZJG_JGYWTGB = "/JGYWTGB";
    /**
     * Same text as URL_YONGHU_CHAXUN, so both format to one path for the same id.
     */
    public static final String URL_YONGHU_XIUGAI = "/YHB/%s";
    public static final String URL_ORDER_AUTH_STATUS = "/order_auth_status/%s";
    public static final String URL_YONGHU_GENGDUOMOKUAI = "/YHB/%s/MKYWB";
    public static final String URL_MOKUAI_YEWUXIAN_CHAXUN = "/MKYWB/%s/TZMXB";
    /**
     * Same text as URL_ZHUCE_CHAXUN.
     */
    public static final String URL_ZHAOHUI_MIMA = "/YHB/SJHM/%s";
    public static final String URL_SHOUYE_HUOQU = "/YHB/%s/SYGXHPZB";
    /**
     * Same text as URL_SHOUYE_HUOQU.
     */
    public static final String URL_SHOUYE_PEIZHI = "/YHB/%s/SYGXHPZB";
    public static final String URL_SYYWPZ = "/SYYWPZ";

    /**
     * Same text as URL_TONGGUO_ZZJGBID_HUOQU_YUANGONG_LIEBIAO below.
     */
    public static final String URL_YUANGONG_JIARU = "/ZZJGB/%s/YHB";
    public static final String URL_ZZJGB_YHB_ALL = "/ZZJGB/%s/YHB/ALL";
    public static final String URL_YGGL_YHB_ALL = "/YHB/ALL";
    public static final String URL_ZZJGB_ZZJGBMB = "/ZZJGB/%s/ZZJGBMB";

    public static final String URL_TONGGUO_ZZJGBID_HUOQU_YUANGONG_LIEBIAO = "/ZZJGB/%s/YHB";
    public static final String URL_TONGGUO_ZZJGBID_BMYHB = "/ZZJGB/%s/BMYHB";
    /**
     * Same text as URL_TONGGUO_ZZJGBID_BMYHB on the line above.
     */
    public static final String URL_TONGGUO_ZZJGBID_HUOQU_YUANGONG_BM_LIEBIAO = "/ZZJGB/%s/BMYHB";
    public static final String URL_TONGGUO_ZZJGBID_HUOQU_ZHENGJIAN_LIEBIAO = "/ZZJGB/%s/ZZJGZJB";

    // 机构
    public static final String URL_JIGOU_CHUANGJIAN = "/ZZJGB";
    public static final String URL_JIGOU_RENZHENG = "/ZZJGZJB";
    /**
     * One slot. The same id formatted here and into URL_HUOQU_YAOQINMA gives "/ZZJGB/7" and
     * "/ZZJGB/7/ZZJGYQMB", one a prefix of the other.
     */
    public static final String URL_HUOQU_JIGOU_XINXI = "/ZZJGB/%s";
    public static final String URL_HUOQU_DIFANGXIA_SUOYOUJIGOU = "/XZQHB/%s/ZZJGB";
    public static final String URL_HUOQU_YAOQINMA = "/ZZJGB/%s/ZZJGYQMB";
    public static final String URL_HUOQU_WOSHOUXINDEGONGSILIEBIAO = "/JXSXYB/%s/BSQ";
    public static final String URL_HUOQU_YUBENQIYE_XIANGGUANLIAN_SUOYOUJIGOU = "/ZZJGB/%s/JXSGXB";
    public static final String URL_HUOQU_SHOUQUANJXS = "/JXSXYB/%s/SQ";
    public static final String URL_TIANJIA_HEZUO_QIYE = "/JXSGXB";
    public static final String URL_CHAXUN_JIGOU_SHENHE_JINDU = "/ZZJGB/%s/audit";
    public static final String URL_CHAXUN_DINGDAN_XIANGQIN = "/DDB/%s";
    public static final String URL_DUOGE_CRK_SHANGPINGMINGXI = "/CRKMXB/arr";
    public static final String URL_CHAXUN_MOGE_ZZJG_WULIUDIZHI_LIEBIAO = "/ZZJGWLDZB";
    public static final String URL_HOSPITAL_ALL = "/hospital/all";

    public static final String URL_CHAXUN_JXSXY = "/JXSXYB";
    public static final String URL_CHAXUN_JXSXYMX = "/JXSXYMXB";
    public static final String URL_CHAXUN_JXSXYMXYXQ = "/JXSXYMXYXQ";
    /**
     * Same text as URL_CHAXUN_JXSXYMX; only URL_SHANCHU_JXSXY adds an id slot after it.
     */
    public static final String URL_CHUANGJIAN_JXSXY = "/JXSXYMXB";
    public static final String URL_SHANCHU_JXSXY = "/JXSXYMXB/%s";
    public static final String URL_SHANCHU_JXSGDXYMXB = "/JXSGDXYMXB";
    public static final String URL_SHANCHU_JXSLSXYMXB = "/JXSLSXYMXB";
    /**
     * Same text as INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_TYPES further down.
     */
    public static final String URL_JINXIAOSHANG_NENXUANZE_TYPE = "/ra/authorization/types";
    /**
     * Same text as INTENT_PARAM_API_BHCG_CHOOSE_TRADE_BRAND and
     * INTENT_PARAM_API_BHCG_CHOOSE_TRADE_AUTHORIZATION_BRANDS.
     */
    public static final String URL_JINXIAOSHANG_NENXUANZHE_PINPAI = "/ra/authorization/brands";
    public static final String URL_JINXIAOSHANG_NENXUANZHE_YEWUXIAN = "/ra/authorization/businessLines";
    public static final String URL_AUTHORIZATION_CLASS = "/ra/authorization/classes";

    // 销售管理
    public static final String URL_FILTER_GOODS_SPXGB = "/SPXGB/all";
    public static final String URL_DDB_ALLDDSPGLB = "/DDB/%s/ALLDDSPGLB";
    public static final String URL_HUOQU_CHURUKUDAN_XIANGQING = "/CRKDB/%s";
    /**
     * Two slots, filled in order: the first goes after /DDB/ and the second after /CRKDB/.
     * Arguments "1" and "2" give "/DDB/1/CRKDB/2/CRKMXB"; swapping them swaps the ids in the path.
     */
    public static final String URL_HUOQU_CHURUKUDAN_MINGXI = "/DDB/%s/CRKDB/%s/CRKMXB";
    public static final String URL_SHENGCHENG_CHUKUDAN = "/CRKDB/CKD";
    public static final String URL_SHENGCHENG_JIANHUO_FZBH = "/FZBH";
    public static final String URL_SHENGCHENG_JIANHUO_SUGGEST = "/DDB/FPDB/suggest";
    public static final String URL_SHENGCHENG_JIANHUO_QTKW = "/QTKW";
    public static final String URL_SHENGCHENG_JIANHUO_JHZCB = "/JHZCB";
    public static final String URL_SHENGCHENG_JIANHUO_FPDB_CRKDB = "/DDB/FPDB/CRKDB/list";
    public static final String URL_DAIFENPEI_SHANGPING_CHAXUN = "/DDB/%s/DDSPGLB/FPDB";
    public static final String URL_FENPEIDAN_XIANGQING = "/FPDB/%s/FPDMXB";
    public static final String URL_CHUANGJIAN_FENPEIDAN = "/FPDB";
    public static final String URL_DINGDANFENPEI_PAGE_LIST = "/DDB/FPDB/list";
    public static final String URL_CANORDER = "/CANORDER";
    public static final String URL_WEITUOFANG_BEIFUWUFANG = "/serviceContract/condition";
    public static final String URL_AQKCPZB = "/AQKCPZB";
    public static final String URL_SYZZYWJY = "/SYZZYWJY";
    public static final String URL_BIANJI_XSYZ_DDMX = "/XSYJ/DDMX";
    public static final String URL_BIANJI_XSYZ_GHF = "/GHF";
    public static final String URL_SYPZYWJY = "/SYPZYWJY";
    public static final String URL_LOGISTIC_DELIVERY_ANNEX = "/logistic/delivery/annex";
    public static final String URL_BIANJI_FENPEIDAN = "/FPDB/%s";
    public static final String URL_BINGRENXINXI_XIUGAI = "/DDB/%s/BR";
    public static final String URL_SHENGCHENG_CHURUKUDAN = "/CRKDB/RKD";
    /**
     * Same text as URL_SHENGCHENG_JIANHUO_JIANYIDAN_BHCK below. The _SSPH variant inserts /SPCCB
     * before the last segment.
     */
    public static final String URL_SHENGCHENG_JIANHUO_JIANYIDAN = "/DDB/%s/JHTJDB";
    public static final String URL_SHENGCHENG_JIANHUO_JIANYIDAN_BHCK = "/DDB/%s/JHTJDB";
    public static final String URL_SHENGCHENG_JIANHUO_JIANYIDAN_SSPH = "/DDB/%s/SPCCB/JHTJDB";
    public static final String URL_QITATUIJIAN_BHCK = "/SPCCB/QTTJ";
    public static final String URL_QITATUIJIAN_SSPH = "/SPCCB/SH/QTTJ";
    public static final String URL_FUZHIBENHANG = "/SPCCB/FZBH";
    public static final String URL_BEIHUO_XIAOSHOU_BHXSDD = "/BHXSDD";
    /**
     * Same text as INTENT_PARAM_SEARCH_ID near the end of the class.
     */
    public static final String URL_BEIHUO_XIAOSHOU_PAGE_LIST = "/DDB/DDSH/list";
    /**
     * Same text as INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SAAS_DOMAIN.
     */
    public static final String URL_SHOUSHU_BAOTAI_PAGE_LIST = "/DDBT";
    public static final String URL_DDB_DDZD = "/DDB/DDZD";
    public static final String URL_DDB_DDZD_SY = "/DDB/DDZD/SY";
    public static final String URL_DDB_ECSQYZM = "/ECSQYZM/%s/%s";
    /**
     * Three slots, against two in URL_DDB_ECSQYZM above. Passing three arguments to the two-slot
     * form silently drops the third, and passing two to this one throws.
     */
    public static final String URL_DDB_ECSQYZM1 = "/ECSQYZM/%s/%s/%s";
    public static final String URL_DDB_JJMX = "/DDB/%s/JJMX";
    public static final String URL_DDB_XSDSPGLB = "/DDB/%s/XSDSPGLB";
    public static final String URL_DDB_YWLXB = "/YWLXB";
    public static final String URL_DDKJBZ = "/DDKJBZ";
    public static final String URL_KDG_QJM = "/DDB/%s/KDG";
    public static final String URL_CKKCBH = "/CKKCBH";
    public static final String URL_CGFH_List = "/purchaseReview";
    public static final String URL_TEMPLATE_RECYCLE_APPEND = "/template_recycle_append/%s";
    /**
     * The previous template with /auto appended: the same id gives "/template_recycle_append/5"
     * and "/template_recycle_append/5/auto".
     */
    public static final String URL_TEMPLATE_RECYCLE_APPEND_AUTO = "/template_recycle_append/%s/auto";

    public static final String URL_DDB_AUTHORIZTION_GOOD_S = "/authorization/goods/s";

    public static final String URL_TONGJIDAN_ZFDD = "/DDB/ZFDD";
    public static final String URL_TONGJIDAN_KXJXS = "/DDB/ZFDD/%s/KXJXS";
    public static final String URL_FSH = "/DDB/%s/FSH";
    public static final String URL_FSH_HK = "/DDB/%s/FSH/HK";
    public static final String URL_DDB_KPMX_WKP = "/DDB/%s/KPMX/WKP";
    public static final String URL_DDB_KPMX_YKP = "/DDB/%s/KPMX/YKP";
    public static final String URL_DDB_SZMX_WSZ = "/DDB/%s/SZMX/WSZ";
    public static final String URL_DDB_SZMX_YSZ = "/DDB/%s/SZMX/YSZ";
    public static final String URL_KAIPIAO_JILU_LIST = "/ZZJGB/%s/XSKPB";
    /**
     * Uses %S, so String.format upper-cases the inserted text: "ab12" becomes "/ZZJGB/AB12/XSHZB".
     * Digit-only ids come out unchanged.
     */
    public static final String URL_HUAIZHANG_PINGZHENG_LIST = "/ZZJGB/%S/XSHZB";
    /**
     * Also %S, so letters in the argument are upper-cased, as in the line above.
     */
    public static final String URL_HUAIZHANG_PINGZHENG_QUERY = "/XSHZ/%S/DD";
    public static final String URL_YFKCK_JXSYJB = "/JXSYJB";
    public static final String URL_YFKCK_YJMXB = "/YJMXB";
    //库存盘点接口
    public static final String URL_SPPC_KCPDB_CREATE = "/KCPDB";
    /**
     * Same prefix as URL_SPPC_KCPDB_CREATE, but with an id slot, so "9" gives "/KCPDB/9".
     */
    public static final String URL_SPPC_KCPDB_FINISH = "/KCPDB/%s";
    public static final String URL_SPPC_KCPDB_KCPDMXB = "/KCPDB/%s/KCPDMXB";

    // 仓储管控
    public static final String URL_CCGK_AREA_LIST = "/ALL/XZQHB";
    /**
     * One slot; URL_CCGK_CREATE_CKB is the slot-free "/CKB".
     */
    public static final String URL_CCGK_CKB_USE_ENABLE = "/CKB/%s";
    public static final String URL_CCGK_CREATE_CKB = "/CKB";
    public static final String URL_CCGK_CREATE_KWB = "/KWB";
    public static final String URL_CCGK_KUWEI_SHANGPIN = "/KWB/%s/SPCCB";
    public static final String URL_CCGK_KWB_USE_ENABLE = "/KWB/%s";
    public static final String URL_CHAXUN_DANGE_CANGKU_DE_KUWEI_LIEBIAO = "/CKB/%s/KWB";
    public static final String URL_CHAXUN_DANGE_CANGKU_DE_ZICANGKU_LIEBIAO = "/CKB/%s/CKB";
    public static final String URL_CHAXUN_DANGE_KUWEI_DE_ZIKUWEI_LIEBIAO = "/KWB/%s/KWB";
    public static final String URL_GENJU_SHAIXUAN_TIAOJIAN_CHAXUN_SHANGPIN_DE_CUNCHU_XINXI = "/SPCCB";

    // 调拨
    public static final String URL_DIAOBO_HUOQU_KUWEI_SHANGPIN = "/CKB/%s/KWB/KWSPGLB";
    /**
     * Two slots: the first goes after /CKB/ and the second after /KWB/. The one-slot variant above
     * lacks the second id.
     */
    public static final String URL_DIAOBO_HUOQU_KUWEI_SHANGPIN_2 = "/CKB/%s/KWB/%s/KWSPGLB";
    public static final String URL_DIAOBO_SHENGCHENG_DIAOBO_MINGLINIG = "/DBZLDD";
    /**
     * Same text as INTENT_PARAM_DDB further down.
     */
    public static final String URL_DIAOBO_SHENHE_HUIZONG = "/DDB";

    //货主端扫码操作
    public static final String URL_CHUKU_SHANGPING_SAOMIAO = "/KWSPGLB/KCJY";
    public static final String URL_RUKU_SHANGPING_SAOMIAO = "/CRKDB/CRKMXB/SPJY";
    public static final String URL_CHUKU_CANGKU_SAOMIAO = "/JHD/KWB";

    public static final String URL_RUKUyYINDAODAN_WANCHENG_QUEREN = "/KWSPGLB/SPCCB";
    public static final String URL_DANGE_WULIUDAN_CHAXUN = "/WLDB/%s";
    public static final String URL_DAN_GE_CANGKU_KUCUN_CHAXUN = "/CKB/SPCCB/FPDB";

    // 出入库、复核、物流
    public static final String URL_CHUKUFUHE_DINGDANSHANGPINGCHUKUXIANGQING = "/CRKDB/CRKMXB/CKFHHZ";
    public static final String URL_CHUKUFUHE_SHUHOUHUISHOUFUHERUKOUCHAXUNXIANGYINGDINGDANZHUANGKUANGDINGDANLIEBIAO = "/CRKDB/DDB/FH";
    public static final String URL_CHUKUHUIZONG_JIEMIAN = "/CRKDB/DDB/CK";
    public static final String URL_CHUKUHUIZONG_JIEMIAN_LOWWER = "/DDFWSGLB/DDB/lowwer";
    public static final String URL_CHUKUHUIZONG_JIEMIAN_STORAGE = "/DDFWSGLB/DDB/upper";
    public static final String URL_CHURUKUDANFUHE = "/CRKDSHB";
    public static final String URL_CHURUKUDAN_LIEBIAO_CHAXUN = "/DDB/%s/CRKDB";
    public static final String URL_CWDDB_DETAIL = "/CWDDSHB/%s/SPMX";
    public static final String URL_CWDDSHB = "/CWDDSHB";
    public static final String URL_DINDAN_DUIYIN_WULIUDAN_LIBIAOCHAXU = "/DDB/%s/WLDB";
    /**
     * One slot; "4" gives "/CRKDB/4/WLDB".
     */
    public static final String URL_DINGDANJIESUAN_DANZHANG_CHUKUDAN_MINGXI_SAAS_DOMAIN = "/CRKDB/%s/WLDB";
    public static final String URL_HUOQU_DINGDAN_CHURUKUSHANGPINXIANGQING_HUIZONG = "/CRKDB/CRKMXB/CRKHZ";
    public static final String URL_HUOQU_DZDD_DUIYING_DCWLMX = "/DDB/WLDB/CRKDB/CRKMXB";
    public static final String URL_HUOQU_HUOQUNENGGOUBEIZHUANXUDEDINGDANLIEBIAO_SAAS_DOMAIN = "/CRKDB/DDB/ZX";
    public static final String URL_RUKU_DINGDAN_LIEBIAO_CHAXUN = "/WLDB/DDB/RK";
    public static final String URL_SHUHOUHUISHOU = "/CRKDB/WLDB";
    public static final String URL_SHUHOUHUISHOUFUHE_DINGDANSHANGPINDEHUISHOUFUHEXIANGQINGHUIZONG = "/CRKDB/CRKMXB/HSFHHZ";
    public static final String URL_SHUHOUHUISHOUFUHE_ZHUANXU = "/CRKDSHB/ZX";
    public static final String URL_SHUHOUHUISHOU_RUKOUCHAXUNXIANGYINGDINGDANLIEBIAO = "/CRKDB/DDB/SHHS";
    public static final String URL_SHUHOUHUISHOU_SHANGPINDEHUISHOUHUIZONG = "/CRKDB/CRKMXB/HSHZ";
    public static final String URL_WULIU_FAHUO_RUKOU_DINGDAN_LIEBIAO_CHAXUN = "/CRKDB/DDB/WLFH";
    public static final String URL_WULIU_FAHUO_SHANGPIN_HUIZONG = "/WLDB/CRKDB/CRKMXB";
    public static final String URL_WULIU_GONGSI_LIEBIAO_CHAXUN = "/WLGSB";
    /**
     * Same text as the prefix of URL_DANGE_WULIUDAN_CHAXUN, which adds an id slot.
     */
    public static final String URL_XINJIAN_WULIUDAN = "/WLDB";

    // 通知
    public static final String URL_CHUNCHU_DUANXIN = "/DXB";
    public static final String URL_DUOGE_TONGZHI_MINGXI_CHAXUN = "/YHB/%s/TZMXB";
    /**
     * URL_GENJU_BTZR_CHAXUN_TONGZHI_MINGXI, URL_TONGZHI_MINGXI_CHUANGJIAN and
     * URL_TONGZHI_MINGXI_XIUGAI all hold this one text.
     */
    public static final String URL_GENJU_BTZR_CHAXUN_TONGZHI_MINGXI = "/TZMXB";
    public static final String URL_TONGZHI_MINGXI_CHUANGJIAN = "/TZMXB";
    public static final String URL_TONGZHI_MINGXI_XIUGAI = "/TZMXB";

    //销售下文档
    public static final String URL_WENJIAN_SHANGCHUAN = "/WDB";
    public static final String URL_WENJIAN_XIAZAI = "/WDB/%s";
    /**
     * Same text as INTENT_PARAM_API_WLPS_MAIN_GET; URL_WLPS_SONGDA likewise matches
     * INTENT_PARAM_API_WLPS_MAIN_SEND.
     */
    public static final String URL_WLPS_QUDAN = "/WLPS/get";
    public static final String URL_WLPS_SONGDA = "/WLPS/send";
    public static final String URL_WLPS_XINXI = "/WLPS/ZYWLPSDB/%s";
    public static final String URL_WLPS_PEISONGBEIZHU = "/WLPS/wlbz";
    public static final String URL_WLPS_DINGDAN_SHANGPIN_MINGXI = "/DDB/%s/SPMX";
    public static final String URL_LIST_CWDDB = "/CWDDB";
    public static final String URL_CRKDB_RKYDD = "/CRKDB/%s/RKYDD";
    public static final String URL_CUSTOMIZED_FEATURES_CHECK = "/customized/features/check";
    //--------------------------------------------BHCG ORDER----------------------------

    public static final String URL_PARTNER_LICENSE_CHECK = "/partner/license/check/%s";

    public static final String URL_WAREHOUSE_CREDIT_CHECK = "/warehouse/credit/check";

    public static final String URL_TOOL_ORDER_LIST = "/toolOrder";
    /**
     * The slot sits mid-path: "3" gives "/toolOrder/3/detail".
     */
    public static final String URL_TOOL_ORDER_DETAIL = "/toolOrder/%s/detail";
    public static final String URL_TOOL_ORDER_TOOL = "/toolOrder/tool";
    public static final String URL_TOOL_ORDER_CONDITION = "/toolOrder/condition";
    public static final String URL_TOOL_ORDER_CLASS = "/toolOrder/class";
    public static final String URL_TOOL_ORDER_TEMPLATE = "/toolOrder/template";
    public static final String URL_TOOL_ORDER_ADDRESS = "/toolOrder/address";
    public static final String URL_CUSTOMIZED_FEATURES_SET = "/user/customizedFeatureSet";

    public static final String URL_TOOL_ORDER_RENT_ORDER_DETAIL = "/rentOrder/detail";

    public static final String URL_TOOL_ORDER_RENT_LOGISTIC_DETAIL = "/rentOrder/logistic/detail";

    public static final String URL_TOOL_ORDER_SUBMIT_CHECK_ACCEPT = "/rentOrder/check";

    public static final String URL_TOOL_ORDER_CHECK_ACCEPT_DETAIL = "/checkOrder/detail";

    public static final String URL_TOOL_ORDER_UNQUALIFIED_REASONS = "/reasons";

    public static final String URL_ORDER_CENTER = "/orderCenterOrders";
    /**
     * Both orderCenter templates take one id; the same id gives "/orderCenter/3/commodity" and
     * "/orderCenter/3".
     */
    public static final String URL_ORDER_CENTER_DDSPGLB = "/orderCenter/%s/commodity";
    public static final String URL_ORDER_CENTER_STATUS_LINK = "/orderCenter/%s";

    /**
     * A prefix of URL_DDB_AUTHORIZTION_GOOD_S, which appends /s.
     */
    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_GOODS_CLASS = "/authorization/goods";

    /**
     * From here through INTENT_PARAM_API_CRKNET_CRKDID the values are bare names with no leading
     * slash, unlike the paths around them, and they are case-sensitive.
     */
    public static final String INTENT_PARAM_API_CRKNET_CRKDB = "CRKDB";

    public static final String INTENT_PARAM_API_CRKNET_CRKMXB = "CRKMXB";

    public static final String INTENT_PARAM_API_CRKNET_CRKDID = "CRKDID";

    public static final String URL_UPDATE_LOCATION = "/location/gpsFromWX";

    public static final String URL_GET_CONTRACTS = "/ra/contracts";

    public static final String URL_GET_ORDER_BRAND_LIST = "/DDB/%s/SPPPB";

    public static final String URL_ORDER_SSMCB = "/CPLXB/%s/SSMCB";
    public static final String URL_ORDER_CPLX = "/CPLXB";
    public static final String URL_ORDER_EXTRA_STATE = "/order_extra_state";
    public static final String URL_GET_STERILIZATION_NUMBER = "/batchNumber/sterilizationNumber";
    /**
     * Two slots, in order: the first follows /WLDB/ and the second /WLGSB/.
     */
    public static final String URL_GET_LOGISTICS_INFO = "/WLDB/%s/WLGSB/%s";
    public static final String URL_CHANGE_LOGISTICS_NUMBER = "/logistics_number";
    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_BRAND = "/ra/authorization/brands";

    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_LINE = "/ra/authorization/businessLines";

    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_ZXBHDD = "/ZXBHDD";

    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_ZZJGWLDZB = "/ZZJGWLDZB";

    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_DBSQDD = "/DBSQDD";

    public static final String URL_GET_HOSPITAL_OVERDUE_DAY = "/ra/hospitalOverdueday";

    public static final String INTENT_PARAM_API_BHCG_CHOOSE_SUPPLIER = "/ra/contract/authorizeOrganizations/effective";

    public static final String INTENT_PARAM_API_BHCG_CHOOSE_TRADE_AUTHORIZATION_BRANDS = "/ra/authorization/brands";

    public static final String INTENT_PARAM_API_JSCG_JSDD = "/JSDD";

    //--------------------------------------------KSH OPENAPI----------------------------

    public static final String INTENT_PARAM_API_KSH_SALE_XSDD = "/report/xsdd_detail";
    public static final String INTENT_PARAM_API_KSH_SALE_REPORT = "/sale_report";
    public static final String INTENT_PARAM_API_KSH_SSBTBB_REPORT = "/bt_report";
    public static final String INTENT_PARAM_API_KSH_SPJGB_PP = "/authorization/allBrands";

    public static final String INTENT_PARAM_API_KSH_SPJGB_ZBJG = "/SPJGB/ZBJG";
    /**
     * Ends in a slash with no slot. Joining it, an id and INTENT_PARAM_API_KSH_SPJGB_YLJG_AFTER
     * gives "/ZZJGB/5/JXSGXB", the same text as URL_HUOQU_YUBENQIYE_XIANGGUANLIAN_SUOYOUJIGOU
     * formatted with "5".
     */
    public static final String INTENT_PARAM_API_KSH_SPJGB_YLJG = "/ZZJGB/";
    public static final String INTENT_PARAM_API_KSH_SSBT_DETAIL = "/report/ssbt_detail";
    /**
     * Same text as URL_TIANJIA_HEZUO_QIYE.
     */
    public static final String INTENT_PARAM_API_KSH_SPJGB_YLJG_AFTER = "/JXSGXB";

    //--------------------------------------------SQNET PARAM----------------------------
    public static final String INTENT_PARAM_API_SQNET_AUTHORIZED_ORGANIZATION_ID = "authorized_organization_id";
    public static final String INTENT_PARAM_API_SQNET_BRAND_ID = "brand_id";
    public static final String INTENT_PARAM_API_SQNET_BUSINESS_LINE_ID = "business_line_id";
    /**
     * The value includes the double-quote characters themselves, so it is seven characters long
     * and never equals the bare word class; INTENT_PARAM_API_SQNET_SPCLASS is built the same way.
     */
    public static final String INTENT_PARAM_API_SQNET_CLAEE = "\"class\"";
    public static final String INTENT_PARAM_API_SQNET_CONTRACT_TYPE = "contract_type";
    public static final String INTENT_PARAM_API_SQNET_FIRST_CLASS_ID = "first_class_id";
    public static final String INTENT_PARAM_API_SQNET_SECOND_CLASS_ID = "second_class_id";
    public static final String INTENT_PARAM_API_SQNET_SPCLASS = "\"spclass\"";

    /**
     * Same text as URL_DIAOBO_SHENHE_HUIZONG. It differs from INTENT_PARAM_HSZX_DDB only by the
     * leading slash.
     */
    public static final String INTENT_PARAM_DDB = "/DDB";
    public static final String INTENT_PARAM_YZFDD = "/YZFDD";
    public static final String URL_DDB_HZMX = "/DDB/%s/HZMX";
    public static final String URL_DDB_ZDHZ = "/DDB/%s/ZDHZ";
    public static final String URL_DDB_ZKMX = "/DDB/%s/ZKMX";

    //--------------------------------------------WLPS----------------------------
    public static final String INTENT_PARAM_API_WLPS_MAIN_GET = "/WLPS/get";
    public static final String INTENT_PARAM_API_WLPS_MAIN_PAGE = "/WLPS";
    public static final String INTENT_PARAM_API_WLPS_MAIN_SEND = "/WLPS/send";


    //--------------------------------------------ACTIVITY CONST----------------------------
    public static final String KEYBOARD_BACKGROUND_COLOR = "#bdbdbd";

    /**
     * The trailing slash means that appending an id and
     * INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSMCB gives "/CPLXB/2/SSMCB", which equals
     * URL_ORDER_SSMCB formatted with "2".
     */
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_CPLXB = "/CPLXB/";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSMBBB = "/SSMBBB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSMBB = "/SSMBB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_AUTHORIZED_ORGANIZATIONS = "/ra/contract/authorizedOrganizations/effective";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_AUTHORIZED_ORGANIZATIONS_ALL = "/ra/contract/authorizedOrganizations";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_AUTHORIZATION = "/authorization";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_CHAXUN_SHOUSHU_BAOTAI = "/SSBTB/%s";
    /**
     * One slot; "7" gives "/DDB/7/SH", the same text as joining INTENT_PARAM_HSZX_ORDER_DETAIL,
     * "7" and INTENT_PARAM_HSZX_ORDER_SH.
     */
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_DINGDAN_BAO = "/DDB/%s/SH";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_JXSXSDBGLB_XSRY = "/JXSXSDBGLB/XSRY";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SAAS_DOMAIN = "/DDBT";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SERVICE_CONTRACT = "/serviceContract/single";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SERVICE_CONTRACT_OPERATION_SERVICE = "/serviceContract/OperationServiceRange";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SPJCXXB = "/SPJCXXB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SPJG = "/DDB/SPJG";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSBTB = "/SSBTB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSBWB = "/SSBWB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSFXDD = "/SSFXDD";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSMCB = "/SSMCB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSRLB = "/SSRLB";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_SSXDXZ = "/SSXDXZ";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_TEMPLETS = "/ra/authorization/templets";
    /**
     * Same text as URL_JINXIAOSHANG_NENXUANZE_TYPE.
     */
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_TYPES = "/ra/authorization/types";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_ZXTGSSDD = "/ZXTGSSDD";
    public static final String INTENT_PARAM_API_SSDD_CONTRACT_ORGANIZATION_updateTypeTemplet = "/updateTypeTemplet";

    public static final String INTENT_PARAM_HSZX_ORDER_CD = "/CD";


    /**
     * Appending an id gives "/CKB/3", the same text as URL_CCGK_CKB_USE_ENABLE formatted with "3".
     */
    public static final String INTENT_PARAM_HSZX_ORDER_CKB = "/CKB/";
    public static final String INTENT_PARAM_SEARCH_ID = "/DDB/DDSH/list";
    public static final String INTENT_PARAM_HSZX_ORDER_DDSPGLB = "/DDSPGLB";
    /**
     * Trailing slash, so an id and a following fragment such as INTENT_PARAM_HSZX_ORDER_DDSPGLB
     * join into "/DDB/7/DDSPGLB".
     */
    public static final String INTENT_PARAM_HSZX_ORDER_DETAIL = "/DDB/";
    public static final String INTENT_PARAM_HSZX_ORDER_SH = "/SH";

    public static final String DBSPXG = "/DBSPXG";
    public static final String TRANS_ORDER_COMMODITY_LIMIT = "/transOrder/commodity/limit";
    /**
     * Key names are compared exactly, so "ddbCK" and "DDB" are distinct, and INTENT_PARAM_HSZX_DDB
     * holds the same text as INTENT_PARAM_API_CRKNET_CRKDB.
     */
    public static final String INTENT_PARAM_HSZX_ARRCRKDBRK = "arrCRKDBRK";
    public static final String INTENT_PARAM_HSZX_ARRCRKMXBCK = "arrCRKMXBCK";
    public static final String INTENT_PARAM_HSZX_ARRCRKMXBRK = "arrCRKMXBRK";
    public static final String INTENT_PARAM_HSZX_ARRKWSPB = "arrKWSPB";
    public static final String INTENT_PARAM_HSZX_ARRSELECTDATA = "arrSelectData";
    public static final String INTENT_PARAM_HSZX_BTZR = "BTZR";
    public static final String INTENT_PARAM_HSZX_CHUKUDANHUIZONGLIST = "ChuKuDanHuiZongList";
    public static final String INTENT_PARAM_HSZX_CHUKUDANLIST = "ChuKuDanList";
    public static final String INTENT_PARAM_HSZX_DDB = "DDB";
    public static final String INTENT_PARAM_HSZX_DDBCK = "ddbCK";
    public static final String INTENT_PARAM_HSZX_DDBRK = "ddbRK";
    public static final String INTENT_PARAM_HSZX_DDID = "ddid";
    public static final String INTENT_PARAM_HSZX_ISFROMHUIZONG = "isFromHuiZong";
    public static final String INTENT_PARAM_HSZX_ISFROMPAG = "isFromPag";
    public static final String INTENT_PARAM_HSZX_TZNR = "TZNR";


    /**
     * Static, so every BaseActivity in the list stays reachable for as long as it is listed.
     * ArrayList is not synchronized, so adds and removes from more than one thread need outside
     * locking. It accepts the same activity twice, and remove(Object) drops only the first match.
     */
    public static List<BaseActivity> mainChain = new ArrayList<>();
    /**
     * Starts null and is shared by the whole process; it holds whichever Context was last
     * assigned.
     */
    public static Context mContext;

}
