/*
 * Lists one part's manufacturers. The whole list is fetched from the server, then filtered and
 * paged on the client. getObjects and getObjectsCount both run getMatches, so each call fetches
 * the full list again. A target built with a null part key always finds nothing.
 */
package bb.gui.swing.picker;

import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

/**
 * Picker target for choosing among the manufacturers of one part (their part numbers); gives back
 * the PartManufacturerVO. The typed text narrows them by manufacturer id, name or part number.
 */
public class PartMFGTarget implements PickerTarget {

	private PartPK partPk;

	public PartMFGTarget(PartPK partPk) {
		this.partPk = partPk;
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.manufacturerId", BB2Translator.getString("PartMFGTarget.ManufacturerId"), false));
		columns.add(PickerUI.createColumn("bb2.manufacturerName", BB2Translator.getString("PartMFGTarget.ManufacturerName"), true));
		columns.add(PickerUI.createColumn("bb2.manufacturerPartNumber", BB2Translator.getString("PartMFGTarget.ManufacturerPartNumber"), true));
		columns.add(PickerUI.createColumn("bb2.manufacturerPartRev", BB2Translator.getString("PartMFGTarget.ManufacturerPartRev"), false));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		ArrayList matched = getMatches(input);
		// Both bounds are clamped to the list size, so a page past the end gives an empty list
		// instead of an exception. With 45 matches and pages of 20, page 2 gives rows 40 to 44 and
		// page 3 gives none.
		int from = Math.min(pageCount * pageSize, matched.size());
		int to = Math.min(from + pageSize, matched.size());
		// Copied so the result is not a view onto the matched list.
		return new ArrayList(matched.subList(from, to));
	}

	public int getObjectsCount(String input) throws Exception {
		return getMatches(input).size();
	}

	private ArrayList getMatches(String input) throws Exception {
		// Matching is a substring search that ignores case: input " ab " becomes "AB" and keeps
		// any record whose id, name or part number contains it.
		String text = input == null ? "" : input.trim().toUpperCase();
		ArrayList matched = new ArrayList();
		if (partPk == null) {
			return matched;
		}
		Collection mfgs = EngServerActionManager.getInstance().findPartManufacturersByPartPk(partPk);
		if (mfgs != null) {
			for (Iterator it = mfgs.iterator(); it.hasNext();) {
				PartManufacturerVO vo = (PartManufacturerVO) it.next();
				// The three fields are joined with spaces, so a null field takes part as the text
				// "null". A search can also match across a join; for example, "7 X" matches id "7"
				// with name "X1".
				String all = (vo.getManufacturerId() + " " + vo.getManufacturerName() + " " + vo.getManufacturerPartNumber())
						.toUpperCase();
				// Empty input keeps every manufacturer.
				if (text.length() == 0 || all.indexOf(text) >= 0) {
					matched.add(vo);
				}
			}
		}
		return matched;
	}

	public Object getResult(Object selectedObject) {
		// Any other selection, null included, gives null.
		return selectedObject instanceof PartManufacturerVO ? selectedObject : null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("PartMFGTarget.PickManufacturerPart");
	}

	public void setupComponent(PickerUI ui) {
	}
}
