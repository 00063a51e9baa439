/*
 * Holds one decoded scan, with one string per segment prefix as noted beside each field; a field
 * stays null when its segment wasn't read. CodeAnalyse fills it through the setters and clears
 * every field at once when a fixed-length segment is cut short. It then tests whether the 00/01/02
 * and 10/11/17 fields are null to choose the UCCCode slot.
 */
package com.ixrirex.firstgrid.commontools.ucccode;

public class UCCObject {
    /**
     * Fixed lengths come from the decoder: 18 characters here, and 14 for lingYi and lingEr.
     */
    private String lingLing;    //00
    private String lingYi;      //01
    private String lingEr;      //02
    /**
     * yiLing takes every character after its prefix, so no segment is decoded after it. The same
     * holds for the 21, 30, 37, 240, 241, 250 and 251 fields.
     */
    private String yiLing;      //10
    /**
     * yiYi, yiSan, yiWu and yiQi each hold 6 characters. yiSan and yiWu play no part in the group
     * tests that choose the UCCCode slot.
     */
    private String yiYi;        //11
    private String yiSan;       //13
    private String yiWu;        //15
    private String yiQi;        //17
    private String erLing;
    private String erYi;        //21
    private String sanLing;     //30
    private String sanQi;       //37
    private String erSiLing;    //240
    private String erSiYi;      //241
    private String erWuLing;    //250
    private String erWuYi;      //251

    public String getLingLing() {
        return lingLing;
    }

    public void setLingLing(String lingLing) {
        this.lingLing = lingLing;
    }

    public String getLingYi() {
        return lingYi;
    }

    public void setLingYi(String lingYi) {
        this.lingYi = lingYi;
    }

    public String getLingEr() {
        return lingEr;
    }

    public void setLingEr(String lingEr) {
        this.lingEr = lingEr;
    }

    public String getYiLing() {
        return yiLing;
    }

    public void setYiLing(String yiLing) {
        this.yiLing = yiLing;
    }

    public String getYiYi() {
        return yiYi;
    }

    public void setYiYi(String yiYi) {
        this.yiYi = yiYi;
    }

    public String getYiSan() {
        return yiSan;
    }

    public void setYiSan(String yiSan) {
        this.yiSan = yiSan;
    }

    public String getYiWu() {
        return yiWu;
    }

    public void setYiWu(String yiWu) {
        this.yiWu = yiWu;
    }

    public String getYiQi() {
        return yiQi;
    }

    public void setYiQi(String yiQi) {
        this.yiQi = yiQi;
    }

    public String getErLing() {
        return erLing;
    }

    public void setErLing(String erLing) {
        this.erLing = erLing;
    }

    public String getErYi() {
        return erYi;
    }

    public void setErYi(String erYi) {
        this.erYi = erYi;
    }

    public String getSanLing() {
        return sanLing;
    }

    public void setSanLing(String sanLing) {
        this.sanLing = sanLing;
    }

    public String getSanQi() {
        return sanQi;
    }

    public void setSanQi(String sanQi) {
        this.sanQi = sanQi;
    }

    public String getErSiLing() {
        return erSiLing;
    }

    public void setErSiLing(String erSiLing) {
        this.erSiLing = erSiLing;
    }

    public String getErSiYi() {
        return erSiYi;
    }

    public void setErSiYi(String erSiYi) {
        this.erSiYi = erSiYi;
    }

    public String getErWuLing() {
        return erWuLing;
    }

    public void setErWuLing(String erWuLing) {
        this.erWuLing = erWuLing;
    }

    public String getErWuYi() {
        return erWuYi;
    }

    public void setErWuYi(String erWuYi) {
        this.erWuYi = erWuYi;
    }
}
