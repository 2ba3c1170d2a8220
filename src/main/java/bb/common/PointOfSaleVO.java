/*
 * Holds point of sale settings: defaultMFG, the usePOSReceive flag and an id. The strings start
 * empty rather than null and the flag starts false.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for the point of sale settings.
 */
public class PointOfSaleVO extends VO implements Serializable {

	private String defaultMFG = "";
	private boolean usePOSReceive;
	private String id = "";

	public PointOfSaleVO() {
	}

	public String getDefaultMFG() {
		return defaultMFG;
	}

	public void setDefaultMFG(String defaultMFG) {
		this.defaultMFG = defaultMFG;
	}

	/**
	 * Boolean getter uses the is prefix, unlike getCommitted in the inventory classes.
	 */
	public boolean isUsePOSReceive() {
		return usePOSReceive;
	}

	public void setUsePOSReceive(boolean usePOSReceive) {
		this.usePOSReceive = usePOSReceive;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
