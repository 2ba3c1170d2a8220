/*
 * Offers the three using-status codes, optionally after an empty item; the no-argument constructor
 * chooses the empty item, and cloning rebuilds the same list and copies the selection.
 */
package bb.gui.acc.asset;

import bb.common.Constant;
import bb.gui.swing.CloneableComonent;
import bb.gui.swing.GeneralComboBox;

import javax.swing.JComponent;

/**
 * A choice of the using statuses of an asset (the codes of Constant.Depreciation.UsingType),
 * shown by their labels (DepreciationUsingTypeRenderer shows them the same way in tables).
 */
public class DepreciationUsingTypeComboBox extends GeneralComboBox implements CloneableComonent {

	/**
	 * Remembered so that the clone is built with the same choice of items.
	 */
	private boolean hasAll;

	/**
	 * A box for a search: its first, empty item stands for any using status.
	 */
	public DepreciationUsingTypeComboBox() {
		this(true);
	}

	/**
	 * @param hasAll true to start with an empty item that stands for any using status
	 */
	public DepreciationUsingTypeComboBox(boolean hasAll) {
		super(codes(hasAll));
		this.hasAll = hasAll;
	}

	private static String[] codes(boolean hasAll) {
		String[] codes = new String[] { Constant.Depreciation.UsingType.IN_USE, Constant.Depreciation.UsingType.UNUSE,
				Constant.Depreciation.UsingType.ON_HIRE };
		if (!hasAll)
			return codes;
		// A new four-item array is built instead of changing the three-code one, so ON_HIRE is
		// index 2 without hasAll and index 3 with it.
		return new String[] { "", codes[0], codes[1], codes[2] };
	}

	public JComponent cloneComponent() throws Exception {
		DepreciationUsingTypeComboBox box = new DepreciationUsingTypeComboBox(hasAll);
		box.setSelectedItem(getSelectedItem());
		return box;
	}
}
