/*
 * Holds a boilerplate text and its ID as a serializable bean built on VO, with a getter and setter
 * for each.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for AR boilerplate.
 */
public class ARBoilerplateVO extends VO implements Serializable {

	/**
	 * Both fields start as "", so the getters return non-null until a setter stores null.
	 */
	private String arBoilerplate = "";
	private String boilerplateId = "";

	public ARBoilerplateVO() {
	}

	public String getArBoilerplate() {
		return arBoilerplate;
	}

	public void setArBoilerplate(String arBoilerplate) {
		this.arBoilerplate = arBoilerplate;
	}

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}
}
