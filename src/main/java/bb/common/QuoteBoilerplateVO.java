/*
 * Holds one boilerplate entry: three text fields that start as empty strings and a flag that
 * starts as false.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a boilerplate text attached to a quote.
 */
public class QuoteBoilerplateVO extends VO implements Serializable {

	private String boilerplateId = "";
	private String description = "";
	private String quoteBoilerplate = "";
	/**
	 * Primitive boolean, so it is false until set and never null; its getter is isBpDefault, the
	 * bean form for a boolean property.
	 */
	private boolean bpDefault;

	public QuoteBoilerplateVO() {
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

	public String getQuoteBoilerplate() {
		return quoteBoilerplate;
	}

	public void setQuoteBoilerplate(String quoteBoilerplate) {
		this.quoteBoilerplate = quoteBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}
}
