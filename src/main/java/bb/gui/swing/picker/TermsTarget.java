/*
 * Filters payment terms on the client. Each call fetches every term from
 * CompanySettingServerActionManager and keeps those whose value or alias contains the typed text,
 * ignoring case. getObjectsCount and getObjects each repeat the fetch and the filter, so the count
 * and the page come from separate fetches. getObjects then cuts the page out of the filtered list.
 */
package bb.gui.swing.picker;

import bb.common.TermVO;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

/**
 * Picker target for choosing payment terms; gives back the TermVO. The terms whose value or alias
 * holds the typed text are listed.
 */
public class TermsTarget implements PickerTarget {

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.termValue", BB2Translator.getString("TermsTarget.TermValue"), true));
		columns.add(PickerUI.createColumn("bb2.termAlias", BB2Translator.getString("TermsTarget.TermAlias"), true));
		columns.add(PickerUI.createColumn("bb2.days", BB2Translator.getString("TermsTarget.Days"), false));
		columns.add(PickerUI.createColumn("bb2.discount", BB2Translator.getString("TermsTarget.Discount"), false));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		ArrayList matched = getMatches(input);
		// Both bounds are capped at the list size, so a page past the end gives an empty list, not
		// an exception: with 23 matches and pages of 10, index 3 gives from 23 and to 23.
		int from = Math.min(pageCount * pageSize, matched.size());
		int to = Math.min(from + pageSize, matched.size());
		// Copied, so the caller gets a list that is independent of the matches list.
		return new ArrayList(matched.subList(from, to));
	}

	public int getObjectsCount(String input) throws Exception {
		return getMatches(input).size();
	}

	private ArrayList getMatches(String input) throws Exception {
		// Null input counts as empty, and empty text matches every term.
		String text = input == null ? "" : input.trim().toUpperCase();
		ArrayList matched = new ArrayList();
		Collection terms = CompanySettingServerActionManager.getInstance().findAllTerms(0, Integer.MAX_VALUE);
		if (terms != null) {
			for (Iterator it = terms.iterator(); it.hasNext();) {
				Object o = it.next();
				if (!(o instanceof TermVO)) {
					continue;
				}
				TermVO vo = (TermVO) o;
				String value = vo.getTermValue() == null ? "" : vo.getTermValue().toUpperCase();
				String alias = vo.getTermAlias() == null ? "" : vo.getTermAlias().toUpperCase();
				if (text.length() == 0 || value.indexOf(text) >= 0 || alias.indexOf(text) >= 0) {
					matched.add(vo);
				}
			}
		}
		return matched;
	}

	public Object getResult(Object selectedObject) {
		return selectedObject instanceof TermVO ? selectedObject : null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("TermsTarget.PickTerms");
	}

	public void setupComponent(PickerUI ui) {
	}
}
