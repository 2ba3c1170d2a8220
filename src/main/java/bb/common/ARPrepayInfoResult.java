/*
 * Carries one row of prepay information as a serializable bean: customer and sales order data, a
 * key object, three prepay amounts and a pay date. Getters return exactly what was set, and every
 * field is null until then.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AR prepay info query.
 */
public class ARPrepayInfoResult implements Serializable {

	private String customerId;
	private String customerName;
	/**
	 * Holds the key object by reference and never reads inside it. The row defines no equals, so
	 * its identity does not come from this key.
	 */
	private ArPrepayItemPK pk;
	private String salesOrderNumber;
	/**
	 * The three arpi amounts are held side by side, and none is computed from another in this
	 * class.
	 */
	private BigDecimal arpiPrepay;
	private BigDecimal arpiPrepayDue;
	private BigDecimal arpiPrepayGl;
	/**
	 * Stored and returned as the same mutable Date instance.
	 */
	private Date payDate;
	private String companyUnitId;

	public ARPrepayInfoResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public ArPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ArPrepayItemPK pk) {
		this.pk = pk;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getArpiPrepay() {
		return arpiPrepay;
	}

	public void setArpiPrepay(BigDecimal arpiPrepay) {
		this.arpiPrepay = arpiPrepay;
	}

	public BigDecimal getArpiPrepayDue() {
		return arpiPrepayDue;
	}

	public void setArpiPrepayDue(BigDecimal arpiPrepayDue) {
		this.arpiPrepayDue = arpiPrepayDue;
	}

	public BigDecimal getArpiPrepayGl() {
		return arpiPrepayGl;
	}

	public void setArpiPrepayGl(BigDecimal arpiPrepayGl) {
		this.arpiPrepayGl = arpiPrepayGl;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
