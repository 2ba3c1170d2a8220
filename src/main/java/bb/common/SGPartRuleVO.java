/*
 * Bean for a part rule, holding a rule number, a description, a partFrom and partTo pair, and two
 * codes. Every string except the rule number defaults to empty.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an SG part rule.
 */
public class SGPartRuleVO extends VO implements Serializable {

	/**
	 * Unlike the other fields this one starts null, so a new rule has no number until
	 * setRuleNumber runs.
	 */
	private String ruleNumber;
	private String description = "";
	/**
	 * partFrom and partTo are stored as given; nothing here checks that the pair is ordered or
	 * non-empty.
	 */
	private String partFrom = "";
	private String partTo = "";
	private String commodityCode = "";
	private String productCode = "";

	public SGPartRuleVO() {
	}

	public String getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(String ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartTo() {
		return partTo;
	}

	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
