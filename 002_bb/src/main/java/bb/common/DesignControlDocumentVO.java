package bb.common;

import java.io.Serializable;

/**
 * Value object for a design control document.
 */
public class DesignControlDocumentVO extends VO implements Serializable {

	public DesignControlDocumentVO() {
	}
}
