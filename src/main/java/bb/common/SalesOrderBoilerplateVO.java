/*
 * Holds one sales order boilerplate as a bean extending VO. It keeps an id, a description, the
 * boilerplate text in soBoilerplate and a bpDefault flag, each read and written only through its
 * accessors.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a sales order boilerplate.
 */
public class SalesOrderBoilerplateVO extends VO implements Serializable {

	private String boilerplateId;
	private String description;
	private String soBoilerplate;
	/**
	 * A primitive flag, so it is false until set and can never be null.
	 */
	private boolean bpDefault;

	public SalesOrderBoilerplateVO() {
	}

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSoBoilerplate() {
		return soBoilerplate;
	}

	public void setSoBoilerplate(String soBoilerplate) {
		this.soBoilerplate = soBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}
}
