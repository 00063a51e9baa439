/*
 * Holds one location's stock snapshot as a serializable bean: identifiers and a path string, a
 * list of KWSPDetail entries and an activity-picking flag, all set and read through plain
 * accessors.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class KWSPB implements Serializable{

    /**
     * CKCK : 仓库标识
     * KWID : 库位标识
     * KWLJ : 库位路径
     * KWSPDetail : [{"SPBH":"","totalYYSL":2988,"SPLX":"标准品","SPID":1101901891750000,"KWSPDetailProperty":[{"YYSL":2988,"KCSL":4683,"WQJXSID":1000000000000000,"SPPHID":1823131554827700,"SPPH":"4717441","YXQZ":1047571243368200,"SCRQ":1286991360165900}],"SXSL":0,"totalKCSL":0}]
     */
    private boolean isActivityPicking;//活动拣货 活动拣货查询库位数据 有一出缺货圈锁定库存修改为否 其余不对库位内的商品占用开启活动拣货模式
    private BigInteger CKCK;
    private BigInteger KWID;
    private String KWLJ;
    /**
     * The field shares its name with its element type KWSPDetail; Java reads the name as the type
     * in type positions and as the field in expressions, so both uses compile side by side.
     */
    private List<KWSPDetail> KWSPDetail;

    public BigInteger getCKCK() {
        return CKCK;
    }

    public void setCKCK(BigInteger CKCK) {
        this.CKCK = CKCK;
    }

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getKWLJ() {
        return KWLJ;
    }

    public void setKWLJ(String KWLJ) {
        this.KWLJ = KWLJ;
    }

    public List<KWSPDetail> getKWSPDetail() {
        return KWSPDetail;
    }

    public void setKWSPDetail(List<KWSPDetail> KWSPDetail) {
        this.KWSPDetail = KWSPDetail;
    }

    /**
     * The accessors follow the JavaBeans boolean pattern, so the bean property is activityPicking
     * even though the field is named isActivityPicking.
     */
    public boolean isActivityPicking() {
        return isActivityPicking;
    }

    public void setActivityPicking(boolean activityPicking) {
        isActivityPicking = activityPicking;
    }
}
