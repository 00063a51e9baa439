/*
 * Serializable bean holding a list of BigInteger values in BTZR and a String TZNR, each set and
 * read unchanged through a plain getter and setter.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class TZ implements Serializable{
		private List<BigInteger> BTZR;//被通知人
		private String TZNR;
		public List<BigInteger> getBTZR() {
			return BTZR;
		}
		public void setBTZR(List<BigInteger> bTZR) {
			BTZR = bTZR;
		}
		public String getTZNR() {
			return TZNR;
		}
		
		public void setTZNR(String tZNR) {
			TZNR = tZNR;
		}
		
	
}
