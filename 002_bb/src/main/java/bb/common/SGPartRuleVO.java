package bb.common;

import java.io.Serializable;

/**
 * Value object for an SG part rule.
 */
public class SGPartRuleVO extends VO implements Serializable {

	private String ruleNumber;

	public SGPartRuleVO() {
	}

	public String getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(String ruleNumber) {
		this.ruleNumber = ruleNumber;
	}
}
