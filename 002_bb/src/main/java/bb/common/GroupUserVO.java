package bb.common;

import java.io.Serializable;

/**
 * Value object for a group user.
 */
public class GroupUserVO extends VO implements Serializable {

	public GroupUserVO() {
	}
}
