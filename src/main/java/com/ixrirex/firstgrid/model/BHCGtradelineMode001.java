/*
 * Wraps a list of BusinessLines, each a static nested pair of a BigInteger business_line_id and a
 * String business_line_name. The inherited BaseModel get returns a new BHCGtradelineMode001 with a
 * null list.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class BHCGtradelineMode001 extends BaseModel<BHCGtradelineMode001> {
	private List<BusinessLines> business_lines;

	/**
	 * Unlike the nested types in BHCGreceiveMode001 and BHCGsupplierMode001, this one does not
	 * implement Serializable.
	 */
	public static class BusinessLines {
		private BigInteger business_line_id;

		public BigInteger getBusiness_line_id() {
			return business_line_id;
		}

		public void setBusiness_line_id(BigInteger business_line_id) {
			this.business_line_id = business_line_id;
		}

		public String getBusiness_line_name() {
			return business_line_name;
		}

		public void setBusiness_line_name(String business_line_name) {
			this.business_line_name = business_line_name;
		}

		private String business_line_name;
	}

	public List<BusinessLines> getBusiness_lines() {
		return business_lines;
	}

	public void setBusiness_lines(List<BusinessLines> business_lines) {
		this.business_lines = business_lines;
	}

}
