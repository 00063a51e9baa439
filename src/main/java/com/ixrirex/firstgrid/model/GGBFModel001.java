/*
 * Holds five String values with plain getters and setters and no logic; each value is null until
 * set.
 */
package com.ixrirex.firstgrid.model;

public class GGBFModel001 extends BaseModel<GGBFModel001> {

    /**
     * LatestVersion and LowestVersion are plain text, so ordering them with String.compareTo goes
     * character by character and puts "10" before "9"; any version comparison needs parsing first.
     */
    private String LatestVersion;
    private String LowestVersion;
    private String YYCXM;
    private String YYCXLX;
    private String Download;

    public String getLatestVersion() {
        return LatestVersion;
    }

    public void setLatestVersion(String LatestVersion) {
        this.LatestVersion = LatestVersion;
    }

    public String getLowestVersion() {
        return LowestVersion;
    }

    public void setLowestVersion(String LowestVersion) {
        this.LowestVersion = LowestVersion;
    }

    public String getYYCXM() {
        return YYCXM;
    }

    public void setYYCXM(String YYCXM) {
        this.YYCXM = YYCXM;
    }

    public String getYYCXLX() {
        return YYCXLX;
    }

    public void setYYCXLX(String YYCXLX) {
        this.YYCXLX = YYCXLX;
    }

    public String getDownload() {
        return Download;
    }

    public void setDownload(String Download) {
        this.Download = Download;
    }
}
