/*
 * Is an account pick field for an asset's amortization expense account. setAssetVO shows that
 * account and keeps the VO's set of expense accounts. Callers read the typed account with
 * getAccountText and the kept set with getAssetAmortizationExpenseAccounts. setEditable switches
 * between pick and display-only.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.gui.swing.AccountPickPane;

import java.util.HashSet;
import java.util.Set;

/**
 * The amortization (depreciation) expense account of an asset: the account typed or picked, which
 * the asset's monthly depreciation debits. The asset's other expense accounts (getAssetVO's set)
 * are kept as they were read and given back with it.
 */
public class AmortizationExpenseAccountNumberPane extends AccountPickPane {

	/**
	 * Starts as an empty set, so the getter never returns null.
	 */
	private Set amortizationExpenseAccounts = new HashSet();

	public AmortizationExpenseAccountNumberPane() {
		super();
	}

	/**
	 * Shows the expense account of the asset.
	 */
	public void setAssetVO(AssetVO vo) {
		// A null asset clears the text and resets the set to empty.
		if (vo == null) {
			setText("");
			amortizationExpenseAccounts = new HashSet();
			return;
		}
		setText(vo.getAmortizationExpenseAccount());
		// The set is held as the VO returns it; a null set becomes a new empty set.
		amortizationExpenseAccounts = vo.getAmortizationExpenseAccounts() == null ? new HashSet() : vo.getAmortizationExpenseAccounts();
	}

	/**
	 * The expense account typed, trimmed.
	 */
	public String getAccountText() {
		// A null text is returned as "", so callers need no null check.
		return getText() == null ? "" : getText().trim();
	}

	/**
	 * The asset's expense accounts as read with setAssetVO.
	 */
	public Set getAssetAmortizationExpenseAccounts() {
		return amortizationExpenseAccounts;
	}

	/**
	 * Lets the account be typed and picked, or only shown.
	 */
	public void setEditable(boolean editable) {
		// Hiding the pick button along with locking the text keeps a read-only field from picking
		// an account.
		getTextField().setEditable(editable);
		setbtnPickToolVisible(editable);
	}
}
