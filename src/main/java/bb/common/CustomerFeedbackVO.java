/*
 * Declares a serializable subclass of VO that adds no fields, only a public no-argument
 * constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for customer feedback.
 */
public class CustomerFeedbackVO extends VO implements Serializable {

	public CustomerFeedbackVO() {
	}
}
