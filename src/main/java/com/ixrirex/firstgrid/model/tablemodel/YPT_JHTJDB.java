/*
 * Holds one record of mutable values as a serializable bean: top-level BigInteger and String
 * values, a list of nested PHXQ entries and a list of strings. Callers fill it through the setters
 * and read it through the getters. No method validates, computes or copies anything, so every
 * field starts as null and keeps whatever the last setter stored. The nested PHXQ type is a second
 * bean of the same kind, and serializing the outer object also writes each entry of its PHXQ list.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Java serialization of this bean works only if the objects held in the two list fields are
 * themselves serializable. An ArrayList of PHXQ or of String qualifies, while a non-serializable
 * list type makes the write fail with NotSerializableException.
 */
public class YPT_JHTJDB implements Serializable {
	
	  /**
	   * Numeric fields here are BigInteger, so they hold values of any size and are null, not
	   * zero, until set. Arithmetic such as getZSL().add(getSXSL()) throws NullPointerException if
	   * either value is unset.
	   */
	  private BigInteger JXSID;

	  private BigInteger KWID;

	  private String KWLJ;

	  private String KWLX;

	  /**
	   * The field shares its name with the nested class. In type positions such as List<PHXQ> the
	   * name resolves to the class, while in expressions like this.PHXQ it means this field.
	   */
	  private List<PHXQ> PHXQ;

	  private String SPBH;

	  private BigInteger SPID;

	  private String SPMC;

	  private String SPMS;

	  private BigInteger SPZL;

	  private BigInteger SPZS;

	  private BigInteger SXSL;

	  private String YPTKW;

	  private BigInteger ZSL;
	  
	  private List<String> KWLJSZ;

	  public BigInteger getJXSID() {
	    return JXSID;
	  }

	  public void setJXSID(BigInteger JXSID) {
	    this.JXSID = JXSID;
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

	  public String getKWLX() {
	    return KWLX;
	  }

	  public void setKWLX(String KWLX) {
	    this.KWLX = KWLX;
	  }

	  /**
	   * Returns the stored list itself, so callers that add or remove entries change this bean's
	   * contents. It is null until setPHXQ runs, and setPHXQ keeps the caller's reference rather
	   * than a copy.
	   */
	  public List<PHXQ> getPHXQ() {
	    return PHXQ;
	  }

	  public void setPHXQ(List<PHXQ> PHXQ) {
	    this.PHXQ = PHXQ;
	  }

	  public String getSPBH() {
	    return SPBH;
	  }

	  public void setSPBH(String SPBH) {
	    this.SPBH = SPBH;
	  }

	  public BigInteger getSPID() {
	    return SPID;
	  }

	  public void setSPID(BigInteger SPID) {
	    this.SPID = SPID;
	  }

	  public String getSPMC() {
	    return SPMC;
	  }

	  public void setSPMC(String SPMC) {
	    this.SPMC = SPMC;
	  }

	  public String getSPMS() {
	    return SPMS;
	  }

	  public void setSPMS(String SPMS) {
	    this.SPMS = SPMS;
	  }

	  public BigInteger getSPZL() {
	    return SPZL;
	  }

	  public void setSPZL(BigInteger SPZL) {
	    this.SPZL = SPZL;
	  }

	  public BigInteger getSPZS() {
	    return SPZS;
	  }

	  public void setSPZS(BigInteger SPZS) {
	    this.SPZS = SPZS;
	  }

	  public BigInteger getSXSL() {
	    return SXSL;
	  }

	  public void setSXSL(BigInteger SXSL) {
	    this.SXSL = SXSL;
	  }

	  public String getYPTKW() {
	    return YPTKW;
	  }

	  public void setYPTKW(String YPTKW) {
	    this.YPTKW = YPTKW;
	  }

	  public BigInteger getZSL() {
	    return ZSL;
	  }

	  public void setZSL(BigInteger ZSL) {
	    this.ZSL = ZSL;
	  }
	  
	  public List<String> getKWLJSZ() {
			return KWLJSZ;
		}

		/**
		 * The parameter starts with a lower-case letter, and because Java names are case-sensitive
		 * it does not shadow the field. That is why the assignment without this. still writes
		 * KWLJSZ.
		 */
		public void setKWLJSZ(List<String> kWLJSZ) {
			KWLJSZ = kWLJSZ;
		}



	  /**
	   * Static, so an entry can be built without an outer instance, as new YPT_JHTJDB.PHXQ(). It
	   * implements Serializable itself because each entry in the outer list is written along with
	   * the outer bean.
	   */
	  public static class PHXQ implements Serializable {
	    /**
	     * Several fields here reuse names from the outer class, such as KWID, SPID, SPBH, SPMC and
	     * SPMS. They are separate storage, so setting one on the outer bean changes no entry.
	     */
	    private BigInteger CJR;

	    private BigInteger CKID;

	    private BigInteger CKJXSID;

	    private BigInteger FJCKID;

	    private BigInteger FJKWID;

	    private BigInteger GUID;

	    private BigInteger KCSL;

	    private BigInteger KWID;

	    private BigInteger SCRQ;

	    private BigInteger SL;

	    private String SPBH;

	    private BigInteger SPID;

	    private String SPMC;

	    private String SPMS;

	    private String SPPH;

	    private BigInteger SPPHID;

	    private BigInteger WQJXSID;

	    private BigInteger YXQZ;

	    private String ZTBS;
	    
	    private BigInteger show_owner_id;

	    public BigInteger getCJR() {
	      return CJR;
	    }

	    public void setCJR(BigInteger CJR) {
	      this.CJR = CJR;
	    }

	    public BigInteger getCKID() {
	      return CKID;
	    }

	    public void setCKID(BigInteger CKID) {
	      this.CKID = CKID;
	    }

	    public BigInteger getCKJXSID() {
	      return CKJXSID;
	    }

	    public void setCKJXSID(BigInteger CKJXSID) {
	      this.CKJXSID = CKJXSID;
	    }

	    public BigInteger getFJCKID() {
	      return FJCKID;
	    }

	    public void setFJCKID(BigInteger FJCKID) {
	      this.FJCKID = FJCKID;
	    }

	    public BigInteger getFJKWID() {
	      return FJKWID;
	    }

	    public void setFJKWID(BigInteger FJKWID) {
	      this.FJKWID = FJKWID;
	    }

	    public BigInteger getGUID() {
	      return GUID;
	    }

	    public void setGUID(BigInteger GUID) {
	      this.GUID = GUID;
	    }

	    public BigInteger getKWID() {
	      return KWID;
	    }

	    public void setKWID(BigInteger KWID) {
	      this.KWID = KWID;
	    }

	    public BigInteger getSCRQ() {
	      return SCRQ;
	    }

	    public void setSCRQ(BigInteger SCRQ) {
	      this.SCRQ = SCRQ;
	    }

	    public BigInteger getSL() {
	      return SL;
	    }

	    public void setSL(BigInteger SL) {
	      this.SL = SL;
	    }

	    public String getSPBH() {
	      return SPBH;
	    }

	    public void setSPBH(String SPBH) {
	      this.SPBH = SPBH;
	    }

	    public BigInteger getSPID() {
	      return SPID;
	    }

	    public void setSPID(BigInteger SPID) {
	      this.SPID = SPID;
	    }

	    public String getSPMC() {
	      return SPMC;
	    }

	    public void setSPMC(String SPMC) {
	      this.SPMC = SPMC;
	    }

	    public String getSPMS() {
	      return SPMS;
	    }

	    public void setSPMS(String SPMS) {
	      this.SPMS = SPMS;
	    }

	    public String getSPPH() {
	      return SPPH;
	    }

	    public void setSPPH(String SPPH) {
	      this.SPPH = SPPH;
	    }

	    public BigInteger getSPPHID() {
	      return SPPHID;
	    }

	    public void setSPPHID(BigInteger SPPHID) {
	      this.SPPHID = SPPHID;
	    }

	    public BigInteger getWQJXSID() {
	      return WQJXSID;
	    }

	    public void setWQJXSID(BigInteger WQJXSID) {
	      this.WQJXSID = WQJXSID;
	    }

	    public BigInteger getYXQZ() {
	      return YXQZ;
	    }

	    public void setYXQZ(BigInteger YXQZ) {
	      this.YXQZ = YXQZ;
	    }

	    public String getZTBS() {
	      return ZTBS;
	    }

	    public void setZTBS(String ZTBS) {
	      this.ZTBS = ZTBS;
	    }

		public BigInteger getKCSL() {
			return KCSL;
		}

		public void setKCSL(BigInteger kCSL) {
			KCSL = kCSL;
		}

		public BigInteger getShow_owner_id() {
			return show_owner_id;
		}

		public void setShow_owner_id(BigInteger show_owner_id) {
			this.show_owner_id = show_owner_id;
		}
	  }
	}
