/*
 * Holds just an id and a name, the two identifying fields it shares with ManufacturerAddressVO,
 * and defines no equals or hashCode of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a manufacturer address info.
 */
public class ManufacturerAddressInfoVO extends VO implements Serializable {

	private String id;
	private String name;

	public ManufacturerAddressInfoVO() {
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
}
