/*
 * Holds one line of a purchase work sheet: part identity, quantity, delivery date, monthly
 * figures, vendor and request settings, and a map of reference documents. Fields are plain stored
 * values, and nothing here derives one from another. Identity is the composite pk alone.
 */
package bb.access.po;

import bb.common.PurchaseWorkSheetItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent purchase work sheet item, kept in table PurchaseWorkSheetItem.
 */
public class PurchaseWorkSheetItem extends PO implements Serializable {

	private PurchaseWorkSheetItemPK pk;
	private Date delivery;
	/**
	 * months is a boxed Integer and vendId a boxed Byte, so both read null when unset and throw
	 * NullPointerException if unboxed to a primitive in that state.
	 */
	private Integer months;
	/**
	 * monthQty and quantity start at zero, and neither is computed here from the other or from
	 * months.
	 */
	private BigDecimal monthQty = BigDecimal.ZERO;
	private Byte vendId;
	/**
	 * A raw Map with no default, so unlike the string fields it is null on a new item. Its entries
	 * are untyped, so callers must cast the keys and values they read, and a wrong type shows up
	 * only as a ClassCastException at that point.
	 */
	private Map purchaseRefdoc;
	private String mfgIds = "";
	private String rfqIds = "";
	private String makePo = "";
	private String rfqIdWritein = "";
	private String vendIdWritein = "";
	private String makeRfq = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date lastChangeDate;
	private String partFrom = "";

	public PurchaseWorkSheetItem() {
	}

	public PurchaseWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(PurchaseWorkSheetItemPK pk) {
		this.pk = pk;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public Integer getMonths() {
		return months;
	}

	public void setMonths(Integer months) {
		this.months = months;
	}

	public BigDecimal getMonthQty() {
		return monthQty;
	}

	public void setMonthQty(BigDecimal monthQty) {
		this.monthQty = monthQty;
	}

	public Byte getVendId() {
		return vendId;
	}

	public void setVendId(Byte vendId) {
		this.vendId = vendId;
	}

	public Map getPurchaseRefdoc() {
		return purchaseRefdoc;
	}

	public void setPurchaseRefdoc(Map purchaseRefdoc) {
		this.purchaseRefdoc = purchaseRefdoc;
	}

	public String getMfgIds() {
		return mfgIds;
	}

	public void setMfgIds(String mfgIds) {
		this.mfgIds = mfgIds;
	}

	public String getRfqIds() {
		return rfqIds;
	}

	public void setRfqIds(String rfqIds) {
		this.rfqIds = rfqIds;
	}

	public String getMakePo() {
		return makePo;
	}

	public void setMakePo(String makePo) {
		this.makePo = makePo;
	}

	public String getRfqIdWritein() {
		return rfqIdWritein;
	}

	public void setRfqIdWritein(String rfqIdWritein) {
		this.rfqIdWritein = rfqIdWritein;
	}

	public String getVendIdWritein() {
		return vendIdWritein;
	}

	public void setVendIdWritein(String vendIdWritein) {
		this.vendIdWritein = vendIdWritein;
	}

	public String getMakeRfq() {
		return makeRfq;
	}

	public void setMakeRfq(String makeRfq) {
		this.makeRfq = makeRfq;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * Only pk takes part, so changes to quantity, delivery or the reference map do not alter
	 * equality or the hash code, and items with null keys all match one another.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetItem))
			return false;
		PurchaseWorkSheetItem castOther = (PurchaseWorkSheetItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
