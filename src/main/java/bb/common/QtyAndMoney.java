/*
 * Pairs a BigDecimal quantity with a Money value, both null until set; nothing here keeps the
 * money consistent with the quantity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A quantity with the money it is worth.
 */
public class QtyAndMoney implements Serializable {

	private BigDecimal qty;
	private Money money;

	public QtyAndMoney() {
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Money getMoney() {
		return money;
	}

	public void setMoney(Money money) {
		this.money = money;
	}
}
