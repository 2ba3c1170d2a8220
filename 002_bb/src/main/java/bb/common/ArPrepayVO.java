package bb.common;

import java.io.Serializable;

/**
 * Value object for AR prepay.
 */
public class ArPrepayVO extends VO implements Serializable {

	public ArPrepayVO() {
	}
}
