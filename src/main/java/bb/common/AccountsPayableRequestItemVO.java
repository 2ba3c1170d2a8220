/*
 * Holds one line of a payables request, with more fields than the payables item. Besides purchase
 * order, receiver, part and quantity data, it carries a traced quantity, the amount chain from
 * apSub to apTotal, open, received, paid and due amounts, payment date and check number, and
 * physical details such as location, serial and QR text. Its manufacturer entries form a typed set
 * of AccountsPayableRequestItemManufacturerVO. Equality and hashing rely on pk alone. The class
 * stores every value as given and computes none of the amounts, so keeping apTotal, paid and due
 * consistent is up to callers.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for accounts payable request item; equals and hashCode use the pk alone.
 */
public class AccountsPayableRequestItemVO extends VO implements Serializable {

	/**
	 * The sole input to equals and hashCode; it stays null until setPk runs.
	 */
	private AccountsPayableRequestItemPK pk;
	private String poNumber = "";
	private String receiverNumber = "";
	private String receiverItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String description = "";
	/**
	 * quantity, poRecQty, qtyReceived and qtyTraced are independent fields; no code here checks
	 * one against another.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal poRecQty = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	/**
	 * qtyTraced exists only here, not in AccountsPayableItemVO.
	 */
	private BigDecimal qtyTraced = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * The amount fields from apSub through due all start at BigDecimal.ZERO. A setter given null
	 * replaces that default and makes the getter return null.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	/**
	 * Stored as given, not summed from apNet and apTax.
	 */
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	/**
	 * Spelled apReceived here but apRecieved in AccountsPayableInfoVO; code that binds by property
	 * name must use each class's spelling.
	 */
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * Not derived from apTotal minus paid; it must be updated alongside paid.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	/**
	 * The only Date field, and it starts null. setDatePaid keeps the caller's mutable Date
	 * reference rather than a copy.
	 */
	private Date datePaid;
	/**
	 * checkNumber starts as "" while datePaid starts as null, so an unpaid line reports these two
	 * as unset in different ways.
	 */
	private String checkNumber = "";
	private String accountNumber = "";
	private String condition = "";
	private String location = "";
	/**
	 * mfg and mpn sit beside the manufacturer set, and nothing here keeps them in step with its
	 * entries.
	 */
	private String mfg = "";
	private String mpn = "";
	private String moldeNumber = "";
	private String productCode = "";
	private String qr = "";
	private String receivedBy = "";
	private String sentTo = "";
	private String serial = "";
	private String status = "";
	/**
	 * refDoc1 and refDoc2 are single strings, separate from the refDocOnes and refDocTwoes sets;
	 * nothing here keeps them consistent.
	 */
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * Raw sets with no element type; the getters return the live instances, so callers add to them
	 * in place.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	/**
	 * HashSet membership uses each entry's pk-based hashCode, so an entry must have its pk set
	 * before it is added. When two entries have equal keys, add keeps the first and rejects the
	 * second.
	 */
	private Set<AccountsPayableRequestItemManufacturerVO> accountsPayableRequestItemManufacturer = new HashSet<>();
	private String comments = "";
	private String notes = "";

	public AccountsPayableRequestItemVO() {
	}

	public AccountsPayableRequestItemPK getPk() {
		return pk;
	}

	public void setPk(AccountsPayableRequestItemPK pk) {
		// Setting a new pk while this object sits in a HashSet strands it under its old hash code.
		this.pk = pk;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPoRecQty() {
		return poRecQty;
	}

	public void setPoRecQty(BigDecimal poRecQty) {
		this.poRecQty = poRecQty;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public BigDecimal getQtyTraced() {
		return qtyTraced;
	}

	public void setQtyTraced(BigDecimal qtyTraced) {
		this.qtyTraced = qtyTraced;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getMoldeNumber() {
		return moldeNumber;
	}

	public void setMoldeNumber(String moldeNumber) {
		this.moldeNumber = moldeNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getSentTo() {
		return sentTo;
	}

	public void setSentTo(String sentTo) {
		this.sentTo = sentTo;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public Set<AccountsPayableRequestItemManufacturerVO> getAccountsPayableRequestItemManufacturer() {
		// Returns the live set, so entries added through the getter belong to this line.
		return accountsPayableRequestItemManufacturer;
	}

	public void setAccountsPayableRequestItemManufacturer(Set<AccountsPayableRequestItemManufacturerVO> accountsPayableRequestItemManufacturer) {
		// Stores the given set itself; a null argument replaces the empty default.
		this.accountsPayableRequestItemManufacturer = accountsPayableRequestItemManufacturer;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountsPayableRequestItemVO)) {
			return false;
		}
		AccountsPayableRequestItemVO that = (AccountsPayableRequestItemVO) other;
		// Compares pk only, so two lines with a null pk are equal to each other.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// The hash follows pk alone, matching equals; an unset pk yields 17*37 = 629.
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
