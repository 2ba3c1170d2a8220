/*
 * Bean bundling average and standard cost, on-hand, on-order and on-demand quantities with one
 * DisassembleWorkOrderItemReceiverVO for a part detail item. Nothing is computed or defaulted: all
 * fields are null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of a disassemble work order item part detail item query, carried to the client as a plain
 * bean.
 */
public class DisassembleWorkOrderItemPartDetailItemResult implements Serializable {

	private BigDecimal avgCost;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	/**
	 * The receiver VO compares by its pk alone, but this bean itself does not override equals, so
	 * two results are equal only if they are the same object.
	 */
	private DisassembleWorkOrderItemReceiverVO receiveVo;
	private BigDecimal stdCost;

	public DisassembleWorkOrderItemPartDetailItemResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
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

	public DisassembleWorkOrderItemReceiverVO getReceiveVo() {
		return receiveVo;
	}

	public void setReceiveVo(DisassembleWorkOrderItemReceiverVO receiveVo) {
		this.receiveVo = receiveVo;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
