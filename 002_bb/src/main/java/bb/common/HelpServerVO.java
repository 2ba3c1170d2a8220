package bb.common;

import java.io.Serializable;

/**
 * Value object for a help server.
 */
public class HelpServerVO extends VO implements Serializable {

	public HelpServerVO() {
	}
}
