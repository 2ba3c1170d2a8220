package bb.common;

import java.io.Serializable;

/**
 * Value object for a log part document.
 */
public class LogPartDocumentVO extends VO implements Serializable {

	public LogPartDocumentVO() {
	}
}
