/*
 * Groups a part with the purchase order and work order item sets that refer to it. Both sets are
 * raw, untyped Sets, so element types are not checked at compile time and readers must cast each
 * element. All three values start null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Result of an ECN check order query, carried to the client as a plain bean.
 */
public class EcnCheckOrderResult implements Serializable {

	private BB2Part part;
	private Set poOrderItems;
	private Set woOrderItems;

	public EcnCheckOrderResult() {
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public Set getPoOrderItems() {
		return poOrderItems;
	}

	public void setPoOrderItems(Set poOrderItems) {
		this.poOrderItems = poOrderItems;
	}

	public Set getWoOrderItems() {
		return woOrderItems;
	}

	public void setWoOrderItems(Set woOrderItems) {
		this.woOrderItems = woOrderItems;
	}
}
