/*
 * Bundles a part's totalInSit quantity with its detail lines, plus the part and its description.
 * The total and the list are set independently; nothing here keeps them in agreement.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total in SIT detail query.
 */
public class BB2PartTotalInSitDetailResult implements Serializable {

	private String description;
	/**
	 * A raw ArrayList, so element types are not checked here; readers must cast each element to
	 * the type the filling code used.
	 */
	private ArrayList details;
	private BB2Part part;
	private BigDecimal totalInSit;

	public BB2PartTotalInSitDetailResult() {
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

	public BigDecimal getTotalInSit() {
		return totalInSit;
	}

	public void setTotalInSit(BigDecimal totalInSit) {
		this.totalInSit = totalInSit;
	}
}
