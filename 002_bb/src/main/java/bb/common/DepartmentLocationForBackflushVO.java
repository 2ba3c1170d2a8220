package bb.common;

import java.io.Serializable;

/**
 * Value object for a department location for backflush.
 */
public class DepartmentLocationForBackflushVO extends VO implements Serializable {

	public DepartmentLocationForBackflushVO() {
	}
}
