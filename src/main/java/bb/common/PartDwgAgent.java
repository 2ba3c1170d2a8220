/*
 * Declares a serializable class with only a no-argument constructor and no fields.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a part drawing (DWG) upload.
 */
public class PartDwgAgent implements Serializable {


	public PartDwgAgent() {
	}
}
