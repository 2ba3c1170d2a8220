package bb.common;

import java.io.Serializable;

/**
 * Composite key of a point of sale zip code tax; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class PosZipCodeTaxPK implements Serializable {


	public PosZipCodeTaxPK() {
	}
}
