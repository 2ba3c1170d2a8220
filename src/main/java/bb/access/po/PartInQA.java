/*
 * Holds one record of a part received into quality checking: which part (number, type, partFrom),
 * where it came from, who took it in and when, an ncrNumber, quantity, cost, serial number,
 * reference document and comments. Unlike the beans keyed by a PK object, a record is identified
 * only by the Integer ii, so several records may describe the same part.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part in qa, kept in table pt_qa.
 */
public class PartInQA extends PO implements Serializable {

	/**
	 * Boxed Integer with no initializer: ii is null until assigned, and while it is null every
	 * such record equals every other.
	 */
	private Integer ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String receivedFrom = "";
	private String receivedBy = "";
	/**
	 * Starts null, unlike the string fields, which start empty.
	 */
	private Date receivedDate;
	private String ncrNumber = "";
	/**
	 * quantity and cost both start at BigDecimal.ZERO and are independent; nothing here multiplies
	 * them or checks that either is positive.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private String serialNo = "";
	private String refDoc = "";
	private String comments = "";

	public PartInQA() {
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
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

	public String getReceivedFrom() {
		return receivedFrom;
	}

	public void setReceivedFrom(String receivedFrom) {
		this.receivedFrom = receivedFrom;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(String refDoc) {
		this.refDoc = refDoc;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartInQA))
			return false;
		PartInQA castOther = (PartInQA) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashing on ii alone keeps hashCode in line with equals; for ii = 5 the result is 17*37 +
		// 5 = 634.
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
