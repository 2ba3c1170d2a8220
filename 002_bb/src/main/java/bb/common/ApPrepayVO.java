package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for AP prepay.
 */
public class ApPrepayVO extends VO implements Serializable {

	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal poTotal = BigDecimal.ZERO;
	private BigDecimal apPrepay = BigDecimal.ZERO;
	private BigDecimal apPrepayDue = BigDecimal.ZERO;
	private BigDecimal apPrepayGl = BigDecimal.ZERO;
	private BigDecimal apPrepayApply = BigDecimal.ZERO;

	public ApPrepayVO() {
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

	public BigDecimal getPoTotal() {
		return poTotal;
	}

	public void setPoTotal(BigDecimal poTotal) {
		this.poTotal = poTotal;
	}

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
	}

	public BigDecimal getApPrepayDue() {
		return apPrepayDue;
	}

	public void setApPrepayDue(BigDecimal apPrepayDue) {
		this.apPrepayDue = apPrepayDue;
	}

	public BigDecimal getApPrepayGl() {
		return apPrepayGl;
	}

	public void setApPrepayGl(BigDecimal apPrepayGl) {
		this.apPrepayGl = apPrepayGl;
	}

	public BigDecimal getApPrepayApply() {
		return apPrepayApply;
	}

	public void setApPrepayApply(BigDecimal apPrepayApply) {
		this.apPrepayApply = apPrepayApply;
	}
}
