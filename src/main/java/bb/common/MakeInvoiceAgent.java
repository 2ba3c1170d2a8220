/*
 * Holds one make invoice request as a serializable bean of plain accessors, without validation or
 * derived values. Object fields start null, while the two primitives start at their defaults:
 * lastChangeTimes at 0 and prepayApply at false. The recalculation flags are Boolean wrappers, so
 * each has three states (null, true and false), while prepayApply has only two.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Carries the input of a make invoice request from the client to the server.
 */
public class MakeInvoiceAgent implements Serializable {

	private String carrierAccount;
	private String companyUnitId;
	private String currency;
	private String customId;
	private Date dateInvoiced;
	private String debitAccount;
	private BigDecimal freight;
	private String glSummary;
	/**
	 * A primitive, so an unset value cannot be told apart from an explicit 0.
	 */
	private int lastChangeTimes;
	private boolean prepayApply;
	/**
	 * Stored independently of prepayApply; nothing here empties this list when the flag is false
	 * or requires it when the flag is true.
	 */
	private ArrayList<String> prepayApplySoNumbers;
	/**
	 * Null until set. Unboxing it directly, as in if (agent.getReCalSubTotal()), throws a
	 * NullPointerException when it was never set, so readers should compare with Boolean.TRUE.
	 */
	private Boolean reCalSubTotal;
	private Boolean reCalTax;
	private ArrayList<ShipperItemPK> shipperItemPks;
	private String shipperNumber;
	private String shipVia;
	/**
	 * Kept as given even when reCalSubTotal or reCalTax is set; this class never recomputes
	 * subTotal or tax itself.
	 */
	private BigDecimal subTotal;
	private BigDecimal tax;
	private String terms;
	private String tracking;

	public MakeInvoiceAgent() {
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	/**
	 * Named isPrepayApply because the field is a primitive boolean, which the JavaBeans is-prefix
	 * covers. The Boolean fields below use get instead, since that prefix applies to the wrapper
	 * type.
	 */
	public boolean isPrepayApply() {
		return prepayApply;
	}

	public void setPrepayApply(boolean prepayApply) {
		this.prepayApply = prepayApply;
	}

	public ArrayList<String> getPrepayApplySoNumbers() {
		return prepayApplySoNumbers;
	}

	public void setPrepayApplySoNumbers(ArrayList<String> prepayApplySoNumbers) {
		this.prepayApplySoNumbers = prepayApplySoNumbers;
	}

	public Boolean getReCalSubTotal() {
		return reCalSubTotal;
	}

	public void setReCalSubTotal(Boolean reCalSubTotal) {
		this.reCalSubTotal = reCalSubTotal;
	}

	public Boolean getReCalTax() {
		return reCalTax;
	}

	public void setReCalTax(Boolean reCalTax) {
		this.reCalTax = reCalTax;
	}

	public ArrayList<ShipperItemPK> getShipperItemPks() {
		return shipperItemPks;
	}

	public void setShipperItemPks(ArrayList<ShipperItemPK> shipperItemPks) {
		this.shipperItemPks = shipperItemPks;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}
}
