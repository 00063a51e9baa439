/*
 * Holds one date choice: a type code from the constants below, its display text, the start and end
 * dates, and the dialog tab to open. Fields are read and replaced through plain getters and
 * setters, and getClone() copies the whole record.
 */
package com.obtano.common.datepicker;

import java.util.Date;

/**
 * 日期选择属性
 */
public class DateProperty implements Cloneable {
    public static final int CUSTOM_ALL = 0;//不限
    public static final int CUSTOM_DAY_ONE = 1;//1天
    public static final int CUSTOM_DAY_TWO = 2;//2天
    public static final int CUSTOM_DAY_THREE = 3;//3天
    public static final int TODAY = 4;//今天
    public static final int YESTERDAY = 5;//昨天
    public static final int WEEK = 6;//近一周
    public static final int MONTH = 7;//近一月
    public static final int CUSTOM_DAY = 8;//自定义日期
    public static final int CUSTOM_DAY_RANGE = 10;//选择日期范围
    public static final int CUSTOM_MONTH_RANGE = 20;//选择月份范围

    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    int dateType;//日期类型
    private String dateOfChinese;//日期文字
    private Date startDate;//开始日期
    private Date endDate;//结束日期
    private int dialogTab;//当前需要打开的弹窗tab标签

    public DateProperty(int dateType, String dateOfChinese, Date startDate, Date endDate, int dialogTab) {
        this.dateType = dateType;
        this.dateOfChinese = dateOfChinese;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dialogTab = dialogTab;
    }

    /**
     * 默认展示为自定义全部
     */
    public DateProperty(Date startDate, Date endDate) {
        // dateType and dialogTab stay 0 here, so dateType equals CUSTOM_ALL and dateOfChinese is
        // null.
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Returns a shallow copy made by Object.clone, or null if cloning throws. The copy shares the
     * same Date objects, so calling setStartDate on the copy leaves the original alone, but
     * changing a shared Date in place changes both.
     */
    public DateProperty getClone() {
        try {
            return (DateProperty) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getDateOfChinese() {
        return dateOfChinese;
    }

    public void setDateOfChinese(String dateOfChinese) {
        this.dateOfChinese = dateOfChinese;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getDialogTab() {
        return dialogTab;
    }

    public void setDialogTab(int dialogTab) {
        this.dialogTab = dialogTab;
    }
}
