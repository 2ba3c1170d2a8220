/*
 * Describes one work order item for an ECN check: its item key, vendor, delivery date, ordered
 * quantity, an asm amount, and the part's on-hand, on-order and on-demand stock. Values are stored
 * as given, with no derivation or checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of an ECN WO order query, carried to the client as a plain bean.
 */
public class EcnWOOrderResult implements Serializable {

	private BigDecimal asm;
	private Date delivery;
	private String description;
	/**
	 * The three stock figures start null, so any sum such as onhand plus onorder needs null checks
	 * first.
	 */
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	private BigDecimal qty;
	private String vendorId;
	/**
	 * Holds the WorkOrderItemPK object itself; changing that key object after setting it changes
	 * what this result reports.
	 */
	private WorkOrderItemPK woItemPk;

	public EcnWOOrderResult() {
	}

	public BigDecimal getAsm() {
		return asm;
	}

	public void setAsm(BigDecimal asm) {
		this.asm = asm;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}
}
