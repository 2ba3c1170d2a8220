/*
 * Shows the multilingual descriptions of an address as a read-only table inside a wizard step. It
 * uses the same columns as CVAddressUIMultilingualPane.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The multilingual step of an address's update window: the descriptions of the address in other
 * languages the address record carries (a collection of them), shown as they are; the step
 * changes nothing in the record.
 */
public class UWCVAddressMultilingualTablePane extends UpdateStepPane {

	private HyperElementTable table = new HyperElementTable();

	public UWCVAddressMultilingualTablePane(CustomerVendorAddressVO vo) {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Taking the columns from CVAddressUIMultilingualPane keeps the two views of the
		// descriptions alike.
		table.registerElementClassAttributes(BB2Node.class, CVAddressUIMultilingualPane.createAttributes());
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
		Object items = vo == null ? null : vo.getMultiDescription();
		// Anything that is not a Collection, including a null vo, leaves the table empty.
		table.installTableData(items instanceof Collection ? items : null);
	}

	public boolean beforeLeave() {
		// No check is made and nothing is written back, so the step can always be left.
		return true;
	}
}
