package bb.common;

import java.io.Serializable;

/**
 * Value object for an SG sale item.
 */
public class SGSaleItemVO extends VO implements Serializable {

	public SGSaleItemVO() {
	}
}
