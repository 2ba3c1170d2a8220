/*
 * Holds one address's figures in four groups, ap, ar, app and arp, each with a start balance, an
 * amount and an end balance. Each figure appears twice: once as is and once with Original in its
 * name. The class only stores values: it never derives an end balance from start and amount, nor
 * converts between the two figures of a pair, so whoever fills a row must keep them consistent.
 * Every field starts null, unlike the zero defaults of the invoice VOs.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the address account list: a customer or vendor's AP, AR and prepayment balances in
 * one currency, each also in the original currency.
 */
public class AddressAccountInfo implements Serializable {

	/**
	 * id and name identify the address; the class has no equals or hashCode, so two rows with the
	 * same id stay distinct in a set.
	 */
	private String id;
	private String name;
	/**
	 * One currency string covers the whole row.
	 */
	private String currency;
	/**
	 * Each figure starts null, and BigDecimal.add(null) throws NullPointerException, so totalling
	 * rows needs a null check per field.
	 */
	private BigDecimal apStartBalance;
	/**
	 * Original fields are independent of their plain counterparts; setting apStartBalance leaves
	 * apOriginalStartBalance untouched.
	 */
	private BigDecimal apOriginalStartBalance;
	private BigDecimal apAmount;
	private BigDecimal apOriginalAmount;
	/**
	 * Stored as given: with a start of 100 and an amount of 30, this field holds whatever end
	 * value the caller sets, not 130 by itself.
	 */
	private BigDecimal apEndBalance;
	private BigDecimal apOriginalEndBalance;
	/**
	 * The ar group mirrors the ap group field for field.
	 */
	private BigDecimal arStartBalance;
	private BigDecimal arOriginalStartBalance;
	private BigDecimal arAmount;
	private BigDecimal arOriginalAmount;
	private BigDecimal arEndBalance;
	private BigDecimal arOriginalEndBalance;
	/**
	 * The app and arp groups follow the same start, amount and end pattern, each figure with its
	 * Original twin.
	 */
	private BigDecimal appStartBalance;
	private BigDecimal appOriginalStartBalance;
	private BigDecimal appAmount;
	private BigDecimal appOriginalAmount;
	private BigDecimal appEndBalance;
	private BigDecimal appOriginalEndBalance;
	private BigDecimal arpStartBalance;
	private BigDecimal arpOriginalStartBalance;
	private BigDecimal arpAmount;
	private BigDecimal arpOriginalAmount;
	private BigDecimal arpEndBalance;
	private BigDecimal arpOriginalEndBalance;

	public AddressAccountInfo() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Getters return the stored BigDecimal, which is immutable, so a caller cannot change a row
	 * through the returned value.
	 */
	public BigDecimal getApStartBalance() {
		return apStartBalance;
	}

	/**
	 * Setters accept null and any scale; 5 and 5.00 are stored as given and differ under equals,
	 * though compareTo finds them equal.
	 */
	public void setApStartBalance(BigDecimal apStartBalance) {
		this.apStartBalance = apStartBalance;
	}

	public BigDecimal getApOriginalStartBalance() {
		return apOriginalStartBalance;
	}

	public void setApOriginalStartBalance(BigDecimal apOriginalStartBalance) {
		this.apOriginalStartBalance = apOriginalStartBalance;
	}

	public BigDecimal getApAmount() {
		return apAmount;
	}

	public void setApAmount(BigDecimal apAmount) {
		this.apAmount = apAmount;
	}

	public BigDecimal getApOriginalAmount() {
		return apOriginalAmount;
	}

	public void setApOriginalAmount(BigDecimal apOriginalAmount) {
		this.apOriginalAmount = apOriginalAmount;
	}

	public BigDecimal getApEndBalance() {
		return apEndBalance;
	}

	public void setApEndBalance(BigDecimal apEndBalance) {
		this.apEndBalance = apEndBalance;
	}

	public BigDecimal getApOriginalEndBalance() {
		return apOriginalEndBalance;
	}

	public void setApOriginalEndBalance(BigDecimal apOriginalEndBalance) {
		this.apOriginalEndBalance = apOriginalEndBalance;
	}

	public BigDecimal getArStartBalance() {
		return arStartBalance;
	}

	public void setArStartBalance(BigDecimal arStartBalance) {
		this.arStartBalance = arStartBalance;
	}

	public BigDecimal getArOriginalStartBalance() {
		return arOriginalStartBalance;
	}

	public void setArOriginalStartBalance(BigDecimal arOriginalStartBalance) {
		this.arOriginalStartBalance = arOriginalStartBalance;
	}

	public BigDecimal getArAmount() {
		return arAmount;
	}

	public void setArAmount(BigDecimal arAmount) {
		this.arAmount = arAmount;
	}

	public BigDecimal getArOriginalAmount() {
		return arOriginalAmount;
	}

	public void setArOriginalAmount(BigDecimal arOriginalAmount) {
		this.arOriginalAmount = arOriginalAmount;
	}

	public BigDecimal getArEndBalance() {
		return arEndBalance;
	}

	public void setArEndBalance(BigDecimal arEndBalance) {
		this.arEndBalance = arEndBalance;
	}

	public BigDecimal getArOriginalEndBalance() {
		return arOriginalEndBalance;
	}

	public void setArOriginalEndBalance(BigDecimal arOriginalEndBalance) {
		this.arOriginalEndBalance = arOriginalEndBalance;
	}

	public BigDecimal getAppStartBalance() {
		return appStartBalance;
	}

	public void setAppStartBalance(BigDecimal appStartBalance) {
		this.appStartBalance = appStartBalance;
	}

	public BigDecimal getAppOriginalStartBalance() {
		return appOriginalStartBalance;
	}

	public void setAppOriginalStartBalance(BigDecimal appOriginalStartBalance) {
		this.appOriginalStartBalance = appOriginalStartBalance;
	}

	public BigDecimal getAppAmount() {
		return appAmount;
	}

	public void setAppAmount(BigDecimal appAmount) {
		this.appAmount = appAmount;
	}

	public BigDecimal getAppOriginalAmount() {
		return appOriginalAmount;
	}

	public void setAppOriginalAmount(BigDecimal appOriginalAmount) {
		this.appOriginalAmount = appOriginalAmount;
	}

	public BigDecimal getAppEndBalance() {
		return appEndBalance;
	}

	public void setAppEndBalance(BigDecimal appEndBalance) {
		this.appEndBalance = appEndBalance;
	}

	public BigDecimal getAppOriginalEndBalance() {
		return appOriginalEndBalance;
	}

	public void setAppOriginalEndBalance(BigDecimal appOriginalEndBalance) {
		this.appOriginalEndBalance = appOriginalEndBalance;
	}

	public BigDecimal getArpStartBalance() {
		return arpStartBalance;
	}

	public void setArpStartBalance(BigDecimal arpStartBalance) {
		this.arpStartBalance = arpStartBalance;
	}

	public BigDecimal getArpOriginalStartBalance() {
		return arpOriginalStartBalance;
	}

	public void setArpOriginalStartBalance(BigDecimal arpOriginalStartBalance) {
		this.arpOriginalStartBalance = arpOriginalStartBalance;
	}

	public BigDecimal getArpAmount() {
		return arpAmount;
	}

	public void setArpAmount(BigDecimal arpAmount) {
		this.arpAmount = arpAmount;
	}

	public BigDecimal getArpOriginalAmount() {
		return arpOriginalAmount;
	}

	public void setArpOriginalAmount(BigDecimal arpOriginalAmount) {
		this.arpOriginalAmount = arpOriginalAmount;
	}

	public BigDecimal getArpEndBalance() {
		return arpEndBalance;
	}

	public void setArpEndBalance(BigDecimal arpEndBalance) {
		this.arpEndBalance = arpEndBalance;
	}

	public BigDecimal getArpOriginalEndBalance() {
		return arpOriginalEndBalance;
	}

	/**
	 * Last of the arp group; like every setter here, it changes only its own field.
	 */
	public void setArpOriginalEndBalance(BigDecimal arpOriginalEndBalance) {
		this.arpOriginalEndBalance = arpOriginalEndBalance;
	}
}
