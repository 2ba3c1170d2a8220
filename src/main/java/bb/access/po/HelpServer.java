/*
 * Holds one help server row: a Long id, a url string and an actived flag that starts false.
 * Identity rests on id once it is set, and toString shows only id.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent address of a help server; at most one is meant to be active.
 */
public class HelpServer extends PO implements Serializable {

	private Long id;
	private String url = "";
	/**
	 * A primitive boolean, so it defaults to false and can never be null.
	 */
	private boolean actived;

	public HelpServer() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isActived() {
		return actived;
	}

	public void setActived(boolean actived) {
		this.actived = actived;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// A null id makes every comparison with a different instance false, even against another
		// instance that also has no id.
		if (!(other instanceof HelpServer) || getId() == null)
			return false;
		HelpServer castOther = (HelpServer) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		// Falls back to the identity hash while id is null, so assigning an id later changes the
		// hash. An instance placed in a HashSet before it got an id is no longer found by contains
		// afterwards.
		return getId() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getId()).toHashCode();
	}
}
