/*
 * Holds one boilerplate entry: an id, a description, the text itself and a default flag. The
 * strings start empty rather than null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a purchase order boilerplate text.
 */
public class PurchaseOrderBoilerplateVO extends VO implements Serializable {

	private String boilerplateId = "";
	private String description = "";
	private String poBoilerplate = "";
	/**
	 * A primitive boolean, so it reads false until set. This class does not ensure that only one
	 * entry carries the default flag.
	 */
	private boolean bpDefault;

	public PurchaseOrderBoilerplateVO() {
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

	public String getPoBoilerplate() {
		return poBoilerplate;
	}

	public void setPoBoilerplate(String poBoilerplate) {
		this.poBoilerplate = poBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}
}
