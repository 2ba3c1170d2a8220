package bb.common;

import java.io.Serializable;

/**
 * Value object for a day of the work calendar.
 */
public class WorkCalendarVO extends VO implements Serializable {

	public WorkCalendarVO() {
	}
}
