/*
 * Carries a part type's id, its text and a document-type flag through getters and setters that
 * check nothing.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a part type, and whether it is a document type.
 */
public class PartTypeVO extends VO implements Serializable {

	/**
	 * Null until setId runs, while partType starts as an empty string and docType as false.
	 */
	private Integer id;
	private String partType = "";
	private boolean docType;

	public PartTypeVO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public boolean getDocType() {
		return docType;
	}

	public void setDocType(boolean docType) {
		this.docType = docType;
	}
}
