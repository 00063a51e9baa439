/*
 * Keeps the whole scanned string in one of three slots, chosen by the segment groups found. Slots
 * persist across decodes on the same instance, so two partial scans can fill both mainCodeF and
 * mainCodeS.
 */
package com.ixrirex.firstgrid.commontools.ucccode;

/**
 * 记录的是解析的code
 */
public class UCCCode {
	private String mainCode;	//00/01/02 码段与 10/11/17 码段都有的时候
	private String mainCodeF;	//只有 00/01/02 码段的时候
	private String mainCodeS;	//只有 10/11/17 码段的时候

	public String getMainCode() {
		return mainCode;
	}

	public void setMainCode(String mainCode) {
		this.mainCode = mainCode;
	}

	public String getMainCodeF() {
		return mainCodeF;
	}

	public void setMainCodeF(String mainCodeF) {
		this.mainCodeF = mainCodeF;
	}

	public String getMainCodeS() {
		return mainCodeS;
	}

	public void setMainCodeS(String mainCodeS) {
		this.mainCodeS = mainCodeS;
	}
}
