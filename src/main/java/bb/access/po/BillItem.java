/*
 * Stores one line of a bill of material as a mutable bean: a composite key, the component's part
 * number, type and quantity, spare-part, sequence and kit text, a scrap rate, comments, a version
 * and a Part reference. Identity is the BillItemPK alone.
 */
package bb.access.po;

import bb.common.BillItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent line of a bill of material (table bn).
 */
public class BillItem extends PO implements Serializable {

	private BillItemPK pk;
	/**
	 * Kept as text alongside the part reference. Setting one does not update the other, so the two
	 * can disagree.
	 */
	private String partNumber = "";
	private String partType = "";
	/**
	 * Quantity and scrap rate start at BigDecimal.ZERO and accept any value, negative or null,
	 * with no scale or range enforced.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String sparePart = "";
	private String asmSequenceNo = "";
	private String kitNumber = "";
	private BigDecimal scrapRate = BigDecimal.ZERO;
	private String comments = "";
	/**
	 * Boxed and null until set; no method here reads it.
	 */
	private Integer version;
	private Part part;

	public BillItem() {
	}

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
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

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getSparePart() {
		return sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
	}

	public String getAsmSequenceNo() {
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo) {
		this.asmSequenceNo = asmSequenceNo;
	}

	public String getKitNumber() {
		return kitNumber;
	}

	public void setKitNumber(String kitNumber) {
		this.kitNumber = kitNumber;
	}

	public BigDecimal getScrapRate() {
		return scrapRate;
	}

	public void setScrapRate(BigDecimal scrapRate) {
		this.scrapRate = scrapRate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Part getPart() {
		return part;
	}

	public void setPart(Part part) {
		this.part = part;
	}

	/**
	 * Rejects null and other types, then compares keys only. Two lines with the same key and
	 * different quantities are therefore equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BillItem))
			return false;
		BillItem castOther = (BillItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Hashes the key alone to stay consistent with equals.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
