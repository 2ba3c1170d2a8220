/*
 * The items field is a HashSet, so membership and duplicate handling follow PfReceiverItemResult's
 * equals and hashCode. The set starts empty rather than null, and getItems returns it live.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Carries the input of a finish proforma receiver request from the client to the server: the lines
 * of the proforma receiver to receive (each with its location); empty for every line not received
 * yet.
 */
public class FinishProformaReceiverAgent implements Serializable {

	private Set<PfReceiverItemResult> items = new HashSet<PfReceiverItemResult>();

	public FinishProformaReceiverAgent() {
	}

	public Set<PfReceiverItemResult> getItems() {
		return items;
	}

	public void setItems(Set<PfReceiverItemResult> items) {
		this.items = items;
	}
}
