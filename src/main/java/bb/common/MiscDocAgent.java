/*
 * Gathers a document's bytes, an optional picture's bytes and the fields that describe and place
 * them, so a client can hand over the whole upload as one serializable object. Each field is set
 * and read on its own through its accessor pair. Nothing here derives one field from another or
 * checks that they agree. Primitive fields start at zero or false, and the rest at null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries a document or picture and its describing fields from the client to the server for an
 * upload.
 */
public class MiscDocAgent implements Serializable {

	private String category;
	private String comments;
	private Long controlNumber;
	private String docDescription;
	/**
	 * Kept apart from the document array, since setDocument never updates it. A caller must set it
	 * to the array's length if the two are to agree.
	 */
	private long docLength;
	private String docName;
	private String docType;
	/**
	 * The getter and setter pass this array reference straight through without copying. Changing
	 * the bytes after setDocument changes what this object carries.
	 */
	private byte[] document;
	/**
	 * Stored and returned as the same Date object, so mutating it on either side shows on both.
	 */
	private Date documentDate;
	private String extension;
	/**
	 * A short holds only -32768 to 32767, so a larger value must be checked before the narrowing
	 * cast a caller needs to pass it in. Starts at 0, like width.
	 */
	private short height;
	private String lanIp;
	private String macAdd;
	/**
	 * Defaults to false, so the picture counts as the main one only after setMainPicture(true) is
	 * called.
	 */
	private boolean mainPicture;
	private String orderItemNumber;
	private String orderNumber;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * Shared with the caller rather than copied, like document. It stays null when no picture is
	 * set.
	 */
	private byte[] picture;
	private String recNumber;
	private String sequence;
	private String setId;
	private short width;

	public MiscDocAgent() {
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Long getControlNumber() {
		return controlNumber;
	}

	public void setControlNumber(Long controlNumber) {
		this.controlNumber = controlNumber;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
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

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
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

	public short getHeight() {
		return height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getMacAdd() {
		return macAdd;
	}

	public void setMacAdd(String macAdd) {
		this.macAdd = macAdd;
	}

	public boolean isMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(boolean mainPicture) {
		this.mainPicture = mainPicture;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	public String getRecNumber() {
		return recNumber;
	}

	public void setRecNumber(String recNumber) {
		this.recNumber = recNumber;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public short getWidth() {
		return width;
	}

	public void setWidth(short width) {
		this.width = width;
	}
}
