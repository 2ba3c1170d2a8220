package bb.common;

import java.io.Serializable;

/**
 * Value object for a part discount.
 */
public class PartDiscountVO extends VO implements Serializable {


	public PartDiscountVO() {
	}
}
