/*
 * Holds one spec id as a boxed Short that stays null until set; any value must fit -32768 to
 * 32767.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a traceable spec, keyed by its spec id.
 */
public class TraceableSpecsVO extends VO implements Serializable {

	private Short specId;

	public TraceableSpecsVO() {
	}

	public Short getSpecId() {
		return specId;
	}

	public void setSpecId(Short specId) {
		this.specId = specId;
	}
}
