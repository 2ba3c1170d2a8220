/*
 * Holds a type and a property string together with one Boolean, one Date, one Integer and one
 * String field; the three non-string fields start null and the strings start empty.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for company ext.
 */
public class CompanyExtVO extends VO implements Serializable {

	/**
	 * b, d and i are boxed types, so each reads null until its setter is called.
	 */
	private Boolean b;
	private Date d;
	private Integer i;
	private String type = "";
	private String v = "";
	private String property = "";

	public CompanyExtVO() {
	}

	public Boolean getB() {
		return b;
	}

	public void setB(Boolean b) {
		this.b = b;
	}

	public Date getD() {
		return d;
	}

	public void setD(Date d) {
		this.d = d;
	}

	public Integer getI() {
		return i;
	}

	public void setI(Integer i) {
		this.i = i;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
