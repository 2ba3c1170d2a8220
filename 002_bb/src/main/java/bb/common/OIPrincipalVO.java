package bb.common;

import java.io.Serializable;

/**
 * Value object for an OI principal.
 */
public class OIPrincipalVO extends VO implements Serializable {

	public OIPrincipalVO() {
	}
}
