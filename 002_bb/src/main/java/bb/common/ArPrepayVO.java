package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for AR prepay.
 */
public class ArPrepayVO extends VO implements Serializable {

	private String arPrepayNumber = "";
	private String customerId = "";
	private String salesOrderNumber = "";
	private String status = "";
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ONE;
	private BigDecimal soTotal = BigDecimal.ZERO;
	private BigDecimal arPrepay = BigDecimal.ZERO;
	private BigDecimal arPrepayDue = BigDecimal.ZERO;
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	private BigDecimal arPrepayApply = BigDecimal.ZERO;

	public ArPrepayVO() {
	}

	public String getArPrepayNumber() {
		return arPrepayNumber;
	}

	public void setArPrepayNumber(String arPrepayNumber) {
		this.arPrepayNumber = arPrepayNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public BigDecimal getSoTotal() {
		return soTotal;
	}

	public void setSoTotal(BigDecimal soTotal) {
		this.soTotal = soTotal;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}
}
