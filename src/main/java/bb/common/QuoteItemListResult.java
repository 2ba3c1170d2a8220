/*
 * Carries one flat row that joins a quote item's price, discount and ordered quantity with its
 * quote header fields (number, date, customer, contact, currency, references) and five quantities
 * of the part it refers to. Each field is filled through its own setter after the no-argument
 * constructor runs, and is read back unchanged. No method computes one field from another, so
 * extendsPrice, pricePerUnit and discount agree only if whoever filled the row made them agree.
 * The class extends nothing and overrides neither equals nor hashCode, so two rows with identical
 * values are still unequal and hash apart.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One quote item with its quote header data and the part quantities.
 */
public class QuoteItemListResult implements Serializable {

	/**
	 * Key of the referenced part. Default serialization writes this field along with the rest, so
	 * serializing a row succeeds only while the PartPK instance held here is itself serializable.
	 */
	private PartPK partPk;
	/**
	 * Each quantity is a BigDecimal left null until set, so a caller that adds quantities together
	 * has to handle null for any one the producer did not fill.
	 */
	private BigDecimal onhandQty;
	private BigDecimal onDemandQty;
	private BigDecimal onorderQty;
	private BigDecimal sipQty;
	private BigDecimal wipQty;
	private String customerId;
	private String partFrom;
	private String qtNumber;
	private String contact;
	private String currency;
	private String customerRefNumber;
	private String customerRfqNumber;
	private String delivery;
	private BigDecimal discount;
	private BigDecimal extendsPrice;
	private String itemDescription;
	private BigDecimal orderedQty;
	private BigDecimal pricePerUnit;
	/**
	 * The Date is stored and returned as the same mutable object, so changing the instance
	 * obtained from getQtDate also changes this row.
	 */
	private Date qtDate;
	private String qtItemNumber;
	private String status;
	private String unit;

	/**
	 * No serialVersionUID is declared, so the serialization runtime derives one from the class
	 * shape. Adding, removing or retyping a field makes streams written before the change fail to
	 * deserialize.
	 */
	public QuoteItemListResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getOnhandQty() {
		return onhandQty;
	}

	public void setOnhandQty(BigDecimal onhandQty) {
		this.onhandQty = onhandQty;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnorderQty() {
		return onorderQty;
	}

	public void setOnorderQty(BigDecimal onorderQty) {
		this.onorderQty = onorderQty;
	}

	public BigDecimal getSipQty() {
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty) {
		this.sipQty = sipQty;
	}

	public BigDecimal getWipQty() {
		return wipQty;
	}

	public void setWipQty(BigDecimal wipQty) {
		this.wipQty = wipQty;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getQtNumber() {
		return qtNumber;
	}

	public void setQtNumber(String qtNumber) {
		this.qtNumber = qtNumber;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}

	public String getCustomerRfqNumber() {
		return customerRfqNumber;
	}

	public void setCustomerRfqNumber(String customerRfqNumber) {
		this.customerRfqNumber = customerRfqNumber;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtendsPrice() {
		return extendsPrice;
	}

	public void setExtendsPrice(BigDecimal extendsPrice) {
		this.extendsPrice = extendsPrice;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public BigDecimal getOrderedQty() {
		return orderedQty;
	}

	public void setOrderedQty(BigDecimal orderedQty) {
		this.orderedQty = orderedQty;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public Date getQtDate() {
		return qtDate;
	}

	public void setQtDate(Date qtDate) {
		this.qtDate = qtDate;
	}

	public String getQtItemNumber() {
		return qtItemNumber;
	}

	public void setQtItemNumber(String qtItemNumber) {
		this.qtItemNumber = qtItemNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
