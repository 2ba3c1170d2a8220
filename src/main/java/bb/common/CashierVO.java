/*
 * Holds a cashier's code, name, computer name and money-in-draw amount on the VO base. The strings
 * default to empty and the amount to BigDecimal.ZERO, so a new object has no nulls until a setter
 * passes one in.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for cashier.
 */
public class CashierVO extends VO implements Serializable {

	private String cashier = "";
	private String name = "";
	private String computerName = "";
	private BigDecimal moneyInDraw = BigDecimal.ZERO;

	public CashierVO() {
	}

	public String getCashier() {
		return cashier;
	}

	public void setCashier(String cashier) {
		this.cashier = cashier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}

	public BigDecimal getMoneyInDraw() {
		return moneyInDraw;
	}

	public void setMoneyInDraw(BigDecimal moneyInDraw) {
		this.moneyInDraw = moneyInDraw;
	}
}
