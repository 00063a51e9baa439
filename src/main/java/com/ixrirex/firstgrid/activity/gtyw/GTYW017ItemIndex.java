package com.ixrirex.firstgrid.activity.gtyw;

/**
 * Where one picking row sits in the GTYW017 list: the index of its detail in the record queue,
 * its section, its place inside the section and the index of the model inside the detail.
 * The stock maps of GTYW017 and SSPH004 keep lists of these to refresh every row that shares
 * a stock entry.
 */
public class GTYW017ItemIndex {

    /** 上架记录队列索引 */
    private int position;
    /** 分区 */
    private int section;
    /** 分区索引 */
    private int sectionPosition;
    /** 列表表项索引 */
    private int childPosition;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }
}
