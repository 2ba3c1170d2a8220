/*
 * Bundles a part's totalOnloan quantity with its detail lines, plus the part and its description.
 * The total and the list are set independently, and nothing here reconciles them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total onloan detail query.
 */
public class BB2PartTotalOnloanDetailResult implements Serializable {

	private String description;
	/**
	 * A raw ArrayList stored by reference; readers cast elements to whatever type the filling code
	 * used.
	 */
	private ArrayList details;
	private BB2Part part;
	private BigDecimal totalOnloan;

	public BB2PartTotalOnloanDetailResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList getDetails() {
		return details;
	}

	public void setDetails(ArrayList details) {
		this.details = details;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getTotalOnloan() {
		return totalOnloan;
	}

	public void setTotalOnloan(BigDecimal totalOnloan) {
		this.totalOnloan = totalOnloan;
	}
}
