/*
 * Holds one row of a packing box list as a plain bean: the box's invoice and number, the customer,
 * dimension, weights with their unit, and status. Fields start null and are stored and returned
 * unchanged, and no weight is derived here. It declares no equals or hashCode, so rows compare by
 * identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One packing box in a packing box list.
 */
public class PackingBoxesResult implements Serializable {

	private String pfInvoiceNumber;
	/**
	 * An Integer, so a missing box number is null; unlike PackingBoxVO, these fields have no empty
	 * or zero defaults.
	 */
	private Integer packingBoxNumber;
	private String customerId;
	private String dimension;
	private BigDecimal grossWeight;
	private BigDecimal netWeight;
	private String weightUnit;
	private String status;


	public PackingBoxesResult() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public BigDecimal getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	public BigDecimal getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
