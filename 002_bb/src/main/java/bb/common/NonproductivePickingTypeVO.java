package bb.common;

import java.io.Serializable;

/**
 * Value object for a nonproductive picking type.
 */
public class NonproductivePickingTypeVO extends VO implements Serializable {

	public NonproductivePickingTypeVO() {
	}
}
