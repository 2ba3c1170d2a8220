package bb.common;

import java.io.Serializable;

/**
 * Value object for a log misc document.
 */
public class LogMiscDocumentVO extends VO implements Serializable {

	public LogMiscDocumentVO() {
	}
}
