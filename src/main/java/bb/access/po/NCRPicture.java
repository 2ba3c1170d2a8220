/*
 * Entity holding one stored document or image for a report: its bytes, name, extension, length and
 * audit fields, with a generated Long key ii that decides identity. Strings start empty, so
 * reading them before they are loaded gives "" rather than null.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent picture of a non-conformance report, its bytes kept in the record.
 */
public class NCRPicture extends PO implements Serializable {

	private Long ii;
	private String ncrNumber = "";
	private String comments = "";
	private String docName = "";
	private String extension = "";
	/**
	 * docLength is set separately from picture; nothing here keeps it equal to picture.length.
	 */
	private long docLength;
	private byte[] picture;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public NCRPicture() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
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

	/**
	 * Returns the stored array itself, not a copy, so changes to it alter this record's bytes.
	 */
	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public boolean equals(Object other) {
		if (!(other instanceof NCRPicture))
			return false;
		NCRPicture castOther = (NCRPicture) other;
		// Before ii is assigned only the same object is equal, so several unsaved pictures in a
		// HashSet stay distinct instead of merging on a null key.
		if (this.getIi() == null)
			return this == other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * With ii null, HashCodeBuilder still gives a fixed value; the hash changes once ii is set.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
