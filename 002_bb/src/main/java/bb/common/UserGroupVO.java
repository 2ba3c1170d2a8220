package bb.common;

import java.io.Serializable;

/**
 * Value object for a user group.
 */
public class UserGroupVO extends VO implements Serializable {

	public UserGroupVO() {
	}
}
