/*
 * Holds one new message request as four strings with plain accessors, no checks and no derived
 * values; all four start null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a new notice from the client to the server: subject, text, the referenced document and
 * the receivers.
 */
public class MessageAgent implements Serializable {

	private String context;
	/**
	 * One string for all receivers. Nothing here splits or validates it, so its format is whatever
	 * the code that reads it expects.
	 */
	private String receivers;
	private String refId;
	private String subject;

	public MessageAgent() {
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getReceivers() {
		return receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
