/*
 * Holds one customer statement's inputs, as set by a constructor, for whoever builds the
 * statement. The four collections are kept exactly as passed. The as-of date is the only value
 * that can change after construction.
 */
package bb.gui.acc;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * What a customer statement shows: the customer (and the kind of its id), the currency, the
 * statement lines and their totals, the prepayment lines and their totals, as of a date.
 */
public class StatementData implements Serializable {

	private String customerId;
	private String idType;
	private String currency;
	/**
	 * Statement lines; the element type is given only by the getter's doc, since the collection is
	 * raw.
	 */
	private Collection result;
	private Collection money;
	private Collection prepayResult;
	private Collection prepayMoney;
	/**
	 * Not set by either constructor, so it stays null until setAsOf is called.
	 */
	private Date asOf;

	public StatementData(String customerId, String currency, Collection result, Collection money,
			Collection prepayResult, Collection prepayMoney) {
		// Leaves the id type null for callers that have no kind of id to give.
		this(customerId, null, currency, result, money, prepayResult, prepayMoney);
	}

	public StatementData(String customerId, String idType, String currency, Collection result, Collection money,
			Collection prepayResult, Collection prepayMoney) {
		this.customerId = customerId;
		this.idType = idType;
		this.currency = currency;
		// Stores the caller's collection reference itself, so later changes the caller makes to it
		// show through the getters.
		this.result = result;
		this.money = money;
		this.prepayResult = prepayResult;
		this.prepayMoney = prepayMoney;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getIdType() {
		return idType;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The statement lines (CustomerStatementListResult).
	 */
	public Collection getResult() {
		return result;
	}

	/**
	 * The totals of the statement lines (CustomerStatementTotalResult).
	 */
	public Collection getMoney() {
		return money;
	}

	/**
	 * The prepayment lines (CustomerPrepayStatementListResult).
	 */
	public Collection getPrepayResult() {
		return prepayResult;
	}

	/**
	 * The totals of the prepayment lines (CustomerStatementTotalResult).
	 */
	public Collection getPrepayMoney() {
		return prepayMoney;
	}

	public Date getAsOf() {
		return asOf;
	}

	public void setAsOf(Date asOf) {
		this.asOf = asOf;
	}
}
