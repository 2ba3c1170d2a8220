/*
 * Holds a Long ii and a status string as plain bean properties on a VO subtype. Neither value is
 * checked, so both may stay null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a roll up bom std cost work sheet.
 */
public class RollUpBomStdCostWorkSheetVO extends VO implements Serializable {

	private Long ii;
	private String status;

	public RollUpBomStdCostWorkSheetVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
