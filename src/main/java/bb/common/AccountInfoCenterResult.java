/*
 * Groups four sets of AccountInfoCenterItemResult lines, named apDue, apOpen, arDue and arOpen, in
 * one serializable object. Each set is null until its setter is called.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;

/**
 * One row of the account info center query.
 */
public class AccountInfoCenterResult implements Serializable {

	/**
	 * The fields are typed as HashSet, so callers must pass that class rather than any Set.
	 * AccountInfoCenterItemResult defines no equals or hashCode, so each set holds distinct
	 * instances even when their values match.
	 */
	private HashSet<AccountInfoCenterItemResult> apDueItems;
	private HashSet<AccountInfoCenterItemResult> apOpenItems;
	private HashSet<AccountInfoCenterItemResult> arDueItems;
	private HashSet<AccountInfoCenterItemResult> arOpenItems;

	public AccountInfoCenterResult() {
	}

	public HashSet<AccountInfoCenterItemResult> getApDueItems() {
		return apDueItems;
	}

	public void setApDueItems(HashSet<AccountInfoCenterItemResult> apDueItems) {
		this.apDueItems = apDueItems;
	}

	public HashSet<AccountInfoCenterItemResult> getApOpenItems() {
		return apOpenItems;
	}

	public void setApOpenItems(HashSet<AccountInfoCenterItemResult> apOpenItems) {
		this.apOpenItems = apOpenItems;
	}

	public HashSet<AccountInfoCenterItemResult> getArDueItems() {
		return arDueItems;
	}

	public void setArDueItems(HashSet<AccountInfoCenterItemResult> arDueItems) {
		this.arDueItems = arDueItems;
	}

	public HashSet<AccountInfoCenterItemResult> getArOpenItems() {
		return arOpenItems;
	}

	public void setArOpenItems(HashSet<AccountInfoCenterItemResult> arOpenItems) {
		this.arOpenItems = arOpenItems;
	}
}
