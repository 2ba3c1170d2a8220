package bb.common;

import java.io.Serializable;

/**
 * Result of a GL info by period query, carried to the client as a plain bean.
 */
public class GLInfoByPeriodResult implements Serializable {

	public GLInfoByPeriodResult() {
	}
}
