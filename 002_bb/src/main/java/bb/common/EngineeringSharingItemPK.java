package bb.common;

import java.io.Serializable;

/**
 * Key of an engineering sharing item.
 */
public class EngineeringSharingItemPK implements Serializable {

	public EngineeringSharingItemPK() {
	}
}
