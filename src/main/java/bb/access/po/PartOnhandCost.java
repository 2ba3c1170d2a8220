/*
 * Describes one costed stock holding of a part as a mutable bean. It covers the part (by vendor,
 * number, type and partFrom), a unit cost with foreign currency, exchange rate and foreign cost
 * beside a local currency, and the location, lot, serial number and unit. It also holds received
 * and FIFO dates and quantities and two reference documents. Nothing in the class links these
 * values, so cost figures, the two on-hand quantities and the dates are each stored exactly as
 * set. Identity is ii alone, so many rows for the same part and lot stay distinct as long as their
 * ii values differ.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part onhand cost, kept in table PartOnhandCost.
 */
public class PartOnhandCost extends PO implements Serializable {

	/**
	 * ii is the only field read by equals and hashCode, and it is null until set.
	 */
	private Long ii;
	private String vendorId = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * costPerUnit, exchangeRate and foreignCost are independent fields. Setting foreignCost to 10
	 * and exchangeRate to 1.5 does not make costPerUnit 15, because no conversion happens here.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private String foreignCurrency = "";
	private BigDecimal exchangeRate = BigDecimal.ZERO;
	private BigDecimal foreignCost = BigDecimal.ZERO;
	private String localCurrency = "";
	private String location = "";
	/**
	 * Date fields start null, unlike the text and amount fields, so readers must allow for an
	 * unset date.
	 */
	private Date lastOutDate;
	private Date fifoDate;
	private String lot = "";
	/**
	 * onhand and fifoOnhand are separate fields with no link here; changing one leaves the other
	 * unchanged.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal fifoOnhand = BigDecimal.ZERO;
	private Date receivedDate;
	/**
	 * Starts at zero like the other amounts and is independent of onhand.
	 */
	private BigDecimal receivedQty = BigDecimal.ZERO;
	/**
	 * Text fields default to "", so a fresh row reads empty strings, not null.
	 */
	private String serialNumber = "";
	private String unit = "";
	private String refDoc = "";
	private String refDocReceiver = "";

	public PartOnhandCost() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getForeignCurrency() {
		return foreignCurrency;
	}

	public void setForeignCurrency(String foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public BigDecimal getForeignCost() {
		return foreignCost;
	}

	public void setForeignCost(BigDecimal foreignCost) {
		this.foreignCost = foreignCost;
	}

	public String getLocalCurrency() {
		return localCurrency;
	}

	public void setLocalCurrency(String localCurrency) {
		this.localCurrency = localCurrency;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public Date getFifoDate() {
		return fifoDate;
	}

	public void setFifoDate(Date fifoDate) {
		this.fifoDate = fifoDate;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getFifoOnhand() {
		return fifoOnhand;
	}

	public void setFifoOnhand(BigDecimal fifoOnhand) {
		this.fifoOnhand = fifoOnhand;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(String refDoc) {
		this.refDoc = refDoc;
	}

	public String getRefDocReceiver() {
		return refDocReceiver;
	}

	public void setRefDocReceiver(String refDocReceiver) {
		this.refDocReceiver = refDocReceiver;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartOnhandCost))
			return false;
		PartOnhandCost castOther = (PartOnhandCost) other;
		// Two rows with the same ii are equal even if their cost, lot or quantities differ. Two
		// rows with a null ii are also equal.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes ii only, in line with equals.
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
