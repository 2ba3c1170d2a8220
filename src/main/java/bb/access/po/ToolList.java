/*
 * Holds one tool list: a bill key, the user and dates of creation and last change, a version, the
 * tool it belongs to, and a set of its lines. Equality and hash use only the key.
 */
package bb.access.po;

import bb.common.BillPK;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent tool list of a tool.
 */
public class ToolList extends PO implements Serializable {

	private BillPK pk;
	private String lastChangeUser = "";
	/**
	 * Both dates take the construction time, so they reflect when the object was made, not when it
	 * was stored.
	 */
	private Date createdDate = new Date();
	private Date lastChangeDate = new Date();
	private Integer version;
	/**
	 * tool starts null. Setting it here changes nothing on the Tool itself.
	 */
	private Tool tool;
	/**
	 * items is a live raw set: getItems returns it directly, setItems replaces the reference, and
	 * no element type is checked.
	 */
	private Set items = new HashSet();

	public ToolList() {
	}

	public BillPK getPk() {
		return pk;
	}

	public void setPk(BillPK pk) {
		this.pk = pk;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Tool getTool() {
		return tool;
	}

	public void setTool(Tool tool) {
		this.tool = tool;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	/**
	 * Two lists with equal keys are equal even if their items or tool differ.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolList))
			return false;
		ToolList castOther = (ToolList) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
