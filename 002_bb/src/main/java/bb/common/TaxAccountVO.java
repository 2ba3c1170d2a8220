package bb.common;

import java.io.Serializable;

/**
 * Value object for a sales or purchase tax account setting.
 */
public class TaxAccountVO extends VO implements Serializable {

	public TaxAccountVO() {
	}
}
