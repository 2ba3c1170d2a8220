/*
 * Holds a set of BomPickListItemResult items behind a getter and setter; the set stays null until
 * setItems is called.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * One row of the BOM pick list query.
 */
public class BomPickListResult implements Serializable {

	private Set<BomPickListItemResult> items;

	public BomPickListResult() {
	}

	public Set<BomPickListItemResult> getItems() {
		return items;
	}

	public void setItems(Set<BomPickListItemResult> items) {
		this.items = items;
	}
}
