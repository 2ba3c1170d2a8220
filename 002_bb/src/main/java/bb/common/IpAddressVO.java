package bb.common;

import java.io.Serializable;

/**
 * Value object for an ip address.
 */
public class IpAddressVO extends VO implements Serializable {

	public IpAddressVO() {
	}
}
