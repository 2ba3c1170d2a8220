/*
 * Holds two values for a user: an int canUpdateSoTerm and a reference id string.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for bizbox user.
 */
public class BizboxUserVO extends VO implements Serializable {

	/**
	 * A primitive int, so it defaults to 0 and is never null; refId defaults to "".
	 */
	private int canUpdateSoTerm;
	private String refId = "";

	public BizboxUserVO() {
	}

	public int getCanUpdateSoTerm() {
		return canUpdateSoTerm;
	}

	public void setCanUpdateSoTerm(int canUpdateSoTerm) {
		this.canUpdateSoTerm = canUpdateSoTerm;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}
}
