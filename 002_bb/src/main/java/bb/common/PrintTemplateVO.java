package bb.common;

import java.io.Serializable;

/**
 * Value object for a print template.
 */
public class PrintTemplateVO extends VO implements Serializable {


	public PrintTemplateVO() {
	}
}
