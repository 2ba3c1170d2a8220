package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Value object for a design control.
 */
public class DesignControlVO extends VO implements Serializable {

	private String designControlNumber;
	private Set<DesignControlDocumentVO> edcDocuments;
	private String status;

	public DesignControlVO() {
	}

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
	}

	public Set<DesignControlDocumentVO> getEdcDocuments() {
		return edcDocuments;
	}

	public void setEdcDocuments(Set<DesignControlDocumentVO> edcDocuments) {
		this.edcDocuments = edcDocuments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
