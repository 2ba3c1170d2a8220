package bb.common;

import java.io.Serializable;

/**
 * Result of a GL check register query, carried to the client as a plain bean.
 */
public class GLCheckRegisterResult implements Serializable {

	public GLCheckRegisterResult() {
	}
}
