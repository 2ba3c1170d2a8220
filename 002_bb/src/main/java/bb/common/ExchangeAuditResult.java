package bb.common;

import java.io.Serializable;

/**
 * Result of an exchange audit query, carried to the client as a plain bean.
 */
public class ExchangeAuditResult implements Serializable {

	public ExchangeAuditResult() {
	}
}
