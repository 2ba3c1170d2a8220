/*
 * Holds an internal message as a getter/setter bean with sender, subject, body text, send date,
 * reference and receiver lists kept as plain strings. Identity is the Long id, which is null until
 * assigned. equals and hashCode fall back to object identity while it is null.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent short message sent inside the system. receiver holds the ";"-separated receivers;
 * status those of them who have not read it yet.
 */
public class Message extends PO implements Serializable {

	/**
	 * Null until assigned, and equals and hashCode branch on that null.
	 */
	private Long id;
	/**
	 * The receiver strings start as "", so a new message lists nobody. They are parsed nowhere in
	 * this class.
	 */
	private String allReceiver = "";
	private String context = "";
	private String receiver = "";
	private String refId = "";
	/**
	 * The only field without a default, so it stays null until setSendDate is called.
	 */
	private Date sendDate;
	private String sendFrom = "";
	private String sendUsername = "";
	private String subject = "";
	private String status = "";

	public Message() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		// Prints only the id, e.g. [id=40].
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// Returns false when this message has no id. Against an id of 40, a null id on the other
		// side also yields false through EqualsBuilder.
		if (!(other instanceof Message) || getId() == null)
			return false;
		Message castOther = (Message) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		// Without an id the identity hash is used. An id of 40 gives 17*37+40 = 669.
		return getId() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getId()).toHashCode();
	}
}
