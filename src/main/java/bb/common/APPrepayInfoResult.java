/*
 * Holds one row of AP prepay info as plain fields with a getter and setter each, and no checks or
 * derived values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP prepay info query.
 */
public class APPrepayInfoResult implements Serializable {

	private String vendorId;
	private String vendorName;
	/**
	 * The key is an ApPrepayItemPK reference; the row keeps the given object, so later changes to
	 * it show through getPk.
	 */
	private ApPrepayItemPK pk;
	private String poNumber;
	/**
	 * The three prepay amounts are independent BigDecimal values, null until set; nothing here
	 * computes one from another.
	 */
	private BigDecimal appiPrepay;
	private BigDecimal appiPrepayDue;
	private BigDecimal appiPrepayGl;
	/**
	 * payDate keeps the Date passed in, not a copy.
	 */
	private Date payDate;
	private String companyUnitId;

	public APPrepayInfoResult() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public BigDecimal getAppiPrepay() {
		return appiPrepay;
	}

	public void setAppiPrepay(BigDecimal appiPrepay) {
		this.appiPrepay = appiPrepay;
	}

	public BigDecimal getAppiPrepayDue() {
		return appiPrepayDue;
	}

	public void setAppiPrepayDue(BigDecimal appiPrepayDue) {
		this.appiPrepayDue = appiPrepayDue;
	}

	public BigDecimal getAppiPrepayGl() {
		return appiPrepayGl;
	}

	public void setAppiPrepayGl(BigDecimal appiPrepayGl) {
		this.appiPrepayGl = appiPrepayGl;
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
