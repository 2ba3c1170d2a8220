package bb.common;

import java.io.Serializable;

/**
 * Value object for common print template.
 */
public class CommonPrintTemplateVO extends VO implements Serializable {

	public CommonPrintTemplateVO() {
	}
}
