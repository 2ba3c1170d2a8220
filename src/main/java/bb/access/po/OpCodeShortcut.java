/*
 * Maps a composite key to the shortcut text a user chose. The key is the sole identity for
 * equality, hashing and the printed form.
 */
package bb.access.po;

import bb.common.OpCodeShortcutPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent keyboard shortcut a user gave to an operate code (table opcode_shortcut).
 */
public class OpCodeShortcut extends PO implements Serializable {

	private OpCodeShortcutPK opCodeShortcutPK;
	/**
	 * Not part of identity or toString, so two records with the same key but different shortcuts
	 * are equal.
	 */
	private String shortcut = "";

	public OpCodeShortcut() {
	}

	public OpCodeShortcutPK getOpCodeShortcutPK() {
		return opCodeShortcutPK;
	}

	public void setOpCodeShortcutPK(OpCodeShortcutPK opCodeShortcutPK) {
		this.opCodeShortcutPK = opCodeShortcutPK;
	}

	public String getShortcut() {
		return shortcut;
	}

	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}

	public String toString() {
		// Prints only the key under the label opCodeShortcutPK, so this output never shows the
		// shortcut text.
		return new ToStringBuilder(this).append("opCodeShortcutPK", getOpCodeShortcutPK()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OpCodeShortcut))
			return false;
		OpCodeShortcut castOther = (OpCodeShortcut) other;
		return new EqualsBuilder().append(this.getOpCodeShortcutPK(), castOther.getOpCodeShortcutPK()).isEquals();
	}

	public int hashCode() {
		// A null key hashes to 629; otherwise the result is 629 plus the key's hash.
		return new HashCodeBuilder().append(getOpCodeShortcutPK()).toHashCode();
	}
}
