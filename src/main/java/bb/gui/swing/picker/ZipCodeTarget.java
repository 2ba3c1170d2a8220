/*
 * Looks zip codes up through CompanySettingServerActionManager by the typed text and shows code
 * and name. The picker calls getObjectsCount for the page bar, then getObjects for the rows, and a
 * picked ZipCodeVO becomes its zip id.
 */
package bb.gui.swing.picker;

import bb.common.ZipCodeVO;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for choosing a zip code; gives back the code.
 */
public class ZipCodeTarget implements PickerTarget {

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.zipId", BB2Translator.getString("ZipCodeTarget.ZipCode"), false));
		columns.add(PickerUI.createColumn("bb2.zipName", BB2Translator.getString("ZipCodeTarget.ZipName"), true));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The offset is the zero-based page index times the page size: index 1 with pages of 20
		// starts at row 20.
		return CompanySettingServerActionManager.getInstance().findAllZipCode(input, pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		return CompanySettingServerActionManager.getInstance().getAllZipCodeCount(input);
	}

	public Object getResult(Object selectedObject) {
		return selectedObject instanceof ZipCodeVO ? ((ZipCodeVO) selectedObject).getZipId() : null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("ZipCodeTarget.PickZipCode");
	}

	public void setupComponent(PickerUI ui) {
	}
}
