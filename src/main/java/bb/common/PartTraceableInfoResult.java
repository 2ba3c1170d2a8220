/*
 * Pairs a part's basic data with its traceable level.
 */
package bb.common;

import java.io.Serializable;

/**
 * The traceability data of a part: its basic data and traceable level.
 */
public class PartTraceableInfoResult implements Serializable {

	private PartBasicInfo partBasicInfo;
	/**
	 * A Byte object, so an unset level reads as null, not zero.
	 */
	private Byte traceableLevel;

	public PartTraceableInfoResult() {
	}

	public PartBasicInfo getPartBasicInfo() {
		return partBasicInfo;
	}

	public void setPartBasicInfo(PartBasicInfo partBasicInfo) {
		this.partBasicInfo = partBasicInfo;
	}

	public Byte getTraceableLevel() {
		return traceableLevel;
	}

	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}
}
