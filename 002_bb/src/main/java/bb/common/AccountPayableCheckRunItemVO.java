package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for account payable check run item.
 */
public class AccountPayableCheckRunItemVO extends VO implements Serializable {

	private String checkNumber = "";
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private AccountPayableCheckRunItemPK pk;

	public AccountPayableCheckRunItemVO() {
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public AccountPayableCheckRunItemPK getPk() {
		return pk;
	}

	public void setPk(AccountPayableCheckRunItemPK pk) {
		this.pk = pk;
	}
}
