package bb.common;

import java.io.Serializable;

/**
 * Value object for a sales code.
 */
public class SalesCodeVO extends VO implements Serializable {

	public SalesCodeVO() {
	}
}
