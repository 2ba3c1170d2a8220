/*
 * Holds the settings for one outgoing mail server: host, port, sender address, user name, password
 * and whether authentication is required. It is keyed by a numeric id. Unlike the neighbouring
 * beans, an object without an id is equal only to itself, and hashing follows the same split
 * between stored and unstored objects.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent SMTP server the company sends its mail through.
 */
public class SmtpServer extends PO implements Serializable {

	private Long id;
	private String host = "";
	private String password = "";
	/**
	 * A plain int, so it defaults to 0 rather than to any standard SMTP port; callers must set it
	 * explicitly.
	 */
	private int port;
	private String sendFrom = "";
	private String userName = "";
	private boolean requireAuth;

	public SmtpServer() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isRequireAuth() {
		return requireAuth;
	}

	public void setRequireAuth(boolean requireAuth) {
		this.requireAuth = requireAuth;
	}

	public String toString() {
		// Appends only the id, so host, user name and password never appear in text built from
		// toString.
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// A null id means the object has no key yet. Returning false here stops two unsaved
		// servers from comparing equal through EqualsBuilder's null-equals-null rule.
		if (!(other instanceof SmtpServer) || getId() == null)
			return false;
		SmtpServer castOther = (SmtpServer) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		// Uses identity hashing while the id is null. The hash therefore changes once an id is
		// assigned, so an unsaved server added to a hash set is not found there after it gets its
		// id.
		return getId() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getId()).toHashCode();
	}
}
