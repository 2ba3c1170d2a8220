/*
 * Bundles a part's total QA quantity with the list of PartInQAVO rows behind it, plus the part and
 * its description. The total is stored on its own and is not computed from the list here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One row of the BB2 part total in QA detail query.
 */
public class BB2PartTotalInQADetailResult implements Serializable {

	private String description;
	/**
	 * The list is kept and returned as given, without a copy, so a caller that changes it
	 * afterwards changes this result too.
	 */
	private List<PartInQAVO> details;
	private BB2Part part;
	private BigDecimal totalInQA;

	public BB2PartTotalInQADetailResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<PartInQAVO> getDetails() {
		return details;
	}

	public void setDetails(List<PartInQAVO> details) {
		this.details = details;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getTotalInQA() {
		return totalInQA;
	}

	public void setTotalInQA(BigDecimal totalInQA) {
		this.totalInQA = totalInQA;
	}
}
