/*
 * Bundles an old id with a new id, name and type, plus a boolean flag, into one serializable
 * parameter object; every field starts null or false until it is set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for CV2 CV.
 */
public class CV2CVAgent implements Serializable {

	private String oldId;
	private String id;
	private String name;
	private String type;
	private boolean slaesAddress;

	public CV2CVAgent() {
	}

	public String getOldId() {
		return oldId;
	}

	public void setOldId(String oldId) {
		this.oldId = oldId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Boolean getter with a get prefix rather than is; bean introspection accepts either, so the
	 * property name is slaesAddress as spelled.
	 */
	public boolean getSlaesAddress() {
		return slaesAddress;
	}

	public void setSlaesAddress(boolean slaesAddress) {
		this.slaesAddress = slaesAddress;
	}
}
