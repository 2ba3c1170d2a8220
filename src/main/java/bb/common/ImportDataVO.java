/*
 * Carries one import row in a serializable bean extending VO; data is typed Object, so a reader
 * must cast it to the bean type it expects.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row read for a data import: the bean made from it, its row number and any error message.
 */
public class ImportDataVO extends VO implements Serializable {

	private Object data;
	private String errorMsg;
	/**
	 * A primitive int, so an unset row number reads 0.
	 */
	private int ii;

	public ImportDataVO() {
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getIi() {
		return ii;
	}

	public void setIi(int ii) {
		this.ii = ii;
	}
}
