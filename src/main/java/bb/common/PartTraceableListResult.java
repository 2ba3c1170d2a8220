/*
 * Holds one row of a traceable part listing: key, description, revision, traceability data,
 * detection standard, category and specification id.
 */
package bb.common;

import java.io.Serializable;

/**
 * One part in a traceable part list.
 */
public class PartTraceableListResult implements Serializable {

	/**
	 * Null until set; the key object passed in is held by reference.
	 */
	private PartPK partPk;
	private String description;
	private String revision;
	/**
	 * A string kept beside the numeric traceableLevel, and neither is derived from the other here.
	 */
	private String traceable;
	private Byte traceableLevel;
	private String detectionStandard;
	private String categoryId;
	/**
	 * A Short object, so a missing specification reads as null; PartTraceableResult holds the same
	 * id as a primitive short defaulting to 0.
	 */
	private Short specificationId;

	public PartTraceableListResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public Byte getTraceableLevel() {
		return traceableLevel;
	}

	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}

	public String getDetectionStandard() {
		return detectionStandard;
	}

	public void setDetectionStandard(String detectionStandard) {
		this.detectionStandard = detectionStandard;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Short getSpecificationId() {
		return specificationId;
	}

	public void setSpecificationId(Short specificationId) {
		this.specificationId = specificationId;
	}
}
