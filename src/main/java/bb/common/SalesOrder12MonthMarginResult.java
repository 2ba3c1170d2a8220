/*
 * Carries no fields, so an instance holds no data beyond its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * Result row for a sales order 12 month margin query.
 */
public class SalesOrder12MonthMarginResult implements Serializable {

	public SalesOrder12MonthMarginResult() {
	}
}
