/*
 * Carries a list of Authorize_Organizations entries, each a static nested bean of one BigInteger
 * id and five String properties with getters and setters. Through BaseModel<BHCGsupplierMode001>,
 * the inherited get yields a new instance whose list is null.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class BHCGsupplierMode001 extends BaseModel<BHCGsupplierMode001> {
	private List<Authorize_Organizations> authorize_organizations;

	/**
	 * Because it is static, entries can be created without an outer BHCGsupplierMode001 instance,
	 * unlike the inner ZZJGWLDZB class of BHCGreceiveMode001.
	 */
	public static class Authorize_Organizations implements Serializable {
		private BigInteger id;
		private String JGJP;
		private String SZ;
		private String name;
		private String JGZT;
		private String JGLX;

		public BigInteger getId() {
			return id;
		}

		public void setId(BigInteger id) {
			this.id = id;
		}

		public String getJGJP() {
			return JGJP;
		}

		public void setJGJP(String jGJP) {
			JGJP = jGJP;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getJGZT() {
			return JGZT;
		}

		public void setJGZT(String jGZT) {
			JGZT = jGZT;
		}

		public String getSZ() {
			return SZ;
		}

		public void setSZ(String sZ) {
			SZ = sZ;
		}

		public String getJGLX() {
			return JGLX;
		}

		public void setJGLX(String jGLX) {
			JGLX = jGLX;
		}

	}

	public List<Authorize_Organizations> getAuthorize_organizations() {
		return authorize_organizations;
	}

	/**
	 * The list reference is stored as given; passing null makes getAuthorize_organizations return
	 * null.
	 */
	public void setAuthorize_organizations(List<Authorize_Organizations> authorize_organizations) {
		this.authorize_organizations = authorize_organizations;
	}

}
