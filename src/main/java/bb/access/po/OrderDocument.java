/*
 * Metadata for one file attached to an order or order item: its name, extension, type, length,
 * date, description, comments and the last user who changed it; the file content itself is not
 * held here. Identity follows the Long ii once set, and an unsaved document equals only itself.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent document attached to an order (IR, AR, AP, CAR, PF ...), stored on an FTP server
 * or in a local folder under the order number and ii.
 */
public class OrderDocument extends PO implements Serializable {

	private Long ii;
	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	/**
	 * Primitive long, so it reads 0 when never set, and a null from a copied source is skipped
	 * rather than stored.
	 */
	private long docLength;
	private String docType = "";
	private Date documentDate;
	private String extension = "";
	private String orderNumber = "";
	/**
	 * Both order fields default to empty strings; nothing here checks that the item number belongs
	 * to the order number.
	 */
	private String orderItemNumber = "";
	private String lastChangeUser = "";

	public OrderDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// If this document has no ii the method returns false before comparing, so only the
		// identity check above can make it equal; a stored document compared with an unsaved one
		// gets false, since a key never equals null in EqualsBuilder.
		if (!(other instanceof OrderDocument) || getIi() == null)
			return false;
		OrderDocument castOther = (OrderDocument) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// The hash switches from identity to key-based when ii is first set, in step with equals.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
