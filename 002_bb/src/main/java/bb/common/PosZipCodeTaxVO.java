package bb.common;

import java.io.Serializable;

/**
 * Value object for the tax of a zip code at the point of sale.
 */
public class PosZipCodeTaxVO extends VO implements Serializable {


	public PosZipCodeTaxVO() {
	}
}
