/*
 * Collects the serial entered for each order item of a receipt in a HashMap that starts empty,
 * keyed by order item number.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a purchase order receipt that is shipped on at once: the serial entered for each order
 * item, keyed by order item number.
 */
public class ReceiverShipAgent implements Serializable {

	private Map<String, String> serials = new HashMap<String, String>();

	public ReceiverShipAgent() {
	}

	public Map<String, String> getSerials() {
		return serials;
	}

	public void setSerial(String orderItemNumber, String serial) {
		// A second call for the same order item replaces its serial; getSerial returns null for an
		// item that was never set.
		serials.put(orderItemNumber, serial);
	}

	public String getSerial(String orderItemNumber) {
		return serials.get(orderItemNumber);
	}
}
