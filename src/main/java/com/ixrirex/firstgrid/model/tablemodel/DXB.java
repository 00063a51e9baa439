/*
 * Carries three text fields through plain getters and setters; unlike the other table beans it
 * does not implement Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.ixrirex.firstgrid.model.tablemodel;

public class DXB {


	private String YYCXID;

	private String FSR;

	private String JSSJH;
	
	
	
	public String getFSR() {
		return FSR;
	}

	public void setFSR(String fSR) {
		FSR = fSR;
	}

	public String getJSSJH() {
		return JSSJH;
	}

	public void setJSSJH(String jSSJH) {
		JSSJH = jSSJH;
	}

	public String getYYCXID() {
		return YYCXID;
	}

	public void setYYCXID(String yYCXID) {
		YYCXID = yYCXID;
	}

	
	

	
	
}
