/*
 * Holds a subcompany's address id as a serializable value object extending VO; the id starts null
 * until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a subcompany.
 */
public class SubcompanyVO extends VO implements Serializable {

	private String addressID;

	public SubcompanyVO() {
	}

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}
}
