/*
 * Carries two primitive boolean flags, CHold and cclimit, both false until a setter changes them
 * and never null.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of the customer c limit query.
 */
public class CustomerCLimitResult implements Serializable {

	private boolean CHold;
	private boolean cclimit;

	public CustomerCLimitResult() {
	}

	/**
	 * Under JavaBeans naming this accessor maps to the property CHold, because a name whose first
	 * two letters are capitals keeps its case.
	 */
	public boolean isCHold() {
		return CHold;
	}

	public void setCHold(boolean CHold) {
		this.CHold = CHold;
	}

	public boolean isCclimit() {
		return cclimit;
	}

	public void setCclimit(boolean cclimit) {
		this.cclimit = cclimit;
	}
}
