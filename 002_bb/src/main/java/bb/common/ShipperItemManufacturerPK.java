package bb.common;

import java.io.Serializable;

/**
 * Composite key of a shipper item manufacturer; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class ShipperItemManufacturerPK implements Serializable {

	private String shipperNumber;
	private String salesOrderItemNumber;
	private Short ii;

	public ShipperItemManufacturerPK() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public Short getIi() {
		return ii;
	}

	public void setIi(Short ii) {
		this.ii = ii;
	}
}
