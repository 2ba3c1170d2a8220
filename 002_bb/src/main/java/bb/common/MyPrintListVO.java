package bb.common;

import java.io.Serializable;

/**
 * Value object for a my print list.
 */
public class MyPrintListVO extends VO implements Serializable {

	public MyPrintListVO() {
	}
}
