/*
 * Holds one picking item as seen by a query. Header values such as department, type, requester and
 * request date are flattened into a single bean together with the item's part and quantity values.
 * Every field is set and read independently, and nothing is derived, validated or defaulted, so
 * status strings and quantities arrive exactly as the producer wrote them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of a nonproductive picking item query, carried to the client as a plain bean.
 */
public class NonproductivePickingItemResult implements Serializable {

	private String pickingNumber;
	private String pickingItemNumber;
	private String id;
	private String departmentId;
	private String pickingType;
	private String requester;
	private String project;
	private Date requestDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Requested and issued quantities are kept apart, and no remaining amount is computed here. A
	 * caller wanting it subtracts issuedQuantity from quantity, for example 10 minus 4 giving 6,
	 * and must handle either one being null.
	 */
	private BigDecimal quantity;
	private BigDecimal issuedQuantity;
	private String unit;
	/**
	 * Free-form string; this class neither restricts nor checks which status values appear.
	 */
	private String status;
	/**
	 * Delivery and desired dates are independent; nothing here orders them or computes a delay
	 * between them.
	 */
	private Date deliveryDate;
	private Date desiredDate;

	/**
	 * Leaves all fields null, so a freshly built result has no dates or quantities until the
	 * setters run.
	 */
	public NonproductivePickingItemResult() {
	}

	public String getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(String pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	public String getPickingItemNumber() {
		return pickingItemNumber;
	}

	public void setPickingItemNumber(String pickingItemNumber) {
		this.pickingItemNumber = pickingItemNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getPickingType() {
		return pickingType;
	}

	public void setPickingType(String pickingType) {
		this.pickingType = pickingType;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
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

	public BigDecimal getIssuedQuantity() {
		return issuedQuantity;
	}

	public void setIssuedQuantity(BigDecimal issuedQuantity) {
		this.issuedQuantity = issuedQuantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}
}
