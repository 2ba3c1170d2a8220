/*
 * Declares a serializable subclass of VO that adds no fields, only a public no-argument
 * constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for customer service incident item.
 */
public class CustomerServiceIncidentItemVO extends VO implements Serializable {

	public CustomerServiceIncidentItemVO() {
	}
}
