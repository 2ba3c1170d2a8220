/*
 * Narrows PartTarget's part search by bill-of-materials membership, picking the page and count
 * server queries by the add flag fixed at construction. The columns, result and setup are
 * inherited unchanged from PartTarget.
 */
package bb.gui.swing.picker;

import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.Collection;

/**
 * Picker target for choosing the part of a bill of materials: to add a bill, the parts that have
 * none yet; otherwise the parts that have one.
 */
public class BillTarget extends PartTarget {

	private boolean isAdd;

	public BillTarget(String partType, boolean isAdd) {
		super(partType);
		this.isAdd = isAdd;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		if (isAdd) {
			// The offset is the number of earlier pages times the page size, so page 2 of 20 rows
			// starts at row 40. The matching count query below uses the same filters so that the
			// pager's total agrees with the rows.
			return EngServerActionManager.getInstance().findNotBillPartsWithOnhandInfo(input, "", partType,
					pageCount * pageSize, pageSize);
		}
		return EngServerActionManager.getInstance().findInBillPartsWithOnhandInfo(input, "", partType,
				pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		if (isAdd) {
			return EngServerActionManager.getInstance().getNotBillPartsWithOnhandInfoCount(input, "", partType);
		}
		return EngServerActionManager.getInstance().getInBillPartsWithOnhandInfoCount(input, "", partType);
	}

	public String getWindowTitle() {
		return BB2Translator.getString("BillTarget.PickBill");
	}
}
