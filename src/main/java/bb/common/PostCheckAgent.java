/*
 * Carries a check run number and a check number as a serializable bean; both start null, and
 * nothing here checks that either was set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for post check: the check of a check run to post.
 */
public class PostCheckAgent implements Serializable {

	private String checkRunNumber;

	private String checkNumber;

	public PostCheckAgent() {
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}
}
