/*
 * Holds a tool list under its BillPK together with its lines. Equality, hash and toString rest on
 * pk alone, so the lines never affect comparison.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a tool list (a bill of tools) and its lines.
 */
public class ToolListVO extends VO implements Serializable {

	private BillPK pk;
	/**
	 * Starts as an empty HashSet, so lines with equal pks collapse into one. getItems returns the
	 * live set, so changes made through it alter this list.
	 */
	private Set<ToolListItemVO> items = new HashSet<ToolListItemVO>();

	public ToolListVO() {
	}

	public BillPK getPk() {
		return pk;
	}

	public void setPk(BillPK pk) {
		this.pk = pk;
	}

	public Set<ToolListItemVO> getItems() {
		return items;
	}

	public void setItems(Set<ToolListItemVO> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolListVO))
			return false;
		ToolListVO castOther = (ToolListVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
