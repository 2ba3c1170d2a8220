package bb.common;

import java.io.Serializable;

/**
 * Result of an employee time card query, carried to the client as a plain bean.
 */
public class EmployeeTimeCardResult implements Serializable {

	public EmployeeTimeCardResult() {
	}
}
