/*
 * Holds one statistics row per part and project: the part's identifying strings, its description,
 * the project, the total issued, its material share, a subtotal and a raw map. Every field starts
 * null and is stored as given. None of the numbers are computed or checked against each other
 * here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Issue totals of one part for a project, read by alias from the work order issue totals, with its
 * share of the project's material cost and the amounts by use type.
 */
public class WorkOrderIssueStatisticsResult implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String project;
	private BigDecimal totalIssue;
	private BigDecimal materialShare;
	private BigDecimal subTotal;
	/**
	 * Declared as HashMap, so getMap exposes the concrete type; the field stays null until setMap
	 * is called.
	 */
	private HashMap map;

	public WorkOrderIssueStatisticsResult() {
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public BigDecimal getTotalIssue() {
		return totalIssue;
	}

	public void setTotalIssue(BigDecimal totalIssue) {
		this.totalIssue = totalIssue;
	}

	public BigDecimal getMaterialShare() {
		return materialShare;
	}

	public void setMaterialShare(BigDecimal materialShare) {
		this.materialShare = materialShare;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	/**
	 * Returns the stored map itself, so callers that change it change this row.
	 */
	public HashMap getMap() {
		return map;
	}

	/**
	 * Takes any Map because callers pass maps typed as Map, but keeps it as the HashMap that
	 * getMap returns; every map the DAO builds here is a HashMap.
	 */
	public void setMap(Map map) {
		// A Map that is not a HashMap makes this cast throw ClassCastException. null passes the
		// cast and leaves the field null.
		this.map = (HashMap) map;
	}
}
