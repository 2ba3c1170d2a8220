/*
 * Offers the three depreciation status codes in a fixed order, optionally after a leading empty
 * item; cloning builds a box with the same item list and copies the current selection.
 */
package bb.gui.acc.asset;

import bb.common.Constant;
import bb.gui.swing.CloneableComonent;
import bb.gui.swing.GeneralComboBox;

import javax.swing.JComponent;

/**
 * A choice of the depreciation statuses of an asset (the codes of
 * Constant.Depreciation.DepreciateStatus), shown by their labels.
 */
public class DepreciationStatusComboBox extends GeneralComboBox implements CloneableComonent {

	/**
	 * Kept only so that cloneComponent can rebuild the same item list.
	 */
	private boolean hasAll;

	/**
	 * @param hasAll true to start with an empty item that stands for any status (a search)
	 */
	public DepreciationStatusComboBox(boolean hasAll) {
		super(codes(hasAll));
		this.hasAll = hasAll;
	}

	private static String[] codes(boolean hasAll) {
		String[] codes = new String[] { Constant.Depreciation.DepreciateStatus.IN_DEPRECIATE,
				Constant.Depreciation.DepreciateStatus.UNDEPRECIATE, Constant.Depreciation.DepreciateStatus.CLOSED_DEPRECIATE };
		if (!hasAll)
			return codes;
		// With hasAll the list grows to four items, so IN_DEPRECIATE moves from index 0 to index
		// 1.
		return new String[] { "", codes[0], codes[1], codes[2] };
	}

	public JComponent cloneComponent() throws Exception {
		DepreciationStatusComboBox box = new DepreciationStatusComboBox(hasAll);
		box.setSelectedItem(getSelectedItem());
		return box;
	}
}
