/*
 * Carries one row of cost data for a part: a PartPK, three strings and two BigDecimal amounts,
 * standardCost and rollupStdCost. Values are filled through setters and read through getters with
 * no checks. The class defines no equality, so rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a roll UP part standard cost query.
 */
public class RollUPPartStandardCostResult implements Serializable {

	private String bill;
	private BigDecimal standardCost;
	private String description;
	private String pcode;
	/**
	 * The key is stored by reference, not copied, so changes made through the same PartPK object
	 * show up here.
	 */
	private PartPK pk;
	private BigDecimal rollupStdCost;

	public RollUPPartStandardCostResult() {
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public BigDecimal getRollupStdCost() {
		return rollupStdCost;
	}

	public void setRollupStdCost(BigDecimal rollupStdCost) {
		this.rollupStdCost = rollupStdCost;
	}
}
