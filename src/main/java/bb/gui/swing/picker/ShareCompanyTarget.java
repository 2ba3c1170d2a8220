/*
 * Lists engineering sharings found by company id, a page at a time, with columns for company id,
 * name and engineering group. The picker calls getObjectsCount for the page bar and getObjects for
 * the rows shown. The flag set at construction decides whether a pick gives back the company name
 * or the id.
 */
package bb.gui.swing.picker;

import bb.common.EngineeringSharingVO;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for choosing a company the engineering data is shared with, by its id; gives
 * back the company id, or its name when asked for.
 */
public class ShareCompanyTarget implements PickerTarget {

	/**
	 * Set only by the constructor; the no-argument constructor leaves it false, so the id is
	 * returned.
	 */
	private boolean needCompanyName = false;

	public ShareCompanyTarget() {
		this(false);
	}

	public ShareCompanyTarget(boolean needCompanyName) {
		this.needCompanyName = needCompanyName;
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.companyId", BB2Translator.getString("ShareCompanyTarget.CompanyId"), false));
		columns.add(PickerUI.createColumn("bb2.companyName", BB2Translator.getString("ShareCompanyTarget.CompanyName"), true));
		columns.add(PickerUI.createColumn("bb2.engGroup", BB2Translator.getString("ShareCompanyTarget.EngGroup"), false));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The offset is the zero-based page index times the page size, as TargetPane passes them.
		return EngServerActionManager.getInstance().findEngineeringSharingsByCompanyId(input, pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		return EngServerActionManager.getInstance().getEngineeringSharingByCompanyIdCount(input);
	}

	public Object getResult(Object selectedObject) {
		// Anything other than an EngineeringSharingVO, null included, gives null.
		if (!(selectedObject instanceof EngineeringSharingVO)) {
			return null;
		}
		EngineeringSharingVO vo = (EngineeringSharingVO) selectedObject;
		return needCompanyName ? vo.getCompanyName() : vo.getCompanyId();
	}

	public String getWindowTitle() {
		return BB2Translator.getString("ShareCompanyTarget.PickShareCompany");
	}

	public void setupComponent(PickerUI ui) {
	}
}
