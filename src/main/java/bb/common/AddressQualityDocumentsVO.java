/*
 * Carries one document record tied to an address as a plain bean: its category and type, name,
 * description and extension, a byte length, the user and time of the last change, and upload and
 * expiry dates. It holds no logic: every getter returns the field as last set, and every setter
 * stores its argument unchanged, null included.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for address quality documents.
 */
public class AddressQualityDocumentsVO extends VO implements Serializable {

	/**
	 * The String fields start as empty strings, so a new object returns an empty string rather
	 * than null from these getters until a setter stores null.
	 */
	private String addressId = "";
	private String category = "";
	private String docName = "";
	private String docType = "";
	private String documentDescription = "";
	private String documentExtension = "";
	/**
	 * The Long and Date fields have no initial value and stay null until set, so readers must
	 * allow for null here.
	 */
	private Long documentLength;
	private Long ii;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private Date uploadDate;
	/**
	 * Nothing compares expireDate with uploadDate; either may be null, or earlier than the other.
	 */
	private Date expireDate;

	public AddressQualityDocumentsVO() {
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public String getDocumentExtension() {
		return documentExtension;
	}

	public void setDocumentExtension(String documentExtension) {
		this.documentExtension = documentExtension;
	}

	public Long getDocumentLength() {
		return documentLength;
	}

	public void setDocumentLength(Long documentLength) {
		this.documentLength = documentLength;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getUploadDate() {
		return uploadDate;
	}

	public void setUploadDate(Date uploadDate) {
		this.uploadDate = uploadDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}
}
