/*
 * Flattens one rtv shipper into a list row: identifiers for the shipper, rtv, purchase order and
 * vendor, shipping details, one amount and a flag. It is a plain bean with no checks and no
 * equality, so each row is distinct by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a rtv shipper list.
 */
public class RtvShipperListResult implements Serializable {

	private String rtvShipperNumber;
	private String rtvNumber;
	private String poNumber;
	private String vendorId;
	private String vendorName;
	private String status;
	private String shippedBy;
	private Date shippedDate;
	private String shipVia;
	private String tracking;
	/**
	 * apTotal is a single BigDecimal stored as given. Nothing here sums it from other amounts,
	 * unlike RtvShipperVO, which also keeps separate freight, sub and tax fields.
	 */
	private BigDecimal apTotal;
	/**
	 * A Boolean rather than a boolean, so it can be null. Unboxing a null result into a boolean or
	 * an if condition throws NullPointerException.
	 */
	private Boolean vendorPicked;

	public RtvShipperListResult() {
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public Boolean getVendorPicked() {
		return vendorPicked;
	}

	public void setVendorPicked(Boolean vendorPicked) {
		this.vendorPicked = vendorPicked;
	}
}
