package bb.common;

import java.io.Serializable;

/**
 * Value object for app column.
 */
public class AppColumnVO extends VO implements Serializable {

	public AppColumnVO() {
	}
}
