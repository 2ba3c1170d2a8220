/*
 * Accumulates, keyed by document number, two running BigDecimal totals and two dates; getters
 * return null for a number never added. Each total grows with every add, while each date is
 * replaced by the last call.
 */
package bb.common2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * General-ledger totals and dates per payable or invoice number: the opening side (issues "I" of a
 * payable, openings "O" of an invoice) and the settling side (payments "E", receipts "R"), each
 * with its date.
 */
public class BB2TransactionMap implements Serializable {

	private static final long serialVersionUID = 1L;

	private HashMap<String, BigDecimal> totalIO = new HashMap<String, BigDecimal>();
	private HashMap<String, BigDecimal> totalER = new HashMap<String, BigDecimal>();
	private HashMap<String, Date> transIODate = new HashMap<String, Date>();
	private HashMap<String, Date> transERDate = new HashMap<String, Date>();

	public BB2TransactionMap() {
	}

	/**
	 * Adds the amount to the opening total of the number.
	 */
	public void addTotalIO(String number, BigDecimal amount) {
		// Repeated calls add up: adding 10 and then 5 for the same number leaves 15.
		totalIO.put(number, add(totalIO.get(number), amount));
	}

	/**
	 * Adds the amount to the settled total of the number.
	 */
	public void addTotalER(String number, BigDecimal amount) {
		totalER.put(number, add(totalER.get(number), amount));
	}

	public void addTransIODate(String number, Date date) {
		// Replaces any earlier date, so the last call wins.
		transIODate.put(number, date);
	}

	public void addTransERDate(String number, Date date) {
		transERDate.put(number, date);
	}

	public BigDecimal getTotalIO(String number) {
		return totalIO.get(number);
	}

	public BigDecimal getTotalER(String number) {
		return totalER.get(number);
	}

	public Date getTransIODate(String number) {
		return transIODate.get(number);
	}

	public Date getTransERDate(String number) {
		return transERDate.get(number);
	}

	/**
	 * Null counts as absent: a null total returns the amount as it is, which may itself be null,
	 * and a null amount keeps the total.
	 */
	private static BigDecimal add(BigDecimal total, BigDecimal amount) {
		if (total == null)
			return amount;
		return amount == null ? total : total.add(amount);
	}
}
