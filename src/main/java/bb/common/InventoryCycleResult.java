/*
 * Gathers one part, its description and unit, a total on-hand figure and a set of items in one
 * serializable bean.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

/**
 * Result of an inventory cycle query, carried to the client as a plain bean.
 */
public class InventoryCycleResult implements Serializable {

	private String description;
	/**
	 * This is a raw Set, so the compiler checks nothing about its elements and readers must cast
	 * each one. totOnhand is stored separately and is never computed from these items.
	 */
	private Set items;
	private BB2Part part;
	private String partUnit;
	private BigDecimal totOnhand;

	public InventoryCycleResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public BigDecimal getTotOnhand() {
		return totOnhand;
	}

	public void setTotOnhand(BigDecimal totOnhand) {
		this.totOnhand = totOnhand;
	}
}
