package bb.common;

import java.io.Serializable;

/**
 * One row of a notice user employee list.
 */
public class NoticeUserEmployeeListResult implements Serializable {

	public NoticeUserEmployeeListResult() {
	}
}
