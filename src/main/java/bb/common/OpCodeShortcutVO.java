/*
 * Holds one shortcut string under an OpCodeShortcutPK key, so instances can serve as members of
 * sets or as map keys while the shortcut text is edited freely without changing their hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an op code shortcut. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class OpCodeShortcutVO extends VO implements Serializable {

	private OpCodeShortcutPK opCodeShortcutPK;
	private String shortcut;

	public OpCodeShortcutVO() {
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

	/**
	 * Delegates to OpCodeShortcutPK.equals through EqualsBuilder; a null or foreign argument gives
	 * false, and two instances whose keys are both null count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OpCodeShortcutVO))
			return false;
		OpCodeShortcutVO castOther = (OpCodeShortcutVO) other;
		return new EqualsBuilder()
				.append(this.getOpCodeShortcutPK(), castOther.getOpCodeShortcutPK())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getOpCodeShortcutPK())
				.toHashCode();
	}
}
