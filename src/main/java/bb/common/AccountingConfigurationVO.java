/*
 * Holds one accounting configuration keyed by a string id: a style string, a local settings string
 * and six on/off switches for approval, automatic approval, carry over, closing entries, journal
 * accounts and posting. It extends VO and only stores values. The switches are primitives, so a
 * new object has all of them false and none can be null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for accounting configuration.
 */
public class AccountingConfigurationVO extends VO implements Serializable {

	private String glStyle = "";
	/**
	 * Kept as one opaque string; nothing here parses or checks it.
	 */
	private String localSettings = "";
	/**
	 * useApprovalGl and useAutoApprovalGl are independent flags; nothing here keeps the automatic
	 * one from being true while the other is false.
	 */
	private boolean useApprovalGl;
	private boolean useAutoApprovalGl;
	private boolean useCarryOverPL;
	private boolean useCloseEntry;
	private boolean useJournalAccount;
	private boolean usePostGl;
	/**
	 * Starts empty rather than null, so an unset id reads as an empty string.
	 */
	private String id = "";

	public AccountingConfigurationVO() {
	}

	public String getGlStyle() {
		return glStyle;
	}

	public void setGlStyle(String glStyle) {
		this.glStyle = glStyle;
	}

	public String getLocalSettings() {
		return localSettings;
	}

	public void setLocalSettings(String localSettings) {
		this.localSettings = localSettings;
	}

	public boolean isUseApprovalGl() {
		return useApprovalGl;
	}

	public void setUseApprovalGl(boolean useApprovalGl) {
		this.useApprovalGl = useApprovalGl;
	}

	public boolean isUseAutoApprovalGl() {
		return useAutoApprovalGl;
	}

	public void setUseAutoApprovalGl(boolean useAutoApprovalGl) {
		this.useAutoApprovalGl = useAutoApprovalGl;
	}

	public boolean isUseCarryOverPL() {
		return useCarryOverPL;
	}

	public void setUseCarryOverPL(boolean useCarryOverPL) {
		this.useCarryOverPL = useCarryOverPL;
	}

	public boolean isUseCloseEntry() {
		return useCloseEntry;
	}

	public void setUseCloseEntry(boolean useCloseEntry) {
		this.useCloseEntry = useCloseEntry;
	}

	public boolean isUseJournalAccount() {
		return useJournalAccount;
	}

	public void setUseJournalAccount(boolean useJournalAccount) {
		this.useJournalAccount = useJournalAccount;
	}

	public boolean isUsePostGl() {
		return usePostGl;
	}

	public void setUsePostGl(boolean usePostGl) {
		this.usePostGl = usePostGl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
