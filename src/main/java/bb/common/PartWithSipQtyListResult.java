/*
 * Holds one row of a part listing that joins a part's key, description and source with its on-hand
 * and in-SIP quantities, its average, standard and list costs, and the reference documents linked
 * to it. It is filled through setters after the no-arg constructor and computes nothing.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * One part with a quantity in shipping process and its cost.
 */
public class PartWithSipQtyListResult implements Serializable {

	/**
	 * The BigDecimal fields have no default, so any amount that is never set reads back as null,
	 * not zero.
	 */
	private BigDecimal avgCost;
	private String description;
	private BigDecimal inSipQty;
	private BigDecimal listPrice;
	private BigDecimal onHand;
	private String partFrom;
	private PartPK partPk;
	/**
	 * Starts empty, so a new result never reports null here; the setter swaps in the caller's set
	 * by reference, and the getter hands out that same set.
	 */
	private Set<RefdocVO> refDocDetails = new HashSet<>();
	private BigDecimal stdCost;

	public PartWithSipQtyListResult() {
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

	public BigDecimal getInSipQty() {
		return inSipQty;
	}

	public void setInSipQty(BigDecimal inSipQty) {
		this.inSipQty = inSipQty;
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

	public Set<RefdocVO> getRefDocDetails() {
		return refDocDetails;
	}

	public void setRefDocDetails(Set<RefdocVO> refDocDetails) {
		this.refDocDetails = refDocDetails;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
