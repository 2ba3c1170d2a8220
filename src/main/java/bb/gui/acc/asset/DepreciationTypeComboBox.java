/*
 * Offers the three depreciation method codes behind a fixed leading empty item; a clone gets the
 * same list and the current selection.
 */
package bb.gui.acc.asset;

import bb.common.Constant;
import bb.gui.swing.CloneableComonent;
import bb.gui.swing.GeneralComboBox;

import javax.swing.JComponent;

/**
 * A choice of the depreciation methods of an asset (the codes of
 * Constant.Depreciation.DepreciationMethod), shown by their labels. The first, empty item stands
 * for any method in a search.
 */
public class DepreciationTypeComboBox extends GeneralComboBox implements CloneableComonent {

	/**
	 * Shared by every box; the empty string at index 0 is the any-method entry, so the three
	 * methods sit at indexes 1 to 3.
	 */
	private static final String[] CODES = new String[] { "", Constant.Depreciation.DepreciationMethod.STRAIGHT_LINEMETHOD,
			Constant.Depreciation.DepreciationMethod.WORK_LOADMETHOD, Constant.Depreciation.DepreciationMethod.ACCELERATED_DEPRECIATIONMETHODS };

	public DepreciationTypeComboBox() {
		super(CODES);
	}

	public JComponent cloneComponent() throws Exception {
		DepreciationTypeComboBox box = new DepreciationTypeComboBox();
		box.setSelectedItem(getSelectedItem());
		return box;
	}
}
