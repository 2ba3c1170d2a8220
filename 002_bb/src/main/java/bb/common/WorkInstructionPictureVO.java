package bb.common;

import java.io.Serializable;

/**
 * Value object for a picture attached to a work instruction sequence.
 */
public class WorkInstructionPictureVO extends VO implements Serializable {

	private String itemNumber = "";

	public WorkInstructionPictureVO() {
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}
}
