/*
 * Describes one cashier entry with a display name, a computer name and a drawer amount, all
 * mutable. Only the cashier code is compared by equals and used by hashCode.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent point of sale cashier, the computer (till) used and the money in its drawer.
 */
public class Cashier extends PO implements Serializable {

    private String cashier = "";
    private String name = "";
    private String computerName = "";
    /**
     * Starts at BigDecimal.ZERO, so a new object never returns null here. The setter still accepts
     * null and does not round or check the scale.
     */
    private BigDecimal moneyInDraw = BigDecimal.ZERO;

    public Cashier() {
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

    /**
     * The name, computer and drawer amount are ignored, so a cashier whose drawer amount has
     * changed still equals its earlier copy.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Cashier)) return false;
        Cashier castOther = (Cashier) other;
        return new EqualsBuilder()
            .append(this.getCashier(), castOther.getCashier())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getCashier())
            .toHashCode();
    }
}
