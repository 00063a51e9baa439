/*
 * Holds the barcode segments that HIBCCodeAnalyse.analyseWithCode gathers across calls. Every slot
 * starts null, and a null slot means that segment has not been seen.
 */
package com.ixrirex.firstgrid.commontools.hibccode;

public class HIBCObject
{
    private String mainCode;
    /**
     * mainCodeF and mainCodeS hold two different main segments, and F is always filled before S.
     * mainCode instead holds a code with an inner "/", stored whole.
     */
    private String mainCodeF;
    private String mainCodeS;
    private String firstCode;
    private String secondCode;

    public String getMainCode()
    {
        return mainCode;
    }

    public void setMainCode(String mainCode)
    {
        this.mainCode = mainCode;
    }

    public String getMainCodeF()
    {
        return mainCodeF;
    }

    public void setMainCodeF(String mainCodeF)
    {
        this.mainCodeF = mainCodeF;
    }

    public String getMainCodeS()
    {
        return mainCodeS;
    }

    public void setMainCodeS(String mainCodeS)
    {
        this.mainCodeS = mainCodeS;
    }

    public String getFirstCode()
    {
        return firstCode;
    }

    public void setFirstCode(String firstCode)
    {
        this.firstCode = firstCode;
    }

    public String getSecondCode()
    {
        return secondCode;
    }

    public void setSecondCode(String secondCode)
    {
        this.secondCode = secondCode;
    }
}
