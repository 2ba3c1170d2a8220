/*
 * Declares a serializable subclass of VO that adds no fields, only a public no-argument
 * constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for custom employee train.
 */
public class CustomEmployeeTrainVO extends VO implements Serializable {

	public CustomEmployeeTrainVO() {
	}
}
