package bb.common;

import java.io.Serializable;

/**
 * Value object for an incoterm.
 */
public class IncotermVO extends VO implements Serializable {

	public IncotermVO() {
	}
}
