/*
 * Adds only a MyPrintListPK key to what it inherits from VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a my print list.
 */
public class MyPrintListVO extends VO implements Serializable {

	private MyPrintListPK pk;

	public MyPrintListVO() {
	}

	public MyPrintListPK getPk() {
		return pk;
	}

	public void setPk(MyPrintListPK pk) {
		this.pk = pk;
	}
}
