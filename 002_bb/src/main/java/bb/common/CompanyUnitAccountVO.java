package bb.common;

import java.io.Serializable;

/**
 * Value object for company unit account.
 */
public class CompanyUnitAccountVO extends VO implements Serializable {

	public CompanyUnitAccountVO() {
	}
}
