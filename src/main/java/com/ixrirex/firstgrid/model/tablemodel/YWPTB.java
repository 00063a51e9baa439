/*
 * Carries display settings and notification values as plain mutable properties, each read and
 * written through a matching getter and setter with no checks. All fields have default package
 * access, so code in the same package can also read or change them directly without the accessors.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

public class YWPTB {

    String code;
    String name;
    String backgroundColour;
    String imageDown;
    String imageTop;
    /**
     * Upper-case field name, but getIdentifier and setIdentifier expose it to bean tools as the
     * property identifier.
     */
    String Identifier;
    /**
     * Despite the is prefix this is a String, so its accessor is getIsHidden and any text,
     * including null, can be stored.
     */
    String isHidden;
    String storyboardWithName;
    /**
     * Primitive, so it starts as false. Its accessors follow the boolean is/set pattern, which
     * bean tools read as a property named showBackColor.
     */
    boolean isShowBackColor;

    public boolean isShowBackColor() {
        return isShowBackColor;
    }

    public void setShowBackColor(boolean showBackColor) {
        isShowBackColor = showBackColor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public void setBackgroundColour(String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public String getImageDown() {
        return imageDown;
    }

    public void setImageDown(String imageDown) {
        this.imageDown = imageDown;
    }

    public String getImageTop() {
        return imageTop;
    }

    public void setImageTop(String imageTop) {
        this.imageTop = imageTop;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getStoryboardWithName() {
        return storyboardWithName;
    }

    public void setStoryboardWithName(String storyboardWithName) {
        this.storyboardWithName = storyboardWithName;
    }


    /**
     * @param tZNR  消息内容
     */
    String TZNR;
    /**
     * @param cJSJ  创建时间
     */
    BigInteger CJSJ;
    /**
     * @param fSSJ  发送时间
     */
    BigInteger FSSJ;
    /**
     * @param bTZR  被通知人
     */
    BigInteger BTZR;
    /**
     * @param yDSJ  阅读时间
     */
    BigInteger YDSJ;
    /**
     * @param mKYWDXID  模块业务定性ID
     */
    BigInteger MKYWDXID;
   /* @param tongZhi 是否已通知 1:已通知    0：未通知*/
   int tongZhi;

    /**
     * tongZhi is a primitive int, so a new instance returns 0 here, the not-notified value in the
     * field's comment. setTongZhi accepts any int without limiting it to 0 or 1.
     */
    public int getTongZhi() {
        return tongZhi;
    }

    public void setTongZhi(int tongZhi) {
        this.tongZhi = tongZhi;
    }

    public String getTZNR() {
        return TZNR;
    }

    public void setTZNR(String TZNR) {
        this.TZNR = TZNR;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public BigInteger getFSSJ() {
        return FSSJ;
    }

    public void setFSSJ(BigInteger FSSJ) {
        this.FSSJ = FSSJ;
    }

    public BigInteger getYDSJ() {
        return YDSJ;
    }

    public void setYDSJ(BigInteger YDSJ) {
        this.YDSJ = YDSJ;
    }

    public BigInteger getMKYWDXID() {
        return MKYWDXID;
    }

    public void setMKYWDXID(BigInteger MKYWDXID) {
        this.MKYWDXID = MKYWDXID;
    }

    public BigInteger getBTZR() {
        return BTZR;
    }

    public void setBTZR(BigInteger BTZR) {
        this.BTZR = BTZR;
    }
}
