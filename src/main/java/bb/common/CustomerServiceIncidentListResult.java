/*
 * Declares an empty serializable class with no fields, only a public no-argument constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of the customer service incident list query.
 */
public class CustomerServiceIncidentListResult implements Serializable {

	public CustomerServiceIncidentListResult() {
	}
}
