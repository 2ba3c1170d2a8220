/*
 * Describes one document to upload or delete: the part number, language, document type and
 * revision that identify it, plus file details and the client's addresses. Two keys can be built
 * from the same four identifying fields, one for part documents and one for tool documents. The
 * stored file name is derived from those fields unless one was set explicitly. Each key method
 * builds a fresh object on every call.
 */
package bb.common;

import java.io.Serializable;

/**
 * Names a part or tool document for an FTP upload or delete, with the client's addresses for the
 * document log. The document keys are made from the part number, language, type and revision.
 */
public class DocumentInfoAgent implements Serializable {

	private String comments;
	private String documentType;
	private String extention;
	private String fileName;
	private String language;
	private String lanIp;
	private String macAdd;
	private String partNumber;
	private String partRevision;
	private boolean publicDoc;
	private String wanIp;

	public DocumentInfoAgent() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getExtention() {
		return extention;
	}

	public void setExtention(String extention) {
		this.extention = extention;
	}

	/**
	 * The name of the stored file: the one set, else PARTNUMBER_REVISION_LANGUAGE_TYPE.EXTENSION
	 * (a "/" or "\\" made "_"; no extension is "zip", as FTPUploader records it).
	 */
	public String getFileName() {
		// A set fileName always wins. The derived name is used only when fileName is null and both
		// partNumber and documentType are present; otherwise null is returned. For part A1/2,
		// revision B, language EN, type DWG and no extension, the result is A1_2_B_EN_DWG.zip. The
		// slash replacement touches only the stem, and a null revision or language is written as
		// the text null.
		if (fileName == null && partNumber != null && documentType != null)
			return (partNumber + "_" + partRevision + "_" + language + "_" + documentType).replace('/', '_').replace('\\', '_')
					+ "." + (extention == null || extention.trim().length() == 0 ? "zip" : extention.trim());
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	/**
	 * The accessors are named isPublic and setPublic rather than after the field, so bean tools
	 * see a property called public.
	 */
	public boolean isPublic() {
		return publicDoc;
	}

	public void setPublic(boolean publicDoc) {
		this.publicDoc = publicDoc;
	}

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}

	/**
	 * The key of the part document this agent names, made from its part number, language, type
	 * and revision.
	 */
	public AllPartDocumentsPK getDocumentPk() {
		AllPartDocumentsPK pk = new AllPartDocumentsPK();
		pk.setPartNumber(partNumber);
		pk.setLanguage(language);
		pk.setDocumentType(documentType);
		pk.setDocVersion(partRevision);
		return pk;
	}

	/**
	 * The key of the tool document this agent names, made from the same four fields as
	 * getDocumentPk.
	 */
	public ToolDocumentPK getToolDocumentPk() {
		ToolDocumentPK pk = new ToolDocumentPK();
		pk.setPartNumber(partNumber);
		pk.setLanguage(language);
		pk.setDocumentType(documentType);
		pk.setDocVersion(partRevision);
		return pk;
	}
}
