/*
 * Holds a fixed list of time-zone choices as a JSON string, plus a plain bean shape (a data list
 * of value/text pairs) that mirrors that JSON's structure. Each entry pairs a label with an offset
 * in minutes whose sign is the opposite of the GMT offset in the label. Entries run from the
 * westernmost offset to the easternmost. The getters and setters only store and return fields;
 * nothing in the class parses the string itself.
 */
package com.ixrirex.firstgrid.activity.grzx;

import java.util.List;

public class TimeZones {
    /**
     * Entries in the order they were set; this stays null until setData is called.
     */
    private List<DataBean> data;
    /**
     * JSON with one top-level "data" array whose objects carry "value" and "text", the same names
     * as DataBean's fields. value is -(hours*60 + minutes) of the label's GMT offset: "(GMT
     * +05:45)" gives -(5*60+45) = -345, "(GMT -03:30)" gives 210 and "(GMT)" gives 0. Entries are
     * ordered by descending value, so a new zone has to go where its value fits to keep that
     * order.
     */
    public static final String TIME_ZONES = "{\n" +
            "\"data\": [{\n" +
            "\"value\": 720,\n" +
            "\"text\": \"(GMT -12:00) 埃尼威托克岛, 夸贾林环礁\"\n" +
            "}, {\n" +
            "\"value\": 660,\n" +
            "\"text\": \"(GMT -11:00) 中途岛, 萨摩亚群岛\"\n" +
            "}, {\n" +
            "\"value\": 600,\n" +
            "\"text\": \"(GMT -10:00) 夏威夷\"\n" +
            "}, {\n" +
            "\"value\": 540,\n" +
            "\"text\": \"(GMT -09:00) 阿拉斯加\"\n" +
            "}, {\n" +
            "\"value\": 480,\n" +
            "\"text\": \"(GMT -08:00) 太平洋时间(美国和加拿大), 提华纳\"\n" +
            "}, {\n" +
            "\"value\": 420,\n" +
            "\"text\": \"(GMT -07:00) 山区时间(美国和加拿大), 亚利桑那\"\n" +
            "}, {\n" +
            "\"value\": 360,\n" +
            "\"text\": \"(GMT -06:00) 中部时间(美国和加拿大), 墨西哥城\"\n" +
            "}, {\n" +
            "\"value\": 300,\n" +
            "\"text\": \"(GMT -05:00) 东部时间(美国和加拿大), 波哥大, 利马, 基多\"\n" +
            "}, {\n" +
            "\"value\": 240,\n" +
            "\"text\": \"(GMT -04:00) 大西洋时间(加拿大), 加拉加斯, 拉巴斯\"\n" +
            "}, {\n" +
            "\"value\": 210,\n" +
            "\"text\": \"(GMT -03:30) 纽芬兰\"\n" +
            "}, {\n" +
            "\"value\": 180,\n" +
            "\"text\": \"(GMT -03:00) 巴西利亚, 布宜诺斯艾利斯, 乔治敦, 福克兰群岛\"\n" +
            "}, {\n" +
            "\"value\": 120,\n" +
            "\"text\": \"(GMT -02:00) 中大西洋, 阿森松群岛, 圣赫勒拿岛\"\n" +
            "}, {\n" +
            "\"value\": 60,\n" +
            "\"text\": \"(GMT -01:00) 亚速群岛, 佛得角群岛\"\n" +
            "}, {\n" +
            "\"value\": 0,\n" +
            "\"text\": \"(GMT) 卡萨布兰卡，都柏林，爱丁堡，伦敦，里斯本，蒙罗维亚\"\n" +
            "}, {\n" +
            "\"value\": -60,\n" +
            "\"text\": \"(GMT +01:00) 柏林, 布鲁塞尔, 哥本哈根, 马德里, 巴黎, 罗马\"\n" +
            "}, {\n" +
            "\"value\": -120,\n" +
            "\"text\": \"(GMT +02:00) 赫尔辛基, 加里宁格勒, 南非, 华沙\"\n" +
            "}, {\n" +
            "\"value\": -180,\n" +
            "\"text\": \"(GMT +03:00) 巴格达, 利雅得, 莫斯科, 奈洛比\"\n" +
            "}, {\n" +
            "\"value\": -210,\n" +
            "\"text\": \"(GMT +03:30) 德黑兰\"\n" +
            "}, {\n" +
            "\"value\": -240,\n" +
            "\"text\": \"(GMT +04:00) 阿布扎比, 巴库, 马斯喀特, 特比利斯\"\n" +
            "}, {\n" +
            "\"value\": -270,\n" +
            "\"text\": \"(GMT +04:30) 坎布尔\"\n" +
            "}, {\n" +
            "\"value\": -300,\n" +
            "\"text\": \"(GMT +05:00) 叶卡特琳堡, 伊斯兰堡, 卡拉奇, 塔什干\"\n" +
            "}, {\n" +
            "\"value\": -330,\n" +
            "\"text\": \"(GMT +05:30) 孟买, 加尔各答, 马德拉斯, 新德里\"\n" +
            "}, {\n" +
            "\"value\": -345,\n" +
            "\"text\": \"(GMT +05:45) 加德满都\"\n" +
            "}, {\n" +
            "\"value\": -360,\n" +
            "\"text\": \"(GMT +06:00) 阿拉木图, 科伦坡, 达卡, 新西伯利亚\"\n" +
            "}, {\n" +
            "\"value\": -390,\n" +
            "\"text\": \"(GMT +06:30) 仰光\"\n" +
            "}, {\n" +
            "\"value\": -420,\n" +
            "\"text\": \"(GMT +07:00) 曼谷, 河内, 雅加达\"\n" +
            "}, {\n" +
            "\"value\": -480,\n" +
            "\"text\": \"(GMT +08:00) 北京, 香港, 帕斯, 新加坡, 台北\"\n" +
            "}, {\n" +
            "\"value\": -540,\n" +
            "\"text\": \"(GMT +09:00) 大阪, 札幌, 首尔, 东京, 雅库茨克\"\n" +
            "}, {\n" +
            "\"value\": -570,\n" +
            "\"text\": \"(GMT +09:30) 阿德莱德, 达尔文\"\n" +
            "}, {\n" +
            "\"value\": -600,\n" +
            "\"text\": \"(GMT +10:00) 堪培拉, 关岛, 墨尔本, 悉尼, 海参崴\"\n" +
            "}, {\n" +
            "\"value\": -660,\n" +
            "\"text\": \"(GMT +11:00) 马加丹, 新喀里多尼亚, 所罗门群岛\"\n" +
            "}, {\n" +
            "\"value\": -720,\n" +
            "\"text\": \"(GMT +12:00) 奥克兰, 惠灵顿, 斐济, 马绍尔群岛\"\n" +
            "}]\n" +
            "}";

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the passed list reference as is, without copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One zone entry: value is the minute offset with the inverted sign, and text is the label
     * string.
     */
    public static class DataBean {
        /**
         * value : 720
         * text : (GMT -12:00) 埃尼威托克岛, 夸贾林环礁
         */

        private int value;
        private String text;

        /**
         * Returns minutes, for example 480 for the GMT -08:00 entry and -480 for GMT +08:00.
         */
        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
