/*
 * Holds one delivered message and tracks who has read it: read adds a user name to readUsers, and
 * isRead answers from that set. Both methods tolerate a null set, which setReadUsers can store.
 * getReadUsers hands out the live set, so changes made through it show in isRead.
 */
package bb.common;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a notice sent between users. The users who have read it are kept by name, so
 * one copy can tell whether a given user has read it.
 */
public class MessageVO extends VO implements Serializable {

	private String allReceiver;
	private String context;
	private Long id;
	/**
	 * Starts empty rather than null, so a new message reports unread without any set being
	 * supplied.
	 */
	private Set<String> readUsers = new HashSet<String>();
	private String receiver;
	private String refId;
	private Timestamp sendDate;
	private String sendFrom;
	private String sendUsername;
	private String subject;

	public MessageVO() {
	}

	public String getAllReceiver() {
		return allReceiver;
	}

	public void setAllReceiver(String allReceiver) {
		this.allReceiver = allReceiver;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Set<String> getReadUsers() {
		return readUsers;
	}

	public void setReadUsers(Set<String> readUsers) {
		this.readUsers = readUsers;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public Timestamp getSendDate() {
		return sendDate;
	}

	public void setSendDate(Timestamp sendDate) {
		this.sendDate = sendDate;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getSendUsername() {
		return sendUsername;
	}

	public void setSendUsername(String sendUsername) {
		this.sendUsername = sendUsername;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Whether userName has read this message. An empty or null name asks whether anyone has read
	 * it.
	 */
	public boolean isRead(String userName) {
		if (readUsers == null) {
			return false;
		}
		// With readUsers = {"u1"}, isRead("") and isRead(null) are true while isRead("u2") is
		// false; with an empty set, all three are false.
		if (userName == null || userName.length() == 0) {
			return !readUsers.isEmpty();
		}
		return readUsers.contains(userName);
	}

	/**
	 * Marks the message read by userName in this copy.
	 */
	public void read(String userName) {
		if (readUsers == null) {
			readUsers = new HashSet<String>();
		}
		// Adding a name already present has no effect. The match in isRead is exact and
		// case-sensitive, so "U1" does not count as "u1".
		readUsers.add(userName);
	}
}
