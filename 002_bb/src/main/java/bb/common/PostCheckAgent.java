package bb.common;

import java.io.Serializable;

/**
 * Carries a request to post checks.
 */
public class PostCheckAgent implements Serializable {


	public PostCheckAgent() {
	}
}
