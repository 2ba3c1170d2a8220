/*
 * Extends the inherited part data with traceability details: level, category, specification id,
 * criticality category and quality specification text.
 */
package bb.common;

import java.io.Serializable;

/**
 * A traceable part with its basic data, traceable level, category and quality specification.
 */
public class PartTraceableResult extends PartBasicInfo implements Serializable {

	/**
	 * A Byte object, so it reads null until set.
	 */
	private Byte traceableLevel;
	private String categoryId;
	/**
	 * A primitive short, so it reads 0 until set and cannot hold null; a null Short passed to the
	 * setter would fail on unboxing.
	 */
	private short specificationId;
	private String criticalityCategory;
	private String qualitySpecification;

	public PartTraceableResult() {
	}

	public Byte getTraceableLevel() {
		return traceableLevel;
	}

	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public short getSpecificationId() {
		return specificationId;
	}

	public void setSpecificationId(short specificationId) {
		this.specificationId = specificationId;
	}

	public String getCriticalityCategory() {
		return criticalityCategory;
	}

	public void setCriticalityCategory(String criticalityCategory) {
		this.criticalityCategory = criticalityCategory;
	}

	public String getQualitySpecification() {
		return qualitySpecification;
	}

	public void setQualitySpecification(String qualitySpecification) {
		this.qualitySpecification = qualitySpecification;
	}
}
