package bb.common;

import java.io.Serializable;

/**
 * Value object for a boilerplate text attached to a work order.
 */
public class WorkOrderBoilerplateVO extends VO implements Serializable {

	public WorkOrderBoilerplateVO() {
	}
}
