package bb.common;

import java.io.Serializable;

/**
 * Value object for a data filter.
 */
public class DataFilterVO extends VO implements Serializable {

	public DataFilterVO() {
	}
}
