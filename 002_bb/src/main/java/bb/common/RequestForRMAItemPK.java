package bb.common;

import java.io.Serializable;

/**
 * Composite key of a request for RMA item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RequestForRMAItemPK implements Serializable {

	private String rrmaNumber;
	private String rrmaItemNumber;

	public RequestForRMAItemPK() {
	}

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
	}

	public String getRrmaItemNumber() {
		return rrmaItemNumber;
	}

	public void setRrmaItemNumber(String rrmaItemNumber) {
		this.rrmaItemNumber = rrmaItemNumber;
	}
}
