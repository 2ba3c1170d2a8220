/*
 * A serializable bean carrying one string, partNumberLike, which the caller sets and the getter
 * returns unchanged.
 */
package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for BOM can assy.
 */
public class BOMCanAssyAgent implements Serializable {

	private String partNumberLike;

	public BOMCanAssyAgent() {
	}

	public String getPartNumberLike() {
		return partNumberLike;
	}

	public void setPartNumberLike(String partNumberLike) {
		this.partNumberLike = partNumberLike;
	}
}
