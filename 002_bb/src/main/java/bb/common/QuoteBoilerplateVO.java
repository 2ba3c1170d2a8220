package bb.common;

import java.io.Serializable;

/**
 * Value object for a boilerplate text attached to a quote.
 */
public class QuoteBoilerplateVO extends VO implements Serializable {


	public QuoteBoilerplateVO() {
	}
}
