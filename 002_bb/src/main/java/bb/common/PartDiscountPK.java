package bb.common;

import java.io.Serializable;

/**
 * Composite key of a part discount; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class PartDiscountPK implements Serializable {


	public PartDiscountPK() {
	}
}
