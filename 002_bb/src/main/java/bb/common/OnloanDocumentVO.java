package bb.common;

import java.io.Serializable;

/**
 * Value object for an onloan document.
 */
public class OnloanDocumentVO extends VO implements Serializable {

	public OnloanDocumentVO() {
	}
}
