/*
 * Describes one engineering group by its string id and the id of its parent group. Identity is the
 * id alone, so a group that is moved to a new parent stays equal to its earlier copy.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent engineering group; groups form a tree through parentId.
 */
public class EngGroup extends PO implements Serializable {

	private String id;
	/**
	 * Defaults to an empty string rather than null. No check here confirms that the parent id
	 * names an existing group or differs from id.
	 */
	private String parentId = "";

	public EngGroup() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngGroup))
			return false;
		EngGroup castOther = (EngGroup) other;
		return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
