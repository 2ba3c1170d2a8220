/*
 * Serializable bean that carries the values of one revision change between layers; it performs
 * none of the revision logic itself.
 */
package bb.common2;

import bb.common.BB2Part;

import java.io.Serializable;
import java.util.Date;

/**
 * What an engineering change notice does to the revision of its part or tool: the part, its
 * original, old and new revisions, the ECN status (OBSOLETE rolls back to the original revision),
 * the effective date, the hold flag and the user who made the change.
 */
public class ECNToUpdateRevAgent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored by reference as passed in; the bean keeps no copy of the part.
	 */
	private BB2Part part;
	private String originalRev;
	private String oldRev;
	private String newRev;
	private String status;
	/**
	 * Date is mutable and kept by reference, so changing the passed Date later also changes this
	 * agent's value.
	 */
	private Date effectiveDate;
	/**
	 * A primitive boolean, so a new agent starts out not held (false).
	 */
	private boolean hold;
	private String lastUser;

	public ECNToUpdateRevAgent() {
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getOriginalRev() {
		return originalRev;
	}

	public void setOriginalRev(String originalRev) {
		this.originalRev = originalRev;
	}

	public String getOldRev() {
		return oldRev;
	}

	public void setOldRev(String oldRev) {
		this.oldRev = oldRev;
	}

	public String getNewRev() {
		return newRev;
	}

	public void setNewRev(String newRev) {
		this.newRev = newRev;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}
}
