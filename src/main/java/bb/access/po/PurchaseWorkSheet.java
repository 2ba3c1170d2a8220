/*
 * Groups purchase work sheet items under a composite key, together with a company unit, a debit
 * account and a change date. The items live in a set owned by the sheet. The identity of the
 * sheet, and of each item, rests on its own key.
 */
package bb.access.po;

import bb.common.PurchaseWorkSheetPK;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent purchase work sheet, kept in table PurchaseWorkSheet.
 */
public class PurchaseWorkSheet extends PO implements Serializable {

	private PurchaseWorkSheetPK pk;
	private String companyUnitId = "";
	private String debitAccount = "";
	/**
	 * Nullable, and never updated automatically here.
	 */
	private Date lastChangeDate;
	/**
	 * Starts empty, and the getter returns the live set, so adding an item changes this sheet
	 * directly. The setter takes the caller's set as is, and a null passed in leaves the getter
	 * returning null.
	 */
	private Set<PurchaseWorkSheetItem> purchaseWorkSheetItem = new HashSet<PurchaseWorkSheetItem>();

	public PurchaseWorkSheet() {
	}

	public PurchaseWorkSheetPK getPk() {
		return pk;
	}

	public void setPk(PurchaseWorkSheetPK pk) {
		this.pk = pk;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Set<PurchaseWorkSheetItem> getPurchaseWorkSheetItem() {
		return purchaseWorkSheetItem;
	}

	public void setPurchaseWorkSheetItem(Set<PurchaseWorkSheetItem> purchaseWorkSheetItem) {
		this.purchaseWorkSheetItem = purchaseWorkSheetItem;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheet))
			return false;
		PurchaseWorkSheet castOther = (PurchaseWorkSheet) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
