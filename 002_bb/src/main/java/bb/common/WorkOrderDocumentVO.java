package bb.common;

import java.io.Serializable;

/**
 * Value object for a document attached to a work order.
 */
public class WorkOrderDocumentVO extends VO implements Serializable {

	private Long ii;
	private String woNumber = "";

	public WorkOrderDocumentVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}
}
