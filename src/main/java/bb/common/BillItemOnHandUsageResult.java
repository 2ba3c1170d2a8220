/*
 * One part row of a bill usage query: the part key, descriptive strings, a unit, and four
 * BigDecimal quantities. Every field starts null and no setter checks sign or scale, so a reader
 * must handle nulls before doing arithmetic.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the bill item on hand usage query.
 */
public class BillItemOnHandUsageResult implements Serializable {

	private PartPK partPk;
	private String description;
	private String revision;
	/**
	 * Kept as a free string; nothing here converts between units.
	 */
	private String partUnit;
	/**
	 * The four quantities are stored independently, and nothing here derives one from another, for
	 * example onhand minus onDemandQty.
	 */
	private BigDecimal totalQty;
	private BigDecimal onhand;
	private BigDecimal onDemandQty;
	private BigDecimal onOrderQty;

	public BillItemOnHandUsageResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}
}
