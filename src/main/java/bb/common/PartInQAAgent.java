/*
 * Gathers the data of one receipt into inspection in a single serializable object, with no checks
 * on any field.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Carries a received part quantity into quality inspection: the part, quantity, cost, source and
 * reference.
 */
public class PartInQAAgent implements Serializable {

	/**
	 * The part is held as a BB2Part object rather than as separate number and type strings. It is
	 * null until set.
	 */
	private BB2Part part;
	/**
	 * Quantity and cost are independent BigDecimals that stay null until set. Nothing here
	 * multiplies or rounds them.
	 */
	private BigDecimal qty;
	private BigDecimal cost;
	private String receivedFrom;
	private String refDoc;
	private String serialNo;
	private String comments;

	public PartInQAAgent() {
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getReceivedFrom() {
		return receivedFrom;
	}

	public void setReceivedFrom(String receivedFrom) {
		this.receivedFrom = receivedFrom;
	}

	public String getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(String refDoc) {
		this.refDoc = refDoc;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
