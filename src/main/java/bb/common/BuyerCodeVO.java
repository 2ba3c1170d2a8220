/*
 * Wraps a single buyer code string on the VO base, defaulting it to empty rather than null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for buyer code.
 */
public class BuyerCodeVO extends VO implements Serializable {

	private String buyerCode = "";

	public BuyerCodeVO() {
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}
}
