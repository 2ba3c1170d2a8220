/*
 * Holds only the Long ii and adds no equals or hashCode, so instances compare by whatever VO or
 * Object defines.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a roll up bom std cost work sheet item.
 */
public class RollUpBomStdCostWorkSheetItemVO extends VO implements Serializable {

	private Long ii;

	public RollUpBomStdCostWorkSheetItemVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
