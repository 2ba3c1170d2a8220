package bb.common;

import java.io.Serializable;

/**
 * Value object for an operation log.
 */
public class OperationLogVO extends VO implements Serializable {

	public OperationLogVO() {
	}
}
