/*
 * Holds a work sheet key, its item set and two text fields. Equality and hashing depend on pk
 * alone, so items can be added to or removed from a sheet that is stored in a hash set without
 * moving the sheet.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a purchase work sheet, with its items.
 */
public class PurchaseWorkSheetVO extends VO implements Serializable {

	private PurchaseWorkSheetPK pk;
	/**
	 * Starts as an empty HashSet. Because items are equal by their own pk, it holds at most one
	 * item per item key, and the getter returns this live set.
	 */
	private Set<PurchaseWorkSheetItemVO> purchaseWorkSheetItem = new HashSet<>();
	private String companyUnitId = "";
	private String debitAccount = "";

	public PurchaseWorkSheetVO() {
	}

	public PurchaseWorkSheetPK getPk() {
		return pk;
	}

	public void setPk(PurchaseWorkSheetPK pk) {
		this.pk = pk;
	}

	public Set<PurchaseWorkSheetItemVO> getPurchaseWorkSheetItem() {
		return purchaseWorkSheetItem;
	}

	public void setPurchaseWorkSheetItem(Set<PurchaseWorkSheetItemVO> purchaseWorkSheetItem) {
		this.purchaseWorkSheetItem = purchaseWorkSheetItem;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetVO))
			return false;
		PurchaseWorkSheetVO castOther = (PurchaseWorkSheetVO) other;
		// Two sheets with the same pk are equal even when their items differ; two with a null pk
		// are equal too.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
