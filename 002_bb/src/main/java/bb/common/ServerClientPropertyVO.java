package bb.common;

import java.io.Serializable;

/**
 * Value object for a server client property.
 */
public class ServerClientPropertyVO extends VO implements Serializable {

	public ServerClientPropertyVO() {
	}
}
