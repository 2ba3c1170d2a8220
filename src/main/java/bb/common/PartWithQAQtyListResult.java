/*
 * Carries a part's key, description and partFrom with average and standard costs, list price,
 * on-hand quantity, an inQAQty figure and a set of RefdocVO entries. The class only stores these
 * values and computes nothing from them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;

/**
 * One part with a quantity in quality inspection and its cost.
 */
public class PartWithQAQtyListResult implements Serializable {

	/**
	 * Every BigDecimal field starts null until its setter runs.
	 */
	private BigDecimal avgCost;
	private String description;
	private BigDecimal inQAQty;
	private BigDecimal listPrice;
	private BigDecimal onHand;
	private String partFrom;
	private PartPK partPk;
	/**
	 * Declared as HashSet and left null until setRefDocDetails runs. The SIT and STO result
	 * classes instead declare Set and start with an empty set. Here a caller must check for null
	 * before adding to it and can only pass a HashSet.
	 */
	private HashSet<RefdocVO> refDocDetails;
	private BigDecimal stdCost;

	public PartWithQAQtyListResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getInQAQty() {
		return inQAQty;
	}

	public void setInQAQty(BigDecimal inQAQty) {
		this.inQAQty = inQAQty;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public HashSet<RefdocVO> getRefDocDetails() {
		return refDocDetails;
	}

	public void setRefDocDetails(HashSet<RefdocVO> refDocDetails) {
		this.refDocDetails = refDocDetails;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
