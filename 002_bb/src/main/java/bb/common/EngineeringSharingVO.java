package bb.common;

import java.io.Serializable;

/**
 * Value object for an engineering sharing.
 */
public class EngineeringSharingVO extends VO implements Serializable {

	public EngineeringSharingVO() {
	}
}
