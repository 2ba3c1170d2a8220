/*
 * Supplies the picker with salesmen looked up by id on the sales server and shows them in six
 * columns. The chosen row object itself is the result, and no extra controls are added to the
 * dialog.
 */
package bb.gui.swing.picker;

import bb.common.SalesmanVO;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.SalesServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for selecting a salesman.
 */
public class SalesmanTarget implements PickerTarget {

	/**
	 * Returns salesman list by its id.
	 * 
	 * @throws Exception if error occurs.
	 */
	@Override
	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The input is matched as a salesman id, and the page count and page size go to the server
		// unchanged.
		return SalesServerActionManager.getInstance().findSalesmanById(input, pageCount, pageSize);
	}

	@Override
	public int getObjectsCount(String input) throws Exception {
		return SalesServerActionManager.getInstance().getSalesmanCountById(input);
	}

	@Override
	public String getWindowTitle() {
		return EngineeringUtil.getString("SalesmanTarget.SelectSalesman");
	}

	@Override
	public ArrayList<twaver.ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		// Of the six columns, only security level and department are created with expand set.
		columns.add(PickerUI.createColumn("bb2.salesmanId", EngineeringUtil.getString("SalesmanTarget.salesmanId"), false));
		columns.add(PickerUI.createColumn("bb2.lastName", EngineeringUtil.getString("SalesmanTarget.lastName"), false));
		columns.add(PickerUI.createColumn("bb2.firstName", EngineeringUtil.getString("SalesmanTarget.firstName"), false));
		columns.add(PickerUI.createColumn("bb2.status", EngineeringUtil.getString("SalesmanTarget.status"), false));
		columns.add(PickerUI.createColumn("bb2.securityLevel", EngineeringUtil.getString("SalesmanTarget.securityLevel"),
				true));
		columns.add(PickerUI.createColumn("bb2.department", EngineeringUtil.getString("SalesmanTarget.department"), true));
		return columns;
	}

	@Override
	public Object getResult(Object selectedObject) {
		// Anything other than a SalesmanVO, including null, yields null.
		if (selectedObject instanceof SalesmanVO) {
			return (SalesmanVO) selectedObject;
		}
		return null;
	}

	@Override
	public void setupComponent(PickerUI ui) {
	}
}
