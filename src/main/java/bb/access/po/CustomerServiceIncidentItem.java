/*
 * Describes one part under an incident: the part's number, type, source and description, the
 * invoice, shipper, work order and sales order numbers it came with, free comments, and the name,
 * description, date, type, extension and byte length of an attached document. It refers to its
 * incident only through the incidentNumber string, compared by value. equals and hashCode read ii
 * alone, so two items with the same ii count as one even when their incidentNumber differs.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent item of a customer service incident: a part concerned, the documents it came with
 * (invoice, shipper, work order, sales order) and the file attached to it, kept in the store of
 * its document type under the incident number and ii.
 */
public class CustomerServiceIncidentItem extends PO implements Serializable {

	/**
	 * Null on a new item until set, and all items still without one compare equal and hash alike,
	 * so set it before placing an item in a hash-based collection.
	 */
	private Long ii;
	private String incidentNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String partDescription = "";
	private String originalInvoice = "";
	private String originalShipperNumber = "";
	private String originalWorkOrderNumber = "";
	private String originalSalesOrderNumber = "";
	private String docName = "";
	private String docDescription = "";
	private String comments = "";
	/**
	 * Starts null, unlike the string fields which start empty, so code reading it must allow for
	 * an item with no document date.
	 */
	private Date documentDate;
	/**
	 * docType and extension are free strings; nothing here checks them against the attached file
	 * or against each other.
	 */
	private String docType = "";
	private String extension = "";
	/**
	 * Primitive long, so it is 0 rather than null before a length is set; 0 thus also stands for a
	 * length never recorded, and the two cases cannot be told apart here.
	 */
	private long docLength;
	/**
	 * Only the last user is kept on an item; unlike the incident, there is no last change date
	 * field.
	 */
	private String lastChangeUser = "";

	public CustomerServiceIncidentItem() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getIncidentNumber() {
		return incidentNumber;
	}

	public void setIncidentNumber(String incidentNumber) {
		this.incidentNumber = incidentNumber;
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

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getOriginalInvoice() {
		return originalInvoice;
	}

	public void setOriginalInvoice(String originalInvoice) {
		this.originalInvoice = originalInvoice;
	}

	public String getOriginalShipperNumber() {
		return originalShipperNumber;
	}

	public void setOriginalShipperNumber(String originalShipperNumber) {
		this.originalShipperNumber = originalShipperNumber;
	}

	public String getOriginalWorkOrderNumber() {
		return originalWorkOrderNumber;
	}

	public void setOriginalWorkOrderNumber(String originalWorkOrderNumber) {
		this.originalWorkOrderNumber = originalWorkOrderNumber;
	}

	public String getOriginalSalesOrderNumber() {
		return originalSalesOrderNumber;
	}

	public void setOriginalSalesOrderNumber(String originalSalesOrderNumber) {
		this.originalSalesOrderNumber = originalSalesOrderNumber;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * instanceof admits subclasses and the comparison goes through getIi, so a subclass overriding
	 * that getter is compared by what it returns.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CustomerServiceIncidentItem))
			return false;
		CustomerServiceIncidentItem castOther = (CustomerServiceIncidentItem) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
